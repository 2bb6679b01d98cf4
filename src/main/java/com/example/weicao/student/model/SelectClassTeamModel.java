package com.example.weicao.student.model;

/**
 * A data holder for a class open for sign-up. It holds the class id and name, the signed-up count
 * and recruit count as strings, the period, the class time, the sign-up status and an order id.
 */
public class SelectClassTeamModel {

    private String classId;
    private String className;
    /**
     * Both counts are text, so comparing them, for example to check whether a class is full, needs
     * parsing first.
     */
    private String alreadySignUpCount;
    private String recruitCount;
    private String period;
    private String classTime;
    private String signUpStatus;
    /**
     * The order id sits next to the sign-up status and may be null when no order exists.
     */
    private String orderId;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getAlreadySignUpCount() {
        return alreadySignUpCount;
    }

    public void setAlreadySignUpCount(String alreadySignUpCount) {
        this.alreadySignUpCount = alreadySignUpCount;
    }

    public String getRecruitCount() {
        return recruitCount;
    }

    public void setRecruitCount(String recruitCount) {
        this.recruitCount = recruitCount;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getClassTime() {
        return classTime;
    }

    public void setClassTime(String classTime) {
        this.classTime = classTime;
    }

    public String getSignUpStatus() {
        return signUpStatus;
    }

    public void setSignUpStatus(String signUpStatus) {
        this.signUpStatus = signUpStatus;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
