// Stand-in for AndEngine (GLES2): IModifier, changes a value of its item over time. Written from the game's calls; nothing is drawn.
package org.andengine.util.modifier;

public interface IModifier<T> {
	/** Runs the modifier on pItem for up to pSecondsElapsed; returns the seconds used (fewer only when it finished). */
	float onUpdate(float pSecondsElapsed, T pItem);

	void reset();

	boolean isFinished();

	boolean isAutoUnregisterWhenFinished();

	void setAutoUnregisterWhenFinished(boolean pAutoUnregisterWhenFinished);

	public interface IModifierListener<T> {
		void onModifierStarted(IModifier<T> pModifier, T pItem);

		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
