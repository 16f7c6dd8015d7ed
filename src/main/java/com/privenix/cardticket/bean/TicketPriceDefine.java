/*
 * Holds one price row for the purchase, with a setter for each field so code can fill it one value
 * at a time; being Serializable, a whole row can be put in an Intent extra.
 */
package com.privenix.cardticket.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of a sight's price list, as the order screen gets it: ticket name, kind, price in yuan
 * and the ids the purchase sends.
 */
public class TicketPriceDefine implements Serializable {
    private String firstName;
    private String secondName;
    /**
     * BigDecimal keeps a yuan price such as 0.10 exact, where a double would hold only a close
     * binary value.
     */
    private BigDecimal ticketPrice;
    /**
     * viewId, ticketId, pid and typeId are the ints a purchase sends; the last three share names
     * and types with the fields of TicketPriceVOS.
     */
    private int viewId;
    private int ticketId;
    private int pid;
    private int typeId;
    private String notice;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getSecondName() {
        return secondName;
    }

    public void setSecondName(String secondName) {
        this.secondName = secondName;
    }

    public BigDecimal getTicketPrice() {
        return ticketPrice;
    }

    public void setTicketPrice(BigDecimal ticketPrice) {
        this.ticketPrice = ticketPrice;
    }

    public int getViewId() {
        return viewId;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public int getTicketId() {
        return ticketId;
    }

    public void setTicketId(int ticketId) {
        this.ticketId = ticketId;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }
}
