/*
 * Builds and caches the ClawApi, using APIConfig's host or a fixed default, and rebuilds it
 * whenever that host changes. Gson parses the bodies, and callbacks are posted to the main looper.
 */
package com.nornero.claw.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.welnotix.android.cloudapi.config.APIConfig;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 持有 ClawApi，基地址取自 APIConfig.getAPIHost()，地址改变时重新构建。回调在主线程执行。
 */
public class DefaultRetrofit {
    /**
     * Used while APIConfig names no host, as in the default FORMAL_WS mode.
     */
    private static final String DEFAULT_API_HOST = "http://claw-api.example:7001/";

    /**
     * The host that sApi was built for; api() compares it with the current host on every call.
     */
    private static String sHost;
    private static ClawApi sApi;

    /**
     * Posts each Retrofit callback to the main looper, so callers can update views inside them.
     */
    private static final Executor MAIN_THREAD = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    public static synchronized ClawApi api() {
        String host = APIConfig.getAPIHost();
        // An empty or null host falls back to the default address.
        if (TextUtils.isEmpty(host)) {
            host = DEFAULT_API_HOST;
        }
        // Rebuilt on the first call or after the host changes; otherwise every caller shares one
        // instance.
        if (sApi == null || !host.equals(sHost)) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(host)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(MAIN_THREAD)
                    .build();
            sApi = retrofit.create(ClawApi.class);
            sHost = host;
        }
        return sApi;
    }
}
