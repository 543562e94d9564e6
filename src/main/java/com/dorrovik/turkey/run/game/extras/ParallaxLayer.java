package com.dorrovik.turkey.run.game.extras;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.shape.RectangularShape;

/**
 * A layer of scrolling backgrounds. Its parallax value grows by the change per second; every
 * entity's shape, a child of this layer in attach order, is moved to its own x plus value *
 * factor, wrapped by its tile period (the shape's width times its repeat count) so that its
 * repeated tiles always cover the camera. Nothing is drawn, so the shape itself stands for its
 * tiles.
 */
public class ParallaxLayer extends Entity
{
	private final ArrayList<ParallaxEntity> parallaxEntities = new ArrayList<ParallaxEntity>();
	private float parallaxValue;
	private float parallaxChangePerSecond;

	public ParallaxLayer(Camera camera, boolean isScrollable)
	{
		super();
	}

	/**
	 * 0 freezes the layer where it is.
	 */
	public void setParallaxChangePerSecond(float parallaxChangePerSecond)
	{
		this.parallaxChangePerSecond = parallaxChangePerSecond;
	}

	public void attachParallaxEntity(ParallaxEntity parallaxEntity)
	{
		parallaxEntities.add(parallaxEntity);
		attachChild(parallaxEntity.shape);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed)
	{
		parallaxValue += parallaxChangePerSecond * pSecondsElapsed;
		for (ParallaxEntity parallaxEntity : parallaxEntities)
		{
			parallaxEntity.place(parallaxValue);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	public static class ParallaxEntity
	{
		private final float factor;
		private final RectangularShape shape;
		private final int repeat;
		private final float startX;

		public ParallaxEntity(float factor, RectangularShape shape, boolean isBackground)
		{
			this(factor, shape, isBackground, 1);
		}

		/**
		 * repeat is the tile period in shape widths: 2 for a pair of mirrored sprites placed side
		 * by side, 16 for a sprite that only shows now and then.
		 */
		public ParallaxEntity(float factor, RectangularShape shape, boolean isBackground, int repeat)
		{
			this.factor = factor;
			this.shape = shape;
			this.repeat = repeat;
			this.startX = shape.getX();
		}

		private void place(float parallaxValue)
		{
			float period = shape.getWidth() * repeat;
			// In (-period, 0], so the tiles from there on cover the camera from its left edge.
			float offset = (parallaxValue * factor) % period;
			if (offset > 0)
				offset -= period;
			shape.setX(startX + offset);
		}
	}
}
