/*
 * Spawns an animated fish obstacle and handles its destruction when shot. addFish attaches an
 * entity that moves by the game speed each frame, detaches itself past x = -1500 and runs the
 * helicopter collision check. It then queues an EntitySP wrapper in mainScene.TargetsToBeAdded.
 * gunBlast destroys the fish once this instance's hit count reaches the character's fish
 * threshold, or at once under bazookaPower. Each kill adds 10 coins to the global total and shows
 * a notification that a timer removes after 3.5 s.
 */
package com.dorrovik.turkey.run.game.mainscene.classes;

import com.dorrovik.turkey.run.game.extras.Constants;
import com.dorrovik.turkey.run.game.extras.EntitySP;
import com.dorrovik.turkey.run.game.manager.ResourcesManager;
import com.dorrovik.turkey.run.game.manager.SFXManager;
import com.dorrovik.turkey.run.game.scene.MainScene;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

public class SceneObjectFish {
	// ===========================================================
	// Fields
	// ===========================================================
	private Sprite notification;
	private Entity notificationEntity;
	private Text notificationText;
	private TimerHandler notificationTimer;

	int x;
	int y;
	MainScene mainScene;

	ResourcesManager resourcesManager;
	Engine engine;
	VertexBufferObjectManager vbom;

	private HeliCollsion heliCollision;
	/**
	 * Hit counter shared by every fish this instance spawns. It is never reset, so once the
	 * threshold is met each later hit destroys its target.
	 */
	private int killCount;

	private int FishBonusCoin;

	// ===========================================================
	// Constructors
	// ===========================================================

	public SceneObjectFish(final int x, final int y,
			final MainScene mainScene, HeliCollsion _heliCollision) {

		this.x = x;
		this.y = y;

		this.mainScene = mainScene;
		resourcesManager = ResourcesManager.getInstance();
		engine = ResourcesManager.getInstance().engine;
		vbom = ResourcesManager.getInstance().vbom;

		heliCollision = _heliCollision;
		killCount = 0;
		FishBonusCoin = 10;

	}

	// ===========================================================
	// Methods
	// ===========================================================

