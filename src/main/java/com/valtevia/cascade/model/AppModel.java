/*
 * Caches a driver's account, profile and vehicle data in memory and mirrors every change into
 * persistent storage through DriverPrefs. init must run first: it builds a new instance, stores it
 * and the DriverPrefs handle in static fields, and loads every field from storage. Each setter
 * writes the value to DriverPrefs and then to the cached field, and each getter reads only the
 * field. clear empties storage and reloads, so the cache matches storage after it.
 */
package com.valtevia.cascade.model;

import android.content.Context;

import com.valtevia.wuliu.util.DriverPrefs;

public class AppModel {

	private String memberid;
	private String username;
	private String userAuthStatus;
	private String driverName;
	private String nickName;
	private String idCardNo;
	private String pwd;
	private String password;
	private boolean checkUpdate;
	private String searchHistory;
	private String imagePath;
	/**
	 * 车号
	 */
	private String driverVehicleNum;
	/**
	 * 挂车号
	 */
	private String driverVehicleTrailersNum;
	/**
	 * 车辆类型
	 */
	private String driverVehicleType;
	/**
	 * 载重吨位
	 */
	private String driverVehicleLoad;
	/**
	 * 车长
	 */
	private String driverVehicleLength;
	/**
	 * 运营范围
	 */
	private String driverVehicleRange;
	/**
	 * 本车照片 路径
	 */
	private String driverVehiclePhoto;
	/**
	 * 行驶证 正 照片 路径
	 */
	private String driverVehicleDriveringPhoto;
	/**
	 * 行驶证 副 照片 路径
	 */
	private String driverVehicleDriveringNegPhoto;
	/**
	 * 司机手持身份证 照片 路径
	 */
	private String driverHeaderImg;
	/**
	 * 驾驶证 照片 路径
	 */
	private String driverLicensePhoto;
	
	/**
	 * Shared by every instance and assigned only in init. initModel, clear and all setters call
	 * through it, so any of them called before init throws NullPointerException; getters never
	 * touch it.
	 */
	private static DriverPrefs util;
	/**
	 * Holds the instance made by the latest init call. Each init replaces it with a new object, so
	 * an instance obtained earlier keeps its own fields but still writes through the same shared
	 * util.
	 */
	private static AppModel model;

	/**
	 * Private, so init is the only way to get an instance.
	 */
	private AppModel() {

	}

	/**
	 * Returns the static instance no matter which instance it is called on, and throws a
	 * RuntimeException with no message while init has never run.
	 */
	public AppModel getAppModel() {
		if (model == null) {
			throw new RuntimeException();
		}
		return model;
	}

	/**
	 * util must be assigned before initModel runs, because initModel reads every value through it.
	 */
	public static AppModel init(Context context) {
		model = new AppModel();
		util = DriverPrefs.getInstance(context);
		model.initModel();
		return model;
	}

	/**
	 * 初始化全局数据
	 */
	public void initModel() {

		// Assigns to the static model, not to this. Called on an instance from an earlier init, it
		// refreshes the current one and leaves the caller's fields as they were.
		model.username = util.getUserName();
		model.memberid = util.getMemberId();
		model.userAuthStatus = util.getUserAuthStatus();
		model.driverName = util.getDriverName();
		model.nickName = util.getNickName();
		model.idCardNo = util.getIdCardNo();
		model.pwd = util.getPwd();
		model.password = util.getPassword();
		// The only non-String value loaded; it is exposed through getUpdateCheck and
		// setUpdateCheck.
		model.checkUpdate = util.getUpdate();
		model.searchHistory = util.getSearchHistory();
		model.imagePath = util.getImagePath();
		model.driverVehicleNum = util.getDriverVehicleNum();
		model.driverVehicleTrailersNum = util.getDriverVehicleTrailersNum();
		model.driverVehicleType = util.getDriverVehicleType();
		model.driverVehicleLoad = util.getDriverVehicleLoad();
		model.driverVehicleLength = util.getDriverVehicleLength();
		model.driverVehicleRange = util.getDriverVehicleRange();
		model.driverVehiclePhoto = util.getDriverVehiclePhoto();
		model.driverVehicleDriveringPhoto = util.getDriverVehicleDrivingPhoto();
		model.driverVehicleDriveringNegPhoto = util.getDriverVehicleDrivingNegPhoto();
		model.driverHeaderImg = util.getDriverHeaderImg();
		model.driverLicensePhoto = util.getDriverLicensePhoto();
	}

	/**
	 * The order matters. Storage is wiped first and the fields are then reloaded, so they take
	 * whatever DriverPrefs returns for missing values. Reloading before clearing would leave the
	 * old values cached.
	 */
	public void clear() {
		util.clear();
		initModel();
	}

	public String getSearchHistory() {
		return searchHistory;
	}

	/**
	 * All setters follow this order: persist, then cache. If the DriverPrefs call throws, the
	 * field keeps its previous value and the cache does not get ahead of storage.
	 */
	public void setSearchHistory(String searchHistory) {
		util.setSearchHistory(searchHistory);
		this.searchHistory = searchHistory;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		util.setUserName(username);
		this.username = username;
	}
	
