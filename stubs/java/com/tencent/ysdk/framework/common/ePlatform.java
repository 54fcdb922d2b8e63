// Stand-in for Tencent YSDK's sign-in platform type (no YSDK here): only the WeChat platform the app logs in with.
package com.tencent.ysdk.framework.common;

public enum ePlatform {
    WX
}
