/*
 * Shows one physical card and unbinds it on request. The card number and PIN come from the
 * launching intent. A tap on the unbind row starts a two-step exchange with the presenter. A reply
 * tagged "2006", or an error whose msg is "2006" and whose data is "9004", triggers the second
 * call. A reply tagged "2022" shows a success message and closes the screen.
 */
package com.privenix.cardticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privenix.cardticket.R;
import com.privenix.cardticket.base.BaseActivity;
import com.privenix.cardticket.base.IBaseView;
import com.privenix.cardticket.bean.CardInfoOutputEntity;
import com.privenix.cardticket.presenter.CardPresenter;
import com.privenix.cardticket.util.PreferencesUtils;
import com.privenix.cardticket.util.ToastUtils;
import com.xuexiang.xutil.common.StringUtils;

//实体卡详情
public class MyEntityCardActivity extends BaseActivity implements IBaseView {
    @BindView(R.id.tv_v_card_no)
    TextView tvCardNo;
    @BindView(R.id.rl_unbind_card)
    RelativeLayout rlUnbindCard;
    private CardPresenter cardPresenter;
    private String cardNo;
    private String pinCode;
    private CardInfoOutputEntity cardInfoOutputEntity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_entity_card;
    }

    @Override
    public void initView() {
        setToolBarTitle(getString(R.string.my_card_bag));
        cardPresenter = new CardPresenter(this, this);
        Intent intent = getIntent();
        cardNo = intent.getStringExtra("cardNo");
        pinCode = intent.getStringExtra("pinCode");
        // Without a card number, the number text keeps whatever the layout set.
        if (intent != null && !TextUtils.isEmpty(cardNo)) {
            tvCardNo.setText(String.format(getString(R.string.v_card_no), cardNo));
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.rl_unbind_card})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_unbind_card:
                //解绑
                if (!StringUtils.isEmpty(cardNo) && !StringUtils.isEmpty(pinCode)) {
                    // The first argument is the value stored under the preference key "cardNo",
                    // not this card's number.
                    cardPresenter.unBandXNCardMoney(PreferencesUtils.getString(context, "cardNo"), cardNo);
                }
                break;
        }
    }

    @Override
    public void loadDataSuccess(String data, String tag) {
        if (tag.equals("2022")) {
            ToastUtils.show(context, getString(R.string.unbind_success));
            finish();
        }else if(tag.equals("2006")) {
            //解绑唯一码
            cardPresenter.unBandCard(PreferencesUtils.getString(context, "cardNo"), cardNo,pinCode);
        }
    }

    @Override
    public void loadDataError(String data, String code, String msg, String tag) {
        // Only this exact pair of values lets a failed first step continue to the second; any
        // other failure shows nothing.
        if (msg.equals("2006")&&"9004".equals(data)){
            cardPresenter.unBandCard(PreferencesUtils.getString(context, "cardNo"), cardNo,pinCode);
        }
    }
}
