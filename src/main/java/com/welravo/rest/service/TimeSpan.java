/*
 * Holds a duration as one count of seconds and derives hours, minutes and seconds from it by
 * division and remainder. A span can be built from separate parts or from an "h:m:s" string,
 * compared with another span, and printed back as zero-padded "HH:MM:SS".
 */
package com.welravo.rest.service;

public class TimeSpan {
	public long elapsedSeconds=0;

	public TimeSpan() {

	}

	public TimeSpan(int hours, int minutes, int seconds) {
		setTime(hours, minutes, seconds);
	}

	/**
	 * Needs at least three colon-separated integer fields, hours first. Fewer fields throw
	 * ArrayIndexOutOfBoundsException, and non-digits throw NumberFormatException. For example,
	 * "01:02:03" gives 3 + 120 + 3600 = 3723.
	 */
	public TimeSpan(String hhCmmCss) {
		String[] timeStr = hhCmmCss.split(":");

		elapsedSeconds = Integer.parseInt(timeStr[2]);
		elapsedSeconds += Integer.parseInt(timeStr[1]) * 60;
		elapsedSeconds += Integer.parseInt(timeStr[0]) * 60 * 60;
	}

	/**
	 * Replaces the current value rather than adding to it. Parts are not range-checked, so
	 * setTime(0, 90, 0) stores 5400 seconds.
	 */
	public void setTime(int hours, int minutes, int seconds) {
		elapsedSeconds = seconds;
		elapsedSeconds += (minutes * 60);
		elapsedSeconds += hours * 60 * 60;
	}

	public int getHours() {
		return (int) (elapsedSeconds / 3600);
	}

	/**
	 * Takes total minutes modulo 60: 3723 / 60 = 62, and 62 % 60 = 2.
	 */
	public int getMinutes() {
		return (int) (elapsedSeconds / 60) % 60;
	}

	public int getSeconds() {
		return (int) (elapsedSeconds % 60);
	}

	public int getMaxHours() {
		return (int) (elapsedSeconds / 3600);
	}

	/**
	 * Caps total minutes, not the minute part, at 59: 3723 seconds gives 62, which returns 59.
	 */
	public int getMaxMinutes() {
		int max = (int) (elapsedSeconds / 60);
		if (max > 59)
			max = 59;
		return max;
	}

	public int getMAxSeconds() {
		return (int) (elapsedSeconds <= 59 ? elapsedSeconds : 59);
	}

	/**
	 * Ordering depends only on elapsedSeconds, so spans built from different parts that total the
	 * same seconds compare Equal.
	 */
	public static ComparTimeSpan ComparTimeSpanFirst(TimeSpan timeSpanFirst,
			TimeSpan timeSpanSecond) {

		return timeSpanFirst.elapsedSeconds > timeSpanSecond.elapsedSeconds ? ComparTimeSpan.FirstElementBigger
				: timeSpanFirst.elapsedSeconds == timeSpanSecond.elapsedSeconds ?
						ComparTimeSpan.Equal
				: ComparTimeSpan.SecondElementBigger;
	}

	/**
	 * Pads each part to two digits. Hours of 100 or more print in full, so 3723 seconds gives
	 * "01:02:03" and 360000 seconds gives "100:00:00".
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer("");
		long t;

		t = getHours();
		if (t == 0)
			buffer.append("00:");
		else if (t < 10)
			buffer.append("0" + t + ":");
		else
			buffer.append(t + ":");

		t = getMinutes();
		if (t == 0)
			buffer.append("00:");
		else if (t < 10)
			buffer.append("0" + t + ":");
		else
			buffer.append(t + ":");

		t = getSeconds();
		if (t == 0)
			buffer.append("00");
		else if (t < 10)
			buffer.append("0" + t);
		else
			buffer.append("" + t);

		return buffer.toString();
	}

}
