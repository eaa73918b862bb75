/*
 * Converts between epoch milliseconds, ISO-8601 date-time and period strings, and java.util.Date,
 * and turns times and durations into display strings. Parsing goes through Joda-Time's ISO
 * parsers. Parse failures are logged and come back as INVALID_DATE, null or an empty string, but
 * parseIsoPeriodStringToJodaPeriod and formatYoutubeDurationToSeconds let the parse exception
 * propagate. The display methods either compare a target with the current time in calendar days or
 * subtract two epoch values. They then pick a localized resource string or a skeleton pattern
 * resolved for the default locale. The static methods share no mutable state, and the nested Gson
 * adapter keeps its own formatter and locks around it.
 */
package com.welvanex.hangtime.util;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.welvanex.hangtime.R;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Period;
import org.joda.time.format.ISODateTimeFormat;
import org.joda.time.format.ISOPeriodFormat;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

public class TimeUtil {
    private static final String TAG = TimeUtil.class.getSimpleName();
    /**
     * Sentinel returned by parseDateTimeToEpoch on failure and checked by
     * getTimeDifferenceAsString and formatEventDate, so callers must test for it before treating a
     * result as a timestamp.
     */
    public static final long INVALID_DATE = -1;

    /**
     * Serves as the number of hours in a day in getTimeDifferenceAsString: both as the bound below
     * which the hours wording is used and as the divisor that yields days.
     */
    private static final int MAXIMUM_EVENT_HOURS = 24;

    private TimeUtil() {}

    /**
     * Parses a fixed timestamp once and discards the result, so Joda's parser setup and class
     * loading happen here rather than on the first real parse.
     */
    public static void init() {
        ISODateTimeFormat.dateTimeParser().parseDateTime("1970-01-01T00:00:00Z");
    }

    /**
     * An all-digit string is returned unchanged as epoch milliseconds, and anything else is parsed
     * as ISO-8601. Both failure paths return INVALID_DATE instead of throwing. Null input throws
     * from matches().
     */
    public static long parseDateTimeToEpoch(String dateTime) {
        // The pattern allows no sign, so negative epoch values fall through to the ISO parser. A
        // digit run too long for a long (more than 19 digits) still matches here, but it throws
        // NumberFormatException, which the catch turns into INVALID_DATE.
        if (dateTime.matches("\\d+")) {
            try {
                long returnLong = Long
                    .parseLong(dateTime);
                AppLog.d("parseDateTimeToEpoch", "already in epoch: " + dateTime);
                return returnLong;
            } catch (NumberFormatException e) {
                AppLog.e(TAG, "(parseDateTimeToEpoch) Failed to parse even though it was already "
                    + "in epoch \"" + dateTime + "\"!", e);
                return INVALID_DATE;
            }
        } else {
            DateTime datetime = null;
            try {
                // An offset in the string is honored; a string without one is read in the default
                // time zone.
                datetime = ISODateTimeFormat.dateTimeParser().parseDateTime(dateTime);
            } catch (IllegalArgumentException e) {
                AppLog.e(TAG, "(parseDateTimeToEpoch) Failed to parse \"" + dateTime + "\"!", e);
                return INVALID_DATE;
            }
            AppLog.d("parseDateTimeToEpoch", "converted. returning: " + datetime.getMillis());
            return datetime.getMillis();
        }
    }

    /**
     * Uses the same ISO parser as parseDateTimeToEpoch, but without the all-digit shortcut, and
     * returns null instead of a sentinel on failure.
     */
    public static Date parseStringToDate(String dateTime) {
        DateTime datetime = null;
        try {
            datetime = ISODateTimeFormat.dateTimeParser().parseDateTime(dateTime);
        } catch (IllegalArgumentException e) {
            AppLog.e(TAG, "(parseDateTimeToEpoch) Failed to parse \"" + dateTime + "\"!", e);
            return null;
        }
        return datetime.toDate();
    }

