/*
 * Holds a list of TicketOrder items with two count strings. Unlike the other query results it does
 * not extend CommonResponse, so it has no inherited fields.
 */
package com.privenix.cardticket.bean;

import java.util.List;

public class QueryTicketOrderOutputEntity {
	private String ORDERAllCOUNT;
	private String ORDERCOUNT;
	private List<TicketOrder> ORDER;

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

	public List<TicketOrder> getORDER() {
		return ORDER;
	}

	public void setORDER(List<TicketOrder> value) {
		this.ORDER = value;
	}
}
