/*
 * Keeps one socket.io connection to a room and routes its traffic. A connect request closes any
 * old socket, builds a query string from the room id, the nearby flag, the cached access token and
 * general device parameters, then opens a socket with listeners for connect, disconnect, error,
 * timeout and "message" events. Incoming messages are posted to a Handler and parsed there.
 * Outgoing messages are emitted when connected and otherwise queued until the next connect.
 * Disconnects schedule a reconnect after five seconds, and connect errors tear the socket down and
 * join the same path after 500 ms, but only while a current activity is alive.
 */
package com.welnotix.android.framework.modules.socket;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.welnotix.android.framework.R;
import com.welnotix.android.framework.ShowConfig;
import com.welnotix.android.framework.base.ActivityManager;
import com.welnotix.android.framework.base.BaseApplication;
import com.welnotix.android.framework.base.BaseModule;
import com.welnotix.android.framework.control.observer.DataChangeNotification;
import com.welnotix.android.framework.control.observer.IssueKey;
import com.welnotix.android.framework.modules.CommandID;
import com.welnotix.android.framework.modules.ModuleID;
import com.welnotix.android.framework.storage.cache.Cache;
import com.welnotix.android.framework.utils.CommandMapBuilder;
import com.welnotix.android.framework.utils.LiveMessageParseUtils;
import com.welnotix.android.sdk.lib.util.EnvironmentUtils;
import com.welnotix.android.sdk.lib.util.LogUtils;
import com.welnotix.android.sdk.lib.util.SecurityUtils;
import com.welnotix.android.sdk.lib.util.StringUtils;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.lang.reflect.Method;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SocketModule extends BaseModule {

    private static final String TAG = SocketModule.class.getSimpleName();

    // 尝试重连时间间隔(单位：毫秒)
    private static final int MSG_RECONNECT_INTERVAL = 5000;
    private static final int MSG_RECEIVE = 5;
    private static final int MSG_RECONNECT = 6;
    private static final int MSG_ERROR_RECONNECT = 7;

    /**
     * Set as the socket manager's timeout: 10 * 1000 ms is ten seconds.
     */
    private static final long CONNECTION_TIMEOUT = 10 * 1000;

    private static final String PARAM_ROOM_ID = "room_id";
    private static final String PARAM_ACCESS_TOKEN = "access_token";
    private static final String PARAM_IS_NEARBY = "is_nearby";
    /**
     * Static, so getSocketUrl can read it without an instance. connectWebSocket does nothing while
     * it is null, so the first connection has to come through switchSocketUrlReconect.
     */
    private static String mSocketUrl;

    /**
     * Holds a URL from a switch until a connect succeeds. onConnect then passes it to ShowConfig
     * and resets it to empty, so later reconnects to the same URL do not store it again.
     */
    private static String mCurrentSocketUrl = "";

    private int mProxyServerIndex = -1;
    /**
     * Saved by each switch so that MSG_RECONNECT can reopen the same room with the same nearby
     * flag.
     */
    private long mRoomId;
    private boolean mIsNearBy;
    private Socket mSocket = null;
    /**
     * Holds messages sent while no socket is connected. It is guarded by the instance lock,
     * emitted in order and cleared by onConnect.
     */
    private List<String> mSendQueue = new ArrayList<>();

    // 接受socket信息
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_RECEIVE:
                    JSONObject json = null;
                    try {
                        // The payload may be a JSONObject or anything String.valueOf can render. A
                        // parse failure leaves json null and the message is dropped.
                        json = msg.obj instanceof JSONObject ? (JSONObject) msg.obj : new JSONObject(String.valueOf(msg.obj));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (json != null) {
                        LogUtils.d(TAG, "json:" + json.toString());
                        //解析socket消息
                        LiveMessageParseUtils.doParse(json);
                    }
                    break;
                case MSG_RECONNECT:
                    connectWebSocket(mRoomId, mIsNearBy);
                    break;
                case MSG_ERROR_RECONNECT:
                    errorReconnect();
                    break;
                default:
                    break;
            }
        }

    };

    private Emitter.Listener onConnect = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            LogUtils.d(TAG, "onConnect");
            // disconnectSocket sets mSocket to null, so a connect event that arrives after
            // teardown does nothing.
            if (mSocket != null) {
                uploadErrorMessage("", true);
                long endTime = System.currentTimeMillis();
                long time = endTime - mStartTime;
                mErrorCount = 0;
                // Uses the same lock as sendMessage, so no message can be added to the queue
                // between the emit loop and clear() and then be lost.
                synchronized (SocketModule.this) {
                    if (mSocket != null && mSendQueue.size() > 0) {
                        for (int i = 0; i < mSendQueue.size(); i++) {
                            String msg = mSendQueue.get(i);
                            mSocket.emit("message", msg);
                        }
                        mSendQueue.clear();
                    }
                }
                try {
                    JSONObject toClient = new JSONObject();
                    // After the queue is flushed, a delay.check action is sent carrying the local
                    // time in milliseconds.
                    toClient.put("action", "delay.check");
                    toClient.put("timestamp", System.currentTimeMillis());
                    if (mSocket != null) {
                        mSocket.emit("message", toClient.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                DataChangeNotification.getInstance().notifyDataChanged(IssueKey.ISSUE_MOBILE_FREE_GIFT_COUNT_DOWN);
                if (!mCurrentSocketUrl.isEmpty()) {
                    ShowConfig.setWebSocketIp(mCurrentSocketUrl);
                    mCurrentSocketUrl = "";
                }
            }
        }
    };

    private Emitter.Listener onDisconnect = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            LogUtils.d(TAG, "onDisconnect");
            mErrorCount = 0;
            // Cancels any pending error retry, so only the disconnect path schedules the next
            // connect.
            mHandler.removeMessages(MSG_ERROR_RECONNECT);
            Activity top = ActivityManager.instance().getCurrentActivity();
            // The reconnect runs on the top activity's UI thread. If there is no activity or it is
            // finishing, no reconnect is scheduled.
            if (top != null && !top.isFinishing()) {
                top.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        disconnectedAndReconnect();
                    }
                });
            }
        }
    };

    private Emitter.Listener onConnectError = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            LogUtils.d(TAG, "onConnectError");
            mErrorCount++;
            // The first event argument supplies the error text, or empty when it is null.
            uploadErrorMessage((args[0] == null) ? "" : args[0].toString(), false);
            disconnectSocket();
            mHandler.removeMessages(MSG_ERROR_RECONNECT);
            Activity top = ActivityManager.instance().getCurrentActivity();
            if (top != null && !top.isFinishing()) {
                // 500 ms later errorReconnect calls disconnectedAndReconnect, so a retry starts
                // about 5.5 s after the error.
                mHandler.sendEmptyMessageDelayed(MSG_ERROR_RECONNECT, 500);
            }
        }

    };

    private Emitter.Listener onMessage = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            Message msg = new Message();
            msg.what = MSG_RECEIVE;
            // Only the first argument of the event is forwarded to the Handler.
            msg.obj = args[0];
            mHandler.sendMessage(msg);
        }
    };
    private long mStartTime;
    /**
     * Counts errors since the last connect or disconnect: onConnectError increments it, and
     * onConnect and onDisconnect reset it to zero.
     */
    private int mErrorCount;// 新操作链接失败错误

    public SocketModule() {

    }

    @Override
    protected ModuleID id() {
        return ModuleID.SOCKET;
    }

    @Override
    protected void onLoadCommandMap(Map<CommandID, Method> commandMap) throws NoSuchMethodException {
        // Commands are bound by method name, so renaming any of these public methods breaks the
        // lookup with NoSuchMethodException.
        CommandMapBuilder.from(this, commandMap).build(CommandID.CONNECT_SOCKET, "connectWebSocket")
                .build(CommandID.RECONNECT_SOCKET, "reconnectWebSocket")
                .build(CommandID.DISCONNECT_SOCKET, "disconnectWebSocket")
                .build(CommandID.SEND_MESSAGE, "sendMessage")
                .build(CommandID.SWITCH_SOCKET_HOST_RECOMMNET, "switchSocketUrlReconect");
    }

    /**
     * 连接ws
     *
     * @param roomId
     * @param isNearBy
     */
    public void connectWebSocket(Long roomId, Boolean isNearBy) {
        LogUtils.d(TAG, "connectWebSocket");
        if (mSocketUrl != null) {
            switchSocketUrlReconect(mSocketUrl, roomId, isNearBy);
        }
    }

    /**
     * socket 切换轮询服务地址
     *
     * @param url
     */
    public void switchSocketUrlReconect(String url, Long roomId, Boolean isNearBy) {
        LogUtils.d(TAG, "switchSocketUrlReconect:" + url, ",roomId=" + roomId + ",mIsNearBy=" + isNearBy);
        try {
            // Setting mCurrentSocketUrl marks this URL to be stored once onConnect fires.
            mSocketUrl = mCurrentSocketUrl = url;
            mStartTime = System.currentTimeMillis();
            // The old socket is closed before the new one is built, so only one socket's listeners
            // stay registered.
            disconnectSocket();
            StringBuilder paramBuilder = buildSocketParam(roomId, isNearBy);
            connectSocket(mSocketUrl, paramBuilder.toString());
            // These are assigned only after connectSocket returns, so if building the parameters
            // throws, the previous room stays in place for MSG_RECONNECT.
            mRoomId = roomId;
            mIsNearBy = isNearBy;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Builds a string of the form "?key=value&...smid=...&p=1". For example, room 42 with nearby
     * true yields room_id=42 and is_nearby=1 among the other pairs, in HashMap order. Entries with
     * null or empty values are skipped.
     */
    private StringBuilder buildSocketParam(Long roomId, boolean isNearBy) {
        HashMap<String, Object> params = new HashMap<>();
        // Concatenating with "" turns a null roomId into the text "null" rather than throwing.
        params.put(PARAM_ROOM_ID, roomId + "");
        if (!StringUtils.isEmpty(Cache.getAccessToken())) {
            params.put(PARAM_ACCESS_TOKEN, Cache.getAccessToken());
        }
        if (isNearBy) {
            params.put(PARAM_IS_NEARBY, "1");
        }
        // The general parameters are added last, so they replace any earlier entry with the same
        // key.
        params.putAll(EnvironmentUtils.GeneralParameters.parameters());

        StringBuilder paramBuilder = new StringBuilder();
        paramBuilder.append("?");
        for (String key : params.keySet()) {
            Object value = params.get(key);
            if (value == null || StringUtils.isEmpty(value.toString())) {
                continue;
            }
            paramBuilder.append(key + "=" + value.toString() + "&");
        }
        paramBuilder.append("smid=");
        // The device dna, the package name and the current milliseconds are joined with commas,
        // passed to RC4.encrypt, and the result is appended as returned.
        paramBuilder.append(SecurityUtils.RC4.encrypt(EnvironmentUtils.GeneralParameters.getDna() + "," + BaseApplication.getApplication().getPackageName() + "," + System.currentTimeMillis()));
        paramBuilder.append("&p=1");
        // 参数中含有access_token，不输出到日志
        LogUtils.d(TAG, "switchSocketUrlReconect,param built");
        return paramBuilder;
    }

    private void connectSocket(String ip, String param) {
        synchronized (this) {
            try {
                // If IO.socket throws URISyntaxException, the exception is only printed and
                // mSocket stays null, so no connection is made and no retry is scheduled.
                mSocket = IO.socket(ip + param);
                mSocket.io().timeout(CONNECTION_TIMEOUT);
                mSocket.on(Socket.EVENT_CONNECT, onConnect);
                mSocket.on(Socket.EVENT_DISCONNECT, onDisconnect);
                mSocket.on(Socket.EVENT_CONNECT_ERROR, onConnectError);
                // A timeout goes through the same path as a connect error.
                mSocket.on(Socket.EVENT_CONNECT_TIMEOUT, onConnectError);
                mSocket.on("message", onMessage);
                mSocket.connect();
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    private void disconnectSocket() {
        synchronized (this) {
            if (mSocket != null) {
                // The socket is disconnected first and its listeners removed after. mSocket is set
                // to null even when it was already null.
                mSocket.disconnect();
                mSocket.off(Socket.EVENT_CONNECT, onConnect);
                mSocket.off(Socket.EVENT_DISCONNECT, onDisconnect);
                mSocket.off(Socket.EVENT_CONNECT_ERROR, onConnectError);
                mSocket.off(Socket.EVENT_CONNECT_TIMEOUT, onConnectError);
                mSocket.off("message", onMessage);
            }
            mSocket = null;
        }
    }

    /**
     * 重连
     */
    public void reconnectWebSocket(Long roomId, Boolean isNearBy) {
        // disconnectWebSocket also clears pending handler messages and notifies observers before
        // connecting again. The connect still needs mSocketUrl to be set.
        LogUtils.d(TAG, "reconnectWebSocket");
        disconnectWebSocket();
        connectWebSocket(roomId, isNearBy);
    }

    /**
     * 断开连接
     */
    public void disconnectWebSocket() {
        LogUtils.d(TAG, "disconnectWebSocket");
        if (mHandler != null) {
            mHandler.removeMessages(MSG_RECONNECT);
            // Parsed messages still waiting in the Handler queue are dropped along with the retry
            // messages.
            mHandler.removeMessages(MSG_RECEIVE);
            mHandler.removeMessages(MSG_ERROR_RECONNECT);
        }
        disconnectSocket();
        // Observers are notified on every call, even when no socket existed.
        DataChangeNotification.getInstance().notifyDataChanged(IssueKey.WEB_SOCKET_DISCONNECT);
    }

    /**
     * 断开连接并开始重连
     */
    private void disconnectedAndReconnect() {
        LogUtils.d(TAG, "disconnectedAndReconnect");
        // 断开
        disconnectWebSocket();
        // 重连
        Activity top = ActivityManager.instance().getCurrentActivity();
        if (top == null || top.isFinishing()) {
            return;
        }
        // 5000 / 1000 gives 5, which is formatted into the tip text sent with
        // WEB_SOCKET_RECONNECT. The reconnect itself fires after 5000 ms.
        int interval = MSG_RECONNECT_INTERVAL / 1000;
        String tipsFormat = top.getString(R.string.disconnected_reconnect_after_seconds, interval);
        DataChangeNotification.getInstance().notifyDataChanged(IssueKey.WEB_SOCKET_RECONNECT, tipsFormat);
        mHandler.sendEmptyMessageDelayed(MSG_RECONNECT, MSG_RECONNECT_INTERVAL);
    }

    /**
     * 发送信息
     */
    public synchronized void sendMessage(String message) {

        // When the socket is missing or not yet connected, the message is queued for onConnect
        // instead of being emitted. The method holds the instance lock, so the two checks see the
        // same socket.
        if (mSocket == null || !mSocket.connected()) {
            mSendQueue.add(message);
        }
        if (mSocket != null && mSocket.connected()) {
            LogUtils.d(TAG, "sendmsg:" + message);
            mSocket.emit("message", message);
        }
    }

    private void errorReconnect() {
        // A static counter shared by all instances. It is incremented on each error retry and is
        // not reset here.
        socketConnErrorTotal++;
        if (socketConnErrorTotal > 0) {

        }
        disconnectedAndReconnect();
    }


    private void uploadErrorMessage(String errorMessage, boolean success) {
    }

    private static int socketConnErrorTotal = 0;

    /**
     * Returns the last URL passed to a switch, or null before any switch.
     */
    public static String getSocketUrl() {
        return mSocketUrl;
    }
}
