package com.privenix.cardticket.bean;

/**
 * Reply envelope of the code/msg endpoints (ETC, version): code "200" is success.
 */
public class CommonResponseNew {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
