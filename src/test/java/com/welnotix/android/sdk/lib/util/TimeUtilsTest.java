/*
 * Checks two TimeUtils classes that share the same methods, this package's and the one in
 * com.nornero.claw.util, against SimpleDateFormat in the default time zone. A time one month back
 * must print as month, day and clock time for messages, and as yy/MM/dd for cash records.
 * msToMinute must print durations the same way even under a zone with a half-hour offset.
 */
package com.welnotix.android.sdk.lib.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

/**
 * Both TimeUtils, the framework's and the app's: message and cash-record times count calendar
 * days, across months too; durations are no local times.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {

    @Test
    public void lastMonthShowsItsDate() {
        Calendar lastMonth = Calendar.getInstance();
        // Calendar.add always lands in the previous calendar month, even early in a month, where
        // subtracting a fixed number of days might not.
        lastMonth.add(Calendar.MONTH, -1);
        long millis = lastMonth.getTimeInMillis();
        String date = new SimpleDateFormat("MM月dd日 HH:mm").format(millis);
        String cashDate = new SimpleDateFormat("yy/MM/dd").format(millis);

        assertEquals(date, TimeUtils.parseMessageTime(millis));
        assertEquals(cashDate, TimeUtils.parseMessageTimeForCashRecord(millis));
        assertEquals(date, com.nornero.claw.util.TimeUtils.parseMessageTime(millis));
        assertEquals(cashDate, com.nornero.claw.util.TimeUtils.parseMessageTimeForCashRecord(millis));
    }

    @Test
    public void durationIgnoresHalfHourZones() {
        TimeZone zone = TimeZone.getDefault();
        // Asia/Kolkata is UTC+5:30, so treating a duration as a local clock time would shift it by
        // half an hour; 65000 ms is 1 min 5 s, giving "01:05", and 3725000 ms is 1 h 2 min 5 s,
        // giving "02:05" with the hour left off.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            assertEquals("01:05", TimeUtils.msToMinute(65000));
            assertEquals("02:05", com.nornero.claw.util.TimeUtils.msToMinute(3725000));
        } finally {
            // The default zone is restored in finally so that other tests run in the zone they
            // started with.
            TimeZone.setDefault(zone);
        }
    }
}
