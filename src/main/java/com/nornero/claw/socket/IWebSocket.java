/*
 * Minimal socket contract: connect, disconnect, check connection state and send text.
 */
package com.nornero.claw.socket;

public interface IWebSocket {

	void connect();

	void disconnect();

	boolean isConnected();

	void sendMsg(String message);
}
