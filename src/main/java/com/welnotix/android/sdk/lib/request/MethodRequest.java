/*
 * Request that also carries a method name, fixed in the constructor and exposed through getMethod
 * for subclasses to use.
 */
package com.welnotix.android.sdk.lib.request;

/**
 * description：支持填写方法名称的Request
 */
public abstract class MethodRequest<R extends BaseResult> extends Request<R> {

    private String mMethod;

    public MethodRequest(Class<R> resultClass, String api, String method) {
        super(resultClass, api);
        mMethod = method;
    }

    /**
     * 获取方法名
     */
    public String getMethod() {
        return mMethod;
    }
}
