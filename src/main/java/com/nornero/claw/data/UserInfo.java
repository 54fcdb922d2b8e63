/*
 * Profile of a user as returned by the server, mapped field by field from JSON keys by Gson and
 * Serializable so it can be written out as a whole. Nested Star, Gift and UserDetailInfo objects
 * come in with it. The list getters, getFinance and getDetailInfo create an empty object on first
 * call when the field is null and store it, so later additions persist. getStar instead hands back
 * a fresh empty Star each time without storing it.
 */
package com.nornero.claw.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserInfo implements Serializable {

    private static final long serialVersionUID = -493348862519862721L;

    @SerializedName("_id") private long    mId;
    @SerializedName("user_name") private String  mUserName;
    @SerializedName("nick_name") private String  mNickName;
    @SerializedName("mm_no") private long    mCuteId;
    @SerializedName("mm_nos") private List<Long> mCuteIdList;
    @SerializedName("labels") private List<String> mLabels;
    @SerializedName("location") private String mLocation;
    /**
     * These defaults stay when the key is absent, because Gson builds the object through its
     * implicit no-arg constructor, which runs the initializers; -1 lets an absent constellation be
     * told apart from a sent 0.
     */
    @SerializedName("constellation") private int mConstellation = -1;
    @SerializedName("stature") private int mStature             = 0;
    @SerializedName("sex") private int mSex                     = 0;
    @SerializedName("address") private String mAddress;
    @SerializedName("pic") private String  mPicUrl;
    @SerializedName("rank") private String  mRank;
    @SerializedName("bean_rank") private String  mBeanRank;
    @SerializedName("pcard") private int  mPCard;
    /**
     * Integer flag; isVipHiding and setVipHiding translate it to and from a boolean using
     * VIP_HIDING.
     */
    @SerializedName("vip_hiding") private int  mVipHiding;
    @SerializedName("vip_expires") private long mVipExpires;
    @SerializedName("priv") private int     mPriv;
    @SerializedName("m_vip") private int     mMVip;
    @SerializedName("vip") private int     mVip;
    /**
     * Boxed Boolean, so an absent first_login key leaves it null rather than false; callers of
     * getmFirstLogin must handle null.
     */
    @SerializedName("first_login") private Boolean mFirstLogin;
    @SerializedName("real_authed") private int real_authed;
    @SerializedName("chat_frame") private int mChatFrame;

    @SerializedName("enter_info") private String  mEnterRoomName;              //个人主页-进入房间的样式
    @SerializedName("enter_info_bg") private int mEnterRoomNameBg;           //个人主页-进入房间的样式的背景ID

    @SerializedName("gift_list") private List<Gift>  mGifts;

    @SerializedName("star") private Star    mStar;
    /**
     * Replaced by an empty Finance the first time getFinance finds it null.
     */
    @SerializedName("finance") private Finance mFinance;

    /**
     * Also boxed: getTop30Flag returns null when top30_info was not sent.
     */
    @SerializedName("top30_info") private Boolean top30Flag;

    @SerializedName("detail_info") private UserDetailInfo mDetailInfo;

    public String getmRank() {
        return mRank;
    }

    public String getBeanRank() {
        return mBeanRank;
    }

    public int getmPCard() {
        return mPCard;
    }

    public void setmPCard(int mPCard) {
        this.mPCard = mPCard;
    }

    public Boolean getmFirstLogin() {
        return mFirstLogin;
    }

    public void setmFirstLogin(Boolean mFirstLogin) {
        this.mFirstLogin = mFirstLogin;
    }

    public long getId() {
        return mId;
    }

    public void setId(long mId) {
        this.mId = mId;
    }

    public String getLocation() {
        return mLocation;
    }

    public void setLocation(String location) {
        this.mLocation = location;
    }

    public int getConstellation() {
        return mConstellation;
    }

    public void setConstellation(int constellation) {
        this.mConstellation = constellation;
    }

    //身高
    public int getStature() {
        return mStature;
    }

    public void setStature(int stature) {
        this.mStature = stature;
    }

    public int getSex() {
        return mSex;
    }

    public void setSex(int sex) {
        mSex = sex;
    }

    public String getNickName() {
        return mNickName;
    }

    public void setNickName(String mNickName) {
        this.mNickName = mNickName;
    }

    public Star getStar() {
        // Returns a new empty Star when none was sent, so room id and timestamp read as 0; that
        // Star is not kept, so each such call returns a different object.
        return mStar == null ? new Star() : mStar;
    }

    /**
     * Room id and timestamp from the star key; there are no setters, so the values come only from
     * JSON.
     */
    public static class Star implements Serializable {
        private static final long serialVersionUID = -3201959233846225464L;
        @SerializedName("room_id") private long mRoomId;
        @SerializedName("timestamp") private long mTimeStamp;

        public long getRoomId() {
            return mRoomId;
        }

        public long getTimeStamp() {
            return mTimeStamp;
        }
    }

    /**
     * Creates and stores an empty list when labels was absent, so callers may add to the returned
     * list and see the change on the next call.
     */
    public List<String> getLabels() {
        if (mLabels == null) {
            mLabels = new ArrayList<>();
        }
        return mLabels;
    }

    public Finance getFinance() {
        if (mFinance == null) {
            mFinance = new Finance();
        }
        return mFinance;
    }

    public void setFinance(Finance finance) {
        this.mFinance = finance;
    }

    /**
     * Same lazy empty-list rule as getLabels, applied to gift_list.
     */
    public List<Gift> getGifts() {
        if (mGifts == null) {
            mGifts = new ArrayList<>();
        }
        return mGifts;
    }

    public String getPicUrl() {
        return mPicUrl;
    }

    public void setPicUrl(String mPicUrl) {
        this.mPicUrl = mPicUrl;
    }

    public String getUserName() {
        return mUserName;
    }

    public long getVipExpires() {
        return mVipExpires;
    }

    public void setVipExpires(long mVipExpires) {
        this.mVipExpires = mVipExpires;
    }

    public int getPriv() {
        return mPriv;
    }

    public boolean isVipHiding() {
        // Exact comparison: only a stored value of 1 counts as hiding, so a value of 3 returns
        // false.
        return mVipHiding == VIP_HIDING;
    }

    public void setVipHiding(boolean isHide) {
        // Stores 1 for true and 0 for false, the only two values this setter writes.
        this.mVipHiding = isHide ? VIP_HIDING : 0;
    }

    public String getAddress() {
        return mAddress;
    }

    private static final int COMMON_VIP = 0x0001;
    private static final int VIP_HIDING = 0x0001;
    private static final int SUPER_VIP  = 0x0002;

    public int getMVip() {
        return mMVip;
    }

    /**
     * 是否开了前三十名
     */
    public Boolean getTop30Flag() {
        return top30Flag;
    }

    public void setTop30Flag(Boolean top30Flag) {
        this.top30Flag = top30Flag;
    }

    /**
     * Lazily replaces a missing mm_nos list with an empty one stored for later calls;
     * setCuteNumList may put null back, which the next call replaces again.
     */
    public List<Long> getCuteNumList() {
        if (mCuteIdList == null) {
            mCuteIdList = new ArrayList<>();
        }
        return mCuteIdList;
    }

    public void setCuteNumList(List<Long> cuteIdList) {
        this.mCuteIdList = cuteIdList;
    }

    public long getCuteNum() {
        return mCuteId;
    }

    public void setCuteNum(long cuteId) {
        this.mCuteId = cuteId;
    }

    /**
     * Creates an empty UserDetailInfo when detail_info was absent, so isMobileBind reads false and
     * getMobile returns null.
     */
    public UserDetailInfo getDetailInfo() {
        if (null == mDetailInfo) {
            mDetailInfo = new UserDetailInfo();
        }

        return mDetailInfo;
    }

    /**
     * One gift entry from gift_list; it has only getters, so its fields are filled through
     * deserialization.
     */
    public static class Gift implements Serializable {

        private static final long serialVersionUID = -6729099607387904546L;
        @SerializedName("_id") private long   mId;
        @SerializedName("category_id") private long   mCategoryId;
        @SerializedName("name") private String mName;
        @SerializedName("coin_price") private long   mCoinPrice;
        @SerializedName("pic_url") private String mPicUrl;
        @SerializedName("count") private long   mCount;

        public long getId() {
            return mId;
        }

        public long getCategoryId() {
            return mCategoryId;
        }

        public String getName() {
            return mName;
        }

        public long getCoinPrice() {
            return mCoinPrice;
        }

        public String getPicUrl() {
            return mPicUrl;
        }

        public long getCount() {
            return mCount;
        }
    }

    public int getRealAuthed() {
        return real_authed;
    }

    public void setRealAuthed(int real_authed) {
        this.real_authed = real_authed;
    }

    public int getChatFrame() {
        return mChatFrame;
    }
}
