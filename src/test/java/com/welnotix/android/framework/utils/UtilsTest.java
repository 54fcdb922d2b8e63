/*
 * Robolectric tests for three framework helpers: AppUtils.checkErrorCode turning server result
 * codes into a dialog, a toast or a delayed finish of the open screen; GifImageUtils downloading a
 * GIF from a loopback HttpServer, with ChatUtils caching drawables and bitmaps by path; and
 * TypefaceUtils loading the icon font. The error-code test needs a live BaseActivity for the
 * dialog case. Once that screen is finishing, the last call falls back to a toast. The GIF test
 * depends on the singletons keeping their state from one step to the next, and it releases the
 * downloader and stops the server in finally.
 */
package com.welnotix.android.framework.utils;

import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.welnotix.android.cloudapi.ResultCode;
import com.welnotix.android.framework.R;
import com.welnotix.android.framework.base.BaseActivity;
import com.welnotix.android.framework.widget.dialog.StandardPromptDialog;
import com.welnotix.android.sdk.core.download.TaskInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import pl.droidsonroids.gif.GifDrawable;

import static com.nornero.claw.AppTestBase.text;
import static com.nornero.claw.AppTestBase.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** L6 error-code prompts, L8 GIF download and caches, L9 icon font. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /** A 1x1 GIF89a: header, screen, 2-colour table, graphic control, one image, trailer. */
    private static final byte[] GIF = {
            'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0,
            0, 0, 0, (byte) 0xff, (byte) 0xff, (byte) 0xff,
            0x21, (byte) 0xf9, 4, 1, 0, 0, 0, 0,
            0x2c, 0, 0, 0, 0, 1, 0, 1, 0, 0,
            2, 2, 0x44, 1, 0,
            0x3b};

    @Test
    public void errorCodesPromptTheUser() {
        Application app = RuntimeEnvironment.getApplication();
        // setup() takes the activity through create, start and resume so it is the current screen
        // for the dialog case; the finally block takes it back down through pause, stop and
        // destroy.
        ActivityController<BaseActivity> screen = Robolectric.buildActivity(BaseActivity.class).setup();
        try {
            // A frozen account is told in a dialog over the current framework screen.
            assertTrue(AppUtils.checkErrorCode(ResultCode.FREEZE_USER.getCode(), 0));
            // getLatestDialog returns the last dialog Robolectric recorded as shown, which is the
            // one checkErrorCode has just opened.
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof StandardPromptDialog && dialog.isShowing());
            // The two prompt lines are compared with string resources, but the button text is
            // compared with a literal, so changing that label means changing this assertion too.
            assertEquals(app.getString(R.string.exit_user_ever), text(dialog.findViewById(R.id.id_buying_prompt)));
            assertEquals(app.getString(R.string.exit_user_contact), text(dialog.findViewById(R.id.id_deputy_prompt)));
            assertEquals("知道了", text(dialog.findViewById(R.id.id_sure_btn)));

            // The one-argument overload reports an expired token as a toast with the
            // code_error_token_invalid text.
            assertTrue(AppUtils.checkErrorCode(ResultCode.ACCESS_TOKEN_EXPIRED.getCode()));
            assertEquals(app.getString(R.string.code_error_token_invalid), ShadowToast.getTextOfLatestToast());
            // A code that checkErrorCode does not handle makes it return false.
            assertFalse(AppUtils.checkErrorCode(123456));

            // A frozen device is told, then the screens close 5 s later.
            assertTrue(AppUtils.checkErrorCode(ResultCode.FREEZE_DEVICE.getCode()));
            assertEquals("您的设备已被冻结，5秒后退出", ShadowToast.getTextOfLatestToast());
            // The finish is scheduled, not immediate: the screen must still be open before the
            // main looper is advanced.
            assertFalse(screen.get().isFinishing());
            // idleFor moves the paused main looper's clock on by 5 s and runs the delayed task
            // that finishes the screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertTrue(screen.get().isFinishing());

            // With no screen left, a frozen account is told in a toast.
            assertTrue(AppUtils.checkErrorCode(ResultCode.FREEZE_USER.getCode(), 0));
            // With the only screen finishing, the same FREEZE_USER call shows exit_user_ever as a
            // toast instead of a dialog.
            assertEquals(app.getString(R.string.exit_user_ever), ShadowToast.getTextOfLatestToast());
        } finally {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void gifIsDownloadedOnceAndCached() throws Exception {
        // Counts every request the server handles, so the test can tell a real second download
        // from a size check.
        AtomicInteger gets = new AtomicInteger();
        // Port 0 lets the system pick a free port on the loopback address; the URL reads the port
        // back through getAddress().
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/gift.gif", exchange -> {
            gets.incrementAndGet();
            // The Content-Length always equals GIF.length, so the second call sees a file of the
            // same size as the one already on disk.
            exchange.sendResponseHeaders(200, GIF.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(GIF);
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/gift.gif";
            String path = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gif/gift.gif").getPath();
            List<TaskInfo> finished = new ArrayList<>();

            GifImageUtils.getInstance().downloadGif(url, path, "first", finished::add);
            // isDownloading is true straight after the call, so the download runs in the
            // background and finished::add is its completion callback, which waitFor polls.
            assertTrue(GifImageUtils.getInstance().isDownloading(path));
            waitFor("the download", () -> finished.size() == 1);
            assertArrayEquals(GIF, Files.readAllBytes(new File(path).toPath()));
            assertFalse(GifImageUtils.getInstance().isDownloading(path));
            // The tag comes back rendered as "[first]", a bracketed form of the string that was
            // passed in.
            assertEquals("[first]", finished.get(0).getTag().toString());

            // Same size on the server: only checked, not fetched again.
            GifImageUtils.getInstance().downloadGif(url, path, "second", finished::add);
            waitFor("the download", () -> finished.size() == 2);
            assertEquals("[second]", finished.get(1).getTag().toString());
            // Two requests in all: the first fetch and the later size check. A third would mean
            // the file was fetched again.
            assertEquals(2, gets.get());

            GifDrawable gif = new GifDrawable(path);
            Bitmap still = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
            // ChatUtils keeps GIF drawables and still bitmaps apart, so both can be stored under
            // the same path; the getters return the same instances, and clear() empties both
            // caches.
            ChatUtils.getInstance().putGifDrawable(path, gif);
            ChatUtils.getInstance().putImage(path, still);
            assertSame(gif, ChatUtils.getInstance().getGifDrawable(path));
            assertSame(still, ChatUtils.getInstance().getImage(path));
            ChatUtils.getInstance().clear();
            assertNull(ChatUtils.getInstance().getGifDrawable(path));
            assertNull(ChatUtils.getInstance().getImage(path));

            // A 2048x2048 GIF holds a 16 MB frame: the cache, a twentieth of the heap, drops the oldest.
            byte[] large = GIF.clone();
            large[7] = large[9] = 8;
            Files.write(new File(path).toPath(), large);
            GifDrawable big = new GifDrawable(path);
            // 256 keys all hold the same large drawable; because the cache is limited by size, the
            // earliest key is evicted while the latest one stays.
            for (int i = 0; i < 256; i++) {
                ChatUtils.getInstance().putGifDrawable(path + i, big);
            }
            assertNull(ChatUtils.getInstance().getGifDrawable(path + 0));
            assertSame(big, ChatUtils.getInstance().getGifDrawable(path + 255));
        } finally {
            // release() runs on the singleton even when an assertion fails; stop(0) closes the
            // server without a grace delay.
            GifImageUtils.getInstance().release();
            server.stop(0);
        }
    }

    @Test
    public void iconFontAndItsDigits() {
        // init must run before getIconfont returns the font; getIcFtNumber writes the number as
        // its decimal digits, so 7 gives "7" and 12 gives "12".
        TypefaceUtils.init(RuntimeEnvironment.getApplication());
        assertTrue(TypefaceUtils.getIconfont() != null);
        assertEquals("7", TypefaceUtils.getIcFtNumber(7));
        assertEquals("12", TypefaceUtils.getIcFtNumber(12));
    }
}
