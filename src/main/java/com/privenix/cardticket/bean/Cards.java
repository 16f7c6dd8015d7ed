package com.privenix.cardticket.bean;

/**
 * A card of the user: CARDTYPE "1" is the virtual card.
 */
public class Cards {
    private String CARDNO;
    private String CARDTYPE;
    private String PINCODE;

    public String getCARDNO() {
        return CARDNO;
    }

    public String getCARDTYPE() {
        return CARDTYPE;
    }

    public String getPINCODE() {
        return PINCODE;
    }
}
