/*
 * Singleton that owns the splash, menu and main scenes and records which one is current.
 * createSplashScene hands the splash to the engine's creation callback. createMenuScene builds the
 * menu, switches to it and then disposes the splash. setMainScene builds and switches to the main
 * scene. Every switch goes through setScene(BaseScene), which sets the engine scene and records
 * the current scene and its type together. disposeMainScene unloads game resources and disposes
 * both the menu and main scenes.
 */
package com.dorrovik.turkey.run.game.manager;

import com.dorrovik.turkey.run.game.base.BaseScene;
import com.dorrovik.turkey.run.game.scene.MainMenuScene;
import com.dorrovik.turkey.run.game.scene.MainScene;
import com.dorrovik.turkey.run.game.scene.SplashScene;

import org.andengine.engine.Engine;
import org.andengine.ui.IGameInterface;

public class SceneManager {
	// ---------------------------------------------
	// SCENES
	// ---------------------------------------------
	private BaseScene splashScene;
	private BaseScene menuScene;
	private BaseScene mainScene;
	private BaseScene currentScene;

	/**
	 * Read once, when INSTANCE is constructed; later changes to ResourcesManager.engine are not
	 * seen here.
	 */
	private Engine engine = ResourcesManager.getInstance().engine;

	public enum SceneType {
		SCENE_SPLASH, SCENE_MENU, SCENE_MAIN_STAGE, SCENE_LOADING
	}

	// ---------------------------------------------
	// VARIABLES
	// ---------------------------------------------

	private static final SceneManager INSTANCE = new SceneManager();
	private SceneType currentSceneType = SceneType.SCENE_SPLASH;

	// ---------------------------------------------
	// CLASS LOGIC
	// ---------------------------------------------

	public void setScene(BaseScene scene) {
		engine.setScene(scene);
		currentScene = scene;
		currentSceneType = scene.getSceneType();
	}

	/**
	 * The matching scene must already exist, because setScene(BaseScene) reads its type.
	 * SCENE_LOADING falls to default and does nothing.
	 */
	public void setScene(SceneType sceneType) {
		switch (sceneType) {
		case SCENE_SPLASH:
			setScene(splashScene);
			break;

		case SCENE_MENU:
			setScene(menuScene);
			break;

		case SCENE_MAIN_STAGE:
			setScene(mainScene);
			break;

		default:
			break;
		}
	}

	public void createSplashScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) {
		splashScene = new SplashScene();
		// The splash becomes current without engine.setScene, because the callback delivers it to
		// the engine. currentSceneType keeps its initial SCENE_SPLASH value.
		currentScene = splashScene;
		pOnCreateSceneCallback.onCreateSceneFinished(splashScene);
	}

	public BaseScene createMenuScene() {
		menuScene = new MainMenuScene();
		// Binds a touch area on DOWN and MOVE, so the area pressed keeps receiving events even
		// after the finger slides off it.
		menuScene.setTouchAreaBindingOnActionDownEnabled(true);
		menuScene.setTouchAreaBindingOnActionMoveEnabled(true);
		getInstance().setScene(menuScene);
		// The splash is disposed only after the menu has replaced it as the engine scene.
		disposeSplashScene();
		return menuScene;
	}

	public void setMainScene() {
		mainScene = new MainScene();
		mainScene.setTouchAreaBindingOnActionDownEnabled(true);
		mainScene.setTouchAreaBindingOnActionMoveEnabled(true);
		getInstance().setScene(mainScene);
	}

	private void disposeSplashScene() {
		if (splashScene != null) {
			splashScene.disposeScene();
			splashScene = null;
		}
	}

	public void disposeMainScene() {
		ResourcesManager.getInstance().unloadGameResources();
		if (menuScene != null)
			menuScene.disposeScene();
		if (mainScene != null)
			mainScene.disposeScene();
		// Nulling both fields lets a later call skip the dispose calls instead of disposing the
		// same scenes twice.
		menuScene = null;
		mainScene = null;
	}

	public static SceneManager getInstance() {
		return INSTANCE;
	}

	public SceneType getCurrentSceneType() {
		return currentSceneType;
	}

	public BaseScene getCurrentScene() {
		return currentScene;
	}
}
