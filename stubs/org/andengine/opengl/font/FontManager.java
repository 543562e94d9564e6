// Stand-in for AndEngine (GLES2): FontManager, a token handed to FontFactory. Nothing is drawn.
package org.andengine.opengl.font;

public class FontManager {
}
