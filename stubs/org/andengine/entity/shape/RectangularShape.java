// Stand-in for AndEngine (GLES2): RectangularShape, a shape with a width and height that scales and turns about its centre. Written from the game's calls; nothing is drawn.
package org.andengine.entity.shape;

import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class RectangularShape extends Shape {
	private float mWidth;
	private float mHeight;

	protected RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pVertexBufferObjectManager);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.onSizeChanged();
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public float getWidthScaled() {
		return this.mWidth * this.getScaleX();
	}

	public void setWidth(final float pWidth) {
		this.mWidth = pWidth;
		this.onSizeChanged();
	}

	public void setHeight(final float pHeight) {
		this.mHeight = pHeight;
		this.onSizeChanged();
	}

	/** The centre of the new size becomes the scale and rotation centre. */
	private void onSizeChanged() {
		this.setScaleCenter(this.mWidth / 2, this.mHeight / 2);
		this.setRotationCenter(this.mWidth / 2, this.mHeight / 2);
	}

	/** Whether the point (in scene coordinates) lies on this shape. */
	public boolean contains(final float pX, final float pY) {
		final float[] local = this.convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= this.mWidth && local[1] >= 0 && local[1] <= this.mHeight;
	}

	/** Whether the two shapes' axis-aligned boxes in scene coordinates overlap. */
	public boolean collidesWith(final IShape pOtherShape) {
		if (!(pOtherShape instanceof RectangularShape)) {
			return false;
		}
		final float[] box = this.getSceneBox();
		final float[] otherBox = ((RectangularShape) pOtherShape).getSceneBox();
		return box[0] < otherBox[2] && otherBox[0] < box[2] && box[1] < otherBox[3] && otherBox[1] < box[3];
	}

	/** minX, minY, maxX, maxY of the four corners in scene coordinates. */
	private float[] getSceneBox() {
		final float[] box = { Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE };
		final float[][] corners = { { 0, 0 }, { this.mWidth, 0 }, { 0, this.mHeight }, { this.mWidth, this.mHeight } };
		for (final float[] corner : corners) {
			final float[] point = this.convertLocalToSceneCoordinates(corner[0], corner[1]);
			box[0] = Math.min(box[0], point[0]);
			box[1] = Math.min(box[1], point[1]);
			box[2] = Math.max(box[2], point[0]);
			box[3] = Math.max(box[3], point[1]);
		}
		return box;
	}
}
