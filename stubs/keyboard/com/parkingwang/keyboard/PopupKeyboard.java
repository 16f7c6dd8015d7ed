// Stand-in for the plate keyboard's PopupKeyboard: a key pad at the bottom of the activity that types into an InputView.
package com.parkingwang.keyboard;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.parkingwang.keyboard.engine.KeyboardEngine;
import com.parkingwang.keyboard.view.InputView;

import java.util.List;

public class PopupKeyboard {

    private static final String DELETE = "删除";
    private static final String OK = "确定";
    private static final int KEYS_PER_ROW = 10;
    private final Context mContext;
    private final KeyboardEngine mEngine = new KeyboardEngine();
    private KeyboardInputController mController;
    private InputView mInputView;
    private Activity mActivity;
    private LinearLayout mKeyboardView;

    public PopupKeyboard(Context context) {
        mContext = context;
    }

    public KeyboardEngine getKeyboardEngine() {
        return mEngine;
    }

    public KeyboardInputController getController() {
        return mController;
    }

    /**
     * Binds the keyboard to inputView and shows it; tapping a field shows it again after a dismiss.
     */
    public void attach(InputView inputView, Activity activity) {
        mInputView = inputView;
        mActivity = activity;
        mController = new KeyboardInputController(this, inputView);
        inputView.setOnFieldClickListener(this::show);
        show();
    }

    public void dismiss(Activity activity) {
        if (mKeyboardView != null) {
            ((ViewGroup) activity.findViewById(android.R.id.content)).removeView(mKeyboardView);
        }
    }

    private void show() {
        if (mKeyboardView == null) {
            mKeyboardView = new LinearLayout(mContext);
            mKeyboardView.setOrientation(LinearLayout.VERTICAL);
            mKeyboardView.setBackgroundColor(0xFFD8DCE1);
        }
        if (mKeyboardView.getParent() == null) {
            ((ViewGroup) mActivity.findViewById(android.R.id.content)).addView(mKeyboardView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        refreshKeys();
    }

    /**
     * Lays out the keys for the selected field: provinces for the first, letters and digits for the others.
     */
    void refreshKeys() {
        if (mKeyboardView == null) {
            return;
        }
        mKeyboardView.removeAllViews();
        List<String> keys = mEngine.keysFor(mInputView.getSelectedIndex());
        keys.add(DELETE);
        if (!mEngine.isHideOKKey()) {
            keys.add(OK);
        }
        LinearLayout row = null;
        for (int i = 0; i < keys.size(); i++) {
            if (i % KEYS_PER_ROW == 0) {
                row = new LinearLayout(mContext);
                row.setWeightSum(KEYS_PER_ROW);
                mKeyboardView.addView(row);
            }
            final String key = keys.get(i);
            Button button = new Button(mContext);
            button.setText(key);
            button.setMinWidth(0);
            button.setMinimumWidth(0);
            button.setPadding(0, 0, 0, 0);
            button.setOnClickListener(v -> onKey(key));
            row.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private void onKey(String key) {
        if (DELETE.equals(key)) {
            mController.delete();
        } else if (OK.equals(key)) {
            dismiss(mActivity);
            mController.confirm();
        } else {
            mController.input(key);
        }
    }
}
