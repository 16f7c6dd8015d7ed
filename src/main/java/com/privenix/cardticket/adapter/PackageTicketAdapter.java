/*
 * Binds package tickets into the xui BaseRecyclerAdapter, which supplies list handling and
 * holders. This class adds only the item layout and, for each item, loads its wide image into
 * im_bg and sets its name as text.
 */
package com.privenix.cardticket.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.privenix.cardticket.R;
import com.privenix.cardticket.bean.PackageTicketEntity;
import com.privenix.cardticket.util.GlideRoundTransform;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class PackageTicketAdapter extends BaseRecyclerAdapter<PackageTicketEntity> {
    private Context context;
    public PackageTicketAdapter(List<PackageTicketEntity> list,Context context) {
        super(list);
        this.context = context;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_home;
    }

    @Override
    protected void bindData(@NonNull final RecyclerViewHolder holder, int position, final PackageTicketEntity item) {
        // The placeholder shows while Glide loads. skipMemoryCache makes each bind load again from
        // disk or network instead of reusing a copy held in memory.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.images_def)
                .skipMemoryCache(true) ;
        Glide.with(context).
                load(item.getWideImageUrl()).
                transform(new GlideRoundTransform(10, 0)).
                apply(options).into((ImageView) holder.getView(R.id.im_bg));

        holder.getTextView(R.id.tv_content).setText(item.getName());
    }
}
