/*
 * Builds the scrolling background for the main scene from one shared ParallaxLayer and four scene
 * objects, each given the same layer, camera, buffer manager and speed. The constructor creates
 * all four, calls createScene on each, then attaches the layer to the main scene. The Show methods
 * switch backgrounds by hiding the other three before showing the chosen one, and the move and
 * stop methods start or freeze the layer's scrolling.
 */
package com.dorrovik.turkey.run.game.mainscene.classes;

import com.dorrovik.turkey.run.game.extras.ParallaxLayer;
import com.dorrovik.turkey.run.game.manager.ResourcesManager;
import com.dorrovik.turkey.run.game.scene.MainScene;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BackgroundSceneManager 
{

	ResourcesManager resourcesManager = ResourcesManager.getInstance();

	/**
	 * Read from the ResourcesManager singleton when the object is built, so its engine, vbom and
	 * camera must already be set by then.
	 */
	private Engine engine = ResourcesManager.getInstance().engine;
	VertexBufferObjectManager vbom = ResourcesManager.getInstance().vbom;
	SmoothCamera camera = ResourcesManager.getInstance().camera;
	float mSpeed;
	ParallaxLayer layer;
	
	private Scene1 scene1;
	private Scene2 scene2;
	private Scene3 scene3;
	private SceneCave sceneCave;
	private MainScene mainScene;
	
	public BackgroundSceneManager(float mSpeed,MainScene mainScene)
	{
		this.mSpeed = mSpeed;
		this.mainScene = mainScene;
		//create main parallax layer
		layer = new ParallaxLayer(camera,false);
		scene1=new Scene1(resourcesManager,vbom,camera,this.mSpeed,layer);
		scene2=new Scene2(resourcesManager,vbom,camera,this.mSpeed,layer);
		scene3=new Scene3(resourcesManager,vbom,camera,this.mSpeed,layer);
		// The cave scene also gets the engine, the main scene and this manager.
		sceneCave=new SceneCave(resourcesManager,vbom,camera,this.mSpeed,layer,engine,mainScene,this);
		
		// Each scene is built only after all four objects exist.
		scene1.createScene();
		scene2.createScene();
		scene3.createScene();
		sceneCave.createScene();
		
		// The layer joins the main scene only after every scene has been set up on it.
		mainScene.attachChild(layer);
	}

	public void ParllaxLayerMove()
	{
		// A rate of 1 lets the layer scroll; ParllaxLayerStop sets it to 0 to freeze it.
		layer.setParallaxChangePerSecond(1f);
	}
	
	public void ParllaxLayerStop()
	{
		layer.setParallaxChangePerSecond(0f);
	}
	
	public void ShowScene1()
	{
		// The other three are hidden before the chosen scene is shown.
		scene2.Hide();
		scene3.Hide();
		sceneCave.Hide();
		scene1.Show();
		
	}
	
	public void ShowScene2()
	{
		sceneCave.Hide();
		scene1.Hide();
		scene3.Hide();
		scene2.Show();
		
	}

	public void ShowScene3()
	{
		sceneCave.Hide();
		scene1.Hide();
		scene2.Hide();
		scene3.Show();
		
	}
	
	public void ShowSceneCave()
	{
		scene1.Hide();
		scene2.Hide();
		scene3.Hide();
		sceneCave.Show();
		
	}
		
	public void DestroyScene1()
	{
		// Each Destroy method affects only its own scene; the shared layer stays attached.
		scene1.Destroy();
		
	}
	public void DestroyScene2()
	{
		scene2.Destroy();
		
	}

	public void DestroyScene3()
	{
		scene3.Destroy();
		
	}
		
	public void DestroySceneCave()
	{
		sceneCave.Destroy();
		
	}
	
	public ParallaxLayer getLayer()
	{
		return layer;
	}
	
	public SceneCave getSceneCave()
	{
		return sceneCave;
	}
	
}
