/*
 * Builds and runs one scrolling obstacle made of twelve drum sprites hung under a single parent
 * Entity. addObstacle2 creates the parent at (x, y), attaches it to MainScene and queues an
 * EntitySP record holding the parent, its child sprites and this object on
 * MainScene.TargetsToBeAdded. Each frame the parent shifts by game speed times elapsed time and is
 * passed to the shared HeliCollsion. gunBlast later strips the sprites listed in a given EntitySP
 * and shows three scaled blast animations, each of which detaches itself when it finishes.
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

public class SceneObjectObstacle2 {

	/**
	 * Starting position of the parent entity, copied into it once by addObstacle2.
	 */
	int x;
	int y;

	MainScene mainScene;
	ResourcesManager resourcesManager;
	Engine engine;
	VertexBufferObjectManager vbom;
	private HeliCollsion heliCollision;

	/**
	 * Grid steps used to place the drums relative to the parent (92 across, 124 down); they are
	 * fixed in the constructor and only feed the offset arithmetic.
	 */
	private int obstacleWidth;
	private int obstacletHeight;

	public SceneObjectObstacle2(int x, int y, MainScene mainScene, HeliCollsion heliCollision) {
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
	 * Each call builds a new, independent obstacle at the stored (x, y), so calling it twice puts
	 * two copies in the scene.
	 */
	public void addObstacle2() {
		Entity ob2Entity = new Entity(x, y) {

			protected void onManagedUpdate(float pSecondsElapsed) {

				final float MOVE_SPEED = mainScene.getGameSpeed();

				// The offset is speed times frame time, for example a speed of -300 over 0.02 s
				// moves the parent 6 px left; the sign of the game speed alone sets the direction.
				setX(getX() + MOVE_SPEED * pSecondsElapsed);

				// Removal is queued onto the update thread so the scene is not changed while the
				// engine is walking it; the test runs again on every frame the parent is still
				// past -1500.
				if (this.getX() <= -1500) {
					engine.runOnUpdateThread(new Runnable() {
						public void run() {
							detachSelf();
						}
					});
				}

				// The whole parent is handed over each frame, after the move, so the check sees
				// the new position.
				heliCollision.checkHeliCollision(this);

				// Calling super after moving lets the child sprites update with the parent's new
				// position.
				super.onManagedUpdate(pSecondsElapsed);
			}

		};

		// Adding the shape of obstacle 2
		Sprite drum1 = new Sprite(obstacleWidth, 0, resourcesManager.ob2TR, vbom);
		// Offsets are relative to the parent; with width 92 the bottom row sits at x = 0, 92, 184
		// and 276, all at y = 0.
		ob2Entity.attachChild(drum1);
		Sprite drum2 = new Sprite(0, 0, resourcesManager.ob2TR, vbom);
		ob2Entity.attachChild(drum2);
		Sprite drum3 = new Sprite(obstacleWidth, 0, resourcesManager.ob2TR, vbom);
		ob2Entity.attachChild(drum3);
		Sprite drum4 = new Sprite(obstacleWidth * 2, 0, resourcesManager.ob2TR, vbom);
		ob2Entity.attachChild(drum4);
		Sprite drum5 = new Sprite(obstacleWidth*3, 0, resourcesManager.ob2TR, vbom);
		ob2Entity.attachChild(drum5);
		// The half-width shift (46 and 138) staggers these drums between the ones below; y = -(124
		// - 20) = -104 lifts the next row, and drum12 at -208 sits two such steps up.
		Sprite drum6 = new Sprite(obstacleWidth/2, 20, resourcesManager.ob2TR, vbom);
		ob2Entity.attachChild(drum6);
		Sprite drum7 = new Sprite((obstacleWidth/2) + obstacleWidth, 20, resourcesManager.ob2TR, vbom);
		ob2Entity.attachChild(drum7);
		Sprite drum8 = new Sprite(obstacleWidth/2, -(obstacletHeight - 20), resourcesManager.ob2TR, vbom);
		ob2Entity.attachChild(drum8);
		Sprite drum9 = new Sprite(obstacleWidth/2 + obstacleWidth, -(obstacletHeight - 20),resourcesManager.ob2TR, vbom);
		ob2Entity.attachChild(drum9);
		Sprite drum10 = new Sprite(obstacleWidth/2 + obstacleWidth*2, -(obstacletHeight - 20),resourcesManager.ob2TR, vbom);
		ob2Entity.attachChild(drum10);
		Sprite drum11 = new Sprite(obstacleWidth/2 + obstacleWidth/2, 20-(obstacletHeight - 20),resourcesManager.ob2TR, vbom);
		ob2Entity.attachChild(drum11);
		Sprite drum12 = new Sprite(obstacleWidth, -((obstacletHeight - 20)*2), resourcesManager.ob2TR, vbom);
		ob2Entity.attachChild(drum12);
		
		

		// Attaching the shape to the scene
		mainScene.attachChild(ob2Entity);

		// ArrayList to store all the individual sprites of obstacle
		ArrayList<Sprite> arrEntitySP1 = new ArrayList<Sprite>();
		// This list must name every drum added above, because gunBlast detaches exactly the
		// sprites in it and leaves any others on the parent.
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
		
		
		// The obstacle which is need to deleted after some count
		EntitySP entityOb2SP = new EntitySP(ob2Entity, arrEntitySP1, 1, "obstacle2", this);

		// Adding to the array list to remove it from scene
		mainScene.TargetsToBeAdded.add(entityOb2SP);
	}

	/**
	 * Only _target is used here; xPos and yPos anchor the blasts, and the parent entity stays in
	 * the scene, still moving, after its sprites are removed.
	 */
	public void gunBlast(float xPos, float yPos, int count, EntitySP _target, int orderNo) {

		// Blasts sit at (x, y-100), (x+150, y-200) and (x+300, y-100), a spread of 300 px with the
		// middle one raised.
		final AnimatedSprite blast1Sp = blastBricks(xPos, yPos - 100, resourcesManager.gasPumpBlastTR);
		final AnimatedSprite blast2Sp = blastBricks(150 + xPos, yPos - 200, resourcesManager.gasPumpBlastTR);
		final AnimatedSprite blast3Sp = blastBricks(300 + xPos, yPos - 100, resourcesManager.gasPumpBlastTR);

		// The sprites are built right away but are attached, and the drums detached, only when the
		// update thread runs this.
		engine.runOnUpdateThread(new Runnable() {
			public void run() {

				// Detaching the individual sprites of the obstacle
				for (int i = 0; i < _target.getArrEntitySP().size(); i++) {
					// The size is read on each pass and nothing is removed from the list itself,
					// so every listed sprite is visited once.
					_target.getEntity().detachChild(_target.getArrEntitySP().get(i));
				}

				// Playing the blast sound
				SFXManager.playSound(resourcesManager.boxblastSound);
				// Each blast is drawn 20% larger than its texture region.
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
	 * Returns the sprite with its animation already started but not attached; the caller must
	 * attach it to mainScene for it to show.
	 */
	private AnimatedSprite blastBricks(float xPos, float yPos, TiledTextureRegion blastTR) {

		final AnimatedSprite blastBricks = new AnimatedSprite(xPos, yPos, blastTR, vbom);
		// 70 ms per frame with a loop count of 0, so the finish callback below is what clears it.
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
				// Detaching is deferred to the update thread for the same reason as the obstacle's
				// own removal.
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
