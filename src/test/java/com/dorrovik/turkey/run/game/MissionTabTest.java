package com.dorrovik.turkey.run.game;

import static com.dorrovik.turkey.run.game.GameDriver.assertTimeLeftToday;
import static com.dorrovik.turkey.run.game.GameDriver.db;
import static com.dorrovik.turkey.run.game.GameDriver.res;
import static com.dorrovik.turkey.run.game.GameDriver.tab;
import static com.dorrovik.turkey.run.game.GameDriver.texts;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dorrovik.turkey.run.game.dailyMission.mDailyMission;
import com.dorrovik.turkey.run.game.extras.ProgressBar;
import com.dorrovik.turkey.run.game.extras.SetConfiguration;
import com.dorrovik.turkey.run.game.menuscene.classes.MissionScene;
import com.dorrovik.turkey.run.game.scene.MainMenuScene;

/** The Mission tab shows the level's missions with their stored progress, and the daily task. */
@RunWith(RobolectricTestRunner.class)
public class MissionTabTest {

	@Test
	public void missionsWithStoredProgressAndTheDailyTask() {
		final GameDriver game = GameDriver.start();
		// Stored: level 2, "Upgrade 1 powerUp" done, 5000 of 20000 points; today's 5 JetPacks collected.
		db().updateLevel(2);
		db().updateMissionAchivedCount(4, 1);
		db().updateMissionAchivedCount(5, 5000);
		db().updatedailyTask(1, 5, 2, mDailyMission.getCurrentDate());
		SetConfiguration.prepareManager(game.activity);
		final MainMenuScene menu = game.openMenu();
		final MissionScene mission = menu.getMissionScene();

		// The Mission tab: level, descriptions and achieved counts, bars in percent, a tick on the one done.
		game.tap(tab(menu, 3));
		assertEquals("Mission-Level-2|Mission-Level-2|Upgrade 1 powerUp|Score Total 20000 points|Cross 2 Caves In one Run|1|5000|0",
				String.join("|", texts(mission.getMissionLeftgroup())));
		assertEquals("[290.0, 72.5, 0.0]", fills(mission.getMissionLeftgroup()));
		assertEquals("[1, 0, 0]", ticks(mission.getMissionLeftgroup()));
		// The daily task is complete.
		assertEquals("Daily Mission|Daily Mission|JetPack (5/5)|Complete", String.join("|", texts(mission.getMissionRightgroup())));
		assertEquals("[235.0]", fills(mission.getMissionRightgroup()));

		// 3 of 5 collected: the count, the bar and the time left today.
		db().updatedailyTaskCount(3);
		SetConfiguration.setDailyTask(db());
		game.tap(tab(menu, 0));
		game.tap(tab(menu, 3));
		game.idle(1.1);
		List<String> right = texts(mission.getMissionRightgroup());
		assertEquals("Daily Mission|Daily Mission|JetPack (3/5)|Time left", String.join("|", right.subList(0, 4)));
		assertTimeLeftToday(right.get(4));
		assertEquals("[141.0]", fills(mission.getMissionRightgroup()));

		// A stored count past its total (25000 of 20000 points) fills its bar and no more.
		db().updateMissionAchivedCount(5, 25000);
		SetConfiguration.prepareManager(game.activity);
		game.tap(tab(menu, 0));
		game.tap(tab(menu, 3));
		assertEquals("[290.0, 290.0, 0.0]", fills(mission.getMissionLeftgroup()));
	}

	/** The fill widths of the progress bars under pRoot, in order. */
	private static String fills(final Entity pRoot) {
		final List<Float> fills = new ArrayList<Float>();
		collect(pRoot, fills, null);
		return fills.toString();
	}

	/** The tiles of the mission ticks under pRoot, in order (1: done). */
	private static String ticks(final Entity pRoot) {
		final List<Integer> ticks = new ArrayList<Integer>();
		collect(pRoot, null, ticks);
		return ticks.toString();
	}

	private static void collect(final Entity pEntity, final List<Float> pFills, final List<Integer> pTicks) {
		if (pEntity instanceof ProgressBar && pFills != null) {
			// The bar's children: frame, back, then the fill.
			pFills.add(((RectangularShape) pEntity.getChildByIndex(2)).getWidth());
		}
		if (pEntity instanceof TiledSprite && ((TiledSprite) pEntity).getTextureRegion() == res().missionCheckTR && pTicks != null) {
			pTicks.add(((TiledSprite) pEntity).getCurrentTileIndex());
		}
		for (int i = 0; i < pEntity.getChildCount(); i++) {
			collect((Entity) pEntity.getChildByIndex(i), pFills, pTicks);
		}
	}
}
