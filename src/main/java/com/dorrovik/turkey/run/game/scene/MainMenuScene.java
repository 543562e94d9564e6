/*
 * Builds the menu screen from background sprites, a SubMenuScene and a set of panel scenes. Each
 * panel is created lazily, kept in a field and reached by other code through the getters.
 * createScene must run first, because it reads the camera size and creates subMenuScene, and the
 * power, game over and character panels receive that object. The back key closes the first open
 * panel in a fixed order. The in-app purchase scene's billing helper handles activity results and
 * is disposed in disposeScene and onDestroy.
 */
package com.dorrovik.turkey.run.game.scene;

import android.content.Intent;

import com.chartboost.sdk.Chartboost;
import com.dorrovik.turkey.run.game.base.BaseScene;
import com.dorrovik.turkey.run.game.extras.Configuration;
import com.dorrovik.turkey.run.game.inappbilling.util.IabHelper;
import com.dorrovik.turkey.run.game.manager.ResourcesManager;
import com.dorrovik.turkey.run.game.manager.SceneManager;
import com.dorrovik.turkey.run.game.menuscene.classes.CharacterScene;
import com.dorrovik.turkey.run.game.menuscene.classes.DailyMissionScene;
import com.dorrovik.turkey.run.game.menuscene.classes.GameOverScene;
import com.dorrovik.turkey.run.game.menuscene.classes.HomeScene;
import com.dorrovik.turkey.run.game.menuscene.classes.InAppPurchaseScene;
import com.dorrovik.turkey.run.game.menuscene.classes.MissionScene;
import com.dorrovik.turkey.run.game.menuscene.classes.PowerScene;
import com.dorrovik.turkey.run.game.menuscene.classes.RewardCompleteScene;
import com.dorrovik.turkey.run.game.menuscene.classes.SettingScene;
import com.dorrovik.turkey.run.game.menuscene.classes.SubMenuScene;

import org.andengine.entity.sprite.Sprite;

public class MainMenuScene extends BaseScene {

    //---------------------------------------------
    // VARIABLES
    //---------------------------------------------
    private SubMenuScene subMenuScene;
    private SettingScene settingScene;
    private HomeScene homeScene;
    private MissionScene missionScene;
    private PowerScene powerScene;
    private InAppPurchaseScene inAppPurchaseScene;
    private CharacterScene characterScene;
    private GameOverScene gameOverScene;

    private RewardCompleteScene rewardCompleteScene;
    /**
     * Holds the value last returned by mOnActivityResult: true when the billing helper did not
     * handle the result.
     */
    private boolean activityResult = false;

    /**
     * Camera dimensions cached at the start of createScene; they stay 0 until then.
     */
    private float CAMERA_WIDTH;
    private float CAMERA_HEIGHT;

    private DailyMissionScene mDailyMissionScene;

    @Override
    public void createScene() {
        // These are read before createBackground, which sizes both sprites from them.
        CAMERA_WIDTH = camera.getWidth();
        CAMERA_HEIGHT = camera.getHeight();
        createBackground();
        createSubMenu();
        createMenuScenes(getSubMenuScene());
    }

    private void createBackground() {
        Sprite bgSp = new Sprite(0, 0, resourcesManager.caveInsideTR, vbom);
        bgSp.setWidth(CAMERA_WIDTH);
        bgSp.setHeight(CAMERA_HEIGHT);
        attachChild(bgSp);

        // The plate's y is CAMERA_HEIGHT - 177 with a height of 135; for a 480-high camera it is
        // placed at y 303.
        Sprite menuScenePlate = new Sprite(0, CAMERA_HEIGHT - 177, resourcesManager.menuScenePlateTR, vbom);
        menuScenePlate.setHeight(135);
        menuScenePlate.setWidth(CAMERA_WIDTH);
        attachChild(menuScenePlate);
    }

    private void createMenuScenes(SubMenuScene subMenuScene) {

        // missionStatus is called before any panel is built.
        MainScene.getMissionProgressHandle().missionStatus();
        setHomeScene();
        setSettingsScene();
        setMissionScene();
        setPowerScene(subMenuScene);
        setGameOverScene();
        setInAppPurchase();
        setCharacterScene();
        setRewardScene();
        // Called only so that mDailyMissionScene gets created; the returned value is ignored.
        getDailyMissiomScene();
        // The home-screen buttons are registered only after every panel exists.
        getSubMenuScene().unregisterTouchArea();
        getSubMenuScene().registerHomeScreenButtons();

        // When MainScene.gameOverGame is set, the settings, mission, home and power panels are
        // handed to the game over panel right away.
        if(MainScene.gameOverGame)
            gameOverScene.OnGameOver(settingScene, missionScene, homeScene, powerScene);
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        // Runs every frame. The play sprite's touch area is registered while this scene is visible
        // and unregistered while it is hidden. The null checks cover frames before createSubMenu
        // has run.
        if (null != subMenuScene && null != subMenuScene.getPlaySprite()) {
            if (isVisible()) {
                registerTouchArea(subMenuScene.getPlaySprite());
            } else {
                unregisterTouchArea(subMenuScene.getPlaySprite());
            }
        }
        super.onManagedUpdate(pSecondsElapsed);

    }

    private void createSubMenu() {

        // The lazy creation below means a repeated createScene reuses the existing objects but
        // still reruns their setup methods.
        if (subMenuScene == null) {
            subMenuScene = new SubMenuScene(this);
        }
        subMenuScene.createMenu();

    }

