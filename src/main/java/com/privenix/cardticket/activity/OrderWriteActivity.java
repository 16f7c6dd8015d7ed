/*
 * Lets the user fill in an order for one ticket: choose a count, see the total, accept the terms
 * and pay after entering a payment password. initData takes the ticket from the "ticket" extra, or
 * builds a TicketPriceDefine from the "H5" extra, and updateTicketPrice keeps ticketCount,
 * allPrice and the two labels in step. Submitting needs the agreement flag and the saved
 * "isSetPwdSuccess" preference; without that preference, a dialog offers SetPayKeyActivity. The
 * entered password goes to SetPayPasswordPresenter, and a "2020" reply starts payment through
 * BuyTicketToPayPresenter, while "816459" or "7040" show success and close the screen.
 */
package com.privenix.cardticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.privenix.cardticket.R;
import com.privenix.cardticket.base.BaseActivity;
import com.privenix.cardticket.base.IBaseView;
import com.privenix.cardticket.bean.TicketPriceDefine;
import com.privenix.cardticket.bean.ToBuyTicketH5;
import com.privenix.cardticket.presenter.BuyTicketToPayPresenter;
import com.privenix.cardticket.presenter.SetPayPasswordPresenter;
import com.privenix.cardticket.util.PreferencesUtils;
import com.privenix.cardticket.util.ToastUtils;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText;

import java.math.BigDecimal;

/************************
*     填写订单界面      *
 * ********************** */
public class OrderWriteActivity extends BaseActivity implements IBaseView {


