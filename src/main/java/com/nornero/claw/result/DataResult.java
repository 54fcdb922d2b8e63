/*
 * Generic result carrying one payload of type D on top of BaseResult, filled by Gson from the
 * "data" field.
 */
package com.nornero.claw.result;

import com.google.gson.annotations.SerializedName;
import com.welnotix.android.sdk.lib.request.BaseResult;

public class DataResult<D> extends BaseResult {
    private static final long serialVersionUID = -2302942031651967454L;

    @SerializedName("data")
    protected D mData;

    public void setData(D data) {
        this.mData = data;
    }

    public D getData() {
        return mData;
    }
}
