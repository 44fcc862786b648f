/*
 * Shows a drawable through two matrices: baseMatrix fits the whole image inside the view and
 * centres it, and suppMatrix holds the user's zoom and pan on top. setImage defers an image set
 * before the view has a width until onLayout. getScale, getBitmapRect and getCenter read the
 * combined matrix. translateBy and zoomTo pull the image back inside the view after each change.
 * canScrollHorizontally lets a parent such as ViewPager take a drag only once the image edge in
 * that direction is already reached.
 */
package com.mivorio.dev45074.app283063;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

// Image view that fits its image to the view, with a zoom/pan matrix on top of the fit
public class ImageViewTouchBase extends ImageView {
	/**
	 * Bound to the looper of the thread that builds the view, and used for both deferred images
	 * and animations.
	 */
	final Handler handler = new Handler();
	private final Matrix baseMatrix = new Matrix();
	private final Matrix suppMatrix = new Matrix();
	private final Matrix displayMatrix = new Matrix();
	/**
	 * Scratch space reused by getScale.
	 */
	private final float[] values = new float[9];
	// An image set before the view had a size; onLayout posts it
	private Runnable pendingImage;

	public ImageViewTouchBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
	}

	public void setImage(Drawable image, Matrix matrix, boolean resetSupportMatrix) {
		// Before the first layout the width is 0, and the fit scale would come out as 0.
		if (getWidth() <= 0) {
			// Only the latest deferred image is kept; a newer call replaces it.
			pendingImage = new ImageSetRunnable(this, new ChangeRequest(image, matrix), resetSupportMatrix);
		} else {
			applyImage(image, matrix, resetSupportMatrix);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (pendingImage != null) {
			// Posted rather than run here, so it runs after this layout pass returns.
			handler.post(pendingImage);
			// Cleared so the image is posted once.
			pendingImage = null;
		}
	}

	void applyImage(Drawable image, Matrix matrix, boolean resetSupportMatrix) {
		setImageDrawable(image);
		baseMatrix.reset();
		if (image != null) {
			float width = image.getIntrinsicWidth(), height = image.getIntrinsicHeight();
			// A 1024×768 image in a 320×480 view gives min(0.3125, 0.625) = 0.3125, drawing it at
			// 320×240.
			float scale = Math.min(getWidth() / width, getHeight() / height);
			baseMatrix.setScale(scale, scale);
			// Continuing that example, the image is moved down by (480 − 240) / 2 = 120 and not
			// across.
			baseMatrix.postTranslate((getWidth() - width * scale) / 2f, (getHeight() - height * scale) / 2f);
		}
		if (matrix != null) {
			suppMatrix.set(matrix);
		} else if (resetSupportMatrix) {
			suppMatrix.reset();
		}
		setImageMatrix(getDisplayMatrix());
	}

	private Matrix getDisplayMatrix() {
		displayMatrix.set(baseMatrix);
		// postConcat applies the support matrix after the fit, so its zoom focus and pan are in
		// view pixels.
		displayMatrix.postConcat(suppMatrix);
		return displayMatrix;
	}

	// The zoom on top of the fit; 1 shows the whole image
	public float getScale() {
		suppMatrix.getValues(values);
		// Reading only MSCALE_X relies on every scale here being uniform.
		return values[Matrix.MSCALE_X];
	}

	public float getMaxZoom() {
		Drawable image = getDrawable();
		if (image == null) return 1f;
		// Four times the larger ratio of image size to view size.
		return Math.max(image.getIntrinsicWidth() / (float) getWidth(), image.getIntrinsicHeight() / (float) getHeight()) * 4f;
	}

	public void zoomTo(float scale, float focusX, float focusY) {
		// The ratio to the target; going from 2 to 3 posts a scale of 1.5 about the focus.
		float delta = scale / getScale();
		suppMatrix.postScale(delta, delta, focusX, focusY);
		// A pan of zero only re-centres or bounds the image after the zoom.
		translateBy(0f, 0f);
	}

	public void panBy(float dx, float dy) {
		suppMatrix.postTranslate(dx, dy);
		// Applies no bounds; translateBy is the bounded form.
		setImageMatrix(getDisplayMatrix());
	}

	// Pans, then brings the image back inside the view
	public void translateBy(float dx, float dy) {
		panBy(dx, dy);
		RectF center = getCenter();
		// Second pan applies the correction measured after the first.
		panBy(center.left, center.top);
	}

	RectF getBitmapRect() {
		Drawable image = getDrawable();
		// With no drawable the rect is empty at the origin.
		RectF rect = image == null ? new RectF() : new RectF(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
		getDisplayMatrix().mapRect(rect);
		return rect;
	}

	// As left and top: the move that brings the image inside the view, centred where it is smaller
	public RectF getCenter() {
		if (getDrawable() == null) return new RectF();
		RectF rect = getBitmapRect();
		// Used as a pair: left and top hold the moves, and right and bottom are always 0.
		return new RectF(centerDelta(rect.left, rect.right, getWidth()), centerDelta(rect.top, rect.bottom, getHeight()), 0f, 0f);
	}

	private static float centerDelta(float start, float end, int size) {
		// Smaller than the view: a 200-wide image at 10 in a 320-wide view moves by 60 − 10 = 50
		// so it is centred.
		if (end - start < size) return (size - (end - start)) / 2f - start;
		// Larger than the view and starting inside it: for example, starting at 20 moves it by
		// −20.
		if (start > 0) return -start;
		// Larger and ending short: ending at 300 in 320 moves it by 20.
		if (end < size) return size - end;
		return 0f;
	}

	// The edge of the image that already rests on the view's side in that direction, if any
	EdgeState edgeToward(int direction) {
		RectF rect = getBitmapRect();
		// The 1-pixel slack absorbs float rounding at an edge already reached.
		if (direction < 0) return rect.left >= -1f ? EdgeState.LEFT : EdgeState.NONE;
		return rect.right <= getWidth() + 1f ? EdgeState.RIGHT : EdgeState.NONE;
	}

	// A zoomed image pans before a parent such as ViewPager may take the drag
	@Override
	public boolean canScrollHorizontally(int direction) {
		// A negative direction asks about the left edge, and a positive one about the right.
		return edgeToward(direction) == EdgeState.NONE;
	}
}
