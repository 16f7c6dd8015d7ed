/*
 * Fills in an order for one package ticket and pays for it after a payment-password check.
 * initData reads the PackageTicketDetail passed as the "ticket" extra and starts with one ticket.
 * The add and decrease buttons change ticketCount, and updateTicketPrice keeps allPrice and the
 * shown total in step with it. Submit needs the agree toggle on, then either opens the password
 * sheet or, if the "isSetPwdSuccess" preference is false, offers to open SetPayKeyActivity. A
 * complete password goes to SetPayPasswordPresenter, and loadDataSuccess reacts to the tagged
 * replies by placing the order or closing the screen.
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
import com.privenix.cardticket.bean.PackageTicketDetail;
import com.privenix.cardticket.presenter.PackageTicketPresenter;
import com.privenix.cardticket.presenter.SetPayPasswordPresenter;
import com.privenix.cardticket.util.PreferencesUtils;
import com.privenix.cardticket.util.ToastUtils;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText;

import java.math.BigDecimal;

/**
 * 填写订单
 */

public class PackageTicketOrderWriteActivity extends BaseActivity implements IBaseView {

    @BindView(R.id.tv_order_name)
    TextView tv_name;
    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.tv_ticket_type)
    TextView tv_ticket_type;
    @BindView(R.id.tv_ticket_price)
    TextView tv_ticket_price;
    @BindView(R.id.iv_de)
    ImageView decrease;
    @BindView(R.id.iv_ac)
    ImageView add;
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
    /**
     * Tracks the agree button by hand, starting as agreed. A RadioButton cannot be unchecked by
     * tapping it, so the listener flips this flag and sets the checked state itself.
     */
    private boolean radioIsCheck = true;
    /**
     * The total from the last updateTicketPrice call, sent with the order under tag 2020.
     */
    private BigDecimal allPrice;
    private PackageTicketDetail packageTicketDetail;
    /**
     * Never below 1, because decrease refuses at 1, and no upper limit is set here.
     */
    private int ticketCount;//票数
    private PackageTicketPresenter payPresenter;
    /**
     * The most recently shown password sheet. It stays null until showPayKeyDialog first runs, and
     * each call replaces it.
     */
    private BottomSheet bottomSheet;

    @Override
    public void initView() {
        setToolBarTitle(getString(R.string.write_order));
        itemAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unticking greys the submit button and ticking turns it green again. The click
                // handler checks radioIsCheck, not the button colour.
                if (radioIsCheck) {
                    radioIsCheck = false;
                    btn_submit_order.setBackgroundResource(R.mipmap.btn_bg_gray);
                    btn_submit_order.setTextColor(getResources().getColor(R.color.black));
                    itemAgree.setChecked(false);
                } else {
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
        // The "ticket" extra is required. getSerializableExtra returns null when it is absent, and
        // the calls below would then throw a NullPointerException.
        packageTicketDetail = (PackageTicketDetail) getIntent().getSerializableExtra("ticket");
        tv_name.setText(packageTicketDetail.getName());
        // setScale(2) with no rounding mode pads the price, so 12.5 shows as "12.50". A price with
        // more than two decimal places would make it throw an ArithmeticException.
        tv_ticket_price.setText("¥" + packageTicketDetail.getPrice().setScale(2));
        tv_in_rule_order.setText(packageTicketDetail.getNotice());
        // Set before the first updateTicketPrice so the total starts at one unit price.
        ticketCount = 1;
        updateTicketPrice();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_write;
    }

    @OnClick({R.id.tv_service, R.id.iv_de, R.id.iv_ac, R.id.btn_submit_order})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_service:
                Intent intent1 = new Intent();
                intent1.setClass(context, ServiceActivity.class);
                context.startActivity(intent1);
                break;
            case R.id.iv_de:
                // The count stays at least 1. Pressing decrease at 1 only shows a toast and leaves
                // the total unchanged.
                if (ticketCount == 1) {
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
                if (!radioIsCheck) {
                    ToastUtils.show(context, getString(R.string.agree_item));
                    return;
                }
                // The stored flag decides the path: true opens the password sheet, and false or
                // absent shows the set-password prompt.
                if (PreferencesUtils.getBoolean(context, "isSetPwdSuccess")) {
                    showPayKeyDialog();
                }else{
                    // The positive button, labelled cancel, only closes the dialog. The negative
                    // button, labelled go-setting, opens SetPayKeyActivity with pageFrom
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
                            Intent intent = new Intent(context, SetPayKeyActivity.class);
                            intent.putExtra("pageFrom", "SettingActivity");
                            startActivity(intent);
                        }
                    }).show();
                }
                break;
        }
    }

    @Override
    public void loadDataSuccess(String data, String tag) {
        // Tags 816459 and 816462 are handled the same way: a success toast, then the screen
        // closes.
        if ("816459".equals(tag)) {
            ToastUtils.show(context, getString(R.string.buy_success));
            finish();
        } else if ("816462".equals(tag)) {
            ToastUtils.show(context, getString(R.string.buy_success));
            finish();
        } else if ("2020".equals(tag)) {
            // Under tag 2020 the password sheet is closed before the order is placed. It may
            // be null if no sheet was ever shown.
            if (bottomSheet != null) {
                bottomSheet.dismiss();
            }
            // A new presenter is made on each 2020 reply. It is sent the name, id, unit price,
            // current ticketCount and allPrice, so the count in effect when the reply arrives is
            // the one ordered.
            payPresenter = new PackageTicketPresenter(this, context);
            payPresenter.getPackageTicket(packageTicketDetail.getName(), packageTicketDetail.getId(), packageTicketDetail.getPrice(), ticketCount, allPrice);
        }
    }

    @Override
    public void loadDataError(String data, String code, String msg, String tag) {

    }

    private void updateTicketPrice() {
        // Refreshes the count, total and shown amount together, so every change to ticketCount
        // must call this method.
        tv_ticket_count.setText("" + ticketCount);
        // Unit price times count, keeping the price's scale. For example, 25.00 × 3 = 75.00, and
        // 12.5 × 2 = 25.0, which is shown as "25.00".
        allPrice = packageTicketDetail.getPrice().multiply(new BigDecimal(ticketCount));
        tv_should_money.setText("¥" + allPrice.setScale(2));
    }

    private void showPayKeyDialog() {
        //底部弹出输入密码dialog
        View bottomSheetView = LayoutInflater.from(context).inflate(R.layout.dialog_pay_pwd, null);
        bottomSheet = new BottomSheet(context);
        bottomSheet.setContentView(bottomSheetView);
        ImageView im_close = bottomSheetView.findViewById(R.id.im_close);
        TextView tv_forget_kwd = bottomSheetView.findViewById(R.id.tv_forget_kwd);
        VerifyCodeEditText vcet = bottomSheetView.findViewById(R.id.vcet_pay_keyword);
        im_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheet.dismiss();
            }
        });
        tv_forget_kwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the reset screen on top and leaves the sheet open behind it.
                startActivity(new Intent(context, ReSetPayPwdActivity.class));
            }
        });
        // onComplete runs once every digit is entered and hands the value to a new
        // SetPayPasswordPresenter. No reply to that check is handled in this listener.
        vcet.setOnInputListener(new VerifyCodeEditText.OnInputListener() {
            @Override
            public void onComplete(String value) {
                SetPayPasswordPresenter queryPayKeywordPresenter = new SetPayPasswordPresenter(PackageTicketOrderWriteActivity.this, context);
                queryPayKeywordPresenter.queryPayPwd(value);
            }

            @Override
            public void onChange(String value) {

            }

            @Override
            public void onClear() {

            }
        });
        bottomSheet.show();
    }
}
