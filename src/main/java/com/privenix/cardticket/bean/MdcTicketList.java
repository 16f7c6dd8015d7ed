package com.privenix.cardticket.bean;

import java.io.Serializable;

/**
 * A ticket a package ticket includes, shown by its name.
 */
public class MdcTicketList implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
