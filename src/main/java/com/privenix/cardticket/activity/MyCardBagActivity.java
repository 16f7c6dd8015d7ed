/*
 * Shows the user's cards: the virtual card in a header and the other cards in a list. Each time
 * the screen resumes it asks the presenter for the card list, so a card added in AddCardActivity
 * appears on return. The reply arrives in loadDataSuccess, which sorts the cards by type and
 * rebuilds the list adapter. Tapping the header or a list row opens the matching detail screen
 * with that card's number.
 */
package com.privenix.cardticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privenix.cardticket.R;
import com.privenix.cardticket.adapter.MyCardAdapter;
import com.privenix.cardticket.base.BaseActivity;
import com.privenix.cardticket.base.IBaseView;
import com.privenix.cardticket.bean.Cards;
import com.privenix.cardticket.bean.GetCardListOutputEntity;
import com.privenix.cardticket.presenter.CardPresenter;
import com.privenix.cardticket.util.ToastUtils;
import com.google.gson.Gson;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//我的卡包
public class MyCardBagActivity extends BaseActivity implements IBaseView {
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.my_virtual_card)
    FrameLayout myVirtualCard;
    @BindView(R.id.tv_v_card_no)
    TextView tvCardNo;
    @BindView(R.id.im_add_entity_card)
    ImageView addCard;
    private List<Cards> cardsList;
    private MyCardAdapter myCardAdapter;
    private CardPresenter cardPresenter;

    /**
     * Stays null until a card list containing a type "1" card has arrived, and taps on the header
     * are ignored until then.
     */
    private Cards myVirtual;//虚拟卡

    @Override
    public int getLayoutId() {
        return R.layout.activity_mybag;
    }

    @Override
    public void initView() {
        setToolBarTitle(getString(R.string.my_card_bag));
        cardPresenter = new CardPresenter(this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading in onResume rather than in initData refreshes the list after the user comes
        // back from other screens.
        cardPresenter.getCardList();
    }

    @OnClick({R.id.im_add_entity_card, R.id.my_virtual_card})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_add_entity_card://添加实体卡
                startActivity(new Intent(MyCardBagActivity.this, AddCardActivity.class));
                break;
            case R.id.my_virtual_card://我的虚拟卡
                // Before the first successful load there is no card number to pass, so the tap is
                // dropped.
                if (myVirtual == null) {
                    return;
                }
                Intent intent = new Intent(context, MyVirtualCardActivity.class);
                intent.putExtra("cardNo", myVirtual.getCARDNO());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void loadDataSuccess(String data, String tag) {
        // Only responses tagged "2008" are handled. Others are dropped without a message.
        if ("2008".equals(tag)) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                // getString throws JSONException when the key is absent; that skips the rest and
                // leaves the old list on screen.
                String cards = jsonObject.getString("CARDS");
                // An empty CARDS value shows the no-data message and keeps the previous list and
                // header.
                if (TextUtils.isEmpty(cards)) {
                    ToastUtils.show(context, getString(R.string.no_data));
                    return;
                }
                // The same JSON text is parsed a second time, this time with Gson into typed card
                // objects.
                GetCardListOutputEntity getCardListOutputEntity = new Gson().fromJson(data, GetCardListOutputEntity.class);
                cardsList = getCardListOutputEntity.getCARDS();
                List<Cards> temp = new ArrayList<>();

                // Example: cards A with type "1" and B and C with type "2" put A in the header and
                // B, C in the list. If several cards have type "1", the last one wins.
                for (int i = 0; i < cardsList.size(); i++) {
                    if ("1".equals(cardsList.get(i).getCARDTYPE())) {
                        myVirtual = cardsList.get(i);
                        tvCardNo.setText(String.format(getString(R.string.v_card_no), myVirtual.getCARDNO()));
                    } else {
                        temp.add(cardsList.get(i));
                    }
                }
                // A new adapter is built on each load, so the item click listener has to be
                // attached again each time.
                myCardAdapter = new MyCardAdapter(temp, context);
                recyclerView.setAdapter(myCardAdapter);
                myCardAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<Cards>() {
                    @Override
                    public void onItemClick(View itemView, Cards item, int position) {
                        Intent intent = new Intent(context, MyEntityCardActivity.class);
                        intent.putExtra("cardNo", item.getCARDNO());
                        // The PIN code is passed along because the detail screen needs it,
                        // together with the card number, to unbind the card.
                        intent.putExtra("pinCode", item.getPINCODE());
                        startActivity(intent);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void loadDataError(String data, String code, String msg, String tag) {

    }
}
