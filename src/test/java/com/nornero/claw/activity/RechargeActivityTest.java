package com.nornero.claw.activity;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.nornero.claw.AppTestBase;
import com.nornero.claw.R;
import com.nornero.claw.YSDKCallback;
import com.welnotix.android.framework.storage.cache.Cache;
import com.tencent.ysdk.module.pay.PayRet;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class RechargeActivityTest extends AppTestBase {

    @Test
    public void packagesShownAndTapOrdersAndBuysWhichTheStandInLeavesUnpaid() throws Exception {
        RechargeActivity recharge = openRecharge();
        assertEquals("100币", coins(recharge));
        assertEquals("60币 充￥6", row(recharge, 0));
        assertEquals("120币 ￥12 送+ 10币", row(recharge, 1));

        List<PayRet> answers = tapAndCatchPayAnswers(recharge, 0);
        PayRet ret = answers.get(0);
        assertEquals("pay-1", ret.extendInfo); // the server's order id, handed to buyGoods
        assertNotEquals(0, ret.ret);
        assertEquals("100币", coins(recharge));
        assertNull(Cache.get("pay_log"));
    }

    @Test
    public void paidAnswerReloadsBalanceAndLogsThePayment() {
        RechargeActivity recharge = openRecharge();
        server.setUserGold(openId(), 160); // the billing side credited the 60 coins
        PayRet paid = new PayRet();
        paid.ret = 0;
        paid.payState = 0;
        paid.realSaveNum = 60;
        paid.extendInfo = "pay-7";
        new YSDKCallback(recharge).OnPayNotify(paid);
        waitFor("the reloaded balance", () -> coins(recharge).equals("160币"));
        assertTrue(String.valueOf(Cache.get("pay_log")).contains("pay-7"));
    }

    /** The app's start, then My info's coins row, then the Recharge screen it opens, with its packages. */
    private static RechargeActivity openRecharge() {
        RechargeActivity recharge = openFromMyInfo(logIn(), R.id.my_coins_layout, RechargeActivity.class);
        waitFor("the six packages and the balance",
                () -> grid(recharge).getCount() == 6 && grid(recharge).getChildCount() > 1 && !coins(recharge).isEmpty());
        return recharge;
    }

    /**
     * Taps a package and runs the main looper task by task; whenever the screen hands itself to a
     * new YSDKCallback (as it does for buyGoods), a recorder is put in between that passes the
     * billing answer on to the screen.
     */
    private static List<PayRet> tapAndCatchPayAnswers(RechargeActivity recharge, int position) throws Exception {
        List<PayRet> answers = new ArrayList<>();
        YSDKCallback.OnYSDKResultListener recorder = new YSDKCallback.OnYSDKResultListener() {
            public void letUserLogin() {
            }

            public void letUserLogout(int flag, String msg) {
            }

            public void payRet(PayRet ret) {
                answers.add(ret);
                recharge.payRet(ret);
            }
        };
        YSDKCallback.mainActivity = recorder;
        grid(recharge).getChildAt(position).performClick();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10000;
        while (answers.isEmpty()) {
            if (looper.isIdle()) {
                if (System.currentTimeMillis() > end) {
                    fail("no billing answer");
                }
                Thread.sleep(20);
            } else {
                looper.runOneTask();
                if (YSDKCallback.mainActivity == recharge) {
                    YSDKCallback.mainActivity = recorder;
                }
            }
        }
        return answers;
    }

    private static GridView grid(RechargeActivity recharge) {
        return recharge.findViewById(R.id.recharge_list);
    }

    private static String coins(RechargeActivity recharge) {
        return text(recharge.findViewById(R.id.coins));
    }

    /** A package as the user reads it: coins, the price row when it shows, then the gift line. */
    private static String row(RechargeActivity recharge, int position) {
        View row = grid(recharge).getChildAt(position);
        boolean price = row.findViewById(R.id.update_item_num_layout).getVisibility() == View.VISIBLE;
        return text(row.findViewById(R.id.update_item_title)) + " "
                + (price ? text(row.findViewById(R.id.update_item_num)) + " " : "")
                + text(row.findViewById(R.id.gift_reward_pre)) + text(row.findViewById(R.id.gift_reward));
    }
}
