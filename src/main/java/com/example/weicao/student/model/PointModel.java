package com.example.weicao.student.model;

/**
 * Holds a knowledge point id and name with a mutable click flag for selection. The no-argument
 * constructor leaves the flag false.
 */
public class PointModel {

    private String knowledgeId;
    private String name;
    private boolean click;

    public PointModel() {
    }

    /**
     * This constructor sets all three values at once.
     */
    public PointModel(String knowledgeId, String name, boolean click) {
        this.knowledgeId = knowledgeId;
        this.name = name;
        this.click = click;
    }

    public String getKnowledgeId() {
        return knowledgeId;
    }

    public void setKnowledgeId(String knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
