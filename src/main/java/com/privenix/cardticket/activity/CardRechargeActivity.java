/*
 * Builds a three-column grid of six fixed yuan amounts with the first one selected. A tap moves
 * the single selection, and the recharge button asks the presenter for an order. Replies come back
 * through loadDataSuccess by tag, and each step starts the next. The order reply starts payment,
 * and a successful payment sends the order number to be reported. That reply asks for the credit
 * to the card, and the credit reply closes the screen. orderNo carries the order from the first
 * reply to the later two.
 */
package com.privenix.cardticket.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privenix.cardticket.R;
import com.privenix.cardticket.adapter.RechargeMoneyAdapter;
import com.privenix.cardticket.base.BaseActivity;
import com.privenix.cardticket.base.BaseRecycleAdapter;
import com.privenix.cardticket.base.IBaseView;
import com.privenix.cardticket.bean.Money;
import com.privenix.cardticket.bean.RechargeOutputEntity;
import com.privenix.cardticket.pay.CallBackNull;
import com.privenix.cardticket.presenter.RechargePresenter;
import com.privenix.cardticket.util.PayTool;
import com.privenix.cardticket.util.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Recharges the virtual card in the "cardNo" extra: an amount picked in yuan is ordered in fen
 * (4005), paid through PayTool, reported paid (4011) and credited to the card (3007).
 */
public class CardRechargeActivity extends BaseActivity implements IBaseView {

    private final List<Money> moneyList = new ArrayList<>();
    private RechargeMoneyAdapter moneyAdapter;
    private RechargePresenter rechargePresenter;
    private String cardNo;
    /**
     * Order number from the latest order reply; it stays empty until then and is reused by both
     * later steps.
     */
    private String orderNo = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_recharge;
    }

    @Override
    public void initView() {
        setToolBarTitle("充值");
        cardNo = getIntent().getStringExtra("cardNo");
        ((TextView) findViewById(R.id.tv_v_card_no)).setText(String.format(getString(R.string.v_card_no), cardNo));
        for (String yuan : new String[]{"10", "20", "50", "100", "200", "500"}) {
            // Type 1 marks the selected amount, and only the first entry added, "10", starts with
            // it.
            moneyList.add(new Money(yuan, moneyList.isEmpty() ? 1 : 0));
        }
        RecyclerView recyclerView = findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        moneyAdapter = new RechargeMoneyAdapter(moneyList);
        recyclerView.setAdapter(moneyAdapter);
        moneyAdapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Rewrites every entry so exactly one stays at type 1; the button handler relies
                // on this to send a single request.
                for (int i = 0; i < moneyList.size(); i++) {
                    moneyList.get(i).setType(i == position ? 1 : 0);
                }
                moneyAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(View v, int position) {
            }
        });
        findViewById(R.id.btn_recharge).setOnClickListener(v -> {
            for (Money money : moneyList) {
                if (money.getType() == 1) {
                    // Yuan to fen: "50" becomes 5000. rechargePresenter is read at click time, and
                    // by then initData has set it, because BaseActivity calls initView before
                    // initData.
                    rechargePresenter.rechargeWX(cardNo, String.valueOf(Integer.parseInt(money.getRechargeMoney()) * 100));
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        rechargePresenter = new RechargePresenter(this, context);
    }

    @Override
    public void loadDataSuccess(String data, String tag) {
        if ("4005".equals(tag)) {
            RechargeOutputEntity order = new Gson().fromJson(data, RechargeOutputEntity.class);
            orderNo = order.getORDERNO();
            // The result arrives on one of the two callbacks: only success moves on to reporting,
            // and a failure just shows a toast.
            PayTool.Pay(this, "4", new CallBackNull() {
                @Override
                public void run() {
                    ToastUtils.show(context, getString(R.string.pay_success));
                    rechargePresenter.sendResultWX(orderNo);
                }
            }, new CallBackNull() {
                @Override
                public void run() {
                    ToastUtils.show(context, getString(R.string.pay_fail));
                }
            }, null, order.getPAYURL());
        } else if ("4011".equals(tag)) {
            rechargePresenter.sendResultToVirtualCard(orderNo);
        } else if ("3007".equals(tag)) {
            ToastUtils.show(context, getString(R.string.recharge_success));
            finish();
        }
    }

    @Override
    public void loadDataError(String data, String code, String msg, String tag) {
        if ("3007".equals(tag)) {
            ToastUtils.show(context, getString(R.string.recharge_fail1));
        }
    }
}
