/*
 * Turns millisecond timestamps, given as longs or decimal strings, into display text for call
 * records: times of day, dates, relative day labels and durations. The plain formatters share
 * static SimpleDateFormat instances, while formatCallTime, toYyyyMMdd and daysBetween build new
 * ones on each call. Day checks go through isSameDay, which compares year, month and day of month.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.sql.Timestamp;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

// 수신 기록에 반영 된 날짜 format
public final class DateFormatter {
	/**
	 * Formats without an explicit locale use the device default. DATE_TIME_FORMAT and
	 * formatCallTime use LocaleUtils.getLocale() instead.
	 */
	private static final SimpleDateFormat TIME_FORMAT;
	private static final SimpleDateFormat DATE_FORMAT;
	private static final SimpleDateFormat SHORT_DATE_FORMAT;
	public static final SimpleDateFormat DATE_TIME_FORMAT;
	static {
		TIME_FORMAT = new SimpleDateFormat("a h:mm");
		DATE_FORMAT = new SimpleDateFormat("yyyy.MM.dd");
		SHORT_DATE_FORMAT = new SimpleDateFormat("MM.dd");
		DATE_TIME_FORMAT = new SimpleDateFormat("yyyy.MM.dd a h:mm", LocaleUtils.getLocale());
	}

	/**
	 * Gives the current time as a decimal string, the same form that the string-taking methods
	 * parse.
	 */
	public static String currentTimeMillisString() {
        final Calendar c = Calendar.getInstance();
        return String.valueOf(c.getTimeInMillis());
    }

	// time of day for today's calls, otherwise month and day
	public static String formatCallTime(final String time) {
		String result = "";
		
		if (time == null) {
			return result;
		}
		
		Format formatter;
		
		if (daysBetween(time) == 0) {
			formatter = new SimpleDateFormat("a h:mm", LocaleUtils.getLocale());
		} else {
			formatter = new SimpleDateFormat("MM.dd", LocaleUtils.getLocale());
		}
		
		// A non-numeric time makes Long.valueOf throw NumberFormatException here.
		result = formatter.format(new Date(Long.valueOf(time).longValue()));
		return result;
	}
	
	public static String formatRelativeDate(Context context, final long time) {
		Calendar dateTime = Calendar.getInstance();
		dateTime.setTimeInMillis(time);
		Calendar currentTime = Calendar.getInstance();
		int compareDaysResult;

		if (isSameDay(dateTime, currentTime)) {
			compareDaysResult = 1;
		} else {
			// add rolls over month and year boundaries, so 1 March is checked against the last day
			// of February.
			currentTime.add(Calendar.DAY_OF_MONTH, -1);
			if (isSameDay(dateTime, currentTime)) {
				compareDaysResult = 2;
			} else {
				compareDaysResult = 3;
			}
		}

		switch (compareDaysResult) {
		case 1: // today
			return context.getString(StringResourceIds.call_history_time_today);
			
		case 2: // yesterday
			return context.getString(StringResourceIds.call_history_time_yesterday);
			
		default: // other days
			// Older dates show month and day without the year.
			return SHORT_DATE_FORMAT.format(new Date(time));
		}
	}
	
	private static boolean isSameDay(Calendar target, Calendar source) {
		return source.get(Calendar.YEAR) == target.get(Calendar.YEAR) 
				&& source.get(Calendar.MONTH) == target.get(Calendar.MONTH)
				&& source.get(Calendar.DAY_OF_MONTH) == target.get(Calendar.DAY_OF_MONTH);
	}
		
	private static String toYyyyMMdd(String timestamp) {
		String result = "";
		
		try {
			// Any failure, such as a non-numeric string, is swallowed and leaves the result empty.
			result = new SimpleDateFormat("yyyyMMdd").format(new Timestamp(Long.parseLong(timestamp)));
		} catch (Exception e) {
			// pass
		}
		
		return result;
	}
	
	public static String formatDateString(long time) {
		return new SimpleDateFormat("yyyy.MM.dd").format(new Date(time));
	}
	
	/**
	 * Returns the absolute count of whole days between the day of d1 and today, both cut to
	 * midnight through yyyyMMdd strings, so a call at 23:50 yesterday gives 1. A ParseException
	 * leaves the result at 0.
	 */
	private static int daysBetween(String d1) {
		int diffInt = 0;

		String today = toYyyyMMdd(String.valueOf(Calendar.getInstance().getTime().getTime()));
		String sStartDate = toYyyyMMdd(d1);
		
		String sStartTime = "000000";
		String sEndTime = "000000";
		String stCompareStartDate = sStartDate + sStartTime;
		String stCompareEndDate = today + sEndTime;
		
		try {
			Date compareStartDate = new SimpleDateFormat("yyyyMMddHHmmss").parse(stCompareStartDate);
			GregorianCalendar compareStartCal = new GregorianCalendar();
			compareStartCal.setTime(compareStartDate);

			Date compareEndDate = new SimpleDateFormat("yyyyMMddHHmmss").parse(stCompareEndDate);
			GregorianCalendar compareEndCal = new GregorianCalendar();
			compareEndCal.setTime(compareEndDate);

			// Math.abs below drops the sign, so future dates count the same as past ones.
			long diffSec = ((compareStartCal.getTimeInMillis()) - (compareEndCal.getTimeInMillis())) / 1000;
			long diffDays = diffSec / (24 * 60 * 60);

			diffInt = (int) diffDays;
			diffInt = Math.abs(diffInt);
		} catch (ParseException ex) {
			// pass
		}
		
		return diffInt;
	}

	public static String formatTime(final String time) {
		String result = "";
		
		if (!TextUtils.isEmpty(time)) {
			// An empty or null time returns empty, but a non-numeric one throws
			// NumberFormatException.
			result = TIME_FORMAT.format(new Date(Long.parseLong(time)));
		}
		
		return result;
	}
	
	public static String formatDate(long time) {
		return DATE_FORMAT.format(new Date(time));
	}

	public static String formatDuration(long millis) {
		String result = "";
		
		long hours = 0;
		long mintus = 0;
		// Trace: 3,725,000 ms is 3725 s, giving 1 hour with 125 s left, then 2 minutes and 5 s, so
		// 01:02:05; 65,000 ms gives 01:05.
		long seconds = millis / 1000;
		
		if (seconds >= 3600) {
			hours = seconds / 3600;
			seconds = seconds % 3600;
		}
		if (seconds >= 60) {
			mintus = seconds / 60;
			seconds = seconds % 60;
		}	
		
		if (hours >= 1) {
			result = String.format("%02d:%02d:%02d", hours, mintus, seconds);
		} else {
			result = String.format("%02d:%02d", mintus, seconds);
		}
		
		return result;
	}

	/** Whole hours of a duration in ms; 3,725,000 ms gives 1. */
	public static int getHours(long millis) {
		return (int) (millis / 3600000L);
	}

	/** Minutes past the whole hours; 3,725,000 ms gives 2. */
	public static int getMinutes(long millis) {
		return (int) (millis / 60000L % 60L);
	}

	/** Seconds past the whole minutes; 3,725,000 ms gives 5. */
	public static int getSeconds(long millis) {
		return (int) (millis / 1000L % 60L);
	}

	/**
	 * The caller's format object is used as given, with its own locale and time zone.
	 */
	public static String formatWith(long time, SimpleDateFormat format) {
		return format.format(new Date(time));
	}
	
	/**
	 * Returns 1 when temp1 falls on a later calendar day than temp2, -1 when earlier, and 0 on the
	 * same day; time of day is ignored.
	 */
	public static int compareDays(Calendar temp1, Calendar temp2) {
		int result = 0;
		if (isSameDay(temp1, temp2)) {
			result = 0;
		} else if (temp1.get(Calendar.YEAR) > temp2.get(Calendar.YEAR) ||
				(temp1.get(Calendar.YEAR) == temp2.get(Calendar.YEAR) && temp1.get(Calendar.MONTH) > temp2.get(Calendar.MONTH)) ||
				(temp1.get(Calendar.YEAR) == temp2.get(Calendar.YEAR) && temp1.get(Calendar.MONTH) == temp2.get(Calendar.MONTH) && temp1.get(Calendar.DAY_OF_MONTH) > temp2.get(Calendar.DAY_OF_MONTH))){
			result = 1;
		} else {
			result = -1;
		}
		return result;
	}

	/** The date in the style of the context's locale. */
	public static String format(Context context, Date date, jp.quatenex.line.barato.util.DateStyle style) {
		// DateFormat.getDateInstance throws IllegalArgumentException if style.style is not one of
		// its style constants.
		return java.text.DateFormat.getDateInstance(style.style, context.getResources().getConfiguration().locale).format(date);
	}
}
