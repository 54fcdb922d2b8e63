/*
 * Gson model of the machine list response. It is a list of Machine entries, each giving its room,
 * two camera streams and socket address, with a nested Toy that holds the per-play coin price.
 * Getters return the parsed values as they are, so absent JSON keys come back as null, false or 0.
 */
package com.nornero.claw.result;

import com.google.gson.annotations.SerializedName;
import com.welnotix.android.sdk.lib.request.BaseResult;

import java.io.Serializable;
import java.util.List;

/**
 * 娃娃机列表
 */
public class MachineCategoryListResult extends BaseResult {

    private static final long serialVersionUID = -1L;

    @SerializedName("list")
    private List<Machine> mList;

    /**
     * Null when the response has no "list" key.
     */
    public List<Machine> getmList() {
        return mList;
    }

    /**
     * One claw machine: its video room, two camera streams, room socket and the toy inside.
     */
    public static class Machine implements Serializable {
        @SerializedName("machine_id")
        private String machineId;
        @SerializedName("room_id")
        private String roomId;
        @SerializedName("cover")
        private String cover;
        /**
         * If the key is absent the value stays false, so such a machine reads as not busy.
         */
        @SerializedName("busy")
        private boolean busy;
        @SerializedName("stream_id")
        private String streamId;
        /**
         * Second camera stream, kept apart from the first so both views can be chosen.
         */
        @SerializedName("stream_id2")
        private String streamId2;
        @SerializedName("socket_url")
        private String socketUrl;
        @SerializedName("toy")
        private Toy mToy;

        public String getMachineId() {
            return machineId;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getCover() {
            return cover;
        }

        public boolean isBusy() {
            return busy;
        }

        public String getStreamId() {
            return streamId;
        }

        public String getStreamId2() {
            return streamId2;
        }

        public String getSocketUrl() {
            return socketUrl;
        }

        public Toy getmToy() {
            return mToy;
        }
    }

    /**
     * Not the same class as MyToysListResult.Toy, which maps different JSON keys.
     */
    public static class Toy implements Serializable {
        @SerializedName("name")
        private String name;
        @SerializedName("cover")
        private String cover;
        /**
         * Coins one play costs.
         */
        @SerializedName("gold")
        private long gold;

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public long getGold() {
            return gold;
        }
    }
}
