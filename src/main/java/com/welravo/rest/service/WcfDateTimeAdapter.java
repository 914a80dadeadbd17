/*
 * Serves as a Gson JsonDeserializer and JsonSerializer for Date. deserialize accepts any string
 * with a parenthesised part and reads the number before an optional sign and offset; text outside
 * the parentheses is ignored. serialize writes the instant plus the default time zone's offset at
 * that instant.
 */
package com.welravo.rest.service;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Converts Date to and from the WCF JSON date form "/Date(ms+zzzz)/": the milliseconds since
 * 1970-01-01 UTC, then the offset of the local zone as +hhmm or -hhmm (which may be missing).
 * The offset does not change the instant, so reading keeps only the milliseconds.
 */
public class WcfDateTimeAdapter implements JsonDeserializer<Date>,
		JsonSerializer<Date> {

	@Override
	public Date deserialize(JsonElement jsonElement, Type type,
			JsonDeserializationContext jsonDeserializationContext)
			throws JsonParseException {
		String value = jsonElement.getAsJsonPrimitive().getAsString();
		int start = value.indexOf('(');
		int end = value.indexOf(')');
		// A missing '(', or a ')' before it, fails here; a non-numeric millisecond part fails
		// below; both throw JsonParseException.
		if (start == -1 || end < start)
			throw new JsonParseException("Not a WCF date: " + value);

		// "1500000000000+0300" or "-62135596800000": the offset sign comes after the first digit.
		String inside = value.substring(start + 1, end);
		// Both searches start at index 1, so the leading minus of a date before 1970 is not taken
		// for the offset. The sign actually found wins, because the other search returns -1.
		int offset = Math.max(inside.indexOf('+', 1), inside.indexOf('-', 1));
		String millis = offset == -1 ? inside : inside.substring(0, offset);
		try {
			return new Date(Long.parseLong(millis));
		} catch (NumberFormatException e) {
			throw new JsonParseException("Not a WCF date: " + value, e);
		}
	}

	@Override
	public JsonElement serialize(Date date, Type type,
			JsonSerializationContext jsonSerializationContext) {
		// e.g. 1500000000000 in a zone 3 hours east of UTC gives "/Date(1500000000000+0300)/".
		long millis = date.getTime();
		// The zone's offset at that exact instant, so daylight saving time is included, truncated
		// to whole minutes.
		int offsetMinutes = TimeZone.getDefault().getOffset(millis) / 60000;
		char sign = offsetMinutes < 0 ? '-' : '+';
		offsetMinutes = Math.abs(offsetMinutes);
		// Example: -330 minutes gives sign '-', 5 hours and 30 minutes, so "-0530".
		String zone = String.format(Locale.US, "%c%02d%02d", sign, offsetMinutes / 60, offsetMinutes % 60);
		return new JsonPrimitive("/Date(" + millis + zone + ")/");
	}

}
