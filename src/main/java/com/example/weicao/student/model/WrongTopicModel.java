/*
 * Describes one wrong-topic entry. Title and stem are shown by WrongTopicAdapter, which also sends
 * homeworkId and homeworkPaperQuestionId to SeeWrongTopicActivity. wrongId and studentHomeworkId
 * are only held here. All values are Strings and stay null until set.
 */
package com.example.weicao.student.model;

public class WrongTopicModel {

    private String title;
    private String homeworkPaperQuestionId;
    private String stem;
    /**
     * Not read by WrongTopicAdapter; any other use is outside that adapter.
     */
    private String wrongId;

    public String getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(String homeworkId) {
        this.homeworkId = homeworkId;
    }

    /**
     * Passed on as the "homeworkId" extra when an entry is opened.
     */
    private String homeworkId;

    public String getWrongId() {
        return wrongId;
    }

    public void setWrongId(String wrongId) {
        this.wrongId = wrongId;
    }

    public String getStudentHomeworkId() {
        return studentHomeworkId;
    }

    public void setStudentHomeworkId(String studentHomeworkId) {
        this.studentHomeworkId = studentHomeworkId;
    }

    private String studentHomeworkId;

    public String getHomeworkPaperQuestionId() {
        return homeworkPaperQuestionId;
    }

    public void setHomeworkPaperQuestionId(String homeworkPaperQuestionId) {
        this.homeworkPaperQuestionId = homeworkPaperQuestionId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStem() {
        return stem;
    }

    public void setStem(String stem) {
        this.stem = stem;
    }
}
