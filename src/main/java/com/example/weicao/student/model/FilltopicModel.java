/*
 * Holds one fill-in answer and the id of the answer slot it belongs to. The one-argument
 * constructor sets only the slot id, so the answer stays null until setAnswer.
 */
package com.example.weicao.student.model;

public class FilltopicModel {
    private String answer; // 答案

    public FilltopicModel() {
    }

    public FilltopicModel(String answerModuleId) {
        this.answerModuleId = answerModuleId;
    }

    private String answerModuleId; //答案标识id

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnswerModuleId() {
        return answerModuleId;
    }

    public void setAnswerModuleId(String answerModuleId) {
        this.answerModuleId = answerModuleId;
    }
}
