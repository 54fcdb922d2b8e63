/*
 * Server reply with a user's points, gold, role id, nickname and head image path; getHeadUrl turns
 * that path into a full URL.
 */
package com.nornero.claw.data;

import com.google.gson.annotations.SerializedName;
import com.welnotix.android.sdk.lib.request.BaseResult;

public class UserWawaResult extends BaseResult {

    private static final long serialVersionUID = -497406190186333853L;

    //以下是返回数据
    @SerializedName("points")
    private long points;

    @SerializedName("gold")
    private long gold;

    @SerializedName("role_id")
    private String role_id;

    @SerializedName("nickname")
    private String mNickName;

    @SerializedName("head_image_url")
    private String headUrl;

    public long getGold() {
        return gold;
    }

    public void setGold(long gold) {
        this.gold = gold;
    }

    public long getPoints() {
        return points;
    }

    public void setPoints(long points) {
        this.points = points;
    }

    public String getRoleId() {
        return role_id;
    }

    public void setRoleId(String roleId) {
        this.role_id = roleId;
    }

    public String getmNickName() {
        return mNickName;
    }

    public void setmNickName(String mNickName) {
        this.mNickName = mNickName;
    }

    public String getHeadUrl() {
        if (headUrl != null && !headUrl.startsWith("http://") && !headUrl.startsWith("https://")) {
            headUrl = "http://claw-api.example:7001" + headUrl;
        }
        // Appends ? and the current time in milliseconds to the returned value only, so each call
        // yields a different URL, e.g. base/a.png?<millis>; a null headUrl stays null.
        return headUrl == null ? null : headUrl + "?" + String.valueOf(System.currentTimeMillis());
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }
}
