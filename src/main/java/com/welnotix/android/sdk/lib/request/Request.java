package com.welnotix.android.sdk.lib.request;

import com.welnotix.android.sdk.lib.http.HttpRequest;
import com.welnotix.android.sdk.lib.util.JSONUtils;
import com.welnotix.android.sdk.lib.util.StringUtils;

import java.util.HashMap;

/**
 * One API call: subclasses send it (doHttpRequest), this class turns the JSON reply into an
 * instance of the result class.
 */
public abstract class Request<R extends BaseResult> {

    private final Class<R> mResultClass;

    private final String mApi;

    /**
     * @param api the URL of the call
     */
    public Request(Class<R> resultClass, String api) {
        mResultClass = resultClass;
        mApi = api;
    }

    /**
     * Sends the request and parses the reply, on the calling thread. Null when the server cannot
     * be reached, answers with a status other than 200, or sends a body that does not parse.
     */
    public R execute() {
        HttpRequest.HttpRequestResult httpResult = doHttpRequest(buildUrl(), new HashMap<String, Object>(),
                new HashMap<String, Object>(), new HashMap<String, Object>());
        if (httpResult == null) {
            return null;
        }
        try {
            if (httpResult.getResultCode() != 200) {
                return null;
            }
            return JSONUtils.fromJsonString(StringUtils.stringFromInputStream(httpResult.getContentInputStream()), mResultClass);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        } finally {
            httpResult.close();
        }
    }

    /**
     * An empty result, or null when the result class has no public no-argument constructor.
     */
    public R newResultInstance() {
        try {
            return mResultClass.newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A class whose static method taking one BaseResult is called with each successful result;
     * none by default.
     */
    public Class<?> getCheckClass() {
        return null;
    }

    protected String buildUrl() {
        return mApi;
    }

    /**
     * Called by subclasses when what they send changes; the base class keeps no state between
     * runs.
     */
    protected void reset() {
    }

    protected abstract HttpRequest.HttpRequestResult doHttpRequest(String url, HashMap<String, Object> headers,
                                                                   HashMap<String, Object> arguments,
                                                                   HashMap<String, Object> bodyArguments);
}
