/*
 * Base of the API replies that Gson fills from JSON: the key code goes to mCode and msg to
 * mMessage, and Serializable lets a result be written with Java serialization.
 */
package com.welnotix.android.sdk.lib.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * description：API返回结果的基类，code为1表示成功。
 */
public class BaseResult implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 结果码
     */
    @SerializedName("code")
    private int mCode;
    /**
     * 结果描述
     */
    @SerializedName("msg")
    private String mMessage;

    public int getCode() {
        return mCode;
    }

    public void setCode(int code) {
        mCode = code;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

}
