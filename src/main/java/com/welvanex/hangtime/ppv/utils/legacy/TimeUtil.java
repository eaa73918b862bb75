/*
 * Converts between time forms and formats them for display. Inputs include ISO-8601 or all-digit
 * strings, epoch millis, Dates, Joda DateTimes and ISO periods; outputs include clock text and
 * localized phrases built from string resources. Display helpers choose a layout by counting
 * calendar days from today and use the device's default locale and zone. GsonUTCDateAdapter plugs
 * into Gson to write and read Dates as fixed-pattern strings in UTC. Apart from that adapter's
 * shared formatter, all state lives inside each call.
 */
package com.welvanex.hangtime.ppv.utils.legacy;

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

import timber.log.Timber;

public class TimeUtil {

  private static final int MAXIMUM_EVENT_HOURS = 24;

  /**
   * Returned by parseDateTimeToEpoch when parsing fails. formatEventDate checks for it and prints
   * "N/A".
   */
  public static final long INVALID_DATE = -1;

  private TimeUtil() {
    // do nothing
  }

  public static void init() {
    // trigger joda library, will load it in memory.
    ISODateTimeFormat.dateTimeParser().parseDateTime("1970-01-01T00:00:00Z");
  }


  public static long parseDateTimeToEpoch(String strTime) {


    // An all-digit string is taken as epoch millis already. The catch covers digit strings too
    // long for a long, which give INVALID_DATE. A null strTime throws at matches.
    if (strTime.matches("\\d+")) { // it's digits
      try {
        long value = Long.parseLong(strTime);
        Timber.d("already in epoch: " + strTime);
        return value;
      }
      catch (NumberFormatException ex) {
        Timber.e("(parseDateTimeToEpoch) Failed to parse even though it was already in epoch \"" + strTime + "\"!");
        return INVALID_DATE;
      }
    }
    DateTime event_time;
    try {
      // dateTimeParser accepts date-only, time-only and full forms with or without an offset. Text
      // without an offset is read in Joda's default zone.
      event_time = ISODateTimeFormat.dateTimeParser().parseDateTime(strTime);
      return event_time.getMillis();
    }
    catch (IllegalArgumentException ex) {
      Timber.e("(parseDateTimeToEpoch) Failed to parse \"" + strTime + "\"!");
      return INVALID_DATE;
    }
  }


  public static Date parseStringToDate(String strTime) {
    DateTime event_time;
    try {
      event_time = ISODateTimeFormat.dateTimeParser().parseDateTime(strTime);
      // Failures here return null without logging.
      return event_time.toDate();
    }
    catch (IllegalArgumentException ex) {
      return null;
    }
  }

  public static DateTime parseStringToJoda(String strTime) {
    DateTime event_time;
    try {
      event_time = ISODateTimeFormat.dateTimeParser().parseDateTime(strTime);
      return event_time;
    }
    catch (IllegalArgumentException ex) {
      Timber.e("(parseDateTimeToEpoch) Failed to parse \"" + strTime + "\"!");
      return null;
    }


  }

  public static org.joda.time.Period parseIsoPeriodStringToJodaPeriod(String period) {
    // Parses ISO-8601 period text such as "PT1H30M". Malformed text throws
    // IllegalArgumentException to the caller.
    return ISOPeriodFormat.standard().parsePeriod(period);
  }

  public static String parseEpochToDateTime(long epochTime) {
    DateTime dateTime = new DateTime(epochTime);
    // Always rendered in UTC with milliseconds and a Z suffix, whatever the default zone.
    return dateTime.toString(ISODateTimeFormat.dateTime().withZoneUTC());
  }

