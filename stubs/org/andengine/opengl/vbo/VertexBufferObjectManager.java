// Stand-in for AndEngine (GLES2): VertexBufferObjectManager, a token handed to every shape. Nothing is drawn.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
