/*
 * Resolves the entry activity by its class name through the package manager, checks that it is
 * exported and extends YSDKWXEntryActivity, then builds it with the same intent. The final setup
 * call has no assertion: the test passes as long as creating, starting and resuming the activity
 * throws nothing.
 */
package com.tencent.tmgp.lecqmzww.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.nornero.claw.AppTestBase;
import com.tencent.ysdk.module.user.impl.wx.YSDKWXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

public class WXEntryActivityTest extends AppTestBase {

    @Test
    public void manifestOpensWeixinEntryOnYsdk() throws Exception {
        Intent intent = new Intent().setClassName(app(), "com.tencent.tmgp.lecqmzww.wxapi.WXEntryActivity");
        ActivityInfo info = app().getPackageManager().resolveActivity(intent, 0).activityInfo;
        assertTrue(info.exported);
        Class<?> cls = Class.forName(info.name);
        assertTrue(YSDKWXEntryActivity.class.isAssignableFrom(cls));

        Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup();
    }
}
