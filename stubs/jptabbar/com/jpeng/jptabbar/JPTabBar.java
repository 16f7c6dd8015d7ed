// Stand-in for JPTabBar: a bottom tab bar built from its activity's @Titles/@SeleIcons/@NorIcons arrays, with an optional middle view.
package com.jpeng.jptabbar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jpeng.jptabbar.anno.NorIcons;
import com.jpeng.jptabbar.anno.SeleIcons;
import com.jpeng.jptabbar.anno.Titles;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class JPTabBar extends LinearLayout {

    private static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";
    /**
     * The tab colours are fixed here, and the stub reads no colour attribute from attrs, unlike
     * JPTabBar, whose TabNormalColor and TabSelectColor attributes set these colours.
     */
    private static final int SELECTED_COLOR = 0xFF2EB872;
    private static final int NORMAL_COLOR = 0xFF999999;
    private final View mMiddleView;
    private final List<ImageView> mIcons = new ArrayList<>();
    private final List<TextView> mTitles = new ArrayList<>();
    private int[] mSelectIcons;
    private int[] mNormalIcons;
    private OnTabSelectListener mListener;

    public JPTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int middleLayout = attrs == null ? 0 : attrs.getAttributeResourceValue(RES_AUTO, "TabMiddleView", 0);
        mMiddleView = middleLayout == 0 ? null : LayoutInflater.from(context).inflate(middleLayout, this, false);
    }

    public void setTabListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public View getMiddleView() {
        return mMiddleView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!mTitles.isEmpty()) {
            return;
        }
        Context owner = getContext();
        while (!(owner instanceof Activity) && owner instanceof ContextWrapper) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        int[] titles = new int[0];
        for (Field field : owner.getClass().getDeclaredFields()) {
            try {
                if (field.isAnnotationPresent(Titles.class)) {
                    titles = read(field, owner);
                } else if (field.isAnnotationPresent(SeleIcons.class)) {
                    mSelectIcons = read(field, owner);
                } else if (field.isAnnotationPresent(NorIcons.class)) {
                    mNormalIcons = read(field, owner);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        for (int i = 0; i < titles.length; i++) {
            if (mMiddleView != null && i == titles.length / 2) {
                addView(mMiddleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            final int index = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 8, 0, 8);
            ImageView icon = new ImageView(getContext());
            TextView title = new TextView(getContext());
            title.setText(titles[i]);
            title.setTextSize(12);
            title.setGravity(Gravity.CENTER);
            int size = (int) (24 * getResources().getDisplayMetrics().density);
            tab.addView(icon, new LayoutParams(size, size));
            tab.addView(title);
            tab.setOnClickListener(v -> onTabClick(index));
            mIcons.add(icon);
            mTitles.add(title);
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        selectTab(0);
    }

    private static int[] read(Field field, Object owner) throws IllegalAccessException {
        field.setAccessible(true);
        return (int[]) field.get(owner);
    }

    private void onTabClick(int index) {
        if (mListener != null && mListener.onInterruptSelect(index)) {
            return;
        }
        selectTab(index);
        if (mListener != null) {
            mListener.onTabSelect(index);
        }
    }

    private void selectTab(int index) {
        for (int i = 0; i < mTitles.size(); i++) {
            int[] icons = i == index ? mSelectIcons : mNormalIcons;
            if (icons != null && i < icons.length) {
                mIcons.get(i).setImageResource(icons[i]);
            }
            mTitles.get(i).setTextColor(i == index ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }
}
