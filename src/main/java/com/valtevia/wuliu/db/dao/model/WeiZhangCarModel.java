package com.valtevia.wuliu.db.dao.model;

import java.io.Serializable;

/**
 * 查询违章的车辆，一行 weizhang_car 表；id 为 -1 表示尚未保存。
 */
public class WeiZhangCarModel implements Serializable {
	public int id = -1;
	/** 城市代码 */
	public String city;
	/** 号牌号码 */
	public String hphm;
	public String date;
	public String username;
	public String engineNo;
	public String classNo;
	public String insuranceTime;
	/** 最近一次查询到的违章信息 */
	public String weizhangInfo;
}
