package com.example.weicao.student.model;

/**
 * The id and name are fixed at construction. The click flag is the only mutable value, so a list
 * can mark which entries are selected.
 */
public class ClickModel {

    private String id;
    private String name;
    private boolean click;

    public ClickModel(String id, String name, boolean click) {
        this.id = id;
        this.name = name;
        this.click = click;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
