// Stand-in for AndEngine (GLES2): ITexture. Nothing is drawn.
package org.andengine.opengl.texture;

public interface ITexture {
}
