/*
 * Fills a dialog list with plain city name strings, one text view per row, read by position from
 * the same list the base adapter holds.
 */
package com.privenix.cardticket.adapter;

import com.privenix.cardticket.R;
import com.privenix.cardticket.base.BaseRecycleAdapter;

import java.util.List;

public class CityNameAdapter extends BaseRecycleAdapter {

    List<String> cityName;

    public CityNameAdapter(List cityName) {
        super(cityName);
        this.cityName = cityName;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        holder.setItemText(holder.getView(R.id.tv_city_name),cityName.get(position));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_dialog_city_name;
    }
}
