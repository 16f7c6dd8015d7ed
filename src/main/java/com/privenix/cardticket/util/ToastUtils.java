package com.privenix.cardticket.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
	/**
	 * One Toast is reused. A new message replaces the one on screen instead of queuing behind it.
	 */
	private static Toast mToast;

	private ToastUtils() {
		throw new AssertionError();
	}

	/**
	 * 显示Toast Text
	 *
	 * @param context
	 * @param id
	 *            - 字符串资源
	 */
	public static void show(Context context, int id) {
		// Resource ids show short by default, while plain text shows long.
		show(context, context.getResources().getText(id), Toast.LENGTH_SHORT);
	}

	/**
	 * 显示Toast text
	 *
	 * @param context
	 * @param id
	 *            - 字符串资源
	 * @param duration
	 *            - 消失时间
	 */
	public static void show(Context context, int id, int duration) {
		show(context, context.getResources().getText(id), duration);
	}

	/**
	 * 显示Toast text
	 *
	 * @param context
	 * @param text
	 *            - 显示的文字
	 */
	public static void show(Context context, CharSequence text) {
		show(context, text, Toast.LENGTH_LONG);
	}

	/**
	 * 显示Toast text
	 *
	 * @param context
	 * @param text
	 *            - 显示的文字
	 * @param duration
	 *            - 消失时间
	 */
	public static void show(Context context, CharSequence text, int duration) {
		// 避免重复创建Toast，提高用户体验。
		if (mToast == null) {
			// The application context of the first call is kept inside the reused Toast for all
			// later messages, so no activity is held.
			mToast = Toast.makeText(context.getApplicationContext(), text, duration);
		} else {
			mToast.setText(text);
			mToast.setDuration(duration);
		}
		mToast.show();
	}

	/**
	 * 取消Toast
	 */
	public static void cancelToast() {
		// mToast stays set after cancel, so the next show reuses it.
		if (mToast != null) {
			mToast.cancel();
		}
	}

	/**
	 * 显示Toast text
	 *
	 * @param context
	 * @param resId
	 * @param args
	 */
	public static void show(Context context, int resId, Object... args) {
		// args must match the placeholders in the string, or String.format throws
		// IllegalFormatException.
		show(context, String.format(context.getResources().getString(resId),
				args), Toast.LENGTH_SHORT);
	}

	/**
	 * 显示Toast text
	 *
	 * @param context
	 * @param message
	 * @param args
	 */
	public static void show(Context context, String message, Object... args) {
		show(context, String.format(message, args), Toast.LENGTH_SHORT);
	}

	/**
	 * 显示Toast text
	 *
	 * @param context
	 * @param resId
	 * @param duration
	 * @param args
	 */
	public static void show(Context context, int resId, int duration,
			Object... args) {
		show(context, String.format(context.getResources().getString(resId),
				args), duration);
	}

	/**
	 * 显示Toast text
	 *
	 * @param context
	 * @param message
	 * @param duration
	 * @param args
	 */
	public static void show(Context context, String message, int duration,
			Object... args) {
		show(context, String.format(message, args), duration);
	}
}
