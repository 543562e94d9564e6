// Stand-in for AndEngine (GLES2): TextureManager, a token handed to every atlas. Nothing is uploaded.
package org.andengine.opengl.texture;

public class TextureManager {
}
