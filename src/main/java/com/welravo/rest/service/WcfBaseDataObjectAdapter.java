/*
 * Gson adapter for BaseDataObject that serializes by runtime class. On reading, it picks the
 * concrete class from "__type", and falls back to plain BaseDataObject when the tag is missing or
 * names no known class. An unknown name is reported as a warning instead of failing the parse.
 */
package com.welravo.rest.service;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.welravo.MyApp;
import com.welravo.welravo.BaseDataObject;

import java.lang.reflect.Type;

public class WcfBaseDataObjectAdapter implements
		JsonSerializer<BaseDataObject>,
		JsonDeserializer<BaseDataObject>
{

		
	@Override
	public JsonElement serialize(BaseDataObject src, Type typeOfSrc,
			JsonSerializationContext context) {
		JsonElement result = context.serialize(src, src.getClass());
		return result;
	}
	
	@Override
	public BaseDataObject deserialize(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) throws JsonParseException {
		JsonObject test = json.getAsJsonObject();
		JsonElement typeElement = test.get("__type");
		// Untagged objects decode as the base class, so members that only a subclass declares are
		// not filled.
		if(typeElement==null){
			return context.deserialize(json, BaseDataObject.class);
		}
		String type = typeElement.getAsString();
		BaseDataObject object;
		try {
			// Resolved like WcfAbstractClass, so the name must match a class in
			// com.welravo.welravo.
			Class<?> cls = WcfAbstractClass.getClassType(type);
			object = context.deserialize(json, cls);
			
		} catch (ClassNotFoundException e) {
			// The parse still succeeds here: the stack trace is printed, the unknown name is sent
			// through MyApp.reportErrorToServer, and the JSON is decoded as the base class.
			e.printStackTrace();

			String msg = "DetailsFragment.GetObjectDataResponseThread.doInBackground() \nObject Type \"" + type + "\" Note found!";
			MyApp.reportErrorToServer.reportWorning(msg);
			
			object = context.deserialize(json, BaseDataObject.class);

		}
		
		return object;
	}
}
