/*
 * Holds one sight of the lower-case list with an int id; being Serializable, a whole sight can be
 * put into an Intent extra.
 */
package com.privenix.cardticket.bean;

import java.io.Serializable;

/**
 * A sight of the lower-case 813526 list.
 */
public class SightsNew implements Serializable {
    private int id;
    private String name;
    private String imageUrl;
    private String address;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAddress() {
        return address;
    }
}
