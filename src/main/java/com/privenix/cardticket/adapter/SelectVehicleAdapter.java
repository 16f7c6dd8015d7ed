/*
 * Shows each vehicle's plate split after its first two characters. A tap on a row opens
 * ApplyETCActivity with no extras.
 */
package com.privenix.cardticket.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.privenix.cardticket.R;
import com.privenix.cardticket.activity.ApplyETCActivity;
import com.privenix.cardticket.base.BaseRecycleAdapter;
import com.privenix.cardticket.bean.VehicleInfo;

import java.util.List;

/**
 * @description: 选择办理ETC的车辆; a tap on a vehicle goes on to the ETC application
 */
public class SelectVehicleAdapter extends BaseRecycleAdapter {
    private List<VehicleInfo> list;

    public SelectVehicleAdapter(final Context context, List list) {
        super(list);
        // This is the same list object the base class holds, so addData and removeAll change what
        // bindData reads.
        this.list = list;
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The tapped position is not passed on.
                context.startActivity(new Intent(context, ApplyETCActivity.class));
            }

            @Override
            public void onItemLongClick(View v, int position) {
            }
        });
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        String plateNo = list.get(position).getPLATENO();
        // A plate such as "AB1234" shows as "AB  1234"; the plate needs at least two characters.
        holder.setItemText(holder.getView(R.id.tv_vehicle_plate), plateNo.substring(0,2) + "  " + plateNo.substring(2));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_select_vehicle;
    }
}
