/*
 * Server reply that carries a payment id, filled from the payment_id key and read back through a
 * plain getter and setter.
 */
package com.nornero.claw.data;

import com.google.gson.annotations.SerializedName;
import com.welnotix.android.sdk.lib.request.BaseResult;

public class PaymentOrderResult extends BaseResult {

    @SerializedName("payment_id")
    String payment_id;

    public String getPayment_id() {
        return payment_id;
    }

    public void setPayment_id(String payment_id) {
        this.payment_id = payment_id;
    }
}
