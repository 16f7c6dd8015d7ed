/*
 * Requests a set of Android runtime permissions through AndPermission as soon as it is
 * constructed, and reports the outcome to an IPermissionListener. A grant calls success. A denial
 * shows a non-cancelable dialog listing the denied permissions. Its settings button opens the
 * app's permission settings and asks again for the same permissions on return, and its cancel
 * button calls failure. That loop can repeat until the user grants or cancels.
 */
package com.privenix.cardticket.permission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.privenix.cardticket.R;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Setting;

import java.util.List;

public class RequestPermission {
    private IPermissionListener listener;
    private String[] strings;

    /**
     * The request starts inside the constructor, so the listener and permissions are stored first
     * for use by later callbacks.
     */
    public RequestPermission(Context context, String[] strings, IPermissionListener listener) {
        this.listener = listener;
        this.strings = strings;
        requestPermission(context, strings);
    }
    public void requestPermission(final Context context, final String[] strings) {
        AndPermission.with(context)
                .runtime()
                .permission(strings)
                .rationale(new RuntimeRationale(context,listener))
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        listener.getPermissionSuccess();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // Rechecks the whole array, not just the denied list, and reports success
                        // if every permission is now held.
                        if (AndPermission.hasPermissions(context, strings)) {
                            listener.getPermissionSuccess();
                        } else {
                            showSettingDialog(context, permissions);
                        }
                    }
                })
                .start();
    }

    public void showSettingDialog(Context context, List<String> permissions) {
        String message = context.getString(R.string.message_permission_always_failed,
                TextUtils.join("\n", Permission.transformText(context, permissions)));

        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(R.string.title_dialog)
                .setMessage(message)
                .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setPermission(context);

                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling ends the loop and reports failure to the listener.
                        listener.getPermissionFailure();
                    }
                })
                .show();
    }

    private void setPermission(Context context) {
        AndPermission.with(context)
                .runtime()
                .setting()
                .onComeback(new Setting.Action() {
                    @Override
                    public void onAction() {
                        // Uses the stored field, so the second request covers the same permissions
                        // as the first.
                        requestPermission(context,strings);
                    }
                })
                .start();
    }
}
