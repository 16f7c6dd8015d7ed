package com.privenix.cardticket.bean;

import java.util.List;

/**
 * A kind of a ticket (e.g. adult) with its prices.
 */
public class TicketPriceList {
    private String name;
    private List<TicketPriceVOS> ticketPriceVOS;

    public String getName() {
        return name;
    }

    public List<TicketPriceVOS> getTicketPriceVOS() {
        return ticketPriceVOS;
    }
}
