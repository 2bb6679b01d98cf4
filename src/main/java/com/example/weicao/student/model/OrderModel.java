package com.example.weicao.student.model;

/**
 * A data holder for an order notice: class name, message, order time and pay status, all as plain
 * strings.
 */
public class OrderModel {

    private String className;
    private String msg;
    private String orderTime;
    private String payStatus;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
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
