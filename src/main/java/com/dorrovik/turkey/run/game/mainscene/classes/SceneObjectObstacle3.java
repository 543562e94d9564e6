/*
 * Builds one scrolling box obstacle whose sprite positions come from an ObstacleShape, then lets
 * it be blown apart. addObstacle3 places one box sprite at each Point the shape returns, attaches
 * the parent to MainScene and queues an EntitySP for it on TargetsToBeAdded. Each frame the parent
 * moves by game speed times elapsed time and is passed to the shared HeliCollsion. gunBlast
 * removes the listed box sprites and plays three box-blast animations that remove themselves when
 * done.
 */
package com.dorrovik.turkey.run.game.mainscene.classes;

import android.graphics.Point;

import com.dorrovik.turkey.run.game.extras.EntitySP;
import com.dorrovik.turkey.run.game.extras.ObstacleShape;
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

public class SceneObjectObstacle3 {

	int x;
	int y;

	MainScene mainScene;
	ResourcesManager resourcesManager;
	Engine engine;
	VertexBufferObjectManager vbom;
	private HeliCollsion heliCollision;

	public SceneObjectObstacle3(int x, int y, MainScene mainScene, HeliCollsion heliCollision) {
		this.x = x;
		this.y = y;
		this.mainScene = mainScene;
		this.resourcesManager = ResourcesManager.getInstance();
		this.engine = ResourcesManager.getInstance().engine;
		this.vbom = ResourcesManager.getInstance().vbom;
		this.heliCollision = heliCollision;
	}

	/**
	 * A new parent entity is made on every call, so repeated calls stack independent obstacles at
	 * the same start point.
	 */
	public void addObstacle3() {
		Entity ob3Entity = new Entity(x, y) {

			protected void onManagedUpdate(float pSecondsElapsed) {

				final float MOVE_SPEED = mainScene.getGameSpeed();

				// A speed of -300 with a 0.02 s frame moves the parent 6 px left; a positive speed
				// would move it right and the -1500 check would not trigger.
				setX(getX() + MOVE_SPEED * pSecondsElapsed);

				// The detach is queued, not done inline, so the scene graph is not changed during
				// the current update pass.
				if (this.getX() <= -1500) {
					engine.runOnUpdateThread(new Runnable() {
						public void run() {
							detachSelf();
						}
					});
				}

				// Runs after the move on every frame, including frames after the detach has been
				// queued.
				heliCollision.checkHeliCollision(this);

				super.onManagedUpdate(pSecondsElapsed);
			}

		};

		// Arraylist to store all the individual Sprites of the obstacle
		ArrayList<Sprite> arrEntityOb3 = new ArrayList<Sprite>();

		// Adding the shape of the obstacle
		
		ObstacleShape obShape = new ObstacleShape(0, 0, resourcesManager.boxTR , 1, 3, 149.0f,90.0f);
		
		// The Points hold ints, so each box lands on whole-pixel offsets from the parent; the
		// list's size alone decides how many boxes are created.
		ArrayList<Point> arrObShape3 = obShape.getObstacleShapes();
		for (int i = 0; i < arrObShape3.size(); i++) {
			Sprite obSP3 = new Sprite(arrObShape3.get(i).x, arrObShape3.get(i).y, resourcesManager.boxTR, vbom);
			ob3Entity.attachChild(obSP3);
			// Each sprite goes both onto the parent and into the list, which keeps the list in
			// step with the drawn boxes for gunBlast.
			arrEntityOb3.add(obSP3);
		}

		// attach the whole obstacle to the scene
		mainScene.attachChild(ob3Entity);

		// The obstacle which is need to deleted after some count
		EntitySP entityOb3SP = new EntitySP(ob3Entity, arrEntityOb3, 1, "obstacle3", this);

		// Adding the obstacle to the arraylist to check for
		// collision with the target and deleting it.
		mainScene.TargetsToBeAdded.add(entityOb3SP);
	}

	/**
	 * The blasts are placed around xPos and yPos alone; the other parameters except _target play
	 * no part here.
	 */
	public void gunBlast(float xPos, float yPos, int count, EntitySP _target, int orderNo) {

		// Offsets are (x-100, y-170), (x-180, y-100) and (x, y-100), a cluster that leans left of
		// the hit point.
		final AnimatedSprite blast1Sp = blastBricks(xPos - 100, yPos - 170, resourcesManager.boxBlastTR);
		final AnimatedSprite blast2Sp = blastBricks(xPos - 180, yPos - 100, resourcesManager.boxBlastTR);
		final AnimatedSprite blast3Sp = blastBricks(xPos, yPos - 100, resourcesManager.boxBlastTR);

		// Both the drum removal and the blast attach wait for the update thread, so they happen
		// together on one later update.
		engine.runOnUpdateThread(new Runnable() {
			public void run() {

				// Detaching the individual sprites of the obstacle
				for (int i = 0; i < _target.getArrEntitySP().size(); i++) {
					// Only the child sprites go; the parent entity keeps moving until its own
					// -1500 check detaches it.
					_target.getEntity().detachChild(_target.getArrEntitySP().get(i));
				}

				// Playing the blast sound
				SFXManager.playSound(resourcesManager.boxblastSound);

				// Add the box blast animations to the scene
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
	 * The animation starts at construction, so a sprite that is attached late has already advanced
	 * through some frames.
	 */
	private AnimatedSprite blastBricks(float xPos, float yPos, TiledTextureRegion blastTR) {

		final AnimatedSprite blastBricks = new AnimatedSprite(xPos, yPos, blastTR, vbom);
		// 70 ms per frame and a loop count of 0, so the animation plays through once and then
		// reaches onAnimationFinished.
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
				engine.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						// Queued removal clears each finished blast, so blasts from repeated
						// gunBlast calls do not pile up in the scene.
						mainScene.detachChild(blastBricks);
					}
				});
			}
		});

		return blastBricks;
	}
}
