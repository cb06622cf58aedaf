/*
 * Carries one transport order's data as private fields with a getter and setter each: vehicle,
 * driver and goods details, customer and consignee contacts, planned times, amounts, tax rates and
 * dispatch flags. Numbers are boxed Integer and Double, so an unset value is null rather than 0.
 * Every date and time is held as a String, with no parsing or format check in this class. No
 * setter validates or derives anything, and toString is the only method with logic: it renders the
 * fields into one string.
 */
package com.valtevia.wuliu.vo;

public class TmsOrderVO {
	/**
	 * Boxed Integer, so a newly built order has null here, and unboxing it into an int, for
	 * example by passing it to a method that takes int, throws NullPointerException; the same
	 * applies to every Integer and Double field below.
	 */
	private Integer orderId;

	/**
	 * Vehicle and driver are held both as ids here and as display values (vehicleNum, driverName,
	 * driverPhoneNum) further down; nothing in this class fills one from the other.
	 */
	private Integer vehicleId;

	private Integer driverId;
	
	private Integer memberId;

	private Integer companyId;

	private Integer networkId;

	/**
	 * orderCode and orderId are independent fields; setting one does not look up or change the
	 * other.
	 */
	private String orderCode;

	/**
	 * Only the numeric code is held here; the readable name lives separately in orderStatusName,
	 * and nothing in this class keeps the two in step.
	 */
	private Integer orderStatus;
	
	private String vehicleNum;
	
	private String driverName;
	
	private String driverPhoneNum;
	
	private String goodsName;
	
	private String goodsType;
	
	/**
	 * Weight and volume are plain Double values; this class attaches no unit or range check to
	 * them.
	 */
	private Double goodsWeight;
	
	private Double goodsVolumn;
	
	private String goodsUnit;
	
	/**
	 * Stored independently of goodsWeight and goodsVolumn, with no check that they agree.
	 */
	private Integer goodsQuantity;

	private String shippingUnit;

	private String shippingAddress;

	private String customerName;

	/**
	 * Separate from customerPhoneNum below; the two are independent fields, and setting one leaves
	 * the other untouched.
	 */
	private String customerTelephone;

	private String customerPhoneNum;

	private String customerCompany;

	private String origin;

	private String originAddress;
	
	/**
	 * Declared among the address fields, but like the other date fields it is a plain String whose
	 * format is whatever the caller supplies.
	 */
	private String overdueDt;

	private String destination;

	private String destinationAddress;

	private String consigneeName;

	private String consigneePhoneNum;

	/**
	 * The field and its accessors are spelled consigneeTelphone; any code or mapping that refers
	 * to it by name must use that exact spelling.
	 */
	private String consigneeTelphone;

	private String consigneeCompany;

	/**
	 * Set and read as given; no method here derives it from memberId or any other field.
	 */
	private String userName;
	//应收款总额
	private Double amountCollect;
	//其他收款额
	private Double otherCollect;

	/**
	 * Creation time as a String; because no date type is used, comparing two orders by this value
	 * is a text comparison, which orders correctly only if callers keep one fixed-width format.
	 */
	private String createDt;

	/**
	 * Planned ship and arrive times are separate Strings from sendTime and endTime below; no
	 * method compares them or checks that arrival follows shipment.
	 */
	private String shipDtPlan;

	private String arriveDtPlan;

	private String sendTime;

	private String endTime;

	
	//收款税率
	private Double taxrateCollect;

	//应付款总额
	private Double amountPayment;

	//其他应付款
	private Double otherPayment;

	//付款税率
	private Double taxratePayment;
	
	//收款项目字段
	private String collPayRemark;

	/**
	 * No sign or range check applies, so negative or zero values are stored as given.
	 */
	private Integer limitHours;
	//司机备注
	private String remark;
	//发货备注
	private String deliveryReamrk;

	//客户经理
	private String transactor;
	//预计运费
	private Double expectFreight;

