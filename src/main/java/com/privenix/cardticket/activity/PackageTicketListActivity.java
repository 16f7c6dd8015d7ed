/*
 * Shows a vertical, paged list of package tickets and collects every page fetched so far in
 * sightsAll. Each resume resets paging and asks the presenter for page 1. Each load-more waits two
 * seconds, advances page, and requests it unless the last page is already known. Replies tagged
 * 816460 are parsed with Gson and appended to the list, and maxPage is narrowed from the size of
 * each reply. A row tap opens PurchasePackageTicket with that entry's id.
 */
package com.privenix.cardticket.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.privenix.cardticket.R;
import com.privenix.cardticket.adapter.PackageTicketListAdapter;
import com.privenix.cardticket.base.BaseActivity;
import com.privenix.cardticket.base.IBaseView;
import com.privenix.cardticket.bean.PackageTicketEntity;
import com.privenix.cardticket.bean.PackageTicketList;
import com.privenix.cardticket.presenter.PackageTicketPresenter;
import com.privenix.cardticket.util.ToastUtilNew;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class PackageTicketListActivity extends BaseActivity implements IBaseView {

    @BindView(R.id.rl_ticket_list)
    RecyclerView recyclerViewTicketList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    PackageTicketListAdapter adapter;
    private PackageTicketPresenter packageTicketPresenter;
    /**
     * The 1-based number of the page last asked for, sent to the presenter as a string.
     */
    private int page = 1;
    /**
     * -1 means the last page is not yet known, 0 means page 1 came back empty, and any positive
     * value is the number of the last page.
     */
    private int maxPage = -1;
    /**
     * Filled across pages and only cleared or appended in place, never replaced, because the
     * adapter is built from it and the click handler reads it by position.
     */
    private List<PackageTicketEntity> sightsAll = new ArrayList<>();

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView() {
        setToolBarTitle(getString(R.string.package_ticket));
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerViewTicketList.setLayoutManager(manager);
        packageTicketPresenter = new PackageTicketPresenter(this, context);
        // Pull-down refresh is off, so the list is reloaded only by onResume.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // page is advanced even when no request follows, so it can run past
                        // maxPage. For example, with maxPage 3 a load at page 3 gives 4 and then
                        // 5, and each shows the no-more-data toast until onResume resets it.
                        page++;
                        if (maxPage == 0 || (maxPage != -1 && page > maxPage))
                            ToastUtilNew.show(context, getString(R.string.no_more_data));
                        else
                            packageTicketPresenter.getPackageTicketList(String.valueOf(page));
                        // The spinner is stopped whether or not a request was sent, so it never
                        // waits on the reply.
                        refreshLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_package_ticket_list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, including coming back from a purchase, so the list
        // always restarts from page 1.
        page = 1;
        maxPage = -1;
        sightsAll.clear();
        // The adapter is told of the cleared list before the new request, so no row points past
        // the end of sightsAll while page 1 loads.
        if (adapter != null) adapter.notifyDataSetChanged();
        // Needs packageTicketPresenter, which initView creates.
        packageTicketPresenter.getPackageTicketList(String.valueOf(page));
    }

    @Override
    public void loadDataSuccess(String data, String tag) {
        // Only a response tagged 816460 is handled. Anything else leaves the list as it is.
        if ("816460".equals(tag)) {
            final PackageTicketList packageTicketList = new Gson().fromJson(data, PackageTicketList.class);
            List<PackageTicketEntity> packageTicketEntities = packageTicketList.getJointTicketList();
            // An empty or missing first page sets maxPage to 0, which blocks every later load-more
            // until the next resume.
            if ((packageTicketEntities == null || packageTicketEntities.size() == 0) && page == 1) {
                maxPage = 0;
                ToastUtilNew.show(context, getString(R.string.no_data));
                return;
            } else if (packageTicketEntities == null || packageTicketEntities.size() == 0) {
                // An empty later page marks the page before it as the last. For example, an empty
                // page 4 gives maxPage 3.
                maxPage = page - 1;
                return;
            }
            // A page is assumed to hold 10 entries, so a short page is the last one. For example,
            // 7 entries on page 2 set maxPage to 2. If the last page is exactly full, the next
            // request comes back empty and the branch above sets maxPage.
            if (packageTicketEntities.size() < 10)
                maxPage = page;
            sightsAll.addAll(packageTicketEntities);
            // The adapter is built once over sightsAll and told of each later page. The click
            // handler looks up entries in sightsAll by position.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                return;
            }
            adapter = new PackageTicketListAdapter(context, sightsAll);
            recyclerViewTicketList.setAdapter(adapter);
            adapter.setOnItemClickListener(new PackageTicketListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(context, PurchasePackageTicket.class);
                    // position indexes sightsAll, which holds every page in order, so rows from
                    // later pages resolve to the right entry.
                    intent.putExtra("id", sightsAll.get(position).getId());
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void loadDataError(String data, String code, String msg, String tag) {

    }
}
