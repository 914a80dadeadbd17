package com.lorvotor.controls;

/**
 Specifies how to use the area taken up by the default viewer surface.
 */

public enum ViewerSurfaceUsage
{
    /**
     * getValue and valueOf exchange these codes, so keep the two in step.
     */
    NORMAL(0),

    MINIMAL(1);

    private int _value;

    ViewerSurfaceUsage(int value)
    {
        _value = value;
    }

    public int getValue()
    {
        return this._value;
    }

    /**
     * Overloads the built-in valueOf(String). Unknown codes return null instead of throwing.
     */
    public static ViewerSurfaceUsage valueOf(int value)
    {
        switch (value)
        {
		    case 0:
                return ViewerSurfaceUsage.NORMAL;
		    case 1:
			    return ViewerSurfaceUsage.MINIMAL;
            default:
                return null;
        }
    }
}
