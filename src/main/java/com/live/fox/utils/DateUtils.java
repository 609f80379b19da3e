/*
 * Turns epoch times into day-first display strings and parses them back, using the default time
 * zone except in the two GMT+8 getters. Most formatters build a fresh SimpleDateFormat per call
 * through formatDate, while formatDateOnly and formatDateTimeField reuse the static formats
 * through formatTime. formatRelativeTime picks a pattern using dayDifference and isSameYear.
 * formatTimeSpan parses two strings with parseTime and then has formatMillis write their
 * difference.
 */
package com.live.fox.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.live.fox.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class DateUtils {

    /**
     * Shared across calls; dateFormat keeps only the day, which lets isToday compare calendar days
     * as plain strings.
     */
    @SuppressLint("SimpleDateFormat")
    private static final DateFormat dateTimeFormat = new SimpleDateFormat("HH:mm:ss dd-MM-yyyy");
    private static final DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");

    public static String formatFullDateTime(long timestamp) {
        return new SimpleDateFormat("dd-MM-yyyy HH:mm").format(timestamp);
    }

    public static String formatFullTime(long timestamp) {
        return formatDate(new Date(timestamp), "HH:mm:ss dd-MM-yyyy");
    }

    public static String formatDateOnly(long timestamp) {
        return formatTime(timestamp, dateFormat);
    }

    public static String formatDayMonthYear(long timestamp) {
        return formatDate(new Date(timestamp), "dd-MM-yyyy");
    }

    public static String formatDayMonth(long timestamp) {
         return formatDate(new Date(timestamp), "dd-MM");
    }

    public static String formatDateTimeField(long timestamp) {
        return formatTime(timestamp, dateTimeFormat);
    }

    public static String formatDateTime(long timestamp) {
        return formatDate(new Date(timestamp), "HH:mm dd-MM-yyyy");
    }

    public static String formatDayTime(long timestamp) {
        return formatDate(new Date(timestamp), "dd-MM HH:mm");
    }

    private static final String[] ZODIAC_SIGNS = new String[]{
            "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "魔羯座"};
    private static final String[] EARTHLY_BRANCHES = new String[]{
            "Tí", "Sửu", "Dần", "Mão", "Thìn", "Tị", "Ngọ", "Mùi", "Thân", "Dậu", "Tuất", "Hợi"};
    private static final String[] ZODIAC_ANIMALS = new String[]{
            "鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};

    /**
     * Pads only up to two characters: 7 has one digit and becomes "07", while 42 and 123 are
     * returned unchanged.
     */
    public static String padZero(long value) {
        return digitCount(value) >= 2 ? String.valueOf(value) : "0" + value;
    }

    /**
     * Counts decimal digits by dividing by 10 repeatedly, starting at 1 so that zero counts as one
     * digit; 345 goes to 34, 3, 0 and returns 3.
     */
    public static int digitCount(long value) {
        int digits = 1;
        while (true) {
            value /= 10;
            if (value == 0) {
                return digits;
            }
            digits++;
        }
    }

    /**
     * Writes the count of each unit from days down to milliseconds, checking only the first
     * precision units (at most 5), with no separators, and skipping any unit larger than what
     * remains. Example: 90061001 ms at precision 5 yields 1 day, 1 hour, 1 minute, 1 second and 1
     * ms, giving "11111"; at precision 2 it gives "11".
     */
    private static String formatMillis(long millis, int precision) {
        if (millis < 0 || precision <= 0) return null;
        precision = Math.min(precision, 5);
        if (millis == 0) return "0";
        final int MILLIS = 1;
        final int SECONDS = 1000;
        final int MINUTES = 60000;
        final int HOURS = 3600000;
        final int DAYS = 86400000;
        StringBuilder result = new StringBuilder();
        int[] units = new int[]{DAYS, HOURS, MINUTES, SECONDS, MILLIS};
        for (int i = 0; i < precision; i++) {
            if (millis >= units[i]) {
                long unit = millis / units[i];
                millis -= unit * units[i];
                result.append(unit);
            }
        }
        return result.toString();
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Returns epoch milliseconds, or -1 when the text does not match the format.
     */
    public static long parseTime(String time, DateFormat timeFormat) {
        try {
            return timeFormat.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static String formatTime(long timeMillis, DateFormat timeFormat) {
        return timeFormat.format(new Date(timeMillis));
    }

    /**
     * Anything less than 24 hours old shows only HH:mm. An older message from the previous
     * calendar day gets the localized yesterday prefix. Older messages from this year show dd-MM,
     * and the rest show dd-MM-yyyy. Example: a message at 10:00 two days back, read at 09:00, is
     * 47 hours old and dayDifference gives -2, so it shows as dd-MM.
     */
    public static String formatRelativeTime(Context context, long createTime) {
        int secondsPerMinute = 60;
        int secondsPerHour = secondsPerMinute * 60;
        int secondsPerDay = secondsPerHour * 24;
        Date messageDate = new Date(createTime);
        Date nowDate = new Date();
        long timeDifferenceMillis = nowDate.getTime() - messageDate.getTime();
        long timeDifferenceDays = DateUtils.dayDifference(messageDate, new Date());
        String message;
        if (timeDifferenceMillis < (1000L * secondsPerDay)) {
            message = formatDate(messageDate, "HH:mm");
        } else if (timeDifferenceDays == -1) {
            message = context.getString(R.string.yesterday) + formatDate(messageDate, " HH:mm");
        } else if (isSameYear(messageDate, nowDate) && timeDifferenceDays < -1) {
            message = formatDate(messageDate, "dd-MM");
        } else {
            message = formatDate(messageDate, "dd-MM-yyyy");
        }
        return message;
    }

    /**
     * Subtracts the day-of-year fields in the default zone, ignoring the time of day and the year;
     * day 60 against day 62 gives -2.
     */
    public static int dayDifference(Date date1, Date date2) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(date1);
        int day1 = calendar1.get(Calendar.DAY_OF_YEAR);

        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date2);
        int day2 = calendar2.get(Calendar.DAY_OF_YEAR);

        return day1 - day2;
    }

    public static boolean isSameYear(Date date1, Date date2) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(date1);
        int year1 = calendar1.get(Calendar.YEAR);

        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date2);
        int year2 = calendar2.get(Calendar.YEAR);

        return year1 == year2;
    }

    /**
     * Both strings must parse with the same format. The absolute value makes argument order
     * irrelevant, and a string that fails to parse contributes -1 from parseTime.
     */
    public static String formatTimeSpan(String startTime, String endTime, DateFormat timeFormat, int precision) {
        long timeSpan = Math.abs(parseTime(startTime, timeFormat) - parseTime(endTime, timeFormat));
        return formatMillis(timeSpan, precision);
    }

    public static String formatNow(DateFormat timeFormat) {
        return formatTime(System.currentTimeMillis(), timeFormat);
    }

    public static String formatDate(Date date, String format) {
        return formatDate(date, new SimpleDateFormat(format));
    }

    public static String formatDate(Date date, DateFormat format) {
        return format.format(date);
    }

    /**
     * Calendar.getInstance fills its fields for the default zone; setting GMT+8 recomputes them,
     * so near midnight the day can differ from the local one.
     */
    public static int getDayOfMonthGmt8(){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static int getMonthGmt8(){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        return calendar.get(Calendar.MONTH) + 1;
    }
    public static int getCurrentYear(){
        Calendar ca = Calendar.getInstance();
        return ca.get(Calendar.YEAR);
    }
    /**
     * Takes seconds, not milliseconds, and compares the dd-MM-yyyy strings of both moments in the
     * default time zone.
     */
    public static boolean isToday(long timestamp) {
        String today = formatDateOnly(System.currentTimeMillis());
        return TextUtils.equals(formatDateOnly(timestamp * 1000), today);
    }

    /**
     * Takes seconds and drops whole hours first, so 3725 becomes 125, which is 2 minutes and 5
     * seconds, giving "02:05".
     */
    public static String formatMinuteSecond(long timestamp) {
        long time = timestamp % 3600;
        long minute = time / 60;
        long second = time % 60;
        return padZero(minute) + ":" + padZero(second);
    }

    /**
     * Splits seconds into zero-padded hours, minutes and seconds. 3725 gives 1 hour with 125 left
     * over, then 2 minutes and 5 seconds, so "01:02:05"; 45 gives "00:00:45". Hours above 99 are
     * printed in full.
     */
    public static String formatDuration(int duration) {
        int hour = 0;
        int minute = 0;
        int second = 0;
        int tempInt = duration % 3600;
        if (duration >= 3600) {
            hour = duration / 3600;
            if (tempInt != 0) {
                if (tempInt >= 60) {
                    minute = tempInt / 60;
                    if (tempInt % 60 != 0) {
                        second = tempInt % 60;
                    }
                } else {
                    second = tempInt;
                }
            }
        } else {
            minute = duration / 60;
            if (duration % 60 != 0) {
                second = duration % 60;
            }
        }
        return (hour < 10 ? ("0" + hour) : hour) + ":" + (minute < 10 ? ("0" + minute) : minute) + ":" + (second < 10 ? ("0" + second) : second);
    }

}
