/*
 * Tests the claim form for a reward that is still waiting to be claimed. The receiver's name,
 * phone, district and address are typed in, and then the claim button is pressed. openRewards,
 * openOrder and onlyRow come from MyRewardsActivityTest, so these tests seed the reward on the
 * test server and read the reward rows the same way it does. A valid claim must finish the form,
 * switch the rewards list to the prepare-send tab, and store status 1 with the address on the
 * server. A short phone number must send nothing.
 */
package com.nornero.claw.fragment;

import android.app.FragmentManager;
import android.widget.RadioButton;
import android.widget.TextView;

import com.nornero.claw.AppTestBase;
import com.nornero.claw.R;
import com.nornero.claw.activity.MyRewardsActivity;
import com.nornero.claw.activity.MyToysOrderStatusActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.nornero.claw.activity.MyRewardsActivityTest.onlyRow;
import static com.nornero.claw.activity.MyRewardsActivityTest.openOrder;
import static com.nornero.claw.activity.MyRewardsActivityTest.openRewards;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class NeedToGetToysFragmentTest extends AppTestBase {

    /**
     * fill sets the four fields directly as text and then presses the claim button, so the form's
     * own checks run on exactly these values.
     */
    private static void fill(MyToysOrderStatusActivity order, String name, String phone, String district, String address) {
        ((TextView) order.findViewById(R.id.receiver_name)).setText(name);
        ((TextView) order.findViewById(R.id.phone_number)).setText(phone);
        ((TextView) order.findViewById(R.id.district)).setText(district);
        ((TextView) order.findViewById(R.id.address)).setText(address);
        order.findViewById(R.id.get_toy_btn).performClick();
    }

    @Test
    public void claimSendsAddressAndRewardsJumpToPreparePost() {
        MyRewardsActivity rewards = openRewards(server, "小熊", 0);
        MyToysOrderStatusActivity order = openOrder(rewards, "小熊 待领取");
        fill(order, "李四", "13912345678", "上海市", "南京路100号");

        waitFor("the claim toast", () -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(order.isFinishing());
        assertTrue(((RadioButton) rewards.findViewById(R.id.prepare_send_reward)).isChecked());
        onlyRow(rewards, "小熊 待发货");
        // The stored reward's status moves from 0 to 1. The four address fields are joined with
        // spaces so that one assertion compares them all.
        Map<String, Object> reward = server.rewards(openId()).get(0);
        assertEquals(1, reward.get("status"));
        assertEquals("李四 13912345678 上海市 南京路100号",
                reward.get("name") + " " + reward.get("phone") + " " + reward.get("area") + " " + reward.get("address"));
    }

    @Test
    public void claimAnsweredAfterTheFormWasLeftStillMovesTheToy() {
        MyRewardsActivity rewards = openRewards(server, "小熊", 0);
        MyToysOrderStatusActivity order = openOrder(rewards, "小熊 待领取");
        fill(order, "李四", "13912345678", "上海市", "南京路100号");
        FragmentManager fragments = order.getFragmentManager(); // the form leaves before the answer
        // commitNow removes the form fragment synchronously, so it is gone before the claim answer
        // is handled. The answer must still switch the rewards list to the prepare-send tab.
        fragments.beginTransaction().remove(fragments.findFragmentById(R.id.toys_order_status)).commitNow();

        waitFor("the claim toast", () -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(((RadioButton) rewards.findViewById(R.id.prepare_send_reward)).isChecked());
    }

    @Test
    public void tooShortPhoneSendsNothing() {
        MyRewardsActivity rewards = openRewards(server, "小熊", 0);
        MyToysOrderStatusActivity order = openOrder(rewards, "小熊 待领取");
        // A seven-digit phone is refused on the form itself: the reward on the server keeps status
        // 0 and the form stays open.
        fill(order, "李四", "1391234", "上海市", "南京路100号");

        assertEquals("联系方式没有完善", ShadowToast.getTextOfLatestToast());
        pause();
        assertFalse(order.isFinishing());
        assertEquals(0, server.rewards(openId()).get(0).get("status"));
    }
}
