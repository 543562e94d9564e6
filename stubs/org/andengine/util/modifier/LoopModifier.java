// Stand-in for AndEngine (GLES2): LoopModifier, runs a modifier again and again, a given number of times or (count -1) for ever. Written from the game's calls; nothing is drawn.
package org.andengine.util.modifier;

public class LoopModifier<T> extends BaseModifier<T> {
	private final IModifier<T> mModifier;
	private final int mLoopCount;
	private final ILoopModifierListener<T> mLoopModifierListener;
	private int mLoop;
	private boolean mLoopStarted;

	protected LoopModifier(final IModifier<T> pModifier, final int pLoopCount, final ILoopModifierListener<T> pLoopModifierListener) {
		super(null);
		this.mModifier = pModifier;
		this.mLoopCount = pLoopCount;
		this.mLoopModifierListener = pLoopModifierListener;
	}

	@Override
	protected float onManagedUpdate(final float pSecondsElapsed, final T pItem) {
		float secondsRemaining = pSecondsElapsed;
		while (!this.isFinished()) {
			if (!this.mLoopStarted) {
				this.mLoopStarted = true;
				if (this.mLoopModifierListener != null) {
					this.mLoopModifierListener.onLoopStarted(this, this.mLoop, this.mLoopCount);
				}
			}
			final float secondsUsed = this.mModifier.onUpdate(secondsRemaining, pItem);
			secondsRemaining -= secondsUsed;
			if (!this.mModifier.isFinished()) {
				break;
			}
			if (this.mLoopModifierListener != null) {
				this.mLoopModifierListener.onLoopFinished(this, this.mLoop, this.mLoopCount);
			}
			this.mLoop++;
			this.mLoopStarted = false;
			if (this.mLoopCount >= 0 && this.mLoop >= this.mLoopCount) {
				this.setFinished();
			} else {
				this.mModifier.reset();
				if (secondsUsed <= 0) {
					// A loop that takes no time goes on at the next frame.
					break;
				}
			}
		}
		return pSecondsElapsed - secondsRemaining;
	}

	@Override
	public void reset() {
		super.reset();
		this.mLoop = 0;
		this.mLoopStarted = false;
		this.mModifier.reset();
	}

	public interface ILoopModifierListener<T> {
		void onLoopStarted(LoopModifier<T> pLoopModifier, int pLoop, int pLoopCount);

		void onLoopFinished(LoopModifier<T> pLoopModifier, int pLoop, int pLoopCount);
	}
}
