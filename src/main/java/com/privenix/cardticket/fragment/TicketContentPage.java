/*
 * Maps a page index to its sub-page and back. getPage indexes values() directly, so an index
 * outside 0 to 2 throws ArrayIndexOutOfBoundsException.
 */
package com.privenix.cardticket.fragment;

/**
 * 子内容页的枚举，名称即页面标题，声明顺序即页面顺序
 */
public enum TicketContentPage {

    /**
     * 全部
     */
    全部(0),

    /**
     * 已使用
     */
    已使用(1),

    /**
     * 未使用
     */
    未使用(2);

    /**
     * Equals the constant's ordinal for all three constants, which keeps getPage and getPosition
     * inverse.
     */
    private final int position;

    TicketContentPage(int position) {
        this.position = position;
    }

    public static TicketContentPage getPage(int position) {
        return values()[position];
    }

    public static int size() {
        return values().length;
    }

    public static String[] getPageNames() {
        TicketContentPage[] pages = TicketContentPage.values();
        String[] names = new String[pages.length];
        for (int i = 0; i < pages.length; i++) {
            names[i] = pages[i].name();
        }
        return names;
    }

    public int getPosition() {
        return position;
    }
}
