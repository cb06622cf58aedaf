/*
 * Holds one order record as a flat set of fields and passes it between Android components as a
 * Parcelable. writeToParcel flattens the fields into a Parcel in a fixed sequence. The protected
 * Parcel constructor, reached through CREATOR and TmsOrderListVOCreator, reads them back in that
 * same sequence, and those two lists are the whole contract between sender and receiver. An object
 * can also start empty and be filled through setters, or be filled at once by the long
 * constructor. Getters and setters pass values through unchanged, no method derives one field from
 * another, and toString only formats fields as text.
 */
package com.valtevia.wuliu.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Each field is private and reachable only through its getter/setter pair. Since nothing ties
 * fields together, a caller that changes one related value, such as create_dt, has to update the
 * others, such as create_dt_year, create_dt_month and create_dt_day, itself if they should agree.
 */
public class TmsOrderListVO implements Parcelable{
	
	/**
	 * Leaves every int and long at 0, every double at 0.0 and every String at null until setters
	 * run. The semicolon after the empty body is an empty member declaration and has no effect.
	 */
	public TmsOrderListVO(){}; 
	
	/**
	 * Android looks up a public static field named exactly CREATOR to rebuild instances from a
	 * Parcel, so renaming it or dropping static breaks unmarshalling. The work is handed to
	 * TmsOrderListVOCreator, which calls the protected Parcel constructor below.
	 */
	public static final Creator<TmsOrderListVO> CREATOR = new TmsOrderListVOCreator();
    /**
     * Returns 0 because none of the values written is a file descriptor. CONTENTS_FILE_DESCRIPTOR
     * would only matter if writeToParcel started writing one.
     */
    @Override
    public int describeContents() {
      return 0;
    }
	/**
	 * Writes bare ints, longs, doubles and Strings with no field names or tags, so the receiver
	 * can recover values only by reading the same types at the same positions. flags is not
	 * consulted, because no write here depends on it. Adding a field means one write here and one
	 * read at the matching position in the Parcel constructor.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
	      // These four ids go out first as ints. If two of them were reordered here but not in the
	      // constructor, no error would occur; order_id would simply arrive holding member_id's
	      // value, and so on.
	      dest.writeInt(order_id);
		  dest.writeInt(member_id);
		  dest.writeInt(vehicle_id);
		  dest.writeInt(driver_id);
		  // writeString accepts null and readString hands null back, so an unset String arrives as
		  // null rather than as an empty string.
		  dest.writeString(order_code);
		  dest.writeInt(order_status);
		  dest.writeString(order_status_name);
		  dest.writeString(vehicle_num);
		  dest.writeString(driver_name);
		  dest.writeString(driver_phone_num);
		  dest.writeString(goods_name);
		  dest.writeString(goods_type);
		  // A double takes 8 bytes in the Parcel and an int takes 4. If the reader used readInt
		  // for goods_weight, it would consume only half the value, and every later read, starting
		  // with goods_volumn, would begin in the middle of a value.
		  dest.writeDouble(goods_weight);
		  dest.writeDouble(goods_volumn);
		  dest.writeString(goods_unit);
		  // goods_quantity is an int between two Strings; its read must stay readInt at the same
		  // position, or the surrounding Strings are misread too.
		  dest.writeInt(goods_quantity);
		  dest.writeString(shipping_unit);
		  dest.writeString(shipping_address);
		  dest.writeString(customer_name);
		  dest.writeString(customer_telephone);
		  dest.writeString(customer_phone_num);
		  dest.writeString(customer_company);
		  dest.writeString(transactor);
		  dest.writeString(origin);
		  dest.writeString(origin_address);
		  // overdue_dt and the other long times (create_dt, ship_dt_plan, arrive_dt_plan,
		  // send_time, end_time, update_dt) are copied as raw longs with no conversion. A 0 on the
		  // sender therefore stays 0 on the receiver.
		  dest.writeLong(overdue_dt);
		  dest.writeString(destination);
		  dest.writeString(destination_address);
		  dest.writeString(consignee_name);
		  dest.writeString(consignee_phone_num);
		  dest.writeString(consignee_telphone);
		  dest.writeString(consignee_company);
		  dest.writeString(user_name);
		  dest.writeLong(create_dt);
		  dest.writeLong(ship_dt_plan);
		  dest.writeLong(arrive_dt_plan);
		  dest.writeLong(send_time);
		  dest.writeLong(end_time);
		  // The six collect and payment amounts and rates go out as separate doubles, collect
		  // group first. Nothing here combines them into totals.
		  dest.writeDouble(amount_collect);
		  dest.writeDouble(other_collect);
		  dest.writeDouble(taxrate_collect);
		  dest.writeDouble(amount_payment);
		  dest.writeDouble(other_payment);
		  dest.writeDouble(taxrate_payment);
		  dest.writeString(coll_pay_remark);
		  // limit_hours is written here, far from limit_days near the end, so the two int reads
		  // must be matched to their own positions and not grouped together.
		  dest.writeInt(limit_hours);
		  dest.writeString(remark);
		  dest.writeString(delivery_reamrk);
		  dest.writeDouble(expect_freight);
		  dest.writeString(expect_vehicle_type);
		  // parent_order_code (String) is followed by parent_order_id (int); their order must
		  // match the reads, because a String and an int occupy the stream differently.
		  dest.writeString(parent_order_code);
		  dest.writeInt(parent_order_id);
		  dest.writeString(charge_unit);
		  dest.writeDouble(collect_per);
		  dest.writeDouble(payment_per);
		  // Longitude is written before latitude both here and for the customer pair further down.
		  // Because both values are doubles, swapping one side only would raise no error and would
		  // quietly exchange the two coordinates.
		  dest.writeDouble(consignee_longitude);
		  dest.writeDouble(consignee_latitude);
		  // Year, month and day are written from their own fields and are not recomputed from
		  // create_dt, so they carry whatever the sender last set.
		  dest.writeInt(create_dt_year);
		  dest.writeInt(create_dt_month);
		  dest.writeInt(create_dt_day);
		  dest.writeString(update_name);
		  dest.writeLong(update_dt);
		  dest.writeInt(update_name_id);
		  dest.writeInt(goods_visible_range);
		  dest.writeString(expect_vehicle_load);
		  dest.writeString(expect_vehicle_length);
		  // The five full-size receipt Strings and the five _s Strings are written as two separate
		  // blocks, with vehicle_type and cancle_publish between them. The constructor keeps the
		  // same split, so the blocks cannot be merged on one side only.
		  dest.writeString(elec_receipt1);
		  dest.writeString(elec_receipt2);
		  dest.writeString(elec_receipt3);
		  dest.writeString(elec_receipt4);
		  dest.writeString(elec_receipt5);
		  dest.writeString(vehicle_type);
		  dest.writeString(cancle_publish);
		  dest.writeString(elec_receipt1_s);
		  dest.writeString(elec_receipt2_s);
		  dest.writeString(elec_receipt3_s);
		  dest.writeString(elec_receipt4_s);
		  dest.writeString(elec_receipt5_s);
		  dest.writeDouble(customer_longitude);
		  dest.writeDouble(customer_latitude);
		  dest.writeInt(limit_days);
		  // type is the last value written, which makes the end of this list the one position
		  // where a new field can be added without shifting any earlier read, provided the
		  // constructor gets the matching read at its end.
		  dest.writeString(type);
	}
	/**
	 * Rebuilds an instance by reading values in exactly the sequence writeToParcel wrote them.
	 * Being protected, it is reachable only from this package and from subclasses, which is how
	 * TmsOrderListVOCreator calls it. It expects the Parcel to be positioned at the start of this
	 * object's data and leaves it just past type. That matters when several objects sit back to
	 * back, as in an array.
	 */
	protected TmsOrderListVO(Parcel in){
		// Each read must use the same type as its matching write. Here readInt pairs with
		// writeInt(order_id), and the pairing continues line by line down to readString for type.
		order_id=in.readInt();
		member_id=in.readInt();
		vehicle_id=in.readInt();
		driver_id=in.readInt();
		order_code=in.readString();
		order_status=in.readInt();
		order_status_name=in.readString();
		vehicle_num=in.readString();
		driver_name=in.readString();
		driver_phone_num=in.readString();
		goods_name=in.readString();
		goods_type=in.readString();
		// These two readDouble calls mirror the 8-byte writes of goods_weight and goods_volumn.
		// Changing either to another read type misaligns every field after it.
		goods_weight=in.readDouble();
		goods_volumn=in.readDouble();
		goods_unit=in.readString();
		goods_quantity=in.readInt();
		shipping_unit=in.readString();
		shipping_address=in.readString();
		customer_name=in.readString();
		customer_telephone=in.readString();
		customer_phone_num=in.readString();
		customer_company=in.readString();
		transactor=in.readString();
		origin=in.readString();
		origin_address=in.readString();
		// overdue_dt sits between origin_address and destination on both sides, so moving it in
		// one list alone would hand its long to a String read.
		overdue_dt=in.readLong();
		destination=in.readString();
		destination_address=in.readString();
		consignee_name=in.readString();
		consignee_phone_num=in.readString();
		consignee_telphone=in.readString();
		consignee_company=in.readString();
		user_name=in.readString();
		// The five longs from create_dt to end_time are read in a row, just as they were written.
		// Swapping two of them would go unnoticed at runtime and would only show up as wrong
		// times.
		create_dt=in.readLong();
		ship_dt_plan=in.readLong();
		arrive_dt_plan=in.readLong();
		send_time=in.readLong();
		end_time=in.readLong();
		// Reads the collect group before the payment group, matching the write order. Each value
		// is a plain double with no rounding applied.
		amount_collect=in.readDouble();
		other_collect=in.readDouble();
		taxrate_collect=in.readDouble();
		amount_payment=in.readDouble();
		other_payment=in.readDouble();
		taxrate_payment=in.readDouble();
		coll_pay_remark=in.readString();
		limit_hours=in.readInt();
		remark=in.readString();
		delivery_reamrk=in.readString();
		expect_freight=in.readDouble();
		expect_vehicle_type=in.readString();
		parent_order_code=in.readString();
		parent_order_id=in.readInt();
		charge_unit=in.readString();
		collect_per=in.readDouble();
		payment_per=in.readDouble();
		consignee_longitude=in.readDouble();
		consignee_latitude=in.readDouble();
		// The date parts are restored exactly as sent; they are not checked against create_dt here
		// either.
		create_dt_year=in.readInt();
		create_dt_month=in.readInt();
		create_dt_day=in.readInt();
		update_name=in.readString();
		update_dt=in.readLong();
		update_name_id=in.readInt();
		goods_visible_range=in.readInt();
		expect_vehicle_load=in.readString();
		expect_vehicle_length=in.readString();
		// The full-size receipts are read here and the _s receipts a few lines later, after
		// vehicle_type and cancle_publish, mirroring the two write blocks.
		elec_receipt1=in.readString();
		elec_receipt2=in.readString();
		elec_receipt3=in.readString();
		elec_receipt4=in.readString();
		elec_receipt5=in.readString();
		vehicle_type=in.readString();
		cancle_publish=in.readString();
		elec_receipt1_s=in.readString();
		elec_receipt2_s=in.readString();
		elec_receipt3_s=in.readString();
		elec_receipt4_s=in.readString();
		elec_receipt5_s=in.readString();
		// Longitude is read before latitude, matching the write. This is the last pair of doubles
		// before the final int and String.
		customer_longitude=in.readDouble();
		customer_latitude=in.readDouble();
		limit_days=in.readInt();
		// Reading type last leaves the Parcel positioned just past this object's data.
		type=in.readString();
	}
	/*返回时间为0需判断
	 *单位时间 判断 goods_unit
	 *收付款 判断是哪一个收付款
	 * collect_per 应收付比 
	 */
	private int order_id;
	/**
	 * The fields from order_id down to type are declared in the same order they are written and
	 * read. That alignment makes the three lists easy to check against one another, though Java
	 * does not depend on declaration order.
	 */
	private int member_id;
	private int vehicle_id;
	private int driver_id;
	private String order_code;
	private int order_status;
	private String order_status_name;
	private String vehicle_num;
	private String driver_name;
	private String driver_phone_num;
	private String goods_name;//货物名称
	private String goods_type;//货物类型
	private double goods_weight;//货物重量
	private double goods_volumn;//货物体积
	/**
	 * Held as a String, so the unit codes in the note arrive as text such as "1", not as ints, and
	 * comparisons must be string comparisons.
	 */
	private String goods_unit;//单位 1 重量 2 体积 3 件数
	private int goods_quantity;//数量
	private String shipping_unit;
	private String shipping_address;
	private String customer_name;//客户简称 （顾客简称）
	private String customer_telephone;
	private String customer_phone_num;
	private String customer_company;
	private String transactor;
	private String origin;
	private String origin_address;
	/**
	 * A long with no unit stated in this class; 0 is both the default and a value the sender can
	 * pass.
	 */
	private long overdue_dt;
	private String destination;
	private String destination_address;
	private String consignee_name;//收货人简称 
	private String consignee_phone_num;
	private String consignee_telphone;
	private String consignee_company;
	private String user_name;//账户名称 （包括客户  车主  物流）
	private long create_dt;//创建时间
	private long ship_dt_plan;//预计发货时间
	private long arrive_dt_plan;//预计到货时间
	private long send_time;
	private long end_time;
	/**
	 * Amounts are binary doubles, so arithmetic on them inherits floating-point rounding. For
	 * example, 0.1 + 0.2 gives 0.30000000000000004, not 0.3.
	 */
	private double amount_collect;
	private double other_collect;
	private double taxrate_collect;
	private double amount_payment;
	private double other_payment;
	private double taxrate_payment;
	private String coll_pay_remark;
	/**
	 * limit_hours and limit_days are independent ints. Nothing here converts one into the other,
	 * and setting one leaves the other unchanged.
	 */
	private int limit_hours;
	private String remark;
	private String delivery_reamrk;
	private double expect_freight;//建议承运价
	private String expect_vehicle_type;
	private String parent_order_code;
	private int parent_order_id;
	private String charge_unit;
	/**
	 * No range check applies: setCollect_per stores any double, including negatives, and an
	 * unfilled object reports 0.0.
	 */
	private double collect_per;
	private double payment_per;
	/**
	 * Coordinates are unchecked doubles. An object that was never filled in also reports 0.0 here,
	 * so this class alone cannot tell a missing coordinate from a real 0.0.
	 */
	private double consignee_longitude;
	private double consignee_latitude;
	/**
	 * Set independently of create_dt. Nothing in this class splits create_dt into these three
	 * parts.
	 */
	private int create_dt_year;
	private int create_dt_month;
	private int create_dt_day;
	private String update_name;
	private long update_dt;
	private int update_name_id;
	private int goods_visible_range;
	private String expect_vehicle_load;//订单需要车载
	private String expect_vehicle_length;
	private String elec_receipt1;//电子收货通知单
	private String elec_receipt2;//电子收货通知单
	private String elec_receipt3;//电子收货通知单
	private String elec_receipt4;//电子收货通知单
	private String elec_receipt5;//电子收货通知单
	private String vehicle_type;
	private String cancle_publish;
	private String elec_receipt1_s;//小电子收货通知单
	private String elec_receipt2_s;//小电子收货通知单
	private String elec_receipt3_s;//小电子收货通知单
	private String elec_receipt4_s;//小电子收货通知单
	private String elec_receipt5_s;//小电子收货通知单
	private double customer_longitude;
	private double customer_latitude;
	private int limit_days;//时限天数
	private String type;//手绘订单的标识
	
