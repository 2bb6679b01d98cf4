// Stand-in for OkGo 2.x PostRequest: a form-encoded POST (see BaseRequest).
package com.lzy.okgo.request;

public class PostRequest extends BaseRequest {
    public PostRequest(String url) {
        super(url);
    }
}
