package com.prilalix.worldmilitarynews;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.format.DateUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

/**
 * Helpers for the article rows: Glide's placeholder colours, and the two ways a publishedAt date
 * (ISO 8601 in UTC, such as 2026-12-16T10:00:00Z) is shown. A date that can't be read is shown as
 * it came.
 */
public class Utils {
    private static final int[] COLORS = {
            Color.parseColor("#B0BEC5"), Color.parseColor("#A5D6A7"), Color.parseColor("#FFE082"),
            Color.parseColor("#90CAF9"), Color.parseColor("#EF9A9A"), Color.parseColor("#CE93D8")
    };
    private static final Random RANDOM = new Random();

    public static ColorDrawable getRandomDrawbleColor() {
        return new ColorDrawable(COLORS[RANDOM.nextInt(COLORS.length)]);
    }

    /**
     * How long ago the article came out, such as "3 hours ago".
     */
    public static String DateToTimeFormat(String publishedAt) {
        Date date = parse(publishedAt);
        if (date == null) {
            return publishedAt == null ? "" : publishedAt;
        }
        return DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /**
     * The day the article came out, such as "Wed, 16 Dec 2026".
     */
    public static String DateFormat(String publishedAt) {
        Date date = parse(publishedAt);
        if (date == null) {
            return publishedAt == null ? "" : publishedAt;
        }
        return new SimpleDateFormat("E, d MMM yyyy", Locale.getDefault()).format(date);
    }

    /**
     * Reads the date and time of day; fractions of a second and the zone letter after them are
     * passed over. Returns null for a missing or unreadable date.
     */
    private static Date parse(String publishedAt) {
        if (publishedAt == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.parse(publishedAt, new ParsePosition(0));
    }
}
