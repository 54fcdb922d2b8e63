/*
 * Keeps the running Application in a static field, forwards low-memory callbacks to the data and
 * image caches, and shuts the app down by finishing activities, closing the database, calling the
 * subclass's exitProcess and then ShowConfig.exit.
 */
package com.welnotix.android.framework.base;

import android.app.Application;
import android.os.Handler;

import com.welnotix.android.framework.ShowConfig;
import com.welnotix.android.framework.storage.abatis.AppDataManager;
import com.welnotix.android.framework.storage.cache.Cache;
import com.welnotix.android.framework.utils.ImageCacheUtils;

public abstract class BaseApplication extends Application {
	
	public static final String APPLICAITON_TYPE = "application_type";
	public static final int PHONE_TYPE = 0;
	public static final int PAD_TYPE = 1;
	public static final int KILL_SELF_DELAY = 200;
	
	/**
	 * Set in onCreate; getApplication returns null before that.
	 */
	protected static BaseApplication sApplication;

	public void onCreate() {
		super.onCreate();

		sApplication = this;
	}

	public void onLowMemory() {
		super.onLowMemory();
		// Exceptions from either cache are swallowed so the low-memory callback never throws.
		try {
			Cache.notifyMemoryLow();
			ImageCacheUtils.getCache().notifyMemoryLow();
		} catch (Exception e) {
		}
	}

	public static BaseApplication getApplication() {
		return sApplication;
	}

	public static void exitInMillSeconds(long millSeconds) {
		// new Handler() uses the calling thread's Looper, so this must be called on a thread that
		// has one; exit then runs on that thread after the delay.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				BaseApplication.getApplication().exit();
			}
		}, millSeconds);
	}
	
	public void exit() {
		// 退出时，杀掉所有打开的ACTIVITY.
		ActivityManager.instance().finishActivities();
		AppDataManager.getInstance(this).closeDB();
		exitProcess();
		ShowConfig.exit();
	}

	public abstract void exitProcess();
}
