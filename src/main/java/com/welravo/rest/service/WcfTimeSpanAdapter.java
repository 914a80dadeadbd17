/*
 * Gson adapter mapping TimeSpan to and from a JSON string such as "PT1H2M3S". On reading, it
 * parses hours, minutes and seconds in that order, and each part is optional.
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

public class WcfTimeSpanAdapter implements JsonDeserializer<TimeSpan>,
		JsonSerializer<TimeSpan> {

	@Override
	public TimeSpan deserialize(JsonElement jsonElement, Type type,
			JsonDeserializationContext jsonDeserializationContext)
			throws JsonParseException {

		// Starts from zero so that absent parts stay 0.
		TimeSpan timeSpan = new TimeSpan();
		timeSpan.setTime(0, 0, 0);

		// The value must be a JSON string primitive. Its first two characters are dropped whatever
		// they are.
		StringBuffer buf = new StringBuffer(jsonElement.getAsJsonPrimitive().getAsString());
		buf.replace(0, 2, ""); // remove the PT

		// After each letter the consumed prefix is cut, so each later search sees only the rest.
		// For example, "PT1H30S" yields 1 hour, no minutes and 30 seconds, which is 3630.
		int index = buf.indexOf("H");
		if (index != -1) {
			// Rebuilds through setTime and the getters so the other parts are kept. Non-integer
			// numbers such as "1.5" throw NumberFormatException.
			timeSpan.setTime(Integer.parseInt(buf.substring(0, index)), timeSpan.getMinutes(), timeSpan.getSeconds());
			buf.replace(0, index + 1, "");
		}

		index = buf.indexOf("M");
		if (index != -1) {
			timeSpan.setTime(timeSpan.getHours(), Integer.parseInt(buf.substring(0, index)), timeSpan.getSeconds());
			buf.replace(0, index + 1, "");
		}

		index = buf.indexOf("S");
		if (index != -1) {
			timeSpan.setTime(timeSpan.getHours(), timeSpan.getMinutes(), Integer.parseInt(buf.substring(0, index)));
		}
			
		return timeSpan;
	}

	@Override
	public JsonElement serialize(TimeSpan timeSpan, Type type,
			JsonSerializationContext jsonSerializationContext) {
		// Always writes all three parts, even zero ones: 3723 seconds gives "PT1H2M3S", and 0
		// gives "PT0H0M0S". Hours are not capped.
		StringBuffer PTformat= new StringBuffer("PT");
		PTformat.append(timeSpan.getHours()+"H");
		PTformat.append(timeSpan.getMinutes()+"M");
		PTformat.append(timeSpan.getSeconds()+"S");
		return new JsonPrimitive(PTformat.toString());
	}

}
