// Stand-in for Tencent YSDK's wakeup answer (the app reads only the flag).
package com.tencent.ysdk.module.user;

public class WakeupRet {
    public int flag;
}
