/*
 * Shows the user's orders in three swipeable tabs, one fragment per tab. Tabs and fragments are
 * added in the same order from the page names. The pager and the tab segment are then linked so
 * that swiping and tapping stay in step.
 */
package com.privenix.cardticket.activity;

import android.os.Build;
import android.os.Bundle;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.privenix.cardticket.R;
import com.privenix.cardticket.adapter.FragmentAdapter;
import com.privenix.cardticket.base.BaseActivity;
import com.privenix.cardticket.base.BaseFragment;
import com.privenix.cardticket.fragment.OrderConsumeFragment;
import com.privenix.cardticket.fragment.OrderContentPage;
import com.privenix.cardticket.fragment.OrderRechargeFragment;
import com.privenix.cardticket.fragment.OrderTicketFragment;
import com.privenix.cardticket.util.LogUtil;
import com.xuexiang.xui.widget.tabbar.TabSegment;

import java.util.ArrayList;
import java.util.List;

//我的订单
public class MyOrdersActivity extends BaseActivity {
    @BindView(R.id.ts_indicator)
    public TabSegment ts_indicator;
    @BindView(R.id.vp_view_pager)
    public ViewPager view_pager;
    /**
     * Needs at least three names, since initData reads indexes 0 to 2.
     */
    String[] pages = OrderContentPage.getPageNames();
    List<BaseFragment> list = new ArrayList<>();
    List<String> nameList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_orders;
    }

    @Override
    public void initView() {
        setToolBarTitle("我的订单");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // With this behaviour only the visible fragment reaches the resumed state and the others
        // stop at started, so loading done in onResume runs only for the tab on screen.
        final FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // Each tab is added right before its fragment, so tab index i and pager page i carry the
        // same page name.
        ts_indicator.addTab(new TabSegment.Tab(pages[0]));
        adapter.addFragment(new OrderConsumeFragment(), pages[0]);
        ts_indicator.addTab(new TabSegment.Tab(pages[1]));
        adapter.addFragment(new OrderRechargeFragment(), pages[1]);
        ts_indicator.addTab(new TabSegment.Tab(pages[2]));
        adapter.addFragment(new OrderTicketFragment(), pages[2]);

        view_pager.setAdapter(adapter);
        // Passing false jumps to the first page without a scroll animation.
        view_pager.setCurrentItem(0, false);
        // Passing false keeps the tabs added above instead of building them from the adapter's
        // titles.
        ts_indicator.setupWithViewPager(view_pager, false);
        // Fixed mode spreads the three tabs across the full width instead of letting them scroll.
        ts_indicator.setMode(TabSegment.MODE_FIXED);
        ts_indicator.addOnTabSelectedListener(new TabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int i) {

            }

            @Override
            public void onTabUnselected(int i) {

            }

            @Override
            public void onTabReselected(int i) {

            }

            @Override
            public void onDoubleTap(int i) {

            }
        });
    }

    private void initNoViewPagerTabSegment() {
        for (String s : pages) {
            ts_indicator.addTab(new TabSegment.Tab(s));
        }
        final FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        ts_indicator.setMode(TabSegment.MODE_FIXED);
        ts_indicator.setOnTabClickListener(new TabSegment.OnTabClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public void onTabClick(int index) {
                LogUtil.e("====index>>" + index);
                if (index == 0)
                    adapter.addFragment(new OrderConsumeFragment(), pages[0]);
                if (index == 1)
                    adapter.addFragment(new OrderRechargeFragment(), pages[1]);
                if (index == 2)
                    adapter.addFragment(new OrderTicketFragment(), pages[2]);
                adapter.notifyDataSetChanged();

            }
        });
        ts_indicator.notifyDataChanged();
        ts_indicator.selectTab(0);

        ts_indicator.addOnTabSelectedListener(new TabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                if (ts_indicator != null) {
                    ts_indicator.hideSignCountView(index);
                }
            }

            @Override
            public void onTabUnselected(int index) {

            }

            @Override
            public void onTabReselected(int index) {
                if (ts_indicator != null) {
                    ts_indicator.hideSignCountView(index);
                }
            }

            @Override
            public void onDoubleTap(int index) {

            }

        });
    }

}
