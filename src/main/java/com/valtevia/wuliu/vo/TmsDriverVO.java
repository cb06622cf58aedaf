/*
 * Holds one driver's data as a mutable bean: identifiers, personal and licence details, status
 * codes, the bound vehicle's details, account fields, and strings for photos and their small-image
 * counterparts. Each private field is read and written only through its own get/set pair, and
 * there is no constructor beyond the default one, so every field starts as null until it is set.
 * Setters store what they are given with no checks, conversion or cross-field updates, so callers
 * decide which fields belong together. The only logic is toString, which prints almost everything
 * and masks the password.
 */
package com.valtevia.wuliu.vo;

import java.util.Date;

/**  
* 名称:TmsDriverVO 
* 介绍:司机实体类
*/
public class TmsDriverVO {
    /*行标识*/
	private Integer driverId;
    /*会员id*/
	private Integer memberId;
    /*所属公司ＩＤ*/
	private Integer companyId;
	/*所属车辆ID*/
	private Integer vehicleId;
    /**
     * Neither code nor comment here gives this Integer a meaning; it starts null and is only
     * stored, returned and printed by toString.
     */
    private Integer networkId;
	/*姓名*/
	private String driverName;
	/*相片*/
	private String driverPhoto;
	/**
	 * Kept apart from driverName; nothing here derives one from the other, so either may be null
	 * while the other is set.
	 */
	private String nickName;
	/*驾驶证编号*/
	private String driverIdLicense;
	/*驾驶证照片*/
	private String driverIdPhoto;
	/*驾驶证照片*/
    private String driverIdPhoto2;
	/*从业资格证编号*/
	private String driverLicense;
	/*从业资格证照片*/
	private String driverLicensePhoto;
	/*工作证照片*/
	private String driverWorkLicensePhoto;
	/*电话*/
	private String driverPhoneNum;
	/*地址*/
	private String driverAddress;
	/*运输类型*/
	private String vehicleType;
	/*是否上线，Y:上线,N:下线*/
	private String businessStatus;
	/*审核状态,W:待审核,Y:审核通过,N:审核失败*/
	private String authStatus;
	/*审核内容*/
	private String remark;

	/*注册日期*/
	private Date dt;

	/*是否绑定车辆，Y:已绑定,N:未绑定*/
	private String isBinding;

	/**
	 * Separate from driverVehicleNum further down; both are printed by toString, and the class
	 * never copies one into the other, so they can disagree.
	 */
	private String vehicleNum;

	/*其它联系电话*/
	private String driverOtherPhone;

	/*所属物流公司*/
	private String logisticsCompany;
	
	/*修改人*/
	private String updateName;
	/*修改时间*/
	private Date updateDt;
	/*修改人标识*/
	private Integer updateNameId;
	
	/*车辆信息*/
	
	/* 车牌号 */
	private String driverVehicleNum;
	/* 挂车牌号 */
	private String  driverVehicleTrailersNum;
	/* 车型 */
	private String  driverVehicleType;
	/* 吨位 */
	private Double  driverVehicleLoad;
	/* 车长 */
	private Double  driverVehicleLength;
	/* 运输范围 */
	private String  driverVehicleRange;
	/* 当前位置 */
	private String  driverVehicleCurrentLocation;
	/* 简化当前位置 */
	private String  driverVehicleShortCurrentLocation;
	/* 车辆照片 */
	private String  driverVehiclePhoto;
	/* 车头后部照 */
	private String  driverVehicleNegPhoto;
	/* 车主行驶证 */
	private String  driverVehicleLicensePhoto;
	/* 挂车行驶证 */
	private String  driverVehicleDriveringPhoto;
	/* 挂车后部照 */
	private String  driverVehicleDriveringNegPhoto;
	/* 司机身份证反面照 */
	private String  driverIdNegPhoto;

	/*密码*/
	private String userPass;

	/*账号可用状态，1:可用,0:不可用*/
	private Integer userValid;
	
	/*账号认证状态 Y:已认证  N:未认证*/
	private String userAuthStatus;
	
