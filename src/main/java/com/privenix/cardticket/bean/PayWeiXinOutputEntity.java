/*
 * Response that adds a card number and a PAYURLBean to CommonResponse, holding both exactly as
 * set.
 */
package com.privenix.cardticket.bean;

public class PayWeiXinOutputEntity extends CommonResponse {
	private String CARDNO;
	private PAYURLBean PAYURL;
	
	public PAYURLBean getPAYURL() {
		return PAYURL;
	}

	public void setPAYURL(PAYURLBean pAYURL) {
		PAYURL = pAYURL;
	}

	public String getCARDNO() {
		return CARDNO;
	}

	public void setCARDNO(String value) {
		this.CARDNO = value;
	}
}
