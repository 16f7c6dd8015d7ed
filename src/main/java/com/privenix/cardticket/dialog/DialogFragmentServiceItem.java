/*
 * Shows a full-screen, transparent-background dialog whose text carries two tappable spans that
 * each open WebViewActivity with a title and page address. Its two buttons pass the user's choice
 * to an OnClickBottomListener set beforehand through the chaining setter. onCreateView styles the
 * window, inflates the layout, then wires the text spans before the button handlers.
 */
package com.privenix.cardticket.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.privenix.cardticket.R;
import com.privenix.cardticket.activity.WebViewActivity;
import com.xuexiang.xui.utils.StatusBarUtils;

public class DialogFragmentServiceItem extends DialogFragment {

    private TextView tv_service_item;
    private Button btn_no_agree;
    private Button btn_agree;
    /**
     * Stays null until set; while null both buttons do nothing when tapped.
     */
    public OnClickBottomListener onClickBottomListener;

    /**
     * Returns this so the listener can be set in the same expression that creates the dialog.
     */
    public DialogFragmentServiceItem setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog() is only non-null when the fragment is shown as a dialog, so embedding it as
        // a plain fragment would throw here.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//设置Dialog背景透明
        StatusBarUtils.fullScreen(getDialog().getWindow());

        View view = inflater.inflate(R.layout.dialog_service_item, container, false);
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        tv_service_item = view.findViewById(R.id.tv_service_item);
        btn_no_agree = view.findViewById(R.id.btn_no_agree);
        btn_agree = view.findViewById(R.id.btn_agree);

        // The span offsets below are fixed character positions in the need1 text, so changing that
        // string (or a translation of it) shifts the links, and a text shorter than 47 characters
        // makes setSpan throw.
        SpannableString spannableString = new SpannableString(getString(R.string.need1));

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Recolours the span and drops the default underline so it looks like highlighted
                // text rather than a standard link.
                ds.setColor(getResources().getColor(R.color.color_line));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                Intent ii = new Intent(getActivity(), WebViewActivity.class);
                ii.putExtra("webViewTitle", getString(R.string.item_1));
                ii.putExtra("webViewUrl", "http://portal.example/app/html/userProtocol.html");
                startActivity(ii);
            }
        }, 28, 27 + 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Second link follows with a one-character gap after the first span.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_line));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                Intent ii = new Intent(getActivity(), WebViewActivity.class);
                ii.putExtra("webViewTitle", getString(R.string.item_2));
                ii.putExtra("webViewUrl", "http://portal.example/app/html/YinSi.html");
                startActivity(ii);
            }
        }, 38, 36 + 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_service_item.setHighlightColor(Color.TRANSPARENT);//点击时不显示高亮
        tv_service_item.setText(spannableString);
        // Without LinkMovementMethod the TextView does not forward taps to the ClickableSpan
        // handlers.
        tv_service_item.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void initData() {
        btn_no_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handlers only report the choice; closing the dialog is left to the listener.
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegativeClick();
                }
            }
        });

        btn_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick();
                }
            }
        });
    }


}
