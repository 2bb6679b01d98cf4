package com.example.weicao.student.model;

/**
 * Holds a message count as a string, so it must be parsed before use as a number.
 */
public class MsgCountModel {

    private String messageCount;

    public String getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(String messageCount) {
        this.messageCount = messageCount;
    }
}
