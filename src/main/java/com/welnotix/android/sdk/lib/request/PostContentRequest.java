/*
 * Sends a raw string as the POST body; the argument and body-argument maps built by Request are
 * not used.
 */
package com.welnotix.android.sdk.lib.request;

import com.welnotix.android.sdk.lib.http.HttpRequest;
import com.welnotix.android.sdk.lib.util.StringUtils;

import java.util.HashMap;

/**
 * POST内容的请求
 */
public class PostContentRequest<R extends BaseResult> extends Request<R> {

    private String mContentToPost;

    public PostContentRequest(Class<R> resultClass, String api, String contentToPost) {
        super(resultClass, api);
        mContentToPost = contentToPost;
    }

    /**
     * 设置Post的内容
     */
    public PostContentRequest setPostContent(String contentToPost) {
        // An unchanged value skips reset(), so setting the same string again leaves the request's
        // state as it was.
        if (!StringUtils.equal(mContentToPost, contentToPost)) {
            mContentToPost = contentToPost;
            reset();
        }
        return this;
    }

    @Override
    protected HttpRequest.HttpRequestResult doHttpRequest(String url, HashMap<String, Object> headers, HashMap<String, Object> arguments, HashMap<String, Object> bodyArguments) {

        // Only the headers are forwarded; the body is mContentToPost as given.
        return HttpRequest.doPostRequest(url, headers, mContentToPost);
    }

}
