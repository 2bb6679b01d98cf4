package com.example.weicao.student.model;

import java.util.List;

/**
 * Holds score data: a total score, an average score and a list of homework entries. Each entry
 * holds a name, the score earned and that homework's total score. Every value is a string.
 */
public class HisMarkModel {

    private String totalScore;
    /**
     * The average is stored as given and is not computed from homeworkList here.
     */
    private String averageScore;
    private List<HomeworkListBean> homeworkList;

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public String getAverageScore() {
        return averageScore;
    }

    public void setAverageScore(String averageScore) {
        this.averageScore = averageScore;
    }

    public List<HomeworkListBean> getHomeworkList() {
        return homeworkList;
    }

    public void setHomeworkList(List<HomeworkListBean> homeworkList) {
        this.homeworkList = homeworkList;
    }

    public static class HomeworkListBean {

        private String name;
        private String score;
        /**
         * This total belongs to the single homework entry and is separate from the outer
         * totalScore.
         */
        private String totalScore;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(String totalScore) {
            this.totalScore = totalScore;
        }
    }
}
