/*
 * Renders refund withdrawal records in the shared order-list row layout: a fixed icon and title,
 * the back order number, a text state, the amount and the order time. Each row reads its BackOrder
 * by position from the list also given to the base adapter.
 */
package com.privenix.cardticket.adapter;

import android.widget.ImageView;

import com.privenix.cardticket.App;
import com.privenix.cardticket.R;
import com.privenix.cardticket.base.BaseRecycleAdapter;
import com.privenix.cardticket.bean.BackOrder;
import com.privenix.cardticket.util.MathUtil;
import com.privenix.cardticket.util.TimeUtils;

import java.util.List;

public class CashoutRecordAdapter extends BaseRecycleAdapter {
    private List<BackOrder> list;

    public CashoutRecordAdapter(List list) {
        super(list);
        this.list = list;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        ((ImageView)holder.getView(R.id.iv_img)).setImageResource(R.mipmap.order_4);
        holder.setItemText(holder.getView(R.id.tv_content),list.get(position).getBACKORDER());          //订单号

        String orderstate = list.get(position).getORDERSTATE();
        // States other than "10" and "12" show no state text. A null state does not throw.
        if ("10".equals(orderstate)){
            // "10" shows the not-handled text and "12" the cashed-out text, both from the app's
            // string resources.
            holder.setItemText(holder.getView(R.id.tv_order_state), App.getApplication().getString(R.string.no_handle));
        }else if ("12".equals(orderstate)){
            holder.setItemText(holder.getView(R.id.tv_order_state), App.getApplication().getString(R.string.have_cash_out));
        }else {
            // Setting "" instead of skipping matters because rows are recycled and would keep an
            // earlier text.
            holder.setItemText(holder.getView(R.id.tv_order_state), "");
        }
        holder.setItemText(holder.getView(R.id.tv_name),App.getApplication().getString(R.string.virtual_card_refund));
        // Uses divisor "100" and two decimals like the detail rows, but with a ¥ sign and no
        // space.
        holder.setItemText(holder.getView(R.id.tv_price),"¥" + MathUtil.divideDoubleToString(list.get(position).getBACKMONEY(),"100",2));
        // ORDERTIME goes through TimeUtils.timeToTime before display.
        holder.setItemText(holder.getView(R.id.tv_order_time),TimeUtils.timeToTime(list.get(position).getORDERTIME())); //提现时间
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_order_consume;
    }
}
