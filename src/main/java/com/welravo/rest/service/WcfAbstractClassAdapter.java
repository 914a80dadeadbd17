/*
 * Gson adapter that writes WcfAbstractClass values using their runtime class's fields. On reading,
 * it picks the concrete class from the object's "__type" member, which the WcfAbstractClass
 * constructor fills in.
 */
package com.welravo.rest.service;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Field;
import java.lang.reflect.Type;

public class WcfAbstractClassAdapter implements
		JsonSerializer<WcfAbstractClass>,
		JsonDeserializer<WcfAbstractClass>
{

		
	@Override
	public JsonElement serialize(WcfAbstractClass src, Type typeOfSrc,
			JsonSerializationContext context) {
		// Passing src.getClass() rather than the declared type makes subclass fields part of the
		// output.
		JsonElement result = context.serialize(src, src.getClass());
		return result;
	}
	
	@Override
	public WcfAbstractClass deserialize(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) throws JsonParseException {
		// The input must be a JSON object carrying a "__type" string. A non-object throws
		// IllegalStateException, and a missing member fails at getAsString with
		// NullPointerException.
		JsonObject test = json.getAsJsonObject();
		JsonElement typeElement = test.get("__type");
		String type = typeElement.getAsString();
		Class<?> cls = null;
		WcfAbstractClass wac;
		try {
			cls = WcfAbstractClass.getClassType(type);
			wac = context.deserialize(json, cls);
		} catch (ClassNotFoundException e) {
			
			// Any failure on this second attempt becomes a JsonParseException naming the tag and
			// the class tried, or null if none was resolved.
			try {
				Field typeField = typeOfT.getClass().getDeclaredField("__type");
				cls = typeField.getClass();
				wac = context.deserialize(json, cls);
			} catch (Exception e1) {
			throw new JsonParseException("Unknown element type: <" + type + "> try to purs it as <" + (cls != null ? cls.getName() : null) + "> from WcfAbstractClass.__type Field");
			}

		}

		return wac;
	}
}