	/**
	 * Each getter returns its field as stored and each setter overwrites it with no check, so null
	 * Strings, negative ids or any status number pass straight through.
	 */
	public int getOrder_id() {
		return order_id;
	}

	public void setOrder_id(int order_id) {
		this.order_id = order_id;
	}

	public int getMember_id() {
		return member_id;
	}

	public void setMember_id(int member_id) {
		this.member_id = member_id;
	}

	public int getVehicle_id() {
		return vehicle_id;
	}

	public void setVehicle_id(int vehicle_id) {
		this.vehicle_id = vehicle_id;
	}

	public int getDriver_id() {
		return driver_id;
	}

	public void setDriver_id(int driver_id) {
		this.driver_id = driver_id;
	}

	public String getOrder_code() {
		return order_code;
	}

	public void setOrder_code(String order_code) {
		this.order_code = order_code;
	}

	/**
	 * Returns the numeric status. order_status_name is a separate field and is not derived from
	 * this value.
	 */
	public int getOrder_status() {
		return order_status;
	}

	public void setOrder_status(int order_status) {
		this.order_status = order_status;
	}

	public String getOrder_status_name() {
		return order_status_name;
	}

	public void setOrder_status_name(String order_status_name) {
		this.order_status_name = order_status_name;
	}

	public String getVehicle_num() {
		return vehicle_num;
	}

