/*
 * Application screen that collects a name, ID number, phone and vehicle number plus four photos:
 * ID card front and back, and driving licence front and back. Submitting runs in two phases. First
 * addUserCarInfo sends the text. Then each photo is uploaded separately, with order running from 1
 * to 4. Each upload success moves order on, and the fourth success opens ETCOkActivity. selectType
 * remembers which photo slot the camera result belongs to. commitUserInfoIsSuccess and order
 * persist across failures, so another tap on commit resumes at the step that failed instead of
 * starting over.
 */
package com.privenix.cardticket.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.privenix.cardticket.R;
import com.privenix.cardticket.base.BaseActivity;
import com.privenix.cardticket.base.IBaseView;
import com.privenix.cardticket.presenter.ApplyETCPresenter;
import com.privenix.cardticket.util.ToastUtilNew;
import com.privenix.cardticket.util.ToastUtils;
import com.xuexiang.xui.widget.imageview.ImageLoader;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.system.PermissionUtils;

import java.io.File;

public class AddPersonalInfoActivity extends BaseActivity implements IBaseView {

    @BindView(R.id.et_user_name)
    EditText userName;
    @BindView(R.id.et_id_card_no)
    EditText idCardNo;
    @BindView(R.id.et_tel_no)
    EditText telNo;
    @BindView(R.id.et_vehicle_no)
    EditText vehicleNo;
    @BindView(R.id.im_id_card_front)
    ImageView idCardView;
    @BindView(R.id.im_id_card_back)
    ImageView idCardBackView;
    @BindView(R.id.im_driver_license_front)
    ImageView driverLicenseFront;
    @BindView(R.id.im_driver_license_back)
    ImageView driverLicenseBack;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.tv_id_card_front)
    TextView tvIdCardNoFront;
    @BindView(R.id.tv_id_card_back)
    TextView tvIdCardNoBack;
    @BindView(R.id.tv_license_front)
    TextView tvLicenseFront;
    @BindView(R.id.tv_license_back)
    TextView tvLicenseBack;

    private ApplyETCPresenter applyETCPresenter;
    private String fullName;
    private String idCard;
    private String mobile;
    private String vehicleNum;

    /**
     * "0" means no slot is pending. onActivityResult matches only "1" to "4", so a camera result
     * arriving with "0" is dropped.
     */
    private String selectType = "0";
    /**
     * The four paths stay null until the matching photo is taken. TextUtils.isEmpty and
     * StringUtils.isEmpty are used on them, so null counts as missing.
     */
    private String imgPath1;
    private String imgPath2;
    private String imgPath3;
    private String imgPath4;
    /**
     * Number of the next photo to upload, from 1 to 4. It is sent to the server as the photo's
     * type and only goes up when an upload succeeds.
     */
    private int order = 1;
    /**
     * Becomes true once the text data is accepted, so a retry after a photo failure does not send
     * the text again.
     */
    private boolean commitUserInfoIsSuccess = false;

    private String imagePath = "";
    private String[] permissionList = new String[]{
            Manifest.permission.CAMERA
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_add_personal_info;
    }

    @Override
    public void initView() {
        //设置标题
        setToolBarTitle(getString(R.string.apply_etc));

        // Asks for camera permission as soon as the screen opens. If it is denied, the user gets a
        // tip and the screen closes, because every photo slot needs the camera.
        PermissionUtils.permission(permissionList)
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                    }

                    @Override
                    public void onDenied() {
                        ToastUtilNew.show(context,context.getString(R.string.per_tip));
                        finish();
                    }
                })
                .request();

        // Each of the four text watchers only calls changeBtnBg, which re-reads all fields.
        userName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changeBtnBg();
            }
        });
        idCardNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changeBtnBg();
            }
        });
        telNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changeBtnBg();
            }
        });
        vehicleNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changeBtnBg();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyETCPresenter = new ApplyETCPresenter(this,this);
    }

    @OnClick({R.id.im_id_card_front, R.id.im_id_card_back, R.id.im_driver_license_front, R.id.im_driver_license_back, R.id.btn_commit,R.id.et_user_name})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_user_name:

                break;

            case R.id.btn_commit:
                fullName = userName.getText().toString().trim();
                idCard = idCardNo.getText().toString().trim();
                mobile = telNo.getText().toString().trim();
                vehicleNum = vehicleNo.getText().toString().trim();

                // The checks run in field order and stop at the first gap with a matching toast.
                // The text fields are checked first, then the four photos in upload order.
                if (TextUtils.isEmpty(fullName)) {
                    ToastUtils.show(context, getString(R.string.input_user_name));
                    return;
                }
                if (TextUtils.isEmpty(idCard)) {
                    ToastUtils.show(context, getString(R.string.input_id_card));
                    return;
                }
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.show(context, getString(R.string.input_mobile));
                    return;
                }
                if (TextUtils.isEmpty(vehicleNum)) {
                    ToastUtils.show(context, getString(R.string.input_vehicle_no));
                    return;
                }
                if (TextUtils.isEmpty(imgPath1)) {
                    ToastUtils.show(context, getString(R.string.id_card_front));
                    return;
                }
                if (TextUtils.isEmpty(imgPath2)) {
                    ToastUtils.show(context, getString(R.string.id_card_back));
                    return;
                }
                if (TextUtils.isEmpty(imgPath3)) {
                    ToastUtils.show(context, getString(R.string.driving_license_front));
                    return;
                }
                if (TextUtils.isEmpty(imgPath4)) {
                    ToastUtils.show(context, getString(R.string.driving_license_back));
                    return;
                }
                commitInfo();
                break;
            case R.id.im_id_card_front:
                // Set before opening the camera, because the result comes back later to
                // onActivityResult without saying which slot was tapped.
                selectType =  "1";
                CameraActivity.open(this);
                break;
            case R.id.im_id_card_back:
                selectType =  "2";
                CameraActivity.open(this);
                break;
            case R.id.im_driver_license_front:
                selectType =  "3";
                CameraActivity.open(this);
                break;
            case R.id.im_driver_license_back:
                selectType = "4";
                CameraActivity.open(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1245：拍照页面返回
        if (requestCode == 1245) {
            if (resultCode == Activity.RESULT_OK && null != data) {
                // Maps slot "1" to "4" onto flags 0 to 3 in handleImgData. For example, tapping
                // the licence back gives "4", which gives flag 3 and fills imgPath4.
                switch (selectType) {
                    case "1":
                        handleImgData(data,0);
                        break;
                    case "2":
                        handleImgData(data,1);
                        break;
                    case "3":
                        handleImgData(data,2);
                        break;
                    case "4":
                        handleImgData(data,3);
                        break;
                }
            }
        }
    }

    //处理图片数据
    private void handleImgData(@Nullable Intent data,int flag) {
        switch (flag){
            case 0:
                // The camera screen returns the file path under "key_picture_path". Retaking a
                // photo overwrites the earlier path.
                imgPath1 = data.getStringExtra("key_picture_path");
                Log.e("文件1的路径",imgPath1);
                ImageLoader.get().loadImage(idCardView, imgPath1);
                // Hides the slot's hint text once a picture is shown there.
                tvIdCardNoFront.setVisibility(View.INVISIBLE);
                changeBtnBg();
                break;
            case 1:
                imgPath2 = data.getStringExtra("key_picture_path");
                ImageLoader.get().loadImage(idCardBackView, imgPath2);
                tvIdCardNoBack.setVisibility(View.INVISIBLE);
                changeBtnBg();
                break;
            case 2:
                imgPath3 = data.getStringExtra("key_picture_path");
                ImageLoader.get().loadImage(driverLicenseFront, imgPath3);
                tvLicenseFront.setVisibility(View.INVISIBLE);
                changeBtnBg();
                break;
            case 3:
                imgPath4 = data.getStringExtra("key_picture_path");
                ImageLoader.get().loadImage(driverLicenseBack, imgPath4);
                tvLicenseBack.setVisibility(View.INVISIBLE);
                changeBtnBg();
                break;
        }
    }

    @Override
    public void loadDataSuccess(String data, String tag) {
        // Text accepted: start the photo chain at the current order, which is 1 on a first submit.
        if ("addUserCarInfo".equals(tag)){
            commitUserInfoIsSuccess = true;
            upLoad();
        }
        if ("upload".equals(tag)){

            // The chain goes through order 1, 2, 3 and then 4. A success at 4 ends the flow, and
            // any lower value moves to the next photo. For example, a success at order 2 uploads
            // imgPath3 next.
            if (order == 4) {
                startActivity(new Intent(AddPersonalInfoActivity.this, ETCOkActivity.class));
                finish();
            } else {
                order++;
                upLoad();
            }
        }
    }

    @Override
    public void loadDataError(String data, String code, String msg, String tag) {
        // A failed addUserCarInfo clears the flag, so the next commit resends the text.
        if ("addUserCarInfo".equals(tag)){
            commitUserInfoIsSuccess = false;
            ToastUtilNew.show(context,getString(R.string.retry_input_user_info));
        }
        if ("upload".equals(tag)){
            // The text fields are locked because the text was already accepted before any upload
            // could run.
            notEdit(userName);
            notEdit(idCardNo);
            notEdit(telNo);
            notEdit(vehicleNo);
            // Photos already uploaded are made unclickable so they cannot be retaken. For example,
            // a failure at order 3 locks the ID card front and back, but the two licence slots
            // stay open.
            if(order==1){
                ToastUtilNew.show(context,getString(R.string.retry_upload_id_card_front));
            }
            if(order==2){
                idCardView.setClickable(false);
                ToastUtilNew.show(context,getString(R.string.retry_upload_id_card_back));
            }
            if(order==3){
                idCardView.setClickable(false);
                idCardBackView.setClickable(false);
                ToastUtilNew.show(context,getString(R.string.retry_upload_vehicle_front));
            }
            if(order==4){
                idCardView.setClickable(false);
                idCardBackView.setClickable(false);
                driverLicenseFront.setClickable(false);
                ToastUtilNew.show(context,getString(R.string.retry_upload_vehicle_back));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void commitInfo() {
        // The text is sent only if it has not been accepted yet. In that case upLoad runs later
        // from loadDataSuccess, not from here.
        if (!commitUserInfoIsSuccess){
            applyETCPresenter.addUserCarInfo(fullName,idCard,mobile,vehicleNum);
        }else{
            upLoad();
        }
    }

    /**
     * Picks the path for the current order and sends it along with all four text values and the
     * order number as a string.
     */
    private void upLoad() {
        if(order==1){
            imagePath = imgPath1;
        }
        if(order==2){
            imagePath = imgPath2;
        }
        if(order==3){
            imagePath = imgPath3;
        }
        if(order==4){
            imagePath = imgPath4;
        }
        applyETCPresenter.upLoadPhoto(fullName,idCard,mobile,vehicleNum,String.valueOf(order),new File(imagePath));
    }

    private void changeBtnBg(){
        // Besides setting the button style, this refreshes fullName, idCard, mobile and vehicleNum
        // from the fields. Later code reads those values.
        fullName = userName.getText().toString().trim();
        idCard = idCardNo.getText().toString().trim();
        mobile = telNo.getText().toString().trim();
        vehicleNum = vehicleNo.getText().toString().trim();

        // All eight values must be non-empty for the green style. The click handler repeats these
        // checks, so a gray button still responds to taps and reports the first missing item.
        if (!StringUtils.isEmpty(fullName) & !StringUtils.isEmpty(idCard) & !StringUtils.isEmpty(mobile) & !StringUtils.isEmpty(vehicleNum) & !StringUtils.isEmpty(imgPath1) & !StringUtils.isEmpty(imgPath2) & !StringUtils.isEmpty(imgPath3) & !StringUtils.isEmpty(imgPath4)){
            btnCommit.setBackgroundResource(R.mipmap.btn_bg_green);
            btnCommit.setTextColor(getResources().getColor(R.color.white));
        }else{
            btnCommit.setBackgroundResource(R.mipmap.btn_bg_gray);
            btnCommit.setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * Disabling the field, removing focus and clearing the key listener together stop both tapping
     * into the field and typing into it.
     */
    private void notEdit(EditText editText){
        editText.setEnabled(false);
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        editText.setKeyListener(null);
    }

}
