/*
 * Plain holder of one query record, with every field kept as a string; toString lists all seven
 * fields as name = value pairs.
 */
package com.valtevia.wuliu.activity.Weizhang;

public class WeiZhangResultModel {

	public String fen;
	public String code;
	public String act;
	public String handled;
	public String date;
	public String money;
	public String area;

	@Override
	public String toString() {
		return "WeizhangResultModel [fen = " + fen + ", code = " + code
				+ ", act = " + act + ", handled = " + handled + ", date = "
				+ date + ", money = " + money + ", area = " + area + "]";
	}
	
}
