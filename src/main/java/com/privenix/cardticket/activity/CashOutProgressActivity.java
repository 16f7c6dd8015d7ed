/*
 * Shows the progress of one withdrawal. The amount and order number come from the launching
 * intent. The amount is displayed in yuan at once, and the order number is used to ask
 * CashOutPresenter for the refund detail. The detail response is parsed into OrderInfo entries and
 * handed to the list adapter, which replaces its contents.
 */
package com.privenix.cardticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.privenix.cardticket.R;
import com.privenix.cardticket.adapter.CashoutDetailAdapter;
import com.privenix.cardticket.base.BaseActivity;
import com.privenix.cardticket.base.IBaseView;
import com.privenix.cardticket.bean.OrderInfo;
import com.privenix.cardticket.presenter.CashOutPresenter;
import com.privenix.cardticket.util.MathUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xuexiang.xui.adapter.recyclerview.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CashOutProgressActivity extends BaseActivity implements IBaseView {


    @BindView(R.id.tv_cash_out_money)
    TextView tv_cash_out_money;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;


    private CashOutPresenter cashOutPresenter;

    private CashoutDetailAdapter cashoutDetailAdapter;

    /**
     * Starts empty and is handed to the adapter during setup; each detail response replaces this
     * reference with the newly parsed list.
     */
    private List<OrderInfo> orderInfoList = new ArrayList<>();

    private String orderNo;


    @Override
    public int getLayoutId() {
        return R.layout.activity_cash_out_progress;
    }

    @Override
    public void initView() {
        setToolBarTitle(getString(R.string.cash_out));
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(context,LinearLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        cashoutDetailAdapter = new CashoutDetailAdapter(orderInfoList);
        recyclerView.setAdapter(cashoutDetailAdapter);
        cashOutPresenter = new CashOutPresenter(this,context);

        Intent intent = getIntent();
        if (intent != null) {
            // Each extra is checked for null or empty before use, so a missing amount leaves the
            // text as laid out and a missing order number sends no request.
            if (!TextUtils.isEmpty(intent.getStringExtra("money"))) {
                String money = intent.getStringExtra("money");
                // The amount arrives in fen and is divided by 100 to two places, so "1250" appears
                // as 12.50 after the currency sign.
                tv_cash_out_money.setText("￥ " + MathUtil.divideDoubleToString(money,"100",2));
            }
            if (!TextUtils.isEmpty(intent.getStringExtra("orderNo"))) {
                orderNo = intent.getStringExtra("orderNo");
                cashOutPresenter.refundDetail(orderNo);
            }


        }

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void loadDataSuccess(String data, String tag) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // A response without BACKORDERSTATE throws here, and the catch leaves the list
            // unchanged.
            jsonObject.getString("BACKORDERSTATE");
            orderInfoList = new Gson().fromJson(jsonObject.getString("ORDERINFOS"),new TypeToken<ArrayList<OrderInfo>>() {}.getType());
            // Passing true has the adapter replace its contents, as in the first-page case of
            // CashOutRecordActivity.
            cashoutDetailAdapter.addData(orderInfoList,true);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void loadDataError(String data, String code, String msg, String tag) {

    }
}
