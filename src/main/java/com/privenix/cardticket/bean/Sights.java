/*
 * Describes one sight as ten strings with plain accessors. It is Serializable, which works because
 * every field is a String.
 */
package com.privenix.cardticket.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes that value, and copies serialised earlier then fail to read back.
 */
public class Sights implements Serializable {
	private String SIGHTID;
	private String SIGHTNAME;
	private String SCENICID;
	private String CITYCODE;
	private String ADRESS;
	/**
	 * GPS is a single string; any split into coordinates happens outside this class.
	 */
	private String GPS;
	private String INTRODUCTION;
	private String TELPHONE;

	private String IMAGE;
	private String NOTE;

	private String GUIDELINE;

	public String getSIGHTID() {
		return SIGHTID;
	}

	public void setSIGHTID(String s) {
		SIGHTID = s;
	}

	public String getSIGHTNAME() {
		return SIGHTNAME;
	}

	public void setSIGHTNAME(String s) {
		SIGHTNAME = s;
	}

	public String getSCENICID() {
		return SCENICID;
	}

	public void setSCENICID(String s) {
		SCENICID = s;
	}

	public String getCITYCODE() {
		return CITYCODE;
	}

	public void setCITYCODE(String s) {
		CITYCODE = s;
	}

	public String getADRESS() {
		return ADRESS;
	}

	public void setADRESS(String s) {
		ADRESS = s;
	}

	public String getGPS() {
		return GPS;
	}

	public void setGPS(String s) {
		GPS = s;
	}

	public String getINTRODUCTION() {
		return INTRODUCTION;
	}

	public void setINTRODUCTION(String s) {
		INTRODUCTION = s;
	}

	public String getTELPHONE() {
		return TELPHONE;
	}

	public void setTELPHONE(String s) {
		TELPHONE = s;
	}

	public String getGUIDELINE() {
		return GUIDELINE;
	}

	public void setGUIDELINE(String s) {
		GUIDELINE = s;
	}

	public String getIMAGE() {
		return IMAGE;
	}

	public void setIMAGE(String s) {
		IMAGE = s;
	}

	public String getNOTE() {
		return NOTE;
	}

	public void setNOTE(String s) {
		NOTE = s;
	}

}
