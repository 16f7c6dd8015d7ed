/*
 * Holds one price of a ticket kind: onlineMoney is a BigDecimal in yuan, and the three ints are
 * the ids a purchase of this price needs.
 */
package com.privenix.cardticket.bean;

import java.math.BigDecimal;

/**
 * One price of a ticket kind, in yuan.
 */
public class TicketPriceVOS {
    private BigDecimal onlineMoney;
    private int ticketId;
    private int pid;
    private int typeId;

    public BigDecimal getOnlineMoney() {
        return onlineMoney;
    }

    public int getTicketId() {
        return ticketId;
    }

    public int getPid() {
        return pid;
    }

    public int getTypeId() {
        return typeId;
    }
}
