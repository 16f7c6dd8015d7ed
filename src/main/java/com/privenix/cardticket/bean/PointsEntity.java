/*
 * Response that adds a count string and a list of PointsRecordsEntity records to CommonResponse;
 * the count is text and is not checked against the list's size.
 */
package com.privenix.cardticket.bean;

import java.util.List;

public class PointsEntity extends CommonResponse{
  private String DATA_NUMBER;
  private List<PointsRecordsEntity> RECORDS;
  
  public String getDATA_NUMBER() {
      return DATA_NUMBER;
  }

  public void setDATA_NUMBER(String value) {
      this.DATA_NUMBER = value;
  }

  public List<PointsRecordsEntity> getRECORDS() {
      return RECORDS;
  }

  public void setRECORDS(List<PointsRecordsEntity> records) {
      this.RECORDS = records;
  }
  
}
