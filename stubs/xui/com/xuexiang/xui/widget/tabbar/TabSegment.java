// Stand-in for XUI's TabSegment: a horizontal strip of tab texts, optionally linked to a ViewPager.
package com.xuexiang.xui.widget.tabbar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * As a plain LinearLayout, this stub cuts off tabs that do not fit instead of scrolling them,
 * unlike XUI's TabSegment, which scrolls horizontally when not in MODE_FIXED.
 */
public class TabSegment extends LinearLayout {

    public static final int MODE_FIXED = 1;

    private static final int COLOR_NORMAL = 0xFF666666;
    private static final int COLOR_SELECTED = 0xFF2BB673;

    private final List<Tab> mTabs = new ArrayList<>();
    private final List<OnTabSelectedListener> mSelectedListeners = new ArrayList<>();
    private OnTabClickListener mOnTabClickListener;
    private ViewPager mViewPager;
    private boolean mFixed;
    private int mSelected = -1;
    private int mLastClicked = -1;
    private long mLastClickTime;

    public TabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * The tab shows once notifyDataChanged (or setupWithViewPager) lays the strip out.
     */
    public TabSegment addTab(Tab tab) {
        mTabs.add(tab);
        return this;
    }

    /**
     * MODE_FIXED shares the width equally among the tabs; otherwise each tab is as wide as its text.
     */
    public void setMode(int mode) {
        mFixed = mode == MODE_FIXED;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setLayoutParams(tabLayoutParams());
        }
    }

    /**
     * Clicking a tab turns the pager to that page and turning the pager selects the tab.
     *
     * @param useAdapterTitle the tabs are replaced by the adapter's page titles
     */
    public void setupWithViewPager(ViewPager viewPager, boolean useAdapterTitle) {
        mViewPager = viewPager;
        // The adapter is read only once here, so later changes to its pages do not rebuild the
        // tabs until notifyDataChanged is called; XUI's two-argument call instead watches the
        // adapter and refreshes the tabs itself.
        PagerAdapter adapter = viewPager.getAdapter();
        if (useAdapterTitle && adapter != null) {
            mTabs.clear();
            for (int i = 0; i < adapter.getCount(); i++) {
                mTabs.add(new Tab(adapter.getPageTitle(i)));
            }
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position != mSelected) {
                    selectTab(position);
                }
            }
        });
        notifyDataChanged();
        selectTab(viewPager.getCurrentItem());
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        mSelectedListeners.add(listener);
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        mOnTabClickListener = listener;
    }

    /**
     * Lays the strip out again from the added tabs.
     */
    public void notifyDataChanged() {
        removeAllViews();
        for (int i = 0; i < mTabs.size(); i++) {
            final int index = i;
            TextView view = new TextView(getContext());
            view.setText(mTabs.get(i).mText);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            int padding = Math.round(12 * getResources().getDisplayMetrics().density);
            view.setPadding(padding, padding, padding, padding);
            view.setTextColor(i == mSelected ? COLOR_SELECTED : COLOR_NORMAL);
            view.setOnClickListener(v -> onTabClicked(index));
            addView(view, tabLayoutParams());
        }
        if (mSelected >= mTabs.size()) {
            mSelected = -1;
        }
    }

    /**
     * Marks the tab, turns a linked pager to it and tells the listeners.
     */
    public void selectTab(int index) {
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        int previous = mSelected;
        mSelected = index;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == index ? COLOR_SELECTED : COLOR_NORMAL);
        }
        if (mViewPager != null && mViewPager.getCurrentItem() != index) {
            mViewPager.setCurrentItem(index);
        }
        for (OnTabSelectedListener listener : new ArrayList<>(mSelectedListeners)) {
            if (previous == index) {
                listener.onTabReselected(index);
            } else {
                if (previous >= 0) {
                    listener.onTabUnselected(previous);
                }
                listener.onTabSelected(index);
            }
        }
    }

    /**
     * Tabs here carry no sign count, so there is none to hide.
     */
    public void hideSignCountView(int index) {
    }

    private void onTabClicked(int index) {
        long now = System.currentTimeMillis();
        boolean doubleTap = index == mLastClicked && now - mLastClickTime < ViewConfiguration.getDoubleTapTimeout();
        mLastClicked = index;
        mLastClickTime = now;
        if (mOnTabClickListener != null) {
            mOnTabClickListener.onTabClick(index);
        }
        selectTab(index);
        if (doubleTap) {
            for (OnTabSelectedListener listener : new ArrayList<>(mSelectedListeners)) {
                listener.onDoubleTap(index);
            }
        }
    }

    private LayoutParams tabLayoutParams() {
        return mFixed
                ? new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1)
                : new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public static class Tab {
        private final CharSequence mText;

        public Tab(CharSequence text) {
            mText = text;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int index);

        void onTabUnselected(int index);

        void onTabReselected(int index);

        void onDoubleTap(int index);
    }

    public interface OnTabClickListener {
        void onTabClick(int index);
    }
}
