package com.norvodex.hittso.utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** The time left until a quiz's start or end, as a list row shows it. */
public class MatchCountDown {

    /** Server times come as "yyyy-MM-dd HH:mm:ss". */
    public static String getCountTimeDownTime(String dateTime) {
        long left;
        try {
            left = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(dateTime).getTime() - System.currentTimeMillis();
        } catch (ParseException e) {
            return "";
        }
        long seconds = Math.max(0, left / 1000);
        long days = seconds / 86400;
        if (days > 0) {
            return String.format(Locale.ENGLISH, "%dd %02dh %02dm", days, seconds % 86400 / 3600, seconds % 3600 / 60);
        }
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
