/*
 * Application class: onCreate keeps itself in a static Context, calls ZegoApiManager's initSDK,
 * and then sets up the framework's preferences, display, prompt, show-config, cache and
 * image-cache helpers. After that it turns on logging to file. MultiDex is installed in
 * attachBaseContext, which runs before onCreate.
 */
package com.nornero.claw;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.welnotix.android.framework.ShowConfig;
import com.welnotix.android.framework.base.BaseApplication;
import com.welnotix.android.framework.storage.cache.Cache;
import com.welnotix.android.framework.storage.environment.Preferences;
import com.welnotix.android.framework.utils.DisplayUtils;
import com.welnotix.android.framework.utils.ImageCacheUtils;
import com.welnotix.android.framework.utils.PromptUtils;
import com.welnotix.android.sdk.lib.util.LogUtils;

public class ZegoApplication extends BaseApplication {
    public static Context sApplicationContext;
    @Override
    public void onCreate() {
        super.onCreate();

        // Set first, so helpers that call getApplicationContext during the init steps below get a
        // non-null value.
        sApplicationContext = this;

        ZegoApiManager.getInstance().initSDK();
        Preferences.init(this);
        DisplayUtils.init(this);
        PromptUtils.init(this);
        ShowConfig.init(this);
        Cache.open(this);
        ImageCacheUtils.init(this);
        DisplayUtils.init(this);

        LogUtils.setWriteToFile(true);
    }

    @Override
    public Context getApplicationContext() {
        // Returns the static field, which is null until onCreate runs.
        return sApplicationContext;
    }

    @Override
    public void exitProcess() {
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here, before onCreate, so classes in secondary dex files can load on older
        // Android versions.
        MultiDex.install(this);
    }
}
