/*
 * Holds one cash-out order as the backend sends it; every field is a string, so BACKMONEY and
 * ORDERTIME must be parsed by whoever shows them.
 */
package com.privenix.cardticket.bean;

/**
 * A cash-out order (3062); BACKMONEY in fen, ORDERTIME yyyyMMddHHmmss.
 */
public class BackOrder {
    private String BACKORDER;
    private String BACKMONEY;
    private String ORDERSTATE;
    private String ORDERTIME;

    public String getBACKORDER() {
        return BACKORDER;
    }

    public String getBACKMONEY() {
        return BACKMONEY;
    }

    public String getORDERSTATE() {
        return ORDERSTATE;
    }

    public String getORDERTIME() {
        return ORDERTIME;
    }
}
