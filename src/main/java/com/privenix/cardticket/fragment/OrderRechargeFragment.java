/*
 * Lists recharge orders, and when an order is tapped it starts payment or passes the order to the
 * virtual card, depending on its state. The "3006" reply fills the list. The "4009" reply hands
 * the returned pay URL to PayTool. The "4011" reply forwards the order to the virtual card. The
 * "3007" reply reloads page 1 with a success toast. orderNo and rechargePresenter are set by a tap
 * and then used by every later step in that chain.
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
import com.privenix.cardticket.bean.PayOrder;
import com.privenix.cardticket.bean.PayWeiXinOutputEntity;
import com.privenix.cardticket.bean.QueryRechargeOrderOutputEntity;
import com.privenix.cardticket.pay.CallBackNull;
import com.privenix.cardticket.presenter.QueryRechargeOrderListPresenter;
import com.privenix.cardticket.presenter.RechargePresenter;
import com.privenix.cardticket.util.PayTool;
import com.privenix.cardticket.util.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.xuexiang.xui.adapter.recyclerview.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Recharge orders with payment and card follow-up steps. Responses are told apart by their tag.
 */
public class OrderRechargeFragment extends BaseFragment implements IBaseView {

    /**
     * This fragment as an IBaseView, set in initData and given to RechargePresenter so that its
     * replies arrive in loadDataSuccess here.
     */
    private IBaseView iBaseView;
    private int up_page_index = 1;
    /**
     * The order number of the last tapped row. The payment-success callback and the "4011" step
     * both read it, so a new tap before they run changes which order they act on.
     */
    private String orderNo = "";

    private RecyclerView recyclerView;
    private SmartRefreshLayout mRefreshLayout;

    private QueryRechargeOrderListPresenter rechargeOrderListPresenter;
    /**
     * Created on each tap. The "4009" and "4011" branches call it, so they depend on a tap having
     * happened first.
     */
    private RechargePresenter rechargePresenter;

    /**
     * The rows shown on screen. They are cleared by a page-1 load and extended by later pages.
     */
    private List<PayOrder> orderList = new ArrayList<>();

    @Override
    protected void initView(View view) {
        recyclerView = view.findViewById(R.id.rv_recyclerView);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void initData(View view) {
        iBaseView = OrderRechargeFragment.this;
        up_page_index = 1;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(view.getContext(), LinearLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Pull-down refresh is off, so only the delayed load-more footer asks for more pages.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                // After 2000 ms the page number is raised and requested, and the footer is closed
                // at once.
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
        // A new list presenter is built on every call, unlike the tabs that create one and reuse
        // it.
        rechargeOrderListPresenter = new QueryRechargeOrderListPresenter(OrderRechargeFragment.this,getActivity());
        rechargeOrderListPresenter.getRechargeOrder(up_page_index);
        // On page 1 the old rows are cleared and any attached adapter is notified before the new
        // page arrives.
        if (up_page_index == 1){
            orderList.clear();
            if (recyclerView.getAdapter() != null) recyclerView.getAdapter().notifyDataSetChanged();
        }

    }

    @Override
    public void loadDataSuccess(String data, String tag) {
        if ("3006".equals(tag)){
            QueryRechargeOrderOutputEntity queryRechargeOrderOutputEntity = new Gson().fromJson(data,QueryRechargeOrderOutputEntity.class);
            List<PayOrder> list_orders = queryRechargeOrderOutputEntity.getORDER();//获取请求到的数据
            //遍历
            int length = Integer.parseInt(queryRechargeOrderOutputEntity.getORDERCOUNT());
            for (int i = 0; i < length; i++) {
                    // Only the card number, amount, state, time and order number are copied into
                    // each new PayOrder.
                    PayOrder order = new PayOrder();
                    order.setCARDNO(list_orders.get(i).getCARDNO());
                    order.setORDERMONEY(list_orders.get(i).getORDERMONEY());
                    order.setORDERSTATE(list_orders.get(i).getORDERSTATE());
                    order.setORDERTIME(list_orders.get(i).getORDERTIME());
                    order.setORDERNO(list_orders.get(i).getORDERNO());
                    //添加
                    orderList.add(order);
            }


            // The toast appears only when no rows have been gathered. An empty later page still
            // rebuilds the adapter over the earlier rows.
            if (orderList!=null){
                if (orderList.size() == 0){
                    ToastUtils.show(getActivity(),"没有订单哟");
                    return;
                }
            }
            //创建适配器，并且设置
            OrderAdapter<PayOrder> orderAdapter = new OrderAdapter<PayOrder>(getActivity(),orderList,1);
            recyclerView.setAdapter(orderAdapter);
            // Tapping an order in state "0" starts payment through goPayWX. State "1" sends the
            // order to the virtual card. Any other state does nothing.
            orderAdapter.setOnItemClickListener(new OrderAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    String ORDERSTATE = orderList.get(position).getORDERSTATE();
                    orderNo = orderList.get(position).getORDERNO();
                    rechargePresenter = new RechargePresenter(iBaseView,getActivity());
                    if ("0".equals(ORDERSTATE)){
                        //支付
                        rechargePresenter.goPayWX(orderNo);
                    }else if ("1".equals(ORDERSTATE)){
                        rechargePresenter.sendResultToVirtualCard(orderNo);
                    }
                }
            });



        }else if("4009".equals(tag)){
            // PayTool.Pay receives "4", a success callback, a cancel-or-failure callback, a null
            // argument and the PAYURL from this reply.
            PayWeiXinOutputEntity payWeiXinOutputEntity = new Gson().fromJson(data,PayWeiXinOutputEntity.class);
            PayTool.Pay(getActivity(), "4", new CallBackNull() {
                @Override
                public void run() {
                    // On success the stored orderNo is reported back through sendResultWX.
                    ToastUtils.show(getContext(),getString(R.string.pay_success));
                    rechargePresenter.sendResultWX(orderNo);
                }
            }, new CallBackNull() {
                @Override
                public void run() {
                    //支付取消或者失败
                    ToastUtils.show(getContext(),getString(R.string.pay_fail));
                    // Reloading from page 1 redraws the list with each order's current state.
                    up_page_index = 1;
                    loadData(up_page_index);
                }
            }, null,payWeiXinOutputEntity.getPAYURL());
        }else if("4011".equals(tag)){
            //虚拟卡传递数据
            rechargePresenter.sendResultToVirtualCard(orderNo);
        }else if("3007".equals(tag)){
            // After a "3007" success the list restarts at page 1, so the paid order shows its new
            // state.
            up_page_index = 1;
            loadData(up_page_index);
            ToastUtils.show(getActivity(),getString(R.string.recharge_success));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this fragment shows page 1 again.
        up_page_index = 1;
        loadData(up_page_index);
    }

    @Override
    public void loadDataError(String data, String code, String msg, String tag) {
        // Failure is matched on the tag. The list is reloaded so the shown states stay current.
        if ("3007".equals(tag)){
            up_page_index = 1;
            loadData(up_page_index);
            ToastUtils.show(getActivity(),getString(R.string.recharge_fail1));
        }
    }

    @Override
    protected int getLayoutId() {
        // This uses the same layout as the other order tabs, with rv_recyclerView and
        // refreshLayout.
        return R.layout.fragment_order;
    }

}
