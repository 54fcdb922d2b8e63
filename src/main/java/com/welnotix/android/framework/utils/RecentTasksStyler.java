/*
 * Sets how the calling activity appears in the recent-tasks list: the application label as title,
 * a fixed colour and the app icon. It does this only on Lollipop or later.
 */
package com.welnotix.android.framework.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;

import com.welnotix.android.framework.R;

/**
 * 最近任务列表样式.
 */
public class RecentTasksStyler {

    private static Bitmap sIcon = null;

    private RecentTasksStyler() {
    }

    /**
     * 修改任务列表视图的标题、颜色、图标
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void styleRecentTasksEntry(Activity activity) {
        // Below Lollipop the method does nothing, since TaskDescription is not available there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Resources resources = activity.getResources();
            String title = resources.getString(activity.getApplicationInfo().labelRes);
            int color = Color.parseColor("#ffe128");

            // The icon is decoded once and kept in a static field, so later activities reuse the
            // same bitmap.
            if (sIcon == null) {
                sIcon = BitmapFactory.decodeResource(
                        resources,
                        R.drawable.app_icon);
            }

            ActivityManager.TaskDescription taskDescription =
                    new ActivityManager.TaskDescription(title, sIcon, color);
            activity.setTaskDescription(taskDescription);
        }

    }
}
