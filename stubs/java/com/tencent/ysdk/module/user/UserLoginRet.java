// Stand-in for Tencent YSDK's login record (flag 0 = signed in; ret 0 = record present).
package com.tencent.ysdk.module.user;

import com.tencent.ysdk.framework.common.ePlatform;

public class UserLoginRet {
    public int flag;
    public int ret;
    public ePlatform platform;
    public String open_id;
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
