/*
 * Describes one scenic area as seven strings, with accessors that store and return values as
 * given.
 */
package com.privenix.cardticket.bean;

/**
 * Unlike Sights and Tickets it does not implement Serializable, so writing it through Java
 * serialisation throws NotSerializableException.
 */
public class Scenics {
	private String SCENICID;
	private String SCENICNAME;
	private String CITYCODE;
	private String ADRESS;
	private String MANAGEMENTID;
	private String TELPHONE;
	private String NOTE;

	public String getSCENICID() {
		return SCENICID;
	}

	public void setSCENICID(String s) {
		SCENICID = s;
	}

	public String getSCENICNAME() {
		return SCENICNAME;
	}

	public void setSCENICNAME(String s) {
		SCENICNAME = s;
	}

	public String getCITYCODE() {
		return CITYCODE;
	}

	public void setCITYCODE(String s) {
		CITYCODE = s;
	}

	/**
	 * ADRESS keeps this spelling in both accessor and property name, so renaming it changes the
	 * bean property.
	 */
	public String getADRESS() {
		return ADRESS;
	}

	public void setADRESS(String s) {
		ADRESS = s;
	}

	public String getMANAGEMENTID() {
		return MANAGEMENTID;
	}

	public void setMANAGEMENTID(String s) {
		MANAGEMENTID = s;
	}

	public String getTELPHONE() {
		return TELPHONE;
	}

	public void setTELPHONE(String s) {
		TELPHONE = s;
	}

	public String getNOTE() {
		return NOTE;
	}

	public void setNOTE(String s) {
		NOTE = s;
	}
}
