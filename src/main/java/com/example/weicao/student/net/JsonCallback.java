/*
 * Turns an HTTP response body into the callback's type by reading the subclass's generic type
 * argument and parsing the JSON with fastjson into a NetEntity. Only NetEntity types get through,
 * and a non-OK code in the body becomes an exception whose message names the error.
 */
package com.example.weicao.student.net;

import com.alibaba.fastjson.JSON;
import com.example.weicao.student.model.NetEntity;
import com.example.weicao.student.utill.FusionCode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class JsonCallback<T> extends AbsCallback<T> {
    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
    }

    @SuppressWarnings("unchecked")
    @Override
    public T convertSuccess(Response response) throws Exception {

        //自动解析配合摸个类的字节码对象
        Type genType = getClass().getGenericSuperclass();
        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
        Type type = params[0];
        // The argument must itself be parameterized: NetEntity<Void> passes, with raw type
        // NetEntity, while a plain NetEntity is rejected here.
        if (!(type instanceof ParameterizedType)) {
            throw new IllegalStateException("没有填写泛型参数");
        }
        Type rawType = ((ParameterizedType) type).getRawType();

        NetEntity netEntity;
        // The body is read once into a string, and each branch closes the response after that.
        String json = response.body().string();
        if (rawType == Void.class) {
            netEntity = JSON.parseObject(json, NetEntity.class);
            response.close();
        } else if (rawType == NetEntity.class) {
            netEntity = JSON.parseObject(json, type);
            response.close();
            //处理服务器返回的错误，依据不同的错误码返回给页面
            int code = netEntity.getCode();
            // An OK code returns the parsed entity; codes 104, 105, 106 and 300 get fixed
            // messages, and any other code throws the server's own message text.
            if (code == FusionCode.HttpResultCode.HTTP_RESULT_OK) {
                return (T) netEntity;
            }
            if (code == 104) {
                throw new IllegalStateException("用户授权信息无效");
            }
            if (code == 105) {
                throw new IllegalStateException("用户收取信息已过期");
            }
            if (code == 106) {
                throw new IllegalStateException("用户账户被禁用");
            }
            if (code == 300) {
                throw new IllegalStateException("其他乱七八糟的等");
            }
            //code报其他错误
            throw new IllegalStateException(netEntity.getMessage());

        } else {
            response.close();
            throw new IllegalStateException("基类错误无法解析!");
        }
        return (T) netEntity;
    }
}
