/*
 * Models a chartered-bus order as a Serializable bean whose integer orderStatus follows the codes
 * of the nested OrderStatus enum. Most members are getters and setters; the setters for contact,
 * address, route and start and end coordinate strings trim their input, while the
 * final-destination and remark setters store it unchanged. driverStart and driverEnd move the
 * order into the driving and end-of-trip states, stamp the current time, and driverEnd also
 * records the actual destination and totals the cost. The can and is predicates read the status
 * code to gate actions, and canPercentage, stopPercentage and calculatePercentage decide whether
 * and how much cancellation fee applies.
 */
package com.jalromex.xjpai.model.push;

import android.text.TextUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Describe:包车订单实体
 */
public class BusOrder implements Serializable {


    //reids的key
    private static final String REDIS_KEY = "BUSORDER";

    /**
     * 包车单状态
     */
    public enum OrderStatus{
        //订单状态(0:等待付款 1:待派车 2:司机开车 3:司机结单 4:超程待支付 5:已支付待评价 6:已完成 7:订单取消 8:司机接单 9:暂停行车 10:继续行车)
        ORDERED(0,"等待付款"),
        PAID(1,"待派车"),
        DRIVER_START(2,"司机开车"),
        DRIVER_END(3,"司机结单"),
        GOON_PAID(4,"超程待支付"),
        PAID_TO_COMMENT(5,"超程已支付"),
        FINISHED(6,"评价完成"),
        CANCEL(7,"订单取消"),
        DRIVER_ACCEPT(8,"司机接单"),
        DRIVER_STOP(9,"暂停行车"),
        DRIVER_RESUME(10,"继续行车");


        /**
         * Kept as an Integer; statusCode and getStatus both return this same value.
         */
        private Integer status;
        private String info;

        OrderStatus(int status,String info){
            this.status = status;
            this.info = info;
        }

        public Integer statusCode(){
            return status;
        }

        public Integer getStatus() {
            return status;
        }

        public String getInfo() {
            return info;
        }

        /**
         * Scans the constants in declaration order and compares each boxed code with the int
         * argument numerically; a code with no constant, such as 11 or -1, yields null.
         */
        public static String info(int status){
            for (OrderStatus orderStatus : OrderStatus.values()) {
                if (orderStatus.getStatus() == status){
                    return orderStatus.getInfo();
                }
            }
            return null;
        }

        public static List<OrderStatus> statusList(){
            // values returns a fresh array on each call, and asList wraps it in a fixed-size list,
            // so add or remove on the result throws UnsupportedOperationException.
            return Arrays.asList(OrderStatus.values());
        }

    }


    private Integer id;

    private String orderNo;

    private Integer num;

    private Byte tripMode;

    private String contact;

    private String mobile;

    private Integer province;

    private Integer city;

    private Integer region;

    private String address;

    private Integer userCouponId;

    private BigDecimal couponTotal;

    private BigDecimal insuranceTotal;

    private BigDecimal orderTotal;

    private String userId;

    private Date createTime;

    private Integer packageId;

    private String startAddr;

    private String endAddr;

    private Date startTime;

    private Date endTime;

    private Short seat;

    private String busType;

    private BigDecimal busTotal;

    /**
     * Booked mileage; driverEnd compares finalMileage against it, so it must be non-null by the
     * time that method runs.
     */
    private BigDecimal mileage;

    private Short dayNum;

    private BigDecimal costTotal;

    private Integer driverId;

    private Integer transportCorporationId;

    private String startLng;

    private String startLat;

    private String endLng;

    private String endLat;

    /**
     * Holds an OrderStatus code; several predicates below unbox it, so whether null is tolerated
     * depends on which predicate reads it.
     */
    private Integer orderStatus;

    private Integer refundStatus;

    private String cancelInfo;

    private Date cancelTime;

    private Date driverStartTime;
    
    private Date driverEndTime;
    
    private String remark;

    private Integer desProvince;
    private Integer desCity;
    private Integer desRegion;

    private Integer finalProvince;
    private Integer finalCity;
    private String finalAddr;

    private String finalLng;
    private String finalLat;


    private Integer finalRegion;

    private BigDecimal finalMileage;

