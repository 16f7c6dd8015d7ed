/*
 * Groups a view name with two flag strings, all set together through the constructor and
 * changeable later by setters.
 */
package com.privenix.cardticket.bean;

public class ViewAddressEntity {

    private String viewName;
    private String qytFlag;
    private String etcFlag;

    /**
     * The only constructor, so every instance starts with all three values given; null is stored
     * as is.
     */
    public ViewAddressEntity(String viewName, String qytFlag, String etcFlag) {
        this.viewName = viewName;
        this.qytFlag = qytFlag;
        this.etcFlag = etcFlag;
    }

    public String getViewName() {
        return viewName;
    }

    public void setViewName(String viewName) {
        this.viewName = viewName;
    }

    public String getQytFlag() {
        return qytFlag;
    }

    public void setQytFlag(String qytFlag) {
        this.qytFlag = qytFlag;
    }

    public String getEtcFlag() {
        return etcFlag;
    }

    public void setEtcFlag(String etcFlag) {
        this.etcFlag = etcFlag;
    }
}
