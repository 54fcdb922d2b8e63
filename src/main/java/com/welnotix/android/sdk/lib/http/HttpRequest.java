/*
 * Sends GET and POST requests through HttpURLConnection with 15-second connect and read timeouts.
 * The public methods shape the URL or body and all go through request(), which writes any body and
 * then builds an HttpRequestResult whose constructor reads the status code and picks the body
 * stream. An IOException anywhere on that path disconnects and yields null; a non-null result
 * holds the connection until close().
 */
package com.welnotix.android.sdk.lib.http;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Blocking HTTP requests over HttpURLConnection. Each call returns null when the server cannot be
 * reached; otherwise the caller reads the result and closes it.
 */
public final class HttpRequest {

    private static final int TIMEOUT_MILLIS = 15 * 1000;

    public enum RequestMode {
        REQUEST_MODE_GET, REQUEST_MODE_POST
    }

    private HttpRequest() {
    }

    /**
     * The status code and the body of one response.
     */
    public static class HttpRequestResult {
        private final HttpURLConnection mConnection;
        private final int mResultCode;
        private final InputStream mContentInputStream;

        HttpRequestResult(HttpURLConnection connection) throws IOException {
            mConnection = connection;
            // Calling getResponseCode here makes the connection and waits for the reply, so a
            // timeout or refused connection arrives as an IOException thrown into request().
            mResultCode = connection.getResponseCode();
            // Error statuses carry their body on the error stream.
            mContentInputStream = mResultCode < 400 ? connection.getInputStream() : connection.getErrorStream();
        }

        public int getResultCode() {
            return mResultCode;
        }

        /**
         * May be null for an error status without a body.
         */
        public InputStream getContentInputStream() {
            return mContentInputStream;
        }

        public void close() {
            try {
                if (mContentInputStream != null) {
                    mContentInputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The stream is closed before disconnect, and a failing close is only printed, so
            // disconnect still runs.
            mConnection.disconnect();
        }
    }

    /**
     * params go into the query string.
     */
    public static HttpRequestResult doGetRequest(String url, HashMap<String, Object> headers, HashMap<String, Object> params) {
        String query = encode(params);
        if (query.length() > 0) {
            url += (url.contains("?") ? "&" : "?") + query;
        }
        // A null body means GET sets no Content-Type and opens no output stream.
        return request(url, "GET", headers, null, null);
    }

    /**
     * params are sent as an application/x-www-form-urlencoded body.
     */
    public static HttpRequestResult doPostRequest(String url, HashMap<String, Object> headers, HashMap<String, Object> params) {
        return request(url, "POST", headers, "application/x-www-form-urlencoded; charset=utf-8", encode(params));
    }

    /**
     * content is sent as the body, as plain UTF-8 text.
     */
    public static HttpRequestResult doPostRequest(String url, HashMap<String, Object> headers, String content) {
        return request(url, "POST", headers, "text/plain; charset=utf-8", content == null ? "" : content);
    }

    public static HttpRequestResult doPostJsonRequest(String url, HashMap<String, Object> headers, JSONObject json) {
        // A null JSONObject is sent as an empty object rather than as no body.
        return request(url, "POST", headers, "application/json; charset=utf-8", json == null ? "{}" : json.toString());
    }

    private static HttpRequestResult request(String url, String method, HashMap<String, Object> headers,
                                             String contentType, String body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            if (headers != null) {
                for (Map.Entry<String, Object> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), String.valueOf(header.getValue()));
                }
            }
            if (body != null) {
                // The fixed length is the UTF-8 byte count, not the character count, so a two-byte
                // character such as é counts as 2.
                byte[] bytes = body.getBytes("UTF-8");
                connection.setDoOutput(true);
                // Set after the caller's headers, so it replaces any Content-Type passed in
                // headers.
                connection.setRequestProperty("Content-Type", contentType);
                connection.setFixedLengthStreamingMode(bytes.length);
                OutputStream out = connection.getOutputStream();
                out.write(bytes);
                out.close();
            }
            return new HttpRequestResult(connection);
        } catch (IOException e) {
            e.printStackTrace();
            if (connection != null) {
                connection.disconnect();
            }
            return null;
        }
    }

    private static String encode(HashMap<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        if (params == null) {
            return "";
        }
        try {
            // Pairs come out in HashMap iteration order, which is unspecified; a null value is
            // sent as the text null.
            for (Map.Entry<String, Object> param : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8; this only keeps the method free of a checked
            // exception.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
