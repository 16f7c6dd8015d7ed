/*
 * Hosts the four main tabs and runs start-up checks. initView shows the home fragment, swaps in a
 * fresh fragment on each tab selection, and opens the QR code screen from the tab bar's middle
 * view. It also requests permissions and fetches the server time whether they are granted or not.
 * A "1002" result sets a shared flag, requests the app version and may send the registration id.
 * The later "getAppVersion" result is compared with the installed version and can open an update
 * dialog.
 */
package com.privenix.cardticket.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.privenix.cardticket.App;
import com.privenix.cardticket.R;
import com.privenix.cardticket.base.BaseActivity;
import com.privenix.cardticket.base.IBaseView;
import com.privenix.cardticket.bean.VersionEntity;
import com.privenix.cardticket.fragment.FindFragment;
import com.privenix.cardticket.fragment.HomeFragmentNew;
import com.privenix.cardticket.fragment.MineFragment;
import com.privenix.cardticket.fragment.ServiceFragment;
import com.privenix.cardticket.presenter.GetServiceTimePresenter;
import com.privenix.cardticket.presenter.LoginPresenter;
import com.privenix.cardticket.presenter.VersionInfoPresenter;
import com.privenix.cardticket.util.Const;
import com.privenix.cardticket.util.PreferencesUtils;
import com.privenix.cardticket.util.ToastUtilNew;
import com.google.gson.Gson;
import com.jpeng.jptabbar.JPTabBar;
import com.jpeng.jptabbar.OnTabSelectListener;
import com.jpeng.jptabbar.anno.NorIcons;
import com.jpeng.jptabbar.anno.SeleIcons;
import com.jpeng.jptabbar.anno.Titles;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xutil.common.ClickUtils;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.system.PermissionUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivityNew extends BaseActivity implements IBaseView {
    @BindView(R.id.container)
    FrameLayout container;
    /**
     * transaction and fm are used only for the first commit in initView; tab switches start their
     * own transactions.
     */
    FragmentTransaction transaction;
    FragmentManager fm;
    @BindView(R.id.tab_bar)
    JPTabBar tabBar;
    /**
     * Index n of the titles, selected icons and normal icons arrays together form tab n. Keep all
     * three in the same order as the cases in onTabSelect.
     */
    @Titles
    public static final int[] mTitles = {R.string.tab1, R.string.tab2, R.string.tab4,R.string.tab3};
    @SeleIcons
    public static final int[] mSelectIcons = {R.mipmap.nav_01_per, R.mipmap.nav_02_per, R.mipmap.nav_04_per,R.mipmap.nav_03_per};
    @NorIcons
    public static final int[] mNormalIcons = {R.mipmap.nav_01_nor, R.mipmap.nav_02_nor, R.mipmap.nav_05_nor,R.mipmap.nav_04_nor};
    private HomeFragmentNew homeFragment;
    private String[] permissionList = new String[]{
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};
    /**
     * Created first in initView, before the permission callbacks that use it are registered.
     */
    private GetServiceTimePresenter serviceTimePresenter ;
    @Override
    public void initView() {
        serviceTimePresenter = new GetServiceTimePresenter(this,context);
        // Only a toast hint; start-up continues whether notifications are enabled or not.
        if(!NotificationManagerCompat.from(this).areNotificationsEnabled()){
            ToastUtilNew.show(context,"请去设置内打开该应用的通知权限，以便接收推送消息");

        }

        fm = getSupportFragmentManager();
        transaction = fm.beginTransaction();
        homeFragment = new HomeFragmentNew();
        transaction.replace(R.id.container, homeFragment);
        // The first fragment uses commit. Tab switches below use commitAllowingStateLoss, which
        // does not throw if the activity's state has already been saved.
        transaction.commit();
        tabBar.setTabListener(new OnTabSelectListener() {
            @Override
            public boolean onInterruptSelect(int position) {
                // Every position returns false, so no tab selection is intercepted.
                switch (position){

                    case 0:

                        return false;
                    case 1:
                        return false;
                    case 2:
                        return false;
                    default:
                        return false;
                }
            }

            @Override
            public void onTabSelect(int position) {


                // Each selection builds a new fragment instance and replaces the container, so tab
                // contents are recreated rather than kept. Only the home fragment is also stored
                // in homeFragment.
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                switch (position){
                    case 0:
                        homeFragment = new HomeFragmentNew();
                        transaction.replace(R.id.container,homeFragment);
                        transaction.commitAllowingStateLoss();
                        break;
                    case 1:
                        transaction.replace(R.id.container,new FindFragment());
                        transaction.commitAllowingStateLoss();
                        break;
                    case 2:
                        transaction.replace(R.id.container,new ServiceFragment());
                        transaction.commitAllowingStateLoss();
                        break;
                    case 3:
                        transaction.replace(R.id.container,new MineFragment());
                        transaction.commitAllowingStateLoss();
                        break;
                }
            }
        });
        // Null-checked, so the QR entry is wired only when the tab bar returns a middle view.
        if (tabBar.getMiddleView() != null) {
            tabBar.getMiddleView().setOnClickListener(view -> {
                Intent qrCodeActivity=new Intent(MainActivityNew.this, QrCodeActivity.class);
                MainActivityNew.this.startActivity(qrCodeActivity);
            });
        }
        // Both callbacks make the same call, so the server-time fetch runs once the permission
        // request is answered either way.
        PermissionUtils.permission(permissionList).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {

                serviceTimePresenter.getServiceTime();
            }

            @Override
            public void onDenied() {
                serviceTimePresenter.getServiceTime();
            }
        }).request();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_new;

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and never reaches super; leaving depends on the press-twice
        // handling in exitBy2Click.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ClickUtils.exitBy2Click(); //调用双击退出函数
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void loadDataSuccess(String data, String tag) {

        // The response's "data" member is parsed into a VersionEntity. A JSONException returns
        // early, with no update check.
        if("getAppVersion".equals(tag)) {
            JSONObject jsonObject = null;
            VersionEntity versionEntity = null;
            try {
                jsonObject = new JSONObject(data);
                String strVEntity = jsonObject.getString("data");
                Gson gson = new Gson();
                versionEntity = gson.fromJson(strVEntity, VersionEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            // Versions are compared as integers with the dots removed. For example, local "1.2.3"
            // becomes 123 and server "1.3.0" becomes 130; since 130 > 123, an update is offered.
            String localVersionCode = this.getVersion().replace(".", "");
            if (Integer.parseInt(versionEntity.getVersionNo().replace(".", "")) > Integer.parseInt(localVersionCode)) {

                UpdateEntity updateEntity = new UpdateEntity();
                // The server's force flag decides whether the update can be skipped;
                // setIsIgnorable(false) hides the ignore option in every case.
                boolean isForce = versionEntity.getForceUpdateFlag();
                updateEntity.setHasUpdate(true)
                        .setIsSilent(false)
                        .setIsIgnorable(false)
                        .setDownloadUrl(versionEntity.getUpdateUrl())
                        .setForce(isForce)
                        .setVersionName(versionEntity.getVersionNo())

                        .setUpdateContent(versionEntity.getNote());
                XUpdate.newBuild(context)
                        .promptTopResId(R.mipmap.version_update_top)
                        .promptButtonTextColor(getResources().getColor(R.color.white))
                        .promptThemeColor(getResources().getColor(R.color.color_green))
                        .build()
                        .update(updateEntity);
            }

        }else  if("1002".equals(tag)){

            // The shared Const flag is set before the follow-up version and registration requests
            // are sent.
            Const.getTKeyIsSuccess = true;
            new VersionInfoPresenter(this,context).getAppVersion();

            // The registration id is sent only when App.registrationId is non-empty, together with
            // the user name stored under the preferences key "userName".
            if(!StringUtils.isEmpty(App.registrationId)) {
                LoginPresenter loginPresenter = new LoginPresenter(this, context);
                loginPresenter.updateRid(PreferencesUtils.getString(App.getApplication(), "userName"), App.registrationId);
            }
        }

    }

    /**
     * Errors for every tag are ignored, so a failed "1002" step means no version check and no
     * registration update.
     */
    @Override
    public void loadDataError(String data, String code, String msg, String tag) {

    }

    /**
     * 获取当前本地apk的版本
     */
    public String getVersion() {
        // Returns the installed versionName, or an empty string if looking up the package info
        // throws.
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            String version = info.versionName;
            return version;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
