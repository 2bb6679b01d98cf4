package com.example.weicao.student.model;

/**
 * A data holder for one message, holding its id, text and time as strings.
 */
public class MessageModel {

    private String id;
    private String msg;
    private String time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
