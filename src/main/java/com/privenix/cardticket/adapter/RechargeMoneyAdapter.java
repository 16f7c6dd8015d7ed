/*
 * Fills a grid of top-up amounts and marks the chosen one as selected.
 */
package com.privenix.cardticket.adapter;


import com.privenix.cardticket.R;
import com.privenix.cardticket.base.BaseRecycleAdapter;
import com.privenix.cardticket.bean.Money;

import java.util.List;

public class RechargeMoneyAdapter extends BaseRecycleAdapter {
    private List<Money> list;

    /**
     * The raw list goes to the base class and is also kept here as List<Money>. Elements are cast
     * when read, so a non-Money item fails at bind.
     */
    public RechargeMoneyAdapter(List list) {
        super(list);
        this.list = list;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        holder.setItemText(holder.getView(R.id.money_num), list.get(position).getRechargeMoney());
        // Both branches set the state, so a recycled cell never keeps an old selection.
        if(list.get(position).getType()==1) {
            holder.getView(R.id.lin_money).setSelected(true);
        }else {
            holder.getView(R.id.lin_money).setSelected(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_recharge_money_grid;
    }
}
