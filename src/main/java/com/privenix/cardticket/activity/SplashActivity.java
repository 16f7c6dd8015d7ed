/*
 * Shows a full-screen splash image and, when the base splash class reports it has finished,
 * decides where the app goes next. On the first launch a non-cancelable terms dialog must be
 * accepted first: accepting clears the first-open flag and continues, while declining ends the
 * process. Routing opens MainActivityNew only when the stored userId, userName and cardNo are all
 * non-empty, and LoginActivity otherwise. In both cases this screen finishes, so back does not
 * return to it.
 */
package com.privenix.cardticket.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.privenix.cardticket.R;
import com.privenix.cardticket.dialog.DialogFragmentServiceItem;
import com.privenix.cardticket.dialog.OnClickBottomListener;
import com.privenix.cardticket.util.PreferencesUtils;
import com.privenix.cardticket.util.SettingSPUtils;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.activity.BaseSplashActivity;
import com.xuexiang.xutil.app.ActivityUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * 启动页
 */
public class SplashActivity extends BaseSplashActivity {

    /**
     * 初始化
     */
    @Override
    public void onCreateActivity() {
        StatusBarUtils.translucent(this);//沉浸
        initSplashView(R.mipmap.welcome_bg);
        //设置当前页面是否根据用户设定的时间延时之后跳转，true表示是的，反之则false
        startSplash(false);
    }

    @Override
    public void onSplashFinished() {
        SettingSPUtils spUtil = SettingSPUtils.getInstance();
        if (spUtil.isFirstOpen()) {
            // The first-open flag is cleared only on the positive button, so a user who exits here
            // sees the dialog again on the next launch.
            DialogFragmentServiceItem dialog = new DialogFragmentServiceItem();
            dialog.setOnClickBottomListener(new OnClickBottomListener() {
                @Override
                public void onPositiveClick() {
                    spUtil.setIsFirstOpen(false);
                    if (!TextUtils.isEmpty(PreferencesUtils.getString(SplashActivity.this,"userId"))
                            &&!TextUtils.isEmpty(PreferencesUtils.getString(SplashActivity.this,"userName"))
                            &&!TextUtils.isEmpty(PreferencesUtils.getString(SplashActivity.this,"cardNo"))){
                        Intent intent=new Intent(SplashActivity.this, MainActivityNew.class);
                        SplashActivity.this.startActivity(intent);
                        finish();
                    }else {
                        ActivityUtils.startActivity(LoginActivity.class);
                        finish();
                    }

                }

                @Override
                public void onNegativeClick() {
                    System.exit(0);
                }
            });
            // Not cancelable, so the dialog can only be dismissed through one of its two buttons.
            dialog.setCancelable(false);
            dialog.show(getSupportFragmentManager(), null);

        } else {
            // Same check as the dialog's positive path: if any one of the three values is missing,
            // the user is sent to login.
            if (!TextUtils.isEmpty(PreferencesUtils.getString(SplashActivity.this,"userId"))
                    &&!TextUtils.isEmpty(PreferencesUtils.getString(SplashActivity.this,"userName"))
                    &&!TextUtils.isEmpty(PreferencesUtils.getString(SplashActivity.this,"cardNo"))){
                Intent intent=new Intent(SplashActivity.this, MainActivityNew.class);
                SplashActivity.this.startActivity(intent);
                finish();
            }else {
                ActivityUtils.startActivity(LoginActivity.class);
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Default key handling runs only when KeyboardUtils.onDisableBackKeyDown returns true for
        // this key code. Otherwise the event is reported as not handled and never reaches super.
        if (KeyboardUtils.onDisableBackKeyDown(keyCode)) {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    /**
     * 字体统一处理
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context with ViewPump so view inflation in this screen passes through its
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected long getSplashDurationMillis() {
        // One second, given in milliseconds, as the splash duration reported to the base class.
        return 1000;
    }
}
