// Stand-in for XUpdate's UpdateError: an update error with its code (2004 = no new version).
package com.xuexiang.xupdate.entity;

public class UpdateError extends Throwable {

    private final int mCode;

    public UpdateError(int code, String message) {
        super(message);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }

    @Override
    public String toString() {
        return "更新出错(" + mCode + "): " + getMessage();
    }
}
