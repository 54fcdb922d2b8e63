package com.nornero.claw.result;

import com.google.gson.annotations.SerializedName;
import com.welnotix.android.sdk.lib.request.BaseResult;

import java.util.List;

/**
 * List payload of type T, read from the JSON "data" field (or "list"). Subclasses fix T.
 */
public class DataListResult<T> extends BaseResult {
    private static final long serialVersionUID = -1L;

    @SerializedName(value = "data", alternate = {"list"})
    protected List<T> mList;

    public List<T> getList() {
        return mList;
    }
}
