/*
 * Holds a favorited question's answer data: a page URL, a type id and a list of entries, where
 * each entry is an answer text with its analysis URL. Every value is stored exactly as it was set.
 */
package com.example.weicao.student.model;

import java.util.List;

public class FavoritesAnswerModel {

    private String url;
    private String typeId;
    /**
     * This is null until set. The getter returns this same list.
     */
    private List<AnswerListBean> answerList;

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

    public List<AnswerListBean> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(List<AnswerListBean> answerList) {
        this.answerList = answerList;
    }

    /**
     * The class is static, so entries stand alone without an enclosing model.
     */
    public static class AnswerListBean {

        private String answer;
        private String analysisUrl;

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getAnalysisUrl() {
            return analysisUrl;
        }

        public void setAnalysisUrl(String analysisUrl) {
            this.analysisUrl = analysisUrl;
        }
    }
}
