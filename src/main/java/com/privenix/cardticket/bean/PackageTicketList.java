/*
 * Response that adds a list of PackageTicketEntity items to what CommonResponse carries; the list
 * is null until set.
 */
package com.privenix.cardticket.bean;

import java.util.List;

public class PackageTicketList extends CommonResponse {
	private List<PackageTicketEntity> jointTicketList;

	public List<PackageTicketEntity> getJointTicketList() {
		return jointTicketList;
	}

	public void setJointTicketList(List<PackageTicketEntity> jointTicketList) {
		this.jointTicketList = jointTicketList;
	}
}
