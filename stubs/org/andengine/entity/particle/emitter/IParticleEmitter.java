// Stand-in for AndEngine (GLES2): IParticleEmitter, where particles would appear. Written from the game's calls; nothing is drawn.
package org.andengine.entity.particle.emitter;

public interface IParticleEmitter {
}
