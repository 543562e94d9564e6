/*
 * Shows a blue screen with a large "Loading..." caption at a fixed position. Pressing back or
 * pausing the game while it is up disposes the main scene and ends the process. The other
 * callbacks do nothing, and activity results are reported as not handled.
 */
package com.dorrovik.turkey.run.game.scene;

import android.content.Intent;

import com.dorrovik.turkey.run.game.base.BaseScene;
import com.dorrovik.turkey.run.game.manager.SceneManager;

import org.andengine.entity.scene.background.Background;
import org.andengine.entity.text.Text;
import org.andengine.util.color.Color;

public class LoadingScene extends BaseScene {

    @Override
    public void createScene() {
        setBackground(new Background(Color.BLUE));
        attachChild(new Text(400, 240, resourcesManager.mFontLarge, "Loading...", vbom));
    }

    @Override
    public void onBackKeyPressed() {
        // The main scene is disposed first, because System.exit(0) never returns and nothing after
        // it runs.
        SceneManager.getInstance().disposeMainScene();
        System.exit(0);
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_LOADING;
    }

    @Override
    public void disposeScene() {

    }

    @Override
    public void onKeyMenuPressed() {

    }

    @Override
    public void onResumedGame() {

    }

    @Override
    public void onPausedGame() {
        // Pausing is handled the same way as back: dispose the main scene, then exit.
        SceneManager.getInstance().disposeMainScene();
        System.exit(0);
    }

    @Override
    public boolean mOnActivityResult(int requestCode, int resultCode,
                                     Intent data) {
        // Returning false tells the caller that this scene did not consume the activity result.
        return false;
    }

    @Override
    public void mOnSignInFailed() {

    }

    @Override
    public void mOnSignInSucceeded() {

    }

    @Override
    public void onDestroy() {

    }
}
