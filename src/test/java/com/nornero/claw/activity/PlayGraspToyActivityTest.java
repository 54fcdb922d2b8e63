/*
 * Tests the claw machine room. A machine is found in the plaza list by toy name and its room is
 * opened. The room's labels, chat, video stream, network level, a full round and a short balance
 * are checked against the test server. One test points the control socket helper at a closed
 * loopback port. Most steps wait on the main looper because server answers arrive on other
 * threads.
 */
package com.nornero.claw.activity;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nornero.claw.AppTestBase;
import com.nornero.claw.R;
import com.nornero.claw.ZegoApiManager;
import com.nornero.claw.fragment.PlazaFragmentTest;
import com.nornero.claw.socket.IOCallback;
import com.nornero.claw.socket.WebSocketHelper;
import com.nornero.claw.widget.WifiStateView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlayGraspToyActivityTest extends AppTestBase {

    @Test
    public void busyMachineShowsRoomBusyAndOpensNothing() {
        // The last argument marks the machine busy, so the tap should only show a toast.
        server.addMachine("m3", "小猫", 10, true);
        MyMainActivity main = logIn();
        // Clears the starts left by login, so the null check only sees a start caused by the tap.
        shadowOf(app()).clearNextStartedActivities();
        tapMachine(main, "小猫");
        assertEquals("房间忙", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void enterShowsToyChatVideoAndNetworkLevel() throws Exception {
        PlayGraspToyActivity room = enter("小熊");
        assertEquals("小熊", text(room.findViewById(R.id.toy_name)));
        assertEquals("30币/次", text(room.findViewById(R.id.toy_cost)));
        assertEquals("100币", text(room.findViewById(R.id.coins)));
        RecyclerView chat = room.findViewById(R.id.chat_list);
        waitFor("the room.enter line", () -> chatLines(chat).contains("玩家1 进入房间"));

        // The stream id names the machine and camera; switch_camera must move playback from the
        // front stream to the side stream.
        waitFor("the front camera", () -> "s-m1-front".equals(playing()));
        room.findViewById(R.id.switch_camera).performClick();
        settle();
        assertEquals("s-m1-side", playing());

        // The level sits in a private field, so reflection reads it; above zero means a level was
        // measured.
        Field type = WifiStateView.class.getDeclaredField("type");
        type.setAccessible(true);
        WifiStateView wifi = room.findViewById(R.id.wifi_state);
        waitFor("a network level", () -> {
            try {
                return type.getInt(wifi) > 0;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void roundCatchesToyAndChargesCost() {
        PlayGraspToyActivity room = enter("小熊"); // the toy lies in the middle cell of the 3x3 grid
        room.findViewById(R.id.start_game).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog names the 30-coin price, and ok1 starts the round.
        assertEquals("本次游戏消耗30币，是否开始？", text(confirm.findViewById(R.id.tips_info)));
        confirm.findViewById(R.id.ok1).performClick();

        View grab = room.findViewById(R.id.grab);
        // grab turns enabled once the control socket is connected, which is when moves can be
        // sent.
        waitFor("the control socket", grab::isEnabled);
        // One move right and one move down bring the claw to the middle cell, where the toy lies.
        move(room, R.id.move_right);
        move(room, R.id.move_down);
        grab.performClick();

        // The result is a new dialog, so waiting until the latest dialog is not the confirm one
        // finds it.
        waitFor("the result dialog", () -> ShadowDialog.getLatestDialog() != confirm);
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("恭喜你抓到了!", text(result.findViewById(R.id.reward_state)));
        // 100 coins minus the 30-coin cost leaves 70.
        waitFor("the new balance", () -> "70币".equals(text(room.findViewById(R.id.coins))));
        Map<String, Object> reward = server.rewards(openId()).get(0); // what My rewards lists
        assertEquals(0, ((Number) reward.get("status")).intValue());
    }

    @Test
    public void tooFewCoinsShowsBalanceShortAndOpensNoControlSocket() {
        PlayGraspToyActivity room = enter("小熊");
        // Entering leaves the balance at 10 coins, below the 30-coin cost, so the server refuses
        // the round.
        server.setUserGold(openId(), 10);
        View start = room.findViewById(R.id.start_game);
        start.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok1).performClick();
        waitFor("the refusal", () -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // pause gives time for any socket to open; start must stay enabled and grab disabled.
        pause();
        assertTrue(start.isEnabled());
        assertFalse(room.findViewById(R.id.grab).isEnabled());
    }

    @Test
    public void controlSocketReportsEachFailedConnectAndMayConnectAgain() throws Exception {
        // Binding and then closing a socket leaves a loopback port with nothing listening, so each
        // connect fails.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        closed.close();
        AtomicInteger errors = new AtomicInteger();
        WebSocketHelper helper = new WebSocketHelper("ws://127.0.0.1:" + closed.getLocalPort() + "/", new IOCallback() {
            @Override
            public void onMessage(String message) {
            }

            @Override
            public void onError(Exception cause) {
                errors.incrementAndGet();
            }

            @Override
            public void onConnect() {
            }

            @Override
            public void onDisconnect() {
            }
        });
        helper.connect();
        waitFor("the first error", () -> errors.get() == 1);
        // The second connect on the same helper must try again and report a second error.
        helper.connect(); // a second try gets a fresh socket
        waitFor("the second error", () -> errors.get() == 2);
    }

    /** From the app's start: log in, tap the machine in the plaza and open the room it starts. */
    private PlayGraspToyActivity enter(String toyName) {
        tapMachine(logIn(), toyName);
        return startNext(PlayGraspToyActivity.class);
    }

    /**
     * Waits until some plaza row starts with the toy name plus a space, then taps the first such
     * row by its child index.
     */
    private static void tapMachine(MyMainActivity main, String toyName) {
        String prefix = toyName + " ";
        waitFor("the machine " + toyName, () -> {
            settle();
            return PlazaFragmentTest.rows(main).stream().anyMatch(r -> r.startsWith(prefix));
        });
        List<String> rows = PlazaFragmentTest.rows(main);
        int row = 0;
        while (!rows.get(row).startsWith(prefix)) {
            row++;
        }
        ((RecyclerView) main.findViewById(R.id.id_recycler_view)).getChildAt(row).performClick();
        settle();
    }

    /** Moves the claw one cell; the control socket sends through a pool, so the next command waits. */
    private static void move(PlayGraspToyActivity room, int button) {
        room.findViewById(button).performClick();
        // The command is sent through a pool, so pause lets it go out before the next one.
        pause();
    }

    /** Lets posted work and a few frames (layouts) run. */
    private static void settle() {
        // Advances the main looper by 50 ms, running what falls due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static String playing() {
        return ZegoApiManager.getInstance().getZegoLiveRoom().getPlayingStreamID();
    }

    /**
     * Joins the text of each shown chat row with newlines, so one line can be searched for.
     */
    private static String chatLines(RecyclerView chat) {
        settle();
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i < chat.getChildCount(); i++) {
            lines.append(text(chat.getChildAt(i))).append('\n');
        }
        return lines.toString();
    }
}
