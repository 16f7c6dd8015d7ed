/*
 * Holds one e-ticket with every field a string, so the use flag must be compared as text against
 * "0" or "1" and STARTT parsed by whoever shows it.
 */
package com.privenix.cardticket.bean;

/**
 * An e-ticket (7042); ISUSE "0" unused, "1" used; TICKETM is the QR payload.
 */
public class MyTickets {
    private String TICKETNAME;
    private String TICKETCODE;
    private String STARTT;
    private String IMAGEURL;
    private String ISUSE;
    private String TICKETM;

    public String getTICKETNAME() {
        return TICKETNAME;
    }

    public String getTICKETCODE() {
        return TICKETCODE;
    }

    public String getSTARTT() {
        return STARTT;
    }

    public String getIMAGEURL() {
        return IMAGEURL;
    }

    public String getISUSE() {
        return ISUSE;
    }

    public String getTICKETM() {
        return TICKETM;
    }
}
