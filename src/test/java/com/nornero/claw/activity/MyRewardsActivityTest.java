/*
 * Checks the My rewards screen. Won toys are seeded on the server for the logged-in player, and
 * each status shows in its own tab. A row opens an order page that shows the receiver and, for
 * shipped toys, the courier. The helpers are public and static so other tests can reuse them with
 * their own server.
 */
package com.nornero.claw.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nornero.claw.AppTestBase;
import com.nornero.claw.R;
import com.nornero.claw.standin.ClawServer;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;

public class MyRewardsActivityTest extends AppTestBase {

    /** logIn() → the player's won toys (name, status pairs) → tab_myinfo → my_rewards_layout. */
    public static MyRewardsActivity openRewards(ClawServer server, Object... toysAndStatuses) {
        // Login comes first because openId is read from preferences that sign-in sets, and rewards
        // are keyed by that id.
        MyMainActivity main = logIn();
        // Arguments come in pairs: ("小熊", 0, "兔子", 1) adds two toys, with statuses 0 and 1.
        for (int i = 0; i < toysAndStatuses.length; i += 2) {
            server.addReward(openId(), (String) toysAndStatuses[i], (Integer) toysAndStatuses[i + 1]);
        }
        return openFromMyInfo(main, R.id.my_rewards_layout, MyRewardsActivity.class);
    }

    /** The only row of the shown tab, once the list has loaded; its text is "name state". */
    public static View onlyRow(MyRewardsActivity rewards, String text) {
        // Count and text are checked together, since a tab switch may briefly show no row or the
        // previous tab's row.
        waitFor("the row " + text, () -> {
            RecyclerView list = rewards.findViewById(R.id.id_rewards_recycler_view);
            return list.getChildCount() == 1 && text.equals(rowText(list.getChildAt(0)));
        });
        // The list is looked up again because the lambda's variable is local to it.
        return ((RecyclerView) rewards.findViewById(R.id.id_rewards_recycler_view)).getChildAt(0);
    }

    private static String rowText(View row) {
        return text(row.findViewById(R.id.toy_name)) + " " + text(row.findViewById(R.id.state));
    }

    /** Opens the order page of the only row of the shown tab. */
    public static MyToysOrderStatusActivity openOrder(MyRewardsActivity rewards, String text) {
        onlyRow(rewards, text).performClick();
        return startNext(MyToysOrderStatusActivity.class);
    }

    @Test
    public void tabsShowRewardsByStatusAndRowOpensItsOrderPage() {
        // Statuses 0, 1 and 2 fall into the three tabs, one row each; unsend_rewards returns to
        // the first tab before its row is opened.
        MyRewardsActivity rewards = openRewards(server, "小熊", 0, "兔子", 1, "小猪", 2);
        onlyRow(rewards, "小熊 待领取");
        rewards.findViewById(R.id.prepare_send_reward).performClick();
        onlyRow(rewards, "兔子 待发货");
        rewards.findViewById(R.id.reward_delivered).performClick();
        onlyRow(rewards, "小猪 已发货");
        rewards.findViewById(R.id.unsend_rewards).performClick();

        MyToysOrderStatusActivity order = openOrder(rewards, "小熊 待领取");
        assertEquals("小熊", text(order.findViewById(R.id.toy_name)));
        assertEquals("待领取", text(order.findViewById(R.id.state)));
    }

    @Test
    public void orderPagesShowReceiverAndShippedOnesTheCourier() {
        MyRewardsActivity rewards = openRewards(server, "兔子", 1, "小猪", 2);
        rewards.findViewById(R.id.prepare_send_reward).performClick();
        MyToysOrderStatusActivity waiting = openOrder(rewards, "兔子 待发货");
        assertEquals("张三 13800000000 北京市朝阳区 建国路1号", text(waiting.findViewById(R.id.receiver_name)) + " "
                + text(waiting.findViewById(R.id.phone_number)) + " " + text(waiting.findViewById(R.id.district)) + " "
                + text(waiting.findViewById(R.id.address)));
        // A toy waiting for dispatch has no courier yet, so the courier block stays hidden.
        assertEquals(View.GONE, waiting.findViewById(R.id.kuaidi_layout).getVisibility());

        rewards.findViewById(R.id.reward_delivered).performClick();
        MyToysOrderStatusActivity shipped = openOrder(rewards, "小猪 已发货");
        // Index 1 is the second seeded toy, the shipped one; its tracking number comes from the
        // server, so it is read back rather than written here.
        Map<String, Object> reward = server.rewards(openId()).get(1);
        assertEquals(View.VISIBLE, shipped.findViewById(R.id.kuaidi_layout).getVisibility());
        assertEquals("顺丰", text(shipped.findViewById(R.id.kuaidi_company)));
        assertEquals(reward.get("tracking_number"), text(shipped.findViewById(R.id.kuaidi_number)));
        assertEquals("张三", text(shipped.findViewById(R.id.receiver_name)));
    }
}
