/*
 * Runs one claw-machine game screen for the machine passed in the intent: it logs into the
 * machine's video room and plays one camera, opens the room socket, and probes its delay every few
 * seconds. A round starts from the confirm dialog: the start request returns a record id and a
 * control-socket URL. That socket's connect enables the move and grab buttons, and its ready
 * message starts a countdown that ends in a grab. The round ends when a catchu.type event carries
 * the same record id, which opens the result dialog. Chat, result and camera events reach the main
 * thread through EventBus.
 */
package com.nornero.claw.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nornero.claw.R;
import com.nornero.claw.ZegoApiManager;
import com.nornero.claw.api.DefaultRetrofit;
import com.nornero.claw.api.MyCallBack;
import com.nornero.claw.base.BaseActivity;
import com.nornero.claw.chat.ChatItemModel;
import com.nornero.claw.chat.Message;
import com.nornero.claw.data.AccessTokenResult;
import com.nornero.claw.data.BaseMessage;
import com.nornero.claw.data.ResultCode;
import com.nornero.claw.data.SocketMessage;
import com.nornero.claw.data.UserWawaResult;
import com.nornero.claw.data.WebSocketInfo;
import com.nornero.claw.dialog.ConfirmStartGameDlg;
import com.nornero.claw.dialog.GameResultDlg;
import com.nornero.claw.event.ChangeCameraEvent;
import com.nornero.claw.result.MachineCategoryListResult;
import com.nornero.claw.result.Room;
import com.nornero.claw.result.WebSocketResult;
import com.nornero.claw.socket.CatchuSocketModule;
import com.nornero.claw.socket.IOCallback;
import com.nornero.claw.socket.WebSocketHelper;
import com.nornero.claw.util.AppUtils;
import com.nornero.claw.widget.WifiStateView;
import com.welnotix.android.framework.storage.cache.Cache;
import com.welnotix.android.framework.utils.PromptUtils;
import com.zego.zegoliveroom.ZegoLiveRoom;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import io.socket.client.Ack;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 游戏房间: the machine's video, the room socket (chat lines, results, network level) and one
 * round at a time over the machine's control socket.
 */
