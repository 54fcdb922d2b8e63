/*
 * Keeps one socket.io connection to the game socket host. connectWebSocket builds the socket and
 * binds its listeners. Each incoming message is acked and handed to the main thread, where
 * LiveMessageParseUtils turns it into an EventBus event. A disconnect or connect error tears the
 * socket down and schedules a fresh connect five seconds later on the main looper.
 * disconnectWebSocket cancels any pending reconnect, and mSocket is changed under the module's
 * lock by both threads.
 */
package com.nornero.claw.socket;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.welnotix.android.cloudapi.config.APIConfig;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;

import org.json.JSONObject;

/**
 * 长连接
 */

public class CatchuSocketModule {
    private final static String TAG = "CatchuSocketModule";

    private String socketUrl;
    //业务 socket连接
    private Socket mSocket = null;
    //重连消息
    private static final int MSG_RECONNECT = 6;
    //收到消息
    private static final int MSG_RECEIVE = 5;
    //重连间隔 毫秒
    private static final int MSG_RECONNECT_INTERVAL = 5000;
    //socket连接 超时时间 毫秒
    private static final long CONNECTION_TIMEOUT = 10000;


    //是否已经上报app信息成功
    private boolean HasUploadAppInfo = false;

    public CatchuSocketModule(String url) {
        // The given path is appended to the configured game socket host; setSocketUrl instead
        // replaces the whole URL.
        socketUrl = APIConfig.getGameSocketHost() + url;
    }

    /**
     * Takes effect only when a new socket is created, that is after mSocket has been torn down to
     * null.
     */
    public void setSocketUrl(String url) {
        socketUrl = url;
    }

    //连接长连接
    public synchronized void connectWebSocket() {
        Log.d(TAG, "connectWebSocket");
        // With no URL the call does nothing, and no reconnect is scheduled.
        if (socketUrl == null) {
            return;
        }
        try {
            Log.d(TAG, socketUrl);
            // Listeners are bound only when a socket is created; a repeat call reuses the socket
            // and just calls connect again.
            if (mSocket == null) {
                mSocket = IO.socket(
                        socketUrl
                );
                // Connect timeout of ten seconds; a timeout goes to the same handler as a connect
                // error.
                mSocket.io().timeout(CONNECTION_TIMEOUT);
                mSocket.on(Socket.EVENT_CONNECT, onConnect);
                mSocket.on(Socket.EVENT_DISCONNECT, onDisconnect);
                mSocket.on(Socket.EVENT_CONNECT_ERROR, onConnectError);
                mSocket.on(Socket.EVENT_CONNECT_TIMEOUT, onConnectError);
                mSocket.on(Socket.EVENT_MESSAGE, onMessage);
            }
            mSocket.connect();
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }
    }

    public void reconnectWebSocket() {
        Log.d(TAG, "reconnectWebSocket");
        // The teardown clears the socket and any pending handler messages first, so the connect
        // below builds a new socket with fresh listeners.
        disconnectWebSocket();
        connectWebSocket();
    }

    //断链接
    public synchronized void disconnectWebSocket() {
        Log.d(TAG, "disconnectWebSocket");
        if (mHandler != null) {
            // Removing queued messages cancels a scheduled reconnect and drops received messages
            // that have not yet been parsed.
            mHandler.removeMessages(MSG_RECONNECT);
            mHandler.removeMessages(MSG_RECEIVE);
        }

        if (mSocket != null) {
            try {
                // Listeners come off first: disconnect fires its event on the socket's own thread,
                // and onDisconnect would then schedule a reconnect after this teardown.
                mSocket.off(Socket.EVENT_CONNECT, onConnect);
                mSocket.off(Socket.EVENT_DISCONNECT, onDisconnect);
                mSocket.off(Socket.EVENT_CONNECT_ERROR, onConnectError);
                mSocket.off(Socket.EVENT_CONNECT_TIMEOUT, onConnectError);
                mSocket.off(Socket.EVENT_MESSAGE, onMessage);
                mSocket.disconnect();
            } catch (Exception e) {
            }

        }
        mSocket = null;
    }

    //收到消息
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_RECEIVE:
                    try {
                        Log.d(TAG, "msg:" + msg.obj.toString());
                        // msg.obj is the raw first event argument. Its string form must be a JSON
                        // object; otherwise the error is printed and the message is dropped.
                        JSONObject json = new JSONObject(msg.obj.toString());
                        LiveMessageParseUtils.doParse(json);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                // Runs five seconds after a drop; mSocket is null by then, so a new socket is
                // built.
                case MSG_RECONNECT:
                    //重连
                    connectWebSocket();
                    break;
                default:
                    break;
            }
        }
    };

    //收到消息
    private Emitter.Listener onMessage = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.d(TAG, "onMessage");
            //第一个参数为消息 ，第二个参数是ack函数
            Message msg = new Message();
            msg.what = MSG_RECEIVE;
            // Only the first argument is queued; the ack below is answered at once with "ok",
            // before the main thread parses the message.
            msg.obj = args[0];
            mHandler.sendMessage(msg);
            if (args.length > 1) {
                Object o = args[1];
                if (o != null && o instanceof Ack) {
                    Ack ack = (Ack) o;
                    ack.call("ok");
                }
            }
        }
    };

    //socket连接成功
    private Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.d(TAG, "onConnect");
            if (!HasUploadAppInfo)
                sendMessage("Connect Success!!", new Ack() {
                    @Override
                    public void call(Object... args) {
                        Log.d(TAG, "upload ok");
                    }
                });
            HasUploadAppInfo = true;
        }
    };

    // socket连接断开
    private Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.d(TAG, "onDisconnect");
            disconnectedAndReconnect();
        }
    };

    //socket连接错误
    private Emitter.Listener onConnectError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.d(TAG, "onConnectError");
            // Listeners come off before disconnect, so this teardown cannot also fire onDisconnect
            // and schedule a second reconnect. The socket thread changes mSocket under the
            // module's lock, as the main thread does.
            synchronized (CatchuSocketModule.this) {
                if (mSocket != null) {
                    try {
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
            // This runs outside the block. mSocket is already null here, so the teardown it calls
            // only clears handler messages before queuing the reconnect.
            disconnectedAndReconnect();
        }
    };

    public synchronized void sendMessage(String msg, Ack ack) {
        // A missing or not-yet-connected socket triggers a connect first, so the emit below may go
        // to a socket that is still connecting.
        if ((mSocket == null) || !mSocket.connected()) {
            connectWebSocket();
        }
        if (mSocket != null) {
            Log.d(TAG, "sendmsg:" + msg);
            if (ack == null)
                mSocket.emit(Socket.EVENT_MESSAGE, msg);
            else
                mSocket.emit(Socket.EVENT_MESSAGE, msg, ack);
        }
    }

    //延时重连接
    private void disconnectedAndReconnect() {
        Log.d(TAG, "disconnectedAndReconnect");
        // The teardown removes any reconnect already queued, so a new drop replaces it instead of
        // adding a second one.
        disconnectWebSocket();
        mHandler.sendEmptyMessageDelayed(MSG_RECONNECT, MSG_RECONNECT_INTERVAL);
    }
}
