/*
 * Runs one GET or POST off the main thread and hands the response body, read as a string, back to
 * a callback on the main thread. doInBackground returns the body only for status 200 and returns
 * null for any other outcome. onPostExecute turns that into onSuccess or onFailure, passing mTag
 * back so one callback can tell several tasks apart.
 */
package com.welnotix.android.sdk.lib.http;

import android.os.AsyncTask;

import com.welnotix.android.sdk.lib.util.StringUtils;

import java.util.HashMap;

public class HttpRequestAsyncTask extends AsyncTask<Object, Object, Object> {

    private String mUrl;

    private HashMap<String, Object> mHeader;

    private HashMap<String, Object> mParams;

    private HttpRequest.RequestMode mRequestMode;

    private Callback mCallback;

    private Object mTag;


    public HttpRequestAsyncTask(Object tag,
                                String url,
                                HashMap<String, Object> header,
                                HashMap<String, Object> params,
                                Callback callback,
                                HttpRequest.RequestMode requestMode) {

        // The URL is checked here so that a bad call fails in the caller's thread instead of
        // inside the background work.
        if (url == null) {

            throw new IllegalArgumentException("Url must not be null!!");
        }

        mTag = tag;

        mUrl = url;
        mHeader = header;
        mParams = params;
        mRequestMode = requestMode;
        mCallback = callback;
    }

    @Override
    protected void onPostExecute(Object result) {

        if (mCallback != null) {

            if (result != null) {

                // doInBackground returns either the string read from the stream or null, so this
                // cast assumes that string.
                mCallback.onSuccess(mTag, (String) result);
            } else {

                mCallback.onFailure(mTag);
            }
        }
    }

    @Override
    protected Object doInBackground(Object... params) {

        HttpRequest.HttpRequestResult result;

        // Only REQUEST_MODE_GET selects GET; any other mode, null included, falls through to POST.
        if (mRequestMode == HttpRequest.RequestMode.REQUEST_MODE_GET) {
            result = HttpRequest.doGetRequest(mUrl, mHeader, mParams);
        } else {
            result = HttpRequest.doPostRequest(mUrl, mHeader, mParams);
        }


        if (result != null) {

            // Only 200 counts as success: a 204 or 302, for example, closes the result and returns
            // null, which reaches onFailure.
            if (result.getResultCode() == 200) {

                return StringUtils.stringFromInputStream(result.getContentInputStream());
            }

            result.close();
        }

        return null;
    }

    public interface Callback {

        void onSuccess(Object tag, String result);
        void onFailure(Object tag);
    }

}
