/*
 * Holds one choice option: its answer text, its answer slot id and whether it is checked.
 */
package com.example.weicao.student.model;

public class SelectTopicModel {

    private String answer; //答案
    /**
     * Starts false for both constructors and changes only through setChecked.
     */
    private boolean isChecked;//是否被选中

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    private String answerModuleId; //答案标识id

    public SelectTopicModel() {

    }

    /**
     * Leaves isChecked false.
     */
    public SelectTopicModel(String answer, String answerModuleId) {
        this.answer = answer;
        this.answerModuleId = answerModuleId;
    }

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
