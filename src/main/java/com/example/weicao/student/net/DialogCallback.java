/*
 * Shows a progress indicator when a request starts and dismisses it when the request ends, then
 * toasts any failure, while the JSON parsing comes from JsonCallback.
 */
package com.example.weicao.student.net;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.example.weicao.student.view.CustomProgress;
import com.lzy.okgo.request.BaseRequest;

import java.net.UnknownHostException;

/**
 * 描述　：带弹框的回调基类，固定弹出一个加载中的提示框
 */
public abstract class DialogCallback<T> extends JsonCallback<T> {

    /**
     * Context used for both the progress indicator and the failure toasts.
     */
    private Activity activity;


    public DialogCallback(Activity activity) {
        this.activity = activity;
    }

    private void initDialog(Activity activity) {

    }

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        CustomProgress.show(activity, "加载中", false, null);
    }

    @Override
    public void onAfter(@Nullable T t, @Nullable Exception e) {
        super.onAfter(t, e);
        CustomProgress.disMiss();
        // A null exception means the request succeeded, so nothing is toasted; an
        // UnknownHostException gets a fixed no-network message, and any other failure shows its
        // own message, such as the error-code texts JsonCallback throws.
        if (e != null) {
            if (e instanceof UnknownHostException) {
                Toast.makeText(activity, "网络未连接，请打开网络后再次尝试。", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
