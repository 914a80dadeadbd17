/*
 * Computes the canvas-space bounding rectangle of a TextBlock from its canvas position, actual
 * size and render transform. A rotation, given directly or inside a transform group, is applied
 * about its center point, and a translation from a group then shifts the rotated box.
 */
package com.lorvotor.controls;

class VisualExportHelper
{
	/**
	 * Calculates bounds of a TextBlock with RenderTransform.
	 */
	public static Rect getRotatedBounds(TextBlock textBlock)
	{
		Point location = new Point(textBlock.getCanvasLeft(), textBlock.getCanvasTop());
		Rect bounds = new Rect(location.getX(), location.getY(), textBlock.getActualWidth(), textBlock.getActualHeight());
		Transform transform = textBlock.getRenderTransform();
		if (transform == null)
		{
			// With no render transform, the box is the plain canvas position and actual size.
			return bounds;
		}

		double angle = 0;
		double x = 0;
		double y = 0;

		RotateTransform rotTransform = null;

		// Only RotateTransform and TransformGroup are handled; any other transform type leaves the
		// box unrotated and unshifted.
		if (Caster.dynamicCast(transform, RotateTransform.class) != null)
		{
			rotTransform = (RotateTransform)Caster.dynamicCast(transform, RotateTransform.class);
			angle = rotTransform.getAngle();
		}
		else if (Caster.dynamicCast(transform, TransformGroup.class) != null)
		{
			TransformGroup tg = (TransformGroup)Caster.dynamicCast(transform, TransformGroup.class);
			IEnumerator__1<Transform> en = tg.getChildren().getEnumerator();
			while (en.moveNext())
			{
				// In a group, the last rotation and the last translation found win, and other
				// child types are ignored.
				Transform child = en.getCurrent();
				if (Caster.dynamicCast(child, RotateTransform.class) != null)
				{
					rotTransform = (RotateTransform)Caster.dynamicCast(child, RotateTransform.class);
					angle = rotTransform.getAngle();
				}
				if (Caster.dynamicCast(child, TranslateTransform.class) != null)
				{
					TranslateTransform tt = (TranslateTransform)Caster.dynamicCast(child, TranslateTransform.class);
					x = tt.getX();
					y = tt.getY();
				}
			}
		}

		if (rotTransform != null)
		{
			bounds = RectUtil.rotateAboutPoint(bounds, rotTransform.getCenterX(), rotTransform.getCenterY(), angle);
		}
		// The translation is added after rotation, so it shifts the already rotated box.
		bounds.setX(bounds._x + x);
		bounds.setY(bounds._y + y);

		return bounds;
	}

}
