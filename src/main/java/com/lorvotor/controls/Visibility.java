package com.lorvotor.controls;

/**
 * Defines the possible values for the Visibility property, which indicates how an element should be rendered into the layout.
 */
public enum Visibility
{
	/**
	 * Display the object (default).
	 */
	VISIBLE (0),

	/**
	 * Do not display the object, and reclaim the layout space that is allocated for the object. The element is treated as if it didn't exist in the object tree for the purpose
	 * of measure and arrange passes during layout.
	 */
	COLLAPSED (1);

	/**
	 * The integer value of the enum.
	 */
	private int _value;

	/**
	 * Visibility constructor method.
	 */
	Visibility(int value)
	{
		this._value = value;
	}

	/**
	 * Returns the integer value of the enum.
	 */
	public int getValue()
	{
		return this._value;
	}

	/**
	 * Returns the enum value for the given integer, or null if none matches.
	 */
	public static Visibility valueOf(int value)
	{
		// Unknown integers return null instead of throwing. This overload is separate from the
		// built-in valueOf(String).
		switch (value)
		{
			case 0:
				return VISIBLE;
			case 1:
				return COLLAPSED;
			default:
				return null;
		}
	}
}
