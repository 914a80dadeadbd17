// Stands for the missing part of the chart library: the getters and public fields a class declares.
package com.lorvotor.controls;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class ReflectionUtil
{
	public static IEnumerable__1<PropertyInfo> getProperties(Class<?> type)
	{
		List__1<PropertyInfo> ret = new List__1<PropertyInfo>(new TypeInfo(PropertyInfo.class));
		for (Method method : type.getDeclaredMethods())
		{
			String name = method.getName();
			int prefix = name.startsWith("get") ? 3 : name.startsWith("is") ? 2 : 0;
			if (prefix > 0 && name.length() > prefix && Modifier.isPublic(method.getModifiers()) && !Modifier.isStatic(method.getModifiers())
				&& method.getParameterTypes().length == 0 && method.getReturnType() != void.class)
			{
				ret.add(new PropertyInfo(name.substring(prefix), method, method.getReturnType()));
			}
		}
		return ret;
	}

	public static IEnumerable__1<PropertyInfo> getFields(Class<?> type)
	{
		List__1<PropertyInfo> ret = new List__1<PropertyInfo>(new TypeInfo(PropertyInfo.class));
		for (Field field : type.getDeclaredFields())
		{
			if (Modifier.isPublic(field.getModifiers()) && !Modifier.isStatic(field.getModifiers()))
			{
				ret.add(new PropertyInfo(field.getName(), null, field.getType()));
			}
		}
		return ret;
	}
}
