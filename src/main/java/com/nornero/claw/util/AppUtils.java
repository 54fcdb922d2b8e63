/*
 * Small app helpers: one maps an integer result code to its message from the ResultCode enum, one
 * opens a payment activity found by class name at run time, and one reads a boolean preference
 * flag that defaults to true.
 */
package com.nornero.claw.util;

import android.content.Context;
import android.content.Intent;

import com.nornero.claw.data.ResultCode;
import com.welnotix.android.framework.storage.environment.Preferences;

public class AppUtils {

    /**
     * Returns null for the success and expired-token codes, and for any code that matches no
     * constant. Otherwise it returns the message of the first ResultCode, in declaration order,
     * whose code equals errorCode.
     */
    public static String checkErrorCode(int errorCode) {
        String msg = null;
        if (errorCode == ResultCode.SUCCESS.getCode() || errorCode == ResultCode.ACCESS_TOKEN_EXPIRED.getCode()) {
            return msg;
        }
        ResultCode codes[] = ResultCode.values();
        int len = codes.length;
        for (int i = 0; i < len; i++) {
            ResultCode currentCode = codes[i];
            if (currentCode.getCode() == errorCode) {
                msg = currentCode.getMsg();
                return msg;
            }

        }
        return msg;
    }

    public static void entryRechargeActivity(Context context) {
        try {
            // The activity class is looked up by name at run time. If it is not present, the
            // exception is only printed and no activity starts.
            Class chargeClass = Class.forName("com.welnotix.android.pay_platform.PayActivity");
            Intent intent = new Intent(context, chargeClass);
            context.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The key is extStr itself, and true is returned when nothing is stored under it.
     */
    public static boolean checkIfNeedShowMobileNewGuide(String extStr) {
        return Preferences.getBoolean(extStr, true);
    }

}
