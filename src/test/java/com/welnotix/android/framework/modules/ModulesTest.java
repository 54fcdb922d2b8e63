/*
 * Tests two framework modules. The crash-report test starts the screen by its action and checks
 * that the intent resolves to ExceptionSendActivity alone. It then builds the screen and presses
 * the dialog's confirm button, expecting a toast and both the dialog and the screen to close. The
 * socket test runs a local Socket.IO server on a free port and drives SocketModule only through
 * CommandCenter commands. The server records the room id of each connection and the data of each
 * message event.
 */
package com.welnotix.android.framework.modules;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;
import com.welnotix.android.framework.R;
import com.welnotix.android.framework.control.command.Command;
import com.welnotix.android.framework.control.command.CommandCenter;
import com.welnotix.android.framework.modules.exception.ExceptionSendActivity;
import com.welnotix.android.framework.modules.exception.ExceptionSendDialog;
import com.welnotix.android.framework.modules.socket.SocketModule;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.ChannelFuture;
import io.netty.channel.EventLoopGroup;

import static com.nornero.claw.AppTestBase.text;
import static com.nornero.claw.AppTestBase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The crash-report screen (L1) and the framework's room socket module (L4). */
@RunWith(RobolectricTestRunner.class)
public class ModulesTest {

    @Test
    public void crashReportScreenOpensByItsActionAndConfirms() {
        Application app = RuntimeEnvironment.getApplication();
        // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the Application context
        // rather than from an activity.
        app.startActivity(new Intent(ExceptionSendActivity.ACTION_EXCEPTION_SEND)
                .putExtra(Intent.EXTRA_SUBJECT, "崩溃").putExtra(Intent.EXTRA_TEXT, "java.lang.NullPointerException")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        Intent sent = shadowOf(app).getNextStartedActivity();
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(sent, 0);
        // A single match shows that the manifest routes this action to the crash-report screen and
        // to nothing else.
        assertEquals(1, found.size());
        assertEquals(ExceptionSendActivity.class.getName(), found.get(0).activityInfo.name);

        Activity screen = Robolectric.buildActivity(ExceptionSendActivity.class, sent).setup().get();
        // The dialog is read right after setup, so the screen has to show it while it is being
        // created.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExceptionSendDialog && dialog.isShowing());
        assertEquals(app.getString(R.string.exception_dialog_message),
                text(dialog.findViewById(R.id.txt_dialog_main_content_text)));

        dialog.findViewById(R.id.btn_standard_dialog_confirm).performClick();
        assertEquals("错误报告已发送", ShadowToast.getTextOfLatestToast());
        assertTrue(!dialog.isShowing() && screen.isFinishing());
    }

    @Test
    public void socketModuleFlushesQueuedMessagesThenSendsDelayCheck() throws Exception {
        List<String> received = new CopyOnWriteArrayList<>();
        List<String> rooms = new CopyOnWriteArrayList<>();
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        // Port 0 lets the operating system pick a free port, and the real port is read from the
        // bound channel below.
        config.setPort(0);
        config.setBossThreads(1);
        config.setWorkerThreads(2);
        List<EventLoopGroup> loops = new ArrayList<>();
        // applyConnectionOptions is overridden only to capture netty's boss and worker event loop
        // groups, so the finally block can shut them down itself.
        SocketIOServer server = new SocketIOServer(config) {
            @Override
            protected void applyConnectionOptions(ServerBootstrap bootstrap) {
                super.applyConnectionOptions(bootstrap);
                loops.add(bootstrap.config().group());
                loops.add(bootstrap.config().childGroup());
            }
        };
        server.addConnectListener(client -> rooms.add(client.getHandshakeData().getSingleUrlParam("room_id")));
        server.addEventListener("message", Object.class, (client, data, ack) -> received.add(String.valueOf(data)));
        ChannelFuture bound = (ChannelFuture) server.startAsync();
        // Waiting on the bind makes the local port readable before the client is pointed at it.
        bound.syncUninterruptibly();
        int port = ((InetSocketAddress) bound.channel().localAddress()).getPort();

        // The module is never called directly: the commands below reach it through CommandCenter,
        // and the finally block unregisters it.
        SocketModule module = new SocketModule();
        try {
            // Sent while offline: waits in the queue for the connection.
            CommandCenter.instance().exeCommand(new Command(CommandID.SEND_MESSAGE, "进入房间"));
            // The host switch carries the server URL and room id 7. The connect listener reads 7
            // back from the room_id query parameter.
            CommandCenter.instance().exeCommand(new Command(CommandID.SWITCH_SOCKET_HOST_RECOMMNET,
                    "http://127.0.0.1:" + port + "/", 7L, false));
            waitFor("the socket server to receive", () -> received.size() >= 2);
            assertEquals("[7]", rooms.toString());
            // The client emits the queued message first; the server may take the two in either
            // order (polling, then the websocket upgrade).
            assertTrue(received.remove("进入房间"));
            assertEquals("delay.check", new JSONObject(received.get(0)).getString("action"));

            // After the removal, received holds only the delay check, so hi must arrive as the
            // second entry and the queued message must not be sent again.
            CommandCenter.instance().exeCommand(new Command(CommandID.SEND_MESSAGE, "hi"));
            waitFor("the socket server to receive", () -> received.size() >= 2);
            assertEquals("hi", received.get(1));
            assertTrue(!received.contains("进入房间"));
        } finally {
            // These run even when an assertion fails, so the CommandCenter singleton is left
            // without this module for later tests.
            CommandCenter.instance().exeCommand(new Command(CommandID.DISCONNECT_SOCKET));
            CommandCenter.instance().unRegisterCommandMap(module);
            for (EventLoopGroup loop : loops) { // stop() alone waits netty's 2 s quiet period twice
                // Each group gets a zero quiet period and a one-second timeout, and the wait makes
                // its threads finish before server.stop().
                loop.shutdownGracefully(0, 1, TimeUnit.SECONDS).syncUninterruptibly();
            }
            server.stop();
        }
    }
}
