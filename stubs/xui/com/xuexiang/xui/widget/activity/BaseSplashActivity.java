// Stand-in for XUI's BaseSplashActivity: shows a full-screen image and calls onSplashFinished after a delay.
package com.xuexiang.xui.widget.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseSplashActivity extends AppCompatActivity {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ImageView mSplashView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateActivity();
    }

    protected void initSplashView(int drawableRes) {
        mSplashView = new ImageView(this);
        mSplashView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mSplashView.setImageResource(drawableRes);
        setContentView(mSplashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * @param enableAlphaAnim the image fades in over the splash duration
     */
    protected void startSplash(boolean enableAlphaAnim) {
        if (enableAlphaAnim && mSplashView != null) {
            AlphaAnimation animation = new AlphaAnimation(0.2f, 1.0f);
            animation.setDuration(getSplashDurationMillis());
            mSplashView.startAnimation(animation);
        }
        mHandler.postDelayed(this::onSplashFinished, getSplashDurationMillis());
    }

    protected long getSplashDurationMillis() {
        return 2000;
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    protected abstract void onCreateActivity();

    protected abstract void onSplashFinished();
}
