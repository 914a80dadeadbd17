/*
 * Converts loosely typed values to numbers, booleans and Calendar dates. Each numeric converter
 * checks in the same order: null gives zero, a String is parsed, a Boolean gives 1 or 0, and
 * anything else is cast to Number and narrowed with that type's own value method. Narrowing wraps
 * or truncates instead of failing. A value that is none of these throws ClassCastException at the
 * Number cast.
 */
package com.lorvotor.controls;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

class Convert
{
	/**
	 * Parses in the given base, e.g. toInt32("ff", 16) gives 255; a malformed string throws
	 * NumberFormatException.
	 */
	public static int toInt32(String str, int radix )
	{
		return Integer.parseInt(str, radix);
	}
	public static int toInt32(Object val)
	{
		int i = 0;
		if (val != null)
		{
			if (val instanceof String)
			{
				// Parse errors propagate as NumberFormatException; a string such as "true" is not
				// accepted here.
				i = Integer.parseInt((String)val);
			}
			else
			{

			   if (Caster.dynamicCast(val, Boolean.class) != null)
			   {
				   if ((Boolean)val)
					   i = 1;
			   }
			   else
			   {
				   // intValue drops any fraction and keeps only the low 32 bits, so a BigDecimal
				   // of 3.9 gives 3.
				   i = Boolean.valueOf(val instanceof BigDecimal) ? Integer.valueOf(((BigDecimal)val).intValue()) : Integer.valueOf(((Number)val).intValue());
			   }
			}
		}

		return i;
	}
	public static long toInt64(Object val)
	{
		return val == null ? 0 : val instanceof String ? Long.parseLong((String)val) : (Caster.dynamicCast(val, Boolean.class) != null ? (((Boolean)val).booleanValue() ? 1L : 0) : 
									(Boolean.valueOf(val instanceof BigDecimal) ? Long.valueOf(((BigDecimal)val).longValue()) : Long.valueOf(((Number)val).longValue()) ));
	}
	public static Short toInt16(Object val)
	{
		return val == null ? Short.valueOf((short)0) : (val instanceof String ? Short.valueOf(Short.parseShort((String)val)) :
      (Caster.dynamicCast(val, Boolean.class) != null ? ((Boolean) val).booleanValue() ? Short.valueOf((short)1) : Short.valueOf((short)0) : (Boolean.valueOf(val instanceof BigDecimal) ? Short.valueOf(((BigDecimal)val).shortValue()) : Short.valueOf(((Number)val).shortValue()))));
	}
	public static byte toByte(Object val)
	{
		// Narrowing to byte wraps around: a Number of 300 gives 44, since 300 minus 256 is 44.
		return val == null ? Integer.valueOf(0).byteValue() : val instanceof String ? Byte.parseByte((String)val) : (Caster.dynamicCast(val, Boolean.class) != null ? Integer.valueOf(((Boolean)val).booleanValue() ? 1 : 0).byteValue() : (Boolean.valueOf(val instanceof BigDecimal) ? Byte.valueOf(((BigDecimal)val).byteValue()).byteValue() : Byte.valueOf(((Number)val).byteValue()).byteValue()));
	}
	public static double toDouble(Object val)
	{
		return val == null ? 0.0 : val instanceof String ? Double.parseDouble((String)val) : (Caster.dynamicCast(val, Boolean.class) != null ? (((Boolean)val).booleanValue() ? 1.0 : 0.0) : (Boolean.valueOf(val instanceof BigDecimal) ? Double.valueOf(((BigDecimal)val).doubleValue()) : Double.valueOf(((Number)val).doubleValue()) ));
	}
	public static float toSingle(Object val)
	{
		return val == null ? 0f : val instanceof String ? Float.parseFloat((String)val) : (Caster.dynamicCast(val, Boolean.class) != null ? (((Boolean)val).booleanValue() ? 1f : 0f) : (Boolean.valueOf(val instanceof BigDecimal) ? Float.valueOf(((BigDecimal)val).floatValue()) : Float.valueOf(((Number)val).floatValue())));
	}
	public static Calendar toDateTime(Object val)
	{
		if (val == null)
		{
			// A null value maps to DateHelpers.getMinValue instead of null, so callers get a
			// Calendar even then.
			return DateHelpers.getMinValue();
		}

		if (val instanceof Calendar)
		{
			return (Calendar)val;
		}

		if (Boolean.valueOf(val instanceof Date))
		{
			Calendar cal = Calendar.getInstance();
			cal.setTime((Date)val);

			return cal;
		}

		// Any other value is read as milliseconds since the epoch through toInt64, so the String
		// "1000" becomes one second after the epoch in the default time zone.
		long tick = toInt64(val);
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(tick);

		return cal;
	}
	public static boolean toBoolean(Object obj)
	{
		boolean ret = false;
		if (obj == null)
		{
			ret = false;
		}
		else if (Caster.dynamicCast(obj, Boolean.class) != null)
		{
			Boolean bl = (Boolean)obj;
			ret = bl;
		}
		else if (obj instanceof String)
		{
			// parseBoolean accepts only "true", ignoring case; strings such as "1" or "yes" give
			// false.
			ret = Boolean.parseBoolean((String)obj);
		}
		else if (obj instanceof Integer)
		{
			Integer i = (Integer)obj;
			ret = i.intValue() != 0;
		}
		else if (obj instanceof Double)
		{
			Double d = (Double)obj;
			ret = d.doubleValue() != 0;
		}
		else if (Caster.dynamicCast(obj, Double.class) != null)
		{
			Double d = (Double)obj;
			ret = d.doubleValue() != 0;
		}
		else if (obj instanceof Float)
		{
			Float f = (Float)obj;
			ret = f.floatValue() != 0;
		}
		else if (obj instanceof Short)
		{
			Short s = (Short)obj;
			ret = s.shortValue() != 0;
		}
		else
		{
			// Other types, such as Long or BigDecimal, fall back to parsing their string form, so
			// a Long of 1 gives false.
			ret = Boolean.parseBoolean(obj.toString());
		}

		return ret;
	}
}
