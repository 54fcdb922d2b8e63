/*
 * Checks the banner screen end to end. A plaza banner tap supplies the intent, the title bar and
 * WebView are inspected, and back presses walk the WebView history before they close the screen.
 */
package com.nornero.claw.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.nornero.claw.AppTestBase;
import com.nornero.claw.R;
import com.nornero.claw.fragment.PlazaFragmentTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BannerActivityTest extends AppTestBase {

    @Test
    public void bannerPageShowsTitleLoadsUrlAndBackWalksHistory() {
        // Tapping banner 1 in the plaza should make the screen load the server's page/1 address.
        Intent intent = PlazaFragmentTest.tapBannerUntilStarted(logIn(), 1);
        BannerActivity page = start(BannerActivity.class, intent);

        assertEquals("全民抓娃娃", text(page.findViewById(R.id.action_bar_title)));
        assertEquals(R.drawable.text_drawable_red,
                shadowOf(page.findViewById(R.id.action_bar).getBackground()).getCreatedFromResId());
        WebView web = page.findViewById(R.id.id_web_view);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(server.apiBase() + "page/1", shadow.getLastLoadedUrl());

        // The WebView records the pages it shows; a link on the page stays in this WebView.
        shadow.pushEntryToHistory(shadow.getLastLoadedUrl());
        String next = server.apiBase() + "page/2";
        // A true result means the client loads the link in this WebView itself, which the shadow
        // then reports as the last loaded URL.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, next));
        assertEquals(next, shadow.getLastLoadedUrl());
        // The two pushed entries give the history two pages, so the first back can step back
        // instead of closing.
        shadow.pushEntryToHistory(next);

        // The first back returns to page/1 and keeps the screen open; the second finds no earlier
        // page and finishes the screen.
        back(page);
        assertEquals(server.apiBase() + "page/1", web.getUrl());
        assertFalse(page.isFinishing());
        back(page);
        assertTrue(page.isFinishing());
    }

    /**
     * Sends a full key press, down then up.
     */
    private static void back(BannerActivity page) {
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
