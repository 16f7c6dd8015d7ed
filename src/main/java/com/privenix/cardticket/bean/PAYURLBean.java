package com.privenix.cardticket.bean;

/**
 * What the payment platform needs to pay a recharge order: the order, its amount in fen and the
 * platform's pay token.
 */
public class PAYURLBean {
    private String ORDERNO;
    private String ORDERMONEY;
    private String PAYTOKEN;

    public String getORDERNO() {
        return ORDERNO;
    }

    public String getORDERMONEY() {
        return ORDERMONEY;
    }

    public String getPAYTOKEN() {
        return PAYTOKEN;
    }
}
