/*
 * Builds the rationale dialog from the refused permissions, turned into readable names one per
 * line, and hands the user's choice back to the permission library through the RequestExecutor it
 * was given.
 */
package com.privenix.cardticket.permission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.privenix.cardticket.R;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

/**
 * Tells the user, before asking again, which permissions were refused. Continue asks again;
 * cancel gives the request up, which reaches RequestPermission's denial handling.
 */
public class RuntimeRationale implements Rationale<List<String>> {
    /**
     * The listener hears of the outcome through RequestPermission's own callbacks.
     */
    public RuntimeRationale(Context context, IPermissionListener listener) {
    }

    /**
     * The context comes from the library at call time; the constructor's arguments are not kept.
     */
    @Override
    public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
        // Permission.transformText maps the permission strings to display names, which are joined
        // with newlines into the message's placeholder.
        String message = context.getString(R.string.message_permission_rationale,
                TextUtils.join("\n", Permission.transformText(context, permissions)));

        // Because setCancelable(false) stops back or an outside tap from closing it, the request
        // always ends through one of the two buttons.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(R.string.title_dialog)
                .setMessage(message)
                .setPositiveButton(R.string.resume, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        executor.execute();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        executor.cancel();
                    }
                })
                .show();
    }
}
