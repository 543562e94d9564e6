package com.dorrovik.turkey.run.game.extras;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A bar at (x, y): a frame, a back and a fill drawn in that order. The fill's width follows the
 * progress between min and max, clamped to that range.
 */
public class ProgressBar extends Entity
{
	private final Rectangle frameRect;
	private final Rectangle backRect;
	private final Rectangle progressRect;
	private final float width;
	private final float max;
	private final float min;

	public ProgressBar(float x, float y, float width, float height, float max, float min,
			VertexBufferObjectManager vbom)
	{
		super(x, y);
		this.width = width;
		this.max = max;
		this.min = min;
		frameRect = new Rectangle(0, 0, width, height, vbom);
		backRect = new Rectangle(0, 0, width, height, vbom);
		progressRect = new Rectangle(0, 0, 0, height, vbom);
		attachChild(frameRect);
		attachChild(backRect);
		attachChild(progressRect);
	}

	public void setFrameColor(float r, float g, float b, float a)
	{
		frameRect.setColor(r, g, b);
		frameRect.setAlpha(a);
	}

	public void setBackColor(float r, float g, float b, float a)
	{
		backRect.setColor(r, g, b);
		backRect.setAlpha(a);
	}

	public void setProgressColor(float r, float g, float b, float a)
	{
		progressRect.setColor(r, g, b);
		progressRect.setAlpha(a);
	}

	public void setProgress(float value)
	{
		float v = Math.max(min, Math.min(max, value));
		progressRect.setWidth(width * (v - min) / (max - min));
	}
}
