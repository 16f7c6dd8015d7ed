/*
 * Shows the user's cards with alternating backgrounds and each card number filled into a format
 * string.
 */
package com.privenix.cardticket.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.privenix.cardticket.R;
import com.privenix.cardticket.bean.Cards;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class MyCardAdapter extends BaseRecyclerAdapter<Cards> {
    private Context context;

    public MyCardAdapter(List<Cards> data,Context context) {
        super(data);
        this.context = context;
    }

    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, Cards item) {
        // Even positions use v_card_bg and odd ones e_card_bg, so rows 0, 1 and 2 get v, e, v. The
        // choice depends only on the row, not on the card.
        if (position % 2 == 0){
            holder.getView(R.id.im_card_bg).setBackgroundResource(R.mipmap.v_card_bg);
        }else {
            holder.getView(R.id.im_card_bg).setBackgroundResource(R.mipmap.e_card_bg);
        }
        // CARDNO is formatted into the v_card_no string through the stored context.
        holder.getTextView(R.id.tv_card_no).setText(String.format(context.getString(R.string.v_card_no),item.getCARDNO()));
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_my_card;
    }
}
