/*
 * Response that adds a server time string and a sequence string to CommonResponse; the time is
 * kept as text and not parsed.
 */
package com.privenix.cardticket.bean;

public class ServiceTimeOutputEntity extends CommonResponse{
	  private String SERVERTIME;
	  private String RESSEQ;
	  public String getRESSEQ() {
	      return RESSEQ;
	  }

	  public void setRESSEQ(String value) {
	      this.RESSEQ = value;
	  }
	  
	  public String getSERVERTIME() {
		  return SERVERTIME;
	  }
	  
	  public void setSERVERTIME(String value){
		  this.SERVERTIME = value;
	  }
}
