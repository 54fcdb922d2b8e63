/*
 * Applies the saved theme, binds to BaseService, reports lifecycle events to ActivityManager and
 * registers the subclass's command handlers with CommandCenter, all in onCreate. The bind is
 * asynchronous: the ServiceConnection stores the service and calls onMainServiceConnected, which
 * by default runs onPrepared. onResume also runs onPrepared when the service is already bound, so
 * onPrepared can run after the first connection and again on each later resume. onDestroy undoes
 * the command registration, the bind and the ActivityManager entry made in onCreate.
 */
package com.welnotix.android.framework.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;

import com.welnotix.android.framework.control.command.CommandCenter;
import com.welnotix.android.framework.control.observer.DataChangeNotification;
import com.welnotix.android.framework.control.observer.ObserverGroup;
import com.welnotix.android.framework.modules.CommandID;
import com.welnotix.android.framework.modules.theme.Theme;
import com.welnotix.android.framework.storage.environment.Preferences;
import com.welnotix.android.framework.utils.PromptUtils;
import com.welnotix.android.framework.utils.RecentTasksStyler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class BaseActivity extends FragmentActivity {
	public static final String INTENT_KEY_CHAT_TYPE = "chat_type";
	public static final int CHAT_TO_FRIEND = 0;
	public static final int CHAT_IN_GROUP = 1;
	public static final short REQUEST_CODE_QQ_LOGIN = 0;
	public static final short REQUEST_CODE_SINA_LOGIN = 1;
	public static final int REQUEST_CODE_CHOOSE_CITY = 300;
	public static final int REQUEST_CODE_SHARE = 400;
	public static final int REQUEST_CODE_CHAT = 500;
	public static final int TAKE_PICTURE = 201;
	public static final int CROP_PICTURE = 202;
	public static final int CHOOSE_PICTURE = 203;
	public static final int LOGIN_REQUEST_CODE = 100;
	public static final int REGISTER_REQUEST_CODE = 101;

	protected ObserverGroup mObserverGroup;
	/**
	 * Shared by every BaseActivity instance: onStart adds one and onStop subtracts one, so it
	 * counts activities that have been started and not yet stopped.
	 */
	private static int sStartedActivityCount = 0;
	private BaseService mBaseService;

	protected void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate so the chosen style is in place before the base
		// class builds anything from it.
		setAppTheme(getPreferenceTheme());
		super.onCreate(savedInstanceState);

		// BIND_AUTO_CREATE creates the service if needed; mBaseService stays null until
		// onServiceConnected arrives.
		bindService(new Intent(BaseActivity.this, BaseService.class), mServiceConnection, Context.BIND_AUTO_CREATE);
		ActivityManager.instance().onCreate(this);

		RecentTasksStyler.styleRecentTasksEntry(this);

		// A failure while a subclass looks up handler methods is rethrown unchecked by
		// requestCommandMap, so onCreate fails instead of registering a partial map.
		Map<CommandID, Method> commandMap = requestCommandMap();
		assertCommandMap(commandMap);
		CommandCenter.instance().registerCommandMap(BaseActivity.this, commandMap);
	}

	/**
	 * 由子类实现, 在此注册命令对应的处理方法, 注册结果会登记到CommandCenter中。
	 * 
	 * @param commandMap
	 * @throws NoSuchMethodException
	 */
	protected void onLoadCommandMap(Map<CommandID, Method> commandMap) throws NoSuchMethodException {
	}

	/**
	 * Gives the subclass a fresh empty HashMap to fill; any exception, including
	 * NoSuchMethodException, is wrapped in a RuntimeException.
	 */
	private Map<CommandID, Method> requestCommandMap() {
		Map<CommandID, Method> commandMap = new HashMap<CommandID, Method>();
		try {
			onLoadCommandMap(commandMap);
			return commandMap;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private void assertCommandMap(Map<CommandID, Method> commandMap) {
	}

	protected void onDestroy() {
		super.onDestroy();
		CommandCenter.instance().unRegisterCommandMap(BaseActivity.this);
		unbindService(mServiceConnection);
		ActivityManager.instance().onDestroy(this);
	}

	public void finish() {
		// The observer group is dropped in finish, before onDestroy, so a finishing activity stops
		// receiving data-change notifications.
		removeObserverGroup();
		super.finish();
	}

	/**
	 * Clears the field after removal, so a second call does nothing.
	 */
	protected void removeObserverGroup() {
		if (mObserverGroup != null) {
			DataChangeNotification.getInstance().removeObserver(mObserverGroup);
			mObserverGroup = null;
		}
	}

	protected void onPause() {
		super.onPause();
		ActivityManager.instance().onPause(this);
	}

	protected void onResume() {
		super.onResume();
		ActivityManager.instance().onResume(this);
		// Before the bind completes this is skipped; onMainServiceConnected then supplies the
		// onPrepared call.
		if (isConnected()) {
			onPrepared();
		}
	}

	protected void onStart() {
		super.onStart();
		sStartedActivityCount++;
		if (sStartedActivityCount == 1) {
		}
	}

	protected void onStop() {
		super.onStop();
		sStartedActivityCount--;
	}

	protected void onPrepared() {
	}

	public void onBackPressed() {
		try {
			// Any exception from the default back handling is caught and shown as a long toast
			// instead of reaching the caller.
			super.onBackPressed();
		} catch (Exception e) {
			PromptUtils.showLongToast("您操作太快了，稍等一会.");
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Null until the connection delivers a LocalBinder, and again after a disconnect.
	 */
	public final BaseService getMainService() {
		return mBaseService;
	}

	/**
	 * 判断主服务是否已经连接
	 * 
	 * @return true既不为null的时候,表示Service已经连接
	 */
	public final boolean isConnected() {
		return mBaseService != null;
	}

	/**
	 * 期望实现此方法来执行已连接之后的操作
	 */
	protected void onMainServiceConnected() {
		// Subclasses that override this without calling super lose the onPrepared call on
		// connection.
		onPrepared();
	}

	/**
	 * 期望实现此方法来执行未连接之后的操作
	 */
	protected void onMainServiceDisconnected() {

	}

	private ServiceConnection mServiceConnection = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
			mBaseService = null;
			onMainServiceDisconnected();
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// A binder that is not a LocalBinder is treated the same as a disconnect.
			if (service instanceof BaseService.LocalBinder) {
				mBaseService = ((BaseService.LocalBinder) service).getService();
				onMainServiceConnected();
			} else {
				mBaseService = null;
				onMainServiceDisconnected();
			}
		}
	};

	/**
	 * Calls a public no-argument getThemeResId on the runtime class by reflection; if it is
	 * absent, throws, or returns a non-Integer, the error is printed and -1 is returned.
	 */
	public int getThemeResID() {
		try {
			Class<?> cls = this.getClass();
			Method method = cls.getMethod("getThemeResId");
			return (Integer) method.invoke(this);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * The preference stores a Theme ordinal, defaulting to NORMAL's, and is used directly as an
	 * index into Theme.values().
	 */
	private Theme getPreferenceTheme() {
		int index = Preferences.getInt("theme", Theme.NORMAL.ordinal());
		return Theme.values()[index];
	}

	private void setAppTheme(Theme theme) {
		// 如果要使用普通主题, 就不用进行设置主题了
		if (theme == Theme.NORMAL) {
			return;
		}

		// The activity's resource ID is located in NORMAL's array and the resource at the same
		// position in the chosen theme's array is applied; e.g. position 2 in NORMAL selects
		// getResIDArray()[2] of the chosen theme, and a negative or too large position keeps the
		// default.
		int resID = getThemeResID();
		// 取得当前值的索引
		int index = Theme.NORMAL.indexOf(resID);
		// 如果存在当前主题
		if (index >= 0 && index < theme.getResIDArray().length) {
			setTheme(theme.getResIDArray()[index]);
		}

	}

	protected boolean isCurrentActivity() {
		// Compared by identity with the activity ActivityManager reports as current.
		return this == ActivityManager.instance().getCurrentActivity();

	}

}
