package com.dorrovik.turkey.run.game.extras;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.input.touch.detector.SurfaceScrollDetector;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * A horizontal pager. Page i sits at x = i * pageWidth + offset in a strip that a drag moves;
 * on release the strip settles on the nearest page, or on the next or previous one once the drag
 * passes a fifth of a page. Touches that a registered touch area takes go to that area; the rest
 * drive the drag through this scene's own touch listener.
 */
public class ScrollScene extends Scene
{
	public interface IOnScrollScenePageListener
	{
		void onMoveToPageStarted(int pPageNumber);

		void onMoveToPageFinished(int pPageNumber);
	}

	private static final float MOVE_DURATION = 0.5f;
	private static final float PAGE_CHANGE_THRESHOLD = 0.2f;

	private final float pageWidth;
	private final Entity pagesEntity = new Entity();
	private int pagesCount;
	private int currentPage;
	private float offset;
	private IEaseFunction easeFunction;
	private IOnScrollScenePageListener pageListener;
	private final SurfaceScrollDetector scrollDetector;
	private float dragDistance;

	// The move under way: pagesEntity goes from moveFromX to moveToX over MOVE_DURATION.
	private boolean moving;
	private float moveElapsed;
	private float moveFromX;
	private float moveToX;

	public ScrollScene(float pageWidth, float pageHeight)
	{
		this.pageWidth = pageWidth;
		attachChild(pagesEntity);
		scrollDetector = new SurfaceScrollDetector(new ScrollDetector.IScrollDetectorListener()
		{
			@Override
			public void onScrollStarted(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY)
			{
				moving = false;
				dragDistance = 0;
				drag(pDistanceX);
			}

			@Override
			public void onScroll(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY)
			{
				drag(pDistanceX);
			}

			@Override
			public void onScrollFinished(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY)
			{
				drag(pDistanceX);
				settle();
			}
		});
		setOnSceneTouchListener(new IOnSceneTouchListener()
		{
			@Override
			public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent)
			{
				scrollDetector.onTouchEvent(pSceneTouchEvent);
				return true;
			}
		});
	}

	public void setOffset(float offset)
	{
		this.offset = offset;
	}

	public void setEaseFunction(IEaseFunction easeFunction)
	{
		this.easeFunction = easeFunction;
	}

	public void registerScrollScenePageListener(IOnScrollScenePageListener pageListener)
	{
		this.pageListener = pageListener;
	}

	public void addPage(IEntity page)
	{
		page.setPosition(pagesCount * pageWidth + offset, page.getY());
		pagesEntity.attachChild(page);
		pagesCount++;
	}

	public int getPagesCount()
	{
		return pagesCount;
	}

	/**
	 * Jumps to the page at once, without telling the listener.
	 */
	public void selectPage(int page)
	{
		moving = false;
		currentPage = page;
		pagesEntity.setX(-page * pageWidth);
	}

	/**
	 * Moves to the page with the ease function, telling the listener when the move starts and ends.
	 */
	public void moveToPage(int page)
	{
		currentPage = page;
		moveFromX = pagesEntity.getX();
		moveToX = -page * pageWidth;
		moveElapsed = 0;
		moving = true;
		if (pageListener != null)
			pageListener.onMoveToPageStarted(page);
	}

	private void drag(float distanceX)
	{
		dragDistance += distanceX;
		pagesEntity.setX(pagesEntity.getX() + distanceX);
	}

	private void settle()
	{
		int page = Math.round(-pagesEntity.getX() / pageWidth);
		if (page == currentPage && Math.abs(dragDistance) > pageWidth * PAGE_CHANGE_THRESHOLD)
			page += dragDistance < 0 ? 1 : -1;
		moveToPage(Math.max(0, Math.min(pagesCount - 1, page)));
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed)
	{
		if (moving)
		{
			moveElapsed = Math.min(MOVE_DURATION, moveElapsed + pSecondsElapsed);
			float percentage = easeFunction.getPercentage(moveElapsed, MOVE_DURATION);
			pagesEntity.setX(moveFromX + (moveToX - moveFromX) * percentage);
			if (moveElapsed >= MOVE_DURATION)
			{
				moving = false;
				if (pageListener != null)
					pageListener.onMoveToPageFinished(currentPage);
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
