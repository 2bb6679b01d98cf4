package com.example.weicao.student.model;

/**
 * A data holder for a past class: name, subject, period, recruit count and class time, all as
 * strings. The recruit count is text, so it must be parsed before any arithmetic.
 */
public class HisClassTeamModel {

    private String className;
    private String subject;
    private String period;
    /**
     * The count is text, not a number.
     */
    private String recruitCount;
    private String classTime;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getRecruitCount() {
        return recruitCount;
    }

    public void setRecruitCount(String recruitCount) {
        this.recruitCount = recruitCount;
    }

    public String getClassTime() {
        return classTime;
    }

    public void setClassTime(String classTime) {
        this.classTime = classTime;
    }
}
