// Stand-in for XUI's SimpleImageBanner: shows the items' images (Glide) with their titles, one after another.
package com.xuexiang.xui.widget.banner.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Here a single image view is swapped in place, so items cannot be swiped and no indicator is
 * drawn. The library's banner pages through its items in a ViewPager with indicator dots.
 */
public class SimpleImageBanner extends FrameLayout {

    private static final long SCROLL_PERIOD_MILLIS = 5000;

    private final ImageView mImageView;
    private final TextView mTitleView;
    private final List<BannerItem> mItems = new ArrayList<>();
    private int mCurrent;

    private final Runnable mScroll = new Runnable() {
        @Override
        public void run() {
            show((mCurrent + 1) % mItems.size());
            postDelayed(this, SCROLL_PERIOD_MILLIS);
        }
    };

    public SimpleImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTitleView = new TextView(context);
        mTitleView.setTextColor(Color.WHITE);
        mTitleView.setBackgroundColor(0x66000000);
        int padding = Math.round(8 * getResources().getDisplayMetrics().density);
        mTitleView.setPadding(padding, padding / 2, padding, padding / 2);
        addView(mTitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /**
     * Shows the first item at once.
     */
    public SimpleImageBanner setSource(List<BannerItem> list) {
        mItems.clear();
        mItems.addAll(list);
        if (!mItems.isEmpty()) {
            show(0);
        }
        return this;
    }

    /**
     * Moves on to the next item every few seconds, back to the first after the last.
     */
    public void startScroll() {
        removeCallbacks(mScroll);
        if (mItems.size() > 1) {
            postDelayed(mScroll, SCROLL_PERIOD_MILLIS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mScroll);
        super.onDetachedFromWindow();
    }

    private void show(int position) {
        mCurrent = position;
        BannerItem item = mItems.get(position);
        Glide.with(this).load(item.imgUrl).into(mImageView);
        mTitleView.setText(item.title);
    }
}
