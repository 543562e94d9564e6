/*
 * Builds one long scrolling obstacle of seventeen drum sprites in gapped groups under a single
 * parent Entity. addObstacle4 creates the parent at (x, y), attaches it to MainScene and queues an
 * EntitySP with the parent, its sprite list and this object on MainScene.TargetsToBeAdded. Each
 * frame the parent is moved by game speed times elapsed time, queued for removal once x is -1500
 * or less, and handed to the shared HeliCollsion. gunBlast strips the listed sprites and shows
 * three scaled blast animations that detach themselves when they finish.
 */
package com.dorrovik.turkey.run.game.mainscene.classes;

import com.dorrovik.turkey.run.game.extras.EntitySP;
import com.dorrovik.turkey.run.game.manager.ResourcesManager;
import com.dorrovik.turkey.run.game.manager.SFXManager;
import com.dorrovik.turkey.run.game.scene.MainScene;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SceneObjectObstacle4 {

	int x;
	int y;

	MainScene mainScene;
	ResourcesManager resourcesManager;
	Engine engine;
	VertexBufferObjectManager vbom;
	private HeliCollsion heliCollision;

	/**
	 * Step sizes for the drum layout (92 and 124), set once in the constructor and used only in
	 * the offset arithmetic.
	 */
	private int obstacleWidth;
	private int obstacletHeight;

	public SceneObjectObstacle4(int x, int y, MainScene mainScene, HeliCollsion heliCollision) {
		this.x = x;
		this.y = y;
		this.mainScene = mainScene;
		this.resourcesManager = ResourcesManager.getInstance();
		this.engine = ResourcesManager.getInstance().engine;
		this.vbom = ResourcesManager.getInstance().vbom;
		this.heliCollision = heliCollision;
		obstacleWidth = 92;
		obstacletHeight = 124;
	}

	/**
	 * A new parent is created per call, so each call adds a separate obstacle starting at the
	 * stored (x, y).
	 */
	public void addObstacle4() {
		Entity ob4Entity = new Entity(x, y) {

			protected void onManagedUpdate(float pSecondsElapsed) {

				final float MOVE_SPEED = mainScene.getGameSpeed();

				// For example a speed of -300 and a 0.02 s frame shift the parent 6 px left.
				setX(getX() + MOVE_SPEED * pSecondsElapsed);

				// Removal runs on the update thread so the scene is not edited mid-traversal; it
				// is queued again on each frame the parent stays past the limit.
				if (this.getX() <= -1500) {
					engine.runOnUpdateThread(new Runnable() {
						public void run() {
							detachSelf();
						}
					});
				}

				// Called after the move so the check uses this frame's position.
				heliCollision.checkHeliCollision(this);

				// Super runs last so children update with the moved parent.
				super.onManagedUpdate(pSecondsElapsed);
			}

		};

		// The bottom row (y = 0) holds eight drums at x = 0, 92, 184, 296, 388, 520, 612 and 704;
		// the extra +20 and +60 open two gaps, 20 px after the third drum and 40 px after the
		// fifth.
		Sprite drum1 = new Sprite(0, 0, resourcesManager.ob2TR, vbom);
		ob4Entity.attachChild(drum1);
		Sprite drum2 = new Sprite(obstacleWidth, 0, resourcesManager.ob2TR, vbom);
		ob4Entity.attachChild(drum2);
		Sprite drum3 = new Sprite(obstacleWidth * 2, 0, resourcesManager.ob2TR, vbom);
		ob4Entity.attachChild(drum3);
		Sprite drum4 = new Sprite(obstacleWidth * 3 + 20, 0, resourcesManager.ob2TR, vbom);
		ob4Entity.attachChild(drum4);
		Sprite drum5 = new Sprite(obstacleWidth * 4 + 20, 0, resourcesManager.ob2TR, vbom);
		ob4Entity.attachChild(drum5);
		Sprite drum6 = new Sprite(obstacleWidth * 5 + 60, 0, resourcesManager.ob2TR, vbom);
		ob4Entity.attachChild(drum6);
		Sprite drum7 = new Sprite(obstacleWidth * 6 + 60, 0, resourcesManager.ob2TR, vbom);
		ob4Entity.attachChild(drum7);
		Sprite drum8 = new Sprite(obstacleWidth * 7 + 60, 0, resourcesManager.ob2TR, vbom);
		ob4Entity.attachChild(drum8);
		// The y = 20 row sits at x = 138, 322, 414 and 572, over the groups below.
		Sprite drum9 = new Sprite((obstacleWidth + obstacleWidth / 2), 20, resourcesManager.ob2TR, vbom);
		ob4Entity.attachChild(drum9);
		Sprite drum10 = new Sprite((obstacleWidth * 3 + obstacleWidth / 2), 20, resourcesManager.ob2TR, vbom);
		ob4Entity.attachChild(drum10);
		Sprite drum11 = new Sprite((obstacleWidth * 4 + obstacleWidth / 2), 20, resourcesManager.ob2TR, vbom);
		ob4Entity.attachChild(drum11);
		Sprite drum12 = new Sprite((obstacleWidth * 6 + 20), 20, resourcesManager.ob2TR, vbom);
		ob4Entity.attachChild(drum12);
		// 20 - 124 = -104 gives the upper row, with x = 138 here, then 250, 460 and 592.
		Sprite drum13 = new Sprite((obstacleWidth + obstacleWidth / 2), 20 - obstacletHeight, resourcesManager.ob2TR,
				vbom);
		ob4Entity.attachChild(drum13);
		Sprite drum14 = new Sprite((obstacleWidth * 2 + obstacleWidth / 2 + 20), 20 - obstacletHeight,
				resourcesManager.ob2TR, vbom);
		ob4Entity.attachChild(drum14);
		Sprite drum15 = new Sprite((obstacleWidth * 5), 20 - obstacletHeight, resourcesManager.ob2TR, vbom);
		ob4Entity.attachChild(drum15);
		Sprite drum16 = new Sprite((obstacleWidth * 6 + 40), 20 - obstacletHeight, resourcesManager.ob2TR, vbom);
		ob4Entity.attachChild(drum16);
		// 20 - 124 + 20 = -84 places this drum at (520, -84), 20 px below the other upper-row
		// drums.
		Sprite drum17 = new Sprite((obstacleWidth * 5 + 60), 20 - obstacletHeight + 20, resourcesManager.ob2TR, vbom);
		ob4Entity.attachChild(drum17);

		// Attaching the shape to the scene
		mainScene.attachChild(ob4Entity);

		// ArrayList to store all the individual sprites of obstacle
		ArrayList<Sprite> arrEntitySP1 = new ArrayList<Sprite>();
		// All seventeen drums must be listed, since gunBlast removes only the sprites in this
		// list.
		arrEntitySP1.add(drum1);
		arrEntitySP1.add(drum2);
		arrEntitySP1.add(drum3);
		arrEntitySP1.add(drum4);
		arrEntitySP1.add(drum5);
		arrEntitySP1.add(drum6);
		arrEntitySP1.add(drum7);
		arrEntitySP1.add(drum8);
		arrEntitySP1.add(drum9);
		arrEntitySP1.add(drum10);
		arrEntitySP1.add(drum11);
		arrEntitySP1.add(drum12);
		arrEntitySP1.add(drum13);
		arrEntitySP1.add(drum14);
		arrEntitySP1.add(drum15);
		arrEntitySP1.add(drum16);
		arrEntitySP1.add(drum17);

		// The obstacle which is need to deleted after some count
		EntitySP entityOb4SP = new EntitySP(ob4Entity, arrEntitySP1, 1, "obstacle4", this);

		// Adding to the array list to remove it from scene
		mainScene.TargetsToBeAdded.add(entityOb4SP);
	}

	/**
	 * Only xPos, yPos and _target are read; the parent stays in the scene after its drums are
	 * removed.
	 */
	public void gunBlast(float xPos, float yPos, int count, EntitySP _target, int orderNo) {

		// Blasts go at (x, y-100), (x+150, y-200) and (x+300, y-100), so they spread 300 px to the
		// right of the hit point.
		final AnimatedSprite blast1Sp = blastBricks(xPos, yPos - 100, resourcesManager.gasPumpBlastTR);
		final AnimatedSprite blast2Sp = blastBricks(150 + xPos, yPos - 200, resourcesManager.gasPumpBlastTR);
		final AnimatedSprite blast3Sp = blastBricks(300 + xPos, yPos - 100, resourcesManager.gasPumpBlastTR);

		// Drum removal, the sound and the blast attach all happen together in one queued
		// update-thread task.
		engine.runOnUpdateThread(new Runnable() {
			public void run() {

				// Detaching the individual sprites of the obstacle
				for (int i = 0; i < _target.getArrEntitySP().size(); i++) {
					// The list is only read, never changed, so each listed drum is detached once.
					_target.getEntity().detachChild(_target.getArrEntitySP().get(i));
				}

				// Playing the blast sound
				SFXManager.playSound(resourcesManager.boxblastSound);
				// Blasts are drawn at 1.2 times their region size.
				blast1Sp.setScale(1.2f);
				mainScene.attachChild(blast1Sp);
				blast2Sp.setScale(1.2f);
				mainScene.attachChild(blast2Sp);
				blast3Sp.setScale(1.2f);
				mainScene.attachChild(blast3Sp);

			}
		});

	}

	/**
	 * Returns an unattached sprite whose animation is already running; gunBlast attaches it later.
	 */
	private AnimatedSprite blastBricks(float xPos, float yPos, TiledTextureRegion blastTR) {
		final AnimatedSprite blastBricks = new AnimatedSprite(xPos, yPos, blastTR, vbom);
		// 70 ms per frame with a loop count of 0, so onAnimationFinished triggers the cleanup
		// below.
		blastBricks.animate(70L, 0, new AnimatedSprite.IAnimationListener() {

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
				// Queued detach keeps the scene edit off the current update pass and stops
				// finished blasts from staying in the scene.
				engine.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						// Remove the gas pump blast animation from the scene
						mainScene.detachChild(blastBricks);

					}
				});

			}
		});

		return blastBricks;
	}
}
