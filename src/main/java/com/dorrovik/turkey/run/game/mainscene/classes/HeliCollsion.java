/*
 * Detects the player touching a helicopter group and hands the run to the keep-playing screen.
 * checkHeliCollision is skipped while shield, blink or the life power is active. On the first
 * child sprite that overlaps the player, it consumes a pending life power and plays the hit sound.
 * It then queues removal of the player and the whole group on the engine's update thread and calls
 * onHeliCollision with the group's position.
 */
package com.dorrovik.turkey.run.game.mainscene.classes;

import com.dorrovik.turkey.run.game.manager.ResourcesManager;
import com.dorrovik.turkey.run.game.manager.SFXManager;
import com.dorrovik.turkey.run.game.manager.SceneManager;
import com.dorrovik.turkey.run.game.scene.MainScene;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class HeliCollsion {
	MainScene mainScene;
	ResourcesManager resourcesManager;
	private Engine engine;
	VertexBufferObjectManager vbom;
	SmoothCamera camera;
	Player player;
	private GameHuds gamehuds;
	private KeepPlayingChildScene keepPlayingChildScene;

	public HeliCollsion(MainScene mainScene, Player player, GameHuds gamehuds,
			KeepPlayingChildScene keepPlayingChildScene) {
		this.mainScene = mainScene;
		this.resourcesManager = ResourcesManager.getInstance();
		this.engine = ResourcesManager.getInstance().engine;
		this.vbom = ResourcesManager.getInstance().vbom;
		this.camera = ResourcesManager.getInstance().camera;
		this.player = player;
		this.gamehuds = gamehuds;
		this.keepPlayingChildScene = keepPlayingChildScene;
	}

	/**
	 * Every child of heliEntity is cast to Sprite, so the group may contain only sprites.
	 */
	protected void checkHeliCollision(Entity heliEntity) {
		if (!mainScene.shieldPowerActivated && !mainScene.blinkActivated
				&& !mainScene.powerLifeActivated) {
			int compares = heliEntity.getChildCount();
			final ArrayList<Sprite> attachedList = new ArrayList<Sprite>();
			for (int i = 0; i < compares; i++) {
				Sprite child = (Sprite) heliEntity.getChildByIndex(i);
				if (child.collidesWith(player.getPlayerSP())) {
					if (mainScene.powerLifeGet)
						afterLifePowerActicated();
					SFXManager.playSound(resourcesManager.hitSound); // HIT
					// Copying every child into the list first lets the later runnable detach them
					// without walking child indices that shift as each one is removed.
					attachedList.clear();
					for (int j = 0; j < compares; j++) {
						Sprite heli = (Sprite) heliEntity.getChildByIndex(j);
						attachedList.add(heli);
					}
					final float xPos = heliEntity.getX();
					final float yPos = heliEntity.getY();
					engine.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							player.getPlayerEntity().detachSelf();

						}
					});
					onHeliCollision(xPos, yPos);
					break;

				}

			}
			// Queued even when nothing collided; the list is then empty and the runnable does
			// nothing.
			engine.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					for (Sprite attachedPH : attachedList) {
						attachedPH.detachSelf();
					}
					attachedList.clear();
				}
			});
		}

	}

	/**
	 * Turning a held life power into an active one also sets powerLifeActivated, which makes
	 * checkHeliCollision skip all checks until that flag is cleared.
	 */
	private void afterLifePowerActicated() {
		mainScene.powerLifeGet = false;
		mainScene.powerLifeActivated = true;
		SceneManager.getInstance().getCurrentScene()
				.registerUpdateHandler(mainScene.powerHeadStartimeHandler);
		player.getPowerEffectHeadStartBackHeli().setVisible(true);
		player.getpowerEffectRingtBackHeli().setVisible(true);

	}

	protected void onHeliCollision(float xPos, float yPos) {
		mainScene.getGamehuds().pauseBulletad();
		this.gamehuds.pausehuds();
		this.mainScene.pauseMusic();
		this.player.getHeliShadow().setVisible(false);
		this.keepPlayingChildScene.setKeepPlayingChildScene(xPos, yPos);

	}

}
