/*
 * Keeps, for each registered object by identity, a copy of its map from command ids to handler
 * Methods. exeCommand collects the matching handlers under the lock and then calls each one
 * reflectively with the command's params, outside the lock. FROM_MODULE commands issued off the
 * main thread are posted to the main looper; every other command runs at once on the calling
 * thread.
 */
package com.welnotix.android.framework.control.command;

import android.os.Handler;
import android.os.Looper;

import com.welnotix.android.framework.modules.CommandID;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * 命令中心：登记各对象的命令处理方法，并把命令分发给登记了该命令的对象。
 * FROM_MODULE 命令在主线程执行，TO_MODULE 命令在调用线程执行。
 */
public final class CommandCenter {
    private static final CommandCenter sInstance = new CommandCenter();
    /**
     * IdentityHashMap keys on the reference, so two objects that are equal still register
     * separately.
     */
    private final Map<Object, Map<CommandID, Method>> mTargets = new IdentityHashMap<Object, Map<CommandID, Method>>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private CommandCenter() {
    }

    public static CommandCenter instance() {
        return sInstance;
    }

    public synchronized void registerCommandMap(Object target, Map<CommandID, Method> commandMap) {
        // Because the map is copied, later edits to the caller's map have no effect, and
        // registering the same object again replaces its earlier map.
        mTargets.put(target, new HashMap<CommandID, Method>(commandMap));
    }

    public synchronized void unRegisterCommandMap(Object target) {
        mTargets.remove(target);
    }

    /**
     * @return true when at least one registered object handles the command
     */
    public boolean exeCommand(final Command command) {
        final List<Object> targets = new ArrayList<Object>();
        final List<Method> methods = new ArrayList<Method>();
        // The lock covers only the snapshot, so handlers may register or unregister during
        // dispatch without blocking, and those changes don't affect this round.
        synchronized (this) {
            for (Map.Entry<Object, Map<CommandID, Method>> entry : mTargets.entrySet()) {
                Method method = entry.getValue().get(command.getId());
                if (method != null) {
                    targets.add(entry.getKey());
                    methods.add(method);
                }
            }
        }
        Runnable dispatch = new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < targets.size(); i++) {
                    try {
                        methods.get(i).invoke(targets.get(i), command.getParams());
                    } catch (Exception e) {
                        // A failing handler is only printed, and the remaining handlers still run.
                        e.printStackTrace();
                    }
                }
            }
        };
        if (command.getId().getCommandType() == CommandType.FROM_MODULE
                && Looper.myLooper() != Looper.getMainLooper()) {
            mMainHandler.post(dispatch);
        } else {
            dispatch.run();
        }
        // Reports that a handler was found, not that it succeeded: the result is true even if the
        // dispatch is still queued or a handler threw.
        return !targets.isEmpty();
    }
}
