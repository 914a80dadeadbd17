package com.lorvotor.controls;

/**
 * Interface for interacting with implementations of a scaler that supports categories.
 * 
 */
interface ICategoryScaler extends IScaler
{
	/**
	 * Gets the size in pixels of each category bucket along the axis.
	 * 
	 * @parm name="windowRect" The Window rect of the axis panel.
	 * @parm name="viewportRect" the viewport of the axis panel.
	 * @parm name="effectiveViewportRect" the effectiveViewport of the plot panel
	 * @rtns The width or height of the bucket along the axis in pixels. If the axis is vertical the width represents the height along the vertical axis.
	 */
	double getScalerCategorySize(Rect windowRect, Rect viewportRect, Rect effectiveViewportRect);

	/**
	 * Gets the mode for which categories are used for this scaler.
	 * 
	 * @rtns The mode to be used for categories using this scaler.
	 */
	CategoryMode getScalerCategoryMode();

	/**
	 * Gets the pixel position at the center of the category bucket.
	 * 
	 * @parm name="index" the index of the category bucket
	 * @parm name="windowRect" The Window rect of the axis panel.
	 * @parm name="viewportRect" the viewport of the axis panel.
	 * @parm name="effectiveViewportRect" the effectiveViewport of the plot panel
	 * @rtns The pixel position at the center of the category bucket for the specified index.
	 */
	double getScalerGroupCenter(int index, Rect windowRect, Rect viewportRect, Rect effectiveViewportRect);
}
