/*
 * Builds a two-column machine obstacle from bases, bouncing pads, stands, machine bases and gears
 * under one scrolling entity, and swaps it for an explosion when it is shot. addMachineObstacle4
 * creates entity4 and attaches it to mainScene. It then queues on mainScene.TargetsToBeAdded an
 * EntitySP wrapper holding the entity, all seventeen of its sprites and this object. Every frame
 * the entity moves by game speed times elapsed seconds, runs the helicopter collision check, and
 * detaches itself once it is past x -1500. gunBlast later receives such a wrapper, removes its
 * sprites on the update thread, plays a kill sound and shows a one-shot blast from blastMOb4.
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

public class SceneObjectMachineObstacle4{
	
	int x,y;
	MainScene mainScene;
	ResourcesManager resourcesManager;
	Engine engine;
	VertexBufferObjectManager vbom;
	HeliCollsion heliCollision;
	/**
	 * Assigned in addMachineObstacle4 and null before that call.
	 */
	private Entity entity4;
	

	
	public SceneObjectMachineObstacle4(int x, int y, MainScene mainScene, HeliCollsion heliCollision) {
		
		this.x = x;
		this.y = y;
		this.mainScene = mainScene;
		// engine and vbom come from the ResourcesManager singleton, which has to be populated
		// before any obstacle is constructed.
		this.resourcesManager = ResourcesManager.getInstance();
		this.engine = ResourcesManager.getInstance().engine;
		this.vbom = ResourcesManager.getInstance().vbom;
		this.heliCollision = heliCollision;
	}
	
	public void addMachineObstacle4(){
		
		entity4 = new Entity(x, y){
	        @Override
	        protected void onManagedUpdate(float pSecondsElapsed) {
	            // For example, speed -300 at 0.02 s moves the group 6 px left; a positive speed
	            // would move it right instead.
	            float MOVE_SPEED = mainScene.getGameSpeed();
	            this.setX(this.getX() + (MOVE_SPEED * pSecondsElapsed));
	            
	            // The detach is deferred via runOnUpdateThread so the scene's children are not
	            // changed mid-iteration, and it is reposted every frame until it happens.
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
	            
	            // Collision is tested against the position just moved to; super.onManagedUpdate
	            // then advances the child animations.
	            heliCollision.checkHeliCollision(this);
	            super.onManagedUpdate(pSecondsElapsed);
	        }
	    };
	    
	    // Left column: base at y 339, pads at y 187 and 65, and machine base at y 302, all given
	    // as offsets within entity4.
	    Sprite base1 = new Sprite(-14, 339, resourcesManager.mc_ob_baseTR, vbom);
	    entity4.attachChild(base1);
	    
	    AnimatedSprite machinePaddal1 = new AnimatedSprite(7, 187, resourcesManager.mc_ob_bouncingPeddalTR, vbom);
	    machinePaddal1.animate(200);
	    entity4.attachChild(machinePaddal1);
	    
	    AnimatedSprite machinePaddal2 = new AnimatedSprite(7, 65, resourcesManager.mc_ob_bouncingPeddalTR, vbom);
	    // Rotated 180° so this pad is the upside-down counterpart of the one at y 187.
	    machinePaddal2.setRotation(180);
	    machinePaddal2.animate(200);
	    entity4.attachChild(machinePaddal2);
	    
	    // The right column repeats the left one shifted 306 px: bases at 292 vs -14, pads at 313
	    // vs 7, machine bases at 306 vs 0.
	    Sprite base2 = new Sprite(292, 339, resourcesManager.mc_ob_baseTR, vbom);
	    entity4.attachChild(base2);
	    
	    AnimatedSprite machinePaddal3 = new AnimatedSprite(313, 187, resourcesManager.mc_ob_bouncingPeddalTR, vbom);
	    machinePaddal3.animate(200);
	    entity4.attachChild(machinePaddal3);
	    
	    AnimatedSprite machinePaddal4 = new AnimatedSprite(313, 65, resourcesManager.mc_ob_bouncingPeddalTR, vbom);
	    machinePaddal4.setRotation(180);
	    machinePaddal4.animate(200);
	    entity4.attachChild(machinePaddal4);
	    
	    // The centre stands sit at x 168, with the lower one upright and the upper one at y 31
	    // turned 180°.
	    AnimatedSprite machineStand1 = new AnimatedSprite(168, 202, resourcesManager.mc_ob_standTR, vbom);
		machineStand1.animate(150);   
		entity4.attachChild(machineStand1);
		
		AnimatedSprite machineStand2 = new AnimatedSprite(168, 31, resourcesManager.mc_ob_standTR, vbom);
		machineStand2.animate(150);
		machineStand2.setRotation(180);
		entity4.attachChild(machineStand2);
		
		// Only this base is narrowed to 77 px; the two side bases keep the texture region's width.
		Sprite base3 = new Sprite(161, 338, resourcesManager.mc_ob_baseTR, vbom);
		base3.setWidth(77);
		entity4.attachChild(base3);
		
		// Both stands at y -35 are turned 90°, unlike the upright centre pair.
		AnimatedSprite machineStand3 = new AnimatedSprite(97, -35, resourcesManager.mc_ob_standTR, vbom);
		machineStand3.setRotation(90);
		machineStand3.animate(150);   
		entity4.attachChild(machineStand3);
		
		AnimatedSprite machineStand4 = new AnimatedSprite(236, -35, resourcesManager.mc_ob_standTR, vbom);
		machineStand4.animate(150);
		machineStand4.setRotation(90);
		entity4.attachChild(machineStand4);
		
		// Children render in attach order, so these machine bases draw over the earlier bases,
		// pads and stands wherever they overlap.
		Sprite machineBase1 = new Sprite(0, 302, resourcesManager.mc_ob_machinebaseTR, vbom);
		entity4.attachChild(machineBase1);
		
		Sprite machineBase2 = new Sprite(306, 302, resourcesManager.mc_ob_machinebaseTR, vbom);
		entity4.attachChild(machineBase2);
		
		// The four gears animate at 100 ms per frame, faster than the stands at 150 ms and the
		// pads at 200 ms.
		AnimatedSprite machineBlueGear1 = new AnimatedSprite (313, -5, resourcesManager.mc_ob_blueGearTR, vbom);
		machineBlueGear1.animate(100);   
		entity4.attachChild(machineBlueGear1);
		
		AnimatedSprite machineBlueGear2 = new AnimatedSprite (155, 144, resourcesManager.mc_ob_blueGearTR, vbom);
		machineBlueGear2.animate(100);   
		entity4.attachChild(machineBlueGear2);
		
		AnimatedSprite machineBlueGear3 = new AnimatedSprite (155, -2, resourcesManager.mc_ob_blueGearTR, vbom);
		machineBlueGear3.animate(100);   
		entity4.attachChild(machineBlueGear3);
		
		AnimatedSprite machineBlueGear4 = new AnimatedSprite (7, -5, resourcesManager.mc_ob_blueGearTR, vbom);
		machineBlueGear4.animate(100);   
		entity4.attachChild(machineBlueGear4);
		
		// Once the entity is attached, the scene drives the onManagedUpdate defined above.
		mainScene.attachChild(entity4);
		
		// Lists every child sprite so gunBlast can strip the whole machine.
		ArrayList<Sprite> arrEntitySP= new ArrayList<Sprite>();
        arrEntitySP.add(base1);
        arrEntitySP.add(machinePaddal1);
        arrEntitySP.add(machinePaddal2);
        arrEntitySP.add(machinePaddal3);
        arrEntitySP.add(machinePaddal4);
        arrEntitySP.add(base2);
        arrEntitySP.add(base3);
        arrEntitySP.add(machineStand1);
        arrEntitySP.add(machineStand2);
        arrEntitySP.add(machineStand3);
        arrEntitySP.add(machineStand4);
        arrEntitySP.add(machineBase1);
        arrEntitySP.add(machineBase2);
        arrEntitySP.add(machineBlueGear1);
        arrEntitySP.add(machineBlueGear2);
        arrEntitySP.add(machineBlueGear3);
        arrEntitySP.add(machineBlueGear4);
      
        // this is passed so the wrapper keeps a reference to the obstacle.
        EntitySP entityMOb4SP = new EntitySP(entity4, arrEntitySP, 1,"machine_obstacle4", this); 
		mainScene.TargetsToBeAdded.add(entityMOb4SP);
	    
	}
