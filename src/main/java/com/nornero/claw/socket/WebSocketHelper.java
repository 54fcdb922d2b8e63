/*
 * Wraps one com.neovisionaries WebSocket behind IWebSocket and IOCallback. Connect, disconnect and
 * send run as tasks on a small thread pool. The library's listener threads update mState and post
 * messages to mMessageHandler, which forwards them to the callback on the handler's thread. mState
 * gates the calls: connect is refused while connecting or ready, and sendMsg proceeds only when
 * ready. Errors and closes move the state on, so connect may be called again.
 */
package com.nornero.claw.socket;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.neovisionaries.ws.client.WebSocketState;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class WebSocketHelper implements IWebSocket {
    private static final String TAG = WebSocketHelper.class.getSimpleName();
    /**
     * Lifecycle: INIT until the first connect, CONNECTING during a connect task, READY after
     * onConnected, INTERRUPTED after an error or a failed connect, INVALID after onDisconnected.
     */
    private static final int STATE_INIT = 0;
    private static final int STATE_CONNECTING = 1;
    private static final int STATE_READY = 2;
    private static final int STATE_INTERRUPTED = 3;
    private static final int STATE_INVALID = 4;

    /**
     * The what codes for mMessageHandler, one per IOCallback method.
     */
    private static final int MSG_ID_ERROR = 0;
    private static final int MSG_ID_CONNECTED = 1;
    private static final int MSG_ID_DISCONNECTED = 2;
    private static final int MSG_ID_RECEIVED = 3;

    private WebSocket mSocket;
    private int mState = STATE_INIT;
    private ExecutorService mExecutorService;

    /**
     * The no-argument Handler constructor binds it to the looper of the thread that builds the
     * helper. That thread must have a looper, and every callback runs there.
     */
    private Handler mMessageHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // With no callback, posted events are dropped.
            if(mCallback == null){
                return;
            }
            switch (msg.what){
                case MSG_ID_ERROR:
                    mCallback.onError((Exception) msg.obj);
                    break;
                case MSG_ID_CONNECTED:
                    mCallback.onConnect();
                    break;
                case MSG_ID_DISCONNECTED:
                    mCallback.onDisconnect();
                    break;
                case MSG_ID_RECEIVED:
                    // Text frames are posted as String objects, so this cast holds for
                    // MSG_ID_RECEIVED.
                    mCallback.onMessage((String) msg.obj);
                    break;

            }
        }
    };

    private final IOCallback mCallback;

    public WebSocketHelper(String url, IOCallback callback){
        // Five threads can run queued tasks at once, so connect, send and disconnect need not
        // finish in call order. Idle threads end after a minute, so a dropped helper leaves none.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(5, 5, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        pool.allowCoreThreadTimeOut(true);
        mExecutorService = pool;
        mCallback = callback;
        WebSocketFactory factory = new WebSocketFactory();

        try {
            // createSocket only builds the socket; nothing is opened until connect().
            mSocket = factory.createSocket(url);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mSocket.addListener(new WebSocketAdapter(){

            @Override
            public void onTextMessage(WebSocket websocket, String text) throws Exception {
                super.onTextMessage(websocket, text);
                Log.d(TAG, "onResponse: " + text);
                // Message.obtain reuses pooled messages, and the text is handed to the handler
                // thread instead of being passed to the callback on the socket thread.
                mMessageHandler.sendMessage(Message.obtain(mMessageHandler, MSG_ID_RECEIVED, text));
            }

            @Override
            public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) throws Exception {
                super.onDisconnected(websocket, serverCloseFrame, clientCloseFrame, closedByServer);
                Log.d(TAG, "onDisconnected: " + "closedByServer " + closedByServer);
                // Connect does not reject INVALID, so a closed socket may be connected again
                // through recreate.
                mState = STATE_INVALID;
                mMessageHandler.sendMessage(Message.obtain(mMessageHandler, MSG_ID_DISCONNECTED, null));
            }

            @Override
            public void onConnected(WebSocket websocket, Map<String, List<String>> headers) throws Exception {
                super.onConnected(websocket, headers);
                Log.d(TAG, "onConnected: ");
                mState = STATE_READY;
                mMessageHandler.sendMessage(Message.obtain(mMessageHandler, MSG_ID_CONNECTED, null));
            }

            @Override
            public void onStateChanged(WebSocket websocket, WebSocketState newState) throws Exception {
                super.onStateChanged(websocket, newState);
            }

            @Override
            public void onError(WebSocket websocket, WebSocketException cause) throws Exception {
                super.onError(websocket, cause);
                // INTERRUPTED lets a later connect proceed.
                mState = STATE_INTERRUPTED;
                mMessageHandler.sendMessage(Message.obtain(mMessageHandler, MSG_ID_ERROR, cause));
            }
        });
    }

    public void connect() {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // A connect while connecting or ready is refused by throwing on the pool
                    // thread. The catch below does not cover IllegalStateException, so the
                    // callback hears nothing.
                    if (mState == STATE_CONNECTING || mState == STATE_READY) {
                        throw new IllegalStateException();
                    }
                    mState = STATE_CONNECTING;
                    // A socket that has connected or failed once cannot connect again; recreate
                    // gives a fresh one with the same listeners.
                    if (mSocket.getState() != WebSocketState.CREATED) {
                        mSocket = mSocket.recreate();
                    }
                    // connect() blocks this pool thread through the handshake, and success is
                    // reported by onConnected.
                    mSocket.connect();
                } catch (WebSocketException | IOException e) {
                    e.printStackTrace();
                    // A failed connect allows connect again, as an error does.
                    mState = STATE_INTERRUPTED;
                    mMessageHandler.sendMessage(Message.obtain(mMessageHandler, MSG_ID_ERROR, e));
                }
            }
        });
    }

    public void disconnect() {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                // Runs asynchronously; the close arrives through onDisconnected, which sets
                // INVALID.
                mSocket.disconnect();
            }
        });
    }

    public boolean isConnected() {
        // Reads state set on other threads; it is READY only between onConnected and a later error
        // or close.
        return mState == STATE_READY;
    }

    @Override
    public void sendMsg(final String message) {
        // Messages sent while not ready are dropped silently, not queued.
        if(!isConnected()){

            return;
        }
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                Log.d("GameRoomActivity",  "sendMsg = " +  message);
                mSocket.sendText(message);
            }
        });
    }
}
