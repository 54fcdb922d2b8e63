/*
 * Bound service that gives clients itself through LocalBinder, so callers in the same process get
 * the instance directly.
 */
package com.welnotix.android.framework.base;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * 主服务，BaseActivity 绑定它后才调用 onPrepared。
 */
public class BaseService extends Service {
    private final IBinder mBinder = new LocalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        // Every binding client receives the same binder object.
        return mBinder;
    }

    public class LocalBinder extends Binder {
        public BaseService getService() {
            return BaseService.this;
        }
    }
}
