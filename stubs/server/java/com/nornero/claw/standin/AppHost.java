// Stand-in for the device: runs the app under Robolectric for the README start command.
package com.nornero.claw.standin;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welnotix.android.cloudapi.config.APIConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the device: the README start command runs the app here under Robolectric.
 * It starts the game-server stand-in on 127.0.0.1, points APIConfig at it, starts the launcher
 * activity that the manifest names and prints the texts that the screen shows.
 * Run: mvn -B test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() throws Exception {
        ClawServer server = new ClawServer();
        server.start(0, 0, 0);
        try {
            APIConfig.setConnectToTestServer(APIConfig.CUSTOM_WS);
            APIConfig.setCustomAPIHost(server.apiBase());
            System.out.println("server stand-in: " + server.apiBase());

            String pkg = RuntimeEnvironment.getApplication().getPackageName();
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
            List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
            String name = launchers.get(0).activityInfo.name;
            System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
            System.out.println("launcher: " + name);

            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
            Activity activity = Robolectric.buildActivity(cls, main).setup().get();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            System.out.println("screen:");
            print(activity.getWindow().getDecorView(), "  ");
        } finally {
            server.stop();
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId()) + ": ";
            System.out.println(indent + id + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
