package com.fentevik.utils;

import android.content.Context;

import com.fentevik.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates as the server sends them ("yyyy-MM-dd HH:mm:ss", in UTC where isUtc is set) and as the
 * screens show them.
 */
public class DateUtils {

    /**
     * Returns "" when the date does not match the input pattern.
     */
    public static String changeDateFormat(String inputPattern, String outputPattern, String date, boolean isUtc) {
        SimpleDateFormat input = new SimpleDateFormat(inputPattern, Locale.ENGLISH);
        if (isUtc) {
            input.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        try {
            return new SimpleDateFormat(outputPattern, Locale.ENGLISH).format(input.parse(date));
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }

    /**
     * Whole years from a "yyyy-MM-dd" birth date to today; 0 when it cannot be read.
     */
    public static int getAge(String dob) {
        Date birth = getDateFromString(dob, "yyyy-MM-dd");
        if (birth == null) {
            return 0;
        }
        Calendar born = Calendar.getInstance();
        born.setTime(birth);
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        if (today.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        return age;
    }

    public static Date getDateFromString(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(date);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /**
     * A "yyyy-MM-dd HH:mm:ss" UTC time as the chat list shows it: the time for today,
     * "Yesterday", else the date in the given pattern.
     */
    public static String getTimeForChat(Context context, String date, String pattern) {
        int days = getDayCount(changeDateFormat("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", date, true));
        if (days == 0) {
            return changeDateFormat("yyyy-MM-dd HH:mm:ss", "hh:mm a", date, true);
        }
        if (days == 1) {
            return context.getString(R.string.yesterday);
        }
        return changeDateFormat("yyyy-MM-dd HH:mm:ss", pattern, date, true);
    }

    /**
     * A "yyyy-MM-dd" day as a chat date header: "Today", "Yesterday", else in the given pattern.
     */
    public static String getStringAsPerDayCount(Context context, String date, String pattern) {
        int days = getDayCount(date);
        if (days == 0) {
            return context.getString(R.string.today);
        }
        if (days == 1) {
            return context.getString(R.string.yesterday);
        }
        return changeDateFormat("yyyy-MM-dd", pattern, date, false);
    }

    public static String getCurrentDateTime(String pattern, boolean isUtc) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        if (isUtc) {
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        return format.format(new Date());
    }

    /**
     * Days from a "yyyy-MM-dd" day to today, -1 when it cannot be read.
     */
    private static int getDayCount(String day) {
        Date date = getDateFromString(day, "yyyy-MM-dd");
        Date today = getDateFromString(getCurrentDateTime("yyyy-MM-dd", false), "yyyy-MM-dd");
        if (date == null) {
            return -1;
        }
        return (int) Math.round((today.getTime() - date.getTime()) / 86400000.0);
    }
}
