/*
 * Each bind reads the row's TicketPriceDefine once. It uses that object both for the three texts
 * and for the buy button, so the order screen receives the same object the row shows.
 */
package com.privenix.cardticket.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privenix.cardticket.R;
import com.privenix.cardticket.activity.OrderWriteActivity;
import com.privenix.cardticket.bean.TicketPriceDefine;

import java.util.List;

/**
 * Price rows of a sight: ticket name, kind and price; the buy button opens the order screen with
 * the row under "ticket".
 */
public class TicketPriceAdapter extends RecyclerView.Adapter<TicketPriceAdapter.VH> {

    Context context;
    List<TicketPriceDefine> list;

    public TicketPriceAdapter(Context context, List<TicketPriceDefine> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ticket_price, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        final TicketPriceDefine item = list.get(position);
        holder.tv_first_name.setText(item.getFirstName());
        holder.tv_second_name.setText(item.getSecondName());
        // setScale(2) with no rounding mode pads to two decimals, so 35 shows as 35.00 and 12.5 as
        // 12.50. A price with more decimals throws ArithmeticException. The text goes through the
        // v_card_balance format string.
        holder.tv_ticket_price.setText(String.format(context.getString(R.string.v_card_balance), item.getTicketPrice().setScale(2).toString()));
        // Set anew on each bind, so a recycled row opens its current item, not the one it showed
        // before.
        holder.btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderWriteActivity.class);
                // putExtra accepts the item only because TicketPriceDefine is Serializable or
                // Parcelable.
                intent.putExtra("ticket", item);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    public class VH extends RecyclerView.ViewHolder {

        private TextView tv_first_name, tv_second_name, tv_ticket_price;
        private Button btn_buy;

        public VH(@NonNull View itemView) {
            super(itemView);
            tv_first_name = itemView.findViewById(R.id.tv_first_name);
            tv_second_name = itemView.findViewById(R.id.tv_second_name);
            tv_ticket_price = itemView.findViewById(R.id.tv_ticket_price);
            btn_buy = itemView.findViewById(R.id.btn_buy);
        }
    }
}
