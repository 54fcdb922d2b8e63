package com.nornero.claw.data;

import com.google.gson.annotations.SerializedName;
import com.welnotix.android.sdk.lib.request.BaseResult;

import java.util.Map;

/**
 * Coin packages keyed by package id; each value is a map with name, gold, rmb and gift.
 */
public class PaymentListResult extends BaseResult {
    private static final long serialVersionUID = -1L;

    @SerializedName("payment")
    private Map<String, Object> payment;

    public Map<String, Object> getPayment() {
        return payment;
    }
}
