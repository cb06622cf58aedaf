/*
 * Date helpers that work in the device's default time zone, with the format text in Locale.CHINA.
 */
package com.valtevia.wuliu.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils2 {

	public static String formatDate(long time, String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
	}

	public static String formatDateTime(long time) {
		return formatDate(time, "yyyy-MM-dd HH:mm");
	}

	/** 两个日期相差的自然日数 */
	public static int daysBetween(Date from, Date to) {
		// Both dates are cut to local midnight and the gap is rounded, so a daylight-saving hour
		// still gives whole days; for example, 23:50 to 00:10 the next day gives 1.
		return (int) Math.round((startOfDay(to) - startOfDay(from)) / (24.0 * 60 * 60 * 1000));
	}

	/** {月, 日, 年} */
	public static int[] getYearMonthDay(long time) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time);
		return new int[] { c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.YEAR) };
	}

	private static long startOfDay(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}
}
