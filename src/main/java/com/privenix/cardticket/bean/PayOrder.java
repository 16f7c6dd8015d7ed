/*
 * Carries one payment order as thirteen string fields with getters and setters that only store and
 * return the given value. Money, times, state and type codes are kept as text, so any comparison
 * or arithmetic must parse them where they are used.
 */
package com.privenix.cardticket.bean;

/**
 * No constructor is declared, so every field stays null until its setter is called.
 */
public class PayOrder {
	private String ORDERNO;
	private String ORDERMONEY;
	private String POUNDAGE;
	private String CARDNO;
	private String ORDERTIME;
	private String PAYTIME;
	private String FINISHTIME;
	private String ORDERSTATE;
	private String ORDERTYPE;
	private String CITYNO;
	private String PAYTYPE;// 支付类型1：支付宝
							// 2：微信
							// 3：银联
							// 4：爱城市
	private String SUPPLYTIME;
	private String CARDTX;

	/**
	 * As with the other accessors here, the upper-case name survives bean introspection unchanged
	 * because its first two letters are capitals. Renaming a field or accessor changes the
	 * property name seen by name-based binding.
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

	public String getPOUNDAGE() {
		return POUNDAGE;
	}

	public void setPOUNDAGE(String value) {
		this.POUNDAGE = value;
	}

	public String getCARDNO() {
		return CARDNO;
	}

	public void setCARDNO(String value) {
		this.CARDNO = value;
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

	public String getORDERTYPE() {
		return ORDERTYPE;
	}

	public void setORDERTYPE(String value) {
		this.ORDERTYPE = value;
	}

	public String getCITYNO() {
		return CITYNO;
	}

	public void setCITYNO(String value) {
		this.CITYNO = value;
	}

	public String getPAYTYPE() {
		return PAYTYPE;
	}

	public void setPAYTYPE(String value) {
		this.PAYTYPE = value;
	}

	public String getSUPPLYTIME() {
		return SUPPLYTIME;
	}

	public void setSUPPLYTIME(String value) {
		this.SUPPLYTIME = value;
	}

	public String getCARDTX() {
		return CARDTX;
	}

	public void setCARDTX(String value) {
		this.CARDTX = value;
	}

}