	public void setVehicle_num(String vehicle_num) {
		this.vehicle_num = vehicle_num;
	}

	public String getDriver_name() {
		return driver_name;
	}

	public void setDriver_name(String driver_name) {
		this.driver_name = driver_name;
	}

	public String getDriver_phone_num() {
		return driver_phone_num;
	}

	public void setDriver_phone_num(String driver_phone_num) {
		this.driver_phone_num = driver_phone_num;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public String getGoods_type() {
		return goods_type;
	}

	public void setGoods_type(String goods_type) {
		this.goods_type = goods_type;
	}

	public double getGoods_weight() {
		return goods_weight;
	}

	public void setGoods_weight(double goods_weight) {
		this.goods_weight = goods_weight;
	}

	public double getGoods_volumn() {
		return goods_volumn;
	}

	public void setGoods_volumn(double goods_volumn) {
		this.goods_volumn = goods_volumn;
	}

	public String getGoods_unit() {
		return goods_unit;
	}

	/**
	 * Accepts any String, including null and values outside the unit codes noted on the field.
	 */
	public void setGoods_unit(String goods_unit) {
		this.goods_unit = goods_unit;
	}

	public int getGoods_quantity() {
		return goods_quantity;
	}

	public void setGoods_quantity(int goods_quantity) {
		this.goods_quantity = goods_quantity;
	}

	public String getShipping_unit() {
		return shipping_unit;
	}

	public void setShipping_unit(String shipping_unit) {
		this.shipping_unit = shipping_unit;
	}

	public String getShipping_address() {
		return shipping_address;
	}

	public void setShipping_address(String shipping_address) {
		this.shipping_address = shipping_address;
	}

	public String getCustomer_name() {
		return customer_name;
	}

	public void setCustomer_name(String customer_name) {
		this.customer_name = customer_name;
	}

	public String getCustomer_telephone() {
		return customer_telephone;
	}

	public void setCustomer_telephone(String customer_telephone) {
		this.customer_telephone = customer_telephone;
	}

	public String getCustomer_phone_num() {
		return customer_phone_num;
	}

	public void setCustomer_phone_num(String customer_phone_num) {
		this.customer_phone_num = customer_phone_num;
	}

	public String getCustomer_company() {
		return customer_company;
	}

	public void setCustomer_company(String customer_company) {
		this.customer_company = customer_company;
	}

	public String getTransactor() {
		return transactor;
	}

	public void setTransactor(String transactor) {
		this.transactor = transactor;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public String getOrigin_address() {
		return origin_address;
	}

	public void setOrigin_address(String origin_address) {
		this.origin_address = origin_address;
	}

	public long getOverdue_dt() {
		return overdue_dt;
	}

	public void setOverdue_dt(long overdue_dt) {
		this.overdue_dt = overdue_dt;
	}

	public String getDestination() {
		return destination;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}

	public String getDestination_address() {
		return destination_address;
	}

	public void setDestination_address(String destination_address) {
		this.destination_address = destination_address;
	}

	public String getConsignee_name() {
		return consignee_name;
	}

	public void setConsignee_name(String consignee_name) {
		this.consignee_name = consignee_name;
	}

	public String getConsignee_phone_num() {
		return consignee_phone_num;
	}

	public void setConsignee_phone_num(String consignee_phone_num) {
		this.consignee_phone_num = consignee_phone_num;
	}

	public String getConsignee_telphone() {
		return consignee_telphone;
	}

	public void setConsignee_telphone(String consignee_telphone) {
		this.consignee_telphone = consignee_telphone;
	}

	public String getConsignee_company() {
		return consignee_company;
	}

	public void setConsignee_company(String consignee_company) {
		this.consignee_company = consignee_company;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public long getCreate_dt() {
		return create_dt;
	}

	/**
	 * Changes only create_dt. create_dt_year, create_dt_month and create_dt_day keep their old
	 * values.
	 */
	public void setCreate_dt(long create_dt) {
		this.create_dt = create_dt;
	}

	public long getShip_dt_plan() {
		return ship_dt_plan;
	}

	public void setShip_dt_plan(long ship_dt_plan) {
		this.ship_dt_plan = ship_dt_plan;
	}

	public long getArrive_dt_plan() {
		return arrive_dt_plan;
	}

	public void setArrive_dt_plan(long arrive_dt_plan) {
		this.arrive_dt_plan = arrive_dt_plan;
	}

	public long getSend_time() {
		return send_time;
	}

	public void setSend_time(long send_time) {
		this.send_time = send_time;
	}

	public long getEnd_time() {
		return end_time;
	}

	public void setEnd_time(long end_time) {
		this.end_time = end_time;
	}

	public double getAmount_collect() {
		return amount_collect;
	}

	public void setAmount_collect(double amount_collect) {
		this.amount_collect = amount_collect;
	}

	public double getOther_collect() {
		return other_collect;
	}

	public void setOther_collect(double other_collect) {
		this.other_collect = other_collect;
	}

	public double getTaxrate_collect() {
		return taxrate_collect;
	}

	public void setTaxrate_collect(double taxrate_collect) {
		this.taxrate_collect = taxrate_collect;
	}

	public double getAmount_payment() {
		return amount_payment;
	}

	public void setAmount_payment(double amount_payment) {
		this.amount_payment = amount_payment;
	}

	public double getOther_payment() {
		return other_payment;
	}

	public void setOther_payment(double other_payment) {
		this.other_payment = other_payment;
	}

	public double getTaxrate_payment() {
		return taxrate_payment;
	}

	public void setTaxrate_payment(double taxrate_payment) {
		this.taxrate_payment = taxrate_payment;
	}

	public String getColl_pay_remark() {
		return coll_pay_remark;
	}

	public void setColl_pay_remark(String coll_pay_remark) {
		this.coll_pay_remark = coll_pay_remark;
	}

	public int getLimit_hours() {
		return limit_hours;
	}

	/**
	 * Does not change limit_days.
	 */
	public void setLimit_hours(int limit_hours) {
		this.limit_hours = limit_hours;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getDelivery_reamrk() {
		return delivery_reamrk;
	}

	public void setDelivery_reamrk(String delivery_reamrk) {
		this.delivery_reamrk = delivery_reamrk;
	}

	public double getExpect_freight() {
		return expect_freight;
	}

	public void setExpect_freight(double expect_freight) {
		this.expect_freight = expect_freight;
	}

	public String getExpect_vehicle_type() {
		return expect_vehicle_type;
	}

	public void setExpect_vehicle_type(String expect_vehicle_type) {
		this.expect_vehicle_type = expect_vehicle_type;
	}

	public String getParent_order_code() {
		return parent_order_code;
	}

	public void setParent_order_code(String parent_order_code) {
		this.parent_order_code = parent_order_code;
	}

	public int getParent_order_id() {
		return parent_order_id;
	}

	public void setParent_order_id(int parent_order_id) {
		this.parent_order_id = parent_order_id;
	}

	public String getCharge_unit() {
		return charge_unit;
	}

	public void setCharge_unit(String charge_unit) {
		this.charge_unit = charge_unit;
	}

	public double getCollect_per() {
		return collect_per;
	}

	/**
	 * Stores the value as given. payment_per is not adjusted to match.
	 */
	public void setCollect_per(double collect_per) {
		this.collect_per = collect_per;
	}

	public double getPayment_per() {
		return payment_per;
	}

	public void setPayment_per(double payment_per) {
		this.payment_per = payment_per;
	}

	public double getConsignee_longitude() {
		return consignee_longitude;
	}

	public void setConsignee_longitude(double consignee_longitude) {
		this.consignee_longitude = consignee_longitude;
	}

	public double getConsignee_latitude() {
		return consignee_latitude;
	}

	public void setConsignee_latitude(double consignee_latitude) {
		this.consignee_latitude = consignee_latitude;
	}

	public int getCreate_dt_year() {
		return create_dt_year;
	}

	public void setCreate_dt_year(int create_dt_year) {
		this.create_dt_year = create_dt_year;
	}

	public int getCreate_dt_month() {
		return create_dt_month;
	}

	public void setCreate_dt_month(int create_dt_month) {
		this.create_dt_month = create_dt_month;
	}

	public int getCreate_dt_day() {
		return create_dt_day;
	}

	public void setCreate_dt_day(int create_dt_day) {
		this.create_dt_day = create_dt_day;
	}

	public String getUpdate_name() {
		return update_name;
	}

	public void setUpdate_name(String update_name) {
		this.update_name = update_name;
	}

	public long getUpdate_dt() {
		return update_dt;
	}

	public void setUpdate_dt(long update_dt) {
		this.update_dt = update_dt;
	}

	public int getUpdate_name_id() {
		return update_name_id;
	}

	public void setUpdate_name_id(int update_name_id) {
		this.update_name_id = update_name_id;
	}

	public int getGoods_visible_range() {
		return goods_visible_range;
	}

	public void setGoods_visible_range(int goods_visible_range) {
		this.goods_visible_range = goods_visible_range;
	}

	public String getExpect_vehicle_load() {
		return expect_vehicle_load;
	}

	public void setExpect_vehicle_load(String expect_vehicle_load) {
		this.expect_vehicle_load = expect_vehicle_load;
	}

	public String getExpect_vehicle_length() {
		return expect_vehicle_length;
	}

	public void setExpect_vehicle_length(String expect_vehicle_length) {
		this.expect_vehicle_length = expect_vehicle_length;
	}

	public String getElec_receipt1() {
		return elec_receipt1;
	}

	/**
	 * Each receipt slot is set on its own. Setting a full-size value does not fill the matching _s
	 * field.
	 */
	public void setElec_receipt1(String elec_receipt1) {
		this.elec_receipt1 = elec_receipt1;
	}

	public String getElec_receipt2() {
		return elec_receipt2;
	}

	public void setElec_receipt2(String elec_receipt2) {
		this.elec_receipt2 = elec_receipt2;
	}

	public String getElec_receipt3() {
		return elec_receipt3;
	}

	public void setElec_receipt3(String elec_receipt3) {
		this.elec_receipt3 = elec_receipt3;
	}

	public String getElec_receipt4() {
		return elec_receipt4;
	}

	public void setElec_receipt4(String elec_receipt4) {
		this.elec_receipt4 = elec_receipt4;
	}

	public String getElec_receipt5() {
		return elec_receipt5;
	}

	public void setElec_receipt5(String elec_receipt5) {
		this.elec_receipt5 = elec_receipt5;
	}

	public String getVehicle_type() {
		return vehicle_type;
	}

	public void setVehicle_type(String vehicle_type) {
		this.vehicle_type = vehicle_type;
	}

	public String getCancle_publish() {
		return cancle_publish;
	}

	public void setCancle_publish(String cancle_publish) {
		this.cancle_publish = cancle_publish;
	}

	public String getElec_receipt1_s() {
		return elec_receipt1_s;
	}

	public void setElec_receipt1_s(String elec_receipt1_s) {
		this.elec_receipt1_s = elec_receipt1_s;
	}

	public String getElec_receipt2_s() {
		return elec_receipt2_s;
	}

	public void setElec_receipt2_s(String elec_receipt2_s) {
		this.elec_receipt2_s = elec_receipt2_s;
	}

	public String getElec_receipt3_s() {
		return elec_receipt3_s;
	}

	public void setElec_receipt3_s(String elec_receipt3_s) {
		this.elec_receipt3_s = elec_receipt3_s;
	}

	public String getElec_receipt4_s() {
		return elec_receipt4_s;
	}

	public void setElec_receipt4_s(String elec_receipt4_s) {
		this.elec_receipt4_s = elec_receipt4_s;
	}

	public String getElec_receipt5_s() {
		return elec_receipt5_s;
	}

	public void setElec_receipt5_s(String elec_receipt5_s) {
		this.elec_receipt5_s = elec_receipt5_s;
	}

	public double getCustomer_longitude() {
		return customer_longitude;
	}

	public void setCustomer_longitude(double customer_longitude) {
		this.customer_longitude = customer_longitude;
	}

	public double getCustomer_latitude() {
		return customer_latitude;
	}

	public void setCustomer_latitude(double customer_latitude) {
		this.customer_latitude = customer_latitude;
	}

	public int getLimit_days() {
		return limit_days;
	}

	/**
	 * Does not change limit_hours.
	 */
	public void setLimit_days(int limit_days) {
		this.limit_days = limit_days;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Copies each parameter into the field of the same name with no checks or conversions. Many
	 * neighbouring parameters share a type, such as the five elec_receipt Strings or the
	 * coordinate doubles, so passing two of them in the wrong order compiles and silently stores
	 * swapped values.
	 */
	public TmsOrderListVO(int order_id, int member_id, int vehicle_id, int driver_id, String order_code,
			int order_status, String order_status_name, String vehicle_num, String driver_name,
			String driver_phone_num, String goods_name, String goods_type, double goods_weight, double goods_volumn,
			String goods_unit, int goods_quantity, String shipping_unit, String shipping_address, String customer_name,
			String customer_telephone, String customer_phone_num, String customer_company, String transactor,
			String origin, String origin_address, long overdue_dt, String destination, String destination_address,
			String consignee_name, String consignee_phone_num, String consignee_telphone, String consignee_company,
			String user_name, long create_dt, long ship_dt_plan, long arrive_dt_plan, long send_time, long end_time,
			double amount_collect, double other_collect, double taxrate_collect, double amount_payment,
			double other_payment, double taxrate_payment, String coll_pay_remark, int limit_hours, String remark,
			String delivery_reamrk, double expect_freight, String expect_vehicle_type, String parent_order_code,
			int parent_order_id, String charge_unit, double collect_per, double payment_per, double consignee_longitude,
			double consignee_latitude, int create_dt_year, int create_dt_month, int create_dt_day, String update_name,
			long update_dt, int update_name_id, int goods_visible_range, String expect_vehicle_load,
			String expect_vehicle_length, String elec_receipt1, String elec_receipt2, String elec_receipt3,
			String elec_receipt4, String elec_receipt5, String vehicle_type, String cancle_publish,
			String elec_receipt1_s, String elec_receipt2_s, String elec_receipt3_s, String elec_receipt4_s,
			String elec_receipt5_s, double customer_longitude, double customer_latitude, int limit_days) {
		// Java would call Object's no-argument constructor here implicitly anyway, so this line
		// changes nothing.
		super();
		this.order_id = order_id;
		this.member_id = member_id;
		this.vehicle_id = vehicle_id;
		this.driver_id = driver_id;
		this.order_code = order_code;
		this.order_status = order_status;
		this.order_status_name = order_status_name;
		this.vehicle_num = vehicle_num;
		this.driver_name = driver_name;
		this.driver_phone_num = driver_phone_num;
		this.goods_name = goods_name;
		this.goods_type = goods_type;
		this.goods_weight = goods_weight;
		this.goods_volumn = goods_volumn;
		this.goods_unit = goods_unit;
		this.goods_quantity = goods_quantity;
		this.shipping_unit = shipping_unit;
		this.shipping_address = shipping_address;
		this.customer_name = customer_name;
		this.customer_telephone = customer_telephone;
		this.customer_phone_num = customer_phone_num;
		this.customer_company = customer_company;
		this.transactor = transactor;
		this.origin = origin;
		this.origin_address = origin_address;
		this.overdue_dt = overdue_dt;
		this.destination = destination;
		this.destination_address = destination_address;
		this.consignee_name = consignee_name;
		this.consignee_phone_num = consignee_phone_num;
		this.consignee_telphone = consignee_telphone;
		this.consignee_company = consignee_company;
		this.user_name = user_name;
		this.create_dt = create_dt;
		this.ship_dt_plan = ship_dt_plan;
		this.arrive_dt_plan = arrive_dt_plan;
		this.send_time = send_time;
		this.end_time = end_time;
		this.amount_collect = amount_collect;
		this.other_collect = other_collect;
		this.taxrate_collect = taxrate_collect;
		this.amount_payment = amount_payment;
		this.other_payment = other_payment;
		this.taxrate_payment = taxrate_payment;
		this.coll_pay_remark = coll_pay_remark;
		this.limit_hours = limit_hours;
		this.remark = remark;
		this.delivery_reamrk = delivery_reamrk;
		this.expect_freight = expect_freight;
		this.expect_vehicle_type = expect_vehicle_type;
		this.parent_order_code = parent_order_code;
		this.parent_order_id = parent_order_id;
		this.charge_unit = charge_unit;
		this.collect_per = collect_per;
		this.payment_per = payment_per;
		// The consignee longitude and latitude are taken in that order, the same order used in the
		// Parcel methods.
		this.consignee_longitude = consignee_longitude;
		this.consignee_latitude = consignee_latitude;
		// The date parts are stored as given and are not checked against create_dt.
		this.create_dt_year = create_dt_year;
		this.create_dt_month = create_dt_month;
		this.create_dt_day = create_dt_day;
		this.update_name = update_name;
		this.update_dt = update_dt;
		this.update_name_id = update_name_id;
		this.goods_visible_range = goods_visible_range;
		this.expect_vehicle_load = expect_vehicle_load;
		this.expect_vehicle_length = expect_vehicle_length;
		this.elec_receipt1 = elec_receipt1;
		this.elec_receipt2 = elec_receipt2;
		this.elec_receipt3 = elec_receipt3;
		this.elec_receipt4 = elec_receipt4;
		this.elec_receipt5 = elec_receipt5;
		this.vehicle_type = vehicle_type;
		this.cancle_publish = cancle_publish;
		this.elec_receipt1_s = elec_receipt1_s;
		this.elec_receipt2_s = elec_receipt2_s;
		this.elec_receipt3_s = elec_receipt3_s;
		this.elec_receipt4_s = elec_receipt4_s;
		this.elec_receipt5_s = elec_receipt5_s;
		this.customer_longitude = customer_longitude;
		this.customer_latitude = customer_latitude;
		this.limit_days = limit_days;
	}

	/**
	 * Builds a one-line, bracketed name=value listing by string concatenation. A null String
	 * prints as the text null, and doubles print in Java's default form, for example 12.5 or 0.0.
	 * The output includes phone numbers and coordinates, so any log line built from it carries
	 * them as well.
	 */
	@Override
	public String toString() {
		return "TmsOrderListVO [order_id=" + order_id + ", member_id=" + member_id + ", vehicle_id=" + vehicle_id
				+ ", driver_id=" + driver_id + ", order_code=" + order_code + ", order_status=" + order_status
				+ ", order_status_name=" + order_status_name + ", vehicle_num=" + vehicle_num + ", driver_name="
				+ driver_name + ", driver_phone_num=" + driver_phone_num + ", goods_name=" + goods_name
				+ ", goods_type=" + goods_type + ", goods_weight=" + goods_weight + ", goods_volumn=" + goods_volumn
				+ ", goods_unit=" + goods_unit + ", goods_quantity=" + goods_quantity + ", shipping_unit="
				+ shipping_unit + ", shipping_address=" + shipping_address + ", customer_name=" + customer_name
				+ ", customer_telephone=" + customer_telephone + ", customer_phone_num=" + customer_phone_num
				+ ", customer_company=" + customer_company + ", transactor=" + transactor + ", origin=" + origin
				+ ", origin_address=" + origin_address + ", overdue_dt=" + overdue_dt + ", destination=" + destination
				+ ", destination_address=" + destination_address + ", consignee_name=" + consignee_name
				+ ", consignee_phone_num=" + consignee_phone_num + ", consignee_telphone=" + consignee_telphone
				+ ", consignee_company=" + consignee_company + ", user_name=" + user_name + ", create_dt=" + create_dt
				+ ", ship_dt_plan=" + ship_dt_plan + ", arrive_dt_plan=" + arrive_dt_plan + ", send_time=" + send_time
				+ ", end_time=" + end_time + ", amount_collect=" + amount_collect + ", other_collect=" + other_collect
				+ ", taxrate_collect=" + taxrate_collect + ", amount_payment=" + amount_payment + ", other_payment="
				+ other_payment + ", taxrate_payment=" + taxrate_payment + ", coll_pay_remark=" + coll_pay_remark
				+ ", limit_hours=" + limit_hours + ", remark=" + remark + ", delivery_reamrk=" + delivery_reamrk
				+ ", expect_freight=" + expect_freight + ", expect_vehicle_type=" + expect_vehicle_type
				+ ", parent_order_code=" + parent_order_code + ", parent_order_id=" + parent_order_id + ", charge_unit="
				+ charge_unit + ", collect_per=" + collect_per + ", payment_per=" + payment_per
				+ ", consignee_longitude=" + consignee_longitude + ", consignee_latitude=" + consignee_latitude
				+ ", create_dt_year=" + create_dt_year + ", create_dt_month=" + create_dt_month + ", create_dt_day="
				+ create_dt_day + ", update_name=" + update_name + ", update_dt=" + update_dt + ", update_name_id="
				+ update_name_id + ", goods_visible_range=" + goods_visible_range + ", expect_vehicle_load="
				+ expect_vehicle_load + ", expect_vehicle_length=" + expect_vehicle_length + ", elec_receipt1="
				+ elec_receipt1 + ", elec_receipt2=" + elec_receipt2 + ", elec_receipt3=" + elec_receipt3
				+ ", elec_receipt4=" + elec_receipt4 + ", elec_receipt5=" + elec_receipt5 + ", vehicle_type="
				+ vehicle_type + ", cancle_publish=" + cancle_publish + ", elec_receipt1_s=" + elec_receipt1_s
				+ ", elec_receipt2_s=" + elec_receipt2_s + ", elec_receipt3_s=" + elec_receipt3_s + ", elec_receipt4_s="
				+ elec_receipt4_s + ", elec_receipt5_s=" + elec_receipt5_s + ", customer_longitude=" + customer_longitude
				+ ", customer_latitude=" + customer_latitude + ", limit_days=" + limit_days + "]";
	}
	
}
