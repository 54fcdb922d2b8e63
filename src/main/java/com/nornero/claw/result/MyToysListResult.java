/*
 * Gson model of the caught-toy list. Each entry has a category, count, state, time and picture.
 * Setters let code build or edit entries as well as parse them.
 */
package com.nornero.claw.result;

import com.google.gson.annotations.SerializedName;
import com.welnotix.android.sdk.lib.request.BaseResult;

import java.io.Serializable;
import java.util.List;

/**
 * 抓到的娃娃列表
 */
public class MyToysListResult extends BaseResult {

    private static final long serialVersionUID = -1L;

    @SerializedName("list")
    private List<Toy> mList;

    public List<Toy> getmList() {
        return mList;
    }

    /**
     * Stores the reference without copying it, so later changes to the caller's list show up here.
     */
    public void setmList(List<Toy> mList) {
        this.mList = mList;
    }

    public static class Toy implements Serializable {
        @SerializedName("category_id")
        private String categoryID;
        @SerializedName("category_name")
        private String categoryName;
        @SerializedName("count")
        private int count;
        /**
         * Kept as the server's raw string; no values are interpreted here.
         */
        @SerializedName("state")
        private String state;
        /**
         * Raw string, not parsed into a date.
         */
        @SerializedName("time")
        private String time;
        @SerializedName("pic")
        private String pic;

        public void setCategoryID(String categoryID) {
            this.categoryID = categoryID;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
