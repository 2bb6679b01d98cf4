/*
 * A data holder for a checked answer page. It holds a URL, a type id, a collection status, a
 * difficulty level and a list of answer entries. Each entry carries the given answer, the right
 * answer, an analysis URL, a score and a teacher remark. No value is checked or converted.
 */
package com.example.weicao.student.model;

import java.util.List;

public class CheckAnswerModel {

    private String url;
    private String typeId;
    private String collectionStatus;
    private String difficultyLevel;
    /**
     * This is null until set, and the getter returns this same list, so changes made through it
     * alter the model.
     */
    private List<AnswerlistBean> answerlist;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getCollectionStatus() {
        return collectionStatus;
    }

    public void setCollectionStatus(String collectionStatus) {
        this.collectionStatus = collectionStatus;
    }

    public String getDifficultyLevel() {
        return difficultyLevel;
    }

    public void setDifficultyLevel(String difficultyLevel) {
        this.difficultyLevel = difficultyLevel;
    }

    public List<AnswerlistBean> getAnswerlist() {
        return answerlist;
    }

    public void setAnswerlist(List<AnswerlistBean> answerlist) {
        this.answerlist = answerlist;
    }

    /**
     * The class is static, so an entry holds no reference to an enclosing CheckAnswerModel and can
     * be created on its own.
     */
    public static class AnswerlistBean {

        private String answer;
        /**
         * The given answer and the right answer are stored side by side, and no comparison between
         * them is made here.
         */
        private String rightAnswer;
        private String analysisUrl;
        /**
         * The score is text, so any arithmetic on it needs parsing first.
         */
        private String questionScore;
        /**
         * The remark is free text. When no remark has been set, this field and its getter give
         * null.
         */
        private String teacherRemark;

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getRightAnswer() {
            return rightAnswer;
        }

        public void setRightAnswer(String rightAnswer) {
            this.rightAnswer = rightAnswer;
        }

        public String getAnalysisUrl() {
            return analysisUrl;
        }

        public void setAnalysisUrl(String analysisUrl) {
            this.analysisUrl = analysisUrl;
        }

        public String getQuestionScore() {
            return questionScore;
        }

        public void setQuestionScore(String questionScore) {
            this.questionScore = questionScore;
        }

        public String getTeacherRemark() {
            return teacherRemark;
        }

        public void setTeacherRemark(String teacherRemark) {
            this.teacherRemark = teacherRemark;
        }
    }
}