	public String getDriverHeaderImg() {
		return driverHeaderImg;
	}

	public void setDriverHeaderImg(String driverHeaderImg) {
		util.setDriverHeaderImg(driverHeaderImg);
		this.driverHeaderImg = driverHeaderImg;
	}
	
	public String getDriverLicensePhoto() {
		return driverLicensePhoto;
	}

	public void setDriverLicensePhoto(String driverLicensePhoto) {
		util.setDriverLicensePhoto(driverLicensePhoto);
		this.driverLicensePhoto = driverLicensePhoto;
	}

	public String getMemberid() {
		return memberid;
	}

	public void setMemberid(String memberid) {
		util.setMemberId(memberid);

		this.memberid = memberid;
	}

	public String getUserAuthStatus() {
		return userAuthStatus;
	}

	public void setUserAuthStatus(String userAuthStatus) {
		util.setUserAuthStatus(userAuthStatus);
		this.userAuthStatus = userAuthStatus;
	}

	public String getDriverName() {
		return driverName;
	}

	public void setDriverName(String driverName) {
		util.setDriverName(driverName);
		this.driverName = driverName;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		util.setNickName(nickName);
		this.nickName = nickName;
	}

	public String getIdCardNo() {
		return idCardNo;
	}

	public void setIdCardNo(String idCardNo) {
		util.setIdCardNo(idCardNo);
		this.idCardNo = idCardNo;
	}

	public String getPwd() {
		return pwd;
	}

	/**
	 * The argument is stored unchanged in both DriverPrefs and the field; nothing in this method
	 * transforms it.
	 */
	public void setPwdWithMd5(String pwd) {
		util.setPwd(pwd);
		this.pwd = pwd;
	}

	public String getPassword() {
		return password;
	}

	/**
	 * Kept apart from pwd, with its own DriverPrefs getter and setter, so setting one leaves the
	 * other untouched.
	 */
	public void setPassword(String password) {
		util.setPassword(password);
		this.password = password;
	}

	public void setUpdateCheck(boolean checkUpdate) {
		util.setUpdate(checkUpdate);
		this.checkUpdate = checkUpdate;
	}

	public boolean getUpdateCheck() {
		return checkUpdate;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		util.setImagePath(imagePath);
		this.imagePath = imagePath;
	}

	public String getDriverVehicleNum() {
		return driverVehicleNum;
	}

	public void setDriverVehicleNum(String driverVehicleNum) {
		util.setDriverVehicleNum(driverVehicleNum);
		this.driverVehicleNum = driverVehicleNum;
	}

	public String getDriverVehicleTrailersNum() {
		return driverVehicleTrailersNum;
	}

	public void setDriverVehicleTrailersNum(String driverVehicleTrailersNum) {
		util.setDriverVehicleTrailersNum(driverVehicleTrailersNum);
		this.driverVehicleTrailersNum = driverVehicleTrailersNum;
	}

	public String getDriverVehicleType() {
		return driverVehicleType;
	}

	public void setDriverVehicleType(String driverVehicleType) {
		util.setDriverVehicleType(driverVehicleType);
		this.driverVehicleType = driverVehicleType;
	}

	public String getDriverVehicleLoad() {
		return driverVehicleLoad;
	}

	public void setDriverVehicleLoad(String driverVehicleLoad) {
		util.setDriverVehicleLoad(driverVehicleLoad);
		this.driverVehicleLoad = driverVehicleLoad;
	}

	public String getDriverVehicleLength() {
		return driverVehicleLength;
	}

	public void setDriverVehicleLength(String driverVehicleLength) {
		util.setDriverVehicleLength(driverVehicleLength);
		this.driverVehicleLength = driverVehicleLength;
	}

	public String getDriverVehicleRange() {
		return driverVehicleRange;
	}

	public void setDriverVehicleRange(String driverVehicleRange) {
		util.setDriverVehicleRange(driverVehicleRange);
		this.driverVehicleRange = driverVehicleRange;
	}

	public String getDriverVehiclePhoto() {
		return driverVehiclePhoto;
	}

	public void setDriverVehiclePhoto(String driverVehiclePhoto) {
		util.setDriverVehiclePhoto(driverVehiclePhoto);
		this.driverVehiclePhoto = driverVehiclePhoto;
	}

	public String getDriverVehicleDriveringPhoto() {
		return driverVehicleDriveringPhoto;
	}

	public void setDriverVehicleDriveringPhoto(String driverVehicleDriveringPhoto) {
		util.setDriverVehicleDrivingPhoto(driverVehicleDriveringPhoto);
		this.driverVehicleDriveringPhoto = driverVehicleDriveringPhoto;
	}

	public String getDriverVehicleDriveringNegPhoto() {
		return driverVehicleDriveringNegPhoto;
	}

	public void setDriverVehicleDriveringNegPhoto(
			String driverVehicleDriveringNegPhoto) {
		util.setDriverVehicleDrivingNegPhoto(driverVehicleDriveringNegPhoto);
		this.driverVehicleDriveringNegPhoto = driverVehicleDriveringNegPhoto;
	}


}
