// Stand-in for XUtil's PermissionUtils: runtime permission request with a granted/denied callback.
package com.xuexiang.xutil.system;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;

import com.xuexiang.xutil.XUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PermissionUtils {

    private static PermissionUtils sPending;
    private final List<String> mPermissions = new ArrayList<>();
    private final List<String> mDenied = new ArrayList<>();
    private SimpleCallback mCallback;

    private PermissionUtils(String... permissions) {
        Context context = XUtil.getContext();
        List<String> requested = new ArrayList<>();
        try {
            String[] declared = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (declared != null) {
                requested.addAll(Arrays.asList(declared));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Permissions the manifest does not request can never be granted: they are dropped.
        for (String permission : permissions) {
            if (requested.contains(permission) && !mPermissions.contains(permission)) {
                mPermissions.add(permission);
            }
        }
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public PermissionUtils callback(SimpleCallback callback) {
        mCallback = callback;
        return this;
    }

    public void request() {
        Context context = XUtil.getContext();
        mDenied.clear();
        for (String permission : mPermissions) {
            if (context.checkPermission(permission, Process.myPid(), Process.myUid())
                    != PackageManager.PERMISSION_GRANTED) {
                mDenied.add(permission);
            }
        }
        if (mDenied.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            report(mDenied.isEmpty());
            return;
        }
        sPending = this;
        context.startActivity(new Intent(context, PermissionActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private void report(boolean granted) {
        if (mCallback == null) {
            return;
        }
        if (granted) {
            mCallback.onGranted();
        } else {
            mCallback.onDenied();
        }
    }

    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }

    /**
     * Transparent screen that asks the user for the pending request's permissions and reports the answer.
     */
    public static class PermissionActivity extends Activity {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(android.R.style.Theme_Translucent_NoTitleBar);
            super.onCreate(savedInstanceState);
            if (sPending == null) {
                finish();
                return;
            }
            requestPermissions(sPending.mDenied.toArray(new String[0]), 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            PermissionUtils request = sPending;
            sPending = null;
            finish();
            if (request == null) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            request.report(granted);
        }
    }
}
