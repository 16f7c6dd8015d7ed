/*
 * Lists withdrawal order lines, each with its number, a cross or tick icon for its state and an
 * amount with a ￥ prefix, reading each OrderInfo by position from the list also held by the base
 * adapter.
 */
package com.privenix.cardticket.adapter;

import com.privenix.cardticket.R;
import com.privenix.cardticket.base.BaseRecycleAdapter;
import com.privenix.cardticket.bean.OrderInfo;
import com.privenix.cardticket.util.MathUtil;

import java.util.List;

public class CashoutDetailAdapter extends BaseRecycleAdapter {
    private List<OrderInfo> list;

    public CashoutDetailAdapter(List list) {
        super(list);
        this.list = list;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        // BACKNO is what the row shows as its order number.
        holder.setItemText(holder.getView(R.id.tv_order_no),list.get(position).getBACKNO());

        String orderstate = list.get(position).getORDERSTATE();
        // Only states "10" and "12" set an icon; any other clears it. Comparing from the literal
        // keeps a null state from throwing.
        if ("10".equals(orderstate)){
            holder.getView(R.id.im_state).setBackgroundResource(R.mipmap.comm_icon_cha);
        }else if("12".equals(orderstate)){
            holder.getView(R.id.im_state).setBackgroundResource(R.mipmap.comm_icon_gou);
        }else {
            // Resource 0 removes the background entirely, so a recycled row does not keep the icon
            // of its earlier state.
            holder.getView(R.id.im_state).setBackgroundResource(0);
        }
        // The stored amount goes to MathUtil with divisor "100" and two decimal places, then gets
        // "￥ " prefixed.
        holder.setItemText(holder.getView(R.id.tv_money),"￥ " + MathUtil.divideDoubleToString(list.get(position).getREALBACKMONEY(),"100",2));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_cash_out_record_detail;
    }
}
