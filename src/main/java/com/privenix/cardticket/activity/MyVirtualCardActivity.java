/*
 * Shows one virtual card's number and balance, and lets the user recharge it, cash it out or open
 * its QR code. The card number comes from the "cardNo" intent extra read in initView. Every
 * action, and the balance request in onResume, is skipped when that number is empty. Clicks call
 * CardPresenter or CashOutPresenter, and their answers come back to loadDataSuccess, where the tag
 * picks the handling: "3010" fills the balance, "2024" opens the QR dialog and "3062" chooses
 * between showing an open cash-out and starting a new one.
 */
package com.privenix.cardticket.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privenix.cardticket.R;
import com.privenix.cardticket.base.BaseActivity;
import com.privenix.cardticket.base.IBaseView;
import com.privenix.cardticket.bean.BackOrder;
import com.privenix.cardticket.bean.CardInfoOutputEntity;
import com.privenix.cardticket.presenter.CardPresenter;
import com.privenix.cardticket.presenter.CashOutPresenter;
import com.privenix.cardticket.util.MathUtil;
import com.privenix.cardticket.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xuexiang.xqrcode.XQRCode;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 虚拟卡界面（我的卡包界面）
*
* */
public class MyVirtualCardActivity extends BaseActivity implements IBaseView {

    @BindView(R.id.rl_recharge)
    RelativeLayout rlRecharge;
    @BindView(R.id.rl_cash_out)
    RelativeLayout rlCashOut;
    @BindView(R.id.tv_v_card_no)
    TextView tvCardNo;
    @BindView(R.id.tv_v_card_balance)
    TextView tvCardBalance;
    @BindView(R.id.ll_qr_code)
    LinearLayout llQrCode;

    /**
     * Both presenters are created once in initView, with this activity passed as the view that
     * receives their results.
     */
    private CardPresenter cardPresenter;
    private CashOutPresenter cashOutPresenter;

