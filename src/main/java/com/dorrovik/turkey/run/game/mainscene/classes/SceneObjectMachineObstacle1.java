/*
 * Assembles a multi-part machine obstacle inside one container entity and destroys it in two
 * explosions when shot. addMachineObstacle1 places nine sprites at fixed offsets inside the
 * entity: bases, animated stands, paddles and blue gears. The entity moves each frame by the
 * scene's game speed, detaches past x = -1500 and runs the helicopter collision check. The entity
 * and all nine sprites are queued on mainScene.TargetsToBeAdded. gunBlast later detaches those
 * sprites and shows two enlarged one-shot blasts placed near the two blue gears.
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

public class SceneObjectMachineObstacle1 {

    /**
     * Spawn position of the container; every part's coordinates below are relative to it.
     */
    int x, y;
    MainScene mainScene;
    ResourcesManager resourcesManager;
    Engine engine;
    VertexBufferObjectManager vbom;
    HeliCollsion heliCollision;
    /**
     * The single container whose move and collision check cover every part at once.
     */
    private Entity entity1;

    public SceneObjectMachineObstacle1(int x, int y, MainScene mainScene, HeliCollsion heliCollision) {
        this.x = x;
        this.y = y;
        this.mainScene = mainScene;
        this.resourcesManager = ResourcesManager.getInstance();
        this.engine = ResourcesManager.getInstance().engine;
        this.vbom = ResourcesManager.getInstance().vbom;
        this.heliCollision = heliCollision;
    }

    /**
     * Must be called before gunBlast, because it builds the entity and the sprite list that a shot
     * removes.
     */
    public void addMachineObstacle1() {

        entity1 = new Entity(x, y) {
            @Override
            protected void onManagedUpdate(float pSecondsElapsed) {

                // Speed is read every frame; with a speed of -300 and a 0.02 s frame, the whole
                // machine shifts by -6.
                float MOVE_SPEED = mainScene.getGameSpeed();
                setX(getX() + MOVE_SPEED * pSecondsElapsed);


                // The removal is posted to the update thread so the scene's child list is not
                // changed mid-update.
                if (getX() <= -1500) {
                    engine.runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {
                            detachSelf();
                        }
                    });
                }

                // One check per frame on the container, after the move, stands in for all nine
                // parts.
                heliCollision.checkHeliCollision(this);
                super.onManagedUpdate(pSecondsElapsed);
            }

        };


        // Parts are attached in this order, and later ones draw over earlier ones, so the machine
        // base and the blue gears appear on top.
        Sprite base1 = new Sprite(-14, 339, resourcesManager.mc_ob_baseTR, vbom);
        entity1.attachChild(base1);

        // A second copy of the base texture is narrowed to 77 px wide to fill the gap on the
        // right.
        Sprite base2 = new Sprite(108, 339, resourcesManager.mc_ob_baseTR, vbom);
        base2.setWidth(77);
        entity1.attachChild(base2);

        AnimatedSprite machineStand1 = new AnimatedSprite(115, 202, resourcesManager.mc_ob_standTR, vbom);
        machineStand1.animate(150);
        entity1.attachChild(machineStand1);

        AnimatedSprite machineStand2 = new AnimatedSprite(70, 40, resourcesManager.mc_ob_standTR, vbom);
        // The upper stand reuses the same texture, tilted by -35 degrees.
        machineStand2.setRotation(-35);
        machineStand2.animate(150);
        entity1.attachChild(machineStand2);

        AnimatedSprite machinePaddal1 = new AnimatedSprite(7, 187, resourcesManager.mc_ob_bouncingPeddalTR, vbom);
        machinePaddal1.animate(200);
        entity1.attachChild(machinePaddal1);

        AnimatedSprite machinePaddal2 = new AnimatedSprite(7, 65, resourcesManager.mc_ob_bouncingPeddalTR, vbom);
        // The upper paddle is the lower one turned by 180 degrees.
        machinePaddal2.setRotation(180);
        machinePaddal2.animate(200);
        entity1.attachChild(machinePaddal2);

        Sprite machineBase = new Sprite(0, 302, resourcesManager.mc_ob_machinebaseTR, vbom);
        entity1.attachChild(machineBase);

        AnimatedSprite machineBlueGear1 = new AnimatedSprite(7, -5, resourcesManager.mc_ob_blueGearTR, vbom);
        machineBlueGear1.animate(100);
        entity1.attachChild(machineBlueGear1);

        AnimatedSprite machineBlueGear2 = new AnimatedSprite(102, 134, resourcesManager.mc_ob_blueGearTR, vbom);
        machineBlueGear2.animate(100);
        entity1.attachChild(machineBlueGear2);

        mainScene.attachChild(entity1);

        // Lists every part, so a shot clears the whole machine and leaves only the empty entity.
        ArrayList<Sprite> arrEntitySP1 = new ArrayList<Sprite>();
        arrEntitySP1.add(base1);
        arrEntitySP1.add(base2);
        arrEntitySP1.add(machineStand1);
        arrEntitySP1.add(machineStand2);
        arrEntitySP1.add(machinePaddal1);
        arrEntitySP1.add(machinePaddal2);
        arrEntitySP1.add(machineBase);
        arrEntitySP1.add(machineBlueGear1);
        arrEntitySP1.add(machineBlueGear2);

        EntitySP entityMOb1SP = new EntitySP(entity1, arrEntitySP1, 1, "machine_obstacle1", this);

        mainScene.TargetsToBeAdded.add(entityMOb1SP);

    }

    /**
     * Two blasts are created now; the parts are removed and the blasts shown later on the update
     * thread.
     */
    public void gunBlast(float xPos, float yPos, int count, final EntitySP _target, int orderNo) {


        // The offsets (7, 20) and (102, 160) put the blasts near the blue gears at (7, -5) and
        // (102, 134). For a hit at (500, 100), they appear at (507, 120) and (602, 260).
        final AnimatedSprite blastSp1 = blastMOb1(xPos + 7, yPos + 20, resourcesManager.boxingblastTR);
        final AnimatedSprite blastSp2 = blastMOb1(xPos + 102, yPos + 160, resourcesManager.boxingblastTR);

        engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                // Detaches only the listed children. The entity stays attached and keeps moving
                // and checking collisions.
                for (int i = 0; i < _target.getArrEntitySP().size(); i++)
                    _target.getEntity().detachChild(_target.getArrEntitySP().get(i));

                SFXManager.playSound(resourcesManager.flyingEnemyKillrSound);
                mainScene.attachChild(blastSp1);
                mainScene.attachChild(blastSp2);
            }
        });
    }

    /**
     * Builds one blast that plays once and removes itself when done.
     */
    private AnimatedSprite blastMOb1(float xPos, float yPos, TiledTextureRegion blastTR) {
        final AnimatedSprite blastMOb1 = new AnimatedSprite(xPos, yPos, blastTR, vbom);

        // A 70 ms frame with loop count 0 plays a single pass before onAnimationFinished fires.
        blastMOb1.animate(70, 0, new AnimatedSprite.IAnimationListener() {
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

                // The removal is deferred to the update thread because this callback fires during
                // the scene update.
                engine.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        mainScene.detachChild(blastMOb1);
                    }
                });
            }
        });
        // The blast is drawn 1.5 times its texture size.
        blastMOb1.setScale((float) 1.5);
        return blastMOb1;

    }
}
