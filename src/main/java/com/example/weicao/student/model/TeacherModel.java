package com.example.weicao.student.model;

/**
 * A data holder for a teacher's profile: name, phone, head image and sex, all as strings stored
 * exactly as set.
 */
public class TeacherModel {

    private String name;
    private String phone;
    private String headImg;
    private String sex;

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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
