/*
 * Spawns an optional daily treasure pickup in the main scene and, when the player touches it, pays
 * out a random coin reward, records the collection and shows a short banner. addTreasure first
 * reads the stored daily-reward value, then rolls a one-in-three chance before building a
 * scrolling entity holding a looping background animation and the treasure sprite. The treasure
 * sprite tests collision with the player every frame. On a hit it queues update-thread work that
 * removes the entity, marks the reward collected, records today's date, bumps the treasure count,
 * picks and banks the coins, then shows the notification. The static TreasureRewardCoin carries
 * the chosen amount from addCoinReward to the banner text, so that order must hold.
 */
package com.dorrovik.turkey.run.game.mainscene.classes;

import com.dorrovik.turkey.run.game.extras.Configuration;
import com.dorrovik.turkey.run.game.extras.SetConfiguration;
import com.dorrovik.turkey.run.game.manager.ResourcesManager;
import com.dorrovik.turkey.run.game.manager.SFXManager;
import com.dorrovik.turkey.run.game.scene.MainScene;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Random;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

public class SceneObjectTreasure{

    int x;
    int y;
    MainScene mainScene;
    ResourcesManager resourcesManager;
    Engine engine;
    VertexBufferObjectManager vbom;
    private Player player;
    private Entity treasureEntity;
    private AnimatedSprite treasureSP;
    /**
     * Static, so it is shared by every instance; it keeps the most recent reward and stays 0 until
     * addCoinReward has run once.
     */
    public static int TreasureRewardCoin= 0;
    /**
     * Kept as a field so the timer callback can unregister the same handler. A second notification
     * started before the first fires overwrites it.
     */
    private TimerHandler notificationTimer;

    /**
     * Only stores references; nothing is drawn or attached until addTreasure is called.
     */
    public SceneObjectTreasure(int x,int y, MainScene mainScene, Player player){
        this.x = x;
        this.y = y;
        this.mainScene = mainScene;
        resourcesManager = ResourcesManager.getInstance();
        engine = ResourcesManager.getInstance().engine;
        vbom = ResourcesManager.getInstance().vbom;
        this.player = player;
    }

