/*
 * Holds static, process-wide server selection: a mode set through setConnectToTestServer decides
 * which host string each getter returns, and setCustomAPIHost supplies the host used in custom
 * mode. The mode starts as FORMAL_WS, so the setters must run before any host is read for a change
 * to take effect. The class also pads display counts with a random offset and decides from elapsed
 * time when such a count should be refreshed.
 */
package com.welnotix.android.cloudapi.config;

import java.util.Random;

public class APIConfig {
    public static final String LOG_API = "http://203.0.113.10:8080/log";
    public static final int TEST_WS = 0;
    public static final int FORMAL_WS = 1;
    public static final int GREY_WS = 3;
    public static final int CUSTOM_WS = 2;
    public static final int DEVELOP_WS = 4;
    private static final String TEST_API_HOST = "";
    private static final String FORMAL_API_HOST = "";
    private static final String TEST_WEB_HOST = "";
    private static final String FORMAL_WEB_HOST = "";
    private static final String TEST_MOBILE_WEB_HOST = "http://test.mobile.example";
    private static final String FORMAL_MOBILE_WEB_HOST = "";
    private static String CUSTOM_API_HOST = "";
    /**
     * Mode shared by every host getter; a value outside the five constants falls into the test
     * branches.
     */
    private static int sConnectServerType = FORMAL_WS;
    private static final int RANDOM_SEED_ONE = 100;
    private static final int RANDOM_SEED_TWO = 50;

    public static void setCustomAPIHost(String customAPIHost) {
        CUSTOM_API_HOST = customAPIHost;
    }

    public static void setConnectToTestServer(int connectToTestServer) {
        sConnectServerType = connectToTestServer;
    }

    /**
     * True for every mode except FORMAL_WS, including GREY_WS and CUSTOM_WS.
     */
    public static boolean isTestModel() {
        return sConnectServerType != FORMAL_WS;
    }

    /**
     * Only CUSTOM_WS reads the configurable host; GREY_WS, TEST_WS, DEVELOP_WS and unknown modes
     * all get TEST_API_HOST, although GREY_WS gets the formal web hosts.
     */
    public static String getAPIHost() {
        return sConnectServerType == CUSTOM_WS ? CUSTOM_API_HOST : (sConnectServerType == FORMAL_WS ? FORMAL_API_HOST
                : TEST_API_HOST);
    }

    public static String getUserAPIHost() {
        return "";
    }

    public static String getGameAPIHost() {
        return getAPIHost();
    }

    /**
     * 获取游戏Socket
     */
    public static String getGameSocketHost() {
        return "";
    }

    public static String getWebHost() {
        return (sConnectServerType == FORMAL_WS || sConnectServerType == GREY_WS) ? FORMAL_WEB_HOST : TEST_WEB_HOST;
    }

    public static String getMobileWebHost() {
        return (sConnectServerType == FORMAL_WS || sConnectServerType == GREY_WS) ? FORMAL_MOBILE_WEB_HOST
                : TEST_MOBILE_WEB_HOST;
    }

    /**
     * Multiplies the input by a tier factor and then adds a random offset in 0..99; for example,
     * 30 becomes 30*80=2400 plus up to 99. The Random is seeded with the current millisecond, so
     * two calls within the same millisecond add the same offset.
     */
    public static int fakeCount(int fakeItem) {
        Random random = new Random(System.currentTimeMillis());
        // nextInt can be negative, so the remainder lies in -99..99; adding 100 to a negative
        // remainder folds it into 1..99.
        int randItem = random.nextInt() % RANDOM_SEED_ONE;
        if (randItem < 0) {
            randItem += RANDOM_SEED_ONE;
        }

        if (fakeItem >= 50) {
            fakeItem *= 68;
        } else if (fakeItem >= 20) {
            fakeItem *= 80;
        } else {
            fakeItem *= 100;
        }

        fakeItem += randItem;
        return fakeItem;

    }

    /**
     * Elapsed time is counted in whole seconds, and the wait required shrinks with the count: 24 s
     * at 100 or more, 16 s for 50..99 and 8 s below 50. For example, a count of 60 set 20 s ago
     * returns true. A sinceMillis in the future gives a negative period and returns false.
     */
    public static boolean refreshCount(int count, long sinceMillis) {
        long now = System.currentTimeMillis();
        long period = (now - sinceMillis) / 1000;
        return count >= RANDOM_SEED_ONE && period >= 24
                || (count >= RANDOM_SEED_TWO && count < RANDOM_SEED_ONE && period >= 16)
                || (count < RANDOM_SEED_TWO && period >= 8);

    }

}
