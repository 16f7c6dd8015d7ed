/*
 * Binds Notice items to driving rows as a rounded image and the notice content text. Glide loads
 * the image with a placeholder and no memory cache, and a notice without an image URL falls back
 * to its image id. The context passed in serves every Glide request.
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

public class DrivingAdapter extends BaseRecyclerAdapter<Notice> {
    private Context context;
    public DrivingAdapter(List<Notice> data, Context context) {
        super(data);
        this.context = context;
    }

    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, Notice item) {
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.images_def).skipMemoryCache(true);
        // StringUtils.isEmpty picks the source, so an empty URL counts as missing just like null.
        if (StringUtils.isEmpty(item.getImageUrl())) {
            // Integer.valueOf gives Glide an Integer, which it loads as a resource id rather than
            // a path.
            Glide.with(context).load(Integer.valueOf(item.getImageId())).transform(new GlideRoundTransform(10, 0)).apply(options).into((ImageView) holder.getView(R.id.iv_img));
        }else {
            Glide.with(context).load(item.getImageUrl()).transform(new GlideRoundTransform(10, 0)).apply(options).into((ImageView) holder.getView(R.id.iv_img));
        }
        // Shows getContent, while NoticeAdapter shows getTitle from the same bean.
        holder.getTextView(R.id.tv_description).setText(item.getContent());

    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_driving;
    }
}
