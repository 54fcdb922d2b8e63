package com.welnotix.android.sdk.lib.request;

/**
 * Receives the result of an AsyncRequestTask on the main thread: success for code 1, failure
 * otherwise.
 */
public interface RequestCallback<R extends BaseResult> {

    void onRequestSuccess(R result);

    void onRequestFailure(R result);
}