    /**
     * Like parseStringToDate, but hands back the Joda DateTime for callers that need Joda
     * arithmetic; returns null on failure.
     */
    public static DateTime parseStringToJoda(String dateTime) {
        DateTime jodaTime = null;

        try {
            jodaTime = ISODateTimeFormat.dateTimeParser().parseDateTime(dateTime);
        } catch (IllegalArgumentException e) {
            AppLog.e(TAG, "(parseDateTimeToEpoch) Failed to parse \"" + dateTime + "\"!", e);

            return null;
        }

        return jodaTime;
    }

    /**
     * Accepts the ISO standard period form such as PT1H30M and throws IllegalArgumentException on
     * anything else, so callers must catch it.
     */
    public static Period parseIsoPeriodStringToJodaPeriod(String dateTime) {
        return ISOPeriodFormat.standard().parsePeriod(dateTime);
    }

    /**
     * Formats in UTC with milliseconds and a Z suffix: for example, 0 becomes
     * 1970-01-01T00:00:00.000Z, which parseDateTimeToEpoch reads back to the same value.
     */
    public static String parseEpochToDateTime(long epoch) {
        return new DateTime(epoch).toString(ISODateTimeFormat.dateTime().withZoneUTC());
    }

    /**
     * Converts a duration from seconds to a 00:00 time format
     * @param secondsParam
     * @return
     */
    public static String getDurationAsString(int secondsParam) {
        // Negative input gives 00:00, whereas zero takes the normal path and gives 0:00.
        if (secondsParam < 0) {
            return "00:00";
        }

        // For the non-negative values reaching here, integer division already truncates, so floor
        // changes nothing. Example: 3725 seconds gives 1 hour, (3725 - 3600) / 60 = 2 minutes and
        // 3725 % 60 = 5 seconds, printed as 1:02:05; 125 seconds gives 2:05.
        int hours = (int) Math.floor(secondsParam / 3600);

        int minutes = (int) Math.floor((secondsParam - (hours * 3600)) / 60);

        int seconds = secondsParam % 60;

        // A full day or more yields an empty string rather than a wrapped or day-qualified value.
        if (hours >= 24) {
            return "";
        } else if (hours > 0) {
            return String.format("%01d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
        } else {
            return String.format("%01d", minutes) + ":" + String.format("%02d", seconds);
        }
    }

    /**
     * A time description is the difference between two dates: end and begin. It will return a
     * different string depending on the size of the difference.
     *
     * @param context
     * @param endTime The epoch time of when this event ends
     * @param beginTime The epoch time of when this event began
     * @param isSmall Whether or not we should return short form or not.
     *
     * @return A string describing how much time the difference between the end and start time.
     *     Returns null if the end is not later than the beginning or if the end time is -1 (invalid)
     */
    public static String getTimeDifferenceAsString(Context context, long endTime, long beginTime, boolean isSmall) {
        if (endTime == INVALID_DATE) {
            return null;
        }

        long timeSoFar = endTime - beginTime;
        if (timeSoFar <= 0) {
            return null;
        }

        // Each unit is truncated from the one before, so the result always rounds down. For
        // example, 10,800,000 ms gives 10,800 s, then 180 min, then 3 h, shown as 3 followed by
        // the hours or hrs string.
        long seconds = timeSoFar / 1000;
        if (seconds < 60) {
            return context.getString(R.string.times_few_seconds);
        }

        long minutes = seconds / 60;
        // minutes == 1 covers 60 to 119 seconds. The long form uses a single full phrase, while
        // the short form prefixes the number 1.
        if (!isSmall && minutes == 1) {
            return context.getString(R.string.times_one_minute);
        } else if (isSmall && minutes == 1) {
            return 1 + " " + context.getString(R.string.times_minute);
        } else if (minutes < 60) {
            return minutes + " " + context
                .getString((isSmall) ? R.string.times_mins : R.string.times_minutes);
        }

        long hours = minutes / 60;
        if (!isSmall && hours == 1)  {
            return context.getString(R.string.times_one_hour);
        } else if (isSmall && hours == 1)  {
            return 1 + " " + context.getString(R.string.times_hour);
        } else if (hours < MAXIMUM_EVENT_HOURS) {
            return hours + " " + context
                .getString((isSmall) ? R.string.times_hrs : R.string.times_hours);
        }

        long days = hours / MAXIMUM_EVENT_HOURS;
        if (!isSmall && days == 1) {
            return context.getString(R.string.times_one_day);
        } else if (isSmall && days == 1) {
            return 1 + " " + context.getString(R.string.times_day);
        } else if (days <= 30) {
            return days + " " + context.getString(R.string.times_days);
        }

        long months = days / 30;
        if (!isSmall && months == 1) {
            return context.getString(R.string.times_one_month);
        } else if (isSmall && months == 1) {
            return 1 + " " + context.getString(R.string.times_month);
        }

        return months + " " + context.getString(R.string.times_months);
    }

    /**
     * Takes a count of seconds rather than two epoch values. It splits it into 30-day months,
     * days, hours and minutes, and leftover seconds are dropped.
     */
    public static String getTimeDifferenceAsString2(Context context, long timeDifferenceInSec) {
        if (timeDifferenceInSec <= 0) {
            return null;
        }
        long seconds = timeDifferenceInSec;
        long minutes = seconds / 60;
        long hours = minutes / 60;
        minutes = minutes % 60;
        long days = hours / 24;
        hours = hours % 24;
        long months = days / 30;
        days = days % 30;
        StringBuilder timeBuilder = new StringBuilder();
        int count = 0;
        if (months > 0) {
            timeBuilder.append(" ");
            timeBuilder.append(months);
            timeBuilder.append(" ");
            timeBuilder.append(context.getString(months == 1 ? R.string.times_month : R.string.times_months));
            ++count;
        }
        if (days > 0) {
            timeBuilder.append(" ");
            timeBuilder.append(days);
            timeBuilder.append(" ");
            timeBuilder.append(context.getString(days == 1 ? R.string.times_day : R.string.times_days));
            ++count;
        }
        // At most two units are shown. Months and days are added whenever they are non-zero, while
        // hours and minutes are added only while fewer than two units are present. Example: 93,784
        // s is 1563 min, which gives 26 h and 3 min, which is 1 day 2 h 3 min; the minutes are
        // skipped, giving 1 day 2 hrs.
        if (hours > 0 && count < 2) {
            timeBuilder.append(" ");
            timeBuilder.append(hours);
            timeBuilder.append(" ");
            timeBuilder.append(context.getString(hours == 1 ? R.string.times_hr : R.string.times_hrs));
            ++count;
        }
        if (minutes > 0 && count < 2) {
            timeBuilder.append(" ");
            timeBuilder.append(minutes);
            timeBuilder.append(" ");
            timeBuilder.append(context.getString(minutes == 1 ? R.string.times_min : R.string.times_mins));
            ++count;
        }
        // Each unit is appended with a leading space, so the first character is removed when
        // anything was added. When nothing was added, as with 45 s, the less-than-a-minute string
        // is returned alone.
        if (count == 0) {
            timeBuilder.append(context.getString(R.string.times_less_than_1_min));
        } else {
            timeBuilder.deleteCharAt(0);
        }
        return timeBuilder.toString();
    }

    /**
     * Returns a string with an easy read date followed by the time, e.g. Today 11:00PM, Monday 4:00PM
     *
     * @param context
     * @param dateTime Date/Time in Date format
     * @return
     */
    public static String formatEasyReadDateTime(Context context, Date dateTime) {
        StringBuffer dateString = new StringBuffer();
        // Skeletons are resolved for the default locale, so the field order and the 12 or 24-hour
        // style follow the locale rather than the skeleton literally.
        String timeFormat = DateFormat.getBestDateTimePattern(Locale.getDefault(), "h:mmaa");
        String dayFormat = DateFormat.getBestDateTimePattern(Locale.getDefault(), "eeee");
        String monthFormat = DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMM d");

        DateTime dateSchedule = new DateTime();
        DateTime dateEvent = new DateTime(dateTime.getTime());

        // Counts calendar days between today and the event in the default time zone, ignoring time
        // of day. An event shortly after midnight tomorrow counts as 1 even if it is under an hour
        // away.
        int daysBetween = Days.daysBetween(dateSchedule.toLocalDate(), dateEvent.toLocalDate())
            .getDays();

        // Zero and negative counts both print the today string, so past events are labeled today
        // as well.
        if (daysBetween < 1) {
            dateString.append(context.getString(R.string.today));
        } else if (daysBetween < 7) {
            dateString.append(DateFormat.format(dayFormat, dateTime));
        } else {
            dateString.append(DateFormat.format(monthFormat, dateTime));
        }

        dateString.append(" ").append(DateFormat.format(timeFormat, dateTime));

        return dateString.toString();
    }

    /**
     * Returns a string with date formatted easy read date e.g. EEEE, MMM d
     *
     * @param context
     * @param date    Date in Date format
     * @return
     */
    public static String formatEasyReadDate(Context context, Date date) {
        StringBuffer dateString = new StringBuffer();
        String dayFormat = DateFormat.getBestDateTimePattern(Locale.getDefault(), "eeee");
        String monthFormat = DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMM d");

        DateTime dateSchedule = new DateTime();
        DateTime dateEvent = new DateTime(date.getTime());

        int daysBetween = Days.daysBetween(dateSchedule.toLocalDate(), dateEvent.toLocalDate()).getDays();
        int weeksBetween = weeksInBetween(dateSchedule.toDate(), dateEvent.toDate());
        // Tomorrow and yesterday are tested first. For today and for any day two or more days
        // past, no branch matches and the result is empty.
        if (daysBetween == 1) {
            dateString.append(context.getString(R.string.tomorrow));
        } else if (daysBetween == -1) {
            dateString.append(context.getString(R.string.yesterday));
        } else if (daysBetween >= 1) {
            if (daysBetween < 7) {
                dateString.append(DateFormat.format(dayFormat, date));
            } else if (weeksBetween == 1) {
                dateString.append(context.getString(R.string.tv_guide_time_next_week)).append(", ").append(DateFormat.format(dayFormat, date));
            } else {
                dateString.append(DateFormat.format(monthFormat, date));
            }
        }
        return dateString.toString();
    }

    /**
     * Returns a string with day(3 letters) and time in short format e.g Mon 11:00PM
     *
     * @param context
     * @param dateTime Date/Time in Date format
     * @return
     */
    public static String formatShortDateTime(Context context, Date dateTime) {
        StringBuffer dateString = new StringBuffer();
        String timeFormat = DateFormat.getBestDateTimePattern(Locale.getDefault(), "h:mmaa");
        String dayFormat = DateFormat.getBestDateTimePattern(Locale.getDefault(), "eee");
        String monthFormat = DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMM d");

        DateTime dateSchedule = new DateTime();
        DateTime dateEvent = new DateTime(dateTime.getTime());

        int daysBetween = Days.daysBetween(dateSchedule.toLocalDate(), dateEvent.toLocalDate()).getDays();

        // Today and past dates get no day prefix, leaving only the time. Events within the next
        // six days get the abbreviated weekday, and later ones get month and day.
        if (daysBetween >= 1) {
            if (daysBetween < 7) {
                dateString.append(DateFormat.format(dayFormat, dateTime)).append(" ");
            } else {
                dateString.append(DateFormat.format(monthFormat, dateTime)).append(" ");
            }
        }

        dateString.append(DateFormat.format(timeFormat, dateTime));

        return dateString.toString();
    }

    /**
     * Returns a string with day(3 letters) and date Schedule in short format
     *
     * @param startDate Schedule Start Date/Time in Date format
     * @param endDate Schedule End Date/Time in Date format
     * @return
     */
    public static String formatShortDateTimeRange(Date startDate, Date endDate) {
        StringBuffer dateString = new StringBuffer();
        String timeFormat = DateFormat.getBestDateTimePattern(Locale.getDefault(), "h:mmaa");
        String dayFormat = DateFormat.getBestDateTimePattern(Locale.getDefault(), "eee");
        String monthFormat = DateFormat.getBestDateTimePattern(Locale.getDefault(), "M/d");

        // Only the start's weekday and date are printed, and the end contributes its time alone,
        // so a range crossing midnight shows no second date.
        dateString.append(DateFormat.format(dayFormat, startDate)).append(" ")
            .append(DateFormat.format(monthFormat, startDate)).append(" ")
            .append(DateFormat.format(timeFormat, startDate)).append(" - ")
            .append(DateFormat.format(timeFormat, endDate));

        return dateString.toString();
    }

    /**
     * Transform youtube duration(in ISO 8601) to seconds
     *
     * @param youtubeIsoDuration
     * @return
     */
    public static int formatYoutubeDurationToSeconds(String youtubeIsoDuration) {
        // A parse failure throws IllegalArgumentException out of this method.
        Period period = ISOPeriodFormat.standard().parsePeriod(youtubeIsoDuration);

        int isoMonths = period.getMonths();
        int isoDays = period.getDays();
        int isoHours = period.getHours();
        int isoMinutes = period.getMinutes();
        int isoSeconds = period.getSeconds();

        // Months count as 30 days, and year and week fields are not added. Example: PT1H2M3S gives
        // 3600 + 120 + 3 = 3723. The sum uses int arithmetic, so very long periods overflow.
        int totalSeconds = (isoMonths * 30 * 24 * 60 * 60) + (isoDays * 24 * 60 * 60) + (isoHours * 60
            * 60) + (isoMinutes * 60) + isoSeconds;

        AppLog.d(TAG, "iso string " + youtubeIsoDuration + " returning: " + totalSeconds);
        return totalSeconds;
    }

    /**
     * Format ISO Period to M:SS, or H:MM:SS from one hour, e.g PT52M30S -> 52:30, PT1H5M -> 1:05:00
     * @param isoPeriod
     * @return
     */
    public static String formatISOPeriodToShort(String isoPeriod) {
        String periodString = "";
        try {
            Period period = TimeUtil.parseIsoPeriodStringToJodaPeriod(isoPeriod);

            // Hours print only when non-zero, and a separator appears only between two printed
            // fields. Minutes get two digits when hours are shown and at least one otherwise, and
            // seconds always get two.
            PeriodFormatter formatter = new PeriodFormatterBuilder()
                .printZeroNever()
                .appendHours()
                .appendSeparator(":")
                .printZeroAlways()
                .minimumPrintedDigits(period.getHours() != 0 ? 2 : 1)
                .appendMinutes()
                .appendSeparator(":")
                .minimumPrintedDigits(2)
                .appendSeconds()
                .toFormatter();
            periodString = formatter.print(period);
        } catch (Exception e) {
            // Any failure, including an unparseable string, is logged and leaves the empty string
            // as the result.
            AppLog.e(TAG, "(formatISOPeriod)", e);
        }
        return periodString;
    }

    /**
     * Checks whether two epoch times are more than a minute apart.
     *
     * @param epochTime The epoch time we're checking
     * @param epochCompareTime The epoch time we're comparing with
     *
     * @return whether or not the absolute difference is more than 60 seconds
     */
    public static boolean isEpochTimeDifferenceMoreThanAMinute(long epochTime, long epochCompareTime) {
        // A difference of exactly 60,000 ms returns false.
        return Math.abs(epochTime - epochCompareTime) > (60 * 1000);
    }

    public static String formatEventDate(long time) {
        if(time == INVALID_DATE) {
            return "N/A";
        }
        // Uses a medium date style and short time style in the default locale and time zone.
        java.text.DateFormat timeFormat = java.text.DateFormat.getDateTimeInstance(
            java.text.DateFormat.MEDIUM,
            java.text.DateFormat.SHORT);

        if(timeFormat != null) {
            return timeFormat.format(new Date(time));
        } else {
            return "N/A";
        }
    }

    public static String getEventDateOnly(Context context, long time) {
        // Android's DateFormat helpers used here and in getEventTimeOnly follow the device's date
        // and time format settings, unlike the java.text formatter in formatEventDate.
        java.text.DateFormat dateFormat = DateFormat.getDateFormat(context);
        return dateFormat.format(new Date(time));
    }

    public static String getEventTimeOnly(Context context, long time) {
        java.text.DateFormat dateFormat = DateFormat.getTimeFormat(context);
        return dateFormat.format(new Date(time));
    }

    /**
     * Returns the week-of-year distance, counting each year as 52 weeks. The dates are first
     * ordered so that date1 is the earlier one, and week numbering follows the default locale's
     * first day of week.
     */
    private static int weeksInBetween(Date date1, Date date2) {
        if (date1.getTime() > date2.getTime()) {
            Date temp = date1;
            date1 = date2;
            date2 = temp;
        }
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        int week1 = cal1.get(Calendar.WEEK_OF_YEAR);
        int week2 = cal2.get(Calendar.WEEK_OF_YEAR);
        int year1 = cal1.get(Calendar.YEAR);
        // Calendar can place a late-December day in week 1, meaning the first week of the next
        // year. Bumping the year keeps the year-times-52 arithmetic consistent with that week
        // number.
        if (week1 == 1 && cal1.get(Calendar.MONTH) == Calendar.DECEMBER) {
            year1++;
        }
        int year2 = cal2.get(Calendar.YEAR);
        if (week2 == 1 && cal2.get(Calendar.MONTH) == Calendar.DECEMBER) {
            year2++;
        }
        int years = year2 - year1;
        return (years * 52) + (week2 - week1);
    }

    /**
     * Gson adapter that writes and reads Date values as text in UTC, using a US-locale pattern
     * fixed at construction.
     */
    public static class GsonUTCDateAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {
        private final java.text.DateFormat dateFormat;

        public GsonUTCDateAdapter(String dateFormatParam) {
            if (TextUtils.isEmpty(dateFormatParam)) {
                // The default pattern writes milliseconds and a literal Z; because the zone is
                // forced to UTC below, that Z matches the real offset.
                dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            } else {
                dateFormat = new SimpleDateFormat(dateFormatParam, Locale.US);
            }
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public synchronized JsonElement serialize(Date dateToSerialize, Type type, JsonSerializationContext jsonSerializationContext) {
            return new JsonPrimitive(dateFormat.format(dateToSerialize));
        }

        @Override
        public synchronized Date deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
            try {
                // Parse failures surface as JsonParseException, so Gson's caller sees an error
                // rather than a null date.
                return dateFormat.parse(jsonElement.getAsString());
            } catch (ParseException e) {
                throw new JsonParseException(e);
            }
        }
    }

    /**
     * Converts MM/dd/yyyy to yyyy-MM-dd and returns null if the input does not parse. Both
     * formatters use the default zone, so the calendar day carries over unchanged.
     * SimpleDateFormat parses leniently by default, so out-of-range fields roll over instead of
     * failing.
     */
    public static String getDateAs_YYYY_MM_DD(String inputDateStr) {
        String outputDate = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
        SimpleDateFormat simpleDateFormatOut = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date inputDate = simpleDateFormat.parse(inputDateStr);
            outputDate = simpleDateFormatOut.format(inputDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outputDate;
    }

}