	public void addFish() {

		final Entity fishEntity = new Entity(x, y) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {

				final float MOVE_SPEED = mainScene.getGameSpeed();
				// The speed is added to x, so the fish moves left only while the game speed is
				// negative.
				setX(getX() + MOVE_SPEED * pSecondsElapsed);

				// Detaching is queued on the update thread so the scene graph is not changed in
				// the middle of its own update.
				if (getX() <= -1500) {
					engine.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							detachSelf();
						}
					});
				}

				heliCollision.checkHeliCollision(this);

				super.onManagedUpdate(pSecondsElapsed);
			}
		};

		AnimatedSprite obstacle = new AnimatedSprite(0, 0,
				resourcesManager.fishTR, vbom);
		obstacle.animate(100);
		fishEntity.attachChild(obstacle);

		mainScene.attachChild(fishEntity);

		// Only the sprites in this list are removed on a kill; the parent entity stays in the
		// scene until it scrolls past -1500.
		ArrayList<Sprite> arrEntitySP1 = new ArrayList<Sprite>();

		arrEntitySP1.add(obstacle);

		EntitySP entityFishSP = new EntitySP(fishEntity, arrEntitySP1, 1,
				"fish", SceneObjectFish.this);

		mainScene.TargetsToBeAdded.add(entityFishSP);

	}

	public void gunBlast(float xPos, float yPos, int count,
			final EntitySP _target, int orderNo) {

		// The player number is converted to a 0-based index into the per-character thresholds.
		int fishKillCount = mainScene.getCharacterScenePropertyValues()
				.getAvtaarFishKillCount(mainScene.getPlayer().getPlayer_no() - 1);
		killCount++;

		if (!mainScene.bazookaPower) {

			if (killCount >= fishKillCount) {

				addBonusCoinFishKill();

				// The blast is drawn 170 units left of the hit point, at the same height.
				final AnimatedSprite blastSp = blastFish(xPos - 170, yPos,
						resourcesManager.FishBlastTR);
				engine.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {

						// Runs on the update thread, so the sprite removal, the sound and the
						// blast attach all happen between frames.
						for (int i = 0; i < _target.getArrEntitySP().size(); i++)
							_target.getEntity().detachChild(
									_target.getArrEntitySP().get(i));

						SFXManager.playSound(resourcesManager.fishBlastSound);

						mainScene.attachChild(blastSp);

					}
				});

			}

		} else {

			addBonusCoinFishKill();

			final AnimatedSprite blastSp = blastFish(xPos - 170, yPos,
					resourcesManager.FishBlastTR);
			engine.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {

					for (int i = 0; i < _target.getArrEntitySP().size(); i++)
						_target.getEntity().detachChild(
								_target.getArrEntitySP().get(i));

					SFXManager.playSound(resourcesManager.fishBlastSound);

					mainScene.attachChild(blastSp);

				}
			});

		}

	}

	private void addBonusCoinFishKill() {

		Constants.COIN_POINTS = Constants.COIN_POINTS + FishBonusCoin;
		mainScene.getGamehuds().getmCoinText()
				.setText("" + Constants.COIN_POINTS);

		showBonusCompleteNotification(FishBonusCoin);

	}

	/**
	 * Plays each tile of the blast region once at 70 ms per frame, scaled by 1.5, then detaches
	 * the blast from the main scene on the update thread.
	 */
	private AnimatedSprite blastFish(float xPos, float yPos,
			TiledTextureRegion blastTR) {
		final AnimatedSprite blastFish = new AnimatedSprite(xPos, yPos,
				blastTR, vbom);

		blastFish.animate(70, 0, new AnimatedSprite.IAnimationListener() {

			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
					int pInitialLoopCount) {

			}

			@Override
			public void onAnimationLoopFinished(
					AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
					int pInitialLoopCount) {

			}

			@Override
			public void onAnimationFrameChanged(
					AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
					int pNewFrameIndex) {

			}

			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {

				engine.runOnUpdateThread(new Runnable() {

					@Override
					public void run() {

						mainScene.detachChild(blastFish);

					}
				});

			}

		});

		blastFish.setScale(1.5f);

		return blastFish;

	}

	public void showBonusCompleteNotification(int fishBonusCoin) {

		SFXManager.playSound(resourcesManager.NotificationMissionCompleteSound);

		// The callback reads these fields, so if a second notification starts within 3.5 s, only
		// the newer one is unregistered and detached.
		notificationEntity = new Entity(422, 0);

		notification = new Sprite(0, 0,
				resourcesManager.powerFrontUIBaseTR, vbom);
		notification.setFlippedVertical(true);
		notificationEntity.attachChild(notification);

		notificationText = new Text(20, 10,
				resourcesManager.mFontSamllMediumY, "Bonus " + fishBonusCoin
						+ " Coins", new TextOptions(HorizontalAlign.CENTER),
				vbom);
		// Centres the label over the base: a base width of 300 and a text width of 200 give x =
		// 50.
		notificationText.setPosition(notification.getX()
				+ (notification.getWidth() - notificationText.getWidth()) / 2,
				0);
		notificationEntity.attachChild(notificationText);

		// The timer repeats, but its first firing unregisters it, so it removes the notification
		// only once.
		notificationTimer = new TimerHandler(3.5f, true,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {

						mainScene.unregisterUpdateHandler(notificationTimer);
						engine.runOnUpdateThread(new Runnable() {

							@Override
							public void run() {

								mainScene
										.unregisterUpdateHandler(notificationTimer);
								mainScene.detachChild(notificationEntity);

							}
						});

					}
				});

		mainScene.registerUpdateHandler(notificationTimer);
		mainScene.attachChild(notificationEntity);

	}

}
