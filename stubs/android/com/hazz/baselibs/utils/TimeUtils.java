/* Stand-in for the hazz base MVP library (com.hazz.baselibs), which no registry serves. */
package com.hazz.baselibs.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    public static String formatDate(Date date) {
        return formatDate(date, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
    }

    public static String formatDate(Date date, SimpleDateFormat format) {
        return format.format(date);
    }
}
