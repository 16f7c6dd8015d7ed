package com.privenix.cardticket.bean;

import java.io.Serializable;

/**
 * A ticket a package ticket includes (only their number is shown).
 */
public class MdcTicketList implements Serializable {
    private String name;
}
