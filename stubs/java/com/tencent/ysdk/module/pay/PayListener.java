// Stand-in for Tencent YSDK's billing listener: receives the answer to YSDKApi.buyGoods.
package com.tencent.ysdk.module.pay;

public interface PayListener {
    void OnPayNotify(PayRet ret);
}
