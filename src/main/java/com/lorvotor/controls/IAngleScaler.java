package com.lorvotor.controls;

/**
 * Interface for translating an angle in one space (e.g. the axis value space) into the angle that is displayed on the screen (e.g. the polar coordinate space.)
 *
 */

interface IAngleScaler {

	/**
	 * Gets the unscaled angle for the provided scaled angle.
	 */
	double getUnscaledAngle(double angle);

	/**
	 * Gets the actual angle on the screen for the provided angle.
	 * <remarks>
	 * Though the axis may scale the angles, the polar coordinates that are used in the rendering
	 * pipeline to render series need to be adjusted to match the measured position of the provided angle
	 * within the min/max range represented on the screen.
	 * This function translates the provided angle into its screen angle.
	 * </remarks>
	 * @parm name="unscaledAngle" the unscaled angle to translate to display space.
	 */
	double getScaledAngle(double unscaledAngle);

	/**
	 * Gets the minimum and maximum unscaled angles that are represented by the ranged defined in the bounds.
	 * @parm name="bounds" The range of angles represented by the bounds.
	 * @parm name="minAngle" output Returns the minimum unscaled angle represented in the bounds.
	 * @parm name="maxAngle" output Returns the maximum unscaled angle represented in the bounds.
	 */
	void getScalerMinMaxAngle(Rect bounds, ByRefParam<Double> minAngle, ByRefParam<Double> maxAngle);
}
