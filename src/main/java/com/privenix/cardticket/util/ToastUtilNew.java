/*
 * Shows a message through EToast when the app's notification permission reads as off, or through
 * the shared ToastUtils toast otherwise. Each makeText or static show call builds an instance
 * whose constructor makes that choice and displays the message at once. The instance methods show
 * and cancel act only on mToast, dispatching by its runtime type.
 */
package com.privenix.cardticket.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 自定义Toast 实现在关闭通知的情况下能正常弹出
 */
@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class ToastUtilNew {
	/**
	 * These values equal Toast.LENGTH_SHORT and Toast.LENGTH_LONG, so a duration passed to
	 * ToastUtils keeps its meaning.
	 */
	public static final int LENGTH_SHORT = 0;
	public static final int LENGTH_LONG = 1;
	private Object mToast;
	/**
	 * Shared across instances: -1 not yet checked, 0 notifications enabled, 1 disabled. The String
	 * constructor rechecks on every call; the resource-id constructor reuses any cached answer.
	 */
	private static int checkNotification = -1;
	private final static String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";
	private final static String CHECK_OP_NO_THROW = "checkOpNoThrow";

	@RequiresApi(api = Build.VERSION_CODES.KITKAT)
	private ToastUtilNew(Context context, String msg, int duration) {
		try {
			checkNotification = isNotificationEnabled(context)
					? 0 : 1;
			if (checkNotification == 1) {
				Log.e("0000","11111111");
				EToast.makeText(context, msg, duration);
			} else {
				Log.e("0000","0000000");
				ToastUtils.show(context,msg,duration);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@RequiresApi(api = Build.VERSION_CODES.KITKAT)
	private ToastUtilNew(Context context, int msg, int duration) {
		try {
			if (checkNotification == -1) {
				checkNotification = isNotificationEnabled(context)
						? 0 : 1;
			}
			if (checkNotification == 1) {
				EToast.makeText(context, msg, duration);
			} else {
				ToastUtils.show(context, msg, duration);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static ToastUtilNew makeText(Context context, String msg,
										int duration) {
		return new ToastUtilNew(context, msg, duration);
	}

	@RequiresApi(api = Build.VERSION_CODES.KITKAT)
	public static ToastUtilNew makeText(Context context, int msg, int duration) {
		return new ToastUtilNew(context, msg, duration);
	}

	public void show() {
		if (mToast instanceof EToast) {
			((EToast) mToast).show();
		} else if(mToast instanceof Toast){
			((Toast) mToast).show();
		}
	}

	public static void show(Context context, String msg){
		ToastUtilNew.makeText(context,msg, LENGTH_LONG);
	}

	public static void show(Context context,int msg){
		ToastUtilNew.makeText(context,msg, LENGTH_LONG);
	}

	public static void show(Context context, String msg, int duration){
		ToastUtilNew.makeText(context,msg, duration);
	}

	public static void show(Context context,int msg, int duration){
		ToastUtilNew.makeText(context,msg, duration);
	}


	public void cancel() {
		if(mToast instanceof EToast){
			((EToast) mToast).cancel();
		}else if(mToast instanceof Toast){
			((Toast) mToast).cancel();
		}
	}


	/**
	 * 判断通知权限是否打开
	 * @param context
	 * @return
	 */
	@RequiresApi(api = Build.VERSION_CODES.KITKAT)
	static boolean isNotificationEnabled(Context context) {

		AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
		ApplicationInfo appInfo = context.getApplicationInfo();
		String pkg = context.getApplicationContext().getPackageName();
		int uid = appInfo.uid;
		Class appOpsClass;

		try {
			// Reads the hidden AppOpsManager field OP_POST_NOTIFICATION and calls
			// checkOpNoThrow(op, uid, package) by reflection; a result of 0 is
			// AppOpsManager.MODE_ALLOWED.
			appOpsClass = Class.forName(AppOpsManager.class.getName());
			Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE,
					String.class);
			Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);

			// The field is static, so the argument to get is ignored.
			int value = (Integer) opPostNotificationValue.get(Integer.class);
			return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only after a reflection failure, which counts as enabled and so routes messages
		// to ToastUtils.
		return true;
	}

}
