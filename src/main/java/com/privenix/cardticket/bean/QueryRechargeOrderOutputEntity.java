/*
 * Response that adds a list of PayOrder items, two count strings, a user id and a sequence string
 * to CommonResponse.
 */
package com.privenix.cardticket.bean;

import java.util.List;

public class QueryRechargeOrderOutputEntity extends CommonResponse {
	private String ORDERAllCOUNT;
	private String ORDERCOUNT;
	private List<PayOrder> ORDER;
	private String USERID;
	private String RESSEQ;

	/**
	 * ORDERAllCOUNT mixes cases, but its accessor still yields the property name ORDERAllCOUNT
	 * because names starting with two capitals are kept as written.
	 */
	public String getORDERAllCOUNT() {
		return ORDERAllCOUNT;
	}

	public void setORDERAllCOUNT(String value) {
		this.ORDERAllCOUNT = value;
	}

	public String getORDERCOUNT() {
		return ORDERCOUNT;
	}

	public void setORDERCOUNT(String value) {
		this.ORDERCOUNT = value;
	}
	
	/**
	 * This RETMSG override bypasses the parent's accessor and touches the inherited field
	 * directly.
	 */
	@Override
	public String getRETMSG() {
        return RETMSG;
    }

	@Override
    public void setRETMSG(String value) {
        this.RETMSG = value;
    }

	public List<PayOrder> getORDER() {
		return ORDER;
	}

	public void setORDER(List<PayOrder> orders) {
		this.ORDER = orders;
	}

	public String getUSERID() {
		return USERID;
	}

	public void setUSERID(String value) {
		this.USERID = value;
	}

	public String getRESSEQ() {
		return RESSEQ;
	}

	public void setRESSEQ(String value) {
		this.RESSEQ = value;
	}

}
