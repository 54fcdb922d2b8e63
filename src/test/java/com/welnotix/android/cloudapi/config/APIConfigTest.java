/*
 * Checks APIConfig.refreshCount against the times given in the class comment. Twenty seconds after
 * the last refresh, a count of 100 must still wait while a count of 60 may refresh. After 25
 * seconds, a count of 100 may refresh too.
 */
package com.welnotix.android.cloudapi.config;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Counts of 100 or more wait 24 seconds before a refresh, 50 to 99 wait 16. */
public class APIConfigTest {

    @Test
    public void largeCountsWaitLongest() {
        long twentySecondsAgo = System.currentTimeMillis() - 20000;
        assertFalse(APIConfig.refreshCount(100, twentySecondsAgo));
        assertTrue(APIConfig.refreshCount(60, twentySecondsAgo));
        assertTrue(APIConfig.refreshCount(100, System.currentTimeMillis() - 25000));
    }
}
