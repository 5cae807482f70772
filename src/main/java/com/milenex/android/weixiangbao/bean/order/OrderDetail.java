/*
 * Holds one order's details: price, pickup and delivery coordinates, driver and vehicle info,
 * pickup code, status values and payment settings, and moves them through a Parcel. writeToParcel
 * and the private Parcel constructor walk all nineteen fields in one shared order, mixing strings,
 * one float and ints, so the two lists must stay aligned field for field. The only constructor is
 * private and takes a Parcel, so other classes create instances through CREATOR.
 */
package com.milenex.android.weixiangbao.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderDetail implements Parcelable {
    private String orderId;
    /**
     * Stored as float, so amounts such as 0.1 are held only approximately.
     */
    private float shouldPayPrice; //订单总价
    /**
     * Held as an unparsed string, like mailCoordinate, so this class does no coordinate
     * validation.
     */
    private String collectCoordinate; //发货位置
    private int receiptOrderCount;
    /**
     * Stored as text, like forecastTime; this class never parses it.
     */
    private String pickUpTime; //取件时间
    private String orderStatus;
    private String orderNum; //订单编号
    private String carNumber; //车牌号
    /**
     * Held as text, so leading zeros or a plus sign survive unchanged.
     */
    private String phone; //司机手机号
    /**
     * Held as text rather than a time type, so no parsing or time-zone handling happens in this
     * class.
     */
    private String forecastTime; //到达时间
    private String serviceStatus;
    private int evaluateCount; //是否评价
    private String mailCoordinate; //收货位置
    private String driverName; //司机名称
    private String takeCode; //取件验证码
    private String driverHead;//司机头像
    private int payStatus; //    支付方式 0 系统自动分配，1 快递员支付
    private int payType; //支付类型  0 无支付，1 微信支付，2 支付宝支付
    /**
     * Separate from orderStatus and serviceStatus, which are strings; this one is an int and is
     * written last.
     */
    private int status;

    /**
     * Reads the fields in exactly the order writeToParcel writes them: orderId, the price, the
     * collect coordinate, then receiptOrderCount and onward to status. Reading a string where an
     * int was written, or dropping one field, shifts every later value.
     */
    private OrderDetail(Parcel in) {
            orderId = in.readString();
            shouldPayPrice = in.readFloat();
            collectCoordinate = in.readString();
        receiptOrderCount = in.readInt();
            pickUpTime = in.readString();
            orderStatus = in.readString();
            orderNum = in.readString();
            carNumber = in.readString();
            phone = in.readString();
            forecastTime = in.readString();
            serviceStatus = in.readString();
        evaluateCount = in.readInt();
            mailCoordinate = in.readString();
            driverName = in.readString();
            takeCode = in.readString();
            driverHead = in.readString();
        payStatus = in.readInt();
        payType = in.readInt();
        status = in.readInt();
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A new field has to be added here and in the Parcel constructor at the same position. Each
     * write call's type must match its read call, for example writeFloat with readFloat for
     * shouldPayPrice.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeFloat(shouldPayPrice);
        dest.writeString(collectCoordinate);
        dest.writeInt(receiptOrderCount);
        dest.writeString(pickUpTime);
        dest.writeString(orderStatus);
        dest.writeString(orderNum);
        dest.writeString(carNumber);
        dest.writeString(phone);
        dest.writeString(forecastTime);
        dest.writeString(serviceStatus);
        dest.writeInt(evaluateCount);
        dest.writeString(mailCoordinate);
        dest.writeString(driverName);
        dest.writeString(takeCode);
        dest.writeString(driverHead);
        dest.writeInt(payStatus);
        dest.writeInt(payType);
        dest.writeInt(status);
    }

    /**
     * Android calls createFromParcel when unpacking an OrderDetail, for example when
     * OrderDetailReceiver2 reads its result field.
     */
    public static final Creator<OrderDetail> CREATOR = new Creator<OrderDetail>() {
        @Override
        public OrderDetail createFromParcel(Parcel in) {
            return new OrderDetail(in);
        }

        // Returns an array of nulls of the given size for Parcel to fill.
        @Override
        public OrderDetail[] newArray(int size) {
            return new OrderDetail[size];
        }
    };

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public float getShouldPayPrice() {
        return shouldPayPrice;
    }

    public void setShouldPayPrice(float shouldPayPrice) {
        this.shouldPayPrice = shouldPayPrice;
    }

    public String getCollectCoordinate() {
        return collectCoordinate;
    }

    public void setCollectCoordinate(String collectCoordinate) {
        this.collectCoordinate = collectCoordinate;
    }

    public int getReceiptOrderCount() {
        return receiptOrderCount;
    }

    public void setReceiptOrderCount(int receiptOrderCount) {
        this.receiptOrderCount = receiptOrderCount;
    }

    public String getPickUpTime() {
        return pickUpTime;
    }

    public void setPickUpTime(String pickUpTime) {
        this.pickUpTime = pickUpTime;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getForecastTime() {
        return forecastTime;
    }

    public void setForecastTime(String forecastTime) {
        this.forecastTime = forecastTime;
    }

    public String getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(String serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public int getEvaluateCount() {
        return evaluateCount;
    }

    public void setEvaluateCount(int evaluateCount) {
        this.evaluateCount = evaluateCount;
    }

    public String getMailCoordinate() {
        return mailCoordinate;
    }

    public void setMailCoordinate(String mailCoordinate) {
        this.mailCoordinate = mailCoordinate;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getTakeCode() {
        return takeCode;
    }

    public void setTakeCode(String takeCode) {
        this.takeCode = takeCode;
    }

    public String getDriverHead() {
        return driverHead;
    }

    public void setDriverHead(String driverHead) {
        this.driverHead = driverHead;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
