/*
 * Holds a banner list that Gson parses from the "list" field. Each Banner turns its picture and
 * click paths into absolute http URLs when they are read.
 */
package com.nornero.claw.result;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.welnotix.android.sdk.lib.request.BaseResult;

import java.io.Serializable;
import java.util.List;

/**
 * Banner列表
 */
public class BannerListResult extends BaseResult {

    @SerializedName("list")
    private List<Banner> mList;

    private static final long serialVersionUID = -1L;

    public List<Banner> getmList() {
        return mList;
    }

    public void setmList(List<Banner> mList) {
        this.mList = mList;
    }

    public static class Banner implements Serializable {
        @SerializedName("banner_id")
        private long id;
        @SerializedName("banner_pic")
        private String pic;
        @SerializedName("click_url")
        private String url = "app://recharge";

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getPic() {
            // A relative path such as "/img/a.png" gets the fixed host put in front and stored
            // back in the field, so later reads skip the prefixing; null stays null.
            if (pic != null && !pic.startsWith("http")) {
                pic = "http://api.example:7001" + pic;
            }
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getUrl() {
            // The in-app recharge link is returned as is, before the http check below could put
            // the host in front of it.
            if (TextUtils.equals(url, "app://recharge")) return url;
            if (url != null && !url.startsWith("http"))
                url = "http://api.example:7001" + url;
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
