/*
 * Holds the paging and update metadata from a result's extra field, filled by Gson through the
 * SerializedName keys. equals and hashCode use only all_page, curr_page and size, so two Extras
 * that differ only in is_update, version or all_count count as equal.
 */
package com.welnotix.android.sdk.lib.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * description：请求结果中的Extra字段。
 * 分页列表结果的辅助信息。
 */
public class Extra implements Serializable {

    /**
     * 是否强制更新
     */
    @SerializedName("is_update")
    private String mIsUpdateMandatory = "";
    /**
     * 总页数
     */
    @SerializedName("all_page")
    private int mAllPage;
    /**
     * 当前页
     */
    @SerializedName("curr_page")
    private int mCurrPage;
    /**
     * 每页条数
     */
    @SerializedName("size")
    private int mItemsPerPage;
    /**
     * 版本号
     */
    @SerializedName("version")
    private Object mVersion;
    /**
     * 当前总数量
     */
    @SerializedName("all_count")
    private int mCount;

    /**
     * 获取是否强制更新
     */
    public String getIsUpdateMandatory() {
        return mIsUpdateMandatory;
    }

    /**
     * 获取总页数
     */
    public int getAllPage() {
        return mAllPage;
    }

    /**
     * 获取当前页
     */
    public int getCurrPage() {
        return mCurrPage;
    }

    /**
     * 获取每页的条数
     */
    public int getItemsPerPage() {
        return mItemsPerPage;
    }

    /**
     * version is typed Object, so its runtime type follows the JSON; under Gson's default mapping
     * a number arrives as Double.
     */
    public Object getVersion() {
        return mVersion;
    }

    /**
     * 获取当前总数量
     */
    public int getCount() {
        return mCount;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Extra pageExtra = (Extra) o;

        return !(mAllPage != pageExtra.mAllPage
                || mCurrPage != pageExtra.mCurrPage
                || mItemsPerPage != pageExtra.mItemsPerPage);

    }

    @Override
    public int hashCode() {

        // Same three fields as equals: allPage 3, currPage 1 and size 20 give (3*31+1)*31+20 =
        // 2934.
        int result = (mAllPage);
        result = 31 * result + (mCurrPage);
        result = 31 * result + (mItemsPerPage);
        return result;
    }
}
