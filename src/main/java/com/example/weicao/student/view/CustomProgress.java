/*
 * Loading dialog held in static state. show first calls disMiss on any dialog already held, then
 * builds a new one for the given context unless that activity is finishing. disMiss closes the
 * dialog and clears both static fields. Because the dialog and its owner each have a single static
 * slot, only the most recent dialog can be closed through these methods.
 */
package com.example.weicao.student.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.example.weicao.student.R;

/**
 * 加载中对话框，同一时间只显示一个
 */
public class CustomProgress extends Dialog {

    private static CustomProgress dialog;
    private static Context owner;

    public CustomProgress(Context context) {
        super(context);
    }

    public static void show(Context context, String message, boolean cancelable, OnCancelListener cancelListener) {
        disMiss();
        // No dialog is created for a finishing activity; the earlier disMiss has already cleared
        // the fields, so a later disMiss does nothing.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dialog = new CustomProgress(context);
        owner = context;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.view_custom_progress);
        ((TextView) dialog.findViewById(R.id.tv_message)).setText(message);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
    }

    public static void disMiss() {
        // 所属页面已销毁时窗口已不在，不再关闭
        if (dialog != null && dialog.isShowing() && !(owner instanceof Activity && ((Activity) owner).isDestroyed())) {
            dialog.dismiss();
        }
        // The fields are cleared even when dismiss was skipped, so the next show starts fresh.
        dialog = null;
        owner = null;
    }
}
