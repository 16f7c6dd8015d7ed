package com.privenix.cardticket.bean;

/**
 * A recharge amount to pick, in yuan; type 1 when it is the one picked.
 */
public class Money {
    private final String rechargeMoney;
    private int type;

    public Money(String rechargeMoney, int type) {
        this.rechargeMoney = rechargeMoney;
        this.type = type;
    }

    public String getRechargeMoney() {
        return rechargeMoney;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
