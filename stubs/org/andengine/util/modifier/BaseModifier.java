// Stand-in for AndEngine (GLES2): the common part of the modifiers: started and finished, told to the listener, and unregistered when finished. Written from the game's calls; nothing is drawn.
package org.andengine.util.modifier;

public abstract class BaseModifier<T> implements IModifier<T> {
	private final IModifier.IModifierListener<T> mModifierListener;
	private boolean mAutoUnregisterWhenFinished = true;
	private boolean mStarted;
	private boolean mFinished;

	protected BaseModifier(final IModifier.IModifierListener<T> pModifierListener) {
		this.mModifierListener = pModifierListener;
	}

	@Override
	public final float onUpdate(final float pSecondsElapsed, final T pItem) {
		if (this.mFinished) {
			return 0;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			if (this.mModifierListener != null) {
				this.mModifierListener.onModifierStarted(this, pItem);
			}
		}
		final float secondsUsed = this.onManagedUpdate(pSecondsElapsed, pItem);
		if (this.mFinished && this.mModifierListener != null) {
			this.mModifierListener.onModifierFinished(this, pItem);
		}
		return secondsUsed;
	}

	/** Does the work of onUpdate; calls setFinished() when done. */
	protected abstract float onManagedUpdate(float pSecondsElapsed, T pItem);

	protected void setFinished() {
		this.mFinished = true;
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	@Override
	public void reset() {
		this.mStarted = false;
		this.mFinished = false;
	}

	@Override
	public boolean isAutoUnregisterWhenFinished() {
		return this.mAutoUnregisterWhenFinished;
	}

	@Override
	public void setAutoUnregisterWhenFinished(final boolean pAutoUnregisterWhenFinished) {
		this.mAutoUnregisterWhenFinished = pAutoUnregisterWhenFinished;
	}
}
