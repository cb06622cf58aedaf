/*
 * Holds one forum post as its fields arrive, together with its images, praise count and replies,
 * and is Serializable so it can be passed around as one object. getShowNick picks the poster's
 * display name from user_type and the name fields. refreshDiscussNum raises total_num_reply so it
 * is never below the number of replies held in reply_list. The getters and setters only copy
 * values, and toString lists the fields for logging.
 */
package com.valtevia.cascade.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * @Description: 里程帖子模型
 * 
 */
public class CamelListModel implements Serializable {
	/**
	 * Fixed so that serialized posts stay readable across builds; changing it makes older
	 * serialized forms fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private int total_page;
	private int bbs_id;
	private String bbs_issuer_location;
	private int tag;
	private long bbs_issue_dt;
	/**
	 * Starts at -1 rather than the int default 0, so a value that was never set can be told apart
	 * from id 0.
	 */
	private int bbs_issuer_id = -1;
	private String bbs_mark_defined;
	private int bbs_mark_id;
	private String bbs_mark_name;
	private String bbs_issuer;

	public String getShipper_name() {
		return shipper_name;
	}

	public void setShipper_name(String shipper_name) {
		this.shipper_name = shipper_name;
	}

	public String getShipper_header_img() {
		return shipper_header_img;
	}

	public void setShipper_header_img(String shipper_header_img) {
		this.shipper_header_img = shipper_header_img;
	}

	private String bbs_modifier;
	private String bbs_content;
	private long bbs_modify_dt;
	private String bbs_issuer_img;
	private int bbs_is_top;
	private String nick_name;

