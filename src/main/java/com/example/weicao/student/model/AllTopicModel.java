/*
 * A plain data holder for one question of a homework paper: its number, an answered marker and its
 * paper-question id. Each value is kept as a string with no parsing or checks, so any caller that
 * needs a number or a flag must convert the text itself.
 */
package com.example.weicao.student.model;

public class AllTopicModel {

    private String number;
    private String isAnswer;
    private String homeworkPaperQuestionId;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getIsAnswer() {
        return isAnswer;
    }

    public void setIsAnswer(String isAnswer) {
        this.isAnswer = isAnswer;
    }

    public String getHomeworkPaperQuestionId() {
        return homeworkPaperQuestionId;
    }

    public void setHomeworkPaperQuestionId(String homeworkPaperQuestionId) {
        this.homeworkPaperQuestionId = homeworkPaperQuestionId;
    }
}
