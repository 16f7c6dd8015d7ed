// Stand-in for XUI's CountDownButtonHelper: disables a button and counts seconds down on the main looper.
package com.xuexiang.xui.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class CountDownButtonHelper {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final TextView mButton;
    private final int mCountDownTime;
    private int mLeft;
    private OnCountDownListener mListener;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mLeft--;
            if (mLeft > 0) {
                if (mListener != null) {
                    mListener.onCountDown(mLeft);
                }
                mHandler.postDelayed(this, 1000);
            } else {
                mButton.setEnabled(true);
                if (mListener != null) {
                    mListener.onFinished();
                }
            }
        }
    };

    public CountDownButtonHelper(TextView button, int countDownTime) {
        mButton = button;
        mCountDownTime = countDownTime;
    }

    public CountDownButtonHelper setOnCountDownListener(OnCountDownListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Reports the full count at once, then one second less every second, then onFinished.
     */
    public void start() {
        mHandler.removeCallbacks(mTick);
        mButton.setEnabled(false);
        mLeft = mCountDownTime;
        if (mListener != null) {
            mListener.onCountDown(mLeft);
        }
        mHandler.postDelayed(mTick, 1000);
    }

    public void cancel() {
        mHandler.removeCallbacks(mTick);
        mButton.setEnabled(true);
    }

    public interface OnCountDownListener {
        void onCountDown(int time);

        void onFinished();
    }
}
