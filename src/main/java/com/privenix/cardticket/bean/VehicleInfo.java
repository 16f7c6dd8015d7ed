/*
 * Holds one vehicle card record as six string fields with plain getters and setters, doing no
 * parsing or checks, so dates and flags stay in whatever text form the caller supplies.
 */
package com.privenix.cardticket.bean;

public class VehicleInfo {
    private String CARDNO;//卡号
    private String ETCNO;//ETC号
    private String PLATENO;//车牌号码
    private String INSERTTIME;//建卡日期
    private String ISMIANMI;//是否免密
    private String CARCOLOUR;//车辆颜色

    public String getCARDNO() {
        return CARDNO;
    }

    public void setCARDNO(String CARDNO) {
        this.CARDNO = CARDNO;
    }

    public String getETCNO() {
        return ETCNO;
    }

    public void setETCNO(String ETCNO) {
        this.ETCNO = ETCNO;
    }

    public String getPLATENO() {
        return PLATENO;
    }

    public void setPLATENO(String PLATENO) {
        this.PLATENO = PLATENO;
    }

    public String getINSERTTIME() {
        return INSERTTIME;
    }

    public void setINSERTTIME(String INSERTTIME) {
        this.INSERTTIME = INSERTTIME;
    }

    public String getISMIANMI() {
        return ISMIANMI;
    }

    public void setISMIANMI(String ISMIANMI) {
        this.ISMIANMI = ISMIANMI;
    }

    public String getCARCOLOUR() {
        return CARCOLOUR;
    }

    public void setCARCOLOUR(String CARCOLOUR) {
        this.CARCOLOUR = CARCOLOUR;
    }


    /**
     * Builds a one-line debug text from the card, ETC, plate, creation date and password-free
     * fields.
     */
    @Override
    public String toString() {
        return "VehicleInfo{" +
                "CARDNO='" + CARDNO + '\'' +
                ", ETCNO='" + ETCNO + '\'' +
                ", PLATENO='" + PLATENO + '\'' +
                ", INSERTTIME='" + INSERTTIME + '\'' +
                ", ISMIANMI='" + ISMIANMI + '\'' +
                '}';
    }
}
