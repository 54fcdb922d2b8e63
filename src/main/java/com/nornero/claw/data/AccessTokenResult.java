/*
 * Holds the access token and role id read from a server reply's access_token and role_id keys, on
 * top of whatever the shared result base class carries.
 */
package com.nornero.claw.data;

import com.google.gson.annotations.SerializedName;
import com.welnotix.android.sdk.lib.request.BaseResult;

public class AccessTokenResult extends BaseResult {

    private static final long serialVersionUID = -1L;

    //以下是返回数据
    @SerializedName("access_token")
    private String access_token;

    @SerializedName("role_id")
    private String role_id;

    public String getmToken() {
        return access_token;
    }

    public void setmToken(String mToken) {
        this.access_token = mToken;
    }

    public String getRoleID() {
        return role_id;
    }

    public void setRoleID(String roleID) {
        this.role_id = roleID;
    }
}