    private void setHomeScene() {

        if (homeScene == null) {
            homeScene = new HomeScene(this);
        }
        homeScene.setHomeScene();
    }

    private void setSettingsScene() {

        if (settingScene == null) {
            settingScene = new SettingScene(this);
        }
        settingScene.setSettingsScene();
    }

    private void setMissionScene() {

        if (missionScene == null) {
            missionScene = new MissionScene(this);
        }
        missionScene.setMissionScene();
    }

    private void setInAppPurchase() {
        // This panel is not created here; it is taken from the activity and given a reference back
        // to this menu.
        inAppPurchaseScene = ResourcesManager.getInstance().activity.getInAppPurchaseScene();
        inAppPurchaseScene.setMainMenuInstance(this);
    }

    /**
     * Creates the daily mission panel on the first call and returns the same instance afterwards.
     */
    public DailyMissionScene getDailyMissiomScene() {
        if (mDailyMissionScene == null) {
            mDailyMissionScene = new DailyMissionScene(this);
        }
        return mDailyMissionScene;
    }

    private void setGameOverScene() {

        if (gameOverScene == null) {
            // subMenuScene must already exist here, or the panel receives null; createScene makes
            // sure of this by calling createSubMenu earlier.
            gameOverScene = new GameOverScene(this, subMenuScene);
        }
        gameOverScene.setGameOverScene();

    }

    private void setPowerScene(SubMenuScene subMenuScene) {

        if (powerScene == null) {
            powerScene = new PowerScene(this, subMenuScene);
        }
        powerScene.setPowerScene();

    }

    private void setCharacterScene() {

        if (characterScene == null) {
            characterScene = new CharacterScene(this, subMenuScene);
        }
        characterScene.setCharacterScene();
    }

    private void setRewardScene() {

        if (rewardCompleteScene == null) {
            rewardCompleteScene = new RewardCompleteScene(this);
        }
        rewardCompleteScene.createMissionCompleteBackground();
    }

    public RewardCompleteScene getRewardCompleteScene() {
        return rewardCompleteScene;
    }

    public HomeScene getHomeScene() {
        return homeScene;
    }

    public SettingScene getSettingScene() {
        return settingScene;
    }

    public PowerScene getPowerScene() {
        return powerScene;
    }

    public CharacterScene getCharacterScene() {
        return characterScene;
    }

    public GameOverScene getGameOverScene() {
        return gameOverScene;
    }

    public InAppPurchaseScene getInAppPurchaseScene() {
        return inAppPurchaseScene;
    }

    public MissionScene getMissionScene() {
        return missionScene;
    }

    public SubMenuScene getSubMenuScene() {
        return subMenuScene;
    }

    @Override
    public void onBackKeyPressed() {
        // When Chartboost consumes the back press (for example, by closing an ad), nothing else
        // happens.
        if (!Chartboost.onBackPressed()) {
            // The flag is set here and cleared by every branch that closes something. It stays
            // true only when back leaves the menu for the main scene.
            MainScene.isMenuBackPressed = true;
            // Only the first open item is closed per press, checked in this order: character
            // panel, in-app purchase group, reward panel, any child scene.
            if (characterScene.getCharSceneEntity().isVisible()) {
                characterScene.getCharSceneEntity().setVisible(false);
                subMenuScene.highLightSubMenuAfterCloseCharcterScene();
                MainScene.isMenuBackPressed = false;
                subMenuScene.getMainMenuScene().clearChildScene();
            } else if (inAppPurchaseScene.getInAppLeftgroup().isVisible()) {
                inAppPurchaseScene.getInAppLeftgroup().setVisible(false);
                MainScene.isMenuBackPressed = false;
                subMenuScene.getMainMenuScene().clearChildScene();
            } else if (rewardCompleteScene.getRewardCompleteScene().isVisible()) {
                MainScene.isMenuBackPressed = false;
                rewardCompleteScene.showScenes();
            } else {
                if (hasChildScene()) {
                    subMenuScene.getMainMenuScene().clearChildScene();
                    MainScene.isMenuBackPressed = false;
                } else {
                    // With nothing open, back switches to the main scene and triggers the
                    // Chartboost helper's onLoadButtonClick.
                    SceneManager.getInstance().setMainScene();
                    Configuration.getInstance().getMyChartBoost().onLoadButtonClick();
                }
            }
        }
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_MENU;
    }

    @Override
    public void disposeScene() {
        // The billing helper may be null, so it is disposed only when present; onDestroy does the
        // same.
        IabHelper mHelper = inAppPurchaseScene.getmHelper();
        if (mHelper != null)
            inAppPurchaseScene.getmHelper().dispose();
    }

    @Override
    public void onKeyMenuPressed() {

    }

    @Override
    public void onResumedGame() {

    }

    @Override
    public void onPausedGame() {

    }

    @Override
    public boolean mOnActivityResult(int requestCode, int resultCode,
                                     Intent data) {
        // The result is inverted: if the helper consumes a purchase result, handleActivityResult
        // returns true and this method returns false.
        if (!inAppPurchaseScene.getmHelper().handleActivityResult(
                requestCode, resultCode, data)) {
            activityResult = true;
        } else {
            activityResult = false;
        }
        return activityResult;

    }

    @Override
    public void mOnSignInFailed() {
    }

    @Override
    public void mOnSignInSucceeded() {
    }

    @Override
    public void onDestroy() {

        IabHelper mHelper = inAppPurchaseScene.getmHelper();
        if (mHelper != null) {
            mHelper.dispose();
        }
    }
}
