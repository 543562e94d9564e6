/*
 * Presses back on the title screen and checks the quit dialog's title, message and buttons. No
 * closes it and leaves the title screen in place; Yes is expected to end the process with status
 * 0. The test catches that exit by installing a security manager whose exit check throws
 * ExitTrapped with the status, then removes it.
 */
package com.dorrovik.turkey.run.game;

import static com.dorrovik.turkey.run.game.GameDriver.find;
import static com.dorrovik.turkey.run.game.GameDriver.res;
import static com.dorrovik.turkey.run.game.GameDriver.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import android.app.AlertDialog;

import com.dorrovik.turkey.run.game.manager.SceneManager;
import com.dorrovik.turkey.run.game.scene.MainScene;

/** Back on the title screen asks whether to leave; No stays, Yes ends the process. */
@RunWith(RobolectricTestRunner.class)
public class QuitTest {

	/**
	 * Thrown from checkExit so that System.exit unwinds into the test's catch instead of stopping
	 * the JVM; status keeps the exit code.
	 */
	private static class ExitTrapped extends SecurityException {
		final int status;

		ExitTrapped(final int pStatus) {
			status = pStatus;
		}
	}

	@Test
	public void backOnTheTitleScreenAsksThenQuits() {
		final GameDriver game = GameDriver.start();

		game.back();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Quit", shadowOf(dialog).getTitle().toString());
		assertEquals("Do you want to leave the game?", shadowOf(dialog).getMessage().toString());
		assertEquals("More Games", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());

		// No: the dialog closes and the title screen stays.
		assertEquals("No", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Runs the game's frames so the click's effects show before the checks.
		game.frames();
		assertFalse(dialog.isShowing());
		assertTrue(SceneManager.getInstance().getCurrentScene() instanceof MainScene);
		assertNotNull(find(top(), res().PlayMenuTR));

		// Yes: the scenes are disposed and the process ends with status 0.
		ShadowAlertDialog.reset();
		game.back();
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Yes", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(final int pStatus) {
				throw new ExitTrapped(pStatus);
			}

			// Left empty so every other permission check passes, including the later call that
			// removes this manager.
			@Override
			public void checkPermission(final Permission pPermission) {
			}
		});
		try {
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			game.frames();
			// Reached only if no exit was attempted.
			fail("the process should end");
		} catch (final ExitTrapped e) {
			assertEquals(0, e.status);
		} finally {
			// Removes the manager even when an assertion fails.
			System.setSecurityManager(null);
		}
		assertFalse(dialog.isShowing());
	}
}
