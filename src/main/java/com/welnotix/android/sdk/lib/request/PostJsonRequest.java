/*
 * POSTs a fixed JSONObject as the body and appends the method name from getMethod to the URL built
 * by the parent class.
 */
package com.welnotix.android.sdk.lib.request;

import com.welnotix.android.sdk.lib.http.HttpRequest;
import com.welnotix.android.sdk.lib.util.StringUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * POST json请求
 */
public class PostJsonRequest<R extends BaseResult> extends PostMethodRequest<R> {

    private JSONObject mJsonToPost;

    public PostJsonRequest(Class<R> resultClass, String api, JSONObject jsonToPost) {
        super(resultClass, api);
        mJsonToPost = jsonToPost;
    }

    @Override
    protected HttpRequest.HttpRequestResult doHttpRequest(String url, HashMap<String, Object> headers, HashMap<String, Object> arguments, HashMap<String, Object> bodyArguments) {

        // The argument maps are ignored; the body is only mJsonToPost.
        return HttpRequest.doPostJsonRequest(url, headers, mJsonToPost);
    }

    @Override
    protected String buildUrl() {

        String method = getMethod();
        String url = super.buildUrl();

        // With a method such as "login", the parent URL and "login" are joined with "/" as the
        // separator; an empty method leaves the parent URL unchanged.
        if (!StringUtils.isEmpty(method)) {
            url = StringUtils.join("/", url, method);
        }

        return url;
    }

}
