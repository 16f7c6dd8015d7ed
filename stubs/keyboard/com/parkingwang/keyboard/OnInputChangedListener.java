// Stand-in for the plate keyboard's OnInputChangedListener: told of every change and of a completed plate.
package com.parkingwang.keyboard;

public interface OnInputChangedListener {
    void onChanged(String number, boolean isCompleted);

    void onCompleted(String number, boolean isAutoCompleted);
}
