// Stand-in for AndEngine (GLES2): IParticleInitializer, sets up a new particle. Written from the game's calls; nothing is drawn.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public interface IParticleInitializer<T extends IEntity> {
}
