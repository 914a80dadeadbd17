/*
 * Tags every subclass instance with a type string naming its runtime class, and maps such a tag
 * back to a class.
 */
package com.welravo.rest.service;

public abstract class WcfAbstractClass {
	private static final String packageOfWcfClasses = "com.welravo.welravo.";

	public String __type;

	public WcfAbstractClass() {
		// Builds "<runtime simple class name>:#com.welravo.welravo." as the type tag.
		__type = this.getClass().getSimpleName() + ":#" + packageOfWcfClasses;
	}

	/**
	 * Keeps only the text before the first colon, so "Foo:#..." and "Foo" both load
	 * com.welravo.welravo.Foo. Throws ClassNotFoundException when no such class exists.
	 */
	public static Class<?> getClassType(String type)
			throws ClassNotFoundException {
		String typeTemp = type;
		int index = type.indexOf(':');
		if (index != -1)
			typeTemp = type.substring(0, index);

		return Class.forName(packageOfWcfClasses + typeTemp);
	}
}