  public static String getDurationAsString(int durationInSeconds) {
    if (durationInSeconds < 0) {
      return "00:00";
    }

    String tempStr = "";

    // Integer division splits the seconds. 3725 gives 1 h, 2 min, 5 s and prints "1:02:05", while
    // 65 prints "1:05". Negative input gives "00:00"; 86400 seconds or more gives "".
    int hours = (int) Math.floor(durationInSeconds / 3600);
    durationInSeconds -= hours * 3600;

    int minutes = (int) Math.floor(durationInSeconds / 60);
    int seconds = durationInSeconds % 60;

    if (hours >= 24) { // durations of a day or longer are treated as invalid
      return "";
    }

    if (hours > 0) {
      tempStr = String.format("%01d", hours);
      tempStr = tempStr + ":" + String.format("%02d", minutes);
      tempStr = tempStr + ":" + String.format("%02d", seconds);
    }
    else {
      tempStr = String.format("%01d", minutes);
      tempStr = tempStr + ":" + String.format("%02d", seconds);
    }

    return tempStr;
  }

  // time in millis, not seconds
  public static String getTimeDifferenceAsString(Context context, long endTime, long startTime, boolean shortForm) {
    if (endTime == -1) {
      // this is uninitialized date
      return null;
    }

    // The span is divided step by step into whole seconds, minutes, hours, days and 30-day months.
    // The first unit still under its limit is used, with truncation. A 90-minute span reaches 1
    // hour, giving "1" plus the hour resource in short form, or the one-hour resource otherwise. A
    // 45-day span reaches 1 month. Day counts from 2 to 30 use the same resource in both forms.
    long diff = endTime - startTime;
    if (diff <= 0) {
      return null;
    }

    diff /= 1000;

    if (diff < 60) {
      return context.getString(R.string.times_few_seconds);
    }
    diff /= 60;

    if (!shortForm && diff == 1) {
      return context.getString(R.string.times_one_minute);
    }
    else if (shortForm && diff == 1) {
      return "1 " + context.getString(R.string.times_minute);
    }
    else if (diff < 60) {
      return diff + " " + context.getString(shortForm ? R.string.times_mins : R.string.times_minutes);
    }
    diff /= 60;

    if (!shortForm && diff == 1) {
      return context.getString(R.string.times_one_hour);
    }
    else if (shortForm && diff == 1) {
      return "1 " + context.getString(R.string.times_hour);
    }
    else if (diff < 24) {
      return diff + " " + context.getString(shortForm ? R.string.times_hrs : R.string.times_hours);
    }
    diff /= 24;

    if (!shortForm && diff == 1) {
      return context.getString(R.string.times_one_day);
    }
    else if (shortForm && diff == 1) {
      return "1 " + context.getString(R.string.times_day);
    }
    else if (diff <= 30) {
      return diff + " " + context.getString(R.string.times_days);
    }
    diff = diff / 30;

    if (!shortForm && diff == 1) {
      return context.getString(R.string.times_one_month);
    }
    else if (shortForm && diff == 1) {
      return "1 " + context.getString(R.string.times_month);
    }
    else {
      return diff + " " + context.getString(R.string.times_months);
    }
  }


  // time in seconds; shows at most the two largest non-zero units
  public static String getTimeDifferenceAsString2(Context context, long diff) {

    if (diff <= 0) {
      return null;
    }

    // Leftover seconds are dropped first, and months count as 30 days. For 93784 seconds: minutes
    // 3, hours 2, days 1, months 0. Output is "1" with the day text, then "2" with the hrs text.
    // Minutes are skipped because two parts already exist, and under 60 seconds gives the
    // less-than-a-minute text.
    diff /= 60;
    long minutes = diff % 60;
    diff /= 60;
    long hours = diff % 24;
    diff /= 24;
    long days = diff % 30;
    diff /= 30;
    long months = diff;

    StringBuilder sb = new StringBuilder();
    int components = 0;


    if (months > 0) {
      sb.append(" ").append(months).append(" ").append(context.getString(months == 1 ? R.string.times_month : R.string.times_months));
      components++;
    }

    if (days > 0) {
      sb.append(" ").append(days).append(" ").append(context.getString(days == 1 ? R.string.times_day : R.string.times_days));
      components++;
    }

    if (hours > 0) {
      if (components < 2) {
        sb.append(" ").append(hours).append(" ").append(context.getString(hours == 1 ? R.string.times_hr : R.string.times_hrs));
        components++;
      }
    }

    if (minutes > 0) {
      if (components < 2) {
        sb.append(" ").append(minutes).append(" ").append(context.getString(minutes == 1 ? R.string.times_min : R.string.times_mins));
        components++;
      }
    }

    if (components == 0) {
      sb.append(context.getString(R.string.times_less_than_1_min));
    }
    else {
      // Each part begins with a space; dropping the first character removes the leading one.
      sb.deleteCharAt(0);
    }

    return sb.toString();
  }

