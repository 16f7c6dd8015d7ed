/*
 * Lists package tickets for purchase: each row shows the ticket's image, name and price, and a
 * click hands the row's position to a listener set from outside. The list is held by reference and
 * read on every bind and count, so the caller changes it and refreshes the adapter itself. After
 * clear() drops it, the count is 0.
 */
package com.privenix.cardticket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.privenix.cardticket.R;
import com.privenix.cardticket.bean.PackageTicketEntity;
import com.privenix.cardticket.util.GlideRoundTransform;
import com.xuexiang.xutil.common.ClickUtils;

import java.math.BigDecimal;
import java.util.List;

public class PackageTicketListAdapter extends RecyclerView.Adapter<PackageTicketListAdapter.VH> {

    Context context;
    List<PackageTicketEntity> list;

    public PackageTicketListAdapter(Context context, List<PackageTicketEntity> list) {
        this.context = context;
        this.list = list;
    }

    //创建ViewHolder
    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_buy_package_tickets, parent, false);
        return new VH(view);
    }

    //将数据绑定给VH
    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // 背景图片
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.images_def)
                .skipMemoryCache(true);
            Glide.with(context).
                load(list.get(position).getImageUrl()).
                transform(new GlideRoundTransform(10, 0)).
                apply(options).into(holder.iv_img);

        holder.tv_name.setText(list.get(position).getName());
        // The price fills the v_card_balance string with exactly two decimals, so 12.5 becomes
        // "12.50". setScale(2) is given no rounding mode, so a price needing more than two decimal
        // places throws ArithmeticException.
        holder.tv_ticket_price.setText(String.format
                (context.getString(R.string.v_card_balance), new BigDecimal(list.get(position).getPrice()).setScale(2).toString()));
        // The handler is attached on every bind, and only if a listener is set at that moment.
        // Rows bound before the listener was set get none until they bind again.
        setOnItemClickListener(holder);
    }

    //返回布局数量
    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    //清空Adapter中的数据源
    public void clear() {
        // Only the reference is dropped and the RecyclerView is not notified, so the caller must
        // refresh it to change the rows on screen.
        list = null;
    }

    //列表项ViewHolder
    public class VH extends RecyclerView.ViewHolder {

        //卡券图片
        private ImageView iv_img;
        //卡券名称与金额
        private TextView tv_name,tv_ticket_price;

        public VH(@NonNull View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);
            tv_name = itemView.findViewById(R.id.tv_ticket_name);
            tv_ticket_price = itemView.findViewById(R.id.tv_ticket_price);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * 绑定列表项点击事件，忽略快速重复点击
     */
    private void setOnItemClickListener(RecyclerView.ViewHolder holder) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks that ClickUtils judges a fast repeat within 500 are dropped, so a
                    // double tap opens one item. The position is read at click time, so it is
                    // right even if rows moved after binding.
                    if (!ClickUtils.isFastDoubleClick(holder.itemView, 500)) {
                        int pos = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, pos);
                    }
                }
            });
        }
    }

}
