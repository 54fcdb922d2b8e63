/*
 * Enum of two event constants, each holding a fixed event-id string that getEventId returns.
 */
package com.welnotix.android.framework.support.umeng;

public enum UmengEvent {
    FEATHER_STATUS("送么么状况"),
    VIDEO_BLACK_SCREEN("黑屏");

    private String mEventId;

    private UmengEvent(String eventId) {
        mEventId = eventId;
    }

    public String getEventId() {
        return mEventId;
    }

}
