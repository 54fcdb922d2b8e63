/*
 * Carries a BaseResult's code and message across an Android Parcel: writeToParcel writes the int
 * code, then the string message, and CREATOR reads them back in that same order into a fresh
 * UserResult.
 */
package com.welnotix.android.sdk.core.usersystem;

import android.os.Parcel;
import android.os.Parcelable;

import com.welnotix.android.sdk.lib.request.BaseResult;

/**
 * The result of a log-in or registration; parcelable so AuthorizeActivity can return it in an
 * Intent.
 */
public class UserResult extends BaseResult implements Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Creator<UserResult> CREATOR = new Creator<UserResult>() {
        @Override
        public UserResult createFromParcel(Parcel in) {
            // Only code and message survive the trip; any other state starts from the no-argument
            // constructor.
            UserResult result = new UserResult();
            result.setCode(in.readInt());
            result.setMessage(in.readString());
            return result;
        }

        @Override
        public UserResult[] newArray(int size) {
            return new UserResult[size];
        }
    };

    public UserResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getCode());
        dest.writeString(getMessage());
    }
}
