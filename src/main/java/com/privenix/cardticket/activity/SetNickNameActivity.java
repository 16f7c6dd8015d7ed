/*
 * Lets the user change a stored nickname. The current name is read from preferences under
 * "nickName" and prefilled, and a text watcher keeps the confirm button and clear icon in step
 * with whether the field is empty. Tapping confirm runs a chain of checks before handing the name
 * to LoginPresenter. The presenter answers through the IBaseView callbacks. On success the new
 * name is written to the same preference key, so the next opening of this screen shows it, and the
 * screen closes.
 */
package com.privenix.cardticket.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privenix.cardticket.App;
import com.privenix.cardticket.R;
import com.privenix.cardticket.base.BaseActivity;
import com.privenix.cardticket.base.IBaseView;
import com.privenix.cardticket.presenter.LoginPresenter;
import com.privenix.cardticket.util.PreferencesUtils;
import com.privenix.cardticket.util.ToastUtilNew;
import com.xuexiang.xutil.common.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @describe 设置昵称
 */
public class SetNickNameActivity extends BaseActivity implements IBaseView {

    @BindView(R.id.et_nick_name)
    EditText etNickName;
    @BindView(R.id.btn_yes)
    Button btnYes;
    @BindView(R.id.iv_userName_clear)
    ImageView clearIcon;

    /**
     * Trimmed name last submitted from the confirm button. loadDataSuccess saves this value, so it
     * must be set before the presenter call.
     */
    private String nickName;
    /**
     * Name stored in preferences when the screen opened, used to reject resubmitting an unchanged
     * name.
     */
    private String nickNameStr;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_nick_name;
    }

    @Override
    public void initView() {
        setToolBarTitle(getString(R.string.change_nick_name));
        nickNameStr = PreferencesUtils.getString(App.getApplication(),"nickName");

        // With a saved name, the field starts filled and the button starts in its enabled green
        // look, matching what afterTextChanged shows for non-empty text. The cursor is placed
        // after the last character.
        if (!StringUtils.isEmpty(nickNameStr)) {
            etNickName.setText(nickNameStr);
            etNickName.setSelection(nickNameStr.length());
            clearIcon.setVisibility(View.VISIBLE);
            btnYes.setBackgroundResource(R.mipmap.shape_login_bg_green);
            btnYes.setTextColor(getResources().getColor(R.color.white));
        } else {
            clearIcon.setVisibility(View.GONE);
        }

        etNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every edit, including the clear icon's setText(""), so the button look
                // and icon visibility always follow whether the field holds any characters. Spaces
                // count here even though confirm trims them.
                if (editable.length() != 0) {
                    btnYes.setBackgroundResource(R.mipmap.shape_login_bg_green);
                    btnYes.setTextColor(getResources().getColor(R.color.white));
                    clearIcon.setVisibility(View.VISIBLE);
                } else {
                    btnYes.setBackgroundResource(R.mipmap.shape_login_bg_gray);
                    btnYes.setTextColor(getResources().getColor(R.color.color_text_login));
                    clearIcon.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void loadDataSuccess(String data, String tag) {
        // Persists the name sent from onClick under the same key that initView reads.
        PreferencesUtils.putString(App.getApplication(),"nickName",nickName);
        ToastUtilNew.show(context, getString(R.string.set_nick_name_success));
        finish();
    }

    @Override
    public void loadDataError(String data, String code, String msg, String tag) {

    }

    @OnClick({R.id.btn_yes, R.id.iv_userName_clear})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_yes:
                // Checks run in order and stop at the first failure, each with its own message:
                // empty after trimming, same as the saved name, length outside 2 to 20, then the
                // character rule. For example "  ab " trims to "ab" and passes the length test,
                // while "a" stops at the length message before the pattern is tried.
                nickName = etNickName.getText().toString().trim();
                if (StringUtils.isEmpty(nickName)) {
                    ToastUtilNew.show(context, getString(R.string.input_new_nick_name));
                } else if (nickName.equals(nickNameStr)) {
                    ToastUtilNew.show(context, getString(R.string.input_different_nick_name));
                } else if (nickName.length()<2||nickName.length()>20) {
                    ToastUtilNew.show(context, getString(R.string.input__nick_name_length));
                } else if(!isNickName(nickName)){
                    ToastUtilNew.show(context, getString(R.string.nick_name_rule));
                } else {
                    new LoginPresenter<>(this, context).setNickName(nickName);
                }
                break;
            case R.id.iv_userName_clear:
                etNickName.setText("");
                break;
        }
    }
    /**
     * Returns whether the whole string is 2 to 20 characters drawn from the CJK ideograph range,
     * ASCII letters, digits, underscore or hyphen. For example "ab-1" matches, while "a b" fails
     * on the space.
     */
    public static boolean isNickName(String nickName)
    {
        String check = "^[\u4e00-\u9fa5A-Za-z0-9_-]{2,20}$";//正则表达式
        Pattern regex = Pattern.compile(check);
        Matcher matcher = regex.matcher(nickName);
        boolean isMatched = matcher.matches();
        if(isMatched){
            return true;
        }else{
            return false;
        }
    }

}
