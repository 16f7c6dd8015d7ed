/*
 * Shows a paged list of ticket records for one tab, chosen by matching the title string against
 * the tab names. onResume resets to page 1 and asks MyTicketRecordPresenter for it, and the
 * load-more footer asks for the next page after a two-second delay. Results come back in
 * loadDataSuccess, are appended to ticketsList and shown through a new MyTicketsAdapter. The page
 * counter is shared by the footer callback and the response handler.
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
import com.privenix.cardticket.adapter.MyTicketsAdapter;
import com.privenix.cardticket.base.BaseFragment;
import com.privenix.cardticket.base.IBaseView;
import com.privenix.cardticket.bean.MyTickets;
import com.privenix.cardticket.bean.TicketRecordsOutputEntity;
import com.privenix.cardticket.presenter.MyTicketRecordPresenter;
import com.privenix.cardticket.util.ToastUtilNew;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.xuexiang.xui.adapter.recyclerview.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MyTicketsFragment extends BaseFragment implements IBaseView {

    /**
     * Tab name. It must be set through newInstance or setContent before onResume runs, because
     * loadData calls equals on it.
     */
    String title;
    /**
     * The 1-based page to request. It is reset to 1 in initData and onResume and raised only by
     * the load-more footer.
     */
    private int up_page_index = 1;

    private RecyclerView recyclerView;
    private SmartRefreshLayout mRefreshLayout;

    private MyTicketRecordPresenter myTicketRecordPresenter;

    /**
     * Holds the rows gathered so far across pages. Each success appends to it, and each onResume
     * clears it.
     */
    private List<MyTickets> ticketsList = new ArrayList<>();

    /**
     * The tab names that title is compared with to pick the record filter in loadData.
     */
    private String[] pages = TicketContentPage.getPageNames();

    public static MyTicketsFragment newInstance(String param1){
        MyTicketsFragment myTicketsFragment = new MyTicketsFragment();
        // The title is stored before the fragment is shown, so loadData can pick a filter on the
        // first resume.
        myTicketsFragment.setContent(param1);
        return myTicketsFragment;
    }

    public MyTicketsFragment setContent(String param1) {
        this.title = param1;
        return this;
    }


    @Override
    protected void initView(View view) {
        recyclerView = view.findViewById(R.id.rv_recyclerView_ticket);
        mRefreshLayout = view.findViewById(R.id.refreshLayout_ticket);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void initData(View view) {
        up_page_index = 1;
        ticketsList.clear();
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(view.getContext(), LinearLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Pull-down refresh is off, so data is reloaded only on resume and extended only by
        // load-more.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                // After 2000 ms the page number is raised and the request is sent. The footer is
                // closed straight away, before the response arrives.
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

    @Override
    public void onResume() {
        super.onResume();
        up_page_index = 1;
        ticketsList.clear();
        // Tells any attached adapter that the list is now empty, so old rows disappear before page
        // 1 returns.
        if (recyclerView.getAdapter() != null) recyclerView.getAdapter().notifyDataSetChanged();
        loadData(up_page_index);
    }

    private void loadData(int up_page_index) {
        // The presenter is created on first use and reused for later pages.
        if (myTicketRecordPresenter == null) {
            myTicketRecordPresenter = new MyTicketRecordPresenter(MyTicketsFragment.this,getActivity());
        }
        // The first tab sends an empty filter, the second "1" and the third "0". A title matching
        // none of them sends no request.
        if (title.equals(pages[0])){
            myTicketRecordPresenter.myTicketRecords(up_page_index,"");
        }
        if (title.equals(pages[1])){
            myTicketRecordPresenter.myTicketRecords(up_page_index,"1");
        }
        if (title.equals(pages[2])){
            myTicketRecordPresenter.myTicketRecords(up_page_index,"0");
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void loadDataSuccess(String data, String tag) {
        // Only responses tagged "7042" are handled here. Any other tag is ignored.
        if ("7042".equals(tag)){
            TicketRecordsOutputEntity ticketRecordsOutputEntity = new Gson().fromJson(data, TicketRecordsOutputEntity.class);
            // Turns the record total into a page count at ten per page. For example "25" gives
            // 2.5, which rounds up to 3, so a request for page 4 only shows the no-more-data
            // toast.
            int TICKETAllCOUNT = ((Double)Math.ceil(Double.parseDouble(ticketRecordsOutputEntity.getTICKETAllCOUNT()) / 10)).intValue();
            if (up_page_index > TICKETAllCOUNT){
                ToastUtilNew.show(getContext(),getString(R.string.no_more_data));
                return;
            }
            // This reads the field up_page_index, which load-more has already advanced.
            ticketsList.addAll(ticketRecordsOutputEntity.getList());//获取请求到的数据
            //创建适配器，并且设置
            MyTicketsAdapter myTicketsAdapter = new MyTicketsAdapter(ticketsList,getActivity());
            // A new adapter over the whole gathered list is set on every page.
            recyclerView.setAdapter(myTicketsAdapter);
        }
    }

    @Override
    public void loadDataError(String data, String code, String msg, String tag) {}

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_tickets;
    }


}
