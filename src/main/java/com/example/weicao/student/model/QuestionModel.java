/*
 * Carries one question's data: a url, an option item, an answer slot id with its answer count, a
 * type id, a difficulty level and a collection status. Every field is a String with no checks or
 * conversion.
 */
package com.example.weicao.student.model;

public class QuestionModel {
    private String url;

    private String optionItem;

    private String answerModuleId; // 标识id

    private String collectionStatus; //收藏状态

    private String difficultyLevel;//难度等级

    /**
     * Kept as text, so callers must parse it before using it as a number.
     */
    private String answerModuleCount; //标识id对应的答案个数

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {

        // Stored as given, without checks.
        this.typeId = typeId;
    }

    private String typeId;

    public String getDifficultyLevel() {
        return difficultyLevel;
    }

    public void setDifficultyLevel(String difficultyLevel) {
        this.difficultyLevel = difficultyLevel;
    }


    public String getCollectionStatus() {
        return collectionStatus;
    }

    public void setCollectionStatus(String collectionStatus) {
        this.collectionStatus = collectionStatus;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getOptionItem() {
        return optionItem;
    }

    public void setOptionItem(String optionItem) {
        this.optionItem = optionItem;
    }

    public String getAnswerModuleId() {
        return answerModuleId;
    }

    public void setAnswerModuleId(String answerModuleId) {
        this.answerModuleId = answerModuleId;
    }

    public String getAnswerModuleCount() {
        return answerModuleCount;
    }

    public void setAnswerModuleCount(String answerModuleCount) {
        this.answerModuleCount = answerModuleCount;
    }
}
