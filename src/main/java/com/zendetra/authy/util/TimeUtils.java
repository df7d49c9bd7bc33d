/*
 * Time arithmetic and formatting: the Between methods measure the absolute gap between two dates
 * in whole units, and getCurrentDateWithMovingFactor shifts a local time by the correction
 * MovingFactor.Corrector reports.
 */
package com.zendetra.authy.util;

import com.zendetra.authy.models.movingFactor.MovingFactor;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class TimeUtils {

    public static final SimpleDateFormat SHORT_DATETIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);

    private TimeUtils() {
    }

    public static long daysBetween(Date first, Date second) {
        // The absolute value makes argument order irrelevant, and toDays truncates: a 36-hour gap
        // gives 1.
        return TimeUnit.MILLISECONDS.toDays(Math.abs(second.getTime() - first.getTime()));
    }

    public static long hoursBetween(Date first, Date second) {
        return TimeUnit.MILLISECONDS.toHours(Math.abs(second.getTime() - first.getTime()));
    }

    public static long minutesBetween(Date first, Date second) {
        return TimeUnit.MILLISECONDS.toMinutes(Math.abs(second.getTime() - first.getTime()));
    }

    public static long millisToSeconds(long millis) {
        // Truncates, so 1999 ms gives 1 second.
        return TimeUnit.MILLISECONDS.toSeconds(millis);
    }

    /**
     * The given local time corrected by the server's moving factor; in seconds when inSeconds,
     * else in milliseconds.
     */
    public static long getCurrentDateWithMovingFactor(long time, boolean inSeconds) {
        // The correction is asked for in the same unit the flag picks, so time must already be in
        // seconds when inSeconds is true.
        return time + MovingFactor.Corrector.getMovingFactor(inSeconds ? TimeUnit.SECONDS : TimeUnit.MILLISECONDS);
    }
}
