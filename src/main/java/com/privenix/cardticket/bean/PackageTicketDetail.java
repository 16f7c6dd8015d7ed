/*
 * Holds one package ticket's full detail: its texts, a BigDecimal price and the sights and tickets
 * it bundles, read through getters only.
 */
package com.privenix.cardticket.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Package-ticket detail (816461); price in yuan.
 */
public class PackageTicketDetail implements Serializable {
    private int id;
    private String name;
    private String recommend;
    private String notice;
    /**
     * BigDecimal keeps a yuan price such as 12.50 exact, where a double would hold only a close
     * binary value.
     */
    private BigDecimal price;
    private String wideImageUrl;
    /**
     * Both list element types are Serializable too, so the whole detail serializes with its
     * bundled sights and tickets.
     */
    private List<MdcSightList> mdcSightList;
    private List<MdcTicketList> mdcTicketList;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRecommend() {
        return recommend;
    }

    public String getNotice() {
        return notice;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getWideImageUrl() {
        return wideImageUrl;
    }

    public List<MdcSightList> getMdcSightList() {
        return mdcSightList;
    }

    public List<MdcTicketList> getMdcTicketList() {
        return mdcTicketList;
    }
}
