/*
 * Gson data models for chat traffic. EnterRoomModel unwraps a "data" object that describes a user
 * entering a room, and ReceiveModel carries a received chat message with its sender. Fields are
 * read from the JSON keys named in @SerializedName. Fields without that annotation use Gson's
 * default mapping from the field name. A field whose key is missing keeps its Java default or
 * initializer value, and ReceiveModel's setters let code change values after parsing.
 */
package com.nornero.claw.chat;

import com.google.gson.annotations.SerializedName;
import com.nornero.claw.data.From;

import java.io.Serializable;

public class Message {

    public static class EnterRoomModel {
        /**
         * Filled from the top-level "data" object; getData() returns null when the payload has no
         * such key.
         */
        @SerializedName("data")
        private Data mData;

        public static class Data {
            public int[] getMedalList() {
                return mMedalList;
            }

            public boolean isGuard() {
                return mIsGuard;
            }

            public long getGuardCardId() {
                return mGuardCardId;
            }

            @SerializedName("medal_list")
            private int[] mMedalList;
            @SerializedName("is_guard")
            private boolean mIsGuard;
            /**
             * Read from the "guard_car" key, and returned by getGuardCardId.
             */
            @SerializedName("guard_car")
            private long mGuardCardId;
            @SerializedName("is_nearby")
            private boolean mIsNearBy;
            /**
             * The "_id" key gives the entering user's id, returned by getUserId().
             */
            @SerializedName("_id")
            private long mUserId;
            @SerializedName("nick_name")
            private String mNickName;
            @SerializedName("enter_info")
            private String mEnterRoomName;
            @SerializedName("enter_info_bg")
            private int mEnterRoomNameBg;
            @SerializedName("pic")
            private String mUserPic;
            @SerializedName("vip")
            private int mVip;
            @SerializedName("priv")
            private int mUserType;
            /**
             * Read from "car", while the separate "car_name" key fills mCarName.
             */
            @SerializedName("car")
            private long mMountId;
            @SerializedName("vip_hiding")
            private int mVipHidingFlag;

            @SerializedName("spend")
            private long mSpend;
            @SerializedName("mm_no")
            private long mCuteNum;
            @SerializedName("car_name")
            private String mCarName;
            @SerializedName("m_vip")
            private int mMVip;
            @SerializedName("m_vip_icon_id")
            private int mMvipIconId;

            public long getUserId() {
                return mUserId;
            }

            public String getNickName() {
                return mNickName;
            }

            public String getEnterRoomName() {
                return mEnterRoomName;
            }

            public int getEnterRoomNameBg() {
                return mEnterRoomNameBg;
            }

            public String getUserPic() {
                return mUserPic;
            }

            public int getVip() {
                return mVip;
            }

            public int getUserType() {
                return mUserType;
            }

            public long getMountId() {
                return mMountId;
            }

            public int getVipHidingFlag() {
                return mVipHidingFlag;
            }

            public long getSpend() {
                return mSpend;
            }

            public long getCuteNum() {
                return mCuteNum;
            }

            public String getCarName() {
                return mCarName;
            }

            public int getMVip() {
                return mMVip;
            }

            public int getMvipIconId() {
                return mMvipIconId;
            }

            public boolean isNearBy() {
                return mIsNearBy;
            }

        }

        public Data getData() {
            return mData;
        }
    }

    /**
     * Implements Serializable, so a Java-serialized instance also needs its From value to be
     * serializable for the write to succeed.
     */
    public static class ReceiveModel implements Serializable {
        /**
         * 是否是示警
         */
        @SerializedName("isWarn")
        private boolean isWarn;

        @SerializedName("room_id")
        private long mRoomId;

        @SerializedName("level")
        private long mLevel;

        /**
         * 消息的跳转地址
         */
        private String mRedirectUrl;

        @SerializedName("chat_frame")
        private int mChatFrame;

        @SerializedName("content")
        private String mContent;

        /**
         * 额外辅助内容，附加在消息尾部
         */
        private String mContentExta = "";

        public void setPrivateChatFlag() {
            mPrivateChatFlag = true;
        }

        //私聊会话消息标志
        private boolean mPrivateChatFlag = false;

        public boolean isPrivateMessage() {
            return mPrivateChatFlag;
        }

        /**
         * Replaces the tail text rather than appending to it. mContentExta starts as an empty
         * string rather than null, so a model that was never given a tail reads back as empty.
         */
        public void setContentExtaTail(String msg) {
            mContentExta = msg;
        }

        public String getContentExta() {
            return mContentExta;
        }

        public String getContent() {
            return mContent;
        }

        public long getRoomId() {
            return mRoomId;
        }

        /**
         * This setter and those for level and chat frame overwrite the values Gson parsed, or fill
         * a model built without JSON.
         */
        public void setRoomId(long roomId) {
            mRoomId = roomId;
        }

        public long getLevel() {
            return mLevel;
        }

        public void setLevel(long level) {
            mLevel = level;
        }

        public boolean isWarn() {
            return isWarn;
        }

        /**
         * Read from the "chat_frame" key as an int.
         */
        public int getChatFrame() {
            return mChatFrame;
        }

        public void setChatFrame(int chatFrame) {
            mChatFrame = chatFrame;
        }

        public String getRedirectUrl() {
            return mRedirectUrl;
        }

        public void setRedirectUrl(String redirectUrl) {
            mRedirectUrl = redirectUrl;
        }

        /**
         * Sender details from the "from" key; null when the JSON lacks it.
         */
        @SerializedName("from")
        private From from;

        public From getFrom() {
            return from;
        }


    }
}
