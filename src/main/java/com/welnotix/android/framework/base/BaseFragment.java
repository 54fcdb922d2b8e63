/*
 * Registers subclass command handlers with CommandCenter in onCreate and unregisters them in
 * onDestroy, as BaseActivity does, and reaches the main service only through a host BaseActivity.
 */
package com.welnotix.android.framework.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.welnotix.android.framework.control.command.CommandCenter;
import com.welnotix.android.framework.modules.CommandID;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class BaseFragment extends Fragment {
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Any exception from onLoadCommandMap is rethrown as a RuntimeException, so onCreate fails
		// rather than registering a partial map.
		Map<CommandID, Method> commandMap = requestCommandMap();
		assertCommandMap(commandMap);
		CommandCenter.instance().registerCommandMap(BaseFragment.this, commandMap);
	}
	
	/**
	 * 由子类实现, 在此注册命令对应的处理方法, 注册结果会登记到CommandCenter中。
	 * @param commandMap
	 * @throws NoSuchMethodException
	 */
	protected void onLoadCommandMap(Map<CommandID, Method> commandMap) throws NoSuchMethodException{
	}
	
	private Map<CommandID, Method> requestCommandMap(){
		Map<CommandID, Method> commandMap = new HashMap<CommandID, Method>();
		try {
			onLoadCommandMap(commandMap);
			return commandMap;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	private void assertCommandMap(Map<CommandID, Method> commandMap){
	}
	
	public void onResume(){
		this.toString();
		super.onResume();
	}
	
	public void onDestroy() {
		super.onDestroy();
		CommandCenter.instance().unRegisterCommandMap(BaseFragment.this);
	}
	
	public final BaseService getMainService(){
		// Returns null when the fragment has no host or its host is not a BaseActivity, since
		// instanceof is false for null.
		return getActivity() instanceof BaseActivity ? ((BaseActivity)getActivity()).getMainService() : null;
	}
	
	public final boolean isConnected(){
		// False in the same cases where getMainService returns null.
		return getActivity() instanceof BaseActivity ? ((BaseActivity)getActivity()).getMainService() != null : false;
	}
}
