/*
 * Callbacks a socket client uses to report messages, errors, connection and disconnection.
 */
package com.nornero.claw.socket;

public interface IOCallback {

	void onMessage(String message);

	void onError(Exception cause);

	void onConnect();

	void onDisconnect();
}
