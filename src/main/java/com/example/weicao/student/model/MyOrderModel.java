package com.example.weicao.student.model;

/**
 * A data holder for one order: class name, order id, order time and pay status, all as strings.
 * The pay status is opaque text with no values checked here.
 */
public class MyOrderModel {

    private String className;
    private String orderId;
    private String orderTime;
    private String payStatus;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }
}
