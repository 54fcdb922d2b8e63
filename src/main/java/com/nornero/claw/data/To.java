/*
 * User summary deserialized by Gson from keys such as _id, nick_name and pic, with getters and
 * setters for most fields. The JSON key private maps to mPrivate because private cannot be a Java
 * field name. The copy constructor builds a partial copy holding only the id, nickname and private
 * flag, and every other field keeps its default.
 */
package com.nornero.claw.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class To implements Serializable {

    @SerializedName("_id")
    private long mId;

    @SerializedName("nick_name")
    private String mNickName;

    @SerializedName("pinyin_name")
    private String pinyinName;

    @SerializedName("pic")
    private String pic;

    /**
     * Array from medal_list; getMedalList and setMedalList hand over the same array reference, not
     * a copy.
     */
    @SerializedName("medal_list")
    private int[] mMedalList;

    @SerializedName("private")
    private boolean mPrivate;

    @SerializedName("m_vip")
    private int mMVip;

    @SerializedName("vip")
    private int mVip;

    @SerializedName("level")
    private long mLevel;

    /**
     * Read from mm_no and exposed through getCuteNum and setCuteNum.
     */
    @SerializedName("mm_no")
    private long mCuteNum;

    /**
     * Read from the priv key and exposed as getType and setType.
     */
    @SerializedName("priv")
    private int mType;

    @SerializedName("m_vip_icon_id")
    private int mMvipIconId;

    @SerializedName("guard_car")
    private long mGuardCardId;

    public int[] getMedalList() {
        return mMedalList;
    }

    public long getGuardCardId() {
        return mGuardCardId;
    }

    public void setMedalList(int[] medalList) {
        mMedalList = medalList;
    }

    public void setGuardCardId(long guardCardId) {
        mGuardCardId = guardCardId;
    }

    /**
     * No-arg constructor, which Gson can use to build instances; primitives start at zero and
     * references at null until keys are filled.
     */
    public To() {

    }

    /**
     * Copies only three fields; the nickname is duplicated into a new String instance, and a null
     * nickname stays null. A null copy argument throws NullPointerException.
     */
    public To(To copy) {
        mNickName = copy.getNickName() == null ? null : new String(copy.getNickName());
        mId = copy.getId();
        mPrivate = copy.getPrivate();
    }

    public String getNickName() {
        if (mNickName != null && mNickName.indexOf(";") > 0) {
            return mNickName;
        }
        return mNickName;
    }

    public void setNickName(String mNickName) {
        this.mNickName = mNickName;
    }

    public long getId() {
        return mId;
    }

    public void setId(long mId) {
        this.mId = mId;
    }

    public boolean getPrivate() {
        return mPrivate;
    }

    public void setPrivate(boolean mPrivate) {
        this.mPrivate = mPrivate;
    }

    public int getMVip() {
        return mMVip;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public long getLevel() {
        return mLevel;
    }

    public void setLevel(long level) {
        this.mLevel = level;
    }

    public long getCuteNum() {
        return mCuteNum;
    }

    public void setCuteNum(long cuteNum) {
        this.mCuteNum = cuteNum;
    }

    public String getPinyinName() {
        return pinyinName;
    }

    public void setPinyinName(String pinyinName) {
        this.pinyinName = pinyinName;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getMvipIconId() {
        return mMvipIconId;
    }
}
