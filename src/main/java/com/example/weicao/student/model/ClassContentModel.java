/*
 * A data holder for one class: its name, subject and subject id, teacher id and name, class time,
 * and a list of periods. Each period entry holds a period id, a period name, calloverCount and a
 * knowledge text. All values are strings or a list, kept exactly as set with no checks.
 */
package com.example.weicao.student.model;

import java.util.List;

public class ClassContentModel {

    private String className;
    private String subject;
    private String subjectId;
    private String teacherId;
    private String teacherName;
    private String classTime;
    /**
     * This is null until set. The getter returns this same list rather than a copy.
     */
    private List<PeriodlistBean> periodlist;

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

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getClassTime() {
        return classTime;
    }

    public void setClassTime(String classTime) {
        this.classTime = classTime;
    }

    public List<PeriodlistBean> getPeriodlist() {
        return periodlist;
    }

    public void setPeriodlist(List<PeriodlistBean> periodlist) {
        this.periodlist = periodlist;
    }

    /**
     * The class is static, so period entries exist without an enclosing ClassContentModel.
     */
    public static class PeriodlistBean {

        private String periodId;
        private String periodName;
        /**
         * This is a count held as text, so callers must parse it before doing any arithmetic.
         */
        private String calloverCount;
        /**
         * The knowledge text is stored as a single string; no splitting into parts happens here.
         */
        private String knowledge;

        public String getPeriodId() {
            return periodId;
        }

        public void setPeriodId(String periodId) {
            this.periodId = periodId;
        }

        public String getPeriodName() {
            return periodName;
        }

        public void setPeriodName(String periodName) {
            this.periodName = periodName;
        }

        public String getCalloverCount() {
            return calloverCount;
        }

        public void setCalloverCount(String calloverCount) {
            this.calloverCount = calloverCount;
        }

        public String getKnowledge() {
            return knowledge;
        }

        public void setKnowledge(String knowledge) {
            this.knowledge = knowledge;
        }
    }
}
