package com.privenix.cardticket.bean;

/**
 * A banner image of a sight.
 */
public class SpotBanner {
    private String url;
    private String subtitle;

    public String getUrl() {
        return url;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