  public static String formatEasyReadDateTime(Context context, final Date dateTime) {
    final StringBuffer buffer = new StringBuffer();

    String formatTime = DateFormat.getBestDateTimePattern(Locale.getDefault(), "h:mmaa");
    String formatDay = DateFormat.getBestDateTimePattern(Locale.getDefault(), "eeee");
    String formatDate = DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMM d");
    DateTime nowTime = new DateTime();
    DateTime mDateTime = new DateTime(dateTime.getTime());
    // Counts calendar days between today's local date and the target's local date, in the default
    // zone. A count of zero or below prints the today text. Counts of 1 to 6 print the full
    // weekday, and later dates print month and day. The time is then appended in the locale's best
    // pattern for the h:mmaa skeleton.
    int numOfDaysBetween =
        Days.daysBetween(nowTime.toLocalDate(), mDateTime.toLocalDate()).getDays();
    if (numOfDaysBetween < 1) {
      buffer.append(context.getString(R.string.today));
    }
    else if (numOfDaysBetween < 7) {
      buffer.append(DateFormat.format(formatDay, dateTime));
    }
    else {
      buffer.append(DateFormat.format(formatDate, dateTime));
    }

    buffer.append(" ");
    buffer.append(DateFormat.format(formatTime, dateTime));

    return buffer.toString();
  }

  public static String formatShortDateTime(Context context, final Date dateTime) {
    final StringBuffer buffer = new StringBuffer();

    String formatTime = DateFormat.getBestDateTimePattern(Locale.getDefault(), "h:mmaa");
    String formatDay = DateFormat.getBestDateTimePattern(Locale.getDefault(), "eee");
    String formatDate = DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMM d");
    DateTime nowTime = new DateTime();
    DateTime mDateTime = new DateTime(dateTime.getTime());
    int numOfDaysBetween =
        Days.daysBetween(nowTime.toLocalDate(), mDateTime.toLocalDate()).getDays();
    // Uses the same day count as formatEasyReadDateTime, but with an abbreviated weekday and no
    // word for today. A prefix and its space are written only for counts of 1 or more, so a
    // same-day time prints alone.
    if (numOfDaysBetween < 1) {

      // do nothing at this point, today is implied

    }
    else if (numOfDaysBetween < 7) {
      buffer.append(DateFormat.format(formatDay, dateTime));
      buffer.append(" ");

    }
    else {
      buffer.append(DateFormat.format(formatDate, dateTime));
      buffer.append(" ");
    }

    buffer.append(DateFormat.format(formatTime, dateTime));

    return buffer.toString();
  }

  public static String formatShortDateTimeRange(final Date dateTimeS, final Date dateTimeE) {

    final StringBuffer buffer = new StringBuffer();


    String formatTime = DateFormat.getBestDateTimePattern(Locale.getDefault(), "h:mmaa");
    String formatDay = DateFormat.getBestDateTimePattern(Locale.getDefault(), "eee");
    String formatDate = DateFormat.getBestDateTimePattern(Locale.getDefault(), "M/d");

    // Prints the start's weekday, numeric month/day and time, then " - ", then only the end's
    // time.
    buffer.append(DateFormat.format(formatDay, dateTimeS));
    buffer.append(" ");

    buffer.append(DateFormat.format(formatDate, dateTimeS));
    buffer.append(" ");

    buffer.append(DateFormat.format(formatTime, dateTimeS));

    buffer.append(" - ");

    buffer.append(DateFormat.format(formatTime, dateTimeE));


    return buffer.toString();
  }


