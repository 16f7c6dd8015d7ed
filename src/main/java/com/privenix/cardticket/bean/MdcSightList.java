/*
 * Holds a sight's name and introduction; it is Serializable so that a serialized
 * PackageTicketDetail can carry its list of these.
 */
package com.privenix.cardticket.bean;

import java.io.Serializable;

/**
 * A sight a package ticket includes.
 */
public class MdcSightList implements Serializable {
    private String name;
    private String introduce;

    public String getName() {
        return name;
    }

    public String getIntroduce() {
        return introduce;
    }
}
