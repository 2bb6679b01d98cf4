/*
 * Holds a homework check result: a total score and a list of per-question entries. Each entry
 * carries a question number, a student homework id, a homework paper question id, and string
 * fields for answered, right and correcting status. Every value, including the score, is a String,
 * so any comparison or arithmetic needs parsing by the caller. Nothing is validated.
 */
package com.example.weicao.student.model;

import java.util.List;

public class CheckDetailModel {

    private String totalScore;
    /**
     * Stays null until set; the getter hands back the stored list itself, so changes through it
     * affect this model.
     */
    private List<QuestionListBean> questionList;

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public List<QuestionListBean> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<QuestionListBean> questionList) {
        this.questionList = questionList;
    }

    public static class QuestionListBean {

        private String number;
        private String studentHomeworkId;
        private String homeworkPaperQuestionId;
        /**
         * The three status fields are stored exactly as given, with no check on their values.
         */
        private String isAnswer;
        private String isRight;
        private String isCorrecting;

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }


        public String getStudentHomeworkId() {
            return studentHomeworkId;
        }

        public void setStudentHomeworkId(String studentHomeworkId) {
            this.studentHomeworkId = studentHomeworkId;
        }

        public String getHomeworkPaperQuestionId() {
            return homeworkPaperQuestionId;
        }

        public void setHomeworkPaperQuestionId(String homeworkPaperQuestionId) {
            this.homeworkPaperQuestionId = homeworkPaperQuestionId;
        }

        public String getIsAnswer() {
            return isAnswer;
        }

        public void setIsAnswer(String isAnswer) {
            this.isAnswer = isAnswer;
        }

        public String getIsCorrecting() {
            return isCorrecting;
        }

        public void setIsCorrecting(String isCorrecting) {
            this.isCorrecting = isCorrecting;
        }

        public String getIsRight() {
            return isRight;
        }

        public void setIsRight(String isRight) {
            this.isRight = isRight;
        }
    }
}
