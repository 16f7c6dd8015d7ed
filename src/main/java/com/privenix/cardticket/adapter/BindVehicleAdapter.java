/*
 * Shows each bound vehicle as a plate row with an unbind button and a background picked by plate
 * colour code. bindData reads the VehicleInfo at the position from the same list given to the base
 * adapter, formats the plate, sends unbind clicks to the presenter and then sets the background.
 * Every row shares the one presenter passed in.
 */
package com.privenix.cardticket.adapter;

import android.view.View;

import com.privenix.cardticket.R;
import com.privenix.cardticket.base.BaseRecycleAdapter;
import com.privenix.cardticket.bean.VehicleInfo;
import com.privenix.cardticket.presenter.VehicleNoPresenter;
import com.xuexiang.xutil.common.StringUtils;

import java.util.List;

/**
 * @description: 车辆列表
 */
public class BindVehicleAdapter extends BaseRecycleAdapter {
    /**
     * This is the same list object handed to super, so the rows read here match the base adapter's
     * items.
     */
    private List<VehicleInfo> list;
    private VehicleNoPresenter vehicleNoPresenter;

    public BindVehicleAdapter(VehicleNoPresenter vehicleNoPresenter,List list) {
        super(list);
        this.list = list;
        this.vehicleNoPresenter = vehicleNoPresenter;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        String plateNo = list.get(position).getPLATENO();
        // Splits after the first two characters with two spaces, e.g. "AB12345" shows as "AB
        // 12345". The plate must have at least two characters.
        holder.setItemText(holder.getView(R.id.tv_vehicle_plate), plateNo.substring(0,2) + "  " + plateNo.substring(2));

        // 解除绑定
        holder.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click passes the plate captured at bind time rather than looking it up again
                // at click time.
                vehicleNoPresenter.unBindVehicle(plateNo);
            }
        });

        // 按车牌颜色设置背景
        String carcolour = list.get(position).getCARCOLOUR();
        // A null or empty colour, or any code not listed below, keeps the blue plate of the layout.
        holder.getView(R.id.tv_vehicle_plate).setBackgroundResource(R.mipmap.icon_vehicle_bg);
        if (!StringUtils.isEmpty(carcolour)){
            // Codes "1", "3", "4" and "5" swap in the yellow, white, green and "yb" images, while
            // "0" repeats the default.
            switch (list.get(position).getCARCOLOUR()){
                case "0":
                    holder.getView(R.id.tv_vehicle_plate).setBackgroundResource(R.mipmap.icon_vehicle_bg);
                    break;
                case "1":
                    holder.getView(R.id.tv_vehicle_plate).setBackgroundResource(R.mipmap.icon_vehicle_yellow);
                    break;
                case "3":
                    holder.getView(R.id.tv_vehicle_plate).setBackgroundResource(R.mipmap.icon_vehicle_white);
                    break;
                case "4":
                    holder.getView(R.id.tv_vehicle_plate).setBackgroundResource(R.mipmap.icon_vehicle_green);
                    break;
                case "5":
                    holder.getView(R.id.tv_vehicle_plate).setBackgroundResource(R.mipmap.icon_vehicle_yb);
                    break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_bind_vehicle;
    }
}
