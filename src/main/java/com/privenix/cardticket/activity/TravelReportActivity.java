/*
 * Lists a fixed set of five travel note entries in a two-column grid and opens the tapped one in
 * WebViewActivity. The entries are built in code rather than loaded, so the refresh layout's
 * pull-to-refresh and load-more are switched off. A tap passes an empty title and the item's
 * getUrl() value as the extras WebViewActivity reads.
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

/**
 * 自驾游
 */
public class TravelReportActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private DrivingAdapter drivingAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_driving;
    }

    @Override
    public void initView() {
        setToolBarTitle(getString(R.string.travel_report));
        recyclerView.setLayoutManager(new GridLayoutManager(context,2));
        // Both gestures are off because there is no source to reload or page through; the list
        // never changes after setup.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        // Each Notice takes two address strings, an empty string, a text and 0, in that
        // constructor order.
        List<Notice> list=new ArrayList<>();
        list.add(new Notice("http://notes.example/app/appImg/0D0DDA7277CAC6A877BE7E1D0EEFE92A.jpg?254896","","金饶山,一定要天晴的时候去","http://notes.example/app/html/travelNotesJrh.html",0));
        list.add(new Notice("http://notes.example/app/appImg/1E10DCB6D1BFCDB7DA67F6923E3658B2.jpg?254896","","玉华洞之旅","http://notes.example/app/html/travelNotesYhd.html",0));
        list.add(new Notice("http://notes.example/app/appImg/9CD05279021C2C017D632CA8FDFA671B.jpg?254896","","自驾去三省结合部,武夷山脉最南端的四A级风景区“梁野山”","http://notes.example/app/html/travelNotesLys.html",0));
        list.add(new Notice("http://notes.example/app/appImg/3786B792E40A947350C6B42D646690C4.jpg?254896","","懒人旅行,一个女人的太姥周末","http://notes.example/app/html/travelNotesTms.html",0));
        list.add(new Notice("http://notes.example/app/appImg/4F954FB677D07DB148C1A6CC763FA477.jpg?254896","","南靖云水谣土楼、田螺坑土楼、龙岩永定土楼","http://notes.example/app/html/travelNotesYdtl.html",0));

        drivingAdapter=new DrivingAdapter(list,context);
        recyclerView.setAdapter(drivingAdapter);
        drivingAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<Notice>() {
            @Override
            public void onItemClick(View itemView, Notice item, int position) {
                Intent intent=new Intent(context,WebViewActivity.class);
                // An empty title leaves the web page's toolbar title blank, since WebViewActivity
                // sets exactly this extra as its title.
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
