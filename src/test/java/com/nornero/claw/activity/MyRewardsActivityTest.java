package com.nornero.claw.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nornero.claw.AppTestBase;
import com.nornero.claw.R;
import com.nornero.claw.standin.ClawServer;

import org.junit.Test;

import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MyRewardsActivityTest extends AppTestBase {

    /** logIn() → the player's won toys (name, status pairs) → tab_myinfo → my_rewards_layout. */
    public static MyRewardsActivity openRewards(ClawServer server, Object... toysAndStatuses) {
        MyMainActivity main = logIn();
        for (int i = 0; i < toysAndStatuses.length; i += 2) {
            server.addReward(openId(), (String) toysAndStatuses[i], (Integer) toysAndStatuses[i + 1]);
        }
        main.findViewById(R.id.tab_myinfo).performClick();
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.my_rewards_layout).performClick();
        return start(MyRewardsActivity.class, nextStarted());
    }

    /** The only row of the shown tab, once the list has loaded; its text is "name state". */
    public static View onlyRow(MyRewardsActivity rewards, String text) {
        waitFor("the row " + text, () -> {
            RecyclerView list = rewards.findViewById(R.id.id_rewards_recycler_view);
            return list.getChildCount() == 1 && text.equals(rowText(list.getChildAt(0)));
        });
        return ((RecyclerView) rewards.findViewById(R.id.id_rewards_recycler_view)).getChildAt(0);
    }

    private static String rowText(View row) {
        return ((TextView) row.findViewById(R.id.toy_name)).getText() + " " + ((TextView) row.findViewById(R.id.state)).getText();
    }

    /** Opens the order page of the only row of the shown tab. */
    public static MyToysOrderStatusActivity openOrder(MyRewardsActivity rewards, String text) {
        onlyRow(rewards, text).performClick();
        return start(MyToysOrderStatusActivity.class, nextStarted());
    }

    private static String text(MyToysOrderStatusActivity order, int id) {
        return ((TextView) order.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsShowRewardsByStatusAndRowOpensItsOrderPage() {
        MyRewardsActivity rewards = openRewards(server, "小熊", 0, "兔子", 1, "小猪", 2);
        onlyRow(rewards, "小熊 待领取");
        rewards.findViewById(R.id.prepare_send_reward).performClick();
        onlyRow(rewards, "兔子 待发货");
        rewards.findViewById(R.id.reward_delivered).performClick();
        onlyRow(rewards, "小猪 已发货");
        rewards.findViewById(R.id.unsend_rewards).performClick();

        MyToysOrderStatusActivity order = openOrder(rewards, "小熊 待领取");
        assertEquals("小熊", text(order, R.id.toy_name));
        assertEquals("待领取", text(order, R.id.state));
    }

    @Test
    public void orderPagesShowReceiverAndShippedOnesTheCourier() {
        MyRewardsActivity rewards = openRewards(server, "兔子", 1, "小猪", 2);
        rewards.findViewById(R.id.prepare_send_reward).performClick();
        MyToysOrderStatusActivity waiting = openOrder(rewards, "兔子 待发货");
        assertEquals("张三 13800000000 北京市朝阳区 建国路1号", text(waiting, R.id.receiver_name) + " "
                + text(waiting, R.id.phone_number) + " " + text(waiting, R.id.district) + " " + text(waiting, R.id.address));
        assertEquals(View.GONE, waiting.findViewById(R.id.kuaidi_layout).getVisibility());

        rewards.findViewById(R.id.reward_delivered).performClick();
        MyToysOrderStatusActivity shipped = openOrder(rewards, "小猪 已发货");
        Map<String, Object> reward = server.rewards(openId()).get(1);
        assertEquals(View.VISIBLE, shipped.findViewById(R.id.kuaidi_layout).getVisibility());
        assertEquals("顺丰", text(shipped, R.id.kuaidi_company));
        assertEquals(reward.get("tracking_number"), text(shipped, R.id.kuaidi_number));
        assertEquals("张三", text(shipped, R.id.receiver_name));
    }
}
