package com.valtevia.wuliu.db.dao.model;

import java.io.Serializable;

/**
 * 违章查询的车辆（weizhang_car 表的一行）；id 为 -1 表示尚未保存
 */
public class WeiZhangCarModel implements Serializable {
	private static final long serialVersionUID = 1L;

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
