/*
 * A data holder for the detail of a class period. It holds a grade id, period name, recruit count,
 * class time, synopsis, homework status and id, and a time status, all as unchecked strings. It
 * also holds a list of homework paper question ids.
 */
package com.example.weicao.student.model;

import java.util.List;

public class ClassDetailModel {

    private String gradeId;
    private String periodName;
    /**
     * This is a count stored as text.
     */
    private String recruitCount;
    private String upclasstime;
    private String synopsis;
    /**
     * This is a status kept as opaque text. Any meaning comes from the code that compares it.
     */
    private String homeworkStatus;
    private String homeworkId;
    private String timeStatus;
    /**
     * Despite the singular name, this is a list with one id per paper question. It is null until
     * set, and the getter returns the stored list itself.
     */
    private List<String> homeworkPaperQuestionId;

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public String getPeriodName() {
        return periodName;
    }

    public void setPeriodName(String periodName) {
        this.periodName = periodName;
    }

    public String getRecruitCount() {
        return recruitCount;
    }

    public void setRecruitCount(String recruitCount) {
        this.recruitCount = recruitCount;
    }

    public String getUpclasstime() {
        return upclasstime;
    }

    public void setUpclasstime(String upclasstime) {
        this.upclasstime = upclasstime;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public String getHomeworkStatus() {
        return homeworkStatus;
    }

    public void setHomeworkStatus(String homeworkStatus) {
        this.homeworkStatus = homeworkStatus;
    }

    public String getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(String homeworkId) {
        this.homeworkId = homeworkId;
    }

    public String getTimeStatus() {
        return timeStatus;
    }

    public void setTimeStatus(String timeStatus) {
        this.timeStatus = timeStatus;
    }

    public List<String> getHomeworkPaperQuestionId() {
        return homeworkPaperQuestionId;
    }

    public void setHomeworkPaperQuestionId(List<String> homeworkPaperQuestionId) {
        this.homeworkPaperQuestionId = homeworkPaperQuestionId;
    }
}
