/*
 * Wraps one image change so it can be posted and run later; running it passes the request's image
 * and matrix, with the stored reset flag, to applyImage.
 */
package com.mivorio.dev45074.app283063;

final class ImageSetRunnable implements Runnable {
	final ImageViewTouchBase view;
	final ChangeRequest change;
	final boolean resetSupportMatrix;
	
	ImageSetRunnable( ImageViewTouchBase inView, ChangeRequest request, boolean resetSupportMatrix )
	{
		this.view = inView;
		this.change = request;
		this.resetSupportMatrix = resetSupportMatrix;
	}
	
	public final void run()
	{
		view.applyImage( change.image, change.getMatrix(), resetSupportMatrix );
	}        			
}
