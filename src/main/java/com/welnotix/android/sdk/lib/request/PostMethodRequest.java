package com.welnotix.android.sdk.lib.request;

/**
 * A POST request without a method name: getMethod() is null, so the URL is the api as given.
 */
public abstract class PostMethodRequest<R extends BaseResult> extends MethodRequest<R> {

    public PostMethodRequest(Class<R> resultClass, String api) {
        super(resultClass, api, null);
    }
}
