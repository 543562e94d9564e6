// Stand-in for AndEngine (GLES2): AnimatedSprite, steps its tile index by its frame durations. Written from the game's calls; nothing is drawn.
package org.andengine.entity.sprite;

import java.util.Arrays;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A loop count of -1 plays for ever, 0 once, 1 twice, and so on. The listener hears
 * onAnimationStarted and onAnimationFrameChanged(-1, 0) on the first update, onAnimationFrameChanged
 * at every change of frame, onAnimationLoopFinished after each loop (with the loops still to play)
 * and onAnimationFinished at the end, where the last frame stays.
 */
public class AnimatedSprite extends TiledSprite {
	private static final int LOOP_CONTINUOUS = -1;

	private long[] mFrameDurations;
	/** The tile of each frame; null: frame i shows tile i. */
	private int[] mFrames;
	private int mLoopCount;
	private IAnimationListener mAnimationListener;
	private boolean mAnimationRunning;
	private boolean mAnimationStarted;
	private int mLoopsPlayed;
	private int mCurrentFrame;
	/** Milliseconds into the current loop. */
	private double mLoopMillis;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public void animate(final long pFrameDurationEach) {
		this.animate(pFrameDurationEach, LOOP_CONTINUOUS, null);
	}

	public void animate(final long pFrameDurationEach, final boolean pLoop) {
		this.animate(pFrameDurationEach, pLoop ? LOOP_CONTINUOUS : 0, null);
	}

	public void animate(final long pFrameDurationEach, final int pLoopCount, final AnimatedSprite.IAnimationListener pAnimationListener) {
		final long[] frameDurations = new long[this.mTileCount];
		Arrays.fill(frameDurations, pFrameDurationEach);
		this.animate(frameDurations, null, pLoopCount, pAnimationListener);
	}

	public void animate(final long[] pFrameDurations) {
		this.animate(pFrameDurations, null, LOOP_CONTINUOUS, null);
	}

	public void animate(final long[] pFrameDurations, final int pLoopCount, final AnimatedSprite.IAnimationListener pAnimationListener) {
		this.animate(pFrameDurations, null, pLoopCount, pAnimationListener);
	}

	public void animate(final long[] pFrameDurations, final int[] pFrames, final int pLoopCount, final AnimatedSprite.IAnimationListener pAnimationListener) {
		// The durations and frames are taken with no check that their counts match, unlike
		// AndEngine, which throws an IllegalArgumentException when they differ.
		this.mFrameDurations = pFrameDurations;
		this.mFrames = pFrames;
		this.mLoopCount = pLoopCount;
		this.mAnimationListener = pAnimationListener;
		this.mAnimationRunning = true;
		this.mAnimationStarted = false;
		this.mLoopsPlayed = 0;
		this.mCurrentFrame = 0;
		this.mLoopMillis = 0;
	}

	public void stopAnimation() {
		this.mAnimationRunning = false;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (this.mAnimationRunning) {
			this.onAnimationUpdate(pSecondsElapsed);
		}
	}

	private void onAnimationUpdate(final float pSecondsElapsed) {
		final IAnimationListener listener = this.mAnimationListener;
		if (!this.mAnimationStarted) {
			this.mAnimationStarted = true;
			this.setCurrentTileIndex(this.tileOfFrame(0));
			if (listener != null) {
				listener.onAnimationStarted(this, this.mLoopCount);
				listener.onAnimationFrameChanged(this, -1, 0);
			}
		}
		long loopMillis = 0;
		for (final long frameDuration : this.mFrameDurations) {
			loopMillis += frameDuration;
		}
		if (loopMillis <= 0) {
			return;
		}
		this.mLoopMillis += pSecondsElapsed * 1000.0;
		while (this.mAnimationRunning && this.mLoopMillis >= loopMillis) {
			this.mLoopMillis -= loopMillis;
			this.mLoopsPlayed++;
			final boolean lastLoop = this.mLoopCount != LOOP_CONTINUOUS && this.mLoopsPlayed > this.mLoopCount;
			if (lastLoop) {
				this.mAnimationRunning = false;
				this.changeFrame(this.mFrameDurations.length - 1);
			}
			if (listener != null) {
				final int remainingLoopCount = (this.mLoopCount == LOOP_CONTINUOUS) ? LOOP_CONTINUOUS : this.mLoopCount + 1 - this.mLoopsPlayed;
				listener.onAnimationLoopFinished(this, remainingLoopCount, this.mLoopCount);
				if (lastLoop) {
					listener.onAnimationFinished(this);
				}
			}
		}
		if (this.mAnimationRunning) {
			int frame = 0;
			long frameEnd = this.mFrameDurations[0];
			while (this.mLoopMillis >= frameEnd && frame < this.mFrameDurations.length - 1) {
				frame++;
				frameEnd += this.mFrameDurations[frame];
			}
			this.changeFrame(frame);
		}
	}

	private void changeFrame(final int pFrame) {
		if (pFrame != this.mCurrentFrame) {
			final int oldFrame = this.mCurrentFrame;
			this.mCurrentFrame = pFrame;
			this.setCurrentTileIndex(this.tileOfFrame(pFrame));
			if (this.mAnimationListener != null) {
				this.mAnimationListener.onAnimationFrameChanged(this, oldFrame, pFrame);
			}
		}
	}

	private int tileOfFrame(final int pFrame) {
		return (this.mFrames == null) ? pFrame : this.mFrames[pFrame];
	}

	public interface IAnimationListener {
		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
