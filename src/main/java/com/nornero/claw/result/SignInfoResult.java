/*
 * Sign-in response parsed by Gson: an integer list from "list", the signed flag, a gold amount and
 * a day count.
 */
package com.nornero.claw.result;

import com.google.gson.annotations.SerializedName;
import com.welnotix.android.sdk.lib.request.BaseResult;

import java.util.List;

/**
 * 签到
 */
public class SignInfoResult extends BaseResult{
    private static final long serialVersionUID = -1L;

    /**
     * Null when the response has no "list" entry.
     */
    @SerializedName("list")
    private List<Integer> mList;
    /**
     * Gson maps the JSON key "signed" onto this field, which stays false when the key is absent.
     */
    @SerializedName("signed")
    private  boolean signState;
    @SerializedName("gold")
    private  long gold;
    @SerializedName("day")
    private long day;

    public List<Integer> getmList() {
        return mList;
    }

    public void setmList(List<Integer> mList) {
        this.mList = mList;
    }

    public boolean isSignState() {
        return signState;
    }

    /**
     * Same value as isSignState; both getters read signState.
     */
    public boolean getSignState() {
        return signState;
    }

    public void setSignState(boolean signState) {
        this.signState = signState;
    }

    public long getGold() {
        return gold;
    }

    public void setGold(long gold) {
        this.gold = gold;
    }

    public long getDay() {
        return day;
    }

    public void setDay(long day) {
        this.day = day;
    }
}
