package com.nornero.claw;

import com.zego.zegoliveroom.ZegoLiveRoom;

/**
 * 即构视频 SDK 的单例。The SDK is initialised once in ZegoApplication.onCreate; the game room logs
 * into a machine's room and plays its streams through getZegoLiveRoom().
 */
public class ZegoApiManager {
    /**
     * The app id and sign the video service issues; none is configured here.
     */
    private static final long APP_ID = 0;
    private static final byte[] APP_SIGN = new byte[0];

    private static ZegoApiManager sInstance;

    private ZegoLiveRoom mZegoLiveRoom;

    public static synchronized ZegoApiManager getInstance() {
        if (sInstance == null) {
            sInstance = new ZegoApiManager();
        }
        return sInstance;
    }

    public void initSDK() {
        mZegoLiveRoom = new ZegoLiveRoom();
        mZegoLiveRoom.initSDK(APP_ID, APP_SIGN, ZegoApplication.sApplicationContext);
    }

    public ZegoLiveRoom getZegoLiveRoom() {
        return mZegoLiveRoom;
    }
}
