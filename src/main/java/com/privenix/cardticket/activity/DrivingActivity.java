/*
 * Shows a fixed two-column grid of route entries and opens the tapped one in WebViewActivity. The
 * entries are built in initView, each with a title, a page address and an image resource, and
 * DrivingAdapter renders them. Nothing is loaded from the server, so refresh and load-more are
 * turned off.
 */
package com.privenix.cardticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.privenix.cardticket.R;
import com.privenix.cardticket.adapter.DrivingAdapter;
import com.privenix.cardticket.base.BaseActivity;
import com.privenix.cardticket.bean.Notice;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DrivingActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private DrivingAdapter drivingAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_driving;
    }

    @Override
    public void initView() {
        setToolBarTitle(getString(R.string.driving_home));
        recyclerView.setLayoutManager(new GridLayoutManager(context,2));
        // The list is static, so both gestures of the refresh layout are disabled.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);

        // The order here is the order in the grid: two per row, filled left to right, so the six
        // entries make three rows.
        List<Notice> noticeList = new ArrayList<>();
        noticeList.add(new Notice("","","福鼎太姥山线路介绍","http://cardticket.example/app/html/selfDriveTms.html",R.mipmap.zijia1));
        noticeList.add(new Notice("","","将乐玉华洞线路介绍","http://cardticket.example/app/html/selfDriveYhd.html",R.mipmap.zijia2));
        noticeList.add(new Notice("","","建宁金饶山线路介绍","http://cardticket.example/app/html/selfDriveJrh.html",R.mipmap.zijia3));
        noticeList.add(new Notice("","","武平梁野山线路介绍","http://cardticket.example/app/html/selfDriveLys.html",R.mipmap.zijia4));
        noticeList.add(new Notice("","","永定土楼-客家民俗园线路介绍","http://cardticket.example/app/html/selfDriveYdtl.html",R.mipmap.zijia5));
        noticeList.add(new Notice("","","猴屿洞天岩线路介绍","http://cardticket.example/app/html/selfDriveHy.html",R.mipmap.zijia6));

        drivingAdapter = new DrivingAdapter(noticeList,context);
        recyclerView.setAdapter(drivingAdapter);
        drivingAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<Notice>() {
            @Override
            public void onItemClick(View itemView, Notice item, int position) {
                Intent intent = new Intent(context,WebViewActivity.class);
                // WebViewActivity gets an empty title and the entry's address; the entry's own
                // title is not passed on.
                intent.putExtra("webViewTitle","");
                intent.putExtra("webViewUrl",item.getUrl());
                startActivity(intent);
            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
