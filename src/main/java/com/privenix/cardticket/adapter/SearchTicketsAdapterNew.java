/*
 * Binds each SightsNew to an item_buy_tickets row: Glide loads its image URL, and the row shows
 * its name and address. Row taps go to an optional listener. The list is the caller's own object,
 * so clear() empties it for the caller too. The click handler is attached during binding, so the
 * listener must be set before rows are bound. Rows bound earlier stay without one until they are
 * bound again.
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
import com.privenix.cardticket.R;
import com.privenix.cardticket.bean.SightsNew;
import com.xuexiang.xutil.common.ClickUtils;

import java.util.List;

/**
 * Scenic spots of the lower-case 813526 list, each with image, name and address.
 */
public class SearchTicketsAdapterNew extends RecyclerView.Adapter<SearchTicketsAdapterNew.VH> {

    Context context;
    List<SightsNew> list;

    public SearchTicketsAdapterNew(Context context, List<SightsNew> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_buy_tickets, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        Glide.with(context).load(list.get(position).getImageUrl()).into(holder.iv_img);
        holder.tv_name.setText(list.get(position).getName());
        holder.tv_ticket_d.setText(list.get(position).getAddress());
        setOnItemClickListener(holder);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    //清空Adapter中的数据源
    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public class VH extends RecyclerView.ViewHolder {

        private ImageView iv_img;
        private TextView tv_name, tv_ticket_d;

        public VH(@NonNull View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);
            tv_name = itemView.findViewById(R.id.tv_ticket_name);
            tv_ticket_d = itemView.findViewById(R.id.tv_ticket_d);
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
        // This private overload wires a holder, while the public one of the same name only stores
        // the listener.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on the same row within 500 ms of the last one are dropped. The position
                    // is read at tap time, so it follows later inserts and removals.
                    if (!ClickUtils.isFastDoubleClick(holder.itemView, 500)) {
                        mOnItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                    }
                }
            });
        }
    }
}
