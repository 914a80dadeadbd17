// Stands for the missing part of the chart library: date helpers over Calendar.
package com.lorvotor.controls;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class DateHelpers
{
	public static Calendar getMinValue()
	{
		Calendar ret = new GregorianCalendar(1, Calendar.JANUARY, 1);
		return ret;
	}

	public static int getYear(Calendar value)
	{
		return value.get(Calendar.YEAR);
	}

	public static int getMonth(Calendar value)
	{
		return value.get(Calendar.MONTH) + 1;
	}

	public static int getDay(Calendar value)
	{
		return value.get(Calendar.DAY_OF_MONTH);
	}

	public static int getHour(Calendar value)
	{
		return value.get(Calendar.HOUR_OF_DAY);
	}

	public static int getMinute(Calendar value)
	{
		return value.get(Calendar.MINUTE);
	}

	public static int getSecond(Calendar value)
	{
		return value.get(Calendar.SECOND);
	}

	public static int getMillisecond(Calendar value)
	{
		return value.get(Calendar.MILLISECOND);
	}

	public static Calendar getDate(Calendar value)
	{
		return new GregorianCalendar(value.get(Calendar.YEAR), value.get(Calendar.MONTH), value.get(Calendar.DAY_OF_MONTH));
	}

	public static String dateToString(Calendar value, String format)
	{
		SimpleDateFormat f = new SimpleDateFormat(format);
		f.setTimeZone(value.getTimeZone());
		return f.format(value.getTime());
	}
}
