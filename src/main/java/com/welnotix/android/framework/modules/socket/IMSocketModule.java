/*
 * Module that keeps a single socket.io connection and exposes connect, reconnect, disconnect and
 * send as commands mapped to its methods by name. Connecting builds a query string with a platform
 * value and an RC4-encrypted smid, creates the socket if none exists and listens for connect,
 * disconnect, error, timeout and message events. Those callbacks run on the socket client's
 * threads; received payloads and delayed reconnects are posted to mHandler. A disconnect or
 * connection error tears the socket down and schedules a fresh connect five seconds later. Every
 * write to mSocket happens under the module's monitor.
 */
package com.welnotix.android.framework.modules.socket;

import android.os.Handler;
import android.os.Message;

import com.welnotix.android.framework.base.BaseApplication;
import com.welnotix.android.framework.base.BaseModule;
import com.welnotix.android.framework.modules.CommandID;
import com.welnotix.android.framework.modules.ModuleID;
import com.welnotix.android.framework.utils.CommandMapBuilder;
import com.welnotix.android.sdk.lib.util.EnvironmentUtils;
import com.welnotix.android.sdk.lib.util.LogUtils;
import com.welnotix.android.sdk.lib.util.SecurityUtils;
import com.welnotix.android.sdk.lib.util.StringUtils;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.lang.reflect.Method;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IMSocketModule extends BaseModule {
    private static final String TAG = "Robin";
    private static final String PARAM_ACCESS_TOKEN = "accessToken";
    private static final String PARAM_PLATFORM = "platform";
    /**
     * Ten seconds, passed to the socket manager's timeout.
     */
    private static final long CONNECTION_TIMEOUT = 10 * 1000;
    private static final int MSG_RECEIVE = 5;
    private static final int MSG_RECONNECT = 6;
    /**
     * Delay in milliseconds before a scheduled reconnect runs.
     */
    private static final int MSG_RECONNECT_INTERVAL = 5 * 1000;
    private Socket mSocket = null;
    private String mSocketUrl;
    private long mStartTime;
    /**
     * Created without a Looper, so it handles messages on the thread that constructed the module;
     * a received message is only logged.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_RECONNECT:
                    connectWebSocket();
                    break;
                case MSG_RECEIVE:
                    Object data = msg.obj;
                    LogUtils.d(TAG, "json:" + data.toString());
                    break;
            }
        }
    };

    @Override
    protected ModuleID id() {
        return ModuleID.IM_SOCKET;
    }

    @Override
    protected void onLoadCommandMap(Map<CommandID, Method> commandMap) throws NoSuchMethodException {
        // Each name must match a public method of this class, since the command map stores
        // reflected Method objects.
        CommandMapBuilder.from(this, commandMap)
                .build(CommandID.CONNECT_IM_SOCKET, "connectWebSocket")
                .build(CommandID.RECONNECT_IM_SOCKET, "reconnectWebSocket")
                .build(CommandID.DISCONNECT_IM_SOCKET, "disconnectWebSocket")
                .build(CommandID.SEND_IM_MESSAGE, "sendMessage");
    }

    public synchronized void connectWebSocket() {
        LogUtils.d(TAG, "connectWebSocket");
        try {
            Map<String, Object> params = new HashMap<>();
            String accessToken = "";
            if (!StringUtils.isEmpty(accessToken)) {
                params.put(PARAM_ACCESS_TOKEN, accessToken);
            }
            params.put(PARAM_PLATFORM, 2);
            StringBuilder sb = new StringBuilder();
            sb.append("?");
            Object object;
            // HashMap order is unspecified, but every pair ends with "&", so smid always follows a
            // separator, e.g. "?platform=2&smid=...".
            for (String key : params.keySet()) {
                object = params.get(key);
                if (object != null && !StringUtils.isEmpty(object.toString())) {
                    sb.append(key + "=" + object.toString() + "&");
                }
            }
            String dna = EnvironmentUtils.GeneralParameters.getDna();
            String pkg = BaseApplication.getApplication().getPackageName();
            long curtime = System.currentTimeMillis();
            sb.append("smid=");
            // The encrypted value is the device dna, package name and current millisecond time
            // joined by commas.
            sb.append(SecurityUtils.RC4.encrypt(dna + "," + pkg + "," + curtime));

            // Read by onConnect to measure how long the connection took.
            mStartTime = System.currentTimeMillis();
            // An existing socket is reused with the URL it was built with, so a fresh query and
            // smid only take effect after mSocket has been nulled by a disconnect.
            if (mSocket == null) {
                mSocket = IO.socket("http://sdfaf" + sb.toString());
                mSocket.io().timeout(CONNECTION_TIMEOUT);
                mSocket.on(Socket.EVENT_CONNECT, onConnect);
                mSocket.on(Socket.EVENT_DISCONNECT, onDisconnect);
                mSocket.on(Socket.EVENT_CONNECT_ERROR, onConnectError);
                // A timeout is handled exactly like a connection error.
                mSocket.on(Socket.EVENT_CONNECT_TIMEOUT, onConnectError);
                mSocket.on(Socket.EVENT_MESSAGE, onMessage);
            }
            mSocket.connect();
        } catch (URISyntaxException e) {
            // A malformed URL is rethrown unchecked, so callers of the command see a
            // RuntimeException.
            throw new RuntimeException(e);
        }
    }

    /**
     * Tears down fully before connecting, which forces a new socket built with a fresh smid.
     */
    public void reconnectWebSocket() {
        LogUtils.d(TAG, "reconnectWebSocket");
        disconnectWebSocket();
        connectWebSocket();
    }

    public synchronized void disconnectWebSocket() {
        LogUtils.d(TAG, "disconnectWebSocket");
        if(mHandler!=null){
            // Drops a pending delayed reconnect and any received payloads not yet handled.
            mHandler.removeMessages(MSG_RECONNECT);
            mHandler.removeMessages(MSG_RECEIVE);
        }
        // Failures while disconnecting or removing listeners are swallowed, and mSocket is nulled
        // regardless so the next connect builds a new socket.
        if (mSocket != null) {
            try {
                mSocket.disconnect();
                mSocket.off(Socket.EVENT_CONNECT, onConnect);
                mSocket.off(Socket.EVENT_DISCONNECT, onDisconnect);
                mSocket.off(Socket.EVENT_CONNECT_ERROR, onConnectError);
                mSocket.off(Socket.EVENT_CONNECT_TIMEOUT, onConnectError);
                mSocket.off(Socket.EVENT_MESSAGE, onMessage);
            } catch (Exception e) {
            }
        }

        mSocket = null;
    }

    public synchronized void sendMessage(String msg) {
        // The emit below runs right after connect() is requested, without waiting for the connect
        // event.
        if (mSocket == null || !mSocket.connected()) {
            connectWebSocket();
        }
        if (mSocket != null) {
            LogUtils.d(TAG, "sendmsg:" + msg);
            mSocket.emit(Socket.EVENT_MESSAGE, msg);
        }
    }

    /**
     * Because disconnectWebSocket first removes any pending MSG_RECONNECT, repeated failures leave
     * only one reconnect queued, five seconds after the latest one.
     */
    private void disconnectedAndReconnect() {
        LogUtils.d(TAG, "disconnectedAndReconnect");
        disconnectWebSocket();
        mHandler.sendEmptyMessageDelayed(MSG_RECONNECT, MSG_RECONNECT_INTERVAL);
    }

    /**
     * Only the first event argument is forwarded; the handler thread logs it.
     */
    private Emitter.Listener onMessage = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            LogUtils.d(TAG, "onMessage");
            Message msg=new Message();
            msg.what=MSG_RECEIVE;
            msg.obj=args[0];
            mHandler.sendMessage(msg);
        }
    };

    /**
     * After connecting, sends a "delay.check" action carrying the current timestamp.
     */
    private Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            LogUtils.d(TAG, "onConnect");
            long delayTime = System.currentTimeMillis() - mStartTime;
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("action", "delay.check");
                jsonObject.put("timestamp", System.currentTimeMillis());
                if (mSocket != null) {
                    mSocket.emit(Socket.EVENT_MESSAGE, jsonObject.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    private Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            LogUtils.d(TAG, "onDisconnect");
            disconnectedAndReconnect();
        }
    };

    private Emitter.Listener onConnectError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            LogUtils.d(TAG, "onConnectError");
            // Locks the module because this runs on the socket client's thread and changes
            // mSocket, which the synchronized methods also use.
            synchronized (IMSocketModule.this) {
                if (mSocket != null) {
                    try {
                        // Listeners are removed before disconnecting, so the disconnect triggered
                        // here does not also reach onDisconnect.
                        mSocket.off(Socket.EVENT_CONNECT, onConnect);
                        mSocket.off(Socket.EVENT_DISCONNECT, onDisconnect);
                        mSocket.off(Socket.EVENT_CONNECT_ERROR, onConnectError);
                        mSocket.off(Socket.EVENT_CONNECT_TIMEOUT, onConnectError);
                        mSocket.off(Socket.EVENT_MESSAGE, onMessage);
                        mSocket.disconnect();
                        mSocket = null;
                    } catch (Exception e) {
                    }
                }
            }
            // mSocket is already null here, so the teardown only clears pending messages before
            // the reconnect is scheduled.
            disconnectedAndReconnect();
        }
    };
}
