// Stand-in for XUpdate's UpdateManager: the update prompt; downloads the new apk and hands it to the installer.
package com.xuexiang.xupdate;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.io.File;

public class UpdateManager {

    private static final int NO_NEW_VERSION = 2004;
    private static final int DOWNLOAD_FAILED = 4000;
    private static final int INSTALL_FAILED = 5000;

    private final Context mContext;
    private final int mTopResId;
    private final int mButtonTextColor;
    private final int mThemeColor;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private UpdateManager(Builder builder) {
        mContext = builder.mContext;
        mTopResId = builder.mTopResId;
        mButtonTextColor = builder.mButtonTextColor;
        mThemeColor = builder.mThemeColor;
    }

    /**
     * Prompts for the new version; reports 2004 when there is none.
     */
    public void update(UpdateEntity entity) {
        if (!entity.isHasUpdate()) {
            XUpdate.get().onFailure(new UpdateError(NO_NEW_VERSION, "没有新版本"));
            return;
        }
        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (mTopResId != 0) {
            ImageView top = new ImageView(mContext);
            top.setImageResource(mTopResId);
            top.setAdjustViewBounds(true);
            root.addView(top, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        TextView title = text("是否升级到" + entity.getVersionName() + "版本？", 16, Color.BLACK);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        root.addView(title);
        root.addView(text(entity.getUpdateContent(), 14, 0xFF666666));
        Button upgrade = new Button(mContext);
        upgrade.setText("升级");
        upgrade.setTextColor(mButtonTextColor);
        GradientDrawable background = new GradientDrawable();
        background.setColor(mThemeColor);
        background.setCornerRadius(12);
        upgrade.setBackground(background);
        upgrade.setOnClickListener(v -> download(entity, dialog, upgrade));
        root.addView(upgrade);
        if (!entity.isForce()) {
            root.addView(textButton("取消", v -> {
                IUpdateHttpService service = XUpdate.get().httpService();
                if (service != null && !upgrade.isEnabled()) {
                    service.cancelDownload(entity.getDownloadUrl());
                }
                dialog.dismiss();
            }));
        }
        root.setPadding(0, 0, 0, 24);
        dialog.setContentView(root);
        dialog.setCancelable(!entity.isForce());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    private TextView text(String value, int sp, int color) {
        TextView view = new TextView(mContext);
        view.setText(value);
        view.setTextSize(sp);
        view.setTextColor(color);
        view.setPadding(32, 16, 32, 16);
        return view;
    }

    private TextView textButton(String value, View.OnClickListener listener) {
        TextView view = text(value, 14, 0xFF999999);
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(listener);
        return view;
    }

    /**
     * Downloads the apk into the cache dir through the app's http service, showing progress on the button.
     */
    private void download(UpdateEntity entity, Dialog dialog, Button button) {
        // There is no download service or notification here, unlike XUpdate, which downloads in a
        // background service and can show progress in the notification bar; in this stub, progress
        // shows only on the upgrade button.
        IUpdateHttpService service = XUpdate.get().httpService();
        if (service == null) {
            XUpdate.get().onFailure(new UpdateError(DOWNLOAD_FAILED, "未设置网络请求服务"));
            return;
        }
        String url = entity.getDownloadUrl();
        String fileName = Uri.parse(url).getLastPathSegment();
        if (fileName == null || fileName.isEmpty()) {
            fileName = "update.apk";
        }
        button.setEnabled(false);
        service.download(url, mContext.getCacheDir().getAbsolutePath(), fileName,
                new IUpdateHttpService.DownloadCallback() {
                    @Override
                    public void onStart() {
                        onProgress(0, 0);
                    }

                    @Override
                    public void onProgress(float progress, long total) {
                        mMainHandler.post(() -> {
                            button.setText("下载中 " + Math.round(progress * 100) + "%");
                        });
                    }

                    @Override
                    public void onSuccess(File file) {
                        mMainHandler.post(() -> {
                            dialog.dismiss();
                            install(file);
                        });
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mMainHandler.post(() -> {
                            button.setEnabled(true);
                            button.setText("升级");
                            XUpdate.get().onFailure(new UpdateError(DOWNLOAD_FAILED, String.valueOf(throwable.getMessage())));
                        });
                    }
                });
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            mContext.startActivity(intent);
        } catch (RuntimeException e) {
            XUpdate.get().onFailure(new UpdateError(INSTALL_FAILED, String.valueOf(e.getMessage())));
        }
    }

    public static class Builder {

        private final Context mContext;
        private int mTopResId;
        private int mButtonTextColor = Color.WHITE;
        private int mThemeColor = 0xFF2EB872;

        Builder(Context context) {
            mContext = context;
        }

        public Builder promptTopResId(int topResId) {
            mTopResId = topResId;
            return this;
        }

        public Builder promptButtonTextColor(int color) {
            mButtonTextColor = color;
            return this;
        }

        public Builder promptThemeColor(int color) {
            mThemeColor = color;
            return this;
        }

        public UpdateManager build() {
            return new UpdateManager(this);
        }
    }
}
