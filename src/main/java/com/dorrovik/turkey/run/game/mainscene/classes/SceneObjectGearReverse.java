/*
 * Builds a second gear obstacle that works the same way as SceneObjectGear. A base sprite and a
 * container entity start at (x, y) and move each frame by the scene's game speed. Each removes
 * itself past x = -1500, and the entity alone runs the helicopter collision check. The gear
 * sprites here are not flipped, while the blast is flipped vertically at the moment it is shown.
 * Shots play the flying-enemy kill sound, and the target is tagged "gear_reverse".
 */
package com.dorrovik.turkey.run.game.mainscene.classes;

import com.dorrovik.turkey.run.game.extras.EntitySP;
import com.dorrovik.turkey.run.game.manager.ResourcesManager;
import com.dorrovik.turkey.run.game.manager.SFXManager;
import com.dorrovik.turkey.run.game.scene.MainScene;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SceneObjectGearReverse {

    /**
     * Start position for both the base sprite and the entity. Equal per-frame moves keep the two
     * aligned.
     */
    int x, y;
    MainScene mainScene;
    ResourcesManager resourcesManager;
    Engine engine;
    VertexBufferObjectManager vbom;
    private Entity entityGear;
    private HeliCollsion heliCollision;

    public SceneObjectGearReverse(int x, int y, MainScene mainScene, HeliCollsion heliCollision) {
        this.x = x;
        this.y = y;
        this.mainScene = mainScene;
        this.resourcesManager = ResourcesManager.getInstance();
        this.engine = ResourcesManager.getInstance().engine;
        this.vbom = ResourcesManager.getInstance().vbom;
        this.heliCollision = heliCollision;
    }

    /**
     * Creates the sprites and queues the target; gunBlast relies on the sprite list registered
     * here.
     */
    public void addGear() {

        Sprite gearBaseSP = new Sprite(x, y, resourcesManager.gearBaseTR, vbom) {
            @Override
            protected void onManagedUpdate(float pSecondsElapsed) {

                // Speed is fetched every frame, so changes in MainScene apply at once. With a
                // speed of -300 and a 0.02 s frame, x shifts by -6.
                float MOVE_SPEED = mainScene.getGameSpeed();
                setX(getX() + MOVE_SPEED * pSecondsElapsed);


                // Detaching is deferred to the update thread so the scene's children are not
                // changed during their own update.
                if (getX() <= -1500) {
                    engine.runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {
                            detachSelf();
                        }
                    });
                }
                super.onManagedUpdate(pSecondsElapsed);
            }

        };
        mainScene.attachChild(gearBaseSP);
        // The collision check lives only on this entity; the base sprite just moves with it.
        entityGear = new Entity(x, y) {
            @Override
            protected void onManagedUpdate(float pSecondsElapsed) {
                float MOVE_SPEED = mainScene.getGameSpeed();
                setX(getX() + MOVE_SPEED * pSecondsElapsed);

                if (getX() <= -1500) {
                    engine.runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {
                            detachSelf();
                        }
                    });
                }
                // Called after this frame's move, so collisions use the updated x.
                heliCollision.checkHeliCollision(this);
                super.onManagedUpdate(pSecondsElapsed);
            }

        };

        AnimatedSprite gearSP = new AnimatedSprite(0, 0, resourcesManager.gearTR, vbom);
        // A 10 ms frame duration, looping without end.
        gearSP.animate(10);
        entityGear.attachChild(gearSP);
        mainScene.attachChild(entityGear);

        // Only the gear sprite is listed, so a shot leaves the base sprite in place.
        ArrayList<Sprite> arrEntitySP1 = new ArrayList<Sprite>();
        arrEntitySP1.add(gearSP);
        EntitySP entityTurkeySP = new EntitySP(entityGear, arrEntitySP1, 1, "gear_reverse", this);

        mainScene.TargetsToBeAdded.add(entityTurkeySP);
    }

    /**
     * Blast creation happens now; removal of the gear and display of the blast happen later on the
     * update thread.
     */
    public void gunBlast(float xPos, float yPos, int count, final EntitySP _target, int orderNo, SmoothCamera camera) {


        // The blast sits 50 px left of the hit x.
        final AnimatedSprite blast1Sp = blastGear(xPos - 50, yPos, resourcesManager.gearBalstTR);

        engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                // Detaches the listed children only. The empty entity stays in the scene and keeps
                // moving and checking collisions.
                for (int i = 0; i < _target.getArrEntitySP().size(); i++)
                    _target.getEntity().detachChild(_target.getArrEntitySP().get(i));

                SFXManager.playSound(resourcesManager.flyingEnemyKillrSound);

                // The flip is applied just before attaching, so the vertical flip is in place when
                // the blast first draws.
                blast1Sp.setFlippedVertical(true);
                mainScene.attachChild(blast1Sp);
            }
        });
    }

    /**
     * A fixed 245 by 172 size is forced on the blast whatever its tile size is.
     */
    private AnimatedSprite blastGear(float xPos, float yPos, TiledTextureRegion blastTR) {
        final AnimatedSprite blastGear = new AnimatedSprite(xPos, yPos, blastTR, vbom);
        blastGear.setWidth(245);
        blastGear.setHeight(172);

        // A 50 ms frame with loop count 0 plays the blast once and then fires onAnimationFinished.
        blastGear.animate(50, 0, new AnimatedSprite.IAnimationListener() {
            @Override
            public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {

            }

            @Override
            public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {

            }

            @Override
            public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {

            }

            @Override
            public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {

                // Removal is posted to the update thread, because the callback runs during the
                // scene update.
                engine.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        mainScene.detachChild(blastGear);
                    }
                });
            }
        });
        return blastGear;

    }
}
