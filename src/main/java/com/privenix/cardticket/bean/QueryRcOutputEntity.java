/*
 * Response that lists RCOrder records, with a count string and a sequence string added on top of
 * CommonResponse.
 */
package com.privenix.cardticket.bean;

import java.util.List;

public class QueryRcOutputEntity extends CommonResponse {
  private String RESSEQ;
  private String DATA_NUMBER;
  private List<RCOrder> RECORDS;
  
  /**
   * These overrides read and write the inherited RETMSG field directly, so that field must stay
   * visible to this subclass. A change to the parent's own accessors does not reach them.
   */
  @Override
  public String getRETMSG() {
      return RETMSG;
  }

  @Override
  public void setRETMSG(String value) {
      this.RETMSG = value;
  }
  
  public String getDATA_NUMBER() {
      return DATA_NUMBER;
  }

  public void setDATA_NUMBER(String value) {
      this.DATA_NUMBER = value;
  }

  public List<RCOrder> getRECORDS() {
      return RECORDS;
  }

  public void setRECORDS(List<RCOrder> records) {
      this.RECORDS = records;
  }
  
  public String getRESSEQ() {
      return RESSEQ;
  }

  public void setRESSEQ(String value) {
      this.RESSEQ = value;
  }
}
