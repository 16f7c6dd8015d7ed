/*
 * Inflates getLayoutId() for every row and leaves filling it to bindData, but handles clicks
 * itself. Each bind attaches click and long-click handlers that look up the listener and the
 * position when tapped. So a listener set after rows were bound still receives taps.
 */
package com.privenix.cardticket.base;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * List adapter over one list that the subclass also keeps: {@link #addData} and
 * {@link #removeAll()} change that list in place.
 */
@SuppressWarnings("unchecked")
public abstract class BaseRecycleAdapter extends RecyclerView.Adapter<BaseRecycleAdapter.BaseViewHolder> {
    /**
     * This is the list passed in, not a copy, so it stays shared with the subclass and the caller.
     */
    private final List list;
    private OnItemClickListener onItemClickListener;

    public BaseRecycleAdapter(List list) {
        this.list = list;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        bindData(holder, position);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, holder.getLayoutPosition());
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemLongClick(v, holder.getLayoutPosition());
            }
            // The long press counts as handled only when a listener is set; without one, the
            // system's default long-press handling goes on.
            return onItemClickListener != null;
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * @param isRefresh true replaces the items, false appends them
     */
    public void addData(List data, boolean isRefresh) {
        // With isRefresh true and null data the list ends empty. With false and null data nothing
        // changes, but the view still refreshes.
        if (isRefresh) {
            list.clear();
        }
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void removeAll() {
        list.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    protected abstract void bindData(BaseViewHolder holder, int position);

    public abstract int getLayoutId();

    public class BaseViewHolder extends RecyclerView.ViewHolder {
        private final SparseArray<View> views = new SparseArray<>();

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public View getView(int viewId) {
            // Caches views by id. A view that is not found is stored as null, which reads back as
            // a miss, so it is searched again next time.
            View view = views.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            return view;
        }

        /**
         * The view must be a TextView, otherwise the cast throws ClassCastException.
         */
        public void setItemText(View view, String text) {
            ((TextView) view).setText(text);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);

        void onItemLongClick(View v, int position);
    }
}
