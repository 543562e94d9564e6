/*
 * Builds an obstacle of a hook sprite above an animated spiked ball, grouped under one entity that
 * scrolls with the game, and swaps it for a red-ball explosion when it is shot.
 * addMachineObstacle5 attaches the entity to mainScene and queues on mainScene.TargetsToBeAdded an
 * EntitySP wrapper holding the entity, both sprites and this object. Each frame the entity moves
 * by game speed times elapsed time, runs the helicopter collision check, and detaches itself once
 * it is past x -1500. gunBlast strips the two sprites on the update thread, plays the red-ball
 * blast sound and shows a one-shot blast from blastMOb5.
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

public class SceneObjectMachineObstacle5{
	
	int x,y;
	MainScene mainScene;
	ResourcesManager resourcesManager;
	Engine engine;
	VertexBufferObjectManager vbom;
	HeliCollsion heliCollision;
	
	
	public SceneObjectMachineObstacle5(int x, int y, MainScene mainScene, HeliCollsion heliCollision) {
		
		this.x = x;
		this.y = y;
		this.mainScene = mainScene;
		this.resourcesManager = ResourcesManager.getInstance();
		this.engine = ResourcesManager.getInstance().engine;
		this.vbom = ResourcesManager.getInstance().vbom;
		this.heliCollision = heliCollision;
	}
	
	public void addMachineObstacle5(){
		
		// The entity is held only in a local, so after this method it is reachable only through
		// the scene and the queued wrapper.
		Entity entity5 = new Entity(x, y){
	        @Override
	        protected void onManagedUpdate(float pSecondsElapsed) {
	            // For example, speed -500 at 0.016 s moves the entity 8 px left.
	            float MOVE_SPEED = mainScene.getGameSpeed();
	            this.setX(this.getX() + (MOVE_SPEED * pSecondsElapsed));
	            
	            // Deferring the detach keeps the scene's child list unchanged during the update
	            // pass, and the runnable is reposted each frame until the detach is done.
	            if (this.getX() <= -1500)
				{
					engine.runOnUpdateThread(new Runnable()
					{
						@Override
						public void run() {
							detachSelf();
						}
					});
				}
	            
	            // The check uses the position just moved to; super.onManagedUpdate then advances
	            // the ball's animation.
	            heliCollision.checkHeliCollision(this);
	            super.onManagedUpdate(pSecondsElapsed);
	        }
	    };
	    
	    Sprite crankHood = new Sprite(39, 0, resourcesManager.mc_ob_craneHookTR, vbom);
		entity5.attachChild(crankHood);
		
		// The ball sits 92 px below the top of the hook, at the entity's left edge.
		AnimatedSprite machineBall = new AnimatedSprite (0, 92, resourcesManager.mc_ob_ballSpikesTR, vbom);
		machineBall.animate(100);   
		entity5.attachChild(machineBall); 
		
		mainScene.attachChild(entity5);
	    
		ArrayList<Sprite> arrEntitySP= new ArrayList<Sprite>();
        arrEntitySP.add(crankHood);
        arrEntitySP.add(machineBall);
       
        EntitySP entityMOb5SP = new EntitySP(entity5, arrEntitySP, 1,"machine_obstacle5", this); 
		mainScene.TargetsToBeAdded.add(entityMOb5SP);
		
	}

//blast function	
public void gunBlast(float xPos, float yPos, int count, final EntitySP _target, int orderNo){
		

		// The blast is placed 30 px left of and 72 px below the hit point, using the red-ball
		// blast region.
		final AnimatedSprite blastSp = blastMOb5(xPos-30,72+yPos, resourcesManager.redBallBlastTR);
		
		engine.runOnUpdateThread(new Runnable() {
			public void run() {
				
				// Only the two sprites are removed; the empty entity keeps scrolling and
				// collision-checking until it reaches the cutoff.
				for (int i = 0; i< _target.getArrEntitySP().size(); i++){
        			_target.getEntity().detachChild(_target.getArrEntitySP().get(i));
        			
        		}
				
				SFXManager.playSound(resourcesManager.redBallObsBlastSound);
				mainScene.attachChild(blastSp);
			
			}
		});
		
		
		
	}
	    /**
	     * Loop count 0 plays the red-ball frames once at 50 ms each, so onAnimationFinished fires
	     * and detaches the sprite from the scene on the update thread. The sprite is scaled 1.5×
	     * before it is returned.
	     */
	    private AnimatedSprite blastMOb5(final float xPos, final float yPos, TiledTextureRegion blastTR) {
	        final AnimatedSprite blastMOb5 = new AnimatedSprite(xPos, yPos, blastTR, vbom);
	        blastMOb5.animate(50, 0, new AnimatedSprite.IAnimationListener() {

	            @Override
	            public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
	                    int pInitialLoopCount) {

	            }

	            @Override
	            public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
	                    int pRemainingLoopCount, int pInitialLoopCount) {

	            }

	            @Override
	            public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
	                    int pOldFrameIndex, int pNewFrameIndex) {

	            }

	            @Override
	            public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
	                engine.runOnUpdateThread(new Runnable(){
	                    public void run() {
	                        mainScene.detachChild(blastMOb5);
	                        
	                        
	                    }
	                        
	                    });
	                
	            }
	        });
	        blastMOb5.setScale(1.5f);
	        return blastMOb5;
	    }
	
}
