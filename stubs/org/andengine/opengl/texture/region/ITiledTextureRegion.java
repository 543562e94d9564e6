// Stand-in for AndEngine (GLES2): ITiledTextureRegion; getWidth()/getHeight() give one tile's size. Nothing is drawn.
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
	int getTileCount();
}
