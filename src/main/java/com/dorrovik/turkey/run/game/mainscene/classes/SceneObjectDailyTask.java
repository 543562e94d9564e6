/*
 * Places a daily-mission pickup into the main scene and handles collecting it. addDailyTaskItem
 * builds a moving entity that holds a spinning ray background and a pulsing item sprite, and the
 * item checks every frame whether it touches the player's sprite. On contact, addCountIntoDatabase
 * increments the item and task counters in both the database and Configuration, and the pickup is
 * removed on the update thread. When the task count reaches five, coins are awarded and
 * showNotification briefly shows a banner. The four-argument constructor must be used before
 * addDailyTaskItem, because it loads the engine, resources, player and mission that the method
 * relies on.
 */
package com.dorrovik.turkey.run.game.mainscene.classes;

import com.dorrovik.turkey.run.game.dailyMission.mDailyMission;
import com.dorrovik.turkey.run.game.extras.Configuration;
import com.dorrovik.turkey.run.game.extras.SetConfiguration;
import com.dorrovik.turkey.run.game.manager.ResourcesManager;
import com.dorrovik.turkey.run.game.manager.SFXManager;
import com.dorrovik.turkey.run.game.scene.MainScene;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

public class SceneObjectDailyTask {

	private Player player;
	private Entity dailyTaskItemEntity;
	private Sprite dailyTaskItem;
	private Sprite raysBg;
	/**
	 * Endless 3-second rotation of the ray background; it is kept so the collect handler can
	 * unregister it.
	 */
	private LoopEntityModifier sequenceEntityModifier;
	/**
	 * Endless scale pulse of the item sprite, created in addDailyTaskItem after the item sprite.
	 */
	private LoopEntityModifier loopEntityModifier;
	MainScene mainScene;
	Engine engine;
	ResourcesManager resourcesManager;
	
	VertexBufferObjectManager vbom;
	private mDailyMission dailyMissionObj;
	/**
	 * Kept as a field so the timer callback can unregister the handler that fired it.
	 */
	private TimerHandler notificationTimer;
	int x,y;
	
	/**
	 * Sets only the scene and leaves the engine, resources, player and mission null.
	 */
	public SceneObjectDailyTask(MainScene mainScene) {
		this.mainScene = mainScene;
	}
	public SceneObjectDailyTask(int x, int y, MainScene mainScene, Player player) {
		this.x = x;
		this.y = y;
		this.mainScene = mainScene;
		resourcesManager = ResourcesManager.getInstance();
		engine = ResourcesManager.getInstance().engine;
		vbom = ResourcesManager.getInstance().vbom;
		this.player = player;
		dailyMissionObj = Configuration.getInstance().getMyDailyMission();
	}