    @BindView(R.id.iv_de)
    ImageView decrease;
    @BindView(R.id.iv_ac)
    ImageView add;
    @BindView(R.id.tv_order_name)
    TextView tv_name;
    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.tv_ticket_price)
    TextView tv_ticket_price;
    @BindView(R.id.tv_should_money)
    TextView tv_should_money;
    @BindView(R.id.tv_in_rule_order)
    TextView tv_in_rule_order;
    @BindView(R.id.btn_submit_order)
    Button btn_submit_order;
    @BindView(R.id.tv_ticket_count)
    TextView tv_ticket_count;
    @BindView(R.id.rb_agree_item)
    RadioButton itemAgree;
    @BindView(R.id.tv_ticket_type)
    TextView tv_ticket_type;

    /**
     * This flag, not the RadioButton's own state, is what submit checks; the listener flips it and
     * keeps the button look and checked state in step, since a RadioButton cannot be unchecked by
     * tapping it.
     */
    private boolean radioIsCheck = true;

    /**
     * Stays at 1 or above: initData sets it to 1 and decrease refuses to go lower, while increase
     * has no upper limit.
     */
    private int ticketCount;
    /**
     * Recomputed by updateTicketPrice on every count change, and read when the payment request is
     * built.
     */
    private BigDecimal allPrice;
    private TicketPriceDefine ticketPriceDefine;
    private ToBuyTicketH5 toBuyTicketH5;

    private BuyTicketToPayPresenter payPresenter;
    /**
     * Kept so the "2020" reply can dismiss the password pad before payment starts.
     */
    private BottomSheet bottomSheet;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_write;
    }

    @Override
    public void initView() {
        setToolBarTitle(getString(R.string.write_order));
        itemAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ( radioIsCheck){
                    radioIsCheck = false;
                    btn_submit_order.setBackgroundResource(R.mipmap.btn_bg_gray);
                    btn_submit_order.setTextColor(getResources().getColor(R.color.black));
                    itemAgree.setChecked(false);
                }else {
                    radioIsCheck = true;
                    btn_submit_order.setBackgroundResource(R.mipmap.btn_bg_green);
                    btn_submit_order.setTextColor(getResources().getColor(R.color.white));
                    itemAgree.setChecked(true);
                }

            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The "ticket" or the "H5" extra is required. Without either the reads below throw
        // NullPointerException.
        ticketPriceDefine = (TicketPriceDefine) getIntent().getSerializableExtra("ticket");
        // The H5 ticket page (BuyTicketDetailActivity) sends its ticket under "H5"; it is paid with points.
        toBuyTicketH5 = (ToBuyTicketH5) getIntent().getSerializableExtra("H5");
        if (toBuyTicketH5 != null) {
            ticketPriceDefine = new TicketPriceDefine();
            ticketPriceDefine.setFirstName(toBuyTicketH5.getTicketName());
            ticketPriceDefine.setTicketPrice(new BigDecimal(toBuyTicketH5.getTicketPrice()));
            ticketPriceDefine.setNotice(toBuyTicketH5.getBuyTicketRules());
        }
        tv_name.setText(ticketPriceDefine.getFirstName());
        // setScale(2) without a rounding mode throws ArithmeticException for prices with more than
        // two decimals; 25 shows as ¥25.00 and 25.5 as ¥25.50.
        tv_ticket_price.setText("¥"+ticketPriceDefine.getTicketPrice().setScale(2));
        tv_in_rule_order.setText(ticketPriceDefine.getNotice());
        ticketCount = 1;
        // Fills the count and total labels and sets allPrice, which payment needs even if the
        // count is never changed.
        updateTicketPrice();
    }

    @OnClick({R.id.iv_de,R.id.iv_ac,R.id.btn_submit_order,R.id.tv_service})
    void click(View view){
        switch (view.getId()){
            case R.id.iv_de:
                // Lower bound: at a count of 1 the minus button only shows a toast.
                if (ticketCount == 1){
                    ToastUtils.show(context, getString(R.string.ticket_count_limit));
                    return;
                }
                ticketCount--;
                updateTicketPrice();
                break;
            case R.id.iv_ac:
                ticketCount++;
                updateTicketPrice();
                break;
            case R.id.btn_submit_order:
                if (!radioIsCheck){
                    ToastUtils.show(context, getString(R.string.agree_item));
                    return;
                }
                // Only when this preference is true does the password pad open; otherwise the user
                // is offered the screen for setting a payment key.
                boolean isSetPwdSuccess=PreferencesUtils.getBoolean(context,"isSetPwdSuccess");
                if (isSetPwdSuccess){
                    showPayKeyDialog();
                }else {
                    // The positive button is labelled cancel and only dismisses the dialog; the
                    // negative button opens SetPayKeyActivity with pageFrom set to
                    // "SettingActivity".
                    new MaterialDialog.Builder(context)
                            .title(R.string.set_pay_key)
                            .content(R.string.pay_key_content)
                            .positiveText(R.string.cancel)
                            .positiveColor(context.getResources().getColor(R.color.color_green))
                            .negativeText(R.string.go_setting)
                            .negativeColor(context.getResources().getColor(R.color.color_green))
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                }
                            }).onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                            Intent intent =new Intent(context, SetPayKeyActivity.class);
                            intent.putExtra("pageFrom","SettingActivity");
                            startActivity(intent);
                        }
                    }).show();
                }
                break;
            case R.id.tv_service:
                Intent intent = new Intent();
                intent.setClass(context,ServiceActivity.class);
                context.startActivity(intent);
                break;
        }
    }

    @Override
    public void loadDataSuccess(String data, String tag) {
        // Tags "816459" and "7040" are handled the same way: a success toast, then the screen
        // closes.
        if ("816459".equals(tag)){
            ToastUtils.show(context,getString(R.string.buy_success));
            finish();
        }else if ("7040".equals(tag)){
            ToastUtils.show(context,getString(R.string.buy_success));
            finish();
        }else if ("2020".equals(tag)){

            // bottomSheet is still null if the password pad was never shown.
            if (bottomSheet !=null){
                bottomSheet.dismiss();
            }
            // A new presenter is made for each reply; H5 tickets use buyTicketToPay with the total
            // as a double and "2", and other tickets use buyTicketToPayNew with the BigDecimal
            // total.
            payPresenter = new BuyTicketToPayPresenter<OrderWriteActivity>(this,context);
            if (toBuyTicketH5 != null) {
                payPresenter.buyTicketToPay(toBuyTicketH5, ticketCount, allPrice.doubleValue(), "2");
            } else {
                payPresenter.buyTicketToPayNew(ticketPriceDefine,ticketCount,allPrice);
            }
        }
    }

    @Override
    public void loadDataError(String data, String code, String msg, String tag) {

    }

    /*
    * 刷新门票价格
    * */
    private void updateTicketPrice(){
        tv_ticket_count.setText("" + ticketCount);

        // Total is price times count in BigDecimal; for example 25.50 times 3 gives 76.50, shown
        // as ¥76.50.
        allPrice = ticketPriceDefine.getTicketPrice().multiply(new BigDecimal(ticketCount));

        tv_should_money.setText("¥" + allPrice.setScale(2));
    }



    //支付时候输入密码的界面
    private void showPayKeyDialog(){

        // Each call builds a new bottom sheet and replaces the field, so "2020" dismisses only the
        // latest one.
        View view= LayoutInflater.from(context).inflate(R.layout.dialog_pay_pwd,null);
        bottomSheet=new BottomSheet(context);
        bottomSheet.setContentView(view);
        ImageView ivClose=view.findViewById(R.id.im_close);
        TextView tvForgetPwd=view.findViewById(R.id.tv_forget_kwd);
        VerifyCodeEditText payKeyEditText=view.findViewById(R.id.vcet_pay_keyword);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheet.dismiss();
            }
        });
        tvForgetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, ReSetPayPwdActivity.class));
            }
        });
        payKeyEditText.setOnInputListener(new VerifyCodeEditText.OnInputListener() {
            @Override
            public void onComplete(String content) {
                // Runs once all the password boxes are filled, creating a fresh presenter with
                // this activity as its view to check the entered password.
                SetPayPasswordPresenter payPasswordPresenter =new SetPayPasswordPresenter<OrderWriteActivity>(OrderWriteActivity.this,context);
                payPasswordPresenter.queryPayPwd(content);
            }

            @Override
            public void onChange(String content) {

            }

            @Override
            public void onClear() {
            }
        });
        bottomSheet.show();

    }
}
