/*
 * Response that adds a list of TicketPriceDetail items to CommonResponse.
 */
package com.privenix.cardticket.bean;

import java.util.List;

public class TicketPrice extends CommonResponse{
    /**
     * The field has no access modifier, so other classes in this package can read or replace it
     * without the accessors.
     */
    List<TicketPriceDetail> ticketList;

    public List<TicketPriceDetail> getTicketList() {
        return ticketList;
    }

    public void setTicketList(List<TicketPriceDetail> ticketList) {
        this.ticketList = ticketList;
    }
}
