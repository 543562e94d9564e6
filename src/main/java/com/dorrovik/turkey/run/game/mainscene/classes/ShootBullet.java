/*
 * Fires one player shot. It plays a gun or bazooka sound, spawns one or more bullet sprites that
 * slide right to a per-character end X, adds a muzzle-flash animation at each muzzle, and lowers
 * the shared bullet count shown in the HUD. shootProjectile fills the fields bulletRange,
 * bulletSpeed, pX and pY before any call to setProjectile, which reads them, so that order must
 * hold. Bullets are attached to MainScene and also added to its projectilesToBeAdded list.
 */
package com.dorrovik.turkey.run.game.mainscene.classes;

import android.graphics.Point;

import com.dorrovik.turkey.run.game.extras.Constants;
import com.dorrovik.turkey.run.game.manager.ResourcesManager;
import com.dorrovik.turkey.run.game.manager.SFXManager;
import com.dorrovik.turkey.run.game.scene.MainScene;

import org.andengine.audio.sound.Sound;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ShootBullet {

	/**
	 * Used as the final X of each bullet's move, not as a distance from the muzzle.
	 */
	private int bulletRange;
	private float bulletSpeed;
	/**
	 * Aim point: the right camera edge, at the vertical middle of the player sprite.
	 */
	private float pX, pY;
	MainScene mainScene;
	ResourcesManager resourcesManager;
	Engine engine;
	VertexBufferObjectManager vbom;
	SmoothCamera camera;
	/**
	 * Read once in the constructor, so a later camera resize is not seen here.
	 */
	private float CAMERA_WIDTH;

	public ShootBullet(MainScene mainScene) {
		this.mainScene = mainScene;
		resourcesManager = ResourcesManager.getInstance();
		engine = ResourcesManager.getInstance().engine;
		vbom = ResourcesManager.getInstance().vbom;
		camera = ResourcesManager.getInstance().camera;
		CAMERA_WIDTH = ResourcesManager.getInstance().camera.getWidth();
	}

	public void shootProjectile() {
		
		Player player = mainScene.getPlayer();
		int playerNo = player.getPlayer_no();
		int gunNo = player.getGunNO();
		Sound gunSound = getGunShootSound(gunNo);
		
		// Bazooka power only swaps the sound and texture; the gun number still picks the speed.
		if (mainScene.bazookaPower) 
			SFXManager.playSound(resourcesManager.bazookaShootSound);
		else 
			SFXManager.playSound(gunSound);
		
		Sprite heliPlayer = player.getPlayerSP();
		
		bulletRange = getBulletRange(playerNo);
		bulletSpeed = getBulletSpeed(gunNo);

		Entity heli = player.getPlayerEntity();
		TextureRegion bulletTR = getBulletSP(player);
		pX = CAMERA_WIDTH;
		pY = heli.getY() + heliPlayer.getHeight()/2;

		// Muzzle position is the player entity's position plus a per-character, per-gun offset.
		Point gunPosPoint = player.getBulletPostion(playerNo,player.getGunNO());
		double X = heli.getX() + gunPosPoint.x;
		double Y = heli.getY() + gunPosPoint.y;
		
		setProjectile(X, Y,bulletTR,0);
		
		setGunShoot(X, Y);
		
		// Character 5 fires a second bullet 60 px lower. setGunShoot adds another 12 and -5
		// itself, so this flash sits 24 px right of and 10 px above the bullet start.
		if (player.getPlayer_no() == 5) {
			setProjectile(X, Y+60, bulletTR,0);
			setGunShoot(X+12, (Y+60)-5);
		} 
		
		// Gun 5 adds two bullets whose end Y is shifted by -200 and +200, giving a spread.
		// Character 5 with gun 5 gives four bullets and four flashes.
		if (gunNo == 5) {
			setProjectile(X, Y+10, bulletTR,-200);
			setGunShoot(X+12, (Y+10)-5);

			setProjectile(X, Y+20, bulletTR,200);
			setGunShoot(X+12, (Y+20)-5);
		}

		// Lowered once per call, however many bullets were spawned.
		Constants.BULLET_COUNT--;
		mainScene.getGamehuds().getmBulletText()
		.setText(Integer.toString(Constants.BULLET_COUNT));
	}

	/**
	 * Any gun number outside 0 to 5 returns null.
	 */
	private Sound getGunShootSound(int gunNo) {
		Sound gunShootSound = null;
		switch (gunNo) {
		case 0:
			gunShootSound = resourcesManager.gun1Sound;
			break;
		case 1:
			gunShootSound = resourcesManager.gun2Sound;
			break;
		case 2:
			gunShootSound = resourcesManager.gun3Sound;
			break;
		case 3:
			gunShootSound = resourcesManager.gun4Sound;
			break;
		case 4:
			gunShootSound = resourcesManager.gun5Sound;
			break;
		case 5:
			gunShootSound = resourcesManager.gun6Sound;
			break;
		}
		
		return gunShootSound;
	}

	/**
	 * Flash is drawn 12 px right of and 5 px above the given point, at 15 ms per frame.
	 */
	private void setGunShoot(double x, double y) {
		final AnimatedSprite gunShoot = new AnimatedSprite((float)x+12, (float)y-5, resourcesManager.gunShootTR, vbom);
		gunShoot.animate(15,1,new AnimatedSprite.IAnimationListener() {
			
			@Override
			public void onAnimationStarted(
					final AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
				
				
			}
			
			@Override
			public void onAnimationLoopFinished(
					AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
					int pInitialLoopCount) {
				
			}
			
			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
					int pOldFrameIndex, int pNewFrameIndex) {
				
			}
			
			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				// Removal is deferred to the update thread so the scene's child list is not
				// changed during its own update pass.
				engine.runOnUpdateThread(new Runnable() {
					
					@Override
					public void run() {
						mainScene.detachChild(gunShoot);
						
					}
				});
			}
		});
		
		mainScene.attachChild(gunShoot);
	}

	private void setProjectile(double x, double y,TextureRegion bulletTR,int bulletYAngle) {
		Sprite projectile = new Sprite((float) x, (float) y, bulletTR, vbom);
		mainScene.attachChild(projectile);
		
		// Only a bullet that starts left of the aim point gets a modifier and is queued; otherwise
		// the sprite stays attached without moving.
		int offX = (int) (pX  - x);
		int offY = (int) (pY - y);
		
		if(offX > 0)
		{
			int realX = (int) (CAMERA_WIDTH + projectile.getWidth());

			// The muzzle-to-aim slope is extended to just past the right edge to size the path.
			// With camera width 800, bullet width 20, start (100,200) and pY 220: ratio 20/700,
			// realX 820, realY 223, length about 720, giving 1.5 s at 480 px/s. With gun 0 (speed
			// 3.5) that becomes about 0.43 s.
			float ratio = (float) (offY) / (float) (offX);
			int realY = (int) ((realX * ratio) + projectile.getY());

			int offRealX = (int) (realX - projectile.getX());
			int offRealY = (int) (realY - projectile.getY());
			float length = (float) Math.sqrt((offRealX * offRealX)
					+ (offRealY * offRealY));
			float velocity = 480.0f;
			float realMoveDuration = length / velocity;

			/** Create Projectile Shoot Move Modifier **/
			MoveModifier mod = new MoveModifier(realMoveDuration / bulletSpeed,
				projectile.getX(), bulletRange, projectile.getY(),projectile.getY() + bulletYAngle);
			// That path sets only the duration; the move itself goes straight to bulletRange, with
			// Y changed by bulletYAngle.
			projectile.registerEntityModifier(mod.deepCopy());
			
			mainScene.projectilesToBeAdded.add(projectile);
		}
	}

	private TextureRegion getBulletSP(Player player) {
		TextureRegion bulletTR;
		if (mainScene.bazookaPower) {
			bulletTR = resourcesManager.bullet7TR;
		} else {
			bulletTR = player.getPlayerBulletSP();
		}
		return bulletTR;
	}

	/**
	 * An unlisted character number leaves the field's previous value.
	 */
	public int getBulletRange(int playerNo) {
		
		switch (playerNo) {
		case 1:
			bulletRange =  970;
			break;
		case 2:
			bulletRange =  1000;
			break;
		case 3:
			bulletRange = 1025;
			break;
		case 4:
			bulletRange = 1040;
			break;
		case 5:
			bulletRange = 1080;
			break;
		}
		
		return bulletRange;
	}

	/**
	 * An unlisted gun number leaves the field's previous value.
	 */
	public float getBulletSpeed(int gunNo) {
		
		switch (gunNo) {
		case 0:
			bulletSpeed = 3.5f;
			break;
		case 1:
			bulletSpeed = 4.0f;
			break;
		case 2:
			bulletSpeed = 4.5f;
			break;
		case 3:
			bulletSpeed = 5.0f;
			break;
		case 4:
			bulletSpeed = 5.5f;
			break;
		case 5:
			bulletSpeed = 6.0f;
			break;
		}
		
		return bulletSpeed;
	}

}
