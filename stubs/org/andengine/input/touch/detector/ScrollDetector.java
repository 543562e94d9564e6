// Stand-in for AndEngine (GLES2): ScrollDetector, turns a drag into scroll-started, scroll and finished calls. Written from the game's calls; nothing is drawn.
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

public class ScrollDetector {
	private static final int POINTER_NONE = -1;

	private final IScrollDetectorListener mScrollDetectorListener;
	private boolean mEnabled = true;
	private int mPointerID = POINTER_NONE;
	private boolean mScrolling;
	private float mLastX;
	private float mLastY;

	protected ScrollDetector(final IScrollDetectorListener pScrollDetectorListener) {
		this.mScrollDetectorListener = pScrollDetectorListener;
	}

	public void setEnabled(final boolean pEnabled) {
		this.mEnabled = pEnabled;
	}

	/** The distances handed on are the finger's movement since the event before. */
	public boolean onTouchEvent(final TouchEvent pSceneTouchEvent) {
		if (!this.mEnabled) {
			return false;
		}
		final int pointerID = pSceneTouchEvent.getPointerID();
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		switch (pSceneTouchEvent.getAction()) {
			case TouchEvent.ACTION_DOWN:
				this.mPointerID = pointerID;
				this.mScrolling = false;
				this.mLastX = x;
				this.mLastY = y;
				return true;
			case TouchEvent.ACTION_MOVE:
				if (this.mPointerID == POINTER_NONE) {
					// A drag whose ACTION_DOWN was not seen starts here.
					this.mPointerID = pointerID;
					this.mLastX = x;
					this.mLastY = y;
					return true;
				}
				if (pointerID != this.mPointerID) {
					return false;
				}
				final float distanceX = x - this.mLastX;
				final float distanceY = y - this.mLastY;
				this.mLastX = x;
				this.mLastY = y;
				// Any move, however small, starts the scroll here, unlike AndEngine, which waits
				// until the finger has gone past a minimum trigger distance.
				if (this.mScrolling) {
					this.mScrollDetectorListener.onScroll(this, pointerID, distanceX, distanceY);
				} else {
					this.mScrolling = true;
					this.mScrollDetectorListener.onScrollStarted(this, pointerID, distanceX, distanceY);
				}
				return true;
			case TouchEvent.ACTION_UP:
			case TouchEvent.ACTION_CANCEL:
				if (pointerID != this.mPointerID) {
					return false;
				}
				if (this.mScrolling) {
					this.mScrollDetectorListener.onScrollFinished(this, pointerID, x - this.mLastX, y - this.mLastY);
				}
				this.mPointerID = POINTER_NONE;
				this.mScrolling = false;
				return true;
			default:
				return false;
		}
	}

	public interface IScrollDetectorListener {
		void onScrollStarted(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);

		void onScroll(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);

		void onScrollFinished(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);
	}
}
