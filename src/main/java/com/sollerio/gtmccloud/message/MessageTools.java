package com.sollerio.gtmccloud.message;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Helpers shared by the message-board screens.
 */
public class MessageTools {

    /**
     * Formats a server time stamp ("yyyy-MM-dd HH:mm:ss" in local time, or ISO-8601 UTC such as
     * "2020-05-01T10:00:00.000000Z") for display as "yyyy/MM/dd HH:mm", or with a 12-hour clock
     * when the device uses one. Returns null when createdAt is empty or cannot be parsed.
     */
    public static String formatDate(Context context, String createdAt) {
        // A blank or whitespace-only stamp counts as empty.
        if (createdAt == null || createdAt.trim().isEmpty()) return null;
        Date date = parse(createdAt.trim());
        if (date == null) return null;
        // A null context falls back to the 24-hour form.
        boolean is24 = context == null || DateFormat.is24HourFormat(context);
        return new SimpleDateFormat(is24 ? "yyyy/MM/dd HH:mm" : "yyyy/MM/dd hh:mm a", Locale.getDefault()).format(date);
    }

    private static Date parse(String s) {
        try {
            // A 'T' after the first character marks the ISO form.
            if (s.indexOf('T') > 0) {
                // ISO-8601: drop fractional seconds and the zone designator, read as UTC
                String base = s.length() >= 19 ? s.substring(0, 19) : s;
                SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                // Without a trailing Z, the time is read in the device zone, and an offset such as
                // +08:00 is dropped.
                if (s.endsWith("Z")) iso.setTimeZone(TimeZone.getTimeZone("UTC"));
                return iso.parse(base);
            }
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(s);
        } catch (ParseException e) {
            try {
                // parse() reads a leading prefix, so "2020-05-01 10:00" (no seconds) becomes
                // midnight of that day.
                return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(s);
            } catch (ParseException e2) {
                // Null makes formatDate return null as well.
                return null;
            }
        }
    }
}
