package com.welnotix.android.framework.modules;

/**
 * The module that handles a command (see CommandID).
 */
public enum ModuleID {
    SOCKET, IM_SOCKET, USER_SYSTEM, FAMILY, GLOBAL, SHOP, LIVE
}
