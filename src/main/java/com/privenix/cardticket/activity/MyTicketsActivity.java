/*
 * Shows the user's tickets as tabs over a view pager, with one tab and one MyTicketsFragment for
 * each page name. The data callbacks from IBaseView take no action here; each fragment receives
 * only its page name.
 */
package com.privenix.cardticket.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.privenix.cardticket.R;
import com.privenix.cardticket.adapter.FragmentAdapter;
import com.privenix.cardticket.base.BaseActivity;
import com.privenix.cardticket.base.IBaseView;
import com.privenix.cardticket.fragment.MyTicketsFragment;
import com.privenix.cardticket.fragment.TicketContentPage;
import com.xuexiang.xui.widget.tabbar.TabSegment;

//我的门票
public class MyTicketsActivity extends BaseActivity implements IBaseView {
    @BindView(R.id.ts_indicator_ticket)
    public TabSegment indicator_ticket;
    @BindView(R.id.view_pager_ticket)
    public ViewPager viewPager;
    private String[] pages = TicketContentPage.getPageNames();

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_tickets;
    }

    @Override
    public void initView() {
        setToolBarTitle("我的门票");
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        final FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // Tabs and fragments are added in the same loop, so tab i and page i always share a name.
        // An empty name array gives no tabs at all.
        for (String s : pages) {
            indicator_ticket.addTab(new TabSegment.Tab(s));
            // Each new fragment is given its page name through setContent before it goes into the
            // adapter.
            adapter.addFragment(new MyTicketsFragment().setContent(s), s);
        }
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0, false);
        // Passing false keeps the tabs built in the loop rather than taking titles from the
        // adapter.
        indicator_ticket.setupWithViewPager(viewPager, false);


        indicator_ticket.setMode(TabSegment.MODE_FIXED);
    }

    @Override
    public void loadDataSuccess(String data, String tag) {

    }

    @Override
    public void loadDataError(String data, String code, String msg, String tag) {

    }
}
