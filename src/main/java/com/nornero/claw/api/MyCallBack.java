package com.nornero.claw.api;

import com.nornero.claw.data.ResultCode;
import com.welnotix.android.sdk.lib.request.BaseResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Success means HTTP 2xx with a body whose code is 1; everything else reaches onRequestFailure
 * with the server's message or the matching ResultCode text.
 */
public abstract class MyCallBack<T extends BaseResult> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        if (response.isSuccessful() && body != null && body.getCode() == ResultCode.SUCCESS.getCode()) {
            onRequestSuccess(response);
        } else if (body != null) {
            onRequestFailure(body.getMessage() != null ? body.getMessage() : ResultCode.get(body.getCode()).getMsg());
        } else {
            onRequestFailure(ResultCode.UNABLE_PARSE_DATA.getMsg());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onRequestFailure(ResultCode.UNABLE_CONNECT_TO_SERVER.getMsg());
    }

    protected abstract void onRequestSuccess(Response<T> response);

    protected abstract void onRequestFailure(String message);
}
