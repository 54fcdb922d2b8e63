package com.welnotix.android.framework.control.command;

/**
 * TO_MODULE: a request into a module; FROM_MODULE: a result sent out of a module to the UI.
 */
public enum CommandType {
    TO_MODULE, FROM_MODULE
}
