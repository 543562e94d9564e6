package com.dorrovik.turkey.run.game;

import static com.dorrovik.turkey.run.game.GameDriver.db;
import static com.dorrovik.turkey.run.game.GameDriver.find;
import static com.dorrovik.turkey.run.game.GameDriver.res;
import static com.dorrovik.turkey.run.game.GameDriver.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dorrovik.turkey.run.game.extras.Configuration;
import com.dorrovik.turkey.run.game.extras.SetConfiguration;
import com.dorrovik.turkey.run.game.manager.SFXManager;
import com.dorrovik.turkey.run.game.manager.SceneManager;
import com.dorrovik.turkey.run.game.menuscene.classes.SettingScene;
import com.dorrovik.turkey.run.game.scene.MainMenuScene;
import com.dorrovik.turkey.run.game.scene.MainScene;

/** The music and sound toggles in Settings and in the pause overlay; the next start keeps the choice. */
@RunWith(RobolectricTestRunner.class)
public class SoundToggleTest {

	@Test
	public void togglesAreStoredHeardAndKeptByTheNextStart() {
		final GameDriver game = GameDriver.start();
		final MainMenuScene menu = game.openMenu();
		final SettingScene settings = menu.getSettingScene();
		// The Settings tab; its panel drops in. Both icons show "on" (tile 0).
		game.openTab(menu, 4);
		final TiledSprite musicIcon = find(settings.getSettingsLeftgroup(), res().musicTR);
		final TiledSprite soundIcon = find(settings.getSettingsLeftgroup(), res().soundTR);
		assertEquals(0, musicIcon.getCurrentTileIndex());
		assertEquals(0, soundIcon.getCurrentTileIndex());

		// Music off: stored, in Configuration, the icon, and silence.
		game.tap(settings.getMusicSP());
		assertEquals(0, db().getSetting().get_music());
		assertEquals(0, Configuration.getInstance().getMusic());
		assertEquals(1, musicIcon.getCurrentTileIndex());
		assertEquals(0, res().engine.getMusicManager().getMasterVolume(), 0);
		// Sound off.
		game.tap(settings.getSoundSP());
		assertEquals(0, db().getSetting().get_sound());
		assertEquals(0, Configuration.getInstance().getSound());
		assertEquals(1, soundIcon.getCurrentTileIndex());
		assertEquals(0, res().engine.getSoundManager().getMasterVolume(), 0);
		// Music on again: its own starting volume.
		game.tap(settings.getMusicSP());
		assertEquals(1, db().getSetting().get_music());
		assertEquals(1, Configuration.getInstance().getMusic());
		assertEquals(0, musicIcon.getCurrentTileIndex());
		assertEquals(SFXManager.MUSIC_VOL_INIT, res().engine.getMusicManager().getMasterVolume(), 0);

		// The next start reads the stored choice: music on, sound off.
		SetConfiguration.prepareManager(game.activity);
		game.activity.setSettings();
		assertEquals(1, Configuration.getInstance().getMusic());
		assertEquals(0, Configuration.getInstance().getSound());
		assertEquals(SFXManager.MUSIC_VOL_INIT, res().engine.getMusicManager().getMasterVolume(), 0);
		assertEquals(0, res().engine.getSoundManager().getMasterVolume(), 0);

		// PLAY, then pause: the overlay shows sound off; its toggle turns it on again.
		game.tap(menu.getSubMenuScene().getPlaySprite());
		game.idle(2);
		final MainScene run = (MainScene) SceneManager.getInstance().getCurrentScene();
		game.pauseRun();
		assertTrue(run.isPaused);
		final TiledSprite pauseSoundIcon = find(top(), res().soundTR);
		assertEquals(1, pauseSoundIcon.getCurrentTileIndex());
		assertEquals(0, ((TiledSprite) find(top(), res().musicTR)).getCurrentTileIndex());
		game.tap(pauseSoundIcon);
		assertEquals(1, db().getSetting().get_sound());
		assertEquals(1, Configuration.getInstance().getSound());
		assertEquals(0, pauseSoundIcon.getCurrentTileIndex());
		assertEquals(SFXManager.SOUND_VOL_INIT, res().engine.getSoundManager().getMasterVolume(), 0);
	}
}
