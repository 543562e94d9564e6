/*
 * Spawns a walking enemy group of a turkey, a cart and a rider that scrolls across the main scene,
 * and handles what happens when one of its parts is shot. addWalkEnemy builds the entity and
 * queues two target records on the scene: order 1 wraps the turkey and cart, and order 2 wraps the
 * rider. Each frame the entity moves at full game speed while x > 1300 and at half speed after
 * that, and it checks for helicopter collision. gunBlast takes a target record, a count and an
 * order number. On the update thread it removes that record's sprites, shows a self-removing blast
 * animation, plays a sound and increments the matching kill counter, which can trigger
 * MissionProgressHandle mission checks.
 */
package com.dorrovik.turkey.run.game.mainscene.classes;

import com.dorrovik.turkey.run.game.extras.Configuration;
import com.dorrovik.turkey.run.game.extras.EntitySP;
import com.dorrovik.turkey.run.game.extras.SetConfiguration;
import com.dorrovik.turkey.run.game.manager.ResourcesManager;
import com.dorrovik.turkey.run.game.manager.SFXManager;
import com.dorrovik.turkey.run.game.scene.MainScene;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SceneObjectWalkEnemy {

    int x;
    int y;
    MainScene mainScene;
    ResourcesManager resourcesManager;
    Engine engine;
    VertexBufferObjectManager vbom;
    /**
     * Receives the moving entity every frame through checkHeliCollision.
     */
    private HeliCollsion heliCollision;
    private MissionProgressHandle missionProgressHandle;

    public SceneObjectWalkEnemy(int x, int y, MainScene mainScene , HeliCollsion heliCollision,MissionProgressHandle missionProgressHandle){
        this.x = x;
        this.y = y;
        this.mainScene = mainScene;
        resourcesManager = ResourcesManager.getInstance();
        engine = ResourcesManager.getInstance().engine;
        vbom = ResourcesManager.getInstance().vbom;
        this.heliCollision = heliCollision;
        this.missionProgressHandle = missionProgressHandle;
    }

    public void addWalkEnemy() {
        Entity entity = new Entity(x,y){
            @Override
            protected void onManagedUpdate(float pSecondsElapsed) {
                // The test is strictly greater, so at x = 1300 the enemy already moves at half
                // speed. For example, at speed -600 it covers 600 px/s before that point and 300
                // px/s after.
                if (getX() > 1300) {
                    final float MOVE_SPEED = mainScene.getGameSpeed();
                    setX(getX() + MOVE_SPEED * pSecondsElapsed);
                } else {
                    final float MOVE_SPEED = mainScene.getGameSpeed() / 2;
                    setX(getX() + MOVE_SPEED * pSecondsElapsed);
                }
                // The detach is deferred to the update thread so the scene graph is not changed
                // mid-update.
                if (getX() <= -1500){
                    engine.runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {
                            detachSelf();
                        }
                    });
                }
                heliCollision.checkHeliCollision(this);
                super.onManagedUpdate(pSecondsElapsed);
            }
        };
        // Attach order fixes the child indices: turkey is 0, cart is 1 and rider is 2. gunBlast
        // relies on indices 0 and 1.
        AnimatedSprite turkey = new AnimatedSprite(105,0,resourcesManager.turkeyTR,vbom);
        turkey.animate(200);
        turkey.setWidth(125);
        turkey.setHeight(147);
        entity.attachChild(turkey);
        Sprite enemyCart = new Sprite(60,60,resourcesManager.walkEnemySCTR,vbom);
        entity.attachChild(enemyCart);
        AnimatedSprite enemy = new AnimatedSprite(1,60,resourcesManager.walkEnemyTR,vbom);
        enemy.animate(100);
        entity.attachChild(enemy);
        mainScene.attachChild(entity);
        // The turkey and cart form the order-1 target; shooting it counts as a turkey kill.
        ArrayList<Sprite> arrEntitySP1 = new ArrayList<>();
        arrEntitySP1.add(turkey);
        arrEntitySP1.add(enemyCart);
        EntitySP entityTurkeySP = new EntitySP(entity,arrEntitySP1,1,"walkEnemy",this);
        mainScene.TargetsToBeAdded.add(entityTurkeySP);
        ArrayList<Sprite> arrEntitySP2 = new ArrayList<>();
        arrEntitySP2.add(enemy);
        // The rider alone forms the order-2 target; shooting it counts as an enemy kill.
        EntitySP entityEnemySP = new EntitySP(entity,arrEntitySP2,2,"walkEnemy",this);
        mainScene.TargetsToBeAdded.add(entityEnemySP);
    }

    public void gunBlast(float xPos, float yPos ,int count, EntitySP _target,int orderNo){
        // Both blast sprites are built before the branch is chosen, but only one is attached. The
        // rider blast uses the rider's own offset (1,60). The pumpkin blast ends up at xPos-35
        // after blastPumpkin subtracts 160, so xPos 500 gives x 465.
        AnimatedSprite blastSp = blastWalkEnemy(1+xPos,60+yPos,resourcesManager.walkingEnemyBlastTR);
        AnimatedSprite blastPumpkinSp = blastPumpkin(125+xPos,20+yPos,resourcesManager.pumpkinBlastTR);
        engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                // A count above 2 with order 1 removes the turkey and cart, shows the pumpkin
                // blast and counts a turkey kill.
                if (count > 2 && orderNo == 1){
                    for (int i = 0; i < _target.getArrEntitySP().size(); i++) {
                        _target.getEntity().detachChild(_target.getArrEntitySP().get(i));
                    }
                    mainScene.attachChild(blastPumpkinSp);
                    SFXManager.playSound(resourcesManager.pumpkinBreakSound);
                    updateTurkeyKill();
                }else if (count > 2 && orderNo == 2){
                    for (int i = 0; i < _target.getArrEntitySP().size(); i++) {
                        _target.getEntity().detachChild(_target.getArrEntitySP().get(i));
                    }
                    if (_target.getEntity().getChildCount() > 1) {
                        _target.getEntity().detachChild(_target.getEntity().getChildByIndex(1));
                    }
                    mainScene.attachChild(blastSp);
                    if (_target.getEntity().getChildCount() > 0) {
                        RotationModifier rotate = new RotationModifier(5,0,360);
                        MoveYModifier moveTurkey = new MoveYModifier(2,_target.getEntity().getChildByIndex(0).getY(),600);
                        _target.getEntity().getChildByIndex(0).registerEntityModifier(moveTurkey);
                        _target.getEntity().getChildByIndex(0).registerEntityModifier(rotate);
                    }
                    SFXManager.playSound(resourcesManager.flyingEnemyKillrSound);
                    updateEnemeyKill();
                }else {
                    for (int i = 0; i < _target.getArrEntitySP().size(); i++) {
                        _target.getEntity().detachChild(_target.getArrEntitySP().get(i));
                    }
                    if (orderNo == 2){
                        SFXManager.playSound(resourcesManager.flyingEnemyKillrSound);
                        mainScene.attachChild(blastSp);
                        updateEnemeyKill();
                    }else {
                        SFXManager.playSound(resourcesManager.pumpkinBreakSound);
                        mainScene.attachChild(blastPumpkinSp);
                        updateTurkeyKill();
                    }
                }
            }
        });
    }

    /**
     * Plays the frames in the order 0,2,4,1,3,5 at 100 ms each, once (loop count 0), about 600 ms
     * in total, then detaches itself from the scene on the update thread.
     */
    private AnimatedSprite blastWalkEnemy(float xPos,float yPos,TiledTextureRegion blastTR){
        final AnimatedSprite blastWalkEnemy = new AnimatedSprite(xPos,yPos,blastTR,vbom);
        blastWalkEnemy.animate(new long[]{100, 100, 100, 100, 100,100}, new int[]{0,2,4,1,3,5}, 0, new AnimatedSprite.IAnimationListener() {
            @Override
            public void onAnimationStarted(AnimatedSprite animatedSprite, int i) {

            }

            @Override
            public void onAnimationLoopFinished(AnimatedSprite animatedSprite, int i, int i1) {

            }

            @Override
            public void onAnimationFrameChanged(AnimatedSprite animatedSprite, int i, int i1) {

            }

            @Override
            public void onAnimationFinished(AnimatedSprite animatedSprite) {
                engine.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        mainScene.detachChild(blastWalkEnemy);
                    }
                });
            }
        });
        return blastWalkEnemy;
    }

    /**
     * Shifted 160 px left of the given x and sized to match the 125x147 turkey sprite. It plays
     * once at 80 ms per frame, then detaches itself.
     */
    private AnimatedSprite blastPumpkin(float xPos,float yPos,TiledTextureRegion blastTR){
        final AnimatedSprite blastPumpkin = new AnimatedSprite(xPos-160,yPos,blastTR,vbom);
        blastPumpkin.animate(80, 0, new AnimatedSprite.IAnimationListener() {
            @Override
            public void onAnimationStarted(AnimatedSprite animatedSprite, int i) {

            }

            @Override
            public void onAnimationLoopFinished(AnimatedSprite animatedSprite, int i, int i1) {

            }

            @Override
            public void onAnimationFrameChanged(AnimatedSprite animatedSprite, int i, int i1) {

            }

            @Override
            public void onAnimationFinished(AnimatedSprite animatedSprite) {
                engine.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        mainScene.detachChild(blastPumpkin);
                    }
                });
            }
        });
        blastPumpkin.setWidth(125);
        blastPumpkin.setHeight(147);
        return blastPumpkin;
    }

    /**
     * Increments the total turkey kills, writing the database before the in-memory configuration.
     * The turkey mission is checked only while its flag is still false.
     */
    private void updateTurkeyKill() {
        int turkeyKill = Configuration.getInstance().getTotal_turkey_kill();
        // update the value of Turkey Kill
        int updatedTurkeyKill = turkeyKill + 1;
        SetConfiguration.db.update_total_turkey_kills(updatedTurkeyKill);
        Configuration.getInstance().setTotal_turkey_kill(updatedTurkeyKill);
        if (!missionProgressHandle.missionTurkeyFlag){
            missionProgressHandle.checkTurkeyMission(mainScene);
        }
    }

    /**
     * One enemy kill feeds two missions, the general enemy mission and the walking-enemy mission,
     * and each is checked only while its own flag is false.
     */
    private void updateEnemeyKill(){
        //Total EnemyKill increment
        int enemyKill = Configuration.getInstance().getTotal_enemy_kill();
        // update the value of EnemyKill
        int updatedEnemyKill = enemyKill + 1;
        SetConfiguration.db.update_total_enemy_kilss(updatedEnemyKill);
        Configuration.getInstance().setTotal_enemy_kill(updatedEnemyKill);
        if (!missionProgressHandle.missionEnemyFlag){
            missionProgressHandle.checkEnemyMission(mainScene);
        }
        if (!missionProgressHandle.missionWalkingEnemyFlag){
            missionProgressHandle.checkWalkingEnemyMission(mainScene);
        }

    }
}
