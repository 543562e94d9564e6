/*
 * Assembles a crane-style machine obstacle inside one container entity and destroys it with a
 * single explosion when shot. addMachineObstacle2 places seven parts at fixed offsets: a narrowed
 * base, two animated stands, a crane hook, two blue gears and an animated spiked ball. The entity
 * moves each frame by the scene's game speed, detaches past x = -1500 and runs the helicopter
 * collision check. The entity and its parts are queued on mainScene.TargetsToBeAdded. gunBlast
 * detaches the parts and shows a double-size blast near the spiked ball that removes itself when
 * its animation ends.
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

public class SceneObjectMachineObstacle2 {

    /**
     * Spawn point of the container; each part below is placed relative to it.
     */
    int x, y;
    MainScene mainScene;
    ResourcesManager resourcesManager;
    Engine engine;
    VertexBufferObjectManager vbom;
    HeliCollsion heliCollision;
    /**
     * The container that moves all parts together and owns the collision check.
     */
    private Entity entity2;

    public SceneObjectMachineObstacle2(int x, int y, MainScene mainScene, HeliCollsion heliCollision) {
        this.x = x;
        this.y = y;
        this.mainScene = mainScene;
        this.resourcesManager = ResourcesManager.getInstance();
        this.engine = ResourcesManager.getInstance().engine;
        this.vbom = ResourcesManager.getInstance().vbom;
        this.heliCollision = heliCollision;
    }

    /**
     * Builds the obstacle and registers its parts; gunBlast relies on this list.
     */
    public void addMachineObstacle2() {
        entity2 = new Entity(x, y) {
            @Override
            protected void onManagedUpdate(float pSecondsElapsed) {

                // Speed is fetched every frame; with a speed of -300 and a 0.02 s frame, x moves
                // by -6.
                float MOVE_SPEED = mainScene.getGameSpeed();
                setX(getX() + MOVE_SPEED * pSecondsElapsed);


                // Self-removal goes through the update thread so the scene is not changed while it
                // is iterating its children.
                if (getX() <= -1500) {
                    engine.runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {
                            detachSelf();
                        }
                    });
                }

                // A single check on the container, after this frame's move, covers every attached
                // part.
                heliCollision.checkHeliCollision(this);
                super.onManagedUpdate(pSecondsElapsed);
            }

        };

        // The base texture is narrowed to 77 px, at the same right-hand spot used by the
        // right-hand base in SceneObjectMachineObstacle1.
        Sprite base = new Sprite(108, 339, resourcesManager.mc_ob_baseTR, vbom);
        base.setWidth(77);
        entity2.attachChild(base);

        AnimatedSprite machineStand1 = new AnimatedSprite(115, 202, resourcesManager.mc_ob_standTR, vbom);
        machineStand1.animate(150);
        entity2.attachChild(machineStand1);

        AnimatedSprite machineStand2 = new AnimatedSprite(70, 40, resourcesManager.mc_ob_standTR, vbom);
        // The upper stand reuses the stand texture, tilted by -35 degrees.
        machineStand2.setRotation(-35);
        machineStand2.animate(150);
        entity2.attachChild(machineStand2);

        Sprite crankHook = new Sprite(17, 60, resourcesManager.mc_ob_craneHookTR, vbom);
        entity2.attachChild(crankHook);


        AnimatedSprite machineBlueGear1 = new AnimatedSprite(7, -5, resourcesManager.mc_ob_blueGearTR, vbom);
        machineBlueGear1.animate(100);
        entity2.attachChild(machineBlueGear1);

        AnimatedSprite machineBlueGear2 = new AnimatedSprite(102, 134, resourcesManager.mc_ob_blueGearTR, vbom);
        machineBlueGear2.animate(100);
        entity2.attachChild(machineBlueGear2);

        // The spiked ball is attached last, so it draws above every other part.
        AnimatedSprite machineBallSpike = new AnimatedSprite(-19, 153, resourcesManager.mc_ob_ballSpikesTR, vbom);
        machineBallSpike.animate(100);
        entity2.attachChild(machineBallSpike);

        mainScene.attachChild(entity2);

        // All seven parts are listed, so a shot leaves nothing visible in the entity.
        ArrayList<Sprite> arrEntitySP1 = new ArrayList<Sprite>();
        arrEntitySP1.add(base);
        arrEntitySP1.add(machineStand1);
        arrEntitySP1.add(machineStand2);
        arrEntitySP1.add(crankHook);
        arrEntitySP1.add(machineBlueGear1);
        arrEntitySP1.add(machineBlueGear2);
        arrEntitySP1.add(machineBallSpike);

        EntitySP entityMOb2SP = new EntitySP(entity2, arrEntitySP1, 1, "machine_obstacle2", this);

        mainScene.TargetsToBeAdded.add(entityMOb2SP);
    }

    /**
     * The blast is created now; part removal and blast display wait for the update thread.
     */
    public void gunBlast(float xPos, float yPos, int count, final EntitySP _target, int orderNo) {


        // The offset (-40, 120) places the blast near the spiked ball at (-19, 153). A hit at
        // (500, 100) puts it at (460, 220).
        final AnimatedSprite blastSp = blastMOb2(xPos - 40, yPos + 120, resourcesManager.redBallBlastTR);
        engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                // Removes only the listed children. The entity stays in the scene and still moves
                // and checks collisions.
                for (int i = 0; i < _target.getArrEntitySP().size(); i++)
                    _target.getEntity().detachChild(_target.getArrEntitySP().get(i));

                SFXManager.playSound(resourcesManager.flyingEnemyKillrSound);
                mainScene.attachChild(blastSp);

            }
        });
    }

    /**
     * Builds a blast that plays once and detaches itself afterwards.
     */
    private AnimatedSprite blastMOb2(float xPos, float yPos, TiledTextureRegion blastTR) {
        final AnimatedSprite blastMOb2 = new AnimatedSprite(xPos, yPos, blastTR, vbom);

        // A 50 ms frame with loop count 0 gives a single pass, then onAnimationFinished fires.
        blastMOb2.animate(50, 0, new AnimatedSprite.IAnimationListener() {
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

                // Deferred to the update thread because the finish callback runs during the scene
                // update.
                engine.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        mainScene.detachChild(blastMOb2);
                    }
                });
            }
        });
        // The blast is drawn at twice its texture size.
        blastMOb2.setScale(2);
        return blastMOb2;

    }
}
