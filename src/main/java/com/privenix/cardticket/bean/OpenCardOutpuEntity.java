/*
 * Adds the opened card's number, as a string, to the inherited reply envelope.
 */
package com.privenix.cardticket.bean;

/**
 * Open-card reply (3001).
 */
public class OpenCardOutpuEntity extends CommonResponse {
    private String CARDNO;

    public String getCARDNO() {
        return CARDNO;
    }
}
