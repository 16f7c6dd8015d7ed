/*
 * Adds the user's list of Cards to the RETCODE/RETMSG envelope it inherits.
 */
package com.privenix.cardticket.bean;

import java.util.List;

/**
 * Card-list reply (2008).
 */
public class GetCardListOutputEntity extends CommonResponse {
    private List<Cards> CARDS;

    public List<Cards> getCARDS() {
        return CARDS;
    }
}
