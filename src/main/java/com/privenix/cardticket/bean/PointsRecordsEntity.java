/*
 * Holds one points record as four strings with plain accessors; nothing is parsed or validated.
 */
package com.privenix.cardticket.bean;

public class PointsRecordsEntity {
	  private String CARD_NO;
	  private String JF;//(TRADE_TYPE类型为出勤时，加积分为正数，减积分为负数；TRADE_TYPE类型为积分兑换 时，积分数量为正数）
	  private String TRADE_TIME;
	  private String TRADE_TYPE;//一卡通出勤/积分兑换 出勤-签到 积分兑换所得券用在支付上
	  
	  public String getCARD_NO() {
	      return CARD_NO;
	  }

	  public void setCARD_NO(String value) {
	      this.CARD_NO = value;
	  }

	  /**
	   * JF is returned as raw text, so a caller that totals points must parse it itself and read
	   * TRADE_TYPE alongside it. Nothing here converts or checks the number.
	   */
	  public String getJF() {
	      return JF;
	  }

	  public void setJF(String value) {
	      this.JF = value;
	  }

	  public String getTRADE_TIME() {
	      return TRADE_TIME;
	  }

	  public void setTRADE_TIME(String value) {
	      this.TRADE_TIME = value;
	  }

	  public String getTRADE_TYPE() {
	      return TRADE_TYPE;
	  }

	  public void setTRADE_TYPE(String value) {
	      this.TRADE_TYPE = value;
	  }
	  
}
