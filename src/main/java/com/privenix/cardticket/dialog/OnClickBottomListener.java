/*
 * Callback pair a dialog uses to report which of its two bottom buttons was tapped.
 */
package com.privenix.cardticket.dialog;

public interface OnClickBottomListener {

    /**
     * 点击确定按钮事件
     */
    void onPositiveClick();

    /**
     * 点击取消按钮事件
     */
    void onNegativeClick();
}
