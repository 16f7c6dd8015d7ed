/*
 * Holds a sight's texts and its list of SpotBanner images; with getters only and no setters, the
 * app reads it but never changes it.
 */
package com.privenix.cardticket.bean;

import java.util.List;

/**
 * Sight detail (816457 result).
 */
public class TicketDetail {
    private String name;
    private List<SpotBanner> banner;
    private String introduce;
    private String notice;

    public String getName() {
        return name;
    }

    public List<SpotBanner> getBanner() {
        return banner;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getNotice() {
        return notice;
    }
}
