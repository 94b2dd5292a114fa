/*
 * Formats and parses times for the guide, playback and timeshift views. Most formatters are
 * per-thread SimpleDateFormat instances held in ThreadLocal fields, so each thread reuses its own
 * instance instead of sharing one. Clock and date methods first pass the timestamp through
 * toLocalTime, which applies AppGlobals.timeOffset and timeShiftVisualMs, and then format it in
 * the device zone. Duration formatters use GMT formats instead, so a millisecond count reads as
 * hours, minutes and seconds. The relative-text methods share the unitSuffixes cache of single
 * unit letters, and parseTimestamp and parseDuration turn server strings back into milliseconds.
 */
package app.channel.actions;

import android.annotation.SuppressLint;
import android.content.res.Resources;

import app.cast.Analytics;
import app.core.AppGlobals;
import app.nullvalue.Collections2;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R.string;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Each formatter captures Locale.getDefault() when a thread first asks for it, so a later locale
 * change does not reach a thread's existing instance.
 */
@SuppressLint("ConstantLocale")
public final class DateUtils {
    /**
     * Volatile so a change made on one thread is seen by formatting on others; only
     * formatHmsOrHmsAmPm reads it, because formatHourMinute's parameter of the same name shadows
     * it.
     */
    public static volatile boolean use12Hour;

    /**
     * GMT keeps the zone out of the result, so a span prints as itself: 3 723 000 ms gives
     * "1:02:03". H counts 0 to 23, so the format covers spans under one day.
     */
    public static final ThreadLocal gmtTimeFormat = new ThreadLocal() {
        @Override
        public final Object initialValue() {
            DateFormat format = new SimpleDateFormat("H:mm:ss", Locale.getDefault());
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            return format;
        }
    };

    /**
     * Same GMT approach without the hour field: 83 000 ms gives "01:23", and any whole hours are
     * dropped.
     */
    public static final ThreadLocal gmtMinuteFormat = new ThreadLocal() {
        @Override
        public final Object initialValue() {
            DateFormat format = new SimpleDateFormat("mm:ss", Locale.getDefault());
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            return format;
        }
    };

    /**
     * Device zone, not GMT: callers pass a time already shifted by toLocalTime.
     */
    public static final ThreadLocal hourMinuteFormat = new ThreadLocal() {
        @Override
        public final Object initialValue() {
            return new SimpleDateFormat("HH:mm", Locale.getDefault());
        }
    };

    public static final ThreadLocal hourMinuteAmPmFormat = new ThreadLocal() {
        @Override
        public final Object initialValue() {
            return new SimpleDateFormat("h:mm a", Locale.getDefault());
        }
    };

    public static final ThreadLocal hmsFormat = new ThreadLocal() {
        @Override
        public final Object initialValue() {
            return new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        }
    };

    public static final ThreadLocal hmsAmPmFormat = new ThreadLocal() {
        @Override
        public final Object initialValue() {
            return new SimpleDateFormat("h:mm:ss a", Locale.getDefault());
        }
    };


    public static final ThreadLocal longDateFormat = new ThreadLocal() {
        @Override
        public final Object initialValue() {
            return new SimpleDateFormat("EEEE, d MMMM", Locale.getDefault());
        }
    };


    public static final ThreadLocal mediumDateFormat = new ThreadLocal() {
        @Override
        public final Object initialValue() {
            return new SimpleDateFormat("EEE, d MMM", Locale.getDefault());
        }
    };


    public static final ThreadLocal weekdayFormat = new ThreadLocal() {
        @Override
        public final Object initialValue() {
            return new SimpleDateFormat("EEE", Locale.getDefault());
        }
    };


