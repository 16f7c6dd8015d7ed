/*
 * Holds one ticket order as ten strings with plain accessors, covering amount, several times,
 * state, payment type and an image URL; none are parsed or validated.
 */
package com.privenix.cardticket.bean;

public class TicketOrder {
	private String ORDERNO;
	private String ORDERMONEY;
	private String ORDERTIME;
	private String PAYTIME;
	private String FINISHTIME;
	private String ORDERSTATE;
	/**
	 * STARTTIME and ENDTIME are independent strings. Nothing here ensures the start comes before
	 * the end, so a caller comparing them must parse both first.
	 */
	private String STARTTIME;
	private String ENDTIME;
	private String PAYTYPE;// 支付类型1：支付宝
	// 2：微信
	// 3：银联
	// 4：爱城市
	private String IMAGEURL;

	/**
	 * No constructor is declared, so every field is null until its setter runs.
	 */
	public String getORDERNO() {
		return ORDERNO;
	}

	public void setORDERNO(String value) {
		this.ORDERNO = value;
	}

	public String getORDERMONEY() {
		return ORDERMONEY;
	}

	public void setORDERMONEY(String value) {
		this.ORDERMONEY = value;
	}

	public String getORDERTIME() {
		return ORDERTIME;
	}

	public void setORDERTIME(String value) {
		this.ORDERTIME = value;
	}

	public String getPAYTIME() {
		return PAYTIME;
	}

	public void setPAYTIME(String value) {
		this.PAYTIME = value;
	}

	public String getFINISHTIME() {
		return FINISHTIME;
	}

	public void setFINISHTIME(String value) {
		this.FINISHTIME = value;
	}

	public String getORDERSTATE() {
		return ORDERSTATE;
	}

	public void setORDERSTATE(String value) {
		this.ORDERSTATE = value;
	}

	public String getSTARTTIME() {
		return STARTTIME;
	}

	public void setSTARTTIME(String value) {
		this.STARTTIME = value;
	}

	public String getENDTIME() {
		return ENDTIME;
	}

	public void setENDTIME(String value) {
		this.ENDTIME = value;
	}

	public String getPAYTYPE() {
		return PAYTYPE;
	}

	public void setPAYTYPE(String value) {
		this.PAYTYPE = value;
	}

	/**
	 * The value is returned as stored; the class does not check that it is a well-formed URL.
	 */
	public String getIMAGEURL() {
		return IMAGEURL;
	}

	public void setIMAGEURL(String value) {
		this.IMAGEURL = value;
	}

}