    /**
     * A null or empty cardNo makes each click show the get_card_fail toast, and onResume then
     * sends no request.
     */
    private String cardNo;
    private String info;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_virtual_card;
    }

    @Override
    public void initView() {
        setToolBarTitle(getString(R.string.my_card_bag));

        cardPresenter = new CardPresenter<MyVirtualCardActivity>(this, this);
        cashOutPresenter = new CashOutPresenter(this, this);
        cardNo = getIntent().getStringExtra("cardNo");
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (! TextUtils.isEmpty( cardNo)){
            tvCardNo.setText(String.format(getString(R.string.v_card_no),cardNo));
            // This request sits in onResume rather than initView, so the balance is fetched again
            // each time the screen comes back into view, for example after returning from
            // CardRechargeActivity.
            cardPresenter.getCardInfo(cardNo, "1", "3500");
        }
    }

    @OnClick({R.id.rl_recharge,R.id.rl_cash_out,R.id.ll_qr_code})
    void onClick(View view){
        switch (view.getId()){
            case R.id.rl_recharge://充值
                if (! TextUtils.isEmpty( cardNo)){
                    Intent intent=new Intent(this, CardRechargeActivity.class);
                    intent.putExtra("cardNo",cardNo);
                    startActivity(intent);
                }else {
                    ToastUtils.show(context,getString(R.string.get_card_fail));
                }

                break;
            case R.id.rl_cash_out://提现
                if (! TextUtils.isEmpty( cardNo)){
                    // No screen is opened here; the next screen is chosen only when the reply is
                    // handled in loadDataSuccess.
                    cashOutPresenter.refundOrder(cardNo, "20000101", "21000101", "1", "1");
                }else {
                    ToastUtils.show(context,getString(R.string.get_card_fail));
                }

                break;
            case R.id.ll_qr_code:
                if (! TextUtils.isEmpty( cardNo)){
                    cardPresenter.getXNCardQr(cardNo);
                }else {
                    ToastUtils.show(context,getString(R.string.get_card_fail));
                }

                break;

        }
    }

    @Override
    public void loadDataSuccess(String data, String tag) {
        if ("3010".equals(tag)){
            CardInfoOutputEntity bean=new Gson().fromJson(data,CardInfoOutputEntity.class);
            // MONEY is divided by 100 to two decimals for display, so a MONEY of 12345 is shown as
            // 123.45.
            tvCardBalance.setText(String.format(getString(R.string.v_card_balance), MathUtil.divideDoubleToString(bean.getMONEY(),"100",2)));
        }else if ("2024".equals(tag)){
            try {
                JSONObject obj=new JSONObject(data);
                // getString throws JSONException when OWNERDATA is absent; the catch below only
                // prints it, so the user sees neither a dialog nor a toast.
                String ownerData=obj.getString("OWNERDATA");
                if (! TextUtils.isEmpty(ownerData)){
                    ticketQrDialog(ownerData);
                }else {
                    ToastUtils.show(context,getString(R.string.get_qr_fail));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }else if ("3062".equals(tag)){

            try {
                JSONObject object=new JSONObject(data);
                // The count is compared as a string, so any value other than exactly "0" counts as
                // an existing cash-out order, and only the first entry of BACKORDERS is read.
                if(! "0".equals(object.getString("ORDERAllCOUNT"))){
                    ArrayList<BackOrder> list=new Gson().fromJson(object.getString("BACKORDERS"),new TypeToken<ArrayList<BackOrder>>(){}.getType());
                    Intent intent=new Intent(this,CashOutProgressActivity.class);
                    intent.putExtra("money",list.get(0).getBACKMONEY());
                    intent.putExtra("orderNo",list.get(0).getBACKORDER());
                    startActivity(intent);
                }else {
                    // When no order exists, CashOutActivity starts with the card number, so a new
                    // cash-out can be made.
                    Intent intent=new Intent(context,CashOutActivity.class);
                    intent.putExtra("cardNo",cardNo);
                    startActivity(intent);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Failed requests leave the screen as it is, and no message is shown.
     */
    @Override
    public void loadDataError(String data, String code, String msg, String tag) {

    }

    /*
    * 获取虚拟卡二维码界面
    *
    * */
    private void ticketQrDialog(String data){

        // Builds and shows a dialog holding the QR image for the given OWNERDATA string, together
        // with the card number.
        View dialogView= LayoutInflater.from(context).inflate(R.layout.dialog_qr_ticket,null);
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int Width   = dm.widthPixels;   //   屏幕宽（像素）
        int Height  = dm.heightPixels;
        final Dialog dialog_cancel = new Dialog(context,R.style.dialog_comment);
        // The dialog is sized from the screen, so a 1080x1920 display gives a window of 490x1344
        // pixels (1080/2.2 cut to an int, 1920*0.7).
        dialog_cancel.getWindow().setLayout((int)(Width/2.2), (int) (Height*0.7));
        dialog_cancel.setContentView(dialogView);
        dialog_cancel.setCancelable(true);
        dialog_cancel.setCanceledOnTouchOutside(true);
        dialog_cancel.show();

        AppCompatImageView ivQrCode,ivClose;
        TextView tvDialogCardNo,tvScenicTicket;

        ivQrCode=dialogView.findViewById(R.id.iv_qr_code);
        ivClose=dialogView.findViewById(R.id.iv_close);
        tvDialogCardNo=dialogView.findViewById(R.id.tv_card_no);
        tvScenicTicket=dialogView.findViewById(R.id.tv_scenic_ticket);

        // The QR bitmap is 400x400 pixels, with a null logo argument.
        ivQrCode.setImageBitmap(XQRCode.createQRCodeWithLogo(data,400,400,null));
        tvDialogCardNo.setText(String.format(getString(R.string.v_card_no),cardNo));
        tvScenicTicket.setText(getString(R.string.virtual_card));

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_cancel.dismiss();
            }
        });
    }


}
