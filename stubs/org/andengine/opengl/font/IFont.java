// Stand-in for AndEngine (GLES2): IFont, what Text measures itself with. Nothing is drawn.
package org.andengine.opengl.font;

public interface IFont {
	float getLineHeight();

	/** The width in px of one line of text. */
	float measureText(String pText);
}
