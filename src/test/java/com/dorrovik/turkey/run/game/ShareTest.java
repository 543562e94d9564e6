package com.dorrovik.turkey.run.game;

import static com.dorrovik.turkey.run.game.GameDriver.shownTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;

import com.dorrovik.turkey.run.game.extras.Constants;
import com.dorrovik.turkey.run.game.extras.ConstantsLinks;
import com.dorrovik.turkey.run.game.menuscene.classes.GameOverScene;
import com.dorrovik.turkey.run.game.menuscene.classes.HomeScene;
import com.dorrovik.turkey.run.game.scene.MainMenuScene;

/** The share and social buttons of the home screen and of the game-over panel. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	@Test
	public void shareButtonsStartAChooserOrOpenThePage() {
		final GameDriver game = GameDriver.start();
		// MENU on the title screen (the lower button of the PLAY/MENU sheet).
		final MainMenuScene menu = game.openMenu();
		final HomeScene home = menu.getHomeScene();

		// Home "Invite": a share chooser around a plain-text message with the store link.
		game.tap(home.getInviteFriendSP());
		final Intent send = chosen(shadowOf(game.activity).getNextStartedActivity());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(ConstantsLinks.PLAYSTORE_LINK));

		// Home Twitter: the page is opened.
		game.tap(home.getTwitterIconSP());
		final Intent twitter = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, twitter.getAction());
		assertEquals("https://twitter.example/gamestudio", twitter.getDataString());

		// A short run from the menu's PLAY, paused and quit: the game-over panel shows the score.
		final GameOverScene over = game.runAndQuit().getGameOverScene();
		final String score = Integer.toString(Constants.SCORE);
		assertTrue(shownTexts(), shownTexts().contains("GAME-OVER|GAME-OVER|") && shownTexts().contains("|" + score + "|"));

		// Its share button: a chooser around the score just shown, with the store link.
		game.tap(over.getShareFriendSP());
		final String shared = chosen(shadowOf(game.activity).getNextStartedActivity()).getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(shared, shared.startsWith("I just scored " + score + " points") && shared.endsWith(ConstantsLinks.PLAYSTORE_LINK));

		// Its Facebook button: the page is opened.
		game.tap(over.getFacebookIconSP());
		final Intent facebook = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, facebook.getAction());
		assertEquals("https://facebook.example/gamepage", facebook.getDataString());
	}

	/** The plain-text ACTION_SEND inside a share chooser. */
	private static Intent chosen(final Intent pChooser) {
		assertEquals(Intent.ACTION_CHOOSER, pChooser.getAction());
		final Intent send = pChooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		return send;
	}
}
