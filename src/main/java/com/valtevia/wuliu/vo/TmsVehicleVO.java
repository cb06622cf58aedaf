/*
 * Holds one vehicle record as a plain mutable bean: ids, driver and shipper contact text, photo
 * references, sizes, authentication, location and data about the last update. Each field is read
 * and written only through its own getter and setter. Nothing validates values, fills defaults or
 * checks one field against another, so any mix of values is accepted, including all nulls. The
 * class keeps no shared state and needs no call order, and a new instance starts with every field
 * null.
 */
package com.valtevia.wuliu.vo;

import java.util.Date;

/**
 * Every field has a boxed or reference type, so a field never set reads as null. Unboxing such a
 * value, for example assigning getVehicleId() to an int on a fresh instance, throws
 * NullPointerException.
 */
public class TmsVehicleVO {
    /**
     * 车辆ID
     */
    private Integer vehicleId;

    /**
     * 司机id
     */
    private Integer driverId;

    /**
     * 用户ID
     */
    private Integer memberId;

    /**
     * 所属公司ID
     */
    private Integer companyId;

    /**
     * 网点ID
     */
    private Integer networkId;

    /**
     * 司机姓名
     */
    private String driverName;

    /**
     * 司机手机号
     */
    private String driverPhoneNum;

    /**
     * 车辆种类
     */
    private String vehicleCategory;

    /**
     * 车牌号
     */
    private String vehicleNum;

    /**
     * 挂车车牌号
     */
    private String vehicleTrailersNum;

    /**
     * 业务状态
     */
    private String businessStatus;

    /**
     * 车型
     */
    private String vehicleType;

    /**
     * 车辆照片
     */
    private String vehiclePhoto;

    /**
     * 发货单位
     */
    private String shippingUnit;

    /**
     * 发货单位电话
     */
    private String shippingUnitPhone;

    /**
     * 行驶证照片
     */
    private String vehicleDrivingPhoto;

    /**
     * 挂车照片
     */
    private String vehicleTrailersPhoto;

    /**
     * 运营证照片
     */
    private String vehicleOperatingPhoto;

    /**
     * 挂车运营证照片
     */
    private String vehicleTrailersOperatingPhoto;

    /**
     * 载重
     */
    private Double vehicleLoad;

    /**
     * 车高
     */
    private Double vehicleHeight;

    /**
     * 车体积
     */
    private Double vehicleVolumn;

    /**
     * 车长
     */
    private Double vehicleLength;

    /**
     * 车重
     */
    private Double vehicleWeight;

    /**
     * 承运范围
     */
    private String vehicleRange;

    /**
     * 认证时间
     */
    private Date vehicleAuthDt;

    /**
     * 认证状态
     */
    private Integer vehicleAuthStatus;

    /**
     * 是否绑定
     */
    private String isBinding;

    /**
     * 车当前位置
     */
    private String vehicleCurrentLocation;

    /**
     * 车当前位置（简写）
     */
    private String vehicleShortCurrentLocation;

    /**
     * 车辆入驻时间
     */
    private Date dt;

    /**
     * 车辆备注
     */
    private String remark;

    /**
     * 车辆更新人
     */
    private String updateName;

    /**
     * 更新时间
     */
    private Date updateDt;

    /**
     * 更新人员的id
     */
    private Integer updateNameId;

    /**
     * Returns the stored Integer as is, null until set. Compare ids with equals rather than ==,
     * because == on Integer compares object references outside the small cached range.
     */
    public Integer getVehicleId() {
        return vehicleId;
    }

    /**
     * Accepts any value, including null and negatives; nothing here checks that the id matches a
     * real vehicle.
     */
    public void setVehicleId(Integer vehicleId) {
        this.vehicleId = vehicleId;
    }

    /**
     * The driver, member, company and network ids are independent fields. Setting one never
     * updates or clears another, so keeping them consistent is up to the caller.
     */
    public Integer getDriverId() {
        return driverId;
    }

    public void setDriverId(Integer driverId) {
        this.driverId = driverId;
    }