	/*头像*/
	private String driverHeaderImg;
	
	/*认证备注*/
	private String userAuthRemark;
	
	/*车辆信息图片 缩小照片信息*/
	/* 车辆照片 */
	private String  driverVehiclePhotoSmallImg;
	/* 车头后部照 */
	private String  driverVehicleNegPhotoSmallImg;
	/* 车主行驶证 */
	private String  driverVehicleLicensePhotoSmallImg;
	/* 挂车行驶证 */
	private String  driverVehicleDriveringPhotoSmallImg;
	/* 挂车后部照 */
	private String  driverVehicleDriveringNegPhotoSmallImg;
	/**
	 * Like the other small-image strings, it is set on its own rather than derived from
	 * driverIdPhoto, so a record may hold one without the other.
	 */
	private String  driverIdPhotoSmallImg;
	/* 司机身份证反面照 */
	private String  driverIdNegPhotoSmallImg;

    /*身份证号*/
    private String idCardNo;
    
	/**
	 * Returns null until setDriverId is called, because the field has no initializer; the same
	 * holds for every getter in this class.
	 */
	public Integer getDriverId() {
		return driverId;
	}
	/**
	 * Accepts any value, including null; no uniqueness or range check happens here, so duplicate
	 * or negative ids pass straight through.
	 */
	public void setDriverId(Integer driverId) {
		this.driverId = driverId;
	}
	public Integer getMemberId() {
		return memberId;
	}
	public void setMemberId(Integer memberId) {
		this.memberId = memberId;
	}
	
	/**
	 * The numeric companyId and the text logisticsCompany are separate fields; neither is looked
	 * up or filled from the other here.
	 */
	public Integer getCompanyId() {
		return companyId;
	}
	public void setCompanyId(Integer companyId) {
		this.companyId = companyId;
	}
	
	public Integer getVehicleId() {
		return vehicleId;
	}
	public void setVehicleId(Integer vehicleId) {
		this.vehicleId = vehicleId;
	}
	
