/*
 * Holds the lower-case shape of the same sight reply, an int count and a list of SightsNew, beside
 * the inherited envelope.
 */
package com.privenix.cardticket.bean;

import java.util.List;

/**
 * Sight list reply (813526, lower-case shape).
 */
public class GetSightOutputEntityNew extends CommonResponse {
    private int count;
    private List<SightsNew> list;

    public int getCount() {
        return count;
    }

    public List<SightsNew> getList() {
        return list;
    }
}
