/*
 * Response that wraps a single TicketDetail under result, on top of CommonResponse.
 */
package com.privenix.cardticket.bean;

public class TicketResult  extends CommonResponse{
    private TicketDetail result;

    public TicketDetail getResult() {
        return result;
    }

    public void setResult(TicketDetail result) {
        this.result = result;
    }
}
