/*
 * Builds one scrolling machine obstacle from an animated pedal and two static base sprites, all
 * grouped under a parent entity that moves along x each frame and detaches itself once it reaches
 * x -1500. The parts are wrapped in an EntitySP with the number 1 and the tag "machine_obstacle6",
 * which is queued on the scene's TargetsToBeAdded list. gunBlast takes such an EntitySP, removes
 * each sprite in its list from its entity, and shows a one-shot explosion that removes itself when
 * its animation ends. The constructor only stores the position and the shared engine objects, so
 * nothing appears until addMachineObstacle6 runs.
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

public class SceneObjectMachineObstacle6 {

    private Entity entity6;
    int x, y;
    MainScene mainScene;
    ResourcesManager resourcesManager;
    Engine engine;
    VertexBufferObjectManager vbom;
    HeliCollsion heliCollision;

    public SceneObjectMachineObstacle6(int x, int y, MainScene mainScene,
                                       HeliCollsion heliCollision) {
        this.x = x;
        this.y = y;
        this.mainScene = mainScene;
        this.resourcesManager = ResourcesManager.getInstance();
        this.engine = ResourcesManager.getInstance().engine;
        this.vbom = ResourcesManager.getInstance().vbom;
        this.heliCollision = heliCollision;
    }

    public void addMachineObstacle6() {
        entity6 = new Entity(x, y) {
            @Override
            protected void onManagedUpdate(float pSecondsElapsed) {
                // The speed is read from the scene on every frame and multiplied by the frame
                // time, so the distance moved does not depend on frame rate; for example, speed
                // -600 over 0.016 s moves the obstacle 9.6 units left. Only a negative speed ever
                // reaches the removal threshold below.
                final float MOVE_SPEED = mainScene.getGameSpeed();
                setX(getX() + MOVE_SPEED * pSecondsElapsed);

                // The detach is posted to the update thread instead of done inline because this
                // code runs while the scene is updating its children. The test repeats every frame
                // until the detach runs, so more than one runnable may be queued.
                if (getX() <= -1500) {
                    engine.runOnUpdateThread(new Runnable() {
                        public void run() {
                            detachSelf();
                        }
                    });
                }

                // The collision test sees the position after this frame's move and runs before the
                // children update.
                heliCollision.checkHeliCollision(this);
                super.onManagedUpdate(pSecondsElapsed);
            }
        };

        // bouncing peddle
        AnimatedSprite machinePeddal = new AnimatedSprite(5, 0, resourcesManager.mc_ob_bouncingPeddalTR,
                vbom);
        // Each frame lasts 150 ms and the animation loops for as long as the sprite lives.
        machinePeddal.animate(150);
        entity6.attachChild(machinePeddal);

        // base
        Sprite base = new Sprite(-14, 159, resourcesManager.mc_ob_baseTR,
                vbom);
        entity6.attachChild(base);

        // machine base
        Sprite machineBase = new Sprite(0, 122, resourcesManager.mc_ob_machinebaseTR,
                vbom);
        entity6.attachChild(machineBase);

        mainScene.attachChild(entity6);

        // This list holds exactly the sprites gunBlast removes, so any part added to the entity
        // but not listed here stays visible after a blast.
        ArrayList<Sprite> arrEntitySP1 = new ArrayList<Sprite>();
        arrEntitySP1.add(machinePeddal);
        arrEntitySP1.add(base);
        arrEntitySP1.add(machineBase);

        EntitySP entityMOb6SP = new EntitySP(entity6, arrEntitySP1, 1,
                "machine_obstacle6", this);
        mainScene.TargetsToBeAdded.add(entityMOb6SP);
    }

    public void gunBlast(float xPos, float yPos, int count,
                         final EntitySP _target, int orderNo) {
        // The explosion is built right away with a -10, -10 offset from the given point, but it is
        // only attached inside the runnable.
        final AnimatedSprite blastSp1 = blastMOb6(xPos - 10, yPos - 10,
                resourcesManager.boxingblastTR);

        // Removing the parts, playing the sound and attaching the explosion share one runnable, so
        // the machine disappears in the same update in which the explosion appears.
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

    private AnimatedSprite blastMOb6(float xPos, float yPos,
                                     TiledTextureRegion blastTR) {

        final AnimatedSprite blastMOb6 = new AnimatedSprite(xPos, yPos,
                blastTR, vbom);

        // A 70 ms frame time with loop count 0 plays the sheet once, and onAnimationFinished then
        // fires once.
        blastMOb6.animate(70, 0, new AnimatedSprite.IAnimationListener() {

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
                // The explosion removes itself through the update thread, for the same reason the
                // parent entity does.
                engine.runOnUpdateThread(new Runnable() {

                    @Override
                    public void run() {
                        mainScene.detachChild(blastMOb6);
                    }
                });
            }
        });

        blastMOb6.setScale(1.5f);
        return blastMOb6;

    }
}
