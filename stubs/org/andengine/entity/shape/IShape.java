// Stand-in for AndEngine (GLES2): IShape, an entity with an area. Written from the game's calls; nothing is drawn.
package org.andengine.entity.shape;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;

public interface IShape extends IEntity, ITouchArea {
}
