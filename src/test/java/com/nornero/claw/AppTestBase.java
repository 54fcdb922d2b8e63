package com.nornero.claw;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.nornero.claw.activity.MyMainActivity;
import com.nornero.claw.standin.ClawServer;
import com.welnotix.android.cloudapi.config.APIConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the game-server stand-in on loopback for each test and drives the app as its user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ClawServer server;

    @Before
    public void startServer() throws Exception {
        server = new ClawServer();
        server.start(0, 0, 0);
        APIConfig.setConnectToTestServer(APIConfig.CUSTOM_WS);
        APIConfig.setCustomAPIHost(server.apiBase());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper, letting network threads work, until the condition holds (10 s at most). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Gives network threads 300 ms, then runs what they posted and a few frames. */
    protected static void pause() {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The next activity that the app started, waiting for it. */
    protected static Intent nextStarted() {
        waitFor("an activity to start", () -> shadowOf(app()).peekNextStartedActivity() != null);
        return shadowOf(app()).getNextStartedActivity();
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().visible().get();
    }

    /** Starts the one launcher screen that the manifest names, as Android starts it. */
    protected static Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        List<ResolveInfo> found = app().getPackageManager().queryIntentActivities(main, 0);
        assertEquals(1, found.size());
        try {
            return start(Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class), main);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the launcher screen, taps WeChat log-in and opens the main screen it starts. */
    protected static MyMainActivity logIn() {
        agreeAndLogIn(launch());
        return startNext(MyMainActivity.class);
    }

    /** Ticks the user agreement of the login screen and taps WeChat log-in. */
    protected static void agreeAndLogIn(Activity login) {
        login.findViewById(R.id.login_agreement_chk).performClick();
        login.findViewById(R.id.weixin_login).performClick();
    }

    /** Waits for the next activity that the app starts, checks that it is cls and starts it. */
    protected static <T extends Activity> T startNext(Class<T> cls) {
        Intent intent = nextStarted();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    /** Shows the My info tab of the main screen. */
    protected static void showMyInfo(MyMainActivity main) {
        main.findViewById(R.id.tab_myinfo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Shows the My info tab of the main screen, taps its row and opens the screen of class cls it starts. */
    protected static <T extends Activity> T openFromMyInfo(MyMainActivity main, int row, Class<T> cls) {
        showMyInfo(main);
        main.findViewById(row).performClick();
        return startNext(cls);
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Drags a finger at x through the heights ys (pressed at the first, lifted at the last). */
    public static void drag(View view, float x, float... ys) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, action, x, ys[i], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + ys.length * 50, MotionEvent.ACTION_UP, x, ys[ys.length - 1], 0));
    }

    /** The open id that the sign-in stand-in gave this installation. */
    protected static String openId() {
        return app().getSharedPreferences("ysdk_standin", Context.MODE_PRIVATE).getString("open_id", null);
    }
}
