/*
 * Gives the AppCompat AlertDialog.Builder an app-local name; the nested Builder only passes its
 * context to the parent constructor.
 */
package com.example.weicao.student.utill;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * 提示对话框
 */
public class Dialog {

    public static class Builder extends AlertDialog.Builder {

        public Builder(Context context) {
            super(context);
        }
    }
}
