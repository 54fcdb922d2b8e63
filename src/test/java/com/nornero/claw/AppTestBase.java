package com.nornero.claw;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.nornero.claw.activity.LoginActivity;
import com.nornero.claw.activity.MyMainActivity;
import com.nornero.claw.standin.ClawServer;
import com.welnotix.android.cloudapi.config.APIConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

    /** The next activity that the app started, waiting for it. */
    protected static Intent nextStarted() {
        waitFor("an activity to start", () -> shadowOf(app()).peekNextStartedActivity() != null);
        return shadowOf(app()).getNextStartedActivity();
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().visible().get();
    }

    /** Starts the launcher screen, taps WeChat log-in and opens the main screen it starts. */
    protected static MyMainActivity logIn() {
        LoginActivity login = start(LoginActivity.class, null);
        login.findViewById(R.id.weixin_login).performClick();
        Intent main = nextStarted();
        assertEquals(MyMainActivity.class.getName(), main.getComponent().getClassName());
        return start(MyMainActivity.class, main);
    }

    /** The open id that the sign-in stand-in gave this installation. */
    protected static String openId() {
        return app().getSharedPreferences("ysdk_standin", Context.MODE_PRIVATE).getString("open_id", null);
    }
}