//blast function	
public void gunBlast(float xPos, float yPos, int count, final EntitySP _target, int orderNo){
		
	// The blast sits 30 px left of and 30 px above the hit point; it is created here and attached
	// on the update thread.
	final AnimatedSprite blastSp1 = blastMOb4(xPos-30,yPos-30, resourcesManager.machineBlastTR);
	
	engine.runOnUpdateThread(new Runnable() {
		public void run() {
			
			// The loop detaches only the sprites, so entity4 stays on the scene, scrolling and
			// collision-checking, until it passes -1500.
			for (int i = 0; i< _target.getArrEntitySP().size(); i++){
    			_target.getEntity().detachChild(_target.getArrEntitySP().get(i));
    			
    		}
			
			SFXManager.playSound(resourcesManager.flyingEnemyKillrSound);
			
			// The blast is added to the scene so it does not travel with the emptied entity.
			mainScene.attachChild(blastSp1);
		
		}
	});
	

	
}
	    /**
	     * Loop count 0 plays the blast frames once at 70 ms each, so onAnimationFinished fires and
	     * removes the sprite from the scene on the update thread. The sprite is scaled 3× before
	     * it is returned.
	     */
	    private AnimatedSprite blastMOb4(final float xPos, final float yPos, TiledTextureRegion blastTR) {
	        final AnimatedSprite blastMOb4 = new AnimatedSprite(xPos, yPos, blastTR, vbom);
	        blastMOb4.animate(70, 0, new AnimatedSprite.IAnimationListener() {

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
	                        mainScene.detachChild(blastMOb4);
	                        
	                        
	                    }
	                        
	                    });
	                
	            }
	        });
	        blastMOb4.setScale(3.0f);
	        return blastMOb4;
	    }
	
}