	//预计车辆类型
	private String expectVehicleType;
	//父订单ID
	private Integer parentOrderId;
	//父订单Code
	private String parentOrderCode;
	//竞价单位
	private String chargeUnit;
	//收款比例
	private Double collectPer;
	//付款比例
	private Double paymentPer;
	
	//订单状态名称
	private String orderStatusName;
	//订单更新人姓名
	private String updateName;
	//订单更新人手机号
	private String updatePhone;
	//服务网络名称
	private String networkName;
	//可见范围
	private String goodsVisibleRange;
	
	//预计车长
	private String expectVehicleLength;
	
	/**
	 * Free-form String; nothing in this class restricts its values.
	 */
	private String tag;
	//是否指派 0-未指派 1-已指派
	private String isPlace;
	
	//是否超时
	private String isOver;
	//订单超时时间
	private String expiryDays;
	//订单超时更新时间
	private String firedTime;
	
	//是否自动派单
	private String isSendCar;
	
	
	
	/**
	 * The placeOffer and placeRemark fields are declared further down, after these accessors; Java
	 * resolves fields regardless of declaration order, so the placement has no effect.
	 */
	public String getPlaceOffer() {
		return placeOffer;
	}

	public void setPlaceOffer(String placeOffer) {
		this.placeOffer = placeOffer;
	}

	public String getPlaceRemark() {
		return placeRemark;
	}

	public void setPlaceRemark(String placeRemark) {
		this.placeRemark = placeRemark;
	}

	//指派人出价
	private String placeOffer;
	//指派人备注
	private String placeRemark;

	/**
	 * Plain accessors follow: each getter returns the field as stored, and each setter overwrites
	 * it with no check, so null is accepted everywhere.
	 */
	public Integer getOrderId() {
		return orderId;
	}

	public void setOrderId(Integer orderId) {
		this.orderId = orderId;
	}

	public Integer getVehicleId() {
		return vehicleId;
	}

