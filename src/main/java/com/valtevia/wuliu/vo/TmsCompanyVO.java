/*
 * A plain bean for one partner company: name, address, contact person and contact phone, each a
 * String with a getter and a setter, and null until set.
 */
package com.valtevia.wuliu.vo;

/**
 * 合作公司: one company row of the driver's partner list (TmsCompanyAdapter).
 */
public class TmsCompanyVO {
	private String companyName;
	private String companyAddress;
	private String contact;
	/**
	 * The phone is kept as text, so leading zeros and separators stay as given.
	 */
	private String contactPhone;

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getCompanyAddress() {
		return companyAddress;
	}

	public void setCompanyAddress(String companyAddress) {
		this.companyAddress = companyAddress;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getContactPhone() {
		return contactPhone;
	}

	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}
}
