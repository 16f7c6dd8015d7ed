/*
 * Lets the user withdraw money from a card: the amount is typed in yuan and sent to the server in
 * fen. initView reads the card number from the launching intent and asks CardPresenter for card
 * info. The "3010" branch of loadDataSuccess uses that info to fill the hint and store
 * accountBalance, which the fill-all link later copies into the field. The commit button validates
 * the typed amount, converts it and calls CashOutPresenter.refund, and the "3061" branch shows
 * success and closes the screen. Both presenters are built with this activity, so their results
 * arrive in one callback and are told apart by tag.
 */
package com.privenix.cardticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privenix.cardticket.R;
import com.privenix.cardticket.base.BaseActivity;
import com.privenix.cardticket.base.IBaseView;
import com.privenix.cardticket.bean.CardInfoOutputEntity;
import com.privenix.cardticket.presenter.CardPresenter;
import com.privenix.cardticket.presenter.CashOutPresenter;
import com.privenix.cardticket.util.MathUtil;
import com.privenix.cardticket.util.ToastUtils;
import com.google.gson.Gson;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xutil.common.StringUtils;

public class CashOutActivity extends BaseActivity implements IBaseView {


    @BindView(R.id.tv_cash_out_record)
    TextView tv_cash_out_record;
    @BindView(R.id.met_cash_out_money)
    MaterialEditText metCashOutMoney;
    @BindView(R.id.tv_all_cash_out)
    TextView allCashOut;

    @BindView(R.id.btn_cash_out_commit)
    Button commit;

    /**
     * Card number taken from the launching intent, or null if the extra is absent; the commit
     * check reports a null or empty value, and the record link passes it on unchanged.
     */
    private String cardNo;
    /**
     * Balance string kept from the card info response; it stays null until that response arrives,
     * and the fill-all branch relies on this.
     */
    private String accountBalance;

    private CashOutPresenter cashOutPresenter;

    private CardPresenter cardPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cash_out;
    }

    @Override
    public void initView() {
        setToolBarTitle(getString(R.string.cash_out));
        cardPresenter = new CardPresenter(this,this);
        Intent intent = getIntent();
        if (intent !=null) {
            cardNo = intent.getStringExtra("cardNo");
            // The card info request is sent only when there is an intent; the "3010" branch of
            // loadDataSuccess parses the card info.
            cardPresenter.getCardInfo(cardNo,"1","3500");
        }

        metCashOutMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This runs on every edit, so the toast appears each time the text becomes exactly
                // "0"; inputs such as "0.0" or "00" pass here and are caught later by the fen
                // check.
                if ("0".equals(s.toString())) {
                    ToastUtils.show(context,getString(R.string.input_cash_out_money_0));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the button's look follows the text, and the button stays clickable when the
                // field is empty, so onClick repeats the empty check.
                if (StringUtils.isEmpty(s.toString())) {
                    commit.setBackgroundResource(R.mipmap.btn_bg_gray);
                    commit.setTextColor(getResources().getColor(R.color.black));
                }else {
                    commit.setBackgroundResource(R.mipmap.btn_bg_green);
                    commit.setTextColor(getResources().getColor(R.color.white));
                }

            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The commit branch of onClick uses this presenter, so it must be set before the user can
        // press commit.
        cashOutPresenter = new CashOutPresenter(this,context);
    }

    @OnClick({R.id.tv_cash_out_record,R.id.btn_cash_out_commit,R.id.tv_all_cash_out})
    void onClick(View view) {

        switch (view.getId()){
            case R.id.tv_cash_out_record:
                Intent intent = new Intent(this,CashOutRecordActivity.class);
                intent.putExtra("cardNo",cardNo);
                startActivity(intent);
                break;
            case R.id.btn_cash_out_commit:
                String money = metCashOutMoney.getText().toString();
                // The checks run in order and the first failure stops the request: card number,
                // then empty amount, then a literal "0", then an amount that is no number or is 0 fen.
                if (TextUtils.isEmpty(cardNo) ) {
                    ToastUtils.show(context,getString(R.string.get_card_no));
                }else if (TextUtils.isEmpty(money)) {
                    ToastUtils.show(context,getString(R.string.input_cash_out));
                }else if ("0".equals(money)) {
                    ToastUtils.show(context,getString(R.string.input_cash_out_money_0));
                }else {
                    // amount is entered in yuan, sent in fen
                    double yuan;
                    try {
                        // Input such as "abc" or "." fails to parse and gets the same toast as an
                        // empty amount.
                        yuan = Double.parseDouble(money);
                    } catch (NumberFormatException e) {
                        ToastUtils.show(context,getString(R.string.input_cash_out));
                        break;
                    }
                    yuan = yuan * 100;
                    // Rounding absorbs binary error from the multiply. "1.5" gives 150 and is sent
                    // as "150", while "0.001" gives 0.1, which rounds to 0 and is refused below,
                    // as is "0.00".
                    int fen = (int) Math.round(yuan);
                    if (fen == 0) {
                        ToastUtils.show(context,getString(R.string.input_cash_out_money_0));
                    }else {
                        cashOutPresenter.refund(cardNo,String.valueOf(fen),"0");
                    }
                }
                break;
            case R.id.tv_all_cash_out:
                // Until the card info comes back there is no balance to fill in.
                if (accountBalance == null) {
                    break;
                }
                // Only the exact string "0" counts as an empty balance here; any other value is
                // divided by "100" to two places and written into the field, where the user can
                // still edit it before commit.
                if (accountBalance.equals("0")) {
                    ToastUtils.show(context,getString(R.string.cash_out_money_0));
                }else {
                    metCashOutMoney.setText(MathUtil.divideDoubleToString(accountBalance,"100",2));
                }

                break;
        }

    }

    @Override
    public void loadDataSuccess(String data, String tag) {
        if ("3061".equals(tag)) {
            // After the refund succeeds, the toast is shown and this screen is closed at once.
            ToastUtils.show(context,getString(R.string.cash_out_success));
            finish();
        }else if ("3010".equals(tag)) {
            // Card info: the hint shows the balance divided by 100 to two places as the most that
            // can be withdrawn, and the raw value is kept for the fill-all link.
            CardInfoOutputEntity infoOutputEntity = new Gson().fromJson(data,CardInfoOutputEntity.class);
            metCashOutMoney.setHint(String.format(getString(R.string.most_cash_out_yuan),MathUtil.divideDoubleToString(infoOutputEntity.getMONEY(),"100",2)));
            accountBalance = infoOutputEntity.getMONEY();
        }

    }

    @Override
    public void loadDataError(String data, String code, String msg, String tag) {

    }
}
