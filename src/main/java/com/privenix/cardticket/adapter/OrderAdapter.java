/*
 * Shows one of three kinds of order in a single RecyclerView list, chosen by the index passed to
 * the constructor: 0 for consumption records, 1 for virtual card top-ups, 2 for ticket orders. The
 * constructor fills only the list field matching that index. onBindViewHolder and getItemCount
 * switch on the same index to read that list. Every row uses the same item layout, and binding
 * fills its name, content, time, price, state text and image from the chosen type. Row clicks
 * reach the outside listener only for top-up and ticket orders in certain states.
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
import com.privenix.cardticket.bean.PayOrder;
import com.privenix.cardticket.bean.RCOrder;
import com.privenix.cardticket.bean.TicketOrder;
import com.privenix.cardticket.util.GlideRoundTransform;
import com.privenix.cardticket.util.MathUtil;

import java.util.List;

/**
 * T only types the constructor argument, and the list is cast by index. The casts are unchecked,
 * so a list of the wrong element type fails with ClassCastException when a row reads an element,
 * not at construction.
 */
public class OrderAdapter<T> extends RecyclerView.Adapter<OrderAdapter.VH> {

    private Context context;
    /**
     * Fixes the order type for the adapter's lifetime. A value other than 0, 1 or 2 fills no list,
     * so getItemCount returns 0 and nothing binds.
     */
    private int index;
    List<RCOrder> rcOrders;
    List<PayOrder> payOrders;
    List<TicketOrder> ticketOrders;
    // 构造器
    public OrderAdapter(Context context, List<T> list,int i) {
        this.context = context;
        this.index = i;
        switch (index){
            case 0:
                rcOrders = (List<RCOrder>) list;
                break;
            case 1:
                payOrders = (List<PayOrder>) list;
                break;
            case 2:
                ticketOrders = (List<TicketOrder>) list;
                break;
        }
    }

    //创建ViewHolder
    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // All three order types share one layout, so a single view type is enough and VH serves
        // any index.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_order_consume, parent, false);
        return new VH(view);
    }

    //将数据绑定给VH
    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        switch (index){
            case 0:
                holder.tv_name.setText("消费");
                holder.tv_content.setText(rcOrders.get(position).getAPPSID());
                holder.tv_order_time.setText(rcOrders.get(position).getSUPPLY_DATE());
                // Consumption and ticket amounts are passed to MathUtil.divideDoubleToString with
                // "100" and top-up amounts with "1", each with 2 as the last argument, before the
                // "¥" sign is prefixed.
                holder.tv_price.setText("¥" + MathUtil.divideDoubleToString(rcOrders.get(position).getREAL_MONEY(), "100", 2));
                // A switch on a String throws NullPointerException when TRADE_SOURCE is null.
                // Codes "1" and "5" set only the text, and codes outside 1 to 5 set neither the
                // text nor an image; the image of a recycled row is cleared first.
                holder.iv_img.setImageDrawable(null);
                switch (rcOrders.get(position).getTRADE_SOURCE()){
                    case "1":
                        holder.tv_order_state.setText("柜面");
                        break;
                    case "2":
                        holder.tv_order_state.setText("手机APP");
                        holder.iv_img.setImageResource(R.mipmap.order_4);
                        break;
                    case "3":
                        holder.tv_order_state.setText("停车场");
                        holder.iv_img.setImageResource(R.mipmap.order_2);
                        break;
                    case "4":
                        holder.tv_order_state.setText("闸机");
                        holder.iv_img.setImageResource(R.mipmap.order_1);
                        break;
                    case "5":
                        holder.tv_order_state.setText("服务费");
                        break;
                }
                break;
            case 1:
                holder.tv_name.setText("虚拟卡充值");
                holder.tv_content.setText(payOrders.get(position).getORDERNO());
                holder.tv_order_time.setText(payOrders.get(position).getORDERTIME());
                holder.tv_price.setText("¥" + MathUtil.divideDoubleToString(payOrders.get(position).getORDERMONEY(), "1", 2));
                holder.iv_img.setImageResource(R.mipmap.order_3);
                String state = payOrders.get(position).getORDERSTATE();
                // Only unpaid ("0") and paid ("1") orders get the click handler; completed ("2")
                // orders lose the one a recycled row may carry.
                if("0".equals(state)){
                    holder.tv_order_state.setText("未付款");
                    setOnItemClickListener(holder);
                }
                if("1".equals(state)){
                    holder.tv_order_state.setText("已付款");
                    setOnItemClickListener(holder);
                }
                if("2".equals(state)){
                    holder.tv_order_state.setText("已完成");
                    holder.itemView.setOnClickListener(null);
                }
                break;
            case 2:
                holder.tv_name.setText("门票");
                holder.tv_content.setText(ticketOrders.get(position).getORDERNO());
                holder.tv_order_time.setText(ticketOrders.get(position).getORDERTIME());
                holder.tv_price.setText("¥" + MathUtil.divideDoubleToString(ticketOrders.get(position).getORDERMONEY(), "100", 2));
                String state1 = ticketOrders.get(position).getORDERSTATE();
                // Ticket images load from the order's own URL. A placeholder shows while loading,
                // and because the memory cache is skipped, every bind loads the image again from
                // Glide's disk cache or the network.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.images_def)
                        .skipMemoryCache(true) ;
                Glide.with(context).
                        load(ticketOrders.get(position).getIMAGEURL())
                        .transform(new GlideRoundTransform(10, 0))
                        .apply(options)
                        .into(holder.iv_img);
                // The state text and click handling follow the same three codes as top-ups above.
                if("0".equals(state1)){
                    holder.tv_order_state.setText("未付款");
                    setOnItemClickListener(holder);
                }
                if("1".equals(state1)){
                    holder.tv_order_state.setText("已付款");
                    setOnItemClickListener(holder);
                }
                if("2".equals(state1)){
                    holder.tv_order_state.setText("已完成");
                    holder.itemView.setOnClickListener(null);
                }
                break;
        }
    }

    //返回布局数量
    @Override
    public int getItemCount() {
        // Counts only the list the index selected. A null list counts as 0, so an adapter built
        // with a null list shows nothing instead of failing.
        int size = 0;
        switch (index){
            case 0:
                if(rcOrders != null){
                    size = rcOrders.size();
                }
                break;
            case 1:
                if(payOrders != null){
                    size = payOrders.size();
                }
                break;
            case 2:
                if(ticketOrders != null){
                    size = ticketOrders.size();
                }
                break;
        }
        return size;
    }

    /**
     * Looks up its views once per inflated row, so binding only sets values.
     */
    public static class VH extends RecyclerView.ViewHolder {
        TextView tv_name,tv_content,tv_price,tv_order_state,tv_order_time;
        ImageView iv_img;
        public VH(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_order_state = itemView.findViewById(R.id.tv_order_state);
            tv_order_time = itemView.findViewById(R.id.tv_order_time);
            iv_img = itemView.findViewById(R.id.iv_img);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Rows read this at bind time. It must be set before rows bind, or those rows stay without a
     * click handler until they bind again.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * 绑定列表项点击事件
     */
    private void setOnItemClickListener(RecyclerView.ViewHolder holder) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time, so it
                    // stays right if rows shifted after binding.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }
}
