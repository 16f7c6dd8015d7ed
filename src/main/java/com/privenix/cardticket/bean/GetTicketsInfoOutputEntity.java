/*
 * Adds a scenic area's list of Tickets to the inherited RETCODE/RETMSG envelope.
 */
package com.privenix.cardticket.bean;

import java.util.List;

/**
 * Tickets of a scenic area (7003).
 */
public class GetTicketsInfoOutputEntity extends CommonResponse {
    private List<Tickets> TICKETS;

    public List<Tickets> getTICKETS() {
        return TICKETS;
    }
}
