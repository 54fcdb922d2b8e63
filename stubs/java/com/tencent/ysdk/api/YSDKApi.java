// Stand-in for Tencent YSDK (WeChat sign-in and Midas billing), which cannot be had here.
// Sign-in: login() always succeeds with a record made here (open id kept per installation in the
// SharedPreferences "ysdk_standin", a fresh access token per login). Billing: buyGoods() always
// answers unpaid; nothing here can make a purchase paid. Lifecycle calls do nothing.
package com.tencent.ysdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayItem;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.util.UUID;

public class YSDKApi {
    /** Login record asked for while nobody is signed in. */
    private static final int FLAG_NOT_LOGGED_IN = 3100;
    /** Billing answer: the purchase failed (the stand-in has no billing service). */
    private static final int FLAG_PAY_FAILED = 4002;

    private static Context sContext;
    private static UserListener sUserListener;
    private static String sOpenId;
    private static String sAccessToken;
    private static ePlatform sPlatform;

    public static void onCreate(Activity activity) {
        sContext = activity.getApplicationContext();
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onRestart(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public static void handleIntent(Intent intent) {
    }

    public static void setUserListener(UserListener listener) {
        sUserListener = listener;
    }

    /** Crash reports are not gathered here, so the listener is never called. */
    public static void setBuglyListener(BuglyListener listener) {
    }

    /** Signs in on the given platform and answers through the user listener on the main looper. */
    public static void login(final ePlatform platform) {
        final UserLoginRet ret = new UserLoginRet();
        SharedPreferences prefs = sContext.getSharedPreferences("ysdk_standin", Context.MODE_PRIVATE);
        String openId = prefs.getString("open_id", null);
        if (openId == null) {
            openId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("open_id", openId).apply();
        }
        sOpenId = openId;
        sAccessToken = UUID.randomUUID().toString().replace("-", "");
        sPlatform = platform;
        getLoginRecord(ret);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (sUserListener != null) {
                    sUserListener.OnLoginNotify(ret);
                }
            }
        });
    }

    /** Fills ret with the current sign-in: ret 0 when signed in, else non-zero. */
    public static void getLoginRecord(UserLoginRet ret) {
        if (sOpenId == null) {
            ret.ret = 1;
            ret.flag = FLAG_NOT_LOGGED_IN;
            ret.open_id = null;
            ret.setAccessToken(null);
            return;
        }
        ret.ret = 0;
        ret.flag = 0;
        ret.platform = sPlatform;
        ret.open_id = sOpenId;
        ret.setAccessToken(sAccessToken);
    }

    public static void logout() {
        sOpenId = null;
        sAccessToken = null;
        sPlatform = null;
    }

    /** Always answers unpaid through listener, on the main looper. */
    public static void buyGoods(String zoneId, PayItem item, String appKey, byte[] appResData,
                                String ysdkExt, String midasExt, final PayListener listener) {
        final PayRet ret = new PayRet();
        ret.ret = 1;
        ret.flag = FLAG_PAY_FAILED;
        ret.payState = -1;
        ret.extendInfo = ysdkExt;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.OnPayNotify(ret);
                }
            }
        });
    }
}
