/*
 * Holds one entry of the package-ticket list; unlike PackageTicketDetail its price is a string, so
 * it needs parsing before any arithmetic.
 */
package com.privenix.cardticket.bean;

/**
 * A package ticket of the list (816460); price in yuan.
 */
public class PackageTicketEntity {
    private int id;
    private String name;
    private String price;
    private String imageUrl;
    private String wideImageUrl;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getWideImageUrl() {
        return wideImageUrl;
    }
}
