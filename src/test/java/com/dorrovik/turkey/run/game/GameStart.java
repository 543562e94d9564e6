package com.dorrovik.turkey.run.game;

import java.util.concurrent.TimeUnit;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import com.dorrovik.turkey.run.game.manager.SceneManager;

/**
 * The start: builds GameActivityMain as the host would, lets the engine run -Dseconds of looper
 * time (default 3, past the 2 s splash) and prints the scene on show with its visible texts.
 * Run it with: mvn -q test -Dtest=GameStart -Dseconds=3
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

	@Test
	public void start() {
		Robolectric.buildActivity(GameActivityMain.class).setup();
		final double seconds = Double.parseDouble(System.getProperty("seconds", "3"));
		ShadowLooper.idleMainLooper((long) (seconds * 1000), TimeUnit.MILLISECONDS);
		Scene scene = SceneManager.getInstance().getCurrentScene();
		while (scene != null) {
			System.out.println("Scene: " + scene.getClass().getSimpleName());
			printTexts(scene);
			scene = scene.getChildScene();
		}
	}

	private static void printTexts(final Entity pEntity) {
		if (!pEntity.isVisible()) {
			return;
		}
		if (pEntity instanceof Text) {
			System.out.println("  " + ((Text) pEntity).getText());
		}
		for (int i = 0; i < pEntity.getChildCount(); i++) {
			printTexts((Entity) pEntity.getChildByIndex(i));
		}
	}
}
