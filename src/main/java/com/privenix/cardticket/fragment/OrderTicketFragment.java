/*
 * Lists ticket purchase orders page by page through QueryTicketsOrderLstPresenter and leaves out
 * orders whose state is "0". onResume and the delayed load-more footer call loadData, which clears
 * the rows when page 1 is requested. Replies tagged "7041" append rows to orderList, and a "7040"
 * reply starts a reload from page 1. The adapter is created once, and later pages only notify it
 * of the change.
 */
package com.privenix.cardticket.fragment;

import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privenix.cardticket.R;
import com.privenix.cardticket.adapter.OrderAdapter;
import com.privenix.cardticket.base.BaseFragment;
import com.privenix.cardticket.base.IBaseView;
import com.privenix.cardticket.bean.QueryTicketOrderOutputEntity;
import com.privenix.cardticket.bean.TicketOrder;
import com.privenix.cardticket.presenter.QueryTicketsOrderLstPresenter;
import com.privenix.cardticket.util.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.xuexiang.xui.adapter.recyclerview.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class OrderTicketFragment extends BaseFragment implements IBaseView {

    private int up_page_index = 1;
    private IBaseView iBaseView;
    private RecyclerView recyclerView;
    private SmartRefreshLayout mRefreshLayout;

    private QueryTicketsOrderLstPresenter ticketsOrderLstPresenter;

    /**
     * This list is shared with the adapter once the adapter exists, so every change to it must be
     * followed by notifyDataSetChanged.
     */
    private List<TicketOrder> orderList = new ArrayList<>();


    @Override
    protected void initView(View view) {
        iBaseView = OrderTicketFragment.this;
        recyclerView = view.findViewById(R.id.rv_recyclerView);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void initData(View view) {
        up_page_index = 1;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(view.getContext(), LinearLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Pull-down refresh is off, so only load-more extends the list.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                // After 2000 ms the next page is requested, and the footer is closed without
                // waiting for the reply.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        up_page_index++;
                        loadData(up_page_index);
                        refreshLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts from page 1, and loadData clears the old rows.
        up_page_index = 1;
        loadData(up_page_index);
    }

    public void loadData(int up_page_index) {
        // The presenter is created on first use and reused for later pages.
        if (ticketsOrderLstPresenter == null) {
            ticketsOrderLstPresenter = new QueryTicketsOrderLstPresenter(OrderTicketFragment.this, getActivity());
        }
        ticketsOrderLstPresenter.getTicketOrder(up_page_index);
        // Clearing on page 1 and notifying the adapter that is kept lets one adapter serve every
        // visit.
        if (up_page_index == 1) {
            orderList.clear();
            if (recyclerView.getAdapter() != null) recyclerView.getAdapter().notifyDataSetChanged();
        }

    }

    @Override
    public void loadDataSuccess(String data, String tag) {
        if ("7041".equals(tag)) {
            QueryTicketOrderOutputEntity queryTicketOrderOutputEntity = new Gson().fromJson(data, QueryTicketOrderOutputEntity.class);
            List<TicketOrder> list_orders = queryTicketOrderOutputEntity.getORDER();//获取请求到的数据
            //遍历
            int length = list_orders == null ? 0 : list_orders.size();
            // A null ORDER list counts as zero entries, so nothing is added.
            for (int i = 0; i < length; i++) {
                TicketOrder order = new TicketOrder();
                // Orders in state "0" are dropped, so a page whose orders are all in that state
                // adds no rows.
                if (!"0".equals(list_orders.get(i).getORDERSTATE())) {
                    order.setENDTIME(list_orders.get(i).getENDTIME());
                    order.setFINISHTIME(list_orders.get(i).getFINISHTIME());
                    order.setORDERMONEY(list_orders.get(i).getORDERMONEY());
                    order.setORDERNO(list_orders.get(i).getORDERNO());
                    order.setORDERSTATE(list_orders.get(i).getORDERSTATE());
                    order.setORDERTIME(list_orders.get(i).getORDERTIME());
                    order.setPAYTIME(list_orders.get(i).getPAYTIME());
                    order.setPAYTYPE(list_orders.get(i).getPAYTYPE());
                    order.setSTARTTIME(list_orders.get(i).getSTARTTIME());
                    order.setIMAGEURL(list_orders.get(i).getIMAGEURL());
                    //添加
                    orderList.add(order);
                }

            }

            // The toast appears only when no rows have been gathered. For example, a first page
            // containing only state-"0" orders shows it.
            if (orderList != null) {
                if (orderList.size() == 0) {
                    ToastUtils.show(getActivity(),"没有订单哟");
                    return;
                }
            }
            // The adapter is built once over orderList and told of each later page.
            if (recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
                return;
            }
            //创建适配器，并且设置
            OrderAdapter<TicketOrder> orderAdapter = new OrderAdapter<TicketOrder>(getActivity(), orderList, 2);
            recyclerView.setAdapter(orderAdapter);
            orderAdapter.setOnItemClickListener(new OrderAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    String ORDERSTATE = orderList.get(position).getORDERSTATE();
                    String orderNo = orderList.get(position).getORDERNO();
                    if ("0".equals(ORDERSTATE)) {
                    } else if ("1".equals(ORDERSTATE)) {
                    }
                }
            });

        } else if ("7040".equals(tag)) {
            // A "7040" reply restarts the list: page 1 is requested and the old rows are cleared.
            up_page_index = 1;
            loadData(up_page_index);
        }
    }

    @Override
    public void loadDataError(String data, String code, String msg, String tag) {}

    @Override
    protected int getLayoutId() {
        // This uses the same layout as the other order tabs, with rv_recyclerView and
        // refreshLayout.
        return R.layout.fragment_order;
    }


}
