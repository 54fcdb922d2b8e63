package com.welnotix.android.framework.base;

import com.welnotix.android.framework.modules.CommandID;
import com.welnotix.android.framework.modules.ModuleID;
import com.welnotix.android.framework.utils.CommandMapBuilder;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * A module that handles TO_MODULE commands. The constructor collects the handlers from
 * onLoadCommandMap and registers them with CommandCenter, as BaseActivity does in onCreate.
 */
public abstract class BaseModule {

    public BaseModule() {
        Map<CommandID, Method> commandMap = new HashMap<CommandID, Method>();
        try {
            onLoadCommandMap(commandMap);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        }
        CommandMapBuilder.from(this, commandMap).register();
    }

    /**
     * The module whose commands this object handles.
     */
    protected abstract ModuleID id();

    /**
     * 由子类实现, 在此注册命令对应的处理方法。
     */
    protected void onLoadCommandMap(Map<CommandID, Method> commandMap) throws NoSuchMethodException {
    }
}
