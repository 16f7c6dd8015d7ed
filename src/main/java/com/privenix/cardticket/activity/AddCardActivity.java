/*
 * Screen for binding a card by its number and PIN. While the user types, it previews the number
 * and colours the button green only when both fields are filled. On click it checks the input and
 * calls CardPresenter.bindCard. The presenter answers through loadDataSuccess and loadDataError
 * with a tag that selects the next step. Tag "2021" chains a bandXNCardMoney call, "2005" reports
 * success and closes, and "2022" reports failure. The number and PIN captured at click time are
 * reused in those follow-up calls.
 */
package com.privenix.cardticket.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privenix.cardticket.R;
import com.privenix.cardticket.base.BaseActivity;
import com.privenix.cardticket.base.IBaseView;
import com.privenix.cardticket.presenter.CardPresenter;
import com.privenix.cardticket.util.PreferencesUtils;
import com.privenix.cardticket.util.ToastUtils;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xutil.common.StringUtils;

public class AddCardActivity extends BaseActivity implements IBaseView {


    @BindView(R.id.met_card_no)
    MaterialEditText cardNo;
    @BindView(R.id.met_pin_code)
    MaterialEditText pinCode;
    @BindView(R.id.btn_add_card)
    Button addCard;
    @BindView(R.id.tv_v_card_no)
    TextView tvCardNo;

    /**
     * Created in initData, so clicks and callbacks rely on initData having run before the user can
     * act.
     */
    private CardPresenter cardPresenter;
    /**
     * Holds the number from the last click. Follow-up presenter calls use it, not the current
     * field text, so later edits do not change a request already in progress.
     */
    private String no;
    private String code;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_card;
    }

    @Override
    public void initView() {
        //设置标题
        setToolBarTitle(getString(R.string.add_card));

        cardNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rewrites the preview on every keystroke by putting the raw text into the
                // v_card_no format string.
                tvCardNo.setText(String.format(getString(R.string.v_card_no),s.toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both fields must be non-empty for the green style, and each watcher checks the
                // other field too. For example, with a PIN entered and the number cleared, the
                // button turns gray. The colour is only visual: the click handler still checks the
                // fields itself.
                if (!StringUtils.isEmpty(pinCode.getText().toString()) & !StringUtils.isEmpty(s.toString())){
                    addCard.setBackgroundResource(R.mipmap.shape_login_bg_green);
                    addCard.setTextColor(getResources().getColor(R.color.white));
                }else{
                    addCard.setBackgroundResource(R.mipmap.shape_login_bg_gray);
                    addCard.setTextColor(getResources().getColor(R.color.black));
                }
            }
        });
        pinCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!StringUtils.isEmpty(cardNo.getText().toString()) & !StringUtils.isEmpty(s.toString())){
                    addCard.setBackgroundResource(R.mipmap.shape_login_bg_green);
                    addCard.setTextColor(getResources().getColor(R.color.white));
                }else{
                    addCard.setBackgroundResource(R.mipmap.shape_login_bg_gray);
                    addCard.setTextColor(getResources().getColor(R.color.color_text_login));
                }
            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The activity itself is passed as the IBaseView, so presenter results come back to
        // loadDataSuccess and loadDataError below.
        cardPresenter = new CardPresenter(this,context);

    }

    @OnClick(R.id.btn_add_card)
    void onClick()
    {
        no = cardNo.getText().toString();
        code = pinCode.getText().toString();
        // The number is checked before the PIN, so only the first missing field is reported. The
        // early return stops bindCard from being called with empty input.
        if (TextUtils.isEmpty(no)){
            ToastUtils.show(context,getString(R.string.input_card_no));

            return;
        }else if (TextUtils.isEmpty(code)){
            ToastUtils.show(context,getString(R.string.input_pin_code));

            return;
        }
        cardPresenter.bindCard(no,code);
    }

    @Override
    public void loadDataSuccess(String data, String tag) {
        // Tag "2021" does not finish the screen. It chains a second request that passes the stored
        // "cardNo" preference and the number entered here. Its result arrives again through these
        // callbacks.
        if (tag.equals("2021")){
            cardPresenter.bandXNCardMoney(PreferencesUtils.getString(context,"cardNo"),no);
        }else if (tag.equals("2005")){
            ToastUtils.show(context,getString(R.string.bind_success));
            finish();
        }else if (tag.equals("2022")){
            ToastUtils.show(context,getString(R.string.bind_fail));
        }

    }

    @Override
    public void loadDataError(String data, String retCode, String msg, String tag) {
        // A failed "2005" request calls unBandCard with the stored "cardNo" preference and the
        // entered number and PIN; other failures are ignored.
        if (tag.equals("2005")){
            cardPresenter.unBandCard(PreferencesUtils.getString(context,"cardNo"),no,code);
        }
    }
}