    public static final ThreadLocal isoDateFormat = new ThreadLocal() {
        @Override
        public final Object initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        }
    };


    public static final ThreadLocal yearMonthDayFormat = new ThreadLocal() {
        @Override
        public final Object initialValue() {
            return new SimpleDateFormat("yyyy MMM dd", Locale.getDefault());
        }
    };

    /** The programme date of search results ("EEE, d MMM"), the same per-thread format as mediumDateFormat. */
    public static final ThreadLocal dateFormat = mediumDateFormat;

    /**
     * A time as the Xtream timeshift API takes it, "yyyy-MM-dd:HH-mm", in the server's zone; a
     * null zone uses the device zone.
     */
    public static String format(long timeMs, String zoneId) {
        // Locale.US keeps digits and separators ASCII whatever the device language; a new instance
        // per call means no per-thread cache is needed.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.US);
        if (zoneId != null) {
            format.setTimeZone(TimeZone.getTimeZone(zoneId));
        }
        // DateFormat.format(Object) reads a Number as epoch milliseconds.
        return format.format(Long.valueOf(timeMs));
    }


    public static final MonthDayFormat monthDayFormat = new MonthDayFormat();


    public static final ThreadLocal compactTimestampFormat = new ThreadLocal() {
        @Override
        public final Object initialValue() {
            // The literal space before ZZZ and the "+hhmm" zone shape are what parseTimestamp's
            // retries rebuild when a string fails to parse.
            return new SimpleDateFormat("yyyyMMddHHmmss ZZZ", Locale.US);
        }
    };


    // First letters of the day, hour and minute unit names, filled lazily
    public static final String[] unitSuffixes = new String[3];
    /** unitSuffixes under the name the backup restore clears it by. */
    public static final String[] timeCache = unitSuffixes;

    /*
     * Formatters below under the names their callers use: a clock with seconds, a duration
     * (H:mm:ss), the relative day label of a programme and the time offset.
     */
    public static String formatTimeWithSeconds(long timestamp) {
        return formatHmsOrHmsAmPm(timestamp);
    }

    public static String formatTime(long durationMs) {
        // Takes a span, not a moment, so it goes through the GMT H:mm:ss format with no
        // toLocalTime shift.
        return formatGmtHms(durationMs);
    }

    public static String formatDayLabel(long timestamp, Resources res) {
        return formatElapsed(timestamp, res);
    }

    public static String applyOffset(Resources res, int offsetSeconds) {
        return formatTimeOffset(res, offsetSeconds);
    }


    public static String formatWithZone(long time, String zoneId) {
        // Same pattern as format(), but with the device locale, so digits follow the device
        // language.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.getDefault());
        if (zoneId != null) {
            format.setTimeZone(TimeZone.getTimeZone(zoneId));
        }

        return format.format(time);
    }

    public static String formatIsoDate(long timestamp) {
        // Shift to displayed time first; the format itself uses the device zone.
        long localTime = toLocalTime(timestamp);
        return ((SimpleDateFormat)isoDateFormat.get()).format(localTime);
    }

    public static String formatYearMonthDay(long timestamp) {
        long localTime = toLocalTime(timestamp);
        return ((SimpleDateFormat)yearMonthDayFormat.get()).format(localTime);
    }

    public static String formatElapsed(long timestamp, Resources res) {
        // Current time on the server clock: device clock plus AppGlobals.timeOffset, the same
        // offset toLocalTime takes back out.
        long actualTimestamp = System.currentTimeMillis() + AppGlobals.timeOffset;
        // Absolute gap in whole minutes; the comparison below decides past or future, and leftover
        // seconds are dropped.
        int elapsedMinutes = (int)(Math.abs(actualTimestamp - timestamp) / 60000L);
        // First use fills the cached letter from resources; later calls and formatTimeOffset reuse
        // it.
        String dayStr = unitSuffixes[0];
        if (dayStr == null) {
            String str = res.getString(string.elapsed_formatter_unit_day);
            dayStr = "" + str.charAt(0);
            unitSuffixes[0] = dayStr;
        }

        String hourStr = unitSuffixes[1];
        if (hourStr == null) {
            String str = res.getString(string.elapsed_formatter_unit_hour);
            hourStr = "" + str.charAt(0);
            unitSuffixes[1] = hourStr;
        }

        String rawText;
        String formattedText;
        // Past branch. Example: 1 570 minutes gives 26 hours, so 1 day, 2 hours, 10 minutes, and
        // "1<d> 2<h> 10".
        if (actualTimestamp > timestamp) {
            int totalHours = elapsedMinutes / 60;
            int totalDays = totalHours / 24;
            int minutesRemainder = elapsedMinutes % 60;
            int hoursRemainder = totalHours % 24;
            // Once days are shown, the hour count stays even when zero: 1 day and 5 minutes gives
            // "1<d> 0<h> 5".
            if (totalDays > 0) {
                rawText = "" + totalDays + dayStr + " " + hoursRemainder + hourStr + " " + minutesRemainder;
            } else if (hoursRemainder > 0) {
                rawText = "" + hoursRemainder + hourStr + " " + minutesRemainder;
            } else {
                rawText = "" + minutesRemainder;
            }

            // Every "10" in the template is replaced by the built text.
            formattedText = res.getString(string.elapsed_formatter_past_template).replace("10", rawText);
            return formattedText;
        } else {
            int totalHours = elapsedMinutes / 60;
            int totalDays = totalHours / 24;
            int minutesRemainder = elapsedMinutes % 60;
            int hoursRemainder = totalHours % 24;
            if (totalDays > 0) {
                rawText = "" + totalDays + dayStr + " " + hoursRemainder + hourStr + " " + minutesRemainder;
                formattedText = res.getString(string.elapsed_formatter_after_template).replace("10", rawText);
                return formattedText;
            } else if (hoursRemainder > 0) {
                rawText = "" + hoursRemainder + hourStr + " " + minutesRemainder;
                formattedText = res.getString(string.elapsed_formatter_after_template).replace("10", rawText);
                return formattedText;
            } else if (minutesRemainder <= 1) {
                return res.getString(string.elapsed_formatter_after_less_minute);
            } else {
                rawText = "" + minutesRemainder;
                formattedText = res.getString(string.elapsed_formatter_after_template).replace("10", rawText);
                return formattedText;
            }
        }
    }

    public static String formatTimeOffset(Resources res, int offsetSeconds) {
        // The sign is split off so the divisions run on the absolute value and the sign is added
        // back at the end.
        boolean isNegative = offsetSeconds < 0;
        int totalAbsoluteSeconds = isNegative ? -offsetSeconds : offsetSeconds;
        // Seconds under a full minute are dropped: 59 s gives 0 minutes.
        int totalMinutes = totalAbsoluteSeconds / 60;
        int hours = totalMinutes / 60;
        int minutes = totalMinutes % 60;
        // Under one minute either way yields null, so callers must handle a null result.
        if (hours == 0 && minutes == 0) {
            return null;
        } else {
            String result = "";
            String hoursStr;
            if (hours > 0) {
                hoursStr = "" + hours;
                String hourUnit = unitSuffixes[1];
                if (hourUnit == null) {
                    String hourUnitFull = res.getString(string.elapsed_formatter_unit_hour);
                    hourUnit = hourUnitFull.charAt(0) + "";
                    unitSuffixes[1] = hourUnit;
                }

                result = hoursStr + hourUnit + " ";
            }

            String minutesStr = result;
            // Minutes are zero-padded only when hours are shown: 3 900 s gives "1<h> 05<m>", while
            // 300 s gives "5<m>".
            if (minutes < 10 && hours > 0) {
                minutesStr = result + "0";
            }

            minutesStr += minutes;
            String minuteUnit = unitSuffixes[2];
            if (minuteUnit == null) {
                String minuteUnitFull = res.getString(string.elapsed_formatter_unit_minute);
                minuteUnit = minuteUnitFull.charAt(0) + "";
                unitSuffixes[2] = minuteUnit;
            }

            result = minutesStr + minuteUnit;
            // -3 900 s gives "-1<h> 05<m>".
            if (isNegative) {
                result = "-" + result;
            }

            return result;
        }

    }

    public static String formatHmsOrHmsAmPm(long timestamp) {
        long localTime = toLocalTime(timestamp);
        // Reads the volatile flag once, so one call uses a single format.
        ThreadLocal formatCache = use12Hour ? hmsAmPmFormat : hmsFormat;
        return ((SimpleDateFormat)formatCache.get()).format(localTime);
    }

    public static String formatHourMinute(long timestamp, boolean use12Hour) {
        long localTime = toLocalTime(timestamp);
        // The 12- or 24-hour choice comes from the argument, not the field.
        ThreadLocal formatCache = use12Hour ? hourMinuteAmPmFormat : hourMinuteFormat;
        return ((SimpleDateFormat)formatCache.get()).format(localTime);
    }

    public static String formatLongDate(long timestamp) {
        long localTime = toLocalTime(timestamp);
        return ((SimpleDateFormat)longDateFormat.get()).format(localTime);
    }

    public static String formatMediumDate(long timestamp) {
        long localTime = toLocalTime(timestamp);
        return ((SimpleDateFormat)mediumDateFormat.get()).format(localTime);
    }

    public static String formatRelativeDay(long timestamp) {
        // Compares formatted day strings rather than numbers: target, now, and now plus or minus
        // 24 hours all go through formatMediumDate, so every side gets the same toLocalTime shift.
        String targetDateStr = formatMediumDate(timestamp);
        String todayStr = formatMediumDate(System.currentTimeMillis() + AppGlobals.timeOffset);
        boolean isToday = targetDateStr.equals(todayStr);
        // 86 400 000 fits in an int, so the int product is exact before it widens to long.
        long dayDurationMs = 1000 * 60 * 60 * 24;
        String yesterdayStr = formatMediumDate(System.currentTimeMillis() + AppGlobals.timeOffset - dayDurationMs);
        boolean isYesterday = targetDateStr.equals(yesterdayStr);
        String tomorrowStr = formatMediumDate(System.currentTimeMillis() + AppGlobals.timeOffset + dayDurationMs);
        boolean isTomorrow = targetDateStr.equals(tomorrowStr);
        // Today is checked first, then yesterday, then tomorrow; any other day returns the medium
        // date itself.
        if (isToday) {
            return BaseApplication.instance.getString(string.epg_relday_today);
        } else if (isYesterday) {
            return BaseApplication.instance.getString(string.epg_relday_yesterday);
        } else {
            return isTomorrow ? BaseApplication.instance.getString(string.epg_relday_tomorrow) : targetDateStr;
        }
    }

    /** A position in milliseconds as H:mm:ss (formatGmtHms), as the seek bar's bubble shows it. */
    public static String formatDuration(long durationMs) {
        return formatGmtHms(durationMs);
    }

    public static String formatDuration(long durationSeconds, Resources res) {
        String result;
        // Only 0 and 1 map to the fixed string. Values of 60 or more are split by 60, with the
        // cached hour-unit letter after the quotient: 125 gives "2<h> 5".
        if (durationSeconds == 0L || durationSeconds == 1L) {
            result = res.getString(string.elapsed_formatter_after_less_minute);
            return result;
        } else if (durationSeconds >= 60L) {
            String minutesUnit = unitSuffixes[1];
            if (minutesUnit == null) {
                String minuteUnitFull = res.getString(string.elapsed_formatter_unit_hour);
                minutesUnit = minuteUnitFull.charAt(0) + "";
                unitSuffixes[1] = minutesUnit;
            }

            String timeStr = "" + (durationSeconds / (long)60) + minutesUnit + " " + (durationSeconds % (long)60);
            result = res.getString(string.elapsed_formatter_after_template).replace("10", timeStr);
            return result;
        } else {
            result = "" + durationSeconds;
            result = res.getString(string.elapsed_formatter_after_template).replace("10", result);
            return result;
        }

    }

    public static String formatGmtHms(long timestamp) {
        // GMT format, no toLocalTime: the argument is a span.
        return ((SimpleDateFormat)gmtTimeFormat.get()).format(timestamp);
    }

    public static String formatGmtMinuteSecond(long timestamp) {
        // Minutes and seconds only: 3 723 000 ms gives "02:03".
        return ((SimpleDateFormat)gmtMinuteFormat.get()).format(timestamp);
    }

    // Parses "[[h:]m:]s[.ms]" into milliseconds
    public static long parseDuration(String text) {
        // text must not be null; an empty string gives 0.
        if (text.isEmpty()) {
            return 0L;
        } else {
            int pendingMillis = 0;
            String remainingText = text;
            // The first dot splits off the fraction; each number part is read through
            // Collections2.parseIntOrDefault with 0 as its first argument.
            int index = remainingText.indexOf('.');
            if (index != -1) {
                String millisStringPart = text.substring(index + 1);
                pendingMillis = Collections2.parseIntOrDefault(0, millisStringPart);
                remainingText = text.substring(0, index);
            }

            int hours = 0;
            int pendingSeconds;
            int pendingMinutes = 0;
            // Read from the right: the last colon sets off seconds, the one before it minutes, and
            // the rest is hours. "1:02:03" gives 3 723 000 ms.
            index = remainingText.lastIndexOf(':');
            if (index == -1) {
                pendingSeconds = Collections2.parseIntOrDefault(0, remainingText);
            } else {
                String secondsStringPart = remainingText.substring(index + 1);
                pendingSeconds = Collections2.parseIntOrDefault(0, secondsStringPart);
                String minutesHoursStringPart = remainingText.substring(0, index);
                int index2 = minutesHoursStringPart.lastIndexOf(':');
                if (index2 == -1) {
                    pendingMinutes = Collections2.parseIntOrDefault(0, minutesHoursStringPart);
                } else {
                    String minutesStringPart = minutesHoursStringPart.substring(index2 + 1);
                    pendingMinutes = Collections2.parseIntOrDefault(0, minutesStringPart);
                    String remainingHours = minutesHoursStringPart.substring(0, index2);
                    // An empty hour part, as in ":02:03", leaves hours at 0.
                    if (!remainingHours.isEmpty()) {
                        hours = Collections2.parseIntOrDefault(0, remainingHours);
                    }
                }
            }

            // Multiplying by 1000L widens each term to long before the sum.
            return hours * 3600 * 1000L + pendingMinutes * 60 * 1000L + pendingSeconds * 1000L + pendingMillis;
        }
    }

    public static long toLocalTime(long timestampUtc) {
        // With timeOffset 60 000 and timeShiftVisualMs 0, a timestamp moves back one minute before
        // display.
        return timestampUtc - AppGlobals.timeOffset + AppGlobals.timeShiftVisualMs;
    }

    public static long parseTimestamp(String timestampStr) {
        // Anything shorter than 10 characters or not starting with a digit gives 0; a null string
        // throws.
        if (timestampStr.length() >= 10 && Collections2.isDigit(timestampStr.charAt(0))) {
            // Exactly 10 characters are read as epoch seconds and scaled to milliseconds.
            if (timestampStr.length() == 10) {
                try {
                    return 1000L * Long.parseLong(timestampStr);
                } catch (NumberFormatException e) {
                    // A non-digit later in the string is reported, and the result is 0.
                    Analytics.reportError(e);
                    return 0L;
                }
            } else {
                try {
                    // The full form is 14 digits, a space and a signed four-digit zone: 20
                    // characters in all.
                    DateFormat format = (DateFormat)compactTimestampFormat.get();
                    return format.parse(timestampStr).getTime();
                } catch (ParseException e) {
                    // retry with the zone offset normalised to " +hhmm" / " -hhmm"
                    if (timestampStr.contains(" ")) {
                        // A space with no sign gets a "+" after it: "...ss 0000" becomes "...ss
                        // +0000".
                        if (!timestampStr.contains(" +") && !timestampStr.contains(" -")) {
                            return parseTimestamp(timestampStr.replace(" ", " +"));
                        }

                        // A signed but short zone gets a "0" appended and is retried; each retry
                        // adds one character, so the recursion stops by 20 characters.
                        if (timestampStr.length() < 20) {
                            return parseTimestamp(timestampStr.concat("0"));
                        }
                    } else {
                        // A zone sign written next to the digits gets a space put before it;
                        // replace acts on every occurrence.
                        if (timestampStr.contains("-")) {
                            return parseTimestamp(timestampStr.replace("-", " -"));
                        }

                        if (timestampStr.contains("+")) {
                            return parseTimestamp(timestampStr.replace("+", " +"));
                        }

                        // Bare digits with seconds are taken as UTC.
                        if (timestampStr.length() == 14) {
                            return parseTimestamp(timestampStr.concat(" +0000"));
                        }

                        // Twelve digits lack seconds, so "00" seconds and a UTC zone are added.
                        if (timestampStr.length() == 12) {
                            return parseTimestamp(timestampStr.concat("00 +0000"));
                        }
                    }

                    // Any other failing shape gives 0 without a report.
                    return 0L;
                }
            }
        } else {
            return 0L;
        }
    }
}
