/*
 * Covers the login screen as the manifest launches it. A log-in tap before the agreement is ticked
 * only shows a toast. A ticked log-in caches a token and the user, then opens the main screen. A
 * refused login or a sign-in failure flag keeps the user on the login screen.
 */
package com.nornero.claw.activity;

import android.app.Activity;
import android.content.Intent;

import com.nornero.claw.AppTestBase;
import com.nornero.claw.R;
import com.nornero.claw.YSDKCallback;
import com.nornero.claw.ZegoApplication;
import com.nornero.claw.data.AccessTokenResult;
import com.nornero.claw.data.UserWawaResult;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.welnotix.android.framework.storage.cache.Cache;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTestBase {

    @Test
    public void weixinLoginCachesUserAndOpensMain() {
        // Checks that the manifest's application class is the one in use.
        assertTrue(app() instanceof ZegoApplication);
        Activity login = launch();
        assertTrue(login instanceof LoginActivity);
        login.findViewById(R.id.weixin_login).performClick(); // the agreement is not ticked yet
        assertEquals("请先阅读并同意用户协议", ShadowToast.getTextOfLatestToast());
        // pause lets network work finish, so the null check below means no screen was started, not
        // merely none yet.
        pause();
        assertNull(shadowOf(app()).getNextStartedActivity());
        agreeAndLogIn(login);

        Intent main = nextStarted();
        assertEquals(MyMainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(login.isFinishing());
        // The token and user are cached under these keys; the name 玩家1 and 100 coins are what the
        // test server gives a new player.
        AccessTokenResult token = (AccessTokenResult) Cache.get("user_wawa_access_token");
        assertNotNull(token.getmToken());
        UserWawaResult user = (UserWawaResult) Cache.get("user_wawa_info");
        assertEquals("玩家1", user.getmNickName());
        assertEquals(100, user.getGold());
    }

    @Test
    public void failedLoginShowsItsMessageAndStays() {
        // The server refuses this login, so nothing should be cached or started.
        server.setRefuseLogin(true);
        Activity login = launch();
        agreeAndLogIn(login);
        waitFor("the refusal toast", () -> "登陆失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertNull(Cache.get("user_wawa_access_token"));

        // A sign-in failure flag from YSDK is shown with its own message.
        UserLoginRet cancelled = new UserLoginRet();
        // The callback is called directly with flag 2002, and the screen must show the toast that
        // matches that flag without starting a screen.
        cancelled.flag = 2002;
        new YSDKCallback(login).OnLoginNotify(cancelled);
        assertEquals("手用户取消授权，请重试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
