/*
 * Holds process-wide setup in one lazily created instance. init keeps the Application and sends
 * RxJava errors that reach no subscriber to ErrorHandler. setAccessToken stores a token in Cache
 * and then announces the change on the default EventBus.
 */
package com.nornero.claw;

import android.app.Application;

import com.nornero.claw.event.RefreshAccessTokenEvent;
import com.nornero.claw.exception.ErrorHandler;
import com.welnotix.android.framework.storage.cache.Cache;

import io.reactivex.plugins.RxJavaPlugins;

import org.greenrobot.eventbus.EventBus;

public class PrizeClawConfigure {

    private static Application mApplication;

    private static PrizeClawConfigure mConfigure;

    /**
     * Creates the instance on the first call and returns the same one afterwards; there is no
     * locking.
     */
    public static PrizeClawConfigure instance() {
        if(mConfigure == null) {
            mConfigure = new PrizeClawConfigure();
        }
        return mConfigure;
    }

    public void init(Application application) {

        mApplication = application;

        RxJavaPlugins.setErrorHandler(ErrorHandler.errorConsumer(mApplication));
    }

    public void setAccessToken(String token) {
        Cache.addAccessToken(token);
        // Posted after the cache write, so RefreshAccessTokenEvent subscribers can read the new
        // token.
        EventBus.getDefault().post(new RefreshAccessTokenEvent());
    }

    /**
     * Returns null until init has run.
     */
    public Application getApplication() {
        return mApplication;
    }

}
