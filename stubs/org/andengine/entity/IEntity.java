// Stand-in for AndEngine (GLES2): IEntity, a node of the scene tree. Written from the game's calls; nothing is drawn.
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

public interface IEntity extends IUpdateHandler {
	void attachChild(IEntity pEntity);

	float getY();

	void setPosition(float pX, float pY);

	void registerEntityModifier(IEntityModifier pEntityModifier);
}
