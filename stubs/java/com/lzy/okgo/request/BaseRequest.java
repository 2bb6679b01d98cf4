// Stand-in for OkGo 2.x BaseRequest: sends the params as a form POST, enqueued on OkGo's client,
// and reports to the AbsCallback on the main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest {
    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();

    BaseRequest(String url) {
        this.url = url;
    }

    // Nothing cancels by tag, so the tag is not kept.
    public BaseRequest tag(Object tag) {
        return this;
    }

    public BaseRequest params(Map<String, String> params) {
        this.params.putAll(params);
        return this;
    }

    public <T> void execute(final AbsCallback<T> callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() != null) {
                body.add(e.getKey(), e.getValue());
            }
        }
        Request request = new Request.Builder().url(url).post(body.build()).build();
        final Handler main = new Handler(Looper.getMainLooper());
        callback.onBefore(this);
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onAfter(null, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    T t = callback.convertSuccess(response);
                    main.post(() -> {
                        callback.onSuccess(t, call, response);
                        callback.onAfter(t, null);
                    });
                } catch (Exception e) {
                    main.post(() -> callback.onAfter(null, e));
                }
            }
        });
    }
}
