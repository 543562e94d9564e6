/*
 * Builds one scrolling obstacle group and handles its destruction when it is hit. addEnemyOb2
 * creates a parent Entity that moves by the scene's game speed each frame and runs the heli
 * collision check on itself. It carries four child sprites and is wrapped in an EntitySP queued in
 * mainScene.TargetsToBeAdded. gunBlast is called per hit; once the hit threshold is met, or
 * whenever bazooka power is on, it strips the child sprites, plays two one-shot blasts and grants
 * bonus coins. The bonus raises the global Constants.COIN_POINTS, refreshes the HUD and shows a
 * banner that removes itself after a delay.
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

public class SceneObjectEnemyOb2
{
	/**
	 * Spawn position for the parent entity, read once by addEnemyOb2.
	 */
	int x, y;
	MainScene mainScene;
	ResourcesManager resourcesManager;
	Engine engine;
	VertexBufferObjectManager vbom;
	
	private HeliCollsion heliCollision;
	
	private Entity notificationEntity;
	private TimerHandler notificationTimer;
	private Sprite notification;
	private Text notificationText;
	
	/**
	 * Hits taken by this instance, compared against the character's kill threshold in gunBlast;
	 * nothing here resets it.
	 */
	private int killCount;
	/**
	 * Coins added per destruction, set to 20 by the constructor.
	 */
	private int EnemyObBonusCoin;
	
	public SceneObjectEnemyOb2(int startX , int startY, MainScene gameScene , HeliCollsion collision)
	{
		x = startX;
		y = startY;
		mainScene = gameScene;
		resourcesManager = ResourcesManager.getInstance();
		engine = ResourcesManager.getInstance().engine;
		vbom = ResourcesManager.getInstance().vbom;
		
		heliCollision = collision;
		killCount = 0;
		EnemyObBonusCoin = 20;
	}
	
	public void addEnemyOb2()
	{
		// Child sprites are placed in this entity's local coordinates, so moving the parent
		// scrolls the whole group.
		Entity enemyOb2Entity = new Entity(x,y) 
		{
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) 
			{
				final float MOVE_SPEED = mainScene.getGameSpeed(); 
				// The step scales with elapsed time, e.g. a game speed of 400 over 0.02 s shifts x
				// by 8 units, so speed does not depend on frame rate.
				setX(getX()+ MOVE_SPEED * pSecondsElapsed);
	
				// At x of -1500 or less the group is removed; the detach runs on the update thread
				// so the scene's child list is not changed while it is being updated.
				if(this.getX()<= -1500)
				{
					engine.runOnUpdateThread(new Runnable() 
					{
						@Override
						public void run() 
						{
							detachSelf();
						}
					});
				}
			// Collision is tested after the move, so it sees this frame's position.
			heliCollision.checkHeliCollision(this);
			super.onManagedUpdate(pSecondsElapsed);
			}
		};
		
		// The paddle animates at 100 ms per frame and is turned -90 degrees.
		AnimatedSprite bouncingPaddel = new AnimatedSprite(10, 25,resourcesManager.mc_ob_bouncingPeddalTR,vbom);
		bouncingPaddel.animate(100);
		bouncingPaddel.setRotation(-90);
		enemyOb2Entity.attachChild(bouncingPaddel);
		
		AnimatedSprite sleepingEnemy = new AnimatedSprite(266, 0,resourcesManager.sleepingEnemyTR,vbom);
		sleepingEnemy.animate(50);
		enemyOb2Entity.attachChild(sleepingEnemy);
		
		Sprite machine = new Sprite(108, 17,resourcesManager.ms_machineTR,vbom);
		enemyOb2Entity.attachChild(machine);
		
		Sprite cart = new Sprite(114, 91,resourcesManager.flyEnemy2BackTR,vbom);
		enemyOb2Entity.attachChild(cart);
		
		mainScene.attachChild(enemyOb2Entity);
		
		// gunBlast detaches exactly the sprites in this list, so any child added above must also
		// be added here to disappear on destruction.
		ArrayList<Sprite> arrEntitySP1 =new ArrayList<Sprite>();
		arrEntitySP1.add(bouncingPaddel);
		arrEntitySP1.add(sleepingEnemy);
		arrEntitySP1.add(machine);
		arrEntitySP1.add(cart);
		
		EntitySP entityEOb2SP = new EntitySP(enemyOb2Entity,arrEntitySP1,1,"enemy_obstacle2",this);
		mainScene.TargetsToBeAdded.add(entityEOb2SP);
	}
	
	public void gunBlast(float xPos, float yPos, int count, final EntitySP _target,int orderNo)
	{
		// The threshold comes from the current player's character; player numbers are 1-based,
		// hence the -1 index.
		int alienKillCount = mainScene.getCharacterScenePropertyValues().getAvtaarAlienKillCount(mainScene.getPlayer().getPlayer_no() -1);
		killCount++;
		
		if(!mainScene.bazookaPower)
		{
			// Without bazooka power the group breaks only once killCount reaches the threshold,
			// e.g. with a threshold of 3 the first two hits do nothing and the third destroys it.
			if(killCount >=  alienKillCount )
				{
					addBonusCoinEnemyObKill();
					
					// The two blasts are offset from the hit point: one at x + 200 and y - 10, the
					// other at x + 10.
					final AnimatedSprite blastSp1 = blastEnemy1(xPos+200, yPos-10 ,resourcesManager.flyingEnemyBlastTR);
					final AnimatedSprite blastSp2 = blastEOb2(xPos+10, yPos,resourcesManager.machineBlastTR);

					// Detaching the children and attaching the blasts are deferred to the update
					// thread; the parent entity itself stays in the scene.
					engine.runOnUpdateThread(new Runnable() 
					{
						@Override
						public void run() 
						{
							for(int i=0; i<_target.getArrEntitySP().size(); i++)
								_target.getEntity().detachChild(_target.getArrEntitySP().get(i));
							
							SFXManager.playSound(resourcesManager.flyingEnemyKillrSound);
							mainScene.attachChild(blastSp1);
							mainScene.attachChild(blastSp2);
						}});
				}
		}
		else
		{
			// With bazooka power every hit destroys the group at once, whatever killCount is.
			addBonusCoinEnemyObKill();
			
			final AnimatedSprite blastSp1 = blastEnemy1(xPos+200, yPos-10 ,resourcesManager.flyingEnemyBlastTR);
			final AnimatedSprite blastSp2 = blastEOb2(xPos+10, yPos,resourcesManager.machineBlastTR);

			engine.runOnUpdateThread(new Runnable() 
			{
				@Override
				public void run() 
				{
					for(int i=0; i<_target.getArrEntitySP().size(); i++)
						_target.getEntity().detachChild(_target.getArrEntitySP().get(i));
					
					SFXManager.playSound(resourcesManager.flyingEnemyKillrSound);
					mainScene.attachChild(blastSp1);
					mainScene.attachChild(blastSp2);
				}});
		}
	}
	private AnimatedSprite blastEnemy1(float xPos, float yPos,TiledTextureRegion blastTR)
	{
		final AnimatedSprite blastFlyEnemy = new AnimatedSprite(xPos, yPos, blastTR, vbom);		
		// Six 70 ms frames in the order 0, 2, 4, 1, 3, 5 with loopCount 0 play once, about 420 ms,
		// before onAnimationFinished fires.
		long[] frameDurations = new long[]{70,70,70,70,70,70};
		int[] frameOrder = new int[6];
		frameOrder[0]= 0;frameOrder[1]= 2;frameOrder[2]= 4;
		frameOrder[3]= 1;frameOrder[4]= 3;frameOrder[5]= 5;
		int loopCount = 0;


		blastFlyEnemy.animate(frameDurations,frameOrder,loopCount, new AnimatedSprite.IAnimationListener() 
		{
			@Override
			public void onAnimationStarted(AnimatedSprite arg0,int arg1) {}
			@Override
			public void onAnimationLoopFinished(AnimatedSprite arg0,int arg1, int arg2) {}
			@Override
			public void onAnimationFrameChanged(AnimatedSprite arg0,int arg1, int arg2) {}
			@Override
			public void onAnimationFinished(AnimatedSprite arg0)
			{
				// Each finished blast removes itself from the scene so spent sprites do not pile
				// up.
				engine.runOnUpdateThread(new Runnable() 
				{
					@Override
					public void run() 
					{
						mainScene.detachChild(blastFlyEnemy);
					}
				});
			}
		});

	return blastFlyEnemy;
	}
	
	private AnimatedSprite blastEOb2(float xPos, float yPos,TiledTextureRegion blastTR)
	{
		final AnimatedSprite blastEOb2 = new AnimatedSprite(xPos, yPos, blastTR, vbom);		

		// Plays every tile once at 70 ms each (loop count 0), then detaches itself the same way.
		blastEOb2.animate(70, 0,new AnimatedSprite.IAnimationListener() 
		{
			@Override
			public void onAnimationStarted(AnimatedSprite arg0,int arg1) {}
			@Override
			public void onAnimationLoopFinished(AnimatedSprite arg0,int arg1, int arg2) {}
			@Override
			public void onAnimationFrameChanged(AnimatedSprite arg0,int arg1, int arg2) {}
			@Override
			public void onAnimationFinished(AnimatedSprite arg0)
			{
				engine.runOnUpdateThread(new Runnable() 
				{
					@Override
					public void run() 
					{
						mainScene.detachChild(blastEOb2);
					}
				});
			}
		});
		blastEOb2.setScale(1.5f);
	return blastEOb2;
	}
	
	private void addBonusCoinEnemyObKill()
	{
		// e.g. a total of 100 becomes 120, and the HUD coin text is rewritten from the new total.
		Constants.COIN_POINTS = Constants.COIN_POINTS + EnemyObBonusCoin;
		mainScene.getGamehuds().getmCoinText().setText(Constants.COIN_POINTS+"");
		showBonusCompleteNotification(EnemyObBonusCoin);
	}
	public void showBonusCompleteNotification(int enemyObBonusCoin)
	{	
		SFXManager.playSound(resourcesManager.NotificationMissionCompleteSound);
		
		notificationEntity = new Entity(422,0);
		notification = new Sprite(0, 0, resourcesManager.powerFrontUIBaseTR, vbom);
		notification.setFlippedVertical(true);
		
		notificationEntity.attachChild(notification);
		
		notificationText = new Text(20,10, resourcesManager.mFontSamllMediumY, "Bonus "+enemyObBonusCoin+" Coins", new TextOptions(HorizontalAlign.CENTER),vbom);
		// Centers the text over the banner: with a banner width of 300 and a text width of 120, x
		// = 0 + (300 - 120) / 2 = 90.
		notificationText.setPosition(notification.getX()+(notification.getWidth()-notificationText.getWidth())/2, 0);
		notificationEntity.attachChild(notificationText);
		
		// The timer is created as repeating, but its callback unregisters it on the first tick, so
		// the banner is shown once for 3.5 s and then detached on the update thread.
		notificationTimer = new TimerHandler(3.5f, true, new ITimerCallback() 
		{
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) 
			{
				mainScene.unregisterUpdateHandler(notificationTimer);
				engine.runOnUpdateThread(new Runnable() {
					
					@Override
					public void run() {
						mainScene.unregisterUpdateHandler(notificationTimer);
						mainScene.detachChild(notificationEntity);
						
					}
				});
			}
		});
		
		mainScene.registerUpdateHandler(notificationTimer);
		mainScene.attachChild(notificationEntity);
	}
}
