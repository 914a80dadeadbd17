/*
 * Turns a value into an OData literal string. Null, booleans, Calendars and strings get their own
 * forms, and any other value uses its toString.
 */
package com.lorvotor.controls;

import java.util.Calendar;

public class DefaultODataLiteralEmitter implements ODataLiteralEmitter
{
	public String emitLiteral(Object value, boolean leaveUnquoted)
	{
		String ret;

		if(value == null)
		{
			ret = "null";
		}
		else if(Caster.<Boolean>dynamicCast(value, Boolean.class) != null)
		{
			ret = ((Boolean)value) == true ? "true" : "false";
		}
		else if(value instanceof Calendar)
		{
			ret = this.emitDateTime((Calendar)value);
		}
		else if(value instanceof String)
		{
			ret = value.toString();

			if(!leaveUnquoted)
			{
				// Single quotes are doubled and the string is wrapped in quotes, so O'Brien
				// becomes 'O''Brien'. With leaveUnquoted the raw text is returned without doubling
				// the quotes.
				ret = StringHelper.add(StringHelper.add("'", ret.replace("'", "''")), "'");
			}
		}
		else
		{
			ret = value.toString();
		}
		
		return ret;
	}

	private String emitDateTime(Calendar value)
	{
		String ret;
		
		// The shortest exact form is chosen: 10:30:00.000 is written as ...T10:30, 10:30:15.000 as
		// ...T10:30:15, and anything with milliseconds uses all three fractional digits.
		if(DateHelpers.getSecond(value) == 0 && DateHelpers.getMillisecond(value) == 0)
		{
			ret = DateHelpers.dateToString(value, "yyyy'-'MM'-'dd'T'HH:mm");
		}
		else if(DateHelpers.getMillisecond(value) == 0)
		{
			ret = DateHelpers.dateToString(value, "yyyy'-'MM'-'dd'T'HH:mm:ss");
		}
		else
		{
			ret = DateHelpers.dateToString(value, "yyyy'-'MM'-'dd'T'HH:mm:ss.SSS");
		}
		
		return StringHelper.add(StringHelper.add("datetime'", ret), "'");
	}
}
