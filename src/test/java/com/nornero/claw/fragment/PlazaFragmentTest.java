/*
 * Tests the plaza tab: its machine list from the test server, reloading by pull-to-refresh and by
 * a timer, and the banner carousel. Rows are read off the RecyclerView's child views as the toy
 * name and the cost text joined by a space. Banner pages are picked out by their left edge inside
 * the ViewPager. With the server stopped, the three local banners must still show images and must
 * start nothing when tapped.
 */
package com.nornero.claw.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nornero.claw.AppTestBase;
import com.nornero.claw.R;
import com.nornero.claw.activity.BannerActivity;
import com.nornero.claw.activity.MyMainActivity;
import com.nornero.claw.activity.RechargeActivity;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class PlazaFragmentTest extends AppTestBase {

    @Test
    public void plazaListsMachinesAndReloadsOnPullAndTimer() {
        MyMainActivity main = logIn();
        waitFor("the two machines", () -> rows(main).size() == 2);
        // The first row's cost is built from the cost string resource with 30, while the second
        // row is compared as literal text.
        assertEquals("小熊 " + main.getString(R.string.cost, 30), rows(main).get(0));
        assertEquals("兔子 20币/次", rows(main).get(1));
        RecyclerView list = main.findViewById(R.id.id_recycler_view);
        waitFor("the first cover picture from the server",
                () -> ((ImageView) list.getChildAt(0).findViewById(R.id.id_category_pic)).getDrawable() != null);

        server.addMachine("m3", "小鸭", 10, false);
        // The drag on the swipe layout acts as the pull-down. m3 was added to the server just
        // before it, so a third row shows that the list was fetched again.
        drag(main.findViewById(R.id.id_swipe_layout), 50, 5, 60, 200, 400);
        waitFor("the machine added before the pull", () -> rows(main).size() == 3);
        assertEquals("小鸭 10币/次", rows(main).get(2));

        server.addMachine("m4", "小猫", 40, false);
        // No pull is made here, so only the 61 simulated seconds on the main looper can cause this
        // reload, and m4 must then appear as the fourth row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        waitFor("the machine added before the timer's tick", () -> rows(main).size() == 4);
        assertEquals("小猫 40币/次", rows(main).get(3));
    }

    @Test
    public void bannerTapOpensWebPageOrRecharge() {
        MyMainActivity main = logIn();
        // The banner at position 1 must open BannerActivity with the server's page URL, and
        // position 0 must open recharge.
        String page = server.apiBase() + "page/1";
        Intent web = tapBannerUntilStarted(main, 1);
        assertEquals(BannerActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("全民抓娃娃", web.getStringExtra("title"));
        assertEquals(page, web.getStringExtra("click_url"));

        Intent recharge = tapBannerUntilStarted(main, 0);
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
    }

    @Test
    public void localBannersStayAndDoNothingWhenTheServersDoNotArrive() {
        agreeAndLogIn(launch());
        Intent started = nextStarted();
        // The intent started after login is kept, the server is stopped, and only then is the main
        // screen started from that intent, so no server banners or machines can arrive.
        server.stop();
        MyMainActivity main = start(MyMainActivity.class, started);
        ViewPager pager = pager(main);
        assertEquals(3, pager.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            ImageView page = (ImageView) banner(pager, i);
            waitFor("banner image " + i, () -> page.getDrawable() != null);
            page.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // A null here means that none of the three taps started an activity.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    /** Taps the banner at position until the app starts an activity (the server's banners have arrived). */
    public static Intent tapBannerUntilStarted(Activity main, int position) {
        // The tap is repeated inside the condition because the local banners do nothing when
        // tapped; a tap starts an activity only once the server's banners have replaced them. peek
        // leaves the intent queued, so getNextStartedActivity below can still return it.
        waitFor("a banner tap to open a page", () -> {
            banner(pager(main), position).performClick();
            return shadowOf(app()).peekNextStartedActivity() != null;
        });
        return shadowOf(app()).getNextStartedActivity();
    }

    private static ViewPager pager(Activity main) {
        // The ViewPager is taken to be the first child of the banner container.
        return (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
    }

    /** The page of the carousel at position (the pager lays page i out at i widths). */
    private static View banner(ViewPager pager, int position) {
        // Jumping to the page without animation and then idling the looper lays the target page
        // out before its left edge is compared.
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // Page i sits at left = i × pager width, so if the pager is 480 wide, position 2 is
            // the child whose left is 960.
            if (child.getLeft() == position * pager.getWidth()) {
                return child;
            }
        }
        throw new AssertionError("no banner page at " + position + " of " + pager.getChildCount());
    }

    /** The plaza rows as "toy name cost". */
    public static List<String> rows(Activity main) {
        RecyclerView list = main.findViewById(R.id.id_recycler_view);
        List<String> rows = new ArrayList<>();
        // Only the children laid out right now are read, so rows scrolled out of the list are not
        // included.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(text(row.findViewById(R.id.room_name)) + " " + text(row.findViewById(R.id.id_coin)));
        }
        return rows;
    }
}
