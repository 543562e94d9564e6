package com.dorrovik.turkey.run.game;

import static com.dorrovik.turkey.run.game.GameDriver.db;
import static com.dorrovik.turkey.run.game.GameDriver.find;
import static com.dorrovik.turkey.run.game.GameDriver.res;
import static com.dorrovik.turkey.run.game.GameDriver.shownTexts;
import static com.dorrovik.turkey.run.game.GameDriver.text;
import static com.dorrovik.turkey.run.game.GameDriver.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dorrovik.turkey.run.game.database.Mission;
import com.dorrovik.turkey.run.game.extras.Configuration;
import com.dorrovik.turkey.run.game.extras.SetConfiguration;
import com.dorrovik.turkey.run.game.mainscene.classes.SceneObjectDailyTask;
import com.dorrovik.turkey.run.game.manager.SceneManager;
import com.dorrovik.turkey.run.game.scene.MainScene;

/** Missions count a run's events, pay on completion, level up, and the reward panels follow the game over. */
@RunWith(RobolectricTestRunner.class)
public class MissionsTest {

	@Test
	public void completeMissionsLevelUpAndRewards() {
		// Stored before the title screen: 995 of 1000 coins, the aliens mission done, 990 of 1000 miles,
		// and four of today's five daily items.
		final GameDriver game = GameDriver.launch();
		game.idle(0.5);
		db().updateMissionAchivedCount(1, 995);
		db().updateMissionAchivedCount(2, 10);
		db().updateMissionAchivedCount(3, 990);
		Configuration.getInstance().setMissions(db().getMissionsOnMIssionComplete(1));
		db().updatedailyTaskCount(4);
		SetConfiguration.setDailyTask(db());
		game.idle(2);
		final MainScene run = (MainScene) SceneManager.getInstance().getCurrentScene();
		game.tap(find(top(), res().PlayMenuTR));

		// Ten more miles complete the miles mission: the banner shows it, it is stored and pays 200 x level 1.
		for (int i = 0; i < 200 && Configuration.getInstance().getMissionMilesCount() < 1000; i++) {
			game.frames();
		}
		game.frames();
		assertTrue(shownTexts(), shownTexts().contains("Fly 1000 miles"));
		assertEquals(1000, db().getMissionsOnMIssionComplete(1).get(2).get_mission_achieved_count());
		assertEquals(200, db().getGameStats().get_coin());
		assertEquals(200, Configuration.getInstance().getCoin());

		// The fifth daily item, placed in the player's path as a power slot does, completes the daily task.
		new SceneObjectDailyTask(600, 330, run, run.getPlayer()).addDailyTaskItem();
		game.idle(1);
		assertEquals(5, Configuration.getInstance().getDailyTaskCount());
		assertTrue(shownTexts(), shownTexts().contains("Daily Mission Complete"));
		final int dailyCoins = Configuration.getInstance().getMyDailyMission().getDt_coins();
		assertEquals(200 + dailyCoins, db().getGameStats().get_coin());

		// Five coins of the run complete the coins mission, which pays 200 more.
		for (int i = 0; i < 400 && Configuration.getInstance().getMissionCoinCount() < 1000; i++) {
			game.frames();
		}
		game.frames();
		assertTrue(shownTexts(), shownTexts().contains("Collect 1000 coins"));
		assertEquals(1000, db().getMissionsOnMIssionComplete(1).get(0).get_mission_achieved_count());
		assertEquals(400 + dailyCoins, db().getGameStats().get_coin());

		// The run ends at its crash. The menu shows the level reward first: all three missions done, 2 x 200 coins.
		game.crash();
		game.tap(text(top(), "End"));
		game.frames();
		final Scene menu = SceneManager.getInstance().getCurrentScene();
		assertTrue(shownTexts(), shownTexts().contains("Level Complete|400|Collect 1000 coins|Shoot 10 Aliens in one run|Fly 1000 miles"));
		// The level went up and the next three missions are loaded.
		assertEquals(2, db().getlevel().get_level());
		assertEquals(2, Configuration.getInstance().getLevel());
		final List<Mission> missions = Configuration.getInstance().getMissions();
		assertEquals("Upgrade 1 powerUp", missions.get(0).get_mission_des());
		assertEquals("Score Total 20000 points", missions.get(1).get_mission_des());
		assertEquals("Cross 2 Caves In one Run", missions.get(2).get_mission_des());

		// A tap moves on to the daily mission panel, the next closes the rewards.
		game.tap(640, 400);
		assertTrue(shownTexts(), shownTexts().contains("Daily Mission Complete|" + dailyCoins));
		game.tap(640, 400);
		assertSame(menu, top());
		assertTrue(shownTexts(), shownTexts().contains("GAME-OVER"));
	}
}