	public String getNick_name() {
		return nick_name;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	private int user_type;
	private int shipper_type;

	public int getUser_type() {
		return user_type;
	}

	public void setUser_type(int user_type) {
		this.user_type = user_type;
	}

	public int getShipper_type() {
		return shipper_type;
	}

	public void setShipper_type(int shipper_type) {
		this.shipper_type = shipper_type;
	}

	/**
	 * user_type 3 tries nick_name, then the "system" issuer, then the first character of
	 * user_nick_name, then a fixed unknown-name text. Type 2 gives shipper_name, and type 1 gives
	 * a fixed name. For example, type 3 with empty nick_name, issuer "alice" and user_nick_name
	 * "abc" returns "a师傅".
	 */
	public String getShowNick() {

		if ((user_type == 3)) {
			if (!TextUtils.isEmpty(nick_name)) {
				return nick_name;
			}

			// TextUtils.isEmpty guards the null case, so equals is only called on a non-null
			// issuer.
			if (!TextUtils.isEmpty(bbs_issuer) && bbs_issuer.equals("system")) {
				return "大驼";
			}

			if (!TextUtils.isEmpty(user_nick_name)) {
				// charAt(0) gives a single char that %s formats as text, so only the first
				// character is kept.
				return String.format("%s师傅", user_nick_name.charAt(0));
			}

			return "用户姓名未知";
		}

		// Returns null when shipper_name was never set; callers must handle that.
		if ((user_type == 2)) {
			return shipper_name;
		}

		if ((user_type == 1)) {

			return "大驼";
		}

		// Reached for every other user_type, including the default 0 of a post whose type was
		// never set.
		return "不可能出现的name";
	}

	private String img1;
	private String img2;
	private String img3;
	private String img_s1;
	private String img_s2;
	private String img_s3;
	private int praise_count;

	/**
	 * These are boxed Integers, so null can mean the count is absent, unlike 0. refreshDiscussNum
	 * relies on this for total_num_reply.
	 */
	private Integer more;
	private Integer total_num_reply;
	private String user_nick_name;
	private List<CamelReply> reply_list;

	private String shipper_name;
	private String shipper_header_img;

	/**
	 * 刷新评论数
	 */
	public void refreshDiscussNum() {
		// reply_list must be non-null, since size() is called on both branches. With total 3 and 5
		// replies, the total becomes 5. With total 10 and 5 replies, it stays 10. With a null
		// total, it becomes 5.
		if (getTotal_num_reply() == null || getReply_list().size() > getTotal_num_reply()) {
			setTotal_num_reply(getReply_list().size());
		}
	}

	public int getBbs_issuer_id() {
		return bbs_issuer_id;
	}

	public void setBbs_issuer_id(int bbs_issuer_id) {
		this.bbs_issuer_id = bbs_issuer_id;
	}

	public Integer getTotal_num_reply() {
		return total_num_reply;
	}

	public void setTotal_num_reply(Integer total_num_reply) {
		this.total_num_reply = total_num_reply;
	}

	public Integer getMore() {
		return more;
	}

	public void setMore(Integer more) {
		this.more = more;
	}

	public String getImg_s1() {
		return img_s1;
	}

	public void setImg_s1(String img_s1) {
		this.img_s1 = img_s1;
	}

	public String getImg_s2() {
		return img_s2;
	}

	public void setImg_s2(String img_s2) {
		this.img_s2 = img_s2;
	}

	public String getImg_s3() {
		return img_s3;
	}

	public void setImg_s3(String img_s3) {
		this.img_s3 = img_s3;
	}

	public String getUser_nick_name() {
		return user_nick_name;
	}

	public void setUser_nick_name(String user_nick_name) {
		this.user_nick_name = user_nick_name;
	}

	public String getImg1() {
		return img1;
	}

	public void setImg1(String img1) {
		this.img1 = img1;
	}

	public String getImg2() {
		return img2;
	}

	public void setImg2(String img2) {
		this.img2 = img2;
	}

	public String getImg3() {
		return img3;
	}

	public void setImg3(String img3) {
		this.img3 = img3;
	}

	public int getPraise_count() {
		return praise_count;
	}

	public void setPraise_count(int praise_count) {
		this.praise_count = praise_count;
	}

	public int getTotal_page() {
		return total_page;
	}

	public void setTotal_page(int total_page) {
		this.total_page = total_page;
	}

	public int getBbs_id() {
		return bbs_id;
	}

	public void setBbs_id(int bbs_id) {
		this.bbs_id = bbs_id;
	}

	public String getBbs_issuer_location() {
		return bbs_issuer_location;
	}

	public void setBbs_issuer_location(String bbs_issuer_location) {
		this.bbs_issuer_location = bbs_issuer_location;
	}

	public int getTag() {
		return tag;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public long getBbs_issue_dt() {
		return bbs_issue_dt;
	}

	public void setBbs_issue_dt(long bbs_issue_dt) {
		this.bbs_issue_dt = bbs_issue_dt;
	}

	public String getBbs_mark_defined() {
		return bbs_mark_defined;
	}

	public void setBbs_mark_defined(String bbs_mark_defined) {
		this.bbs_mark_defined = bbs_mark_defined;
	}

	public int getBbs_mark_id() {
		return bbs_mark_id;
	}

	public void setBbs_mark_id(int bbs_mark_id) {
		this.bbs_mark_id = bbs_mark_id;
	}

	public String getBbs_mark_name() {
		return bbs_mark_name;
	}

	public void setBbs_mark_name(String bbs_mark_name) {
		this.bbs_mark_name = bbs_mark_name;
	}

	public String getBbs_issuer() {
		return bbs_issuer;
	}

	public void setBbs_issuer(String bbs_issuer) {
		this.bbs_issuer = bbs_issuer;
	}

	public String getBbs_modifier() {
		return bbs_modifier;
	}

	public void setBbs_modifier(String bbs_modifier) {
		this.bbs_modifier = bbs_modifier;
	}

	public String getBbs_content() {
		return bbs_content;
	}

	public void setBbs_content(String bbs_content) {
		this.bbs_content = bbs_content;
	}

	public long getBbs_modify_dt() {
		return bbs_modify_dt;
	}

	public void setBbs_modify_dt(long bbs_modify_dt) {
		this.bbs_modify_dt = bbs_modify_dt;
	}

	public String getBbs_issuer_img() {
		return bbs_issuer_img;
	}

	public void setBbs_issuer_img(String bbs_issuer_img) {
		this.bbs_issuer_img = bbs_issuer_img;
	}

	public int getBbs_is_top() {
		return bbs_is_top;
	}

	public void setBbs_is_top(int bbs_is_top) {
		this.bbs_is_top = bbs_is_top;
	}

	public List<CamelReply> getReply_list() {
		return reply_list;
	}

	public void setReply_list(List<CamelReply> reply_list) {
		this.reply_list = reply_list;
	}

	/**
	 * reply_list is printed through each CamelReply's own toString.
	 */
	@Override
	public String toString() {
		return "CamelListModel [total_page=" + total_page + ", bbs_id="
				+ bbs_id + ", bbs_issuer_location=" + bbs_issuer_location
				+ ", tag=" + tag + ", bbs_issue_dt=" + bbs_issue_dt
				+ ", bbs_issuer_id=" + bbs_issuer_id + ", bbs_mark_defined="
				+ bbs_mark_defined + ", bbs_mark_id=" + bbs_mark_id
				+ ", bbs_mark_name=" + bbs_mark_name + ", bbs_issuer="
				+ bbs_issuer + ", bbs_modifier=" + bbs_modifier
				+ ", bbs_content=" + bbs_content + ", bbs_modify_dt="
				+ bbs_modify_dt + ", bbs_issuer_img=" + bbs_issuer_img
				+ ", bbs_is_top=" + bbs_is_top + ", nick_name=" + nick_name
				+ ", shipper_type=" + shipper_type + ", user_type=" + user_type
				+ ", img1=" + img1 + ", img2=" + img2 + ", img3=" + img3
				+ ", img_s1=" + img_s1 + ", img_s2=" + img_s2 + ", img_s3="
				+ img_s3 + ", praise_count=" + praise_count + ", more=" + more
				+ ", total_num_reply=" + total_num_reply + ", user_nick_name="
				+ user_nick_name + ", reply_list=" + reply_list
				+ ", shipper_header_img=" + shipper_header_img + "]";
	}

}
