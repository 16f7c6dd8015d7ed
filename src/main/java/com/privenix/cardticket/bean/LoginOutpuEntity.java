/*
 * Holds the user, terminal and nickname details a log-in returns beside the RETCODE/RETMSG
 * envelope; each is a string with only a getter and no setter.
 */
package com.privenix.cardticket.bean;

/**
 * Log-in reply (4002).
 */
public class LoginOutpuEntity extends CommonResponse {
    private String USERID;
    private String TEMINALID;
    private String NICKNAME;
    private String XNCARDNO;
    private String PSWDSET;

    public String getUSERID() {
        return USERID;
    }

    public String getTEMINALID() {
        return TEMINALID;
    }

    public String getNICKNAME() {
        return NICKNAME;
    }

    public String getXNCARDNO() {
        return XNCARDNO;
    }

    public String getPSWDSET() {
        return PSWDSET;
    }
}
