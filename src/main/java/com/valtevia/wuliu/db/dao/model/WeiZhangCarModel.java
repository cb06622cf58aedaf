package com.valtevia.wuliu.db.dao.model;

import java.io.Serializable;

/**
 * One car of the traffic-violation list, as a row of the weizhang_car table: city is the city code
 * the query takes and hphm the plate number. An id of -1 marks a car that was never stored.
 */
public class WeiZhangCarModel implements Serializable {
	/**
	 * Serializable, so a car can be passed as an Intent or Bundle extra.
	 */
	public int id = -1;
	public String city;
	public String hphm;
	public String date;
	public String username;
	public String engineNo;
	public String classNo;
	public String insuranceTime;
	public String weizhangInfo;
}
