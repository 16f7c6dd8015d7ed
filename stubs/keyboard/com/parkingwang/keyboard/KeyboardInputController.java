// Stand-in for the plate keyboard's KeyboardInputController: applies keys to the InputView and tells the listeners.
package com.parkingwang.keyboard;

import com.parkingwang.keyboard.view.InputView;

import java.util.ArrayList;
import java.util.List;

public class KeyboardInputController {

    private final PopupKeyboard mKeyboard;
    private final InputView mInputView;
    private final List<OnInputChangedListener> mListeners = new ArrayList<>();

    KeyboardInputController(PopupKeyboard keyboard, InputView inputView) {
        mKeyboard = keyboard;
        mInputView = inputView;
    }

    public KeyboardInputController addOnInputChangedListener(OnInputChangedListener listener) {
        mListeners.add(listener);
        return this;
    }

    /**
     * Switches to 8 fields for a new-energy plate, else 7, and shows number in them.
     */
    public void updateNumberLockType(String number, boolean lockedOnNewEnergyType) {
        mInputView.setFieldCount(lockedOnNewEnergyType ? 8 : 7);
        mInputView.setNumber(number);
        changed();
    }

    void input(String key) {
        mInputView.input(key);
        changed();
        if (mInputView.isCompleted()) {
            completed(true);
        }
    }

    void delete() {
        mInputView.deleteLast();
        changed();
    }

    void confirm() {
        if (mInputView.isCompleted()) {
            completed(false);
        }
    }

    private void changed() {
        mKeyboard.refreshKeys();
        String number = mInputView.getNumber();
        boolean completed = mInputView.isCompleted();
        for (OnInputChangedListener listener : mListeners) {
            listener.onChanged(number, completed);
        }
    }

    private void completed(boolean isAutoCompleted) {
        String number = mInputView.getNumber();
        for (OnInputChangedListener listener : mListeners) {
            listener.onCompleted(number, isAutoCompleted);
        }
    }
}
