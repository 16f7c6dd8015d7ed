package com.privenix.cardticket.bean;

/**
 * Reply envelope of the FUNCODE endpoint: RETCODE "9000" is success, RETMSG the message.
 */
public class CommonResponse {
    public String RETCODE;
    protected String RETMSG;

    public String getRETCODE() {
        return RETCODE;
    }

    public String getRETMSG() {
        return RETMSG;
    }

    public void setRETMSG(String value) {
        this.RETMSG = value;
    }

    @Override
    public String toString() {
        return "RETCODE=" + RETCODE + ", RETMSG=" + RETMSG;
    }
}
