/*
 * Binds Notice items to home news rows as a rounded background image and the notice title. A
 * notice with a non-empty image URL loads it through Glide, otherwise its image id is loaded as a
 * resource. Both paths use the same placeholder, rounding and memory-cache skip.
 */
package com.privenix.cardticket.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.privenix.cardticket.R;
import com.privenix.cardticket.bean.Notice;
import com.privenix.cardticket.util.GlideRoundTransform;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xutil.common.StringUtils;

import java.util.List;

public class NoticeAdapter extends BaseRecyclerAdapter<Notice> {
    private Context context;

    public NoticeAdapter(List<Notice> data, Context context) {
        super(data);
        this.context = context;
    }

    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, Notice item) {
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.images_def).skipMemoryCache(true);
        // Null and empty URLs both choose the local image id.
        if (StringUtils.isEmpty(item.getImageUrl())){
            // Boxed as an Integer so Glide loads it as a resource id.
            Glide.with(context).load(Integer.valueOf(item.getImageId())).transform(new GlideRoundTransform(10, 0)).apply(options).into((ImageView) holder.getView(R.id.im_bg));
        }else {
            Glide.with(context).load(item.getImageUrl()).transform(new GlideRoundTransform(10, 0)).apply(options).into((ImageView) holder.getView(R.id.im_bg));
        }
        // Shows the title rather than the content that the driving list shows.
        holder.getTextView(R.id.tv_content).setText(item.getTitle());
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_home_new;
    }
}