  public static int formatYoutubeDurationToSeconds(String duration) {
    org.joda.time.Period period = ISOPeriodFormat.standard().parsePeriod(duration);
    final int second = period.getSeconds();
    final int minute = period.getMinutes();
    final int hour = period.getHours();
    final int day = period.getDays();
    final int month = period.getMonths();

    // Months count as 30 days. Years, weeks and millis are not read, so "P1W" yields 0. "PT1H2M3S"
    // gives 3600 + 120 + 3 = 3723. Malformed text throws.
    int res = month * 30 * 24 * 60 * 60 + day * (24 * 60 * 60) + hour * (60 * 60) + minute * 60 + second;
    Timber.d("iso string " + duration + " returning: " + res);
    return res;
  }

  public static String formatISOPeriodToShort(String duration) {
    String taleTextTimer = "";
    try {
      Period myType = TimeUtil.parseIsoPeriodStringToJodaPeriod(duration);

      // Hours print only when non-zero, and the ":" after them only when both neighbours print.
      // Minutes always print, and seconds with at least two digits. "PT1H2M3S" gives "1:2:03" and
      // "PT4M5S" gives "4:05". Fields are not normalized, so "PT90M" gives "90:00". Any failure is
      // logged and leaves "".
      PeriodFormatter formatter = new PeriodFormatterBuilder()
          .printZeroNever()
          .appendHours()
          .appendSeparator(":")
          .printZeroAlways()
          .appendMinutes()
          .appendSeparator(":")
          .minimumPrintedDigits(2)
          .appendSeconds()
          .toFormatter();


      taleTextTimer = formatter.print(myType);
    }
    catch (Exception ex) {
      Timber.e("(formatISOPeriod)");
    }
    return taleTextTimer;
  }


  private static int weeksInBetween(Date d1, Date d2) {
    if (d1.getTime() > d2.getTime()) {
      Date temp = d1;
      d1 = d2;
      d2 = temp;
    }
    Calendar c1 = Calendar.getInstance();
    c1.setTime(d1);
    Calendar c2 = Calendar.getInstance();
    c2.setTime(d2);
    int weeks = 0;
    int d1i = c1.get(c1.WEEK_OF_YEAR);
    int d2i = c2.get(c1.WEEK_OF_YEAR);
    int d1y = c1.get(c1.YEAR);
    int d2y = c2.get(c1.YEAR);
    weeks = (d2y - d1y) * 52 + (d2i - d1i);
    return weeks;
  }

  /*
   * Takes two epoch times in milliseconds, and returns whether they are more than a minute apart
   */
  public static boolean isEpochTimeDifferenceMoreThanAMinute(long firstTimeInEpoch, long secondTimeInEpoch) {
    boolean isMoreThanAMinute = false; //assume first time and second time are within 1 minute, unless proven otherwise

    long difference = Math.abs(firstTimeInEpoch - secondTimeInEpoch);
    // Exactly 60000 ms apart does not count as more than a minute.
    if(difference > 60 * 1000) {
      isMoreThanAMinute = true;
    }
    return isMoreThanAMinute;
  }

  /*
   * Takes the number of milliseconds, and returns a nicely formatted date and time
   */
  public static String formatEventDate(long eventTime) {
    if (eventTime == TimeUtil.INVALID_DATE) {
      return "N/A";
    }

    // Uses a medium date and a short time in the default locale and zone.
    java.text.DateFormat format = SimpleDateFormat.getDateTimeInstance(java.text.DateFormat.MEDIUM, java.text.DateFormat.SHORT);
    if (format == null) {
      return "N/A";
    }

    return format.format(new Date(eventTime));
  }

