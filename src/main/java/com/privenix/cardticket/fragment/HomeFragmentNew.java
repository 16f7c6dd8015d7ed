/*
 * Builds the home tab: three entries open other screens, and the fragment, as its own IBaseView,
 * asks PackageTicketPresenter for the package tickets and shows the reply in a list whose taps
 * open a purchase.
 */
package com.privenix.cardticket.fragment;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.privenix.cardticket.R;
import com.privenix.cardticket.activity.TravelReportActivity;
import com.privenix.cardticket.activity.PackageTicketListActivity;
import com.privenix.cardticket.activity.PurchasePackageTicket;
import com.privenix.cardticket.activity.SearchTicketsActivity;
import com.privenix.cardticket.adapter.PackageTicketAdapter;
import com.privenix.cardticket.base.BaseFragment;
import com.privenix.cardticket.base.IBaseView;
import com.privenix.cardticket.bean.PackageTicketList;
import com.privenix.cardticket.presenter.PackageTicketPresenter;

/**
 * The home tab.
 */
public class HomeFragmentNew extends BaseFragment implements IBaseView {
    private RecyclerView rvPackageTicket;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View rootView) {
        rootView.findViewById(R.id.entry_travel_report).setOnClickListener(v -> startActivity(new Intent(getActivity(), TravelReportActivity.class)));
        rootView.findViewById(R.id.entry_ticket).setOnClickListener(v -> startActivity(new Intent(getActivity(), SearchTicketsActivity.class)));
        rootView.findViewById(R.id.entry_package_ticket).setOnClickListener(v -> startActivity(new Intent(getActivity(), PackageTicketListActivity.class)));
        rvPackageTicket = rootView.findViewById(R.id.rv_package_ticket);
        // Without a layout manager the RecyclerView would show no items.
        rvPackageTicket.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void initData(View rootView) {
        // The presenter gets this fragment as its view, so replies come back to the two callbacks
        // below.
        new PackageTicketPresenter(this, getActivity()).getPackageTicketList("1");
    }

    @Override
    public void loadDataSuccess(String data, String tag) {
        // Only the reply tagged 816460 is handled; the null check guards against a reply reaching
        // a fragment whose list was never found.
        if ("816460".equals(tag) && rvPackageTicket != null) {
            // A new adapter is built from the parsed getJointTicketList on each reply, replacing
            // any list shown before.
            PackageTicketAdapter adapter = new PackageTicketAdapter(new Gson().fromJson(data, PackageTicketList.class).getJointTicketList(), getActivity());
            // The id goes in the "id" extra, which the purchase screen must read under that same
            // key.
            adapter.setOnItemClickListener((itemView, item, position) ->
                    startActivity(new Intent(getActivity(), PurchasePackageTicket.class).putExtra("id", item.getId())));
            rvPackageTicket.setAdapter(adapter);
        }
    }

    /**
     * Errors are ignored, so the list just stays as it was.
     */
    @Override
    public void loadDataError(String data, String code, String msg, String tag) {
    }
}
