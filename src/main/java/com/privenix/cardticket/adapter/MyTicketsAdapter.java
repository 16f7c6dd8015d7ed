/*
 * Lists ticket orders with their image, name, number and start time, and a used or unused badge.
 * Unused tickets show a QR button that opens a dialog drawing the ticket's QR content as a bitmap,
 * and used ones hide it. Row clicks go to a listener of OrderAdapter's interface type, which must
 * be set before rows are bound, because binding attaches it only if it is already present. The
 * adapter creates its own holders instead of using the base adapter, and it needs an Activity to
 * measure the screen for the dialog.
 */
package com.privenix.cardticket.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.privenix.cardticket.R;
import com.privenix.cardticket.bean.MyTickets;
import com.privenix.cardticket.util.GlideRoundTransform;
import com.xuexiang.xqrcode.XQRCode;

import java.util.List;

/**
 * @description: 我的门票适配器
 */
public class MyTicketsAdapter extends RecyclerView.Adapter<MyTicketsAdapter.Vh> {

    /**
     * Null until setOnItemClickListener is called, and rows bound while it is null get no click
     * handler.
     */
    private OrderAdapter.OnItemClickListener mOnItemClickListener;
    private List<MyTickets> lists;
    private Activity context;

    public MyTicketsAdapter(List<MyTickets> lists,Activity context) {
        this.lists = lists;
        this.context = context;
    }

    @NonNull
    @Override
    public MyTicketsAdapter.Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_tickets, parent, false);
        return new Vh(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyTicketsAdapter.Vh holder, int position) {
        // ISUSE decides the badge text, background, text colour and whether the QR button shows.
        MyTickets myTickets = lists.get(position);
        String isuse = myTickets.getISUSE();            //0 未使用；1 使用

        holder.tv_name.setText(myTickets.getTICKETNAME());
        // Only the part before the first "&" is shown, e.g. "T123&x" shows "T123". A code without
        // "&" shows whole.
        holder.tv_ticket_no.setText(myTickets.getTICKETCODE().split("&")[0]);
        holder.tv_order_time.setText(myTickets.getSTARTT());

        //填充图片数据
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.images_def).skipMemoryCache(true);
        // Loaded from IMAGEURL, with the placeholder shown until loading ends and the memory cache
        // skipped.
        Glide.with(context).load(myTickets.getIMAGEURL()).transform(new GlideRoundTransform(10, 0)).apply(options).into(holder.iv_img);

        if ("0".equals(isuse)){
            holder.tv_order_state.setText("未使用");
            holder.tv_order_state.setBackgroundResource(R.mipmap.no_use);
            holder.tv_order_state.setTextColor(context.getResources().getColor(R.color.color_text_login));
            holder.llQrCode.setVisibility(View.VISIBLE);
        }else if ("1".equals(isuse)){
            holder.tv_order_state.setText("已使用");
            holder.tv_order_state.setBackgroundResource(R.mipmap.use);
            holder.tv_order_state.setTextColor(context.getResources().getColor(R.color.white));
            holder.llQrCode.setVisibility(View.GONE);
        }

        holder.llQrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The QR encodes TICKETM, while the dialog text shows the same trimmed ticket code
                // as the row.
                ticketQrDialog(myTickets.getTICKETM(),myTickets.getTICKETCODE().split("&")[0]);
            }
        });
        setOnItemClickListener(holder);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return lists == null ? 0 : lists.size();
    }

    /**
     * Each row view is looked up once when the holder is created, so binding does not search the
     * layout again.
     */
    public class Vh extends RecyclerView.ViewHolder{

        TextView tv_name;               //门票名称
        TextView tv_order_state;        //门票是否使用
        TextView tv_ticket_no;
        TextView tv_order_time;
        LinearLayout llQrCode;
        ImageView iv_img;

        public Vh(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_order_state = itemView.findViewById(R.id.tv_order_state);
            tv_ticket_no = itemView.findViewById(R.id.tv_ticket_no);
            tv_order_time = itemView.findViewById(R.id.tv_order_time);
            llQrCode = itemView.findViewById(R.id.ll_qr_code);
            iv_img = itemView.findViewById(R.id.iv_img);
        }
    }

    public interface OnItemClickListener{//创建点击监听
        void onItemClick(View view, int pos);
    }
    //设置监听
    public void setOnItemClickListener(OrderAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
    //把监听添加到Item中
    private void setOnItemClickListener(RecyclerView.ViewHolder holder) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time, so the index follows the holder's current layout
                    // position after inserts or moves.
                    int pos = holder.getLayoutPosition();//获取点击的下标
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }

    /**
     * @description: 门票的二维码弹窗
     */
    private void ticketQrDialog(String qrContent, String ticketNo) {
        //样式
        View mDialog = LayoutInflater.from(context).inflate(R.layout.dialog_qr_ticket, null);
        DisplayMetrics d = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(d);
        final int dialogWidth = d.widthPixels;
        final int dialogHeight = d.heightPixels;
        // Uses the dialog_comment style, and back press or a touch outside closes it.
        final Dialog dialogCancel = new Dialog(context, R.style.dialog_comment);
        // Width is screen/2.2 and height is 0.7 of the screen. For example, 1080x1920 gives
        // 490x1344 px, since the casts truncate.
        dialogCancel.getWindow().setLayout((int) (dialogWidth / 2.2), (int) (dialogHeight * .7));
        dialogCancel.setContentView(mDialog);
        dialogCancel.setCancelable(true);
        dialogCancel.setCanceledOnTouchOutside(true);
        // The dialog shows before its views are filled. They are filled through the same inflated
        // view, so the content still appears.
        dialogCancel.show();
        AppCompatImageView ivQrCode = mDialog.findViewById(R.id.iv_qr_code);
        AppCompatImageView ivClose = mDialog.findViewById(R.id.iv_close);
        TextView tvCardNo = mDialog.findViewById(R.id.tv_card_no);
        TextView tvScenicTicket = mDialog.findViewById(R.id.tv_scenic_ticket);
        // A 400x400 pixel QR bitmap with no logo passed.
        ivQrCode.setImageBitmap(XQRCode.createQRCodeWithLogo(qrContent,400,400,null));
        // Reuses the card screen's format string, filled with the ticket number.
        tvCardNo.setText(String.format(context.getResources().getString(R.string.v_card_no),ticketNo));
        tvScenicTicket.setText(context.getResources().getString(R.string.scenic_tickets));
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCancel.dismiss();
            }
        });
    }

    /**
     * Decodes a Base64 string into a Bitmap. Any exception while decoding is printed and null is
     * returned, and decodeByteArray itself returns null for bytes that are not an image.
     */
    public Bitmap stringToBitmap(String string) {

        // 将字符串转换成Bitmap类型
        Bitmap bitmap = null;

        try {
            byte[] bitmapArray = null;

            bitmapArray = Base64.decode(string, Base64.DEFAULT);

            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }
}
