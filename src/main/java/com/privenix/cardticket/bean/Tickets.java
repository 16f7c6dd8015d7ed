/*
 * Describes one ticket type as seven strings, with a real price and a price held side by side. It
 * is Serializable.
 */
package com.privenix.cardticket.bean;

import java.io.Serializable;

/**
 * With no declared serialVersionUID the JVM computes one from the class shape, so any field change
 * stops copies serialised earlier from being read.
 */
public class Tickets implements Serializable {
	private String TICKETCODE;
	private String TICKETNAME;
	private String TICKETREALPRICE;
	private String TICKETPRICE;
	private String ADVANCETIME;
	private String REGULATION;
	private String IMG;

	public String getTICKETCODE() {
		return TICKETCODE;
	}

	public void setTICKETCODE(String s) {
		TICKETCODE = s;
	}

	public String getTICKETNAME() {
		return TICKETNAME;
	}

	public void setTICKETNAME(String s) {
		TICKETNAME = s;
	}

	/**
	 * TICKETREALPRICE and TICKETPRICE are separate strings and nothing here relates them, so any
	 * price difference is for the caller to compute after parsing.
	 */
	public String getTICKETREALPRICE() {
		return TICKETREALPRICE;
	}

	public void setTICKETREALPRICE(String s) {
		TICKETREALPRICE = s;
	}

	public String getTICKETPRICE() {
		return TICKETPRICE;
	}

	public void setTICKETPRICE(String s) {
		TICKETPRICE = s;
	}

	public String getADVANCETIME() {
		return ADVANCETIME;
	}

	public void setADVANCETIME(String s) {
		ADVANCETIME = s;
	}

	public String getREGULATION() {
		return REGULATION;
	}

	public void setREGULATION(String s) {
		REGULATION = s;
	}

	public String getIMG() {
		return IMG;
	}

	public void setIMG(String s) {
		IMG = s;
	}
}