	public void setVehicleId(Integer vehicleId) {
		this.vehicleId = vehicleId;
	}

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

	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public Integer getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(Integer orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getVehicleNum() {
		return vehicleNum;
	}

	public void setVehicleNum(String vehicleNum) {
		this.vehicleNum = vehicleNum;
	}

	public String getDriverName() {
		return driverName;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	public String getDriverPhoneNum() {
		return driverPhoneNum;
	}

	public void setDriverPhoneNum(String driverPhoneNum) {
		this.driverPhoneNum = driverPhoneNum;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGoodsType() {
		return goodsType;
	}

	public void setGoodsType(String goodsType) {
		this.goodsType = goodsType;
	}

	/**
	 * Returns the boxed value as stored, which is null when it was never set; writing double w =
	 * getGoodsWeight() on an unset order throws NullPointerException.
	 */
	public Double getGoodsWeight() {
		return goodsWeight;
	}

	public void setGoodsWeight(Double goodsWeight) {
		this.goodsWeight = goodsWeight;
	}

	public Double getGoodsVolumn() {
		return goodsVolumn;
	}

	public void setGoodsVolumn(Double goodsVolumn) {
		this.goodsVolumn = goodsVolumn;
	}

	public String getGoodsUnit() {
		return goodsUnit;
	}

	public void setGoodsUnit(String goodsUnit) {
		this.goodsUnit = goodsUnit;
	}

	public Integer getGoodsQuantity() {
		return goodsQuantity;
	}

	public void setGoodsQuantity(Integer goodsQuantity) {
		this.goodsQuantity = goodsQuantity;
	}

	public String getShippingUnit() {
		return shippingUnit;
	}

	public void setShippingUnit(String shippingUnit) {
		this.shippingUnit = shippingUnit;
	}

	public String getShippingAddress() {
		return shippingAddress;
	}

	public void setShippingAddress(String shippingAddress) {
		this.shippingAddress = shippingAddress;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getCustomerTelephone() {
		return customerTelephone;
	}

	public void setCustomerTelephone(String customerTelephone) {
		this.customerTelephone = customerTelephone;
	}

	public String getCustomerPhoneNum() {
		return customerPhoneNum;
	}

	public void setCustomerPhoneNum(String customerPhoneNum) {
		this.customerPhoneNum = customerPhoneNum;
	}

	public String getCustomerCompany() {
		return customerCompany;
	}

	public void setCustomerCompany(String customerCompany) {
		this.customerCompany = customerCompany;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public String getOriginAddress() {
		return originAddress;
	}

	public void setOriginAddress(String originAddress) {
		this.originAddress = originAddress;
	}

	public String getDestination() {
		return destination;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}

	public String getDestinationAddress() {
		return destinationAddress;
	}

	public void setDestinationAddress(String destinationAddress) {
		this.destinationAddress = destinationAddress;
	}

	public String getConsigneeName() {
		return consigneeName;
	}

	public void setConsigneeName(String consigneeName) {
		this.consigneeName = consigneeName;
	}

	public String getConsigneePhoneNum() {
		return consigneePhoneNum;
	}

	public void setConsigneePhoneNum(String consigneePhoneNum) {
		this.consigneePhoneNum = consigneePhoneNum;
	}

	public String getConsigneeTelphone() {
		return consigneeTelphone;
	}

	public void setConsigneeTelphone(String consigneeTelphone) {
		this.consigneeTelphone = consigneeTelphone;
	}

	public String getConsigneeCompany() {
		return consigneeCompany;
	}

	public void setConsigneeCompany(String consigneeCompany) {
		this.consigneeCompany = consigneeCompany;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * Returns null when unset, so code that sums amounts must null-check each part; for example,
	 * getAmountCollect() + getOtherCollect() with otherCollect never set unboxes null and throws
	 * NullPointerException.
	 */
	public Double getAmountCollect() {
		return amountCollect;
	}

	public void setAmountCollect(Double amountCollect) {
		this.amountCollect = amountCollect;
	}

	/**
	 * The matching setter sits further down, after setEndTime, rather than next to this getter.
	 */
	public Double getOtherCollect() {
		return otherCollect;
	}

	public String getOverdueDt() {
		return overdueDt;
	}

	public void setOverdueDt(String overdueDt) {
		this.overdueDt = overdueDt;
	}

	public String getCreateDt() {
		return createDt;
	}

	public void setCreateDt(String createDt) {
		this.createDt = createDt;
	}

	public String getShipDtPlan() {
		return shipDtPlan;
	}

	public void setShipDtPlan(String shipDtPlan) {
		this.shipDtPlan = shipDtPlan;
	}

	public String getArriveDtPlan() {
		return arriveDtPlan;
	}

	public void setArriveDtPlan(String arriveDtPlan) {
		this.arriveDtPlan = arriveDtPlan;
	}

	public String getSendTime() {
		return sendTime;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	/**
	 * Setter for otherCollect, whose getter appears earlier among the amount accessors.
	 */
	public void setOtherCollect(Double otherCollect) {
		this.otherCollect = otherCollect;
	}



	/**
	 * Returns the rate exactly as stored; this class neither scales it nor applies it to
	 * amountCollect.
	 */
	public Double getTaxrateCollect() {
		return taxrateCollect;
	}

	public void setTaxrateCollect(Double taxrateCollect) {
		this.taxrateCollect = taxrateCollect;
	}

	public Double getAmountPayment() {
		return amountPayment;
	}

	public void setAmountPayment(Double amountPayment) {
		this.amountPayment = amountPayment;
	}

	public Double getOtherPayment() {
		return otherPayment;
	}

	public void setOtherPayment(Double otherPayment) {
		this.otherPayment = otherPayment;
	}

	/**
	 * Like taxrateCollect, a boxed Double returned without conversion, so null stays null.
	 */
	public Double getTaxratePayment() {
		return taxratePayment;
	}

	public void setTaxratePayment(Double taxratePayment) {
		this.taxratePayment = taxratePayment;
	}

	public String getCollPayRemark() {
		return collPayRemark;
	}

	public void setCollPayRemark(String collPayRemark) {
		this.collPayRemark = collPayRemark;
	}

	/**
	 * Returns the stored number of hours as a boxed Integer, or null when it was never set.
	 */
	public Integer getLimitHours() {
		return limitHours;
	}

	public void setLimitHours(Integer limitHours) {
		this.limitHours = limitHours;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getDeliveryReamrk() {
		return deliveryReamrk;
	}

	public void setDeliveryReamrk(String deliveryReamrk) {
		this.deliveryReamrk = deliveryReamrk;
	}

	public String getTransactor() {
		return transactor;
	}

	public void setTransactor(String transactor) {
		this.transactor = transactor;
	}

	/**
	 * Returns the stored estimate; no code here derives it from weight, volume or distance.
	 */
	public Double getExpectFreight() {
		return expectFreight;
	}

	public void setExpectFreight(Double expectFreight) {
		this.expectFreight = expectFreight;
	}

	public String getExpectVehicleType() {
		return expectVehicleType;
	}

	public void setExpectVehicleType(String expectVehicleType) {
		this.expectVehicleType = expectVehicleType;
	}

	/**
	 * Returns the parent order id as stored; parentOrderCode is kept separately and is not checked
	 * against it.
	 */
	public Integer getParentOrderId() {
		return parentOrderId;
	}

	public void setParentOrderId(Integer parentOrderId) {
		this.parentOrderId = parentOrderId;
	}

	public String getParentOrderCode() {
		return parentOrderCode;
	}

	public void setParentOrderCode(String parentOrderCode) {
		this.parentOrderCode = parentOrderCode;
	}

	public String getChargeUnit() {
		return chargeUnit;
	}

	public void setChargeUnit(String chargeUnit) {
		this.chargeUnit = chargeUnit;
	}

	/**
	 * Stored and returned unchanged; no check here keeps the value in any range or ties it to
	 * paymentPer.
	 */
	public Double getCollectPer() {
		return collectPer;
	}

	public void setCollectPer(Double collectPer) {
		this.collectPer = collectPer;
	}

	public Double getPaymentPer() {
		return paymentPer;
	}

	public void setPaymentPer(Double paymentPer) {
		this.paymentPer = paymentPer;
	}
	
	/**
	 * Returns whatever name was last set; it is not computed from orderStatus.
	 */
	public String getOrderStatusName() {
		return orderStatusName;
	}

	public void setOrderStatusName(String orderStatusName) {
		this.orderStatusName = orderStatusName;
	}

	public String getUpdateName() {
		return updateName;
	}

	public void setUpdateName(String updateName) {
		this.updateName = updateName;
	}

	public String getUpdatePhone() {
		return updatePhone;
	}

	public void setUpdatePhone(String updatePhone) {
		this.updatePhone = updatePhone;
	}

	public String getNetworkName() {
		return networkName;
	}

	public void setNetworkName(String networkName) {
		this.networkName = networkName;
	}

	public String getGoodsVisibleRange() {
		return goodsVisibleRange;
	}

	public void setGoodsVisibleRange(String goodsVisibleRange) {
		this.goodsVisibleRange = goodsVisibleRange;
	}
	

	public String getExpectVehicleLength() {
		return expectVehicleLength;
	}

	public void setExpectVehicleLength(String expectVehicleLength) {
		this.expectVehicleLength = expectVehicleLength;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	/**
	 * Returns the flag as a String, so callers test it with equals, for example
	 * "1".equals(getIsPlace()), which also yields false when the value is null.
	 */
	public String getIsPlace() {
		return isPlace;
	}

	public void setIsPlace(String isPlace) {
		this.isPlace = isPlace;
	}


	/**
	 * Held as a String; arithmetic needs the caller to parse it first, and Integer.parseInt throws
	 * NumberFormatException on null or non-numeric text.
	 */
	public String getExpiryDays() {
		return expiryDays;
	}

	public void setExpiryDays(String expiryDays) {
		this.expiryDays = expiryDays;
	}

	/**
	 * Returned as the String it was set with; no parsing or time-zone handling happens here.
	 */
	public String getFiredTime() {
		return firedTime;
	}

	public void setFiredTime(String firedTime) {
		this.firedTime = firedTime;
	}

	/**
	 * Like the other flags, this is a String rather than a boolean; comparing it with == compares
	 * references, not content, so equals must be used.
	 */
	public String getIsOver() {
		return isOver;
	}

	public void setIsOver(String isOver) {
		this.isOver = isOver;
	}

    /**
     * Accessors for the isSendCar field; that field is not part of the toString output below.
     */
    public String getIsSendCar() {
        return isSendCar;
    }

    public void setIsSendCar(String isSendCar) {
        this.isSendCar = isSendCar;
    }

    /**
     * Builds one string in two passes: first each field by name, then the same values again
     * through their getters, followed by getClass(), hashCode() and Object's own toString().
     * Because the class does not override hashCode and extends only Object, the hash shown is the
     * identity hash, and super.toString() yields the class name, an @ and that hash in hex.
     */
    @Override
	public String toString() {
		// Null fields print as the text null, since string concatenation converts them.
		// placeOffer, placeRemark and isSendCar are not included in either pass, so changes to
		// those fields do not show in this output. A new field appears here only if it is added to
		// the concatenation by hand.
		return "TmsOrderVO [orderId=" + orderId + ", vehicleId=" + vehicleId + ", driverId=" + driverId
				+ ", memberId=" + memberId + ", companyId=" + companyId + ", networkId=" + networkId + ", orderCode="
				+ orderCode + ", orderStatus=" + orderStatus + ", vehicleNum=" + vehicleNum + ", driverName="
				+ driverName + ", driverPhoneNum=" + driverPhoneNum + ", goodsName=" + goodsName + ", goodsType="
				+ goodsType + ", goodsWeight=" + goodsWeight + ", goodsVolumn=" + goodsVolumn + ", goodsUnit="
				+ goodsUnit + ", goodsQuantity=" + goodsQuantity + ", shippingUnit=" + shippingUnit
				+ ", shippingAddress=" + shippingAddress + ", customerName=" + customerName + ", customerTelephone="
				+ customerTelephone + ", customerPhoneNum=" + customerPhoneNum + ", customerCompany=" + customerCompany
				+ ", origin=" + origin + ", originAddress=" + originAddress + ", overdueDt=" + overdueDt
				+ ", destination=" + destination + ", destinationAddress=" + destinationAddress + ", consigneeName="
				+ consigneeName + ", consigneePhoneNum=" + consigneePhoneNum + ", consigneeTelphone=" + consigneeTelphone
				+ ", consigneeCompany=" + consigneeCompany + ", userName=" + userName + ", createDt=" + createDt
				+ ", shipDtPlan=" + shipDtPlan + ", arriveDtPlan=" + arriveDtPlan + ", sendTime=" + sendTime
				+ ", endTime=" + endTime + ", amountCollect=" + amountCollect + ", otherCollect=" + otherCollect
				+ ", taxrateCollect=" + taxrateCollect + ", amountPayment=" + amountPayment + ", otherPayment="
				+ otherPayment + ", taxratePayment=" + taxratePayment + ", collPayRemark=" + collPayRemark
				+ ", limitHours=" + limitHours + ", remark=" + remark + ", deliveryReamrk=" + deliveryReamrk
				+ ", transactor=" + transactor + ", expectFreight=" + expectFreight + ", expectVehicleType="
				+ expectVehicleType + ", expectVehicleLength=" + expectVehicleLength + "" + ", parentOrderId="
				+ parentOrderId + ", parentOrderCode=" + parentOrderCode + ", chargeUnit=" + chargeUnit + ", collectPer="
				+ collectPer + ", paymentPer=" + paymentPer + ", orderStatusName=" + orderStatusName + ", updateName="
				+ updateName + ", updatePhone=" + updatePhone + ", networkName=" + networkName + ", goodsVisibleRange="
				+ goodsVisibleRange + ", tag=" + tag + ", isPlace=" + isPlace + ", isOver=" + isOver + ", expiryDays="
				+ expiryDays + ", firedTime=" + firedTime + "" + ", getOrderId()=" + getOrderId()
				+ ", getVehicleId()=" + getVehicleId() + ", getDriverId()=" + getDriverId() + ", getMemberId()="
				+ getMemberId() + ", getCompanyId()=" + getCompanyId() + ", getNetworkId()=" + getNetworkId()
				+ ", getOrderCode()=" + getOrderCode() + ", getOrderStatus()=" + getOrderStatus() + ", getVehicleNum()="
				+ getVehicleNum() + ", getDriverName()=" + getDriverName() + ", getDriverPhoneNum()="
				+ getDriverPhoneNum() + ", getGoodsName()=" + getGoodsName() + ", getGoodsType()=" + getGoodsType()
				+ ", getGoodsWeight()=" + getGoodsWeight() + ", getGoodsVolumn()=" + getGoodsVolumn()
				+ ", getGoodsUnit()=" + getGoodsUnit() + ", getGoodsQuantity()=" + getGoodsQuantity()
				+ ", getShippingUnit()=" + getShippingUnit() + ", getShippingAddress()=" + getShippingAddress()
				+ ", getCustomerName()=" + getCustomerName() + ", getCustomerTelephone()=" + getCustomerTelephone()
				+ ", getCustomerPhoneNum()=" + getCustomerPhoneNum() + ", getCustomerCompany()=" + getCustomerCompany()
				+ ", getOrigin()=" + getOrigin() + ", getOriginAddress()=" + getOriginAddress() + ", getDestination()="
				+ getDestination() + ", getDestinationAddress()=" + getDestinationAddress() + ", getConsigneeName()="
				+ getConsigneeName() + ", getConsigneePhoneNum()=" + getConsigneePhoneNum() + ", getConsigneeTelphone()="
				+ getConsigneeTelphone() + ", getConsigneeCompany()=" + getConsigneeCompany() + ", getUserName()="
				+ getUserName() + ", getAmountCollect()=" + getAmountCollect() + ", getOtherCollect()="
				+ getOtherCollect() + ", getOverdueDt()=" + getOverdueDt() + ", getCreateDt()=" + getCreateDt()
				+ ", getShipDtPlan()=" + getShipDtPlan() + ", getArriveDtPlan()=" + getArriveDtPlan() + ", getSendTime()="
				+ getSendTime() + ", getEndTime()=" + getEndTime() + ", getTaxrateCollect()=" + getTaxrateCollect()
				+ ", getAmountPayment()=" + getAmountPayment() + ", getOtherPayment()=" + getOtherPayment()
				+ ", getTaxratePayment()=" + getTaxratePayment() + ", getCollPayRemark()=" + getCollPayRemark()
				+ ", getLimitHours()=" + getLimitHours() + ", getRemark()=" + getRemark() + ", getDeliveryReamrk()="
				+ getDeliveryReamrk() + ", getTransactor()=" + getTransactor() + ", getExpectFreight()="
				+ getExpectFreight() + ", getExpectVehicleType()=" + getExpectVehicleType() + ", getParentOrderId()="
				+ getParentOrderId() + ", getParentOrderCode()=" + getParentOrderCode() + ", getChargeUnit()="
				+ getChargeUnit() + ", getCollectPer()=" + getCollectPer() + ", getPaymentPer()=" + getPaymentPer()
				+ ", getOrderStatusName()=" + getOrderStatusName() + ", getUpdateName()=" + getUpdateName()
				+ ", getUpdatePhone()=" + getUpdatePhone() + ", getNetworkName()=" + getNetworkName()
				+ ", getGoodsVisibleRange()=" + getGoodsVisibleRange() + ", getExpectVehicleLength()="
				+ getExpectVehicleLength() + ", getTag()=" + getTag() + ", getIsPlace()=" + getIsPlace()
				+ ", getExpiryDays()=" + getExpiryDays() + ", getFiredTime()=" + getFiredTime() + ", getIsOver()="
				+ getIsOver() + ", getClass()=" + getClass() + ", hashCode()=" + hashCode() + ", toString()="
				+ super.toString() + "]";
	}





}
