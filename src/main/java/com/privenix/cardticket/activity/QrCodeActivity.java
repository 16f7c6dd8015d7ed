/*
 * Displays a payment QR code for the card number saved in preferences. initView reads "cardNo",
 * shows it and asks a CardPresenter for the card's QR data. loadDataSuccess then renders the
 * response's OWNERDATA string as a 400x400 QR bitmap. With no saved card number no request is made
 * and the image stays empty.
 */
package com.privenix.cardticket.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import com.privenix.cardticket.R;
import com.privenix.cardticket.base.BaseActivity;
import com.privenix.cardticket.base.IBaseView;
import com.privenix.cardticket.presenter.CardPresenter;
import com.privenix.cardticket.util.PreferencesUtils;
import com.privenix.cardticket.util.ToastUtils;
import com.xuexiang.xqrcode.XQRCode;
import com.xuexiang.xutil.common.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class QrCodeActivity extends BaseActivity implements IBaseView {

    @BindView(R.id.iv_qr_code)
    AppCompatImageView imQrCode;

    @BindView(R.id.tv_card_no)
    TextView tvCardNo;

    private String cardNo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_code;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        setToolBarTitle(getString(R.string.pay_code));
        cardNo = PreferencesUtils.getString(context, "cardNo");
        if (!StringUtils.isEmpty(cardNo)) {
            tvCardNo.setText(String.format(getString(R.string.v_card_no), cardNo));
            // The activity serves as both the callback view and the context.
            CardPresenter cardPresenter = new CardPresenter(this, this);
            cardPresenter.getXNCardQr(cardNo);
        }
    }

    @Override
    public void loadDataSuccess(String data, String tag) {
        // Only the response tagged "2024" carries the QR data. Other tags are ignored.
        if ("2024".equals(tag)) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                // getString throws JSONException when the key is absent, which ends in the catch
                // below without a toast.
                String ownerData = jsonObject.getString("OWNERDATA");
                if (!TextUtils.isEmpty(ownerData)) {
                    // Passing null as the logo produces a plain QR code.
                    Bitmap bitmap = XQRCode.createQRCodeWithLogo(ownerData, 400, 400, null);
                    imQrCode.setImageBitmap(bitmap);
                } else {
                    ToastUtils.show(context, getString(R.string.get_qr_fail));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void loadDataError(String data, String code, String msg, String tag) {

    }
}
