// Stand-in for AndEngine (GLES2): AlphaParticleInitializer, a new particle's alpha (inert). Written from the game's calls; nothing is drawn.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public class AlphaParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	public AlphaParticleInitializer(final float pAlpha) {
	}
}
