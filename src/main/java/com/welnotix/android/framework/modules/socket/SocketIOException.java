package com.welnotix.android.framework.modules.socket;

/**
 * A socket connection or protocol error passed to IOCallback.onError.
 */
public class SocketIOException extends Exception {
}
