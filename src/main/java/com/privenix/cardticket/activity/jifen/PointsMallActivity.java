/*
 * Queries the card on every resume, reading the card number from preferences under "cardNo", so
 * the points refresh after returning from the records or exchange screens. The reply comes back
 * under tag 3010, and its JF value goes into tvPoints. The presenter is made in initView, which
 * BaseActivity runs during onCreate, so it exists before the first onResume. Taps on the records
 * row and the scenic exchange start their own activities.
 */
package com.privenix.cardticket.activity.jifen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privenix.cardticket.R;
import com.privenix.cardticket.base.BaseActivity;
import com.privenix.cardticket.base.IBaseView;
import com.privenix.cardticket.bean.CardInfoOutputEntity;
import com.privenix.cardticket.presenter.PointsPresenter;
import com.privenix.cardticket.util.PreferencesUtils;
import com.google.gson.Gson;

/**
 * 积分商城: the current points of the virtual card, the points records and the scenic-ticket
 * exchange.
 */
public class PointsMallActivity extends BaseActivity implements IBaseView {
    @BindView(R.id.tv_points)
    TextView tvPoints;
    @BindView(R.id.ll_points_records)
    LinearLayout llPointsRecords;
    @BindView(R.id.view_exchange)
    TextView viewExchange;
    @BindView(R.id.techan_exchange)
    TextView techanExchange;

    private PointsPresenter pointsPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_points_mall;
    }

    @Override
    public void initView() {
        setToolBarTitle("积分商城");
        pointsPresenter = new PointsPresenter<>(this, context);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // 当前积分
        pointsPresenter.getCardInfo(PreferencesUtils.getString(context, "cardNo"), "1", "3500");
    }

    /**
     * One handler serves all three bound views; the id of the third view reaches the default
     * branch.
     */
    @OnClick({R.id.ll_points_records, R.id.view_exchange, R.id.techan_exchange})
    void click(View v) {
        switch (v.getId()) {
            case R.id.ll_points_records:
                startActivity(new Intent(context, PointsRecordsActivity.class));
                break;
            case R.id.view_exchange:
                startActivity(new Intent(context, SearchTicketsActivityJF.class));
                break;
            default:
                // 特产兑换: no screen in the app to open
                break;
        }
    }

    @Override
    public void loadDataSuccess(String data, String tag) {
        if ("3010".equals(tag)) {
            // Gson parses the whole reply, but only JF is read from it.
            tvPoints.setText(new Gson().fromJson(data, CardInfoOutputEntity.class).getJF());
        }
    }

    /**
     * An error leaves whatever points text was shown before.
     */
    @Override
    public void loadDataError(String data, String code, String msg, String tag) {

    }
}