public class PlayGraspToyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent key for the serialized machine; actionStart writes it and onCreate reads it back.
     */
    private static final String EXTRA_MACHINE = "machine";
    /**
     * A delay.check goes out this often; one left unanswered until the next counts as the worst level.
     */
    private static final long DELAY_CHECK_INTERVAL = 3000;

    private MachineCategoryListResult.Machine mMachine;
    /**
     * Holds the room id and up to two stream ids, stream 1 first and stream 2 second, in the order
     * onCreate adds them.
     */
    private Room mRoom = new Room();
    /**
     * Index into mRoom.streamList of the camera that is playing, or that the room login will play
     * once it completes.
     */
    private int mStreamIndex = 0;
    /**
     * Access token from the cache; it stays null when none is cached, and refreshUserInfo then
     * does nothing.
     */
    private String mToken;

    private TextView mCoins;
    private View mVideoView;
    private WifiStateView mWifiStateView;
    private TextView mStartGame;
    /**
     * The four move buttons and grab; they are enabled only between a round's control-socket
     * connect and its grab, error or disconnect.
     */
    private View[] mControls;
    private RecyclerView mChatView;
    /**
     * Backing list for ChatAdapter; addChatLine is the only place rows are added or replaced.
     */
    private List<ChatItemModel> mChatList = new ArrayList<>();
    private ChatAdapter mChatAdapter = new ChatAdapter();

    private CatchuSocketModule mSocketModule;
    private Handler mHandler = new Handler();
    /**
     * Send time of the probe still waiting for its ack, or 0 when none is pending; the ack handler
     * compares against it so that late acks are dropped.
     */
    private long mDelayCheckTime = 0;

    /**
     * The round being played, from the start request until its catchu.type arrives.
     */
    private String mRecordId;
    /**
     * Control socket of the current round, null between rounds; ControlCallback uses it to tell
     * the live helper from older ones.
     */
    private WebSocketHelper mWebSocketHelper;
    private CountDownTimer mCountDownTimer;
    private ConfirmStartGameDlg mConfirmDlg;
    private GameResultDlg mResultDlg;

    public static void actionStart(Context context, MachineCategoryListResult.Machine machine) {
        Intent intent = new Intent(context, PlayGraspToyActivity.class);
        intent.putExtra(EXTRA_MACHINE, machine);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_grasp_toy);
        // The machine must be present, because every later step of onCreate dereferences it.
        mMachine = (MachineCategoryListResult.Machine) getIntent().getSerializableExtra(EXTRA_MACHINE);
        AccessTokenResult accessTokenResult = (AccessTokenResult) Cache.get("user_wawa_access_token");
        if (accessTokenResult != null) {
            mToken = accessTokenResult.getmToken();
        }

        ((TextView) findViewById(R.id.toy_name)).setText(mMachine.getmToy().getName());
        ((TextView) findViewById(R.id.toy_cost)).setText(getString(R.string.cost, mMachine.getmToy().getGold()));
        mCoins = findViewById(R.id.coins);
        UserWawaResult userInfo = (UserWawaResult) Cache.get("user_wawa_info");
        if (userInfo != null) {
            mCoins.setText(getString(R.string.room_coins, userInfo.getGold()));
        }
        mVideoView = findViewById(R.id.video_view);
        mWifiStateView = findViewById(R.id.wifi_state);
        mStartGame = findViewById(R.id.start_game);
        mStartGame.setOnClickListener(this);
        findViewById(R.id.switch_camera).setOnClickListener(this);
        mControls = new View[]{findViewById(R.id.move_left), findViewById(R.id.move_up),
                findViewById(R.id.move_down), findViewById(R.id.move_right), findViewById(R.id.grab)};
        for (View control : mControls) {
            control.setOnClickListener(this);
        }
        // The controls stay off until a round's control socket connects.
        setControlsEnabled(false);
        mChatView = findViewById(R.id.chat_list);
        mChatView.setLayoutManager(new LinearLayoutManager(this));
        mChatView.setAdapter(mChatAdapter);

        // Enables the @Subscribe handlers below, which all run on the main thread; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);

        // 视频: the machine's two cameras, played one at a time after logging into its room.
        mRoom.roomID = mMachine.getRoomId();
        if (mMachine.getStreamId() != null) {
            mRoom.streamList.add(mMachine.getStreamId());
        }
        if (mMachine.getStreamId2() != null) {
            mRoom.streamList.add(mMachine.getStreamId2());
        }
        ZegoApiManager.getInstance().getZegoLiveRoom().loginRoom(mRoom.roomID, new ZegoLiveRoom.LoginCallback() {
            @Override
            public void onLoginCompletion(int errorCode) {
                // The login may complete after the screen has started finishing, and then nothing
                // is played.
                if (isFinishing()) {
                    return;
                }
                // This plays the stream at mStreamIndex, so a camera switch made before the login
                // completes decides which camera starts.
                if (errorCode == 0 && !mRoom.streamList.isEmpty()) {
                    ZegoApiManager.getInstance().getZegoLiveRoom().startPlayingStream(
                            mRoom.streamList.get(mStreamIndex), mVideoView);
                } else {
                    PromptUtils.showToast(getString(R.string.room_video_failed));
                }
            }
        });

        // 房间长连接: the socket URL names the room, the token names the player.
        mSocketModule = new CatchuSocketModule(mMachine.getSocketUrl() + "&access_token=" + mToken);
        mSocketModule.connectWebSocket();
        // Runs the first probe at once; each run schedules the next one.
        mHandler.post(mDelayCheck);
    }

    /**
     * Measures the round trip of a delay.check on the room socket and shows it as a level 1..5.
     */
    private Runnable mDelayCheck = new Runnable() {
        @Override
        public void run() {
            // A nonzero value means the previous probe got no ack within the interval, so the
            // level is set to 1 before this probe replaces it.
            if (mDelayCheckTime != 0) {
                mWifiStateView.setType(1);
            }
            final long sendTime = System.currentTimeMillis();
            mDelayCheckTime = sendTime;
            try {
                JSONObject check = new JSONObject();
                check.put("action", "delay.check");
                check.put("timestamp", sendTime);
                // The ack is handled back on the UI thread, where mDelayCheckTime and the wifi
                // view are read and changed.
                mSocketModule.sendMessage(check.toString(), new Ack() {
                    @Override
                    public void call(Object... args) {
                        final long delay = System.currentTimeMillis() - sendTime;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only the newest probe's ack counts. For example, a probe sent at
                                // t=0 and acked at t=3500 finds the field already holding the
                                // t=3000 probe, so it is ignored.
                                if (mDelayCheckTime == sendTime) {
                                    mDelayCheckTime = 0;
                                    mWifiStateView.setType(delayToLevel(delay));
                                }
                            }
                        });
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Rescheduled even when building the JSON failed, so the probes keep running until
            // onDestroy removes them.
            mHandler.postDelayed(this, DELAY_CHECK_INTERVAL);
        }
    };

    /**
     * Maps a round trip in ms to a level from 5 to 1: 80 gives 5, 150 gives 4, 700 gives 2, and
     * 1000 or more gives 1.
     */
    private static int delayToLevel(long delay) {
        if (delay < 100) {
            return 5;
        } else if (delay < 200) {
            return 4;
        } else if (delay < 500) {
            return 3;
        } else if (delay < 1000) {
            return 2;
        }
        return 1;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.start_game) {
            showConfirmDlg();
        } else if (id == R.id.switch_camera) {
            // The camera switch goes through EventBus to onChangeCamera instead of a direct call.
            EventBus.getDefault().post(new ChangeCameraEvent());
        } else if (id == R.id.move_left) {
            sendCommand("move", "left");
        } else if (id == R.id.move_up) {
            sendCommand("move", "up");
        } else if (id == R.id.move_down) {
            sendCommand("move", "down");
        } else if (id == R.id.move_right) {
            sendCommand("move", "right");
        } else if (id == R.id.grab) {
            grab();
        }
    }

    private void showConfirmDlg() {
        // A new dialog is built on every call; the field keeps the latest one so that onDestroy
        // can dismiss it.
        mConfirmDlg = new ConfirmStartGameDlg(this);
        mConfirmDlg.setMessage(getString(R.string.room_confirm_cost, mMachine.getmToy().getGold()));
        mConfirmDlg.setClickListener(new ConfirmStartGameDlg.OnClickListener() {
            @Override
            public void onContine() {
                mConfirmDlg.dismiss();
                startGame();
            }

            @Override
            public void onCanel() {
                mConfirmDlg.dismiss();
            }
        });
        mConfirmDlg.show();
    }

    private void startGame() {
        // The button stays disabled while the start request is in flight; the failure paths and
        // endRound enable it again.
        mStartGame.setEnabled(false);
        DefaultRetrofit.api().requestStartGame(mToken, mMachine.getMachineId()).enqueue(new Callback<WebSocketResult>() {
            @Override
            public void onResponse(Call<WebSocketResult> call, Response<WebSocketResult> response) {
                WebSocketResult result = response.body();
                WebSocketInfo info = result != null ? result.getData() : null;
                // A start counts only with a body, the SUCCESS code and non-null data; anything
                // else is shown as an error.
                if (result != null && result.getCode() == ResultCode.SUCCESS.getCode() && info != null) {
                    mRecordId = info.getRecord_id();
                    openControlSocket(info.getWs_url());
                    // Reloads the balance now that the round has begun.
                    refreshUserInfo();
                } else {
                    mStartGame.setEnabled(true);
                    // The error text is chosen in this order: AppUtils' text for the code, then
                    // the server message, then the parse-error text.
                    String msg = result != null ? AppUtils.checkErrorCode(result.getCode()) : null;
                    if (msg == null) {
                        msg = result != null && result.getMessage() != null ? result.getMessage()
                                : ResultCode.UNABLE_PARSE_DATA.getMsg();
                    }
                    PromptUtils.showToast(msg);
                }
            }

            @Override
            public void onFailure(Call<WebSocketResult> call, Throwable t) {
                mStartGame.setEnabled(true);
                PromptUtils.showToast(ResultCode.UNABLE_CONNECT_TO_SERVER.getMsg());
            }
        });
    }

    /**
     * Every round gets a new WebSocketHelper, so the callbacks can tell a late event of an earlier
     * round's helper and ignore it.
     */
    private void openControlSocket(String url) {
        // Any previous round's socket, countdown and controls are shut before the new socket
        // opens.
        closeControlSocket();
        ControlCallback callback = new ControlCallback();
        mWebSocketHelper = new WebSocketHelper(url, callback);
        // The callback learns which helper it belongs to before connect is called.
        callback.helper = mWebSocketHelper;
        mWebSocketHelper.connect();
    }

    private void closeControlSocket() {
        // Stopping the controls first means the buttons and the countdown never outlive the
        // socket.
        stopControls();
        if (mWebSocketHelper != null) {
            mWebSocketHelper.disconnect();
            mWebSocketHelper = null;
        }
    }

    private class ControlCallback implements IOCallback {
        WebSocketHelper helper;

        @Override
        public void onMessage(String message) {
            // Events from a helper that has since been replaced or closed are ignored.
            if (helper != mWebSocketHelper) {
                return;
            }
            try {
                JSONObject json = new JSONObject(message);
                if ("ready".equals(json.optString("action"))) {
                    // "ready" carries the countdown length in seconds in data; optInt yields 0
                    // when the field is missing.
                    startCountDown(json.optInt("data"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Exception cause) {
            if (helper != mWebSocketHelper) {
                return;
            }
            PromptUtils.showToast(getString(R.string.room_control_failed));
            // A socket error ends the round on this side and drops the socket.
            endRound();
            closeControlSocket();
        }

        @Override
        public void onConnect() {
            if (helper == mWebSocketHelper) {
                setControlsEnabled(true);
            }
        }

        @Override
        public void onDisconnect() {
            if (helper == mWebSocketHelper) {
                stopControls();
            }
        }
    }

    /**
     * Sends nothing when no control socket is open. Each command is a Gson BaseMessage, for
     * example action "move" with data "left".
     */
    private void sendCommand(String action, String data) {
        if (mWebSocketHelper != null) {
            BaseMessage<String> msg = new BaseMessage<>();
            msg.setAction(action);
            msg.setData(data);
            mWebSocketHelper.sendMsg(new Gson().toJson(msg));
        }
    }

    private void grab() {
        // Grab is sent with null data, and the controls go off at once, so a round gets one grab.
        sendCommand("grab", null);
        stopControls();
    }

    private void startCountDown(int seconds) {
        stopCountDown();
        // For example, seconds = 30 gives a 30000 ms timer that shows the remaining whole seconds
        // on the start button every second.
        mCountDownTimer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mStartGame.setText(getString(R.string.room_countdown, (int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                // The field is cleared first, so the stopCountDown call inside grab does not
                // cancel the timer that just finished.
                mCountDownTimer = null;
                grab();
            }
        };
        mCountDownTimer.start();
    }

    private void stopCountDown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    private void setControlsEnabled(boolean enabled) {
        for (View control : mControls) {
            control.setEnabled(enabled);
        }
    }

    private void stopControls() {
        stopCountDown();
        setControlsEnabled(false);
    }

    /**
     * The round is over: its controls stop and the start button is offered again.
     */
    private void endRound() {
        // With the record id cleared, any later catchu.type for this round is ignored.
        mRecordId = null;
        stopControls();
        mStartGame.setText(R.string.room_start_game);
        mStartGame.setEnabled(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCatchuType(SocketMessage.CatChuType catchuType) {
        // Only the result of this screen's current round is handled; events without data or with
        // another record id are dropped.
        if (mRecordId == null || catchuType.getData() == null
                || !mRecordId.equals(catchuType.getData().getRecordId())) {
            return;
        }
        // The round ends at once, but the control socket stays open until the result dialog is
        // closed.
        endRound();
        refreshUserInfo();
        mResultDlg = new GameResultDlg(this, catchuType.isCatchu());
        mResultDlg.setClickListener(new GameResultDlg.OnClickListener() {
            @Override
            public void onContine() {
                closeResultDlg();
                // Continue goes straight to the confirm dialog for the next round.
                showConfirmDlg();
            }

            @Override
            public void onCanel() {
                closeResultDlg();
            }
        });
        mResultDlg.show();
    }

    private void closeResultDlg() {
        mResultDlg.dismiss();
        // Closing the result dialog also shuts the round's control socket.
        closeControlSocket();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeCamera(ChangeCameraEvent event) {
        // With fewer than two streams there is no other camera to switch to.
        if (mRoom.streamList.size() < 2) {
            return;
        }
        ZegoLiveRoom zegoLiveRoom = ZegoApiManager.getInstance().getZegoLiveRoom();
        String playing = zegoLiveRoom.getPlayingStreamID();
        // The index cycles through the list; with two streams it goes 0, 1, 0.
        mStreamIndex = (mStreamIndex + 1) % mRoom.streamList.size();
        // Before the room login completes nothing plays yet; the login then plays the new camera.
        if (playing != null) {
            zegoLiveRoom.stopPlayingStream(playing);
            zegoLiveRoom.startPlayingStream(mRoom.streamList.get(mStreamIndex), mVideoView);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEnterRoom(Message.EnterRoomModel enterRoom) {
        // Enter lines replace each other, so a stream of arrivals takes one row.
        addChatLine(enterRoom, enterRoom.getData().getNickName(), getString(R.string.room_enter),
                Color.WHITE, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(SocketMessage.ReceiveModel receiveMsg) {
        // The sender's nickname followed by ": ", or nothing when the message has no sender.
        String name = receiveMsg.getFrom() != null ? receiveMsg.getFrom().getNickName() + ": " : "";
        // Warning messages are red; all others are white.
        addChatLine(receiveMsg, name, receiveMsg.getContent() + receiveMsg.getContentExta(),
                receiveMsg.isWarn() ? Color.RED : Color.WHITE, false);
    }

    /**
     * Builds one chat row from two spans, the name in a fixed colour and the content in
     * contentColor; the adapter joins them when it binds the row.
     */
    private void addChatLine(Object message, String name, String content, int contentColor, boolean canReplaced) {
        SpannableStringBuilder nameBuilder = new SpannableStringBuilder(name == null ? "" : name);
        nameBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffd54f")), 0, nameBuilder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder contentBuilder = new SpannableStringBuilder(content);
        contentBuilder.setSpan(new ForegroundColorSpan(contentColor), 0, contentBuilder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ChatItemModel item = new ChatItemModel();
        item.setMessageObject(message);
        item.setBuilders(new SpannableStringBuilder[]{nameBuilder, contentBuilder});
        item.setCanReplaced(canReplaced);
        int last = mChatList.size() - 1;
        // A replaceable line overwrites the last row only when that row is replaceable too. For
        // example, two enter lines in a row leave one row, while an enter line after a chat
        // message adds a new row.
        if (canReplaced && last >= 0 && mChatList.get(last).isCanReplaced()) {
            mChatList.set(last, item);
            mChatAdapter.notifyItemChanged(last);
        } else {
            mChatList.add(item);
            // last + 1 is the index the new row was added at, which is 0 for an empty list.
            mChatAdapter.notifyItemInserted(last + 1);
        }
        // Keeps the newest row in view.
        mChatView.scrollToPosition(mChatList.size() - 1);
    }

    private class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are plain TextViews built in code, with padding given in pixels.
            TextView textView = new TextView(parent.getContext());
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setPadding(0, 4, 0, 4);
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SpannableStringBuilder text = new SpannableStringBuilder();
            // Joins the row's name and content spans into the text it shows.
            for (SpannableStringBuilder builder : mChatList.get(position).getBuilders()) {
                text.append(builder);
            }
            ((TextView) holder.itemView).setText(text);
        }

        @Override
        public int getItemCount() {
            return mChatList.size();
        }
    }

    /**
     * Reloads the cached user info, so the balances shown here and elsewhere are right.
     */
    private void refreshUserInfo() {
        // Without a token there is nothing to ask for.
        if (mToken == null) {
            return;
        }
        DefaultRetrofit.api().requestUserInfo(mToken).enqueue(new MyCallBack<UserWawaResult>() {
            @Override
            protected void onRequestSuccess(Response<UserWawaResult> response) {
                // The cache is updated too, so other screens read the new balance.
                Cache.add("user_wawa_info", response.body());
                mCoins.setText(getString(R.string.room_coins, response.body().getGold()));
            }

            @Override
            protected void onRequestFailure(String message) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops any event handler from running during teardown.
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacks(mDelayCheck);
        mSocketModule.disconnectWebSocket();
        closeControlSocket();
        ZegoLiveRoom zegoLiveRoom = ZegoApiManager.getInstance().getZegoLiveRoom();
        // Stops the stream only when one is playing, then leaves the video room.
        if (zegoLiveRoom.getPlayingStreamID() != null) {
            zegoLiveRoom.stopPlayingStream(zegoLiveRoom.getPlayingStreamID());
        }
        zegoLiveRoom.logoutRoom();
        if (mConfirmDlg != null) {
            mConfirmDlg.dismiss();
        }
        if (mResultDlg != null) {
            mResultDlg.dismiss();
        }
        // Reloads the balance one last time as the screen closes.
        refreshUserInfo();
        super.onDestroy();
    }
}
