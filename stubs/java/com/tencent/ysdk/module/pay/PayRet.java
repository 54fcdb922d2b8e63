// Stand-in for Tencent YSDK's billing result: the fields the app reads (ret 0 with payState 0 means paid).
package com.tencent.ysdk.module.pay;

public class PayRet {
    public int ret;
    public int flag;
    public int payState;
    public int realSaveNum;
    public int payChannel;
    public int provideState;
    public String extendInfo;
}
