/*
 * Rows always come from the list field. The filter reads a snapshot taken on its first run, writes
 * its result back into that field, then refreshes the whole list. Filter does the matching on a
 * worker thread and delivers the result on the main thread, so the snapshot is built under a lock
 * while binding keeps reading the field. Clicks pass the row position to an outside listener,
 * ignoring fast repeats.
 */
package com.privenix.cardticket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.privenix.cardticket.R;
import com.privenix.cardticket.bean.Sights;
import com.privenix.cardticket.util.LogUtil;
import com.xuexiang.xutil.common.ClickUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Search results for scenic spots, each with image, name and address. Filtering keeps the spots
 * whose name contains the query; an empty query restores the list as the filter first saw it.
 */
public class SearchTicketsAdapter extends RecyclerView.Adapter<SearchTicketsAdapter.VH> implements Filterable {

    Context context;
    List<Sights> list;

    public SearchTicketsAdapter(Context context, List<Sights> list) {
        this.context = context;
        this.list = list;
    }

    //创建ViewHolder
    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_buy_tickets, parent, false);
        return new VH(view);
    }

    //将数据绑定给VH
    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        Glide.with(context).load(list.get(position).getIMAGE()).into(holder.iv_img);
        holder.tv_name.setText(list.get(position).getSIGHTNAME());
        holder.tv_ticket_d.setText(list.get(position).getADRESS());
        setOnItemClickListener(holder);
    }

    //返回布局数量
    @Override
    public int getItemCount() {
        // A null list, as after clear(), counts as 0 rows.
        return list == null ? 0 : list.size();
    }

    //清空Adapter中的数据源
    public void clear() {
        // Only the reference is dropped and the RecyclerView is not notified, so the caller
        // refreshes it.
        list = null;
    }

    //列表项ViewHolder
    public class VH extends RecyclerView.ViewHolder {

        //景点图片
        private ImageView iv_img;
        //景点名称与地址
        private TextView tv_name,tv_ticket_d;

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
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtils.isFastDoubleClick(holder.itemView, 500)) {
                        LogUtil.e("点击景点了");
                        // The position is read at click time, so it matches the filtered list
                        // currently shown.
                        int pos = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, pos);
                    }
                }
            });
        }
    }

    /**
     * Created by the first getFilter call and then reused, so every filter run shares one
     * snapshot.
     */
    private DBFilter filter;
    //过滤前的原始数据快照
    List<Sights> originalDatasList;
    /**
     * Guards building and reading the snapshot, which happens on the filter's worker thread.
     */
    private Object mLock = new Object();

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new DBFilter();
        }
        return filter;
    }

    private class DBFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();

            // 第一次初始化,复制当前需要过滤的Adapter数据源,仅做为快照数据
            if (originalDatasList == null) {
                // Only the first run copies the list. Data set on the adapter later is not in the
                // snapshot, so every query searches the list as it was at that moment.
                synchronized (mLock) {
                    originalDatasList = new ArrayList<>(list);
                }
            }
            // 没有过滤条件,为Adapter设置快照数据
            if (constraint == null || constraint.length() == 0) {
                // An empty or null query returns the snapshot object itself, so after
                // publishResults the adapter's list is that snapshot.
                synchronized (mLock) {
                    filterResults.values = originalDatasList;
                    filterResults.count = originalDatasList.size();
                }
            } else {
                // 有过滤条件,留下景点名包含它的
                List<Sights> found = new ArrayList<>();
                for (Sights sights : originalDatasList) {
                    // Matching is a case-sensitive substring test: "Lake" matches "West Lake" but
                    // not "west lake". Spots with a null name never match.
                    if (sights.getSIGHTNAME() != null && sights.getSIGHTNAME().contains(constraint)) {
                        found.add(sights);
                    }
                }
                filterResults.values = found;
                filterResults.count = found.size();
            }
            return filterResults;
        }
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the main thread. Replacing the field and calling notifyDataSetChanged
            // redraws every row, since no per-item changes are computed.
            list = (List<Sights>) results.values;
            notifyDataSetChanged();
        }

    }

}
