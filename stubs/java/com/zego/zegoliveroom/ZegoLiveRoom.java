// Stand-in for the ZEGO live video SDK (a video service and renderer, not rebuilt here): it keeps
// the room and the one stream being played, and "plays" a stream by filling its view with a solid
// colour made from the stream id (and, for a TextView, writing the id on it).
package com.zego.zegoliveroom;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

public class ZegoLiveRoom {
    /** Error code for a login before initSDK. */
    private static final int ERROR_NOT_INITIALISED = -1;

    public interface LoginCallback {
        /** errorCode 0 = logged in. */
        void onLoginCompletion(int errorCode);
    }

    private Context mContext;
    private String mRoomId;
    private String mPlayingId;
    private View mPlayingView;

    public boolean initSDK(long appId, byte[] sign, Context context) {
        mContext = context.getApplicationContext();
        return true;
    }

    /** Answers on the main looper. */
    public boolean loginRoom(final String roomId, final LoginCallback callback) {
        final boolean ok = mContext != null && roomId != null;
        if (ok) {
            mRoomId = roomId;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onLoginCompletion(ok ? 0 : ERROR_NOT_INITIALISED);
                }
            }
        });
        return ok;
    }

    /** Plays streamId into view in place of the stream playing before; false when not in a room. */
    public boolean startPlayingStream(String streamId, View view) {
        if (mRoomId == null || streamId == null || view == null) {
            return false;
        }
        mPlayingId = streamId;
        mPlayingView = view;
        float hue = (streamId.hashCode() & 0x7fffffff) % 360;
        view.setBackgroundColor(Color.HSVToColor(new float[]{hue, 0.7f, 0.45f}));
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(Color.WHITE);
            ((TextView) view).setText(streamId);
        }
        return true;
    }

    public boolean stopPlayingStream(String streamId) {
        if (mPlayingId == null || !mPlayingId.equals(streamId)) {
            return false;
        }
        mPlayingView.setBackgroundColor(Color.BLACK);
        if (mPlayingView instanceof TextView) {
            ((TextView) mPlayingView).setText("");
        }
        mPlayingId = null;
        mPlayingView = null;
        return true;
    }

    /** The stream playing, or null. */
    public String getPlayingStreamID() {
        return mPlayingId;
    }

    public boolean logoutRoom() {
        stopPlayingStream(mPlayingId);
        boolean wasIn = mRoomId != null;
        mRoomId = null;
        return wasIn;
    }
}