    public void addTreasure(){

        // Any nonzero stored value means today's reward was already taken, so nothing is spawned.
        boolean dailyRewardAchivedFlag = checkDailyRewardStatus();
        if (!dailyRewardAchivedFlag){
            // Only one spawn attempt in three actually places a treasure.
            boolean isShowTreasure = treasureShowRandom();
            if (isShowTreasure){
                treasureEntity = new Entity(x,y){
                    @Override
                    protected void onManagedUpdate(float pSecondsElapsed) {
                        // Speed is read every frame so changes in game speed apply at once; for
                        // example, a speed of -400 over 0.5 s moves the entity 200 px left.
                        final float MOVE_SPEED = mainScene.getGameSpeed();
                        setX(getX() + MOVE_SPEED * pSecondsElapsed);
                        if (getX() <= -1500){
                            // Detaching is deferred to the update thread so the scene graph is not
                            // changed while this entity is still being updated.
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
                AnimatedSprite powerBg = new AnimatedSprite(0,0,this.resourcesManager.powerBgTR,vbom);
                powerBg.setScale(1.3f);
                powerBg.animate(100,true);
                treasureEntity.attachChild(powerBg);
                // Offset (55,60) places the treasure inside the background animation's area within
                // the entity.
                treasureSP = new AnimatedSprite(55,60,resourcesManager.treasureTR,vbom){
                    @Override
                    protected void onManagedUpdate(float pSecondsElapsed) {
                        // Runs every frame while the sprite is attached; the sound plays right
                        // away, while the scene changes and rewards are deferred.
                        if (player.getPlayerSP().collidesWith(this)){
                            SFXManager.playSound(resourcesManager.treasureSound);
                            engine.runOnUpdateThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Removing the treasure sprite from the entity, and the entity
                                    // from the scene, stops further collision checks on it.
                                    treasureEntity.detachChildren();
                                    Configuration.getInstance().setDailyRewardCollected(true);
                                    //Sound
                                    SFXManager.playSound(resourcesManager.powerMagnetBoostSound);
                                    mainScene.detachChild(treasureEntity);
                                    //it is used for start tracking how many times the user collect tresure
                                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                                    String currentdate = df.format(Calendar.getInstance().getTime());
                                    SetConfiguration.db.updateDailyRewards(currentdate,1);
                                    updateTreasureCount();
                                    // Must run before showMissionCompleteNotification, because the
                                    // banner text reads TreasureRewardCoin.
                                    addCoinReward();
                                    showMissionCompleteNotification(mainScene);
                                    player.getPowerEffectBackHeli().setVisible(true);
                                    // Plays the helicopter effect once at 80 ms per frame (loop
                                    // count 0) and hides it again when the last frame ends.
                                    player.getPowerEffectBackHeli().animate(80, 0, new AnimatedSprite.IAnimationListener() {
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
                                            player.getPowerEffectBackHeli().setVisible(false);
                                        }
                                    });
                                }
                            });
                        }
                        super.onManagedUpdate(pSecondsElapsed);
                    }
                };
                // Sized to 80x74, then scaled by 1.2, so it draws at about 96x89.
                treasureSP.setWidth(80);
                treasureSP.setHeight(74);
                treasureSP.setScale(1.2f);
                // Loops at 50 ms per frame for as long as the sprite lives.
                treasureSP.animate(50);
                treasureEntity.attachChild(treasureSP);
                mainScene.attachChild(treasureEntity);
            }
        }
    }

    /**
     * nextInt(3)+1 yields 1, 2 or 3 with equal odds, and only 1 returns true, so the chance is one
     * in three. The default case cannot be reached.
     */
    private boolean treasureShowRandom() {
        int rNum;
        rNum = new Random().nextInt(3) + 1;
        boolean showTreasure;
        switch (rNum) {
            case 1:
                showTreasure = true;
                break;
            case 2: showTreasure = false;
                break;
            case 3: showTreasure = false;
                break;
            default:  showTreasure = false;
                break;
        }
        return showTreasure;
    }

    /**
     * nextInt(4)+1 yields 1 to 4, mapped to 200 times the roll. For example, a roll of 3 with 1000
     * coins held gives 600 and a new total of 1600. That total is written to the in-memory
     * configuration and to the database, and the reward alone is saved as the daily reward coins.
     */
    private void addCoinReward() {
        int rNum;
        rNum = new Random().nextInt(4) + 1;
        switch (rNum) {
            case 1:
                TreasureRewardCoin = 200;
                break;
            case 2:
                TreasureRewardCoin = 400;
                break;
            case 3:
                TreasureRewardCoin = 600;
                break;
            case 4:
                TreasureRewardCoin = 800;
                break;
        }
        int coins = Configuration.getInstance().getCoin();
        //update
        int totalCoin = coins + TreasureRewardCoin;
        Configuration.getInstance().setCoin(totalCoin);
        SetConfiguration.db.updateCoin(totalCoin);
        Configuration.getInstance().setDailyRewardCoins(TreasureRewardCoin);
    }

    /**
     * Builds a flipped banner at (372,0) with the reward text and removes it from the given scene
     * after 2.5 s.
     */
    public void showMissionCompleteNotification( final Scene scene) {
        SFXManager.playSound(resourcesManager.NotificationMissionCompleteSound);
        final Entity notificationEntity = new Entity(372,0);
        Sprite notification = new Sprite(0,0,resourcesManager.powerFrontUIBaseTR,vbom);
        notification.setFlippedVertical(true);
        notificationEntity.attachChild(notification);
        final Text notificationText = new Text(25,5,resourcesManager.mFontSamllMediumY,"Found "+TreasureRewardCoin+" coins in treasure",  new TextOptions( HorizontalAlign.CENTER ),vbom);
        notificationEntity.attachChild(notificationText);
        scene.attachChild(notificationEntity);
        // The timer is created as repeating, but its callback unregisters it on the first tick, so
        // it fires only once.
        this.notificationTimer = new TimerHandler( 2.5f, true, new ITimerCallback()
        {
            public void onTimePassed( final TimerHandler pTimerHandler )
            {
                // Unregistering immediately stops a second tick before the deferred runnable runs;
                // the runnable then unregisters again and detaches the banner.
                scene.unregisterUpdateHandler( notificationTimer );
                engine.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        scene.unregisterUpdateHandler( notificationTimer );
                        scene.detachChild(notificationEntity);
                    }
                });

            }
        });
        scene.registerUpdateHandler( this.notificationTimer );
    }

    /**
     * Maps the stored integer to a flag: 0 means not yet collected, and any other value means
     * collected.
     */
    private boolean checkDailyRewardStatus() {
        int dailyRewardAchived = SetConfiguration.db.getDailyRewards().get_dailyRewardAchived();
        boolean dailyRewardAchivedFlag;
        if (dailyRewardAchived == 0)
        dailyRewardAchivedFlag = false;
        else dailyRewardAchivedFlag = true;

        return dailyRewardAchivedFlag;
    }

    /**
     * Increments the total, then writes the new value to the database first and the in-memory
     * configuration second.
     */
    private void updateTreasureCount() {
        int treasureCollection = Configuration.getInstance().getTotal_no_of_treasure_collection();
        // update the value of TreasureCollection
        int updatedTreasureCollection = treasureCollection + 1;
        SetConfiguration.db.update_total_no_of_treasure_collection(updatedTreasureCollection);
        Configuration.getInstance().setTotal_no_of_treasure_collection(updatedTreasureCollection);
    }
}