	public Integer getNetworkId() {
		return networkId;
	}
	public void setNetworkId(Integer networkId) {
		this.networkId = networkId;
	}
	public String getDriverName() {
		return driverName;
	}
	/**
	 * Accepts empty strings and null alike with no trimming, so surrounding spaces are kept and
	 * show up in toString.
	 */
	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}
	public String getDriverPhoto() {
		return driverPhoto;
	}
	public void setDriverPhoto(String driverPhoto) {
		this.driverPhoto = driverPhoto;
	}
	public String getDriverIdLicense() {
		return driverIdLicense;
	}
	public void setDriverIdLicense(String driverIdLicense) {
		this.driverIdLicense = driverIdLicense;
	}
	public String getDriverIdPhoto() {
		return driverIdPhoto;
	}
	public void setDriverIdPhoto(String driverIdPhoto) {
		this.driverIdPhoto = driverIdPhoto;
	}
	public String getDriverLicense() {
		return driverLicense;
	}
	public void setDriverLicense(String driverLicense) {
		this.driverLicense = driverLicense;
	}
	
	public String getDriverLicensePhoto() {
		return driverLicensePhoto;
	}
	public void setDriverLicensePhoto(String driverLicensePhoto) {
		this.driverLicensePhoto = driverLicensePhoto;
	}
    
    public String getDriverWorkLicensePhoto() {
        return driverWorkLicensePhoto;
    }
    
    public void setDriverWorkLicensePhoto(String driverWorkLicensePhoto) {
        this.driverWorkLicensePhoto = driverWorkLicensePhoto;
    }
    
	public String getDriverPhoneNum() {
		return driverPhoneNum;
	}
	/**
	 * Stored as text without any format check; driverOtherPhone is a separate field, and neither
	 * one fills in for the other when null.
	 */
	public void setDriverPhoneNum(String driverPhoneNum) {
		this.driverPhoneNum = driverPhoneNum;
	}
	
	public String getDriverAddress() {
		return driverAddress;
	}
	public void setDriverAddress(String driverAddress) {
		this.driverAddress = driverAddress;
	}
	
	/**
	 * Distinct from driverVehicleType in the vehicle group; each getter returns only its own
	 * field.
	 */
	public String getVehicleType() {
		return vehicleType;
	}
	public void setVehicleType(String vehicleType) {
		this.vehicleType = vehicleType;
	}
	
	public String getBusinessStatus() {
		return businessStatus;
	}
	/**
	 * Stores any string, not only the codes listed at the field; nothing here rejects other values
	 * or null, so readers comparing against those codes must handle the rest.
	 */
	public void setBusinessStatus(String businessStatus) {
		this.businessStatus = businessStatus;
	}
	public String getAuthStatus() {
		return authStatus;
	}
	/**
	 * Any string is accepted, and changing it leaves remark and userAuthStatus as they were; the
	 * caller must update those if they should follow.
	 */
	public void setAuthStatus(String authStatus) {
		this.authStatus = authStatus;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	/**
	 * Hands back the same Date object that is stored, not a copy, so a caller that changes it also
	 * changes this record.
	 */
	public Date getDt() {
		return dt;
	}
	/**
	 * Keeps the caller's Date reference as given; later changes to that object show up here and in
	 * toString.
	 */
	public void setDt(Date dt) {
		this.dt = dt;
	}
	public String getIsBinding() {
		return isBinding;
	}
	/**
	 * Set independently of vehicleId and the vehicle fields; this class does not keep the binding
	 * flag consistent with them.
	 */
	public void setIsBinding(String isBinding) {
		this.isBinding = isBinding;
	}
	
	public String getVehicleNum() {
		return vehicleNum;
	}
	public void setVehicleNum(String vehicleNum) {
		this.vehicleNum = vehicleNum;
	}
	public String getDriverOtherPhone() {
		return driverOtherPhone;
	}
	public void setDriverOtherPhone(String driverOtherPhone) {
		this.driverOtherPhone = driverOtherPhone;
	}
	
	public String getLogisticsCompany() {
		return logisticsCompany;
	}
	public void setLogisticsCompany(String logisticsCompany) {
		this.logisticsCompany = logisticsCompany;
	}
	public String getUpdateName() {
		return updateName;
	}
	public void setUpdateName(String updateName) {
		this.updateName = updateName;
	}
	public Date getUpdateDt() {
		return updateDt;
	}
	/**
	 * Same reference rule as setDt: the given Date is stored, not copied.
	 */
	public void setUpdateDt(Date updateDt) {
		this.updateDt = updateDt;
	}
	public Integer getUpdateNameId() {
		return updateNameId;
	}
	/**
	 * Not tied to updateName or updateDt; setting one leaves the others unchanged, so all three
	 * must be set together to keep them matching.
	 */
	public void setUpdateNameId(Integer updateNameId) {
		this.updateNameId = updateNameId;
	}
	/**
	 * Shares the field comment of driverIdPhoto but holds its own value; neither getter falls back
	 * to the other when one is null.
	 */
	public String getDriverIdPhoto2() {
		return driverIdPhoto2;
	}
	public void setDriverIdPhoto2(String driverIdPhoto2) {
		this.driverIdPhoto2 = driverIdPhoto2;
	}
	/*车辆信息*/
	
	
	public String getDriverVehicleNum() {
		return driverVehicleNum;
	}
	public void setDriverVehicleNum(String driverVehicleNum) {
		this.driverVehicleNum = driverVehicleNum;
	}
	/**
	 * May be null when unset; there is no fallback to driverVehicleNum.
	 */
	public String getDriverVehicleTrailersNum() {
		return driverVehicleTrailersNum;
	}
	public void setDriverVehicleTrailersNum(String driverVehicleTrailersNum) {
		this.driverVehicleTrailersNum = driverVehicleTrailersNum;
	}
	public String getDriverVehicleType() {
		return driverVehicleType;
	}
	public void setDriverVehicleType(String driverVehicleType) {
		this.driverVehicleType = driverVehicleType;
	}
	/**
	 * A boxed Double, so null means not set; unboxing a null result into a primitive double throws
	 * NullPointerException, while a stored 12.5 comes back as 12.5.
	 */
	public Double getDriverVehicleLoad() {
		return driverVehicleLoad;
	}
	public void setDriverVehicleLoad(Double driverVehicleLoad) {
		this.driverVehicleLoad = driverVehicleLoad;
	}
	public Double getDriverVehicleLength() {
		return driverVehicleLength;
	}
	/**
	 * No sign or range check: 0, negative values and NaN are stored as given.
	 */
	public void setDriverVehicleLength(Double driverVehicleLength) {
		this.driverVehicleLength = driverVehicleLength;
	}
	public String getDriverVehicleRange() {
		return driverVehicleRange;
	}
	public void setDriverVehicleRange(String driverVehicleRange) {
		this.driverVehicleRange = driverVehicleRange;
	}
	public String getDriverVehicleCurrentLocation() {
		return driverVehicleCurrentLocation;
	}
	public void setDriverVehicleCurrentLocation(String driverVehicleCurrentLocation) {
		this.driverVehicleCurrentLocation = driverVehicleCurrentLocation;
	}
	
	public String getDriverVehicleShortCurrentLocation() {
		return driverVehicleShortCurrentLocation;
	}
	/**
	 * Stores the short location as given; it is not computed from driverVehicleCurrentLocation
	 * here, so the two can drift apart.
	 */
	public void setDriverVehicleShortCurrentLocation(
			String driverVehicleShortCurrentLocation) {
		this.driverVehicleShortCurrentLocation = driverVehicleShortCurrentLocation;
	}
	public String getDriverVehiclePhoto() {
		return driverVehiclePhoto;
	}
	/**
	 * Setting the full photo does not clear or update driverVehiclePhotoSmallImg, so a changed
	 * photo can leave a stale small image.
	 */
	public void setDriverVehiclePhoto(String driverVehiclePhoto) {
		this.driverVehiclePhoto = driverVehiclePhoto;
	}
	
	public String getDriverVehicleNegPhoto() {
		return driverVehicleNegPhoto;
	}
	public void setDriverVehicleNegPhoto(String driverVehicleNegPhoto) {
		this.driverVehicleNegPhoto = driverVehicleNegPhoto;
	}
	public String getDriverVehicleLicensePhoto() {
		return driverVehicleLicensePhoto;
	}
	public void setDriverVehicleLicensePhoto(String driverVehicleLicensePhoto) {
		this.driverVehicleLicensePhoto = driverVehicleLicensePhoto;
	}
	public String getDriverVehicleDriveringPhoto() {
		return driverVehicleDriveringPhoto;
	}
	public void setDriverVehicleDriveringPhoto(String driverVehicleDriveringPhoto) {
		this.driverVehicleDriveringPhoto = driverVehicleDriveringPhoto;
	}
	public String getDriverVehicleDriveringNegPhoto() {
		return driverVehicleDriveringNegPhoto;
	}
	public void setDriverVehicleDriveringNegPhoto(
			String driverVehicleDriveringNegPhoto) {
		this.driverVehicleDriveringNegPhoto = driverVehicleDriveringNegPhoto;
	}
	public String getDriverIdNegPhoto() {
		return driverIdNegPhoto;
	}
	public void setDriverIdNegPhoto(String driverIdNegPhoto) {
		this.driverIdNegPhoto = driverIdNegPhoto;
	}
	/**
	 * Returns the stored password string unmasked; the masking seen in toString applies only
	 * there.
	 */
	public String getUserPass() {
		return userPass;
	}
	/**
	 * Stores the given string unchanged; this class applies no transformation to it.
	 */
	public void setUserPass(String userPass) {
		this.userPass = userPass;
	}
	/**
	 * An Integer, so null is possible besides the listed codes; unboxing null to int throws
	 * NullPointerException.
	 */
	public Integer getUserValid() {
		return userValid;
	}
	public void setUserValid(Integer userValid) {
		this.userValid = userValid;
	}
	public String getUserAuthStatus() {
		return userAuthStatus;
	}
	/**
	 * Independent of authStatus; the class keeps two auth-status fields and updates neither from
	 * the other.
	 */
	public void setUserAuthStatus(String userAuthStatus) {
		this.userAuthStatus = userAuthStatus;
	}
	public String getDriverHeaderImg() {
		return driverHeaderImg;
	}
	public void setDriverHeaderImg(String driverHeaderImg) {
		this.driverHeaderImg = driverHeaderImg;
	}
	public String getUserAuthRemark() {
		return userAuthRemark;
	}
	public void setUserAuthRemark(String userAuthRemark) {
		this.userAuthRemark = userAuthRemark;
	}
	
	/**
	 * Returns only what was set through its setter; no small image is produced from
	 * driverVehiclePhoto here.
	 */
	public String getDriverVehiclePhotoSmallImg() {
		return driverVehiclePhotoSmallImg;
	}
	public void setDriverVehiclePhotoSmallImg(String driverVehiclePhotoSmallImg) {
		this.driverVehiclePhotoSmallImg = driverVehiclePhotoSmallImg;
	}
	public String getDriverVehicleNegPhotoSmallImg() {
		return driverVehicleNegPhotoSmallImg;
	}
	public void setDriverVehicleNegPhotoSmallImg(
			String driverVehicleNegPhotoSmallImg) {
		this.driverVehicleNegPhotoSmallImg = driverVehicleNegPhotoSmallImg;
	}
	public String getDriverVehicleLicensePhotoSmallImg() {
		return driverVehicleLicensePhotoSmallImg;
	}
	/**
	 * Setting this small image leaves the full-size driverVehicleLicensePhoto untouched, and the
	 * reverse also holds.
	 */
	public void setDriverVehicleLicensePhotoSmallImg(
			String driverVehicleLicensePhotoSmallImg) {
		this.driverVehicleLicensePhotoSmallImg = driverVehicleLicensePhotoSmallImg;
	}
	public String getDriverVehicleDriveringPhotoSmallImg() {
		return driverVehicleDriveringPhotoSmallImg;
	}
	public void setDriverVehicleDriveringPhotoSmallImg(
			String driverVehicleDriveringPhotoSmallImg) {
		this.driverVehicleDriveringPhotoSmallImg = driverVehicleDriveringPhotoSmallImg;
	}
	public String getDriverVehicleDriveringNegPhotoSmallImg() {
		return driverVehicleDriveringNegPhotoSmallImg;
	}
	public void setDriverVehicleDriveringNegPhotoSmallImg(
			String driverVehicleDriveringNegPhotoSmallImg) {
		this.driverVehicleDriveringNegPhotoSmallImg = driverVehicleDriveringNegPhotoSmallImg;
	}
	public String getDriverIdPhotoSmallImg() {
		return driverIdPhotoSmallImg;
	}
	public void setDriverIdPhotoSmallImg(String driverIdPhotoSmallImg) {
		this.driverIdPhotoSmallImg = driverIdPhotoSmallImg;
	}
	public String getDriverIdNegPhotoSmallImg() {
		return driverIdNegPhotoSmallImg;
	}
	public void setDriverIdNegPhotoSmallImg(String driverIdNegPhotoSmallImg) {
		this.driverIdNegPhotoSmallImg = driverIdNegPhotoSmallImg;
	}
    
	public String getNickName() {
		return nickName;
	}
	
	/**
	 * Null and empty strings are both accepted, and getNickName does not fall back to driverName
	 * when this is unset.
	 */
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
    public String getIdCardNo() {
        return idCardNo;
    }
    
    /**
     * No format or length check; the value is stored as passed, and toString prints it in full.
     */
    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }
    
	/**
	 * Replaces Object's toString; hashCode and equals are not overridden in this class, so they
	 * stay identity-based.
	 */
	@Override
	public String toString() {
		// Builds one line in two halves: first most fields read directly, then the same fields
		// again through their getters, followed by getClass(), hashCode() and Object's own
		// toString. Because each getter returns its field unchanged, both halves show equal
		// values. userPass is left out of the first half; in the second it prints null when unset
		// and six asterisks otherwise. With "abc" the text reads getUserPass()=******, and with
		// null it reads getUserPass()=null. Other null fields print as "null", and Dates use
		// Date.toString.
		return "TmsDriverVO [driverVehicleNum=" + driverVehicleNum
				+ ", driverVehicleTrailersNum=" + driverVehicleTrailersNum
				+ ", driverVehicleType=" + driverVehicleType
				+ ", driverVehicleLoad=" + driverVehicleLoad
				+ ", driverVehicleLength=" + driverVehicleLength
				+ ", driverVehicleRange=" + driverVehicleRange
				+ ", driverVehicleCurrentLocation="
				+ driverVehicleCurrentLocation
				+ ", driverVehicleShortCurrentLocation="
				+ driverVehicleShortCurrentLocation
				+ ", driverVehiclePhoto=" + driverVehiclePhoto
				+ ", driverVehicleNegPhoto=" + driverVehicleNegPhoto
				+ ", driverVehicleLicensePhoto=" + driverVehicleLicensePhoto
				+ ", driverVehicleDriveringPhoto="
				+ driverVehicleDriveringPhoto
				+ ", driverVehicleDriveringNegPhoto="
				+ driverVehicleDriveringNegPhoto + ", driverIdNegPhoto="
				+ driverIdNegPhoto + ", driverVehiclePhotoSmallImg="
				+ driverVehiclePhotoSmallImg + ", driverVehicleNegPhotoSmallImg="
				+ driverVehicleNegPhotoSmallImg
				+ ", driverVehicleLicensePhotoSmallImg="
				+ driverVehicleLicensePhotoSmallImg
				+ ", driverVehicleDriveringPhotoSmallImg="
				+ driverVehicleDriveringPhotoSmallImg
				+ ", driverVehicleDriveringNegPhotoSmallImg="
				+ driverVehicleDriveringNegPhotoSmallImg
				+ ", driverIdPhotoSmallImg=" + driverIdPhotoSmallImg
				+ ", driverIdNegPhotoSmallImg=" + driverIdNegPhotoSmallImg
				+ ", userValid=" + userValid + ", userAuthStatus="
				+ userAuthStatus + ", driverHeaderImg=" + driverHeaderImg
				+ ", userAuthRemark=" + userAuthRemark + ", driverId="
				+ driverId + ", memberId=" + memberId + ", companyId="
				+ companyId + ", vehicleId=" + vehicleId + ", networkId="
				+ networkId + ", driverName=" + driverName + ", nickName="
				+ nickName + ", driverPhoto=" + driverPhoto
				+ ", driverIdLicense=" + driverIdLicense + ", driverIdPhoto="
				+ driverIdPhoto + ", driverIdPhoto2=" + driverIdPhoto2
				+ ", driverLicense=" + driverLicense + ", driverLicensePhoto="
				+ driverLicensePhoto + ", driverWorkLicensePhoto="
				+ driverWorkLicensePhoto + ", driverPhoneNum=" + driverPhoneNum
				+ ", driverAddress=" + driverAddress + ", vehicleType="
				+ vehicleType + ", businessStatus=" + businessStatus
				+ ", authStatus=" + authStatus + ", remark=" + remark + ", dt="
				+ dt + ", isBinding=" + isBinding + ", vehicleNum=" + vehicleNum
				+ ", driverOtherPhone=" + driverOtherPhone
				+ ", logisticsCompany=" + logisticsCompany + ", updateName="
				+ updateName + ", updateDt=" + updateDt + ", updateNameId="
				+ updateNameId + ", idCardNo=" + idCardNo + ", getDriverId()="
				+ getDriverId() + ", getMemberId()=" + getMemberId()
				+ ", getCompanyId()=" + getCompanyId() + ", getVehicleId()="
				+ getVehicleId() + ", getNetworkId()=" + getNetworkId()
				+ ", getDriverName()=" + getDriverName()
				+ ", getDriverPhoto()=" + getDriverPhoto()
				+ ", getDriverIdLicense()=" + getDriverIdLicense()
				+ ", getDriverIdPhoto()=" + getDriverIdPhoto()
				+ ", getDriverLicense()=" + getDriverLicense()
				+ ", getDriverLicensePhoto()=" + getDriverLicensePhoto()
				+ ", getDriverWorkLicensePhoto()=" + getDriverWorkLicensePhoto()
				+ ", getDriverPhoneNum()=" + getDriverPhoneNum()
				+ ", getDriverAddress()=" + getDriverAddress()
				+ ", getVehicleType()=" + getVehicleType()
				+ ", getBusinessStatus()=" + getBusinessStatus()
				+ ", getAuthStatus()=" + getAuthStatus() + ", getRemark()="
				+ getRemark() + ", getDt()=" + getDt() + ", getIsBinding()="
				+ getIsBinding() + ", getVehicleNum()=" + getVehicleNum()
				+ ", getDriverOtherPhone()=" + getDriverOtherPhone()
				+ ", getLogisticsCompany()=" + getLogisticsCompany()
				+ ", getUpdateName()=" + getUpdateName() + ", getUpdateDt()="
				+ getUpdateDt() + ", getUpdateNameId()=" + getUpdateNameId()
				+ ", getDriverIdPhoto2()=" + getDriverIdPhoto2()
				+ ", getDriverVehicleNum()=" + getDriverVehicleNum()
				+ ", getDriverVehicleTrailersNum()="
				+ getDriverVehicleTrailersNum() + ", getDriverVehicleType()="
				+ getDriverVehicleType() + ", getDriverVehicleLoad()="
				+ getDriverVehicleLoad() + ", getDriverVehicleLength()="
				+ getDriverVehicleLength() + ", getDriverVehicleRange()="
				+ getDriverVehicleRange()
				+ ", getDriverVehicleCurrentLocation()="
				+ getDriverVehicleCurrentLocation()
				+ ", getDriverVehicleShortCurrentLocation()="
				+ getDriverVehicleShortCurrentLocation()
				+ ", getDriverVehiclePhoto()=" + getDriverVehiclePhoto()
				+ ", getDriverVehicleNegPhoto()=" + getDriverVehicleNegPhoto()
				+ ", getDriverVehicleLicensePhoto()="
				+ getDriverVehicleLicensePhoto()
				+ ", getDriverVehicleDriveringPhoto()="
				+ getDriverVehicleDriveringPhoto()
				+ ", getDriverVehicleDriveringNegPhoto()="
				+ getDriverVehicleDriveringNegPhoto()
				+ ", getDriverIdNegPhoto()=" + getDriverIdNegPhoto()
				+ ", getUserPass()=" + (getUserPass() == null ? null : "******") + ", getUserValid()="
				+ getUserValid() + ", getUserAuthStatus()=" + getUserAuthStatus()
				+ ", getDriverHeaderImg()=" + getDriverHeaderImg()
				+ ", getUserAuthRemark()=" + getUserAuthRemark()
				+ ", getDriverVehiclePhotoSmallImg()="
				+ getDriverVehiclePhotoSmallImg()
				+ ", getDriverVehicleNegPhotoSmallImg()="
				+ getDriverVehicleNegPhotoSmallImg()
				+ ", getDriverVehicleLicensePhotoSmallImg()="
				+ getDriverVehicleLicensePhotoSmallImg()
				+ ", getDriverVehicleDriveringPhotoSmallImg()="
				+ getDriverVehicleDriveringPhotoSmallImg()
				+ ", getDriverVehicleDriveringNegPhotoSmallImg()="
				+ getDriverVehicleDriveringNegPhotoSmallImg()
				+ ", getDriverIdPhotoSmallImg()="
				+ getDriverIdPhotoSmallImg() + ", getDriverIdNegPhotoSmallImg()="
				+ getDriverIdNegPhotoSmallImg() + ", getNickName()="
				+ getNickName() + ", getIdCardNo()=" + getIdCardNo()
				+ ", getClass()=" + getClass() + ", hashCode()=" + hashCode()
				+ ", toString()=" + super.toString() + "]";
	}
	

    

}
