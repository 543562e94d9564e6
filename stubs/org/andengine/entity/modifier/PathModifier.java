// Stand-in for AndEngine (GLES2): PathModifier, moves an entity along its waypoints; each stretch gets its share of the duration by its length. Written from the game's calls; nothing is drawn.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;
import org.andengine.util.modifier.ease.IEaseFunction;

public class PathModifier extends BaseModifier<IEntity> implements IEntityModifier {
	private final Path mPath;
	private final IPathModifierListener mPathModifierListener;
	private final IEaseFunction mEaseFunction;
	private final float mDuration;
	/** When each stretch (from waypoint i to i + 1) ends, in seconds from the start. */
	private final float[] mStretchEnds;
	private float mSecondsElapsed;
	private boolean mPathStarted;
	private int mWaypointIndex;
	private boolean mWaypointStarted;

	public PathModifier(final float pDuration, final PathModifier.Path pPath, final IEntityModifier.IEntityModifierListener pEntityModiferListener, final PathModifier.IPathModifierListener pPathModifierListener, final IEaseFunction pEaseFunction) {
		super(pEntityModiferListener);
		this.mPath = pPath;
		this.mPathModifierListener = pPathModifierListener;
		this.mEaseFunction = pEaseFunction;
		this.mDuration = pDuration;
		// With fewer than two waypoints this stub builds no stretch, sets no position and finishes
		// on the first update, unlike AndEngine, whose PathModifier throws
		// IllegalArgumentException for such a path.
		final int stretchCount = Math.max(0, pPath.mCount - 1);
		this.mStretchEnds = new float[stretchCount];
		float pathLength = 0;
		for (int i = 0; i < stretchCount; i++) {
			pathLength += pPath.getStretchLength(i);
		}
		float lengthSoFar = 0;
		for (int i = 0; i < stretchCount; i++) {
			lengthSoFar += pPath.getStretchLength(i);
			this.mStretchEnds[i] = (pathLength > 0) ? pDuration * lengthSoFar / pathLength : pDuration * (i + 1) / stretchCount;
		}
		if (stretchCount > 0) {
			this.mStretchEnds[stretchCount - 1] = pDuration;
		}
	}

	@Override
	protected float onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (!this.mPathStarted) {
			this.mPathStarted = true;
			if (this.mPathModifierListener != null) {
				this.mPathModifierListener.onPathStarted(this, pItem);
			}
		}
		final float secondsUsed;
		if (pSecondsElapsed >= this.mDuration - this.mSecondsElapsed) {
			secondsUsed = this.mDuration - this.mSecondsElapsed;
			this.mSecondsElapsed = this.mDuration;
		} else {
			secondsUsed = pSecondsElapsed;
			this.mSecondsElapsed += pSecondsElapsed;
		}
		while (this.mWaypointIndex < this.mStretchEnds.length) {
			final int i = this.mWaypointIndex;
			if (!this.mWaypointStarted) {
				this.mWaypointStarted = true;
				if (this.mPathModifierListener != null) {
					this.mPathModifierListener.onPathWaypointStarted(this, pItem, i);
				}
			}
			final float stretchStart = (i == 0) ? 0 : this.mStretchEnds[i - 1];
			final float stretchEnd = this.mStretchEnds[i];
			final float stretchDuration = stretchEnd - stretchStart;
			final float percentage;
			if (stretchDuration <= 0 || this.mSecondsElapsed >= stretchEnd) {
				percentage = 1;
			} else if (this.mEaseFunction == null) {
				percentage = (this.mSecondsElapsed - stretchStart) / stretchDuration;
			} else {
				percentage = this.mEaseFunction.getPercentage(this.mSecondsElapsed - stretchStart, stretchDuration);
			}
			final Path path = this.mPath;
			((Entity) pItem).setPosition(path.mX[i] + (path.mX[i + 1] - path.mX[i]) * percentage, path.mY[i] + (path.mY[i + 1] - path.mY[i]) * percentage);
			if (this.mSecondsElapsed < stretchEnd) {
				break;
			}
			if (this.mPathModifierListener != null) {
				this.mPathModifierListener.onPathWaypointFinished(this, pItem, i);
			}
			this.mWaypointIndex++;
			this.mWaypointStarted = false;
		}
		if (this.mWaypointIndex >= this.mStretchEnds.length) {
			this.setFinished();
			if (this.mPathModifierListener != null) {
				this.mPathModifierListener.onPathFinished(this, pItem);
			}
		}
		return secondsUsed;
	}

	@Override
	public void reset() {
		super.reset();
		this.mSecondsElapsed = 0;
		this.mPathStarted = false;
		this.mWaypointIndex = 0;
		this.mWaypointStarted = false;
	}

	public static class Path {
		private final float[] mX;
		private final float[] mY;
		private int mCount;

		/** pLength is the number of waypoints. */
		public Path(final int pLength) {
			this.mX = new float[pLength];
			this.mY = new float[pLength];
		}

		public PathModifier.Path to(final float pX, final float pY) {
			this.mX[this.mCount] = pX;
			this.mY[this.mCount] = pY;
			this.mCount++;
			return this;
		}

		private float getStretchLength(final int pIndex) {
			return (float) Math.hypot(this.mX[pIndex + 1] - this.mX[pIndex], this.mY[pIndex + 1] - this.mY[pIndex]);
		}
	}

	public interface IPathModifierListener {
		void onPathStarted(PathModifier pPathModifier, IEntity pEntity);

		void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex);

		void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex);

		void onPathFinished(PathModifier pPathModifier, IEntity pEntity);
	}
}
