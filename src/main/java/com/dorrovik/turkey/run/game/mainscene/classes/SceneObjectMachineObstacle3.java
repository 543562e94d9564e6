/*
 * Builds one scrolling machine obstacle from static and animated sprites grouped under a single
 * entity, and swaps it for an explosion when it is shot. addMachineObstacle3 must run first. It
 * creates entity3, attaches it to mainScene, and queues on mainScene.TargetsToBeAdded an EntitySP
 * wrapper holding the entity, its sprite list and this object. Each frame the entity shifts by
 * game speed times elapsed time, runs the helicopter collision check, and removes itself once it
 * is past x -1500. gunBlast takes such a wrapper, strips its listed sprites on the update thread,
 * plays a sound and shows a one-shot blast animation built by blastMOb3.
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

public class SceneObjectMachineObstacle3{
	
	/**
	 * Start position of the group in scene coordinates; the child sprite offsets below are
	 * relative to it.
	 */
	int x,y;
	MainScene mainScene;
	ResourcesManager resourcesManager;
	Engine engine;
	VertexBufferObjectManager vbom;
	HeliCollsion heliCollision;
	/**
	 * Set by addMachineObstacle3 and null until then.
	 */
	private Entity entity3;
	
	public SceneObjectMachineObstacle3(int x, int y, MainScene mainScene, HeliCollsion heliCollision) {
		
		this.x = x;
		this.y = y;
		this.mainScene = mainScene;
		// engine and vbom are cached from the ResourcesManager singleton, so it must already hold
		// them when the obstacle is constructed.
		this.resourcesManager = ResourcesManager.getInstance();
		this.engine = ResourcesManager.getInstance().engine;
		this.vbom = ResourcesManager.getInstance().vbom;
		this.heliCollision = heliCollision;
	}
	
public void addMachineObstacle3(){
		entity3 = new Entity(x, y){
	        @Override
	        protected void onManagedUpdate(float pSecondsElapsed) {
	            // Position advances by speed times elapsed seconds. For example, speed -400 at
	            // 0.016 s gives a step of -6.4 px, and a negative speed moves the group left.
	            float MOVE_SPEED = mainScene.getGameSpeed();
	            this.setX(this.getX() + (MOVE_SPEED * pSecondsElapsed));
	            
	            // Past the left cutoff, the detach is deferred to the update thread so the scene's
	            // child list is not altered while it is being iterated; the runnable is posted
	            // each frame until the detach takes effect.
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
	            
	            // The check runs after the move, so it sees this frame's position;
	            // super.onManagedUpdate then advances the child animations.
	            heliCollision.checkHeliCollision(this);
	            super.onManagedUpdate(pSecondsElapsed);
	        }
	    };
	    
	    // Child coordinates are offsets inside the entity, and both bases are narrowed to 77 px
	    // wide.
	    Sprite base1 = new Sprite(31, 184, resourcesManager.mc_ob_baseTR, vbom);
	    base1.setWidth(77);
	    entity3.attachChild(base1);
	    
	    Sprite base2 = new Sprite(137, 184, resourcesManager.mc_ob_baseTR, vbom);
	    base2.setWidth(77);
	    entity3.attachChild(base2);
	    
	    // animate(150) loops the frames at 150 ms each, while the gears and the spark below use
	    // 100 ms.
	    AnimatedSprite machineStand1 = new AnimatedSprite (38, 48, resourcesManager.mc_ob_standTR, vbom);
		machineStand1.animate(150);   
		entity3.attachChild(machineStand1);
		
		AnimatedSprite machineStand2 = new AnimatedSprite (144, 48, resourcesManager.mc_ob_standTR, vbom);
		machineStand2.animate(150);   
		entity3.attachChild(machineStand2);
		
		AnimatedSprite machineBlueGear1 = new AnimatedSprite (-4, 9, resourcesManager.mc_ob_blueGearTR, vbom);
		machineBlueGear1.animate(100);   
		entity3.attachChild(machineBlueGear1);
		
		AnimatedSprite machineBlueGear2 = new AnimatedSprite (160, 9, resourcesManager.mc_ob_blueGearTR, vbom);
		machineBlueGear2.animate(100);   
		entity3.attachChild(machineBlueGear2);
		
		Sprite  machine = new Sprite (35, 0, resourcesManager.ms_machineTR, vbom);
		entity3.attachChild(machine);
		
		AnimatedSprite machineElectricShock = new AnimatedSprite (27, 6, resourcesManager.mc_ob_electricshockTR, vbom);
		machineElectricShock.animate(100);   
		entity3.attachChild(machineElectricShock);
	  
		// Attaching to the scene starts the per-frame updates defined above.
		mainScene.attachChild(entity3);
		
	    // These are the sprites gunBlast will detach; the entity itself is not in the list.
	    ArrayList<Sprite> arrEntitySP= new ArrayList<Sprite>();
        arrEntitySP.add(base1);
        arrEntitySP.add(base2);
        arrEntitySP.add(machineStand1);
        arrEntitySP.add(machineStand2);
        arrEntitySP.add(machineBlueGear1);
        arrEntitySP.add(machineBlueGear2);
        arrEntitySP.add(machine);
        arrEntitySP.add(machine);
        arrEntitySP.add(machineElectricShock);
	    
        // Passing this gives the wrapper a reference back to the obstacle that built it.
        EntitySP entityMOb3SP = new EntitySP(entity3, arrEntitySP, 1,"machine_obstacle3", this); 
		mainScene.TargetsToBeAdded.add(entityMOb3SP);
	    		
	}

//blast function
public void gunBlast(float xPos, float yPos, int count, final EntitySP _target, int orderNo){
	
	// The blast is built now but attached later on the update thread, offset 75 px left and 7 px
	// up from the hit point.
	final AnimatedSprite blastSp = blastMOb3(xPos-75,yPos-7, resourcesManager.machineBlastTR);
	
	engine.runOnUpdateThread(new Runnable() {
		public void run() {
			
			// Only the listed sprites are removed, so the empty entity keeps scrolling and running
			// the collision check until it reaches the cutoff.
			for (int i = 0; i< _target.getArrEntitySP().size(); i++){
    			_target.getEntity().detachChild(_target.getArrEntitySP().get(i));
    			
    		}
			
			SFXManager.playSound(resourcesManager.flyingEnemyKillrSound);
			
			// The blast is attached to the scene rather than the entity, so it stays where the hit
			// happened while the emptied entity moves on.
			mainScene.attachChild(blastSp);
		}
	});
	
	
	
}
    /**
     * Loop count 0 plays the blast frames once at 70 ms each, so onAnimationFinished fires; the
     * listener then detaches the sprite from the scene on the update thread. The sprite is scaled
     * 2× before it is returned.
     */
    private AnimatedSprite blastMOb3(final float xPos, final float yPos, TiledTextureRegion blastTR) {
        final AnimatedSprite blastMOb3 = new AnimatedSprite(xPos, yPos, blastTR, vbom);
        blastMOb3.animate(70, 0, new AnimatedSprite.IAnimationListener() {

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
                        mainScene.detachChild(blastMOb3);
                        
                        
                    }
                        
                    });
                
            }
        });
        blastMOb3.setScale(2.0f);
        return blastMOb3;
    }

}
