/*
 * An empty subclass that takes all of its behavior from YSDKWXEntryActivity.
 */
package com.tencent.tmgp.lecqmzww.wxapi;

import com.tencent.ysdk.module.user.impl.wx.YSDKWXEntryActivity;

public class WXEntryActivity extends YSDKWXEntryActivity {

}
