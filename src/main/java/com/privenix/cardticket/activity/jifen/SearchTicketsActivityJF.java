/*
 * Drives a searchable sight list. initView sends an unfiltered request, and the text watcher sends
 * another with the typed text after every edit. loadDataSuccess installs a fresh adapter for each
 * handled response. The adapter field is shared between the watcher, which empties the old results
 * before each request, and the response handler, which replaces the adapter. The clear button
 * empties the field, and that in turn fires the watcher.
 */
package com.privenix.cardticket.activity.jifen;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privenix.cardticket.R;
import com.privenix.cardticket.activity.BuyTicketDetailActivity;
import com.privenix.cardticket.adapter.SearchTicketsAdapter;
import com.privenix.cardticket.base.BaseActivity;
import com.privenix.cardticket.base.IBaseView;
import com.privenix.cardticket.bean.GetSightOutputEntity;
import com.privenix.cardticket.bean.Sights;
import com.privenix.cardticket.presenter.ScenicInfoPresenter;
import com.privenix.cardticket.util.LogUtil;
import com.privenix.cardticket.util.ToastUtilNew;
import com.google.gson.Gson;

import java.util.List;

/**
 * Ticket search screen. Lists sights from ScenicInfoPresenter, requests again on every text
 * change, and opens BuyTicketDetailActivity when an item is tapped.
 */
public class SearchTicketsActivityJF extends BaseActivity implements IBaseView {

    /**
     * Unlike the views below, this field is looked up with findViewById in initView, so it stays
     * null until initView has run.
     */
    EditText et_search;
    SearchTicketsAdapter adapter;
    private ScenicInfoPresenter scenicInfoPresenter;

    @BindView(R.id.ll_iv_clear)
    LinearLayout ll_iv_clear;
    @BindView(R.id.rv_recyclerView_buy_ticket_search)
    RecyclerView recyclerView_buy_ticket_search;
    @BindView(R.id.im_back)
    ImageView imBack;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_ticket;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initView() {
        setToolBarTitle(getString(R.string.ticket));
        // This lookup must come before addTextChangedListener below, and before the watcher reads
        // the field's text.
        et_search = findViewById(R.id.et_search);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView_buy_ticket_search.setLayoutManager(layoutManager);
        scenicInfoPresenter = new ScenicInfoPresenter<>(this, context);
        // The empty second argument requests sights with no search term. The first argument is
        // empty in every call here.
        scenicInfoPresenter.getScenicView("", "");


        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With an empty field the clear button is hidden. For example, pressing clear sets
                // the text to "", which lands here and sets it GONE.
                if (s.length() == 0) {
                    ll_iv_clear.setVisibility(View.GONE);
                } else {
                    ll_iv_clear.setVisibility(View.VISIBLE);
                }

                // The adapter is null until the first handled response. Clearing it makes stale
                // results disappear while the new request is pending.
                if (adapter != null) {
                    adapter.clear();
                }

                // One request is sent per text change, so typing "abc" sends three requests, for
                // "a", "ab" and "abc".
                scenicInfoPresenter.getScenicView("", et_search.getText().toString());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.ll_iv_clear, R.id.im_back})
    void click(View v) {

        switch (v.getId()) {
            case R.id.ll_iv_clear:
                LogUtil.d("clear====");
                // setText("") fires onTextChanged, which sets the button GONE and sends an
                // unfiltered request. The INVISIBLE call below then runs after it and replaces
                // GONE.
                et_search.setText("");
                ll_iv_clear.setVisibility(View.INVISIBLE);
                break;
            case R.id.im_back:
                finish();
                break;
        }
    }


    @Override
    public void loadDataSuccess(String data, String tag) {
        // Only responses tagged "813526" are handled. Any other tag is ignored.
        if ("813526".equals(tag)) {
            GetSightOutputEntity getSightOutputEntity = new Gson().fromJson(data, GetSightOutputEntity.class);


            // When the count is "0", only a toast is shown and no new adapter is set. The results
            // the watcher cleared therefore stay empty.
            if ("0".equals(getSightOutputEntity.getORDERCOUNT())) {
                ToastUtilNew.show(context, getString(R.string.no_data));
                return;
            }

            final List<Sights> sights = getSightOutputEntity.getSIGHTS();
            // A new adapter is created for every response. The click listener captures this
            // response's sights list, so pos indexes the same list the adapter shows.
            adapter = new SearchTicketsAdapter(context, sights);
            recyclerView_buy_ticket_search.setAdapter(adapter);
            adapter.setOnItemClickListener(new SearchTicketsAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int pos) {
                    Intent intent = new Intent();
                    intent.setClass(context,BuyTicketDetailActivity.class );
                    intent.putExtra("info",sights.get(pos));
                    startActivity(intent);
                }
            });

        }
    }

    @Override
    public void loadDataError(String data, String code, String msg, String tag) {

    }
}
