// Stand-in for the plate keyboard's InputView: a row of 7 (or 8, new-energy) plate character fields.
package com.parkingwang.keyboard.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class InputView extends LinearLayout {

    private static final int SELECTED_BORDER = 0xFF2EB872;
    private static final int NORMAL_BORDER = 0xFFCCCCCC;
    private final List<TextView> mFields = new ArrayList<>();
    private int mSelected = -1;
    private Runnable mOnFieldClick;

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setFieldCount(7);
    }

    public void performFirstFieldView() {
        select(0);
    }

    /**
     * Run after the user taps a field (the keyboard shows again).
     */
    public void setOnFieldClickListener(Runnable onFieldClick) {
        mOnFieldClick = onFieldClick;
    }

    public void setFieldCount(int count) {
        while (mFields.size() < count) {
            final int index = mFields.size();
            TextView field = new TextView(getContext());
            field.setGravity(Gravity.CENTER);
            field.setTextSize(18);
            field.setTextColor(Color.BLACK);
            field.setPadding(0, 16, 0, 16);
            field.setOnClickListener(v -> {
                select(index);
                if (mOnFieldClick != null) {
                    mOnFieldClick.run();
                }
            });
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            params.setMargins(4, 0, 4, 0);
            mFields.add(field);
            addView(field, params);
        }
        while (mFields.size() > count) {
            removeView(mFields.remove(mFields.size() - 1));
        }
        select(Math.min(mSelected, count - 1));
    }

    /**
     * Fills the fields from the start with number and selects the first field left empty (or the last).
     */
    public void setNumber(String number) {
        for (int i = 0; i < mFields.size(); i++) {
            mFields.get(i).setText(i < number.length() ? number.substring(i, i + 1) : "");
        }
        select(Math.min(number.length(), mFields.size() - 1));
    }

    public String getNumber() {
        StringBuilder number = new StringBuilder();
        for (TextView field : mFields) {
            number.append(field.getText());
        }
        return number.toString();
    }

    public boolean isCompleted() {
        for (TextView field : mFields) {
            if (field.length() == 0) {
                return false;
            }
        }
        return true;
    }

    public int getSelectedIndex() {
        return mSelected;
    }

    /**
     * Puts key into the selected field (the first if none is) and moves to the next field.
     */
    public void input(String key) {
        int index = Math.max(mSelected, 0);
        mFields.get(index).setText(key);
        select(Math.min(index + 1, mFields.size() - 1));
    }

    /**
     * Clears the last filled field and selects it.
     */
    public void deleteLast() {
        for (int i = mFields.size() - 1; i >= 0; i--) {
            if (mFields.get(i).length() > 0) {
                mFields.get(i).setText("");
                select(i);
                return;
            }
        }
    }

    private void select(int index) {
        mSelected = index;
        for (int i = 0; i < mFields.size(); i++) {
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setCornerRadius(6);
            border.setStroke(i == index ? 3 : 2, i == index ? SELECTED_BORDER : NORMAL_BORDER);
            mFields.get(i).setBackground(border);
        }
    }
}
