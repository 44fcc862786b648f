package com.mivorio.dev45074.app283063;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

// An image, with its zoom/pan matrix, waiting for the view to have a size
final class ChangeRequest {
	/**
	 * Pairs a drawable with its matrix so ImageSetRunnable can apply both after the first layout.
	 */
	final Drawable image;
	/**
	 * May be null, and applyImage then keeps or resets its zoom as the runnable asks.
	 */
	final Matrix matrix;

	ChangeRequest( Drawable inImage, Matrix inMatrix ) {
		this.image = inImage;
		this.matrix = inMatrix;
	}

	Matrix getMatrix() {
		return matrix;
	}
}
