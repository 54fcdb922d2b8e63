/*
 * Collects log messages for one event into a map and returns itself so calls can be chained. Keys
 * run INFO1 to INFO9 and then INFO0, so at most ten entries exist and an eleventh call overwrites
 * INFO1.
 */
package com.welnotix.android.framework.support.umeng;

import java.util.HashMap;
import java.util.Map;

public class UmengEventLogUtils {

    private static final int MAX_COUNT = 10;

    private int mIndex = 1;

    private Map<String, String> mEventInfo = new HashMap<String, String>();

    private UmengEvent mEvent;

    public UmengEventLogUtils(UmengEvent event) {
        mEvent = event;
    }

    public UmengEventLogUtils log(String msg) {
        mEventInfo.put(new StringBuffer("INFO").append(mIndex).toString(), msg);
        mIndex++;
        // The index wraps at MAX_COUNT. For example, after the ninth call it becomes 10 % 10 = 0,
        // so the tenth message is stored as INFO0 and the next one goes back to INFO1.
        mIndex = mIndex % MAX_COUNT;
        return this;
    }
}
