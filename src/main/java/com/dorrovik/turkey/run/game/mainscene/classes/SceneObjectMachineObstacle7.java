/*
 * Builds a scrolling machine obstacle from an upside-down animated pedal with two animated blue
 * gears stacked above it, grouped under one parent entity. The parent moves along x each frame by
 * the scene's game speed and detaches itself once it reaches x -1500. The three sprites are
 * wrapped in an EntitySP tagged "machine_obstacle7" and queued on TargetsToBeAdded. gunBlast
 * removes each sprite listed in a given EntitySP and shows a one-shot explosion that cleans itself
 * up. addMachineObstacle7 has to run first, because the constructor only stores the position and
 * the engine objects.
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

public class SceneObjectMachineObstacle7 {

    private Entity entity7;
    int x, y;
    MainScene mainScene;
    ResourcesManager resourcesManager;
    Engine engine;
    VertexBufferObjectManager vbom;
    HeliCollsion heliCollision;

    public SceneObjectMachineObstacle7(int x, int y, MainScene mainScene,
                                       HeliCollsion heliCollision) {
        this.x = x;
        this.y = y;
        this.mainScene = mainScene;
        this.resourcesManager = ResourcesManager.getInstance();
        this.engine = ResourcesManager.getInstance().engine;
        this.vbom = ResourcesManager.getInstance().vbom;
        this.heliCollision = heliCollision;
    }

    public void addMachineObstacle7() {
        entity7 = new Entity(x, y) {
            @Override
            protected void onManagedUpdate(float pSecondsElapsed) {
                // The move is speed times elapsed seconds, so at speed -500 a 0.02 s frame moves
                // the obstacle 10 units; a speed that is never negative never brings x down to
                // -1500.
                final float MOVE_SPEED = mainScene.getGameSpeed();
                setX(getX() + MOVE_SPEED * pSecondsElapsed);

                // The detach is deferred to the update thread; the check keeps firing on each
                // frame until the detach actually runs.
                if (getX() <= -1500) {
                    engine.runOnUpdateThread(new Runnable() {
                        public void run() {
                            detachSelf();
                        }
                    });
                }

                // The collision check runs after the move, so it always tests the position drawn
                // for this frame.
                heliCollision.checkHeliCollision(this);
                super.onManagedUpdate(pSecondsElapsed);
            }
        };

        // bouncing peddal

        final AnimatedSprite machinePeddal = new AnimatedSprite(0, 23,
                resourcesManager.mc_ob_bouncingPeddalTR, vbom);
        // Rotating by 180 degrees turns the pedal upside down around its own centre, so its
        // placement at 0, 23 is unchanged.
        machinePeddal.setRotation(180f);
        machinePeddal.animate(150);
        entity7.attachChild(machinePeddal);

        // blue gear 1

        final AnimatedSprite machineBlueGear1 = new AnimatedSprite(0, -84,
                resourcesManager.mc_ob_blueGearTR, vbom);
        machineBlueGear1.animate(150);
        entity7.attachChild(machineBlueGear1);

        // blue gear 2
        final AnimatedSprite machineBlueGear2 = new AnimatedSprite(0, -42,
                resourcesManager.mc_ob_blueGearTR, vbom);
        machineBlueGear2.animate(150);
        entity7.attachChild(machineBlueGear2);

        mainScene.attachChild(entity7);

        // gunBlast removes only the sprites listed here, so a new part must also be added to this
        // list or it will outlive the blast.
        ArrayList<Sprite> arrEntitySP1 = new ArrayList<Sprite>();
        arrEntitySP1.add(machinePeddal);
        arrEntitySP1.add(machineBlueGear1);
        arrEntitySP1.add(machineBlueGear2);

        EntitySP entityMOb7SP = new EntitySP(entity7, arrEntitySP1, 1,
                "machine_obstacle7", this);
        mainScene.TargetsToBeAdded.add(entityMOb7SP);
    }

    public void gunBlast(float xPos, float yPos, int count,
                         final EntitySP _target, int orderNo) {
        // Unlike the other obstacles, the explosion is offset only in y (20 units up), so it stays
        // aligned with the given x.
        final AnimatedSprite blastSp1 = blastMOb7(xPos, yPos - 20,
                resourcesManager.boxingblastTR);

        // Detaching the parts, playing the sound and attaching the explosion all happen on one
        // update-thread pass, so no frame shows both the machine and the blast.
        engine.runOnUpdateThread(new Runnable() {

            @Override
            public void run() {
                for (int i = 0; i < _target.getArrEntitySP().size(); i++) {
                    _target.getEntity().detachChild(_target.getArrEntitySP().get(i));
                }

                SFXManager.playSound(resourcesManager.obstacleBoxingBlastSound);
                mainScene.attachChild(blastSp1);
            }
        });
    }

    private AnimatedSprite blastMOb7(float xPos, float yPos,
                                     TiledTextureRegion blastTR) {

        final AnimatedSprite blastMOb7 = new AnimatedSprite(xPos, yPos,
                blastTR, vbom);
        // A 70 ms frame time with loop count 0 plays the explosion once, and onAnimationFinished
        // then triggers the removal.
        blastMOb7.animate(70, 0, new AnimatedSprite.IAnimationListener() {

            @Override
            public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
                                           int pInitialLoopCount) {
            }

            @Override
            public void onAnimationLoopFinished(
                    AnimatedSprite pAnimatedSprite, int pOldLoopCount,
                    int pNewLoopCount) {
            }

            @Override
            public void onAnimationFrameChanged(
                    AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
                    int pNewFrameIndex) {
            }

            @Override
            public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
                // The removal is posted to the update thread rather than done inside the animation
                // callback.
                engine.runOnUpdateThread(new Runnable() {

                    @Override
                    public void run() {
                        mainScene.detachChild(blastMOb7);
                    }
                });
            }
        });
        // Scaling by 1.5 happens around the sprite's centre, so the explosion grows outward from
        // where it was placed.
        blastMOb7.setScale(1.5f);
        return blastMOb7;
    }

}
