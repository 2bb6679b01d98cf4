/*
 * Initialises Fresco and the utility library when the process starts. It also keeps the logged-in
 * User in a static field that the static getters read from anywhere in the app.
 */
package com.example.weicao.student.app;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.example.weicao.student.model.User;
import com.facebook.drawee.backends.pipeline.Fresco;

public class MyApplication extends Application {

    /**
     * This is null until setUser runs. Every getter and setImageUrl dereferences it, so they may
     * only be called after a user is stored.
     */
    private static User user;

    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
        Utils.init(this);
    }

    public static void setUser(User user) {
        MyApplication.user = user;
    }

    public static String getLoginUserId() {
        return user.getStudentId();
    }

    public static String getName() {
        return user.getName();
    }

    public static String getPhone() {
        return user.getPhone();
    }

    public static String getHeadImg() {
        return user.getHeadImg();
    }

    public static void setImageUrl(String url) {
        // This changes the stored User itself, so later getHeadImg calls return the new URL.
        user.setHeadImg(url);
    }
}
