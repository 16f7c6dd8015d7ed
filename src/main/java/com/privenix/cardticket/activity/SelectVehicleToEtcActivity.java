/*
 * Shows the user's bound vehicles to pick from, or an empty-state message with a tappable link to
 * AddVehicleActivity when there are none. initView builds the adapter over list and the clickable
 * tip. onResume asks VehicleNoPresenter for the list on every visit, so a vehicle added on the
 * next screen appears on return. loadDataSuccess switches between the list and the empty state
 * based on the response's count.
 */
package com.privenix.cardticket.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.privenix.cardticket.R;
import com.privenix.cardticket.adapter.SelectVehicleAdapter;
import com.privenix.cardticket.base.BaseActivity;
import com.privenix.cardticket.base.IBaseView;
import com.privenix.cardticket.bean.GetETCListOutputEntity;
import com.privenix.cardticket.bean.VehicleInfo;
import com.privenix.cardticket.presenter.VehicleNoPresenter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectVehicleToEtcActivity extends BaseActivity implements IBaseView {

    private VehicleNoPresenter vehicleNoPresenter;
    private List<VehicleInfo> list = new ArrayList<>();
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    private SelectVehicleAdapter selectVehicleAdapter;
    @BindView(R.id.ll_text)
    LinearLayout llText;
    @BindView(R.id.tv_no_vehicle)
    TextView tvNoVehicle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_vehicle_to_etc;
    }

    @Override
    public void initView() {
        setToolBarTitle(getString(R.string.select_vehicle));
        vehicleNoPresenter = new VehicleNoPresenter(this, context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        selectVehicleAdapter = new SelectVehicleAdapter(context, list);
        recyclerView.setAdapter(selectVehicleAdapter);
        // The span runs from index 12 to the end of the no_vehicle_tip text, so only that tail is
        // coloured, not underlined and clickable; the string must be at least 12 characters long
        // or setSpan throws.
        SpannableString spannableString = new SpannableString(getString(R.string.no_vehicle_tip));
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_green));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddVehicleActivity.class);
                startActivity(intent);
            }
        }, 12, getString(R.string.no_vehicle_tip).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight keeps the tapped link from flashing a selection colour;
        // LinkMovementMethod is what lets the span receive clicks.
        tvNoVehicle.setHighlightColor(Color.TRANSPARENT);
        tvNoVehicle.setText(spannableString);
        tvNoVehicle.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onResume() {
        super.onResume();
        vehicleNoPresenter.getBindVehicleList("", "", "0", "", "");
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void loadDataSuccess(String data, String tag) {
        if ("2012".equals(tag)) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                // The count is compared as a string, so only exactly "0" selects the empty state;
                // a missing key throws JSONException, which is caught and leaves the screen
                // unchanged.
                if ("0".equals(jsonObject.getString("ORDERAllCOUNT"))) {
                    // removeAll clears rows left from an earlier visit before the list is hidden.
                    selectVehicleAdapter.removeAll();
                    recyclerView.setVisibility(View.GONE);
                    llText.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    llText.setVisibility(View.GONE);
                    // Gson parses the same response a second time, now into entity objects;
                    // org.json was used only to read the count.
                    GetETCListOutputEntity getETCListOutputEntity = new Gson().fromJson(data, GetETCListOutputEntity.class);
                    selectVehicleAdapter.addData(getETCListOutputEntity.getORDER(), true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void loadDataError(String data, String code, String msg, String tag) {

    }
}
