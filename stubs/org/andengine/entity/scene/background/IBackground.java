// Stand-in for AndEngine (GLES2): IBackground, what a scene shows behind its children. Written from the game's calls; nothing is drawn.
package org.andengine.entity.scene.background;

public interface IBackground {
}