    public Integer getMemberId() {
        return memberId;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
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

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    /**
     * The phone number is kept as free text with no format check, so leading zeros, plus signs and
     * spaces are stored unchanged.
     */
    public String getDriverPhoneNum() {
        return driverPhoneNum;
    }

    public void setDriverPhoneNum(String driverPhoneNum) {
        this.driverPhoneNum = driverPhoneNum;
    }

    public String getVehicleCategory() {
        return vehicleCategory;
    }

    /**
     * Category and vehicleType are separate strings with no fixed set of values defined here, and
     * either may be null.
     */
    public void setVehicleCategory(String vehicleCategory) {
        this.vehicleCategory = vehicleCategory;
    }

    public String getVehicleNum() {
        return vehicleNum;
    }

    public void setVehicleNum(String vehicleNum) {
        this.vehicleNum = vehicleNum;
    }

    /**
     * The trailer plate and the two trailer photo fields are set apart from the main plate, and no
     * setter requires the others to be filled.
     */
    public String getVehicleTrailersNum() {
        return vehicleTrailersNum;
    }

    public void setVehicleTrailersNum(String vehicleTrailersNum) {
        this.vehicleTrailersNum = vehicleTrailersNum;
    }

    /**
     * Business status is free text with no allowed values listed in this class.
     */
    public String getBusinessStatus() {
        return businessStatus;
    }

    public void setBusinessStatus(String businessStatus) {
        this.businessStatus = businessStatus;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    /**
     * Each photo field stores whatever string the caller supplies; the class neither loads nor
     * checks the image it refers to.
     */
    public String getVehiclePhoto() {
        return vehiclePhoto;
    }

    public void setVehiclePhoto(String vehiclePhoto) {
        this.vehiclePhoto = vehiclePhoto;
    }

    /**
     * The shipping unit name and its phone are stored apart, so either can be set without the
     * other.
     */
    public String getShippingUnit() {
        return shippingUnit;
    }

    public void setShippingUnit(String shippingUnit) {
        this.shippingUnit = shippingUnit;
    }

    public String getShippingUnitPhone() {
        return shippingUnitPhone;
    }

    public void setShippingUnitPhone(String shippingUnitPhone) {
        this.shippingUnitPhone = shippingUnitPhone;
    }

    public String getVehicleDrivingPhoto() {
        return vehicleDrivingPhoto;
    }

    public void setVehicleDrivingPhoto(String vehicleDrivingPhoto) {
        this.vehicleDrivingPhoto = vehicleDrivingPhoto;
    }

    public String getVehicleTrailersPhoto() {
        return vehicleTrailersPhoto;
    }

    public void setVehicleTrailersPhoto(String vehicleTrailersPhoto) {
        this.vehicleTrailersPhoto = vehicleTrailersPhoto;
    }

    public String getVehicleOperatingPhoto() {
        return vehicleOperatingPhoto;
    }

    public void setVehicleOperatingPhoto(String vehicleOperatingPhoto) {
        this.vehicleOperatingPhoto = vehicleOperatingPhoto;
    }

    public String getVehicleTrailersOperatingPhoto() {
        return vehicleTrailersOperatingPhoto;
    }

    public void setVehicleTrailersOperatingPhoto(String vehicleTrailersOperatingPhoto) {
        this.vehicleTrailersOperatingPhoto = vehicleTrailersOperatingPhoto;
    }

    /**
     * Measurements are boxed Double, so null means unknown. No unit or range is enforced, and a
     * negative or NaN value is stored as given.
     */
    public Double getVehicleLoad() {
        return vehicleLoad;
    }

    public void setVehicleLoad(Double vehicleLoad) {
        this.vehicleLoad = vehicleLoad;
    }

    public Double getVehicleHeight() {
        return vehicleHeight;
    }

    public void setVehicleHeight(Double vehicleHeight) {
        this.vehicleHeight = vehicleHeight;
    }

    /**
     * Volume is its own field; it is never derived from length or height here, and setting either
     * of those leaves it unchanged.
     */
    public Double getVehicleVolumn() {
        return vehicleVolumn;
    }

    public void setVehicleVolumn(Double vehicleVolumn) {
        this.vehicleVolumn = vehicleVolumn;
    }

    public Double getVehicleLength() {
        return vehicleLength;
    }

    public void setVehicleLength(Double vehicleLength) {
        this.vehicleLength = vehicleLength;
    }

    public Double getVehicleWeight() {
        return vehicleWeight;
    }

    /**
     * Vehicle weight and load are distinct fields; nothing here adds or compares them.
     */
    public void setVehicleWeight(Double vehicleWeight) {
        this.vehicleWeight = vehicleWeight;
    }

    /**
     * The carrying range is a single free-text string, and any structure inside it is left to
     * callers.
     */
    public String getVehicleRange() {
        return vehicleRange;
    }

    public void setVehicleRange(String vehicleRange) {
        this.vehicleRange = vehicleRange;
    }

    /**
     * Returns the same Date object that was stored, not a copy, so calling setTime on the result
     * changes this record too. The same holds for getDt and getUpdateDt.
     */
    public Date getVehicleAuthDt() {
        return vehicleAuthDt;
    }

    /**
     * Keeps a reference to the caller's Date, so later changes the caller makes to that object
     * show through this bean.
     */
    public void setVehicleAuthDt(Date vehicleAuthDt) {
        this.vehicleAuthDt = vehicleAuthDt;
    }

    /**
     * Auth status is an Integer code with no constants defined here, so it may be null or any
     * number. Unboxing a null result throws.
     */
    public Integer getVehicleAuthStatus() {
        return vehicleAuthStatus;
    }

    public void setVehicleAuthStatus(Integer vehicleAuthStatus) {
        this.vehicleAuthStatus = vehicleAuthStatus;
    }

    /**
     * The getter follows the getX pattern on a String field, so bean introspection names the
     * property isBinding. Its allowed values are not defined in this class.
     */
    public String getIsBinding() {
        return isBinding;
    }

    public void setIsBinding(String isBinding) {
        this.isBinding = isBinding;
    }

    /**
     * The full and short location strings are separate fields; setting one neither derives nor
     * refreshes the other.
     */
    public String getVehicleCurrentLocation() {
        return vehicleCurrentLocation;
    }

    public void setVehicleCurrentLocation(String vehicleCurrentLocation) {
        this.vehicleCurrentLocation = vehicleCurrentLocation;
    }

    public String getVehicleShortCurrentLocation() {
        return vehicleShortCurrentLocation;
    }

    public void setVehicleShortCurrentLocation(String vehicleShortCurrentLocation) {
        this.vehicleShortCurrentLocation = vehicleShortCurrentLocation;
    }

    public Date getDt() {
        return dt;
    }

    /**
     * The entry time is set only through this setter and is never filled in automatically.
     */
    public void setDt(Date dt) {
        this.dt = dt;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * updateName, updateNameId and updateDt are set separately. Nothing ensures the name matches
     * the id or that the time is refreshed when they change.
     */
    public String getUpdateName() {
        return updateName;
    }

    public void setUpdateName(String updateName) {
        this.updateName = updateName;
    }

    public Date getUpdateDt() {
        return updateDt;
    }

    public void setUpdateDt(Date updateDt) {
        this.updateDt = updateDt;
    }

    public Integer getUpdateNameId() {
        return updateNameId;
    }

    public void setUpdateNameId(Integer updateNameId) {
        this.updateNameId = updateNameId;
    }
}
