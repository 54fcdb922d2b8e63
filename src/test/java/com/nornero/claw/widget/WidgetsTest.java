/*
 * Tests two widgets on a bare Activity whose content is a recording FrameLayout holding a button
 * and a FocusableLargeImageView. The newbie guide added over the button must appear only after the
 * main looper runs and show its message. It must disappear when its dismiss text is tapped, and
 * report showed then removed to its listener, with no click. The image is then fed raw touch
 * events, and ParentRecorder keeps the last requestDisallowInterceptTouchEvent value, so the test
 * can see whether the image keeps a drag or hands it back.
 */
package com.nornero.claw.widget;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nornero.claw.widget.common.FocusableLargeImageView;
import com.nornero.claw.widget.guide.NewbieGuide;
import com.nornero.claw.widget.guide.NewbieGuideManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** L9: the newbie guide over a screen, and the large image handing sideways drags to its parent. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    @Test
    public void guideShowsOverAViewAndImageSharesDrags() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ParentRecorder parent = new ParentRecorder(activity);
        Button start = new Button(activity);
        FocusableLargeImageView image = new FocusableLargeImageView(activity);
        parent.addView(start, 200, 100);
        parent.addView(image, 480, 400);
        activity.setContentView(parent);

        List<String> events = new ArrayList<>();
        new NewbieGuideManager(activity).addView(start, NewbieGuide.CIRCLE)
                .addMsgAndKnowTv("点这里开始抓娃娃", "知道了", 40)
                .showWithListener(0, new NewbieGuide.OnGuideChangedListener() {
                    @Override
                    public void onShowed() {
                        events.add("showed");
                    }

                    @Override
                    public void onRemoved() {
                        events.add("removed");
                    }

                    @Override
                    public void onClickView() {
                        events.add("click");
                    }
                });
        View decor = activity.getWindow().getDecorView();
        // The guide is only built by the call above: its message is absent from the decor view
        // until the main looper is idled.
        assertNull(findText(decor, "点这里开始抓娃娃"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(findText(decor, "点这里开始抓娃娃"));
        // Tapping the dismiss text removes the guide. The event list must hold showed and removed
        // but no click, because the guided button itself was never tapped.
        findText(decor, "知道了").performClick();
        assertNull(findText(decor, "点这里开始抓娃娃"));
        assertEquals("[showed, removed]", events.toString());

        // The image keeps vertical drags; a leftward drag goes back to the parent.
        long t = SystemClock.uptimeMillis();
        // ACTION_DOWN at (300, 200) falls inside the 480×400 image, and the image must ask its
        // parent not to intercept.
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 200, 0));
        assertTrue(parent.disallowed);
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 300, 150, 0));
        assertTrue(parent.disallowed);
        // From (300, 150) to (150, 190) the move is 150 px left and 40 px down, mostly sideways,
        // so the parent may intercept again. The earlier move of 50 px straight up kept the block
        // in place.
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 150, 190, 0));
        assertFalse(parent.disallowed);
    }

    /**
     * Searches depth first and returns the first TextView whose text matches exactly, or null when
     * none matches. The assertNull calls rely on that null.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A container that remembers whether its child asked it not to intercept touches. */
    private static class ParentRecorder extends FrameLayout {
        boolean disallowed;

        ParentRecorder(Activity activity) {
            super(activity);
        }

        @Override
        public void requestDisallowInterceptTouchEvent(boolean disallow) {
            // The flag is recorded before the request is passed on, so the test always reads the
            // value from the latest call.
            disallowed = disallow;
            super.requestDisallowInterceptTouchEvent(disallow);
        }
    }
}
