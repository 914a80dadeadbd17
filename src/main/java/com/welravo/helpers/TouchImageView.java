/*
 * Keeps one Matrix as the image transform and a zoom factor measured against the fitted size.
 * fitToView resets both whenever a bitmap is set or the view is resized. Pinch and double-tap go
 * through zoomBy and a drag goes through onScroll. Each of these ends with keepInView and
 * setImageMatrix, so the picture never leaves the view, and both detectors see every touch event.
 */
package com.welravo.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image view that shows its picture fitted to the view and lets the user zoom it: pinch to
 * zoom (1x to 4x of the fitted size), double-tap to zoom 2x at the tap or back to the fit, and
 * drag to move a zoomed picture. The picture always covers the view along an axis where it is
 * larger than the view and is centred where it is smaller.
 */
public class TouchImageView extends ImageView {

	private static final float MAX_ZOOM = 4f;
	private static final float DOUBLE_TAP_ZOOM = 2f;

	private Matrix matrix = new Matrix();
	/**
	 * 1 means the fitted size; zoomBy keeps it within 1 to MAX_ZOOM, and a drag only pans while it
	 * is above 1.
	 */
	private float zoom = 1f;
	private ScaleGestureDetector scaleDetector;
	private GestureDetector gestureDetector;

	public TouchImageView(Context context) {
		super(context);
		init(context);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// Any zoom above the fit returns to the fit; at the fit, a double tap zooms 2x
				// about the tap point.
				if (zoom > 1f)
					fitToView();
				else
					zoomBy(DOUBLE_TAP_ZOOM, e.getX(), e.getY());
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// A drag is ignored during a pinch so two fingers do not both scale and pan. The
				// distances are previous minus current position, hence the negation.
				if (zoom > 1f && !scaleDetector.isInProgress()) {
					matrix.postTranslate(-distanceX, -distanceY);
					keepInView();
					setImageMatrix(matrix);
				}
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		// Always consumes the event, so this view receives the rest of every gesture.
		return true;
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		fitToView();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitToView();
	}

	/**
	 * Shows the whole picture centred in the view, as large as fits, and resets the zoom.
	 */
	private void fitToView() {
		zoom = 1f;
		Drawable drawable = getDrawable();
		// Before layout, or with no picture, there is nothing to fit; zoom is still reset, and a
		// later setImageBitmap or onSizeChanged fits the picture.
		if (drawable == null || getWidth() == 0 || getHeight() == 0)
			return;
		matrix.setRectToRect(
				new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
				new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		setImageMatrix(matrix);
	}

	private void zoomBy(float factor, float focusX, float focusY) {
		if (getDrawable() == null)
			return;
		// Example: at zoom 3 a factor of 2 asks for 6, which is clamped to 4, so the applied
		// factor becomes 4/3 and zoom stays equal to the real scale over the fit.
		float newZoom = Math.max(1f, Math.min(MAX_ZOOM, zoom * factor));
		factor = newZoom / zoom;
		zoom = newZoom;
		matrix.postScale(factor, factor, focusX, focusY);
		keepInView();
		setImageMatrix(matrix);
	}

	private void keepInView() {
		Drawable drawable = getDrawable();
		RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		matrix.mapRect(rect);
		// Maps the picture's bounds through the current matrix, then shifts them along each axis.
		matrix.postTranslate(shift(rect.left, rect.right, getWidth()), shift(rect.top, rect.bottom, getHeight()));
	}

	private static float shift(float start, float end, float viewSize) {
		// Example for a 400 px view: a 300 px picture at left 20 moves by (400 - 300) / 2 - 20 =
		// 30 to sit centred, and an 800 px picture at left 50 moves by -50 so its edge meets the
		// view's edge.
		if (end - start <= viewSize)
			return (viewSize - (end - start)) / 2 - start;
		if (start > 0)
			return -start;
		if (end < viewSize)
			return viewSize - end;
		return 0;
	}
}
