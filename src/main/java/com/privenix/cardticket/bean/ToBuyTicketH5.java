/*
 * Gathers ticket-purchase details in ten camel-case string fields with plain accessors. It is
 * Serializable, so the whole set can pass through Java serialisation as one object.
 */
package com.privenix.cardticket.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the fields alters the computed value and breaks
 * reading copies serialised earlier.
 */
public class ToBuyTicketH5 implements Serializable{
	private String scenicId;
	private String sightId;
	private String cityCode;
	private String ticketCode;
	private String ticketPrice;
	private String advanceTime;
	/**
	 * regualtion keeps this spelling in its accessors, so the bean property is regualtion;
	 * renaming one side without the other breaks name-based binding.
	 */
	private String regualtion;
	private String buyTicketRules;
	private String ticketName;
	/**
	 * integral is a string like the rest of the fields; nothing here converts or checks it.
	 */
	private String integral;
	
	public String getTicketCode() {
		return ticketCode;
	}
	public void setTicketCode(String ticketCode) {
		this.ticketCode = ticketCode;
	}
	public String getScenicId() {
		return scenicId;
	}
	public void setScenicId(String scenicId) {
		this.scenicId = scenicId;
	}
	public String getSightId() {
		return sightId;
	}
	public void setSightId(String sightId) {
		this.sightId = sightId;
	}
	public String getTicketPrice() {
		return ticketPrice;
	}
	public void setTicketPrice(String ticketPrice) {
		this.ticketPrice = ticketPrice;
	}
	public String getCityCode() {
		return cityCode;
	}
	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}
	public String getAdvanceTime() {
		return advanceTime;
	}
	public void setAdvanceTime(String advanceTime) {
		this.advanceTime = advanceTime;
	}
	public String getBuyTicketRules() {
		return buyTicketRules;
	}
	public void setBuyTicketRules(String buyTicketRules) {
		this.buyTicketRules = buyTicketRules;
	}
	public String getTicketName() {
		return ticketName;
	}
	public void setTicketName(String ticketName) {
		this.ticketName = ticketName;
	}
	public String getRegualtion() {
		return regualtion;
	}
	public void setRegualtion(String regualtion) {
		this.regualtion = regualtion;
	}
	public String getIntegral() {
		return integral;
	}
	public void setIntegral(String integral) {
		this.integral = integral;
	}
	
	

}
