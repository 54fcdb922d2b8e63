package com.nornero.claw.data;

import com.google.gson.annotations.SerializedName;
import com.nornero.claw.chat.Message;

/**
 * Gson models of the room socket messages that LiveMessageParseUtils posts on EventBus.
 */
public class SocketMessage {

    /**
     * "room.chat.pub": the same shape as chat.Message.ReceiveModel (content and from at the top).
     */
    public static class ReceiveModel extends Message.ReceiveModel {
    }

    /**
     * "catchu.type": {"action":"catchu.type","data":{"type":1,"record_id":"..."}}, type 1 caught,
     * 0 missed.
     */
    public static class CatChuType {
        @SerializedName("data")
        private Data mData;

        public static class Data {
            @SerializedName("type")
            private int mType;
            @SerializedName("record_id")
            private String mRecordId;

            public int getType() {
                return mType;
            }

            public String getRecordId() {
                return mRecordId;
            }
        }

        public Data getData() {
            return mData;
        }

        public boolean isCatchu() {
            return mData != null && mData.getType() == 1;
        }
    }
}
