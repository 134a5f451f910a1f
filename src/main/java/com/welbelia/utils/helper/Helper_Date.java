package com.welbelia.utils.helper;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Turns the server's date-times ("yyyy-MM-dd'T'HH:mm:ss", anything after the seconds ignored)
 * into the slash formats shown on screen. Text that does not parse is returned as it is.
 */
public class Helper_Date {

    private static final String SERVER_DATE_TIME = "yyyy-MM-dd'T'HH:mm:ss";

    /** "2020-03-01T09:05:00" -> "2020/03/01 09:05" */
    public static String Date_Transform_ToSlashDateTime(String serverDateTime) {
        return transform(serverDateTime, "yyyy/MM/dd HH:mm");
    }

    /** "2020-03-01T09:05:00" -> "2020/03/01" */
    public static String Date_Transform_SlashDate(String serverDateTime) {
        return transform(serverDateTime, "yyyy/MM/dd");
    }

    private static String transform(String serverDateTime, String pattern) {
        if (TextUtils.isEmpty(serverDateTime)) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat(SERVER_DATE_TIME, Locale.US).parse(serverDateTime);
            return new SimpleDateFormat(pattern, Locale.US).format(date);
        } catch (ParseException e) {
            return serverDateTime;
        }
    }
}
