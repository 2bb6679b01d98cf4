/*
 * A data holder for one favorited question. It holds the collection record id, the question id, a
 * title, the stem text and the collection time, all as unchecked strings. The collection id and
 * the question id are separate values.
 */
package com.example.weicao.student.model;

public class FavoritesModel {

    private String collectionId;
    private String questionId;
    private String title;
    private String stem;
    private String collectionTime;

    public String getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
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

    public String getCollectionTime() {
        return collectionTime;
    }

    public void setCollectionTime(String collectionTime) {
        this.collectionTime = collectionTime;
    }
}
