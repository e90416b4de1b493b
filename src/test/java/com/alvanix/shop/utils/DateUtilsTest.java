/*
 * Checks DateUtils conversions from second-based timestamp strings to local date text, with the
 * default time zone pinned, and the difference between two date-time strings in milliseconds.
 */
package com.alvanix.shop.utils;

import static org.junit.Assert.assertEquals;

import java.util.TimeZone;

import org.junit.Test;

public class DateUtilsTest {

    @Test
    public void serverSecondsBecomeLocalDates() {
        TimeZone zone = TimeZone.getDefault();
        // The expected text is in UTC+8, so the default zone is pinned and then restored for other
        // tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            assertEquals("2023-11-15 06:13:20", DateUtils.stampToDateTime("1700000000"));
            assertEquals("2023-11-15", DateUtils.stampToDates("1700000000"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void remainingTimeIsInMilliseconds() throws Exception {
        // 1 day 1 h 1 min 1 s, which the group list shows as "1天 01:01:01"
        assertEquals(90061000L, DateUtils.residueTimeout("2023-11-16 07:14:21", "2023-11-15 06:13:20"));
    }
}
