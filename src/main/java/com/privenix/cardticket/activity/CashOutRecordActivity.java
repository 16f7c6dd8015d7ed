/*
 * Lists the withdrawal records of one card, page by page. initView sets up the list and adapter,
 * wires pull-to-refresh and load-more on the SmartRefreshLayout, and asks CashOutPresenter for
 * page 1. Refresh resets page to 1 and load-more increments it, each before its request.
 * loadDataSuccess reads that same page field to decide whether the parsed records replace the list
 * or extend it, and empty results are reported by toast instead.
 */
package com.privenix.cardticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.privenix.cardticket.R;
import com.privenix.cardticket.adapter.CashoutRecordAdapter;
import com.privenix.cardticket.base.BaseActivity;
import com.privenix.cardticket.base.IBaseView;
import com.privenix.cardticket.bean.BackOrder;
import com.privenix.cardticket.presenter.CashOutPresenter;
import com.privenix.cardticket.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xuexiang.xui.adapter.recyclerview.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CashOutRecordActivity extends BaseActivity implements IBaseView {


    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private CashoutRecordAdapter cashoutRecordAdapter;

    private String cardNo;

    private CashOutPresenter cashOutPresenter;

    /**
     * Page number, starting at 1, shared by the request code and loadDataSuccess; it must still
     * hold the requested page when the response arrives.
     */
    private int page = 1;

    /**
     * Backs the adapter at first and is replaced by the records of each first page.
     */
    private List<BackOrder> list = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_cash_out_record;
    }

    @Override
    public void initView() {
        setToolBarTitle(getString(R.string.cash_out_record));
        Intent intent = getIntent();
        if (intent !=null) {
            cardNo = intent.getStringExtra("cardNo");
        }

        cashOutPresenter = new CashOutPresenter(this,context);

        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(context,LinearLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        cashoutRecordAdapter = new CashoutRecordAdapter(list);
        recyclerView.setAdapter(cashoutRecordAdapter);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The request goes out 2000 ms after the gesture, and finishRefresh then stops the
                // indicator at once, without waiting for the response.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        // Without a card number, either gesture only stops its indicator.
                        if (!TextUtils.isEmpty(cardNo)) {
                                cashOutPresenter.refundOrder(cardNo,"","",String.valueOf(page),"-1");
                        }
                        refreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page moves on before the request, so loadDataSuccess treats the
                        // response as a page to append.
                        page++;
                        if (!TextUtils.isEmpty(cardNo)) {
                                cashOutPresenter.refundOrder(cardNo,"","",String.valueOf(page),"-1");
                        }
                        refreshLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });
        // The first load runs with page at its starting value of 1, so its result replaces the
        // list.
        cashOutPresenter.refundOrder(cardNo,"","",String.valueOf(page),"-1");
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void loadDataSuccess(String data, String tag) {
        try {
            JSONObject jsonObject = new JSONObject(data);

            // A total count of "0" shows the server's RETMSG. Otherwise a page count of "0" shows
            // the no-more-data toast and leaves the list as it is.
            if ("0".equals(jsonObject.getString("ORDERAllCOUNT"))) {
                ToastUtils.show(context,jsonObject.getString("RETMSG"));
            }else {
                if ("0".equals(jsonObject.getString("ORDERCOUNT"))) {
                    ToastUtils.show(context,getString(R.string.no_more_data));
                }else {
                    ArrayList<BackOrder> subList = new Gson().fromJson(jsonObject.getString("BACKORDERS"),
                            new TypeToken<ArrayList<BackOrder>>() {}.getType());
                    // first page replaces the list, later pages append
                    if (page == 1) {
                        list = subList;
                        cashoutRecordAdapter.addData(list,true);
                    }else {
                        cashoutRecordAdapter.addData(subList,false);
                    }
                }

            }
        } catch (JSONException e) {
            // A missing key or malformed body is only logged, and the list keeps what it had.
            e.printStackTrace();
        }

    }

    @Override
    public void loadDataError(String data, String code, String msg, String tag) {

    }
}
