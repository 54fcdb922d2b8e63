package com.nornero.claw.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

/** Message and cash-record times count calendar days, across months too; durations keep their minutes. */
@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {

    @Test
    public void lastMonthShowsItsDate() {
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        long millis = lastMonth.getTimeInMillis();

        assertEquals(new SimpleDateFormat("MM月dd日 HH:mm").format(millis), TimeUtils.parseMessageTime(millis));
        assertEquals(new SimpleDateFormat("yy/MM/dd").format(millis), TimeUtils.parseMessageTimeForCashRecord(millis));
    }

    @Test
    public void durationKeepsItsMinutesInAHalfHourZone() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            assertEquals("02:05", TimeUtils.msToMinute(3725000));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
