/*
 * Formats times with the pattern Constance.DATE_FORMAT5, in the default locale and time zone.
 */
package com.lannetix.lanhai.utils;

import com.lannetix.lanhai.data.Constance;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Formats a time in milliseconds as yyyyMMddHHmmss.
     */
    public static String formatterDate5(long time) {
        // A new formatter for each call, so no SimpleDateFormat instance is shared between
        // threads.
        return new SimpleDateFormat(Constance.DATE_FORMAT5, Locale.getDefault()).format(new Date(time));
    }
}
