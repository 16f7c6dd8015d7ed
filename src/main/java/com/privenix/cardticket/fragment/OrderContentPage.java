/*
 * Defines the three order tabs in display order, each with its position, and lets callers map a
 * position to a tab or list all tab names.
 */
package com.privenix.cardticket.fragment;

public enum OrderContentPage {

    消费(0),
    充值(1),
    购票(2);

    private final int position;

    OrderContentPage(int position) {
        this.position = position;
    }

    public static OrderContentPage getPage(int position) {
        // Indexes values() directly, so any position outside 0 to 2 throws
        // ArrayIndexOutOfBoundsException.
        return values()[position];
    }

    public static int size() {
        return values().length;
    }

    /**
     * The constant names are returned in declaration order.
     */
    public static String[] getPageNames() {
        OrderContentPage[] arr = values();
        String[] names = new String[arr.length];
        for (int i = 0; i < arr.length; i++) {
            names[i] = arr[i].name();
        }
        return names;

    }

    public int getPosition() {
        return position;
    }
}
