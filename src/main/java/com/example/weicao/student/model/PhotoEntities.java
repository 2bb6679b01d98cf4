package com.example.weicao.student.model;

/**
 * An immutable pair of an image held as any Object and a type string that tells callers how to
 * read it.
 */
public class PhotoEntities {

    private Object photoImg;
    private String type;

    public PhotoEntities(Object photoImg, String type) {
        this.photoImg = photoImg;
        this.type = type;
    }

    public Object getPhotoImg() {
        return photoImg;
    }

    public String getType() {
        return type;
    }
}
