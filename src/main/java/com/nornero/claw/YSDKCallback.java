/*
 * Receives YSDK login, wakeup, relation, crash-report and payment callbacks and passes the
 * outcomes to the activity that built it, through the static OnYSDKResultListener. Login flag 0
 * calls letUserLogin. Each other listed flag calls letUserLogout with its own code and message,
 * and unknown flags call it with -1 and an empty message. Wakeup flag 3301 also forces a logout,
 * and most payment results are passed on whole through payRet. A callback must be constructed
 * before any notification arrives, since every forward goes through the static field.
 */
package com.nornero.claw;

import android.app.Activity;

import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.PersonInfo;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 默认YSDK回调
 */
public class YSDKCallback implements UserListener,BuglyListener, PayListener {
    /**
     * Static, so the activity from the most recently constructed callback receives the
     * notifications of every instance.
     */
    public static OnYSDKResultListener mainActivity;

    /**
     * 初始化调用
     * @param activity
     */
    public YSDKCallback(Activity activity){
        // Throws ClassCastException if the activity does not implement OnYSDKResultListener.
        mainActivity = (OnYSDKResultListener) activity;
    }

    /**
     * 登录回调
     * @param ret
     */
    @Override
    public void OnLoginNotify(UserLoginRet ret) {
        // Each failure flag keeps its own code when passed on, so the listener can tell the causes
        // apart; for example 2004 arrives as letUserLogout(2004, message).
        switch (ret.flag) {
            case 0:
                mainActivity.letUserLogin();
                break;

            case 1001:
                mainActivity.letUserLogout(1001, "用户取消授权，请重试");
                break;
            case 1002:
                mainActivity.letUserLogout(1002, "QQ登录失败，请重试");
                break;
            case 1003:
                mainActivity.letUserLogout(1003, "QQ登录异常，请重试");
                break;
            case 1004:
                mainActivity.letUserLogout(1004, "手机未安装手Q，请安装后重试");
                break;
            case 1005:
                mainActivity.letUserLogout(1005, "手机手Q版本太低，请升级后重试");
                break;

            case 2000:
                mainActivity.letUserLogout(2000, "手机没有安装微信，请安装后重试");
                break;
            case 2001:
                mainActivity.letUserLogout(2001, "手机微信版本太低，请升级后重试");
                break;
            case 2002:
                mainActivity.letUserLogout(2002, "手用户取消授权，请重试");
                break;
            case 2003:
                mainActivity.letUserLogout(2003, "用户拒绝了授权，请重试");
                break;
            case 2004:
                mainActivity.letUserLogout(2004, "微信登录失败，请重试");
                break;


            case 3100:
                mainActivity.letUserLogout(3100, "您尚未登录或者之前的登录已过期，请重试");
                break;
            case 3101:
                mainActivity.letUserLogout(3101, "您的账号没有进行实名认证，请实名认证后重试");
                break;

            default:
                // A flag not listed above, such as 1006, reaches the listener as -1 with an empty
                // message, so the original flag is lost.
                mainActivity.letUserLogout(-1,"");
                break;
        }
    }

    /**
     * 唤醒回调
     * @param ret
     */
    @Override
    public void OnWakeupNotify(WakeupRet ret) {
        // Only 3301 reaches the listener; 3302, 3303 and every other flag do nothing.
        switch (ret.flag) {
            case 3302:
                break;
            case 3303:
                break;
            case 3301:
                mainActivity.letUserLogout(3301, "重新登录..");
                break;
            default:
                break;
        }
    }

    /**
     * 关系链回调
     * @param ret
     */
    @Override
    public void OnRelationNotify(UserRelationRet ret) {
        // Builds a text summary of ret with the first returned person's profile fields, or a
        // fallback line when persons is null or empty; the text stays in this local variable.
        String resultStr = "";

        resultStr += "flag:" + ret.flag + "\n";
        resultStr += "msg:" + ret.msg + "\n";
        resultStr += "platform:" + ret.platform + "\n";

        if (ret.persons != null && ret.persons.size() > 0) {
            PersonInfo personInfo = ret.persons.firstElement();
            String personInfoStr = "";
            personInfoStr += "nick_name: " + personInfo.nickName + "\n";
            personInfoStr += "open_id: " + personInfo.openId + "\n";
            personInfoStr += "userId: " + personInfo.userId + "\n";
            personInfoStr += "gender: " + personInfo.gender + "\n";
            personInfoStr += "picture_small: " + personInfo.pictureSmall + "\n";
            personInfoStr += "picture_middle: " + personInfo.pictureMiddle + "\n";
            personInfoStr += "picture_large: " + personInfo.pictureLarge + "\n";
            personInfoStr += "provice: " + personInfo.province + "\n";
            personInfoStr += "city: " + personInfo.city + "\n";
            personInfoStr += "country: " + personInfo.country + "\n";
            resultStr += "UserInfoResponse json: \n" + personInfoStr;
        } else
            resultStr += "relationRet.persons is bad";
    }

    /**
     * crash回调
     */
    @Override
    public String OnCrashExtMessageNotify() {
        // A new SimpleDateFormat is made on each call, so calls share no formatter state; the time
        // is formatted in the device's default time zone.
        Date nowTime = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        return "new Upload extra crashing message for bugly on "
                + sdf.format(nowTime);
    }

    @Override
    public byte[] OnCrashExtDataNotify() {

        // Supplies no extra binary data.
        return null;
    }

    /**
     * 支付回调
     * @param ret
     */
    @Override
    public void OnPayNotify(PayRet ret) {
        // When ret.ret is 0, only payState 0 or 1 reaches payRet; any other state is dropped.
        if (ret.ret == 0) {
            switch (ret.payState) {
                case 0:
                    mainActivity.payRet(ret);
                    break;
                case 1:
                    mainActivity.payRet(ret);
                    break;
                default:
                    break;
            }
        }
        else {
            // With a nonzero ret.ret, every flag except 3100 reaches payRet, so 4001, 4002 and the
            // default case act the same.
            switch (ret.flag) {
                case 3100:
                    break;

                case 4001:
                    mainActivity.payRet(ret);
                    break;
                case 4002:
                    mainActivity.payRet(ret);
                    break;
                default:
                    mainActivity.payRet(ret);
                    break;
            }
        }

    }

    /**
     * Implemented by the hosting activity; letUserLogout receives the codes and messages chosen in
     * OnLoginNotify and OnWakeupNotify.
     */
    public interface OnYSDKResultListener{
        void letUserLogin();
        void letUserLogout(int flag,String msg);
        void payRet(PayRet ret);
    }


}
