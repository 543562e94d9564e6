/*
 * Abstract AndEngine Scene that every game screen extends. The constructor copies the engine,
 * activity, vertex buffer manager and camera from the ResourcesManager singleton into fields, then
 * calls createScene so the subclass builds its content. The other abstract methods cover key
 * presses, scene type, teardown, game pause and resume, sign-in results and activity results.
 */
package com.dorrovik.turkey.run.game.base;

import android.app.Activity;
import android.content.Intent;

import com.dorrovik.turkey.run.game.manager.ResourcesManager;
import com.dorrovik.turkey.run.game.manager.SceneManager;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Base class for scenes
 */
public abstract class BaseScene extends Scene
{

	// ---------------------------------------------
	// VARIABLES
	// ---------------------------------------------

	protected ResourcesManager resourcesManager;
	protected Engine engine;
	protected Activity activity;
	protected VertexBufferObjectManager vbom;
	public SmoothCamera camera;

	// ---------------------------------------------
	// CONSTRUCTOR
	// ---------------------------------------------

	public BaseScene()
	{
		// References are copied once, so a scene keeps whatever ResourcesManager held at the
		// moment the scene was constructed.
		this.resourcesManager = ResourcesManager.getInstance();
		this.engine = resourcesManager.engine;
		this.activity = resourcesManager.activity;
		this.vbom = resourcesManager.vbom;
		this.camera = resourcesManager.camera;
		// This runs inside the superclass constructor, so in a subclass it executes before that
		// subclass's own field initializers, which can then overwrite values createScene set.
		createScene();
	}

	// ---------------------------------------------
	// ABSTRACTION
	// ---------------------------------------------

	public abstract void createScene();

	public abstract void onBackKeyPressed();

	public abstract void onKeyMenuPressed();

	public abstract SceneManager.SceneType getSceneType();

	public abstract void onDestroy();

	public abstract void disposeScene();

	// --------------------------------------------------
	// CUSTOM ABSTRACTIONS
	// --------------------------------------------------

	public abstract void onResumedGame();
	
	public abstract void onPausedGame();

	public abstract void mOnSignInFailed();

	public abstract void mOnSignInSucceeded();

	public abstract boolean mOnActivityResult(int requestCode, int resultCode,
			Intent aData);

}
