// Stand-in for XUI's MaterialDialog: a dialog with title, content and positive/negative buttons that call back and dismiss.
package com.xuexiang.xui.widget.dialog.materialdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class MaterialDialog extends Dialog {

    private MaterialDialog(Builder builder) {
        super(builder.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = Math.round(24 * builder.context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding / 2);
        if (builder.title != 0) {
            TextView title = text(builder.context, builder.title, 18, 0xFF000000);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setPadding(0, 0, 0, padding / 2);
            root.addView(title);
        }
        if (builder.content != 0) {
            root.addView(text(builder.context, builder.content, 16, 0xFF555555));
        }
        LinearLayout buttons = new LinearLayout(builder.context);
        buttons.setGravity(Gravity.END);
        buttons.setPadding(0, padding / 2, 0, 0);
        addButton(buttons, builder.negativeText, builder.negativeColor, builder.onNegative, DialogAction.NEGATIVE, padding / 2);
        addButton(buttons, builder.positiveText, builder.positiveColor, builder.onPositive, DialogAction.POSITIVE, padding / 2);
        root.addView(buttons);
        setContentView(root);
    }

    private void addButton(LinearLayout buttons, int textRes, int color, final SingleButtonCallback callback,
                           final DialogAction action, int padding) {
        if (textRes == 0) {
            return;
        }
        TextView button = text(getContext(), textRes, 16, color);
        button.setPadding(padding, padding, padding, padding);
        button.setOnClickListener(v -> {
            if (callback != null) {
                callback.onClick(MaterialDialog.this, action);
            }
            dismiss();
        });
        buttons.addView(button);
    }

    private static TextView text(Context context, int textRes, int sizeSp, int color) {
        TextView view = new TextView(context);
        view.setText(textRes);
        view.setTextSize(sizeSp);
        view.setTextColor(color);
        return view;
    }

    public interface SingleButtonCallback {
        void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which);
    }

    public static class Builder {
        private final Context context;
        private int title;
        private int content;
        private int positiveText;
        /**
         * The default button colour here is a fixed green; the library takes its default from the
         * theme's accent colour instead.
         */
        private int positiveColor = 0xFF2BB673;
        private int negativeText;
        private int negativeColor = 0xFF2BB673;
        private SingleButtonCallback onPositive;
        private SingleButtonCallback onNegative;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(int titleRes) {
            title = titleRes;
            return this;
        }

        public Builder content(int contentRes) {
            content = contentRes;
            return this;
        }

        public Builder positiveText(int positiveRes) {
            positiveText = positiveRes;
            return this;
        }

        public Builder positiveColor(int color) {
            positiveColor = color;
            return this;
        }

        public Builder negativeText(int negativeRes) {
            negativeText = negativeRes;
            return this;
        }

        public Builder negativeColor(int color) {
            negativeColor = color;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            onNegative = callback;
            return this;
        }

        public MaterialDialog show() {
            MaterialDialog dialog = new MaterialDialog(this);
            dialog.show();
            return dialog;
        }
    }
}
