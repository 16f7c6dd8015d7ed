/*
 * Lists the vehicles bound to the user and offers a button to add one. initView creates a
 * VehicleNoPresenter with this activity as its view, and the same presenter is handed to the
 * adapter. onResume asks the presenter for the list each time the screen becomes visible, so
 * coming back from AddVehicleActivity shows a fresh list. Results come back through
 * loadDataSuccess, keyed by tag: "2012" carries the list, and "2011" (marked as unbind) shows a
 * toast and fetches the list again.
 */
package com.privenix.cardticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privenix.cardticket.R;
import com.privenix.cardticket.adapter.BindVehicleAdapter;
import com.privenix.cardticket.base.BaseActivity;
import com.privenix.cardticket.base.IBaseView;
import com.privenix.cardticket.bean.GetETCListOutputEntity;
import com.privenix.cardticket.bean.VehicleInfo;
import com.privenix.cardticket.presenter.VehicleNoPresenter;
import com.privenix.cardticket.util.ToastUtilNew;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BindVehicleActivity extends BaseActivity implements IBaseView {

    @BindView(R.id.btn_add_vehicle) Button addVehicle;
    @BindView(R.id.recycle_view) RecyclerView recyclerView;
    /**
     * The adapter is built on this list instance.
     */
    private List<VehicleInfo> list = new ArrayList<>();
    private BindVehicleAdapter bindVehicleAdapter;
    private VehicleNoPresenter vehicleNoPresenter;

    @Override
    public void initView() {
        setToolBarTitle(getString(R.string.band_vehicle));
        // onResume dereferences this presenter, so it must be set before the first onResume.
        vehicleNoPresenter = new VehicleNoPresenter(this,context);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        bindVehicleAdapter = new BindVehicleAdapter(vehicleNoPresenter, list);
        recyclerView.setAdapter(bindVehicleAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.btn_add_vehicle})
    void onClick(View view) {
        if (view.getId() == R.id.btn_add_vehicle) {
            startActivity(new Intent(this, AddVehicleActivity.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and on every return to the screen, including after
        // AddVehicleActivity closes.
        vehicleNoPresenter.getBindVehicleList("","","0","","");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_vehicle;
    }

    @Override
    public void loadDataSuccess(String data, String tag) {
        if ("2012".equals(tag)) { // 车辆列表
            try {
                JSONObject jsonObject = new JSONObject(data);
                // getString throws JSONException when "ORDERAllCOUNT" is missing. The catch below
                // only logs it, so the list stays as it was.
                String allCount = jsonObject.getString("ORDERAllCOUNT");
                // A count of "0" clears the adapter, so rows left from an earlier fetch disappear.
                // For example, after the last vehicle is unbound, the refetch returns "0" and the
                // list empties.
                if ("0".equals(allCount)) {
                    ToastUtilNew.show(context, getString(R.string.no_bind_vehicle));
                    bindVehicleAdapter.removeAll();
                } else {
                    // The whole payload is parsed again with Gson into the entity type; the raw
                    // JSONObject above was used only to read the count.
                    GetETCListOutputEntity entity = new Gson().fromJson(data, GetETCListOutputEntity.class);
                    bindVehicleAdapter.addData(entity.getORDER(), true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if ("2011".equals(tag)) { // 解绑
            ToastUtilNew.show(context, getString(R.string.unbind_success));
            // Refetching after an unbind makes the removed vehicle drop out of the list.
            vehicleNoPresenter.getBindVehicleList("","","0","","");
        }
    }

    /**
     * Load errors leave the screen unchanged.
     */
    @Override
    public void loadDataError(String data, String code, String msg, String tag) {

    }
}
