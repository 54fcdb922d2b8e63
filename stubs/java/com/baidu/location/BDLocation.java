// Stand-in for the Baidu location SDK's location record (a device service that is not rebuilt):
// it carries only the result type LocationClient found.
package com.baidu.location;

public class BDLocation {
    static final int GPS_FIX = 61;
    static final int NO_FIX = 62;
    static final int NETWORK_FIX = 161;

    private final int mLocType;

    BDLocation(int locType) {
        mLocType = locType;
    }

    /**
     * 61: a fix from GPS; 161: a fix from the network; 62: no fix.
     */
    public int getLocType() {
        return mLocType;
    }
}
