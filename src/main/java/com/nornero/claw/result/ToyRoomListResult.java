/*
 * Parses a room list response: Gson fills the "list" array with ToyRoom entries. Each entry
 * carries two stream IDs, a machine number, a room ID and name, a play state, a player count and a
 * picture path. Every accessor is a plain read or write, and nothing is derived or checked here.
 * JSON keys that are absent leave Java defaults: null strings and zero ints.
 */
package com.nornero.claw.result;

import com.google.gson.annotations.SerializedName;
import com.welnotix.android.sdk.lib.request.BaseResult;

import java.io.Serializable;
import java.util.List;

public class ToyRoomListResult extends BaseResult {

    /**
     * Null, not empty, when the response carries no "list" key.
     */
    @SerializedName("list")
    private List<ToyRoom> mList;

    private static final long serialVersionUID = -1L;

    public List<ToyRoom> getmList() {
        return mList;
    }

    public void setmList(List<ToyRoom> mList) {
        this.mList = mList;
    }

    /**
     * One room entry; each field's SerializedName equals its Java name, so renaming a Java field
     * without touching its annotation keeps parsing intact.
     */
    public static class ToyRoom implements Serializable {
        @SerializedName("streamid")
        private String streamid;
        /**
         * Second stream ID, parsed separately from streamid; either one may be null if its key is
         * missing.
         */
        @SerializedName("streamid2")
        private String streamid2;
        @SerializedName("machineId")
        private int machineId;
        @SerializedName("roomId")
        private String roomId;
        @SerializedName("roomName")
        private String roomName;
        /**
         * Raw server code; this class gives its values no meaning.
         */
        @SerializedName("playState")
        private int playState;
        @SerializedName("playingCount")
        private int playingCount;
        @SerializedName("roomPic")
        private String roomPic;

        public String getStreamid() {
            return streamid;
        }

        public void setStreamid(String streamid) {
            this.streamid = streamid;
        }

        public String getStreamid2() {
            return streamid2;
        }

        public void setStreamid2(String streamid2) {
            this.streamid2 = streamid2;
        }

        public int getMachineId() {
            return machineId;
        }

        public void setMachineId(int machineId) {
            this.machineId = machineId;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public int getPlayState() {
            return playState;
        }

        public void setPlayState(int playState) {
            this.playState = playState;
        }

        public int getPlayingCount() {
            return playingCount;
        }

        public void setPlayingCount(int playingCount) {
            this.playingCount = playingCount;
        }

        public String getRoomPic() {
            return roomPic;
        }

        public void setRoomPic(String roomPic) {
            this.roomPic = roomPic;
        }
    }
}
