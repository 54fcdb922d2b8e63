/*
 * Listener for a socket connection: connect and disconnect notices, string or JSON messages with
 * an acknowledgement, named events with arguments, and errors.
 */
package com.welnotix.android.framework.modules.socket;

import org.json.JSONObject;

public interface IOCallback {

    public void onDisconnect();

    public void onConnect();

    void onMessage(String data, IOAcknowledge ack);

    void onMessage(JSONObject json, IOAcknowledge ack);

    void on(String event, IOAcknowledge ack, Object... args);

    void onError(SocketIOException socketIOException);

}
