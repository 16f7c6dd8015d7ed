/*
 * Lists consumption records page by page through QueryConsumeOrderLstPresenter. Both onResume and
 * the delayed load-more footer go through loadData, which empties the shown list whenever page 1
 * is requested. Each response tagged "3015" has its records copied into orderList, and a new
 * OrderAdapter in mode 0 is set on the RecyclerView. When no rows have been gathered at all, a
 * toast is shown instead.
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
import com.privenix.cardticket.bean.QueryRcOutputEntity;
import com.privenix.cardticket.bean.RCOrder;
import com.privenix.cardticket.presenter.QueryConsumeOrderLstPresenter;
import com.privenix.cardticket.util.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.xuexiang.xui.adapter.recyclerview.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class OrderConsumeFragment extends BaseFragment implements IBaseView {

    /**
     * The value given to newInstance and stored by setContent.
     */
    int index;
    /**
     * The 1-based page to request. It is reset on resume and in initData and raised by load-more.
     */
    private int up_page_index = 1;
    private RecyclerView recyclerView;
    private SmartRefreshLayout mRefreshLayout;

    private QueryConsumeOrderLstPresenter consumeOrderLstPresenter;
    /**
     * The rows shown on screen. It grows with each page until a page-1 load clears it.
     */
    List<RCOrder> orderList = new ArrayList<>();

    public static OrderConsumeFragment newInstance(int param1){
        OrderConsumeFragment mFragment = new OrderConsumeFragment();
        mFragment.setContent(param1);
        return mFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this fragment starts again from the first page.
        up_page_index = 1;
        loadData(up_page_index);
    }

    /**
     * Stores the argument and returns this, so newInstance can chain the call.
     */
    public OrderConsumeFragment setContent(int param1) {
        this.index = param1;
        return this;
    }

    @Override
    protected void initView(View view) {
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
        // Pull-down refresh is turned off, so only load-more is handled.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                // After a 2000 ms delay the next page is requested, and the footer is closed
                // without waiting for the reply.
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

    private void loadData(int up_page_index) {
        // The presenter is created on first use and reused after that.
        if (consumeOrderLstPresenter == null) {
            consumeOrderLstPresenter = new QueryConsumeOrderLstPresenter(OrderConsumeFragment.this,getActivity());
        }
        consumeOrderLstPresenter.getConsumeOrder(up_page_index);
        // On page 1 the rows are cleared and any attached adapter is refreshed, so rows from an
        // earlier visit are not mixed with the new first page.
        if (up_page_index == 1){
            orderList.clear();
            if (recyclerView.getAdapter() != null) recyclerView.getAdapter().notifyDataSetChanged();
        }

    }

    @Override
    public void loadDataSuccess(String data, String tag) {
        if ("3015".equals(tag)){
            QueryRcOutputEntity queryRcOutputEntity = new Gson().fromJson(data, QueryRcOutputEntity.class);
            List<RCOrder> list_orders = queryRcOutputEntity.getRECORDS();//获取请求到的数据

            //遍历
            int length = list_orders == null ? 0 : list_orders.size();
            // A null RECORDS list counts as zero entries, so nothing is copied.
            for (int i = 0; i < length; i++) {
                // Each record is copied field by field into a new RCOrder instead of adding the
                // parsed object itself.
                RCOrder order = new RCOrder();
                order.setAPPSID(list_orders.get(i).getAPPSID());
                order.setACCOUNT_MONEY(list_orders.get(i).getACCOUNT_MONEY());
                order.setREAL_MONEY(list_orders.get(i).getREAL_MONEY());
                order.setSS_TIMES(list_orders.get(i).getSS_TIMES());
                order.setSUPPLY_DATE(list_orders.get(i).getSUPPLY_DATE());
                order.setSUPPLY_MONEY(list_orders.get(i).getSUPPLY_MONEY());
                order.setTRADE_SERIAL_NO(list_orders.get(i).getTRADE_SERIAL_NO());
                order.setTRADE_SOURCE(list_orders.get(i).getTRADE_SOURCE());
                order.setUID(list_orders.get(i).getUID());
                //添加
                orderList.add(order);
                                }


            // The toast appears only when no rows have been gathered at all. An empty later page
            // still falls through and rebuilds the adapter over the earlier rows.
            if (orderList!=null){
                if (orderList.size() == 0){
                    ToastUtils.show(getActivity(),"没有订单哟");
                    return;
                }
            }
            //创建适配器，并且设置
            OrderAdapter<RCOrder> orderAdapter = new OrderAdapter<RCOrder>(getActivity(),orderList,0);
            // A new adapter in mode 0 over the whole gathered list replaces the old one on each
            // response.
            recyclerView.setAdapter(orderAdapter);





        }
    }

    @Override
    public void loadDataError(String data, String code, String msg, String tag) {}

    @Override
    protected int getLayoutId() {
        // This layout must contain rv_recyclerView and refreshLayout, which initView looks up.
        return R.layout.fragment_order;
    }


}
