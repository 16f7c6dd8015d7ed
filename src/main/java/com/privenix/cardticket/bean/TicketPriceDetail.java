/*
 * Holds a ticket of a sight and its price lists; each TicketPriceList names a kind and holds its
 * TicketPriceVOS prices, so a price sits two lists deep.
 */
package com.privenix.cardticket.bean;

import java.util.List;

/**
 * A ticket of a sight with its price lists (816458).
 */
public class TicketPriceDetail {
    private String name;
    private String notice;
    private List<TicketPriceList> queryTicketPriceListDTOS;

    public String getName() {
        return name;
    }

    public String getNotice() {
        return notice;
    }

    public List<TicketPriceList> getQueryTicketPriceListDTOS() {
        return queryTicketPriceListDTOS;
    }
}
