// Stand-in for AndEngine (GLES2): CircleOutlineParticleEmitter, particles would appear on a circle (inert). Written from the game's calls; nothing is drawn.
package org.andengine.entity.particle.emitter;

public class CircleOutlineParticleEmitter implements IParticleEmitter {
	public CircleOutlineParticleEmitter(final float pCenterX, final float pCenterY, final float pRadius) {
	}
}
