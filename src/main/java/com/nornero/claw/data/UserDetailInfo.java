/*
 * Holds a user's mobile number and whether it is bound, read from the mobile and mobile_bind keys;
 * only getters exist, so values come from deserialization.
 */
package com.nornero.claw.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserDetailInfo implements Serializable {

    private static final long serialVersionUID = 8637986672546457230L;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("mobile_bind")
    private boolean mobileBind;

    public boolean isMobileBind() {
        return mobileBind;
    }

    public String getMobile() {
        return mobile;
    }

}
