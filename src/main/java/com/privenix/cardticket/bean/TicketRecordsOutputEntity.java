/*
 * Response that adds two ticket counts, a sequence string and a list of MyTickets to
 * CommonResponse.
 */
package com.privenix.cardticket.bean;

import java.util.List;

public class TicketRecordsOutputEntity extends CommonResponse{
	private String TICKETCOUNT;// 返回条数
	private String TICKETAllCOUNT;// 包括此次总条数
	private String RESSEQ;
	private List<MyTickets> TICKETS;

	/**
	 * The list accessors are named getList and setList, so bean introspection sees a property
	 * called list, not TICKETS, and name-based binding follows that name.
	 */
	public List<MyTickets> getList() {
		return TICKETS;
	}

	public void setList(List<MyTickets> list) {
		TICKETS = list;
	}

	public String getTICKETAllCOUNT() {
		return TICKETAllCOUNT;
	}

	public void setTICKETAllCOUNT(String r) {
		TICKETAllCOUNT = r;
	}

	public String getTICKETCOUNT() {
		return TICKETCOUNT;
	}

	public void setTICKETCOUNT(String r) {
		TICKETCOUNT = r;
	}

	public String getRESSEQ() {
		return RESSEQ;
	}

	public void setRESSEQ(String rESSEQ) {
		this.RESSEQ = rESSEQ;
	}
}
