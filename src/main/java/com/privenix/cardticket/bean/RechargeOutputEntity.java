/*
 * Response for a created order that adds a user id, order number, PAYURLBean, signature string and
 * sequence string to CommonResponse; each value is stored and returned unchanged.
 */
package com.privenix.cardticket.bean;

public class RechargeOutputEntity extends CommonResponse{
  private String USERID;
  private String ORDERNO;
  private PAYURLBean PAYURL;
  private String SIGN;
  private String RESSEQ;
  public String getORDERNO() {
      return ORDERNO;
  }

  public void setORDERNO(String value) {
      this.ORDERNO = value;
  }

  public String getUSERID() {
      return USERID;
  }

  public void setUSERID(String value) {
      this.USERID = value;
  }
  
  public PAYURLBean getPAYURL() {
      return PAYURL;
  }

  public void setPAYURL(PAYURLBean value) {
      this.PAYURL = value;
  }
  
  /**
   * SIGN is held as received; nothing here computes it or checks it against the other fields.
   */
  public String getSIGN() {
      return SIGN;
  }

  public void setSIGN(String value) {
      this.SIGN = value;
  }
 
  public String getRESSEQ() {
      return RESSEQ;
  }

  public void setRESSEQ(String value) {
      this.RESSEQ = value;
  }
  
}
