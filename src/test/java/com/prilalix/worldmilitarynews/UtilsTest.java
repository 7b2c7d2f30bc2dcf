/*
 * Tests of the two publishedAt formatters in Utils, the day string and the how-long-ago string,
 * including text that can't be read and null.
 */
package com.prilalix.worldmilitarynews;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** How an article row shows its publishedAt date. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    @Test
    public void showsTheDayAndHowLongAgo() {
        assertEquals("Wed, 16 Dec 2026", Utils.DateFormat("2026-12-16T12:00:00Z"));
        // Fractional seconds are read too and give the same day.
        assertEquals("Wed, 16 Dec 2026", Utils.DateFormat("2026-12-16T12:00:00.250Z"));
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Three hours and one minute ago in UTC, written in the API's date format, reads as 3
        // hours ago. The extra minute keeps the value past the three-hour mark.
        String threeHoursAgo = iso.format(new Date(System.currentTimeMillis() - 3 * 3600_000L - 60_000L));
        assertEquals("3 hours ago", Utils.DateToTimeFormat(threeHoursAgo));
    }

    @Test
    public void anUnreadableDateIsShownAsItCame() {
        // Text that can't be read comes back unchanged, and null comes back as an empty string.
        assertEquals("soon", Utils.DateFormat("soon"));
        assertEquals("soon", Utils.DateToTimeFormat("soon"));
        assertEquals("", Utils.DateFormat(null));
        assertEquals("", Utils.DateToTimeFormat(null));
    }
}
