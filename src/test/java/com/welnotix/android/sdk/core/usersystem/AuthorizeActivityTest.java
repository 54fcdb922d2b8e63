/*
 * Starts AuthorizeActivity for the QQ type and drives its WebView through Robolectric's
 * ShadowWebView. The first page loaded must be QQ's OAuth authorize URL, and password saving must
 * be off. The page's WebViewClient must keep the callback link inside the WebView but send an
 * outside link out as an ACTION_VIEW intent. Last, the test calls the JavaScript interface
 * registered as "UserSystem" the way the page would. It then checks that the screen finishes with
 * RESULT_OK and a UserResult built from the JSON.
 */
package com.welnotix.android.sdk.core.usersystem;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** L2: the web authorize screen hands the user record its page reports back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class AuthorizeActivityTest {

    @Test
    public void pageUserInfoComesBackAsResult() {
        // AUTHORIZE_TYPE_KEY set to TYPE_QQ selects the QQ authorize page that is checked below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthorizeActivity.class)
                .putExtra(AuthorizeActivity.AUTHORIZE_TYPE_KEY, Authorize.TYPE_QQ);
        Activity screen = Robolectric.buildActivity(AuthorizeActivity.class, intent).setup().get();
        ViewGroup content = screen.findViewById(android.R.id.content);
        // The cast expects the WebView to be the first child of android.R.id.content.
        WebView view = (WebView) content.getChildAt(0);
        ShadowWebView page = shadowOf(view);
        assertTrue(page.getLastLoadedUrl().startsWith("https://graph.qq.com/oauth2.0/authorize?"));
        assertFalse(view.getSettings().getSavePassword());

        // Links of the authorize site and its callback page stay in the page; others open in the browser.
        WebViewClient client = page.getWebViewClient();
        // The test follows links by calling shouldOverrideUrlLoading itself; the users.example
        // callback link is loaded into the same WebView.
        client.shouldOverrideUrlLoading(view, "https://users.example/thirdlogin/qq?code=7");
        assertEquals("https://users.example/thirdlogin/qq?code=7", page.getLastLoadedUrl());
        // For the news link the last loaded URL stays the callback one; instead, the activity
        // starts a VIEW intent that carries the link.
        client.shouldOverrideUrlLoading(view, "https://news.example/today");
        assertEquals("https://users.example/thirdlogin/qq?code=7", page.getLastLoadedUrl());
        Intent browser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://news.example/today", browser.getDataString());

        // The page calls its JavaScript interface "UserSystem" with the user record.
        ((Authorize) page.getJavascriptInterface("UserSystem")).setUserInfo("{\"code\":1,\"msg\":\"登录成功\"}");

        // No looper is idled after setUserInfo, so the screen is already finishing when the call
        // returns. The UserResult extra under AUTHORIZE_RESULT_KEY takes its code and message from
        // the JSON fields "code" and "msg".
        ShadowActivity shadow = shadowOf(screen);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        UserResult user = shadow.getResultIntent().getParcelableExtra(Authorize.AUTHORIZE_RESULT_KEY);
        assertEquals(1, user.getCode());
        assertEquals("登录成功", user.getMessage());
    }
}