  public static String getEventDateOnly(Context context, long alarmDateTimeInMillis) {
    Date date = new Date(alarmDateTimeInMillis);
    // Uses the date format from the user's settings obtained through the context, not a fixed
    // pattern.
    return DateFormat.getDateFormat(context).format(date);
  }

  public static String getEventTimeOnly(Context context, long alarmDateTimeInMillis) {
    Date date = new Date(alarmDateTimeInMillis);
    return DateFormat.getTimeFormat(context).format(date);
  }

  public static String getDateAs_YYYY_MM_DD(String inputDateStr) {
    String retValue = null;
    // Reads month/day/year text and rewrites it as year-month-day. Both formats use the default
    // locale, and SimpleDateFormat is lenient by default, so out-of-range parts roll over instead
    // of failing. A parse failure prints the stack trace and returns null.
    java.text.DateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
    java.text.DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    Date inputDate = null;

    try {
      inputDate = sdf.parse(inputDateStr);
      retValue = format.format(inputDate);
    }
    catch (ParseException e) {
      e.printStackTrace();
    }

    return retValue;

  }

  public static String getDateAs_MM_DD_YY(Date inputDate) {
    final String TIME_PATTERN = "MM.dd.yy";
    // Two-digit year separated by dots, in the default zone.
    java.text.DateFormat s = new SimpleDateFormat(TIME_PATTERN, Locale.getDefault());
    return s.format(inputDate.getTime());
  }

  public static String getDateAsDayOfWeekMonthDay(Date inputDate) {
    final String TIME_PATTERN = "EEE, MMM d";
    java.text.DateFormat s = new SimpleDateFormat(TIME_PATTERN, Locale.getDefault());
    return s.format(inputDate.getTime());
  }

  public static String getTimeAsHour12hEST(Date inputTime) {

    // The pattern letter h is the 1-12 hour, so noon prints as "12:00 PM". The zone tag is the
    // device default zone's short name, daylight or standard depending on inputTime.
    java.text.DateFormat tf = new SimpleDateFormat("h:mm a", Locale.getDefault());
    Calendar cal = Calendar.getInstance();
    TimeZone tz = cal.getTimeZone();    // this is the default time zone for this platform
    String tag = tz.getDisplayName(tz.inDaylightTime(inputTime), TimeZone.SHORT);
    return tf.format(inputTime.getTime()) + " " + tag;

  }

  /**
   * Gson adapter for UTC Date
   */
  public static class GsonUTCDateAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {

    /**
     * One SimpleDateFormat is shared by both adapter methods. SimpleDateFormat keeps mutable state
     * while formatting and parsing, so serialize and deserialize are synchronized on the adapter.
     */
    private final java.text.DateFormat dateFormat;

    /**
     * Constructor with initial time stamp as pattern
     *
     * @param datePattern if null or empty, iso8601 will use for initial value
     */
    public GsonUTCDateAdapter(final String datePattern) {
      final String iso8601initial = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

      if (TextUtils.isEmpty(datePattern)) {
        dateFormat = new SimpleDateFormat(iso8601initial, Locale.US);
      }
      else {
        dateFormat = new SimpleDateFormat(datePattern, Locale.US);
      }

      // All dates are written and read as UTC regardless of the device zone. In the default
      // pattern 'Z' is quoted literal text, so this setting is what makes it mean UTC. Locale.US
      // keeps digits and any month or day names fixed.
      dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public synchronized JsonElement serialize(final Date date, final Type type, final JsonSerializationContext jsonSerializationContext) {
      // format to string
      return new JsonPrimitive(dateFormat.format(date));
    }

    @Override
    public synchronized Date deserialize(final JsonElement jsonElement, final Type type, final JsonDeserializationContext jsonDeserializationContext) {
      try {
        // Wrapping ParseException in JsonParseException lets Gson report it as bad input.
        // DateFormat.parse ignores trailing text after a successful match.
        return dateFormat.parse(jsonElement.getAsString());
      }
      catch (final ParseException e) {
        // transform exception
        throw new JsonParseException(e);
      }
    }
  }

}
