/*
 * Holds a record id and a WebSocket URL as plain fields with getters and setters; nothing here
 * checks either value.
 */
package com.nornero.claw.data;

public class WebSocketInfo {
    private String record_id;
    private String ws_url;

    public String getRecord_id() {
        return record_id;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    public String getWs_url() {
        return ws_url;
    }

    public void setWs_url(String ws_url) {
        this.ws_url = ws_url;
    }
}
