// Stand-in for AndEngine (GLES2): IResolutionPolicy. Written from the game's calls; nothing is drawn.
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
