/*
 * One location row as read by LocationDao, with every column, the id included, kept as text.
 */
package com.valtevia.wuliu.db.dao;

public class LocationRecord {
	public String recordId;
	public String latitude;
	public String longitude;
	public String date;
	public String username;
}