	public void addDailyTaskItem() {
		dailyTaskItemEntity = new Entity(x, y) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				// Each frame the position shifts by game speed times elapsed seconds; for example,
				// a speed of -400 over 0.5 s moves the item 200 px left.
				final float MOVE_SPEED = mainScene.getGameSpeed();
				setX(getX() + MOVE_SPEED * pSecondsElapsed);
				if (getX() <= -1500) {
					// The detach is queued on the update thread so the entity is not removed from
					// its parent while that parent is iterating its children.
					engine.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							detachSelf();
						}
					});
				}
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		raysBg = new Sprite(0, 0,resourcesManager.smallRaysTR, vbom);
		raysBg.setScale(3.5f);
		RotationModifier rotationModifier = new RotationModifier(	3f, 0, 360);
		sequenceEntityModifier = new LoopEntityModifier(rotationModifier);
		raysBg.registerEntityModifier(sequenceEntityModifier);
		dailyTaskItemEntity.attachChild(raysBg);

		dailyTaskItem = new Sprite(-10, -10, dailyMissionObj.getDialyTaskItem(),	vbom) {
			@Override
			protected void onManagedUpdate(float p) {
				// Collision is tested on every update of the item sprite, so collection depends on
				// this sprite still being attached and updated.
				if (player.getPlayerSP().collidesWith(this)) {
					SFXManager.playSound(resourcesManager.powerSound);
					addCountIntoDatabase();
					player.getPowerEffectBackHeli().setVisible(true);
					// Plays the helicopter power effect at 80 ms per frame with loop count 0, so
					// it plays through once and is hidden again when it finishes.
					player.getPowerEffectBackHeli().animate(80, 0, new AnimatedSprite.IAnimationListener() {
						
						@Override
						public void onAnimationStarted(AnimatedSprite arg0, int arg1) {
							
						}
						
						@Override
						public void onAnimationLoopFinished(AnimatedSprite arg0, int arg1, int arg2) {
							
						}
						
						@Override
						public void onAnimationFrameChanged(AnimatedSprite arg0, int arg1, int arg2) {
							
						}
						
						@Override
						public void onAnimationFinished(AnimatedSprite arg0) {
							player.getPowerEffectBackHeli().setVisible(false);
						}
					});
					// Cleanup is deferred to the update thread: it stops the ray spin, clears and
					// hides the pickup, plays the boost sound and removes the pickup from the
					// scene.
					engine.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							raysBg.unregisterEntityModifier(sequenceEntityModifier);
							dailyTaskItem.registerEntityModifier(loopEntityModifier);
							dailyTaskItemEntity.detachChildren();
							dailyTaskItemEntity.setVisible(false);
							SFXManager.playSound(resourcesManager.powerMagnetBoostSound);
							mainScene.detachChild(dailyTaskItemEntity);
						}
					});
				}
				super.onManagedUpdate(p);
			}
		};
		dailyTaskItemEntity.attachChild(dailyTaskItem);
		// Scales the item from 1.1 to 1.2 over 0.7 s, and the loop restarts it from 1.1 each time.
		ScaleModifier scaleModifier = new ScaleModifier(0.7f, 1.1f, 1.2f);
		loopEntityModifier = new LoopEntityModifier(scaleModifier);
		dailyTaskItem.registerEntityModifier(loopEntityModifier);
		mainScene.attachChild(dailyTaskItemEntity);

	}

	/**
	 * Reads each counter from Configuration, writes value+1 to the database, then stores the same
	 * value back into Configuration so the two stay in step.
	 */
	protected void addCountIntoDatabase() {
		int itemCount = Configuration.getInstance().getDailyTaskItemCount();
		int dtitemId = Configuration.getInstance().getDailyTaskItemId();
		SetConfiguration.db.updatedailyTaskItenCount(dtitemId,itemCount+1);
		Configuration.getInstance().setDailyTaskItemCount(itemCount+1);
		int count = Configuration.getInstance().getDailyTaskCount();
		SetConfiguration.db.updatedailyTaskCount(count+1);
		Configuration.getInstance().setDailyTaskCount(count+1);

		// Only an exact match fires, so the reward is given on the collection that moves the count
		// from 4 to 5 and not on later ones.
		if(Configuration.getInstance().getDailyTaskCount() == 5)
		{
			dailyMissionObj.addCoins();
			showNotification("Daily Mission Complete");
			Configuration.getInstance().setDailyMissionCollected(true);
		}
	}
	private void showNotification(String notificationTxt) {
		SFXManager.playSound(resourcesManager.NotificationMissionCompleteSound);
		// The banner sits at x=422 at the top of the scene, built from a vertically flipped UI
		// base sprite.
		final Entity notificationEntity = new Entity(422, 0);
		final Sprite notification = new Sprite(0, 0,
				resourcesManager.powerFrontUIBaseTR, vbom);
		notification.setFlippedVertical(true);
		notificationEntity.attachChild(notification);

		final Text notificationText = new Text(20, 10,
				resourcesManager.mFontSamllMediumY, notificationTxt,
				new TextOptions(HorizontalAlign.CENTER), vbom);
		// Centres the text over the sprite; for example, a 300 px sprite and 200 px text place the
		// text at 0 + (300-200)/2 = 50.
		notificationText.setPosition(notification.getX()
				+ ((notification.getWidth() - notificationText.getWidth()) / 2),
				0);
		notificationEntity.attachChild(notificationText);

		// Repeating 3.5-second timer whose first tick unregisters it and removes the banner, so
		// the banner shows once for about 3.5 s.
		notificationTimer = new TimerHandler(3.5f, true,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						mainScene
								.unregisterUpdateHandler(notificationTimer);
						engine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								mainScene
										.unregisterUpdateHandler(notificationTimer);
								mainScene
										.detachChild(notificationEntity);

							}
						});
					}
				});
		mainScene.registerUpdateHandler(notificationTimer);
		mainScene.attachChild(notificationEntity);
	}
	public TextureRegion getDt_resource()
	{
		return dailyMissionObj.getDialyTaskItem();
	}
	/**
	 * Returns the overall daily task count from Configuration, not the per-item count.
	 */
	public int getdtItemCount()
	{
		int dt_count = Configuration.getInstance().getDailyTaskCount();
		return dt_count;
	}
}
