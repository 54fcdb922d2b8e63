// Stand-in for Tencent YSDK's relation (friends) answer, as read by the app's callback.
package com.tencent.ysdk.module.user;

import com.tencent.ysdk.framework.common.ePlatform;

import java.util.Vector;

public class UserRelationRet {
    public int flag;
    public String msg;
    public ePlatform platform;
    public Vector<PersonInfo> persons;
}
