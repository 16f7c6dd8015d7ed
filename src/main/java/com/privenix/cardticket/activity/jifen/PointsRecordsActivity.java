/*
 * Shows the points records one page at a time. initView creates the presenter and requests page 1,
 * and each load-more gesture increments the page and requests the next one. loadDataSuccess and
 * loadDataError both read the shared page counter. It decides whether a response replaces the
 * accumulated list or extends it, and whether a failure rolls the counter back.
 */
package com.privenix.cardticket.activity.jifen;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.privenix.cardticket.R;
import com.privenix.cardticket.adapter.PointsRecordsAdapter;
import com.privenix.cardticket.base.BaseActivity;
import com.privenix.cardticket.base.IBaseView;
import com.privenix.cardticket.bean.PointsEntity;
import com.privenix.cardticket.bean.PointsRecordsEntity;
import com.privenix.cardticket.presenter.PointsPresenter;
import com.privenix.cardticket.util.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分记录
 */
public class PointsRecordsActivity extends BaseActivity implements IBaseView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private PointsPresenter pointsPresenter;
    /**
     * Starts at 1 and is raised before each load-more request, so it always holds the page most
     * recently asked for.
     */
    private int page = 1;
    private PointsRecordsAdapter pointsRecordsAdapter;
    /**
     * This is the only record list. The adapter is built on it and later refreshed with it.
     */
    private List<PointsRecordsEntity> list =new ArrayList<>();



    @Override
    public int getLayoutId() {
        return R.layout.activity_points_records;
    }

    @Override
    public void initView() {
        setToolBarTitle(getString(R.string.points_records));

        // Pull-to-refresh is off, so only the page 1 request from initView ever clears the list.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                pointsPresenter.getPointsRecords(page);
            }
        });

        pointsPresenter = new PointsPresenter<>(this,context);
        // This is the initial page 1 request, and its response arrives in loadDataSuccess.
        pointsPresenter.getPointsRecords(page);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        
    }

    @Override
    public void loadDataSuccess(String data, String tag) {
        // The tag is not checked, so every success response is parsed as a records page.
        PointsEntity pointsEntity = new Gson().fromJson(data,PointsEntity.class);
        List<PointsRecordsEntity> recordsEntities = pointsEntity.getRECORDS();

        // On page 1 the list is cleared, so the response replaces old rows. Later pages instead
        // end the load-more footer, and an empty result shows a "no more data" toast rather than
        // "no data".
        if (1 == page){
            list.clear();

            if(recordsEntities == null || recordsEntities.size() ==0){
                ToastUtils.show(context,getString(R.string.no_data));
            }

        }else {
            smartRefreshLayout.finishLoadMore();
            if(recordsEntities == null || recordsEntities.size() ==0){
                ToastUtils.show(context,getString(R.string.no_more_data));
            }
        }

        if (recordsEntities != null) {
            list.addAll(recordsEntities);
        }
        // The adapter is built once and given the whole accumulated list on each later page. For
        // example, after page 3 it shows pages 1 to 3.
        if (pointsRecordsAdapter != null) {
            pointsRecordsAdapter.refresh(list);
            return;
        }
        pointsRecordsAdapter =new PointsRecordsAdapter(list,PointsRecordsActivity.this);
        recyclerView.setAdapter(pointsRecordsAdapter);

    }

    @Override
    public void loadDataError(String data, String code, String msg, String tag) {
        // A later page that failed stops the footer and is asked for again by the next load-more.
        if (page > 1) {
            smartRefreshLayout.finishLoadMore();
            page--;
        }
    }
}
