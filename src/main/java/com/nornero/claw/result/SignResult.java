/*
 * Check-in response that adds one field, the coin balance parsed from "gold".
 */
package com.nornero.claw.result;

import com.google.gson.annotations.SerializedName;
import com.welnotix.android.sdk.lib.request.BaseResult;

/**
 * 签到结果，gold 为签到后的金币余额
 */
public class SignResult extends BaseResult {
    private static final long serialVersionUID = -1L;

    /**
     * Stays 0 when the key is missing.
     */
    @SerializedName("gold")
    private long gold;

    public long getGold() {
        return gold;
    }
}
