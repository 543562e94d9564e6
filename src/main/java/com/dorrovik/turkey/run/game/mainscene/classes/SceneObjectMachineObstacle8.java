/*
 * Builds the largest machine obstacle: two mirrored halves, each with an animated stand, a red
 * fan, a base and a machine base, plus an electric shock animation between them, all under one
 * parent entity. The parent moves along x each frame by the scene's game speed and detaches itself
 * at x -1500. The sprites go into an EntitySP tagged "machine_obstacle8", which is queued on
 * TargetsToBeAdded. gunBlast removes the listed sprites and places two red explosions, one over
 * each half, which remove themselves when their animation ends. The constructor only stores state,
 * so addMachineObstacle8 must run before any blast.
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

public class SceneObjectMachineObstacle8 {

    private Entity entity8;
    int x, y;
    MainScene mainScene;
    ResourcesManager resourcesManager;
    Engine engine;
    VertexBufferObjectManager vbom;
    HeliCollsion heliCollision;

    public SceneObjectMachineObstacle8(int x, int y, MainScene mainScene,
                                       HeliCollsion heliCollision) {
        this.x = x;
        this.y = y;
        this.mainScene = mainScene;
        this.resourcesManager = ResourcesManager.getInstance();
        this.engine = ResourcesManager.getInstance().engine;
        this.vbom = ResourcesManager.getInstance().vbom;
        this.heliCollision = heliCollision;
    }

    public void addMachineObstacle8() {

        entity8 = new Entity(x, y) {
            @Override
            protected void onManagedUpdate(float pSecondsElapsed) {
                // The move is speed times elapsed seconds, so the distance per second stays the
                // same at any frame rate; for example, speed -400 moves the obstacle 400 units
                // left each second.
                final float MOVE_SPEED = mainScene.getGameSpeed();
                setX(getX() + MOVE_SPEED * pSecondsElapsed);

                // The detach is queued on the update thread because the entity is in the middle of
                // its own update; the check repeats until the queued detach takes effect.
                if (getX() <= -1500) {
                    engine.runOnUpdateThread(new Runnable() {
                        public void run() {
                            detachSelf();
                        }
                    });
                }

                // Collision is tested after the move and before the children update, against this
                // frame's position.
                heliCollision.checkHeliCollision(this);
                super.onManagedUpdate(pSecondsElapsed);
            }
        };

        // stand 1
        final AnimatedSprite machineStand1 = new AnimatedSprite(48, 109,
                resourcesManager.mc_ob_standTR, vbom);
        // The stands sit at x 48 and 210, the fans at 0 and 162, and the machine bases at 33 and
        // 195, so every part of the right half is offset by the same 162 units from its twin on
        // the left.
        machineStand1.animate(150);
        entity8.attachChild(machineStand1);

        // stand 2
        final AnimatedSprite machineStand2 = new AnimatedSprite(210, 109,
                resourcesManager.mc_ob_standTR, vbom);
        machineStand2.animate(150);
        // The 180-degree rotation turns the second stand around its centre so that it mirrors the
        // first without moving its placement.
        machineStand2.setRotation(180);
        entity8.attachChild(machineStand2);

        // base
        Sprite base1 = new Sprite(180, 275, resourcesManager.mc_ob_baseTR, vbom);
        entity8.attachChild(base1);

        // base
        Sprite base2 = new Sprite(18, 275, resourcesManager.mc_ob_baseTR, vbom);
        entity8.attachChild(base2);

        // red fan 1
        final AnimatedSprite machineRedFan1 = new AnimatedSprite(0, 0,
                resourcesManager.mc_ob_redFanObstacleTR, vbom);
        machineRedFan1.animate(150);
        entity8.attachChild(machineRedFan1);

        // red fan 2
        final AnimatedSprite machineRedFan2 = new AnimatedSprite(162, 0,
                resourcesManager.mc_ob_redFanObstacleTR, vbom);
        machineRedFan2.animate(150);
        entity8.attachChild(machineRedFan2);

        // machine base
        Sprite base3 = new Sprite(33, 236, resourcesManager.mc_ob_machinebaseTR,
                vbom);
        entity8.attachChild(base3);

        // electric shock
        final AnimatedSprite machineElectricShock = new AnimatedSprite(72, 41,
                resourcesManager.mc_ob_electricshockTR, vbom);
        // The shock animation uses 100 ms frames, faster than the 150 ms used by the stands and
        // fans.
        machineElectricShock.animate(100);
        entity8.attachChild(machineElectricShock);

        // machine base
        Sprite machineBase = new Sprite(195, 236,
                resourcesManager.mc_ob_machinebaseTR, vbom);
        entity8.attachChild(machineBase);

        // The entity is attached only after all its children are in place, so it never appears
        // partly built.
        mainScene.attachChild(entity8);

        // gunBlast removes exactly the sprites in this list, so any part that is added to the
        // entity must also be added here to disappear on a blast.
        ArrayList<Sprite> arrEntitySP1 = new ArrayList<Sprite>();
        arrEntitySP1.add(machineStand1);
        arrEntitySP1.add(machineStand2);
        arrEntitySP1.add(base1);
        arrEntitySP1.add(base2);
        arrEntitySP1.add(machineRedFan1);
        arrEntitySP1.add(machineRedFan2);
        arrEntitySP1.add(base3);
        arrEntitySP1.add(base2);
        arrEntitySP1.add(machineElectricShock);
        arrEntitySP1.add(machineBase);

        EntitySP entityMOb8SP = new EntitySP(entity8, arrEntitySP1, 1,
                "machine_obstacle8", this);
        mainScene.TargetsToBeAdded.add(entityMOb8SP);
    }

    public void gunBlast(float xPos, float yPos, int count,
                         final EntitySP _target, int orderNo) {
        // The two explosions land at xPos - 20 and xPos + 142, which are 162 units apart, the same
        // spacing as the two halves. With xPos 100 they appear at x 80 and 242, both at yPos - 10.
        final AnimatedSprite blastSp1 = blastMOb5(xPos - 20, yPos - 10,
                resourcesManager.redBallBlastTR);

        final AnimatedSprite blastSp2 = blastMOb5(xPos + 142, yPos - 10,
                resourcesManager.redBallBlastTR);

        // The detach loop, the sound and both explosion attachments run in one update-thread pass,
        // so both blasts appear in the same frame the machine vanishes.
        engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < _target.getArrEntitySP().size(); i++) {
                    _target.getEntity().detachChild(_target.getArrEntitySP().get(i));
                }
                SFXManager.playSound(resourcesManager.flyingEnemyKillrSound);
                mainScene.attachChild(blastSp1);
                mainScene.attachChild(blastSp2);
            }
        });
    }

    private AnimatedSprite blastMOb5(float xPos, float yPos,
                                     TiledTextureRegion blastTR) {

        final AnimatedSprite blastMOb5 = new AnimatedSprite(xPos, yPos,
                blastTR, vbom);
        // A 70 ms frame time with loop count 0 plays the explosion once; the finish callback then
        // removes it. Each of the two explosions gets its own listener and removes only itself.
        blastMOb5.animate(70, 0, new AnimatedSprite.IAnimationListener() {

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
                // The self-removal is posted to the update thread instead of detaching inside the
                // animation callback.
                engine.runOnUpdateThread(new Runnable() {

                    @Override
                    public void run() {
                        mainScene.detachChild(blastMOb5);
                    }
                });
            }
        });
        // The 1.5 scale is applied here, so both explosions come back already enlarged.
        blastMOb5.setScale(1.5f);
        return blastMOb5;
    }

}
