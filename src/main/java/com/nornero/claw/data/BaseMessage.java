/*
 * Generic envelope pairing an action string with a payload of type T, mapped to and from the JSON
 * keys action and data.
 */
package com.nornero.claw.data;

import com.google.gson.annotations.SerializedName;

public class BaseMessage<T> {

    @SerializedName("action")
    protected String mAction;

    @SerializedName("data")
    protected T mData;

    public void setData(T data) {
        mData = data;
    }

    public T getData() {
        return mData;
    }

    public String getAction() {
        return mAction;
    }

    public void setAction(String action) {
        mAction = action;
    }
}
