// Stand-in for the device: runs the app under Robolectric for the README start command.
package com.nornero.claw.standin;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nornero.claw.AppTestBase;

import org.junit.Test;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the device: the README start command runs the app here under Robolectric.
 * It starts the game-server stand-in on 127.0.0.1, points APIConfig at it, starts the launcher
 * activity that the manifest names and prints the texts that the screen shows.
 * Run: mvn -B test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false
 */
public class AppHost extends AppTestBase {

    @Test
    public void start() {
        System.out.println("server stand-in: " + server.apiBase());
        Activity activity = launch();
        System.out.println("application: " + app().getClass().getName());
        System.out.println("launcher: " + activity.getClass().getName());
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("screen:");
        print(activity.getWindow().getDecorView(), "  ");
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
