/*
 * Holds one shipper member's profile as plain fields, with a getter and setter for each, an
 * all-fields constructor and an empty one; no method checks or changes a value on the way in or
 * out.
 */
package com.valtevia.wuliu.vo;

public class TmsMemberShipperVO {
	
	  private String shipper_name;
	
	  private String shipper_contact_address;
	
	  /**
	   * Primitive double, so an instance built with the empty constructor reports 0.0 here rather
	   * than null until the setter is called; the same holds for the longitude.
	   */
	  private double shipper_contact_latitude;

	  private String shipper_often_run_route; //常跑路线
	  
	  private String shipper_business_licence_photo; //营业执照
	  
	  private double shipper_contact_longitude;
	 
	  private String shipper_location;
	
	  private String shipper_contact;
	
	  private String shipper_phone_num;
	
	  /**
	   * Primitive int, so an unset member id reads as 0, which callers cannot tell apart from a
	   * real id of 0.
	   */
	  private int member_id;

	public String getShipper_name() {
		return shipper_name;
	}

	public void setShipper_name(String shipper_name) {
		this.shipper_name = shipper_name;
	}

	public String getShipper_contact_address() {
		return shipper_contact_address;
	}

	public void setShipper_contact_address(String shipper_contact_address) {
		this.shipper_contact_address = shipper_contact_address;
	}

	public double getShipper_contact_latitude() {
		return shipper_contact_latitude;
	}

	public void setShipper_contact_latitude(double shipper_contact_latitude) {
		this.shipper_contact_latitude = shipper_contact_latitude;
	}

	public String getShipper_often_run_route() {
		return shipper_often_run_route;
	}

	public void setShipper_often_run_route(String shipper_often_run_route) {
		this.shipper_often_run_route = shipper_often_run_route;
	}

	public String getShipper_business_licence_photo() {
		return shipper_business_licence_photo;
	}

	public void setShipper_business_licence_photo(
			String shipper_business_licence_photo) {
		this.shipper_business_licence_photo = shipper_business_licence_photo;
	}

	public double getShipper_contact_longitude() {
		return shipper_contact_longitude;
	}

	public void setShipper_contact_longitude(double shipper_contact_longitude) {
		this.shipper_contact_longitude = shipper_contact_longitude;
	}

	public String getShipper_location() {
		return shipper_location;
	}

	public void setShipper_location(String shipper_location) {
		this.shipper_location = shipper_location;
	}

	public String getShipper_contact() {
		return shipper_contact;
	}

	public void setShipper_contact(String shipper_contact) {
		this.shipper_contact = shipper_contact;
	}

	public String getShipper_phone_num() {
		return shipper_phone_num;
	}

	public void setShipper_phone_num(String shipper_phone_num) {
		this.shipper_phone_num = shipper_phone_num;
	}

	public int getMember_id() {
		return member_id;
	}

	public void setMember_id(int member_id) {
		this.member_id = member_id;
	}

	/**
	 * Arguments are positional and do not keep the two coordinates together: latitude is the third
	 * argument and longitude the sixth, and since both are double the compiler will not flag them
	 * if they are passed in swapped order.
	 */
	public TmsMemberShipperVO(String shipper_name,
			String shipper_contact_address, double shipper_contact_latitude,
			String shipper_often_run_route,
			String shipper_business_licence_photo,
			double shipper_contact_longitude, String shipper_location,
			String shipper_contact, String shipper_phone_num, int member_id) {
		super();
		this.shipper_name = shipper_name;
		this.shipper_contact_address = shipper_contact_address;
		this.shipper_contact_latitude = shipper_contact_latitude;
		this.shipper_often_run_route = shipper_often_run_route;
		this.shipper_business_licence_photo = shipper_business_licence_photo;
		this.shipper_contact_longitude = shipper_contact_longitude;
		this.shipper_location = shipper_location;
		this.shipper_contact = shipper_contact;
		this.shipper_phone_num = shipper_phone_num;
		this.member_id = member_id;
	}

	/**
	 * Creates an empty instance to be filled through the setters; all String fields start as null
	 * and the numeric fields as 0.
	 */
	public TmsMemberShipperVO() {
		super();
	}

}
