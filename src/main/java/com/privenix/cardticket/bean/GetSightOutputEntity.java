/*
 * Holds sights under upper-case names; ORDERCOUNT stays a string, unlike the int count of
 * GetSightOutputEntityNew.
 */
package com.privenix.cardticket.bean;

import java.util.List;

/**
 * Sight search reply (813526, upper-case shape).
 */
public class GetSightOutputEntity extends CommonResponse {
    private String ORDERCOUNT;
    private List<Sights> SIGHTS;

    public String getORDERCOUNT() {
        return ORDERCOUNT;
    }

    public List<Sights> getSIGHTS() {
        return SIGHTS;
    }
}