    private BigDecimal unitPrice;

    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }

    public Date getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(Date cancelTime) {
        this.cancelTime = cancelTime;
    }

    public String getCancelInfo() {
        return cancelInfo;
    }

    public void setCancelInfo(String cancelInfo) {
        this.cancelInfo = cancelInfo;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getPackageId() {
        return packageId;
    }

    public void setPackageId(Integer packageId) {
        this.packageId = packageId;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public Byte getTripMode() {
        return tripMode;
    }

    public void setTripMode(Byte tripMode) {
        this.tripMode = tripMode;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        // Null stays null and any other value is stored trimmed of leading and trailing
        // whitespace; mobile, address, userId, orderNo, busType and the start and end address and
        // coordinate setters do the same.
        this.contact = contact == null ? null : contact.trim();
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile == null ? null : mobile.trim();
    }

    public Integer getProvince() {
        return province;
    }

    public void setProvince(Integer prvince) {
        this.province = prvince;
    }

    public Integer getCity() {
        return city;
    }

    public void setCity(Integer city) {
        this.city = city;
    }

    public Integer getRegion() {
        return region;
    }

    public void setRegion(Integer region) {
        this.region = region;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address == null ? null : address.trim();
    }

    public Integer getUserCouponId() {
        return userCouponId;
    }

    public void setUserCouponId(Integer userCouponId) {
        this.userCouponId = userCouponId;
    }

    public BigDecimal getCouponTotal() {
        return couponTotal;
    }

    public void setCouponTotal(BigDecimal couponTotal) {
        this.couponTotal = couponTotal;
    }

    public BigDecimal getInsuranceTotal() {
        return insuranceTotal;
    }

    public void setInsuranceTotal(BigDecimal insuranceTotal) {
        this.insuranceTotal = insuranceTotal;
    }

    public BigDecimal getOrderTotal() {
        return orderTotal;
    }

    public void setOrderTotal(BigDecimal orderTotal) {
        this.orderTotal = orderTotal;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId == null ? null : userId.trim();
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getStartAddr() {
        return startAddr;
    }

    public void setStartAddr(String startAddr) {
        this.startAddr = startAddr == null ? null : startAddr.trim();
    }

    public String getEndAddr() {
        return endAddr;
    }

    public void setEndAddr(String endAddr) {
        this.endAddr = endAddr == null ? null : endAddr.trim();
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public Short getSeat() {
        return seat;
    }

    public void setSeat(Short seat) {
        this.seat = seat;
    }

    public String getBusType() {
        return busType;
    }

    public void setBusType(String busType) {
        this.busType = busType == null ? null : busType.trim();
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo == null ? null : orderNo.trim();
    }

    public BigDecimal getBusTotal() {
        return busTotal;
    }

    public void setBusTotal(BigDecimal busTotal) {
        this.busTotal = busTotal;
    }

    public BigDecimal getMileage() {
        return mileage;
    }

    public void setMileage(BigDecimal mileage) {
        this.mileage = mileage;
    }

    public Short getDayNum() {
        return dayNum;
    }

    public void setDayNum(Short dayNum) {
        this.dayNum = dayNum;
    }

    public BigDecimal getCostTotal() {
        return costTotal;
    }

    public void setCostTotal(BigDecimal costTotal) {
        this.costTotal = costTotal;
    }

    public Integer getDriverId() {
        return driverId;
    }

    public void setDriverId(Integer driverId) {
        this.driverId = driverId;
    }

    public Integer getTransportCorporationId() {
        return transportCorporationId;
    }

    public void setTransportCorporationId(Integer transportCorporationId) {
        this.transportCorporationId = transportCorporationId;
    }

    public String getStartLng() {
        return startLng;
    }

    public void setStartLng(String startLng) {
        this.startLng = startLng == null ? null : startLng.trim();
    }

    public String getStartLat() {
        return startLat;
    }

    public void setStartLat(String startLat) {
        this.startLat = startLat == null ? null : startLat.trim();
    }

    public String getEndLng() {
        return endLng;
    }

    public void setEndLng(String endLng) {
        this.endLng = endLng == null ? null : endLng.trim();
    }

    public String getEndLat() {
        return endLat;
    }

    public void setEndLat(String endLat) {
        this.endLat = endLat == null ? null : endLat.trim();
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }


    /**
     * @note 手动改变订单状态的方法不推荐,可用 loadOrderStatus() 代替
     */
    @Deprecated
    public void setOrderStatus(Integer orderStatus) {
        // Stores any integer, including codes with no OrderStatus constant, for which info returns
        // null.
        this.orderStatus = orderStatus;
    }

    public void loadOrderStatus(OrderStatus status){
        // The argument must be non-null; passing null throws NullPointerException when statusCode
        // is called on it.
        this.orderStatus = status.statusCode();
    }

    public Integer getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(Integer refundStatus) {
        this.refundStatus = refundStatus;
    }


    public Date getDriverStartTime() {
        return driverStartTime;
    }

    public void setDriverStartTime(Date driverStartTime) {
        this.driverStartTime = driverStartTime;
    }



    public Date getDriverEndTime() {
        return driverEndTime;
    }

    public void setDriverEndTime(Date driverEndTime) {
        this.driverEndTime = driverEndTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getDesProvince() {
        return desProvince;
    }

    public void setDesProvince(Integer desProvince) {
        this.desProvince = desProvince;
    }

    public Integer getDesCity() {
        return desCity;
    }

    public void setDesCity(Integer desCity) {
        this.desCity = desCity;
    }

    public Integer getFinalProvince() {
        return finalProvince;
    }

    public void setFinalProvince(Integer finalProvince) {
        this.finalProvince = finalProvince;
    }

    public Integer getFinalCity() {
        return finalCity;
    }

    public void setFinalCity(Integer finalCity) {
        this.finalCity = finalCity;
    }

    public String getFinalAddr() {
        return finalAddr;
    }

    public void setFinalAddr(String finalAddr) {
        // Unlike setStartAddr and setEndAddr, this setter and the final coordinate setters store
        // input untrimmed, and driverEnd passes its values through them.
        this.finalAddr = finalAddr;
    }

    public String getFinalLng() {
        return finalLng;
    }

    public void setFinalLng(String finalLng) {
        this.finalLng = finalLng;
    }

    public String getFinalLat() {
        return finalLat;
    }

    public void setFinalLat(String finalLat) {
        this.finalLat = finalLat;
    }

    public Integer getDesRegion() {
        return desRegion;
    }

    public void setDesRegion(Integer desRegion) {
        this.desRegion = desRegion;
    }

    public Integer getFinalRegion() {
        return finalRegion;
    }

    public void setFinalRegion(Integer finalRegion) {
        this.finalRegion = finalRegion;
    }

    public BigDecimal getFinalMileage() {
        return finalMileage;
    }

    public void setFinalMileage(BigDecimal finalMileage) {
        this.finalMileage = finalMileage;
    }
    
    


    private String payNo;

    private Date payTime;

    private BigDecimal paidTotal;




    private Integer partyPay;
    /**
     * canPercentage returns false while this is null, so a fee is only considered for orders that
     * carry a party id.
     */
    private Integer partyId;

    private Integer packageOrderId;

    public String getPayNo() {
        return payNo;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public Date getPayTime() {
        return payTime;
    }

    public void setPayTime(Date payTime) {
        this.payTime = payTime;
    }

    public BigDecimal getPaidTotal() {
        return paidTotal;
    }

    public void setPaidTotal(BigDecimal paidTotal) {
        this.paidTotal = paidTotal;
    }

    public Integer getPartyPay() {
        return partyPay;
    }

    public void setPartyPay(Integer partyPay) {
        this.partyPay = partyPay;
    }

    public void driverStart(){
        // Overwrites the start time and sets status 2 whatever the current status is; this method
        // does not consult canStart.
        this.driverStartTime = new Date();
        this.orderStatus = OrderStatus.DRIVER_START.getStatus();
    }

    public Integer getPartyId() {
        return partyId;
    }

    public void setPartyId(Integer partyId) {
        this.partyId = partyId;
    }

    public Integer getPackageOrderId() {
        return packageOrderId;
    }

    public void setPackageOrderId(Integer packageOrderId) {
        this.packageOrderId = packageOrderId;
    }

    /**
     * Once set to any value, canPercentage reports false, so a fee already recorded is not
     * computed again.
     */
    private BigDecimal percentageTotal;

    public BigDecimal getPercentageTotal() {
        return percentageTotal;
    }

    public void setPercentageTotal(BigDecimal percentageTotal) {
        this.percentageTotal = percentageTotal;
    }

    public void driverEnd(Integer desProvinceId,Integer desCityId,Integer desAreaId,String finalAddr,String finalLng,String finalLat,BigDecimal finalMileage,BigDecimal cost){
        // Records the actual drop-off through the setters and picks the next status from the
        // mileage comparison; finalMileage, cost and the booked mileage must all be non-null or
        // the arithmetic throws NullPointerException.
        this.driverEndTime = new Date();
        this.setFinalProvince(desProvinceId);
        this.setFinalCity(desCityId);
        this.setFinalRegion(desAreaId);
        this.setFinalAddr(finalAddr);
        this.setFinalLat(finalLat);
        this.setFinalLng(finalLng);
        this.setFinalMileage(finalMileage);
        // Compares as doubles: booked 100 and final 120 gives status 4, GOON_PAID, while a final
        // of exactly 100 or less gives status 3, DRIVER_END.
        if(finalMileage.doubleValue()>this.mileage.doubleValue()){
            this.orderStatus = OrderStatus.GOON_PAID.getStatus();
        }else{
            this.orderStatus = OrderStatus.DRIVER_END.getStatus();
        }
        // costTotal becomes cost plus insuranceTotal when insurance is present, e.g. 800 plus 50
        // gives 850; otherwise it is cost alone.
        if(this.insuranceTotal != null){
            this.setCostTotal(cost.add(this.insuranceTotal));
        }else{
            this.setCostTotal(cost);
        }
    }

    //判断可否接单
    public boolean canAccept(){
        // Checks for null before unboxing, so a null status returns false; only code 1, PAID,
        // returns true.
        return (orderStatus!=null && orderStatus==1);
    }

    public boolean canStart(){
        // Same null-safe pattern as canAccept; only code 8, DRIVER_ACCEPT, returns true.
        return (orderStatus!=null && orderStatus==8);
    }

    public boolean canDriverRecord(){
        // True for codes 2, 9 and 10, the driving, paused and resumed states; with no null check,
        // a null status throws NullPointerException when unboxed.
        return (orderStatus==2 || orderStatus==9 || orderStatus==10);
    }

    public boolean isPaid(){
        // Calls intValue on the stored status, so a null status throws NullPointerException; only
        // code 1 returns true.
        return this.getOrderStatus().intValue() == OrderStatus.PAID.status.intValue();
    }

    public boolean canCancel(){
        // Allows only code 0, ORDERED, so an order can no longer be cancelled once it is paid; a
        // null status throws here too.
        return this.getOrderStatus().intValue() == OrderStatus.ORDERED.status.intValue();
    }

    public void addRemark(String remark){
        // TextUtils.isEmpty treats both null and a zero-length string as empty, so such input
        // leaves remark unchanged.
        if(!TextUtils.isEmpty(remark)) {
            if (this.remark == null || this.remark.isEmpty()) {
                this.setRemark(remark);
            } else {
                // Later remarks are joined with a semicolon, so adding "a" and then "b" leaves
                // "a;b"; the parts are not trimmed or deduplicated.
                this.setRemark(this.remark + ";" + remark);
            }
        }
    }

    //行车中断(未开始可计算取消费)
    public boolean stopPercentage(){
        // True for codes 0, 1, 2, 4, 8, 9 and 10 and false for 3, 5, 6 and 7, the ended,
        // post-payment, finished and cancelled states; a null status throws on unboxing.
        return (orderStatus==0 || orderStatus==1 || orderStatus==2 || orderStatus==4 || orderStatus==8 || orderStatus==9 || orderStatus==10);
    }

    //判断是否已计费(是否可计算取消费)
    public boolean canPercentage(){
        // The three guards return false in turn when a fee is already recorded, when refundStatus
        // is set to anything but 0, or when there is no partyId.
        if(this.percentageTotal != null) {
            return false;
        }
        if(this.refundStatus != null && refundStatus != 0) {
            return false;
        }
        if(this.getPartyId()==null){
            return false;
        }
        // Whichever way this comparison goes the method returns true, but it still unboxes
        // orderStatus, so a null status throws NullPointerException here.
        if(this.orderStatus == 3 || this.orderStatus == 5 || this.orderStatus ==6) {
            return true;
        }
        return true;
    }

    //计算取消费1%-5%
    public BigDecimal calculatePercentage(BigDecimal total){
        // Picks one flat rate for the whole total from its band, so 4999 pays 1% and 6000 pays 2%,
        // giving about 120; a null total throws NullPointerException at the first compareTo.
        BigDecimal result = new BigDecimal(0);
        // Each bound is exclusive, so a total of exactly 5000 moves to the 2% band and 20000 or
        // more takes 5%.
        if(total.compareTo(new BigDecimal(5000))<0){
            // new BigDecimal(double) keeps the exact binary value of the double, so the factor is
            // very close to but not exactly 0.01, and the unrounded product carries many decimal
            // places.
            result = total.multiply(new BigDecimal(0.01));
        }
        else if(total.compareTo(new BigDecimal(10000))<0){
            result = total.multiply(new BigDecimal(0.02));
        }
        else if(total.compareTo(new BigDecimal(15000))<0){
            result = total.multiply(new BigDecimal(0.03));
        }
        else if(total.compareTo(new BigDecimal(20000))<0){
            result = total.multiply(new BigDecimal(0.04));
        }
        else{
            result = total.multiply(new BigDecimal(0.05));
        }
        return result;
    }
}
