/*
 * Lists scenic spots page by page, filters them by a typed keyword and opens
 * BuyTicketDetailActivityNew for a tapped item. onResume resets to page 1 and fetches the full
 * list. Every keystroke in the search box clears the adapter and runs a keyword search, and
 * load-more fetches the next page only while the box is empty. Results arrive in loadDataSuccess,
 * which appends them to sightsAll and rebuilds the adapter over that list.
 */
package com.privenix.cardticket.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privenix.cardticket.R;
import com.privenix.cardticket.adapter.SearchTicketsAdapterNew;
import com.privenix.cardticket.base.BaseActivity;
import com.privenix.cardticket.base.IBaseView;
import com.privenix.cardticket.bean.GetSightOutputEntityNew;
import com.privenix.cardticket.bean.SightsNew;
import com.privenix.cardticket.presenter.ScenicInfoPresenter;
import com.privenix.cardticket.util.LogUtil;
import com.privenix.cardticket.util.ToastUtilNew;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class SearchTicketsActivity extends BaseActivity implements IBaseView {
    @BindView(R.id.rv_recyclerView_buy_ticket_search)
    RecyclerView recyclerView_buy_ticket_search;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    SearchTicketsAdapterNew adapter;
    private ScenicInfoPresenter scenicInfoPresenter;
    EditText et_search;
    @BindView(R.id.ll_iv_clear)
    LinearLayout ll_iv_clear;
    @BindView(R.id.im_back)
    ImageView imBack;
    /**
     * page starts at 1 and is reset to 1 by onResume and by every search-text change; only
     * load-more increases it.
     */
    int page = 1; //第几页数据
    /**
     * Every response that carries items is appended here; onResume is the only place in this class
     * that empties it directly.
     */
    private List<SightsNew> sightsAll = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_ticket;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView() {
        setToolBarTitle(getString(R.string.ticket));
        // et_search is looked up by hand rather than bound, so it must be assigned before the
        // watcher below is attached.
        et_search = findViewById(R.id.et_search);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_buy_ticket_search.setLayoutManager(linearLayoutManager);
        scenicInfoPresenter = new ScenicInfoPresenter(this, context);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear control is shown only while the box has text; an empty box hides it
                // with GONE, while the clear click itself uses INVISIBLE.
                if (charSequence.length() == 0) {
                    ll_iv_clear.setVisibility(View.GONE);
                } else {
                    ll_iv_clear.setVisibility(View.VISIBLE);
                }
                // adapter is null until the first successful response builds it.
                if (adapter != null) {
                    adapter.clear();
                }
                // Runs on every text change, including the one caused by the clear button. The
                // first argument is always empty. A new search starts again at page 1.
                page = 1;
                scenicInfoPresenter.getScenicView("", et_search.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Pull-to-refresh is off; the only gesture is pull-up load-more, and a fresh list comes
        // from onResume.
        mRefreshLayout.setEnableRefresh(false);

        //上拉加载
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                // Waits 2000 ms and then increments page before asking, so the first load-more
                // requests page 2. A search has only its one page of matches, so only the full list
                // loads more. finishLoadMore() is called right after the request is issued, not
                // when its response arrives.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (et_search.getText().length() == 0) {
                            page++;
                            scenicInfoPresenter.getScenicSpotList(page);
                        }
                        refreshLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, e.g. back from the detail page: page 1 is fetched
        // again into an emptied list, so earlier pages are dropped rather than duplicated. It
        // relies on initView having created scenicInfoPresenter.
        page = 1;
        sightsAll.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
        scenicInfoPresenter.getScenicSpotList(page);
    }

    @OnClick({R.id.im_back, R.id.ll_iv_clear})
    void click(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.ll_iv_clear:
                LogUtil.d("clear====");
                // Setting empty text fires onTextChanged, which hides the clear control with GONE
                // and runs a search with an empty keyword; the INVISIBLE on the next line then
                // replaces GONE.
                et_search.setText("");
                ll_iv_clear.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void loadDataSuccess(String data, String tag) {
        // Only responses with this tag are handled; any other tag is ignored, as are all errors.
        if ("813526".equals(tag)) {
            GetSightOutputEntityNew gsoen = new Gson().fromJson(data, GetSightOutputEntityNew.class);
            // A zero count shows a no-data toast and leaves sightsAll and the current adapter as
            // they were.
            if (gsoen.getCount() == 0) {
                ToastUtilNew.show(context, getString(R.string.no_data));
                return;
            }
            List<SightsNew> sights = gsoen.getList();
            sightsAll.addAll(sights);
            // A new adapter is built on each response over the whole accumulated list, e.g. after
            // pages 1 and 2 of ten items each it is given twenty items.
            adapter = new SearchTicketsAdapterNew(context, sightsAll);
            recyclerView_buy_ticket_search.setAdapter(adapter);

            //点击监听
            adapter.setOnItemClickListener(new SearchTicketsAdapterNew.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    //进入购票详情页
                    Intent intent = new Intent();
                    intent.setClass(context, BuyTicketDetailActivityNew.class);
                    // position indexes sightsAll, the list the adapter shows.
                    intent.putExtra("info", sightsAll.get(position));
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void loadDataError(String data, String code, String msg, String tag) {

    }
}
