/*
 * User-info result that also holds an access token, never hands out a null UserInfo and can be
 * copied through Object.clone.
 */
package com.nornero.claw.result;

import com.nornero.claw.data.UserInfo;

/**
 * 返回带用户信息的数据
 */
public class UserInfoResult extends DataResult<UserInfo> implements Cloneable {
    private static final long serialVersionUID = -170280069191314999L;


    private String mAccessToken;

    @Override
    public UserInfo getData() {
        // Creates an empty UserInfo on first access and keeps it, so callers may chain calls on
        // getData() without a null check.
        if (mData == null) {
            mData = new UserInfo();
        }

        return mData;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public void setAccessToken(String accessToken) {
        mAccessToken = accessToken;
    }

    @Override
    public UserInfoResult clone() {
        UserInfoResult result = null;
        try {
            result = (UserInfoResult) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return result;
    }

}
