/*
 * Result type whose JSON "data" field is parsed by Gson into mData as type D, alongside the code
 * and message kept by BaseResult.
 */
package com.welnotix.android.sdk.lib.request;

import com.google.gson.annotations.SerializedName;

/**
 * description：API返回数据中data属性对应的值
 * <p/>
 * 这种结果结构的返回值请使用当前类作为返回值的解析类型
 */
public class DataResult<D> extends BaseResult {

    @SerializedName("data")
    private D mData;

    public D getData() {
        return mData;
    }

    public void setData(D data) {
        mData = data;
    }

}
