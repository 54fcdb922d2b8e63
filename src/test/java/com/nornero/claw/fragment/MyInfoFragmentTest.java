/*
 * Checks that the My info tab shows the logged-in player's cached nickname, points and coins, that
 * it loads the avatar, and that each of three rows starts its own activity. Each click is followed
 * by nextStarted(), so the started intents are checked in click order: recharge, edit info, then
 * rewards.
 */
package com.nornero.claw.fragment;

import android.widget.ImageView;

import com.nornero.claw.AppTestBase;
import com.nornero.claw.R;
import com.nornero.claw.activity.EditUserInfoActivity;
import com.nornero.claw.activity.MyMainActivity;
import com.nornero.claw.activity.MyRewardsActivity;
import com.nornero.claw.activity.RechargeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MyInfoFragmentTest extends AppTestBase {

    @Test
    public void showsCachedUserAndRowsOpenTheirScreens() {
        MyMainActivity main = logIn();
        showMyInfo(main);

        assertEquals("玩家1", text(main.findViewById(R.id.id_nickname)));
        assertEquals("0", text(main.findViewById(R.id.my_points)));
        assertEquals("100", text(main.findViewById(R.id.coins)));
        ImageView head = main.findViewById(R.id.head_pic);
        // The avatar arrives later than the text fields, so the check waits for the ImageView to
        // get a drawable instead of asserting at once.
        waitFor("the avatar", () -> head.getDrawable() != null);

        main.findViewById(R.id.my_coins_layout).performClick();
        assertEquals(RechargeActivity.class.getName(), nextStarted().getComponent().getClassName());
        main.findViewById(R.id.edit_info).performClick();
        assertEquals(EditUserInfoActivity.class.getName(), nextStarted().getComponent().getClassName());
        main.findViewById(R.id.my_rewards_layout).performClick();
        assertEquals(MyRewardsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
