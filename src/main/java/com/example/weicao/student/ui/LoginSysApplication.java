/*
 * Keeps one process-wide list of the activities that registered themselves, so exit can finish
 * them all at once; the list is emptied afterwards so a later exit does not touch screens that are
 * already finished.
 */
package com.example.weicao.student.ui;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 退出登录时关闭已登记的界面
 */
public class LoginSysApplication {

    private static LoginSysApplication instance;
    private List<Activity> activities = new ArrayList<>();

    public static LoginSysApplication getInstance() {
        if (instance == null) {
            instance = new LoginSysApplication();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void exit() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }
}
