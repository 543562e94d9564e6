// Stand-in for AndEngine (GLES2): ITextureRegion, an image's place and size in its texture. Nothing is drawn.
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	float getWidth();

	float getHeight();
}
