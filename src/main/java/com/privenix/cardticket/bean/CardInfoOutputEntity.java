package com.privenix.cardticket.bean;

/**
 * Card-info reply (3010): balance in fen and points.
 */
public class CardInfoOutputEntity extends CommonResponse {
    private String MONEY;
    private String JF;

    public String getMONEY() {
        return MONEY;
    }

    public String getJF() {
        return JF;
    }
}
