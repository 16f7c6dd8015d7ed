/*
 * Binds point records into the xui BaseRecyclerAdapter. Each row shows the card number and time,
 * plus a type icon, label and signed amount chosen from TRADE_TYPE.
 */
package com.privenix.cardticket.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.privenix.cardticket.R;
import com.privenix.cardticket.bean.PointsRecordsEntity;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class PointsRecordsAdapter extends BaseRecyclerAdapter<PointsRecordsEntity> {
    private Context context;
    public PointsRecordsAdapter(List<PointsRecordsEntity> list,Context context) {
        super(list);
        this.context = context;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_points;
    }

    @Override
    protected void bindData(@NonNull final RecyclerViewHolder holder, int position, final PointsRecordsEntity item) {
        holder.getTextView(R.id.tv_card_no).setText(item.getCARD_NO());
        holder.getTextView(R.id.tv_point_time).setText(item.getTRADE_TIME());
        // Type "2" is a spend and shows a minus sign, so JF "30" shows "-30". Every other value,
        // null included, counts as earned and shows a plus. Both branches set icon, label and
        // amount, so a recycled row keeps nothing from its last item.
        if ("2".equals(item.getTRADE_TYPE())){
            ((ImageView)holder.getView(R.id.im_point_type)).setImageResource(R.mipmap.consume_points);
            holder.getTextView(R.id.tv_point_type).setText(context.getString(R.string.consume_points));
            holder.getTextView(R.id.tv_point).setText("-"+item.getJF());
        }else {
            ((ImageView)holder.getView(R.id.im_point_type)).setImageResource(R.mipmap.add_points);
            holder.getTextView(R.id.tv_point_type).setText(context.getString(R.string.add_points));
            holder.getTextView(R.id.tv_point).setText("+"+item.getJF());
        }
    }
}
