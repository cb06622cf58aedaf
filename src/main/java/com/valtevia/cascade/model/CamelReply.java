/*
 * Holds one reply to a forum post. getShowNick chooses the replier's display name from user_type,
 * with fallbacks much like those of CamelListModel. The rest of the class only stores fields, and
 * toString formats them for logging.
 */
package com.valtevia.cascade.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 
 * @Description: 回复模型
 * 
 */
public class CamelReply implements Serializable {

	private String shipper_name;

	public String getShipper_name() {
		return shipper_name;
	}

	public void setShipper_name(String shipper_name) {
		this.shipper_name = shipper_name;
	}

	private int bbs_id;
	private int reply_user_id;

	/**
	 * For type 3, a non-empty reply_nick_name wins. Otherwise a non-empty reply_user_nick_name
	 * gives a fixed name when it equals "system", or else its first character plus "师傅" (for
	 * example "abc" gives "a师傅"). If both are empty, a fixed unknown-name text is returned.
	 */
	public String getShowNick() {

		if ((user_type == 3)) {
			if (!TextUtils.isEmpty(reply_nick_name)) {
				return reply_nick_name;
			}

			if (!TextUtils.isEmpty(reply_user_nick_name)) {

				// Here "system" is checked on reply_user_nick_name, whereas CamelListModel checks
				// the post's bbs_issuer.
				if (reply_user_nick_name.equals("system")) {
					return "大驼";
				} else {
					return String.format("%s师傅",
							reply_user_nick_name.charAt(0));
				}
			}

			return "用户姓名未知";
		}

		if ((user_type == 2)) {
			return shipper_name;
		}

		if ((user_type == 1)) {
			return "大驼";

		}

		// Any other user_type, including the default 0, returns reply_user_nick_name as is, which
		// may be null; CamelListModel returns a fixed text in this case.
		return reply_user_nick_name;

	}

	public int getUser_type() {
		return user_type;
	}

	public void setUser_type(int user_type) {
		this.user_type = user_type;
	}

	public String getReply_nick_name() {
		return reply_nick_name;
	}

	public void setReply_nick_name(String reply_nick_name) {
		this.reply_nick_name = reply_nick_name;
	}

	private String reply_content;
	private int reply_id;
	private String reply_dt;
	private String reply_user_name;
	private String reply_user_nick_name;
	private String reply_nick_name;
	private int user_type;

	public String getReply_user_nick_name() {
		return reply_user_nick_name;
	}

	public void setReply_user_nick_name(String reply_user_nick_name) {
		this.reply_user_nick_name = reply_user_nick_name;
	}

	public int getBbs_id() {
		return bbs_id;
	}

	public void setBbs_id(int bbs_id) {
		this.bbs_id = bbs_id;
	}

	public int getReply_user_id() {
		return reply_user_id;
	}

	public void setReply_user_id(int reply_user_id) {
		this.reply_user_id = reply_user_id;
	}

	public String getReply_content() {
		return reply_content;
	}

	public void setReply_content(String reply_content) {
		this.reply_content = reply_content;
	}

	public int getReply_id() {
		return reply_id;
	}

	public void setReply_id(int reply_id) {
		this.reply_id = reply_id;
	}

	public String getReply_dt() {
		return reply_dt;
	}

	public void setReply_dt(String reply_dt) {
		this.reply_dt = reply_dt;
	}

	public String getReply_user_name() {
		return reply_user_name;
	}

	public void setReply_user_name(String reply_user_name) {
		this.reply_user_name = reply_user_name;
	}

	@Override
	public String toString() {
		return "CamelReply [bbs_id=" + bbs_id + ", reply_user_id="
				+ reply_user_id + ", reply_content=" + reply_content
				+ ", reply_id=" + reply_id + ", reply_dt=" + reply_dt
				+ ", reply_user_name=" + reply_user_name
				+ ", reply_user_nick_name=" + reply_user_nick_name
				+ ", reply_nick_name=" + reply_nick_name + ", user_type="
				+ user_type + "]";
	}

}
