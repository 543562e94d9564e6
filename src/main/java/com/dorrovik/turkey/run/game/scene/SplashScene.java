/*
 * Draws the splash screen on a brown background. A gradient is scaled 17 times and centred, the
 * name logo is centred, and a second logo sits 20 pixels in from the bottom-right corner. A
 * "Loading....." caption and the app's version name sit 100 pixels above the bottom. The version
 * is read from PackageManager. The input and lifecycle callbacks do nothing, and activity results
 * are reported as not handled.
 */
package com.dorrovik.turkey.run.game.scene;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.dorrovik.turkey.run.game.base.BaseScene;
import com.dorrovik.turkey.run.game.manager.ResourcesManager;
import com.dorrovik.turkey.run.game.manager.SceneManager;

import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

public class SplashScene extends BaseScene {

    @Override
    public void createScene() {
        Background bg = new Background(0.49019608f,0.19607843f,0.0f);
        setBackground(bg);

        Sprite splashBGGradient = new Sprite(0, 0, resourcesManager.splashBGGradientTR, vbom);
        // getWidth and getHeight return the unscaled size, and scaling happens about the sprite's
        // centre. Centring with the unscaled size therefore still centres the enlarged gradient.
        splashBGGradient.setScale(17);
        splashBGGradient.setPosition((camera.getWidth() - splashBGGradient.getWidth()) / 2, (camera.getHeight() - splashBGGradient.getHeight()) / 2);
        attachChild(splashBGGradient);


        Sprite splashName = new Sprite(0, 0, resourcesManager.logoTR, vbom);
        splashName.setPosition((camera.getWidth() - splashName.getWidth()) / 2, (camera.getHeight() - splashName.getHeight()) / 2);
        attachChild(splashName);


        Sprite splashLogo = new Sprite(0, 0, resourcesManager.splashLogoTR, vbom);
        // This puts the right and bottom edges 20 pixels inside the camera's right and bottom
        // edges.
        splashLogo.setPosition(camera.getWidth() - (splashLogo.getWidth() + 20), camera.getHeight() - (splashLogo.getHeight() + 20));
        attachChild(splashLogo);

        Text txtLoading = new Text(0, 0, resourcesManager.mFontMedium, "Loading.....", vbom);
        // This is the same colour as the background set above.
        txtLoading.setColor(0.49019608f,0.19607843f,0.0f);
        txtLoading.setPosition((camera.getWidth() - txtLoading.getWidth()) / 2, (camera.getHeight() - 100));
        attachChild(txtLoading);


        String versionName = getVersionName();

        // The 20-space placeholder sets the Text's character capacity. "Ver : " uses 6 of those
        // characters, leaving 14 for the version name.
        Text txtVersionName = new Text(0, 0, resourcesManager.mFontMedium, "                    ", vbom);
        txtVersionName.setColor(0.40784314f,0.16078432f,0.0f);
        txtVersionName.setPosition(100, (camera.getHeight() - 100));
        txtVersionName.setText("Ver : " + versionName);
        attachChild(txtVersionName);
    }
    private String getVersionName(){
        Context context = ResourcesManager.getInstance().activity.getApplicationContext();
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        // If the package lookup fails, the stack trace is printed and this empty default is
        // returned.
        String myVersionName = ""; // initialize String

        try {
            // The flags value 0 asks for no extra package details; only versionName is used.
            myVersionName = packageManager.getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return myVersionName;
    }
    @Override
    public void onBackKeyPressed() {

    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_SPLASH;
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
