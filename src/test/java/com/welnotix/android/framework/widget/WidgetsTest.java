/*
 * Builds the framework's SwitchLayout from an attribute set, and a PullRefreshLayout around a
 * plain View. It drives both with clicks and synthetic drags, then checks texts, listener calls
 * and the content's top offset. The pull threshold is 64 dp converted to pixels with the screen
 * density. A drag of one threshold springs back. A drag of three thresholds refreshes and holds
 * the content at the threshold until setRefreshing(false).
 */
package com.welnotix.android.framework.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.welnotix.android.framework.R;
import com.welnotix.android.framework.widget.refresh.PullRefreshLayout;
import com.welnotix.android.framework.widget.switcher.Switch;
import com.welnotix.android.framework.widget.switcher.SwitchLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.nornero.claw.AppTestBase.drag;
import static com.nornero.claw.AppTestBase.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** L9: the framework's switch row and pull-to-refresh layout. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    @Test
    public void switchRowTogglesAndPullDownRefreshes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The title and both summaries come from attributes; the summary shows the off text until
        // the switch is checked.
        SwitchLayout row = new SwitchLayout(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.switchTitle, "背景音乐")
                .addAttribute(R.attr.switchSummaryOn, "已开启")
                .addAttribute(R.attr.switchSummaryOff, "已关闭").build());
        List<Boolean> heard = new ArrayList<>();
        row.setOnCheckChangeListener((button, checked) -> heard.add(checked));
        assertEquals("背景音乐", text(row.findViewById(R.id.txt_switch_title)));
        assertEquals("已关闭", text(row.findViewById(R.id.txt_switch_summary)));

        // A click on the whole row toggles the inner Switch and swaps the summary, so two clicks
        // make the listener hear true and then false.
        row.performClick();
        assertTrue(((Switch) row.findViewById(R.id.switcher)).isChecked());
        assertEquals("已开启", text(row.findViewById(R.id.txt_switch_summary)));
        row.performClick();
        assertEquals("已关闭", text(row.findViewById(R.id.txt_switch_summary)));
        assertEquals("[true, false]", heard.toString());

        PullRefreshLayout layout = new PullRefreshLayout(activity);
        View content = new View(activity);
        layout.addView(content);
        // The layout is not attached to a window, so it is measured and laid out at 480x800 by
        // hand to give the drags and getTop() real bounds.
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 480, 800);
        List<String> refreshes = new ArrayList<>();
        layout.setOnRefreshListener(() -> refreshes.add("refresh"));
        // 64 dp in pixels: at density 1.0 this is 64, so the short drag ends 64 px below its start
        // at y 100 and the long drag ends 192 px below it.
        int distance = Math.round(64 * activity.getResources().getDisplayMetrics().density);

        // A short pull springs back without refreshing.
        drag(layout, 240, 100, 100 + distance / 2, 100 + distance);
        assertEquals(0, content.getTop());
        assertEquals(0, refreshes.size());

        drag(layout, 240, 100, 100 + 3 * distance / 2, 100 + 3 * distance);
        assertEquals("[refresh]", refreshes.toString());
        // While refreshing, the content stays offset by exactly the threshold distance, not by the
        // full length of the drag.
        assertEquals(distance, content.getTop());
        // The header drawable draws its icon above the content.
        layout.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));

        // Ending the refresh brings the content back to top 0.
        layout.setRefreshing(false);
        assertEquals(0, content.getTop());
    }
}
