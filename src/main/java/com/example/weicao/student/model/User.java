package com.example.weicao.student.model;

/**
 * MyApplication keeps one User as the logged-in student and reads its id, name, phone and head
 * image from it. MyApplication.setImageUrl writes headImg back to the stored object.
 */
public class User {

    private String studentId;
    private String name;
    private String phone;
    private String headImg;

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }
}
