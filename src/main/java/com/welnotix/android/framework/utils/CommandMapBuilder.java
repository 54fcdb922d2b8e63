/*
 * Builds a map from each CommandID to a method of one target object and registers both with
 * CommandCenter. Each build call looks the method up by reflection on the target's runtime class,
 * using the parameter types that the CommandID declares. Calls chain, and register hands the map
 * over once all entries are added.
 */
package com.welnotix.android.framework.utils;

import com.welnotix.android.framework.control.command.CommandCenter;
import com.welnotix.android.framework.modules.CommandID;
import com.welnotix.android.sdk.lib.util.ReflectUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class CommandMapBuilder {

    private Map<CommandID, Method> mCommandMap = new HashMap<CommandID, Method>();
    private Object mTarget;

    private CommandMapBuilder(Object target) {
        this.mTarget = target;
    }

    private CommandMapBuilder(Object target, Map<CommandID, Method> commandMap) {
        this.mTarget = target;
        // The caller's map is used by reference, so entries added through build also go into that
        // map.
        this.mCommandMap = commandMap;
    }

    public static CommandMapBuilder from(Object target) {
        return new CommandMapBuilder(target);
    }

    public static CommandMapBuilder from(Object target, Map<CommandID, Method> commandMap) {
        return new CommandMapBuilder(target, commandMap);
    }

    /**
     * A later build with the same CommandID replaces the earlier method. If no method with that
     * name and those parameter types exists, the stack trace is printed, that ID is left out and
     * the chain goes on.
     */
    public CommandMapBuilder build(CommandID commandID, String methodName) {
        try {
            mCommandMap.put(commandID, ReflectUtils.getMethod(mTarget.getClass(),
                    methodName, commandID.getParamTypes()));
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return this;
    }

    public void register() {
        // The map is handed over as it stands when this is called, so every build call must come
        // before register.
        CommandCenter.instance().registerCommandMap(mTarget, mCommandMap);
    }
}
