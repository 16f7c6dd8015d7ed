/*
 * Holds the newest version's number, force flag, download address and note; the boolean stays
 * false whenever it is never set.
 */
package com.privenix.cardticket.bean;

/**
 * The newest app version, from the version endpoint's data.
 */
public class VersionEntity {
    private String versionNo;
    private boolean forceUpdateFlag;
    private String updateUrl;
    private String note;

    public String getVersionNo() {
        return versionNo;
    }

    public boolean getForceUpdateFlag() {
        return forceUpdateFlag;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public String getNote() {
        return note;
    }
}
