/*
 * Spawns one gear obstacle into the main scene and blows it apart when it is shot. addGear puts a
 * base sprite and a container entity at the same (x, y). Each frame, both move horizontally by the
 * scene's game speed and detach themselves once past x = -1500. The entity holds an animated gear
 * sprite and runs the helicopter collision check. The entity and its sprite list are queued on
 * mainScene.TargetsToBeAdded. gunBlast later strips those sprites and shows a one-shot blast
 * animation that removes itself when it finishes.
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

public class SceneObjectGear {

    /**
     * Spawn position shared by the base sprite and the gear entity. Both move by the same amount
     * each frame, so they stay aligned.
     */
    int x, y;
    MainScene mainScene;
    ResourcesManager resourcesManager;
    Engine engine;
    VertexBufferObjectManager vbom;
    /**
     * Container that carries the collision check; the animated gear is its child at local (0, 0).
     */
    private Entity entityGear;
    private HeliCollsion heliCollision;

    public SceneObjectGear(int x, int y, MainScene mainScene, HeliCollsion heliCollision) {
        this.x = x;
        this.y = y;
        this.mainScene = mainScene;
        this.resourcesManager = ResourcesManager.getInstance();
        this.engine = ResourcesManager.getInstance().engine;
        this.vbom = ResourcesManager.getInstance().vbom;
        this.heliCollision = heliCollision;
    }

    /**
     * Must run before gunBlast can be used on this gear, since it builds the entity and sprite
     * list that a shot removes.
     */
    public void addGear() {

        Sprite gearBaseSP = new Sprite(x, y, resourcesManager.gearBaseTR, vbom) {
            @Override
            protected void onManagedUpdate(float pSecondsElapsed) {

                // Game speed is read again every frame, so a speed change in MainScene affects
                // gears that are already on screen.
                float MOVE_SPEED = mainScene.getGameSpeed();

                // Frame-rate independent motion: with a speed of -300 and a 0.02 s frame, x
                // changes by -6.
                setX(getX() + MOVE_SPEED * pSecondsElapsed);


                // Once off the left edge, the removal is posted to the update thread so the
                // scene's child list is not changed while it is being updated.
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
        gearBaseSP.setFlippedVertical(true);
        mainScene.attachChild(gearBaseSP);

        // Only this entity calls checkHeliCollision; the base sprite moves alongside it but is
        // never tested.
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

                // The check runs after the move and before the children update, so it sees this
                // frame's position.
                heliCollision.checkHeliCollision(this);

                super.onManagedUpdate(pSecondsElapsed);
            }

        };

        AnimatedSprite gearSP = new AnimatedSprite(0, 0, resourcesManager.gearTR, vbom);
        // A 10 ms frame duration with no loop count, so the gear spins continuously.
        gearSP.animate(10);
        gearSP.setFlippedVertical(true);
        entityGear.attachChild(gearSP);
        mainScene.attachChild(entityGear);

        // This list holds exactly the sprites that gunBlast detaches when given this wrapper; the
        // base sprite is not in it and is never removed by a shot.
        ArrayList<Sprite> arrEntitySP1 = new ArrayList<Sprite>();

        arrEntitySP1.add(gearSP);


        EntitySP entityTurkeySP = new EntitySP(entityGear, arrEntitySP1, 1, "gear", this);

        mainScene.TargetsToBeAdded.add(entityTurkeySP);


    }

    /**
     * The blast sprite is built right away, but detaching and attaching wait for the update
     * thread.
     */
    public void gunBlast(float xPos, float yPos, int count, final EntitySP _target, int orderNo, SmoothCamera camera) {


        // The blast is shifted 50 px left of the hit point; for xPos 800 it appears at x 750.
        final AnimatedSprite blast1Sp = blastGear(xPos - 50, yPos, resourcesManager.gearBalstTR);


        engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                // Removes only the listed children from the target entity. The entity itself stays
                // attached, keeps moving and keeps running its collision check.
                for (int i = 0; i < _target.getArrEntitySP().size(); i++)
                    _target.getEntity().detachChild(_target.getArrEntitySP().get(i));

                SFXManager.playSound(resourcesManager.gearBlastSound);
                mainScene.attachChild(blast1Sp);
            }
        });
    }

    /**
     * The blast is stretched to 245 by 172 regardless of the texture's tile size.
     */
    private AnimatedSprite blastGear(float xPos, float yPos, TiledTextureRegion blastTR) {
        final AnimatedSprite blastGear = new AnimatedSprite(xPos, yPos, blastTR, vbom);
        blastGear.setWidth(245);
        blastGear.setHeight(172);

        // Each frame lasts 50 ms with loop count 0, so the animation plays once and then fires
        // onAnimationFinished.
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

                // Self-removal is posted to the update thread because the finish callback fires
                // while the scene is updating.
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
