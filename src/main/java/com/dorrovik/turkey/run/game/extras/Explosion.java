/*
 * Shows a particle burst: a sprite using the small coin texture carries two particle systems with
 * the same settings, emitting from concentric circle outlines of radius 100 and 50. Each particle
 * starts red and invisible, fades in, turns orange then white, and fades out while growing. The
 * sprite counts its own lifetime and removes itself through the stored Engine.
 */
package com.dorrovik.turkey.run.game.extras;

import android.opengl.GLES20;

import com.dorrovik.turkey.run.game.manager.ResourcesManager;

import org.andengine.engine.Engine;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.CircleOutlineParticleEmitter;
import org.andengine.entity.particle.initializer.AlphaParticleInitializer;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.ColorParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ColorParticleModifier;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Explosion extends Sprite{

	
	private Engine engine;
	/**
	 * Seconds accumulated across onManagedUpdate calls and compared against the 10-second
	 * lifetime.
	 */
	private float timer=0;
	public Explosion(float X,float Y, VertexBufferObjectManager vbo,
			ResourcesManager resourcesManager, Engine engine) {
		super(X,Y, resourcesManager.smallCoinTR, vbo);
		this.engine=engine;
	    CircleOutlineParticleEmitter particleEmitter = new CircleOutlineParticleEmitter(0, 0, 100);	    
	    // The minimum and maximum rates are both 50, so emission is a steady 50 particles per
	    // second, with at most 200 alive at once.
	    SpriteParticleSystem particleSystem = new SpriteParticleSystem(particleEmitter, 50, 50, 200, resourcesManager.smallCoinTR, getVertexBufferObjectManager());   
	    particleSystem.addParticleInitializer(new ColorParticleInitializer<Sprite>(1, 0, 0));
	    particleSystem.addParticleInitializer(new AlphaParticleInitializer<Sprite>(0));
	    // Additive blending (source alpha, one) makes overlapping particles brighten toward white
	    // instead of covering each other.
	    particleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
	    // Horizontal speed is random in -2..2, while vertical speed is fixed at -10.
	    particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-2, 2, -10, -10));
	    particleSystem.addParticleInitializer(new RotationParticleInitializer<Sprite>(0, 360)); 
	    // Particle scale grows from 1 to 3 over its first 10 seconds of life.
	    particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 10, 1, 3));	       
	    // Colour timeline: from second 0 to 1 green rises from 0 to 0.5 (red to orange). From
	    // second 2 to 3 green goes from 0.5 to 1 and blue from 0 to 1, ending white.
	    particleSystem.addParticleModifier(new ColorParticleModifier<Sprite>(0, 1, 1, 1, 0, 0.5f, 0, 0));
	    particleSystem.addParticleModifier(new ColorParticleModifier<Sprite>(2, 3, 1, 1, 0.5f, 1, 0, 1));
	    // Alpha rises from 0 to 1 in the first second and falls from 1 to 0 between seconds 2 and
	    // 3, so each particle shows for about three seconds.
	    particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(0, 1, 0, 1));
	    particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(2, 3, 1, 0));
	    this.attachChild(particleSystem);
	    
	    // Inner ring at half the radius, with every other setting copied from the first system.
	    CircleOutlineParticleEmitter particleEmitter1 = new CircleOutlineParticleEmitter(0, 0, 50);	    
	    SpriteParticleSystem particleSystem1 = new SpriteParticleSystem(particleEmitter1, 50, 50, 200, resourcesManager.smallCoinTR, getVertexBufferObjectManager());   
	    particleSystem1.addParticleInitializer(new ColorParticleInitializer<Sprite>(1, 0, 0));
	    particleSystem1.addParticleInitializer(new AlphaParticleInitializer<Sprite>(0));
	    particleSystem1.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
	    particleSystem1.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-2, 2, -10, -10));
	    particleSystem1.addParticleInitializer(new RotationParticleInitializer<Sprite>(0, 360)); 
	    particleSystem1.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 10, 1, 3));	       
	    particleSystem1.addParticleModifier(new ColorParticleModifier<Sprite>(0, 1, 1, 1, 0, 0.5f, 0, 0));
	    particleSystem1.addParticleModifier(new ColorParticleModifier<Sprite>(2, 3, 1, 1, 0.5f, 1, 0, 1));
	    particleSystem1.addParticleModifier(new AlphaParticleModifier<Sprite>(0, 1, 0, 1));
	    particleSystem1.addParticleModifier(new AlphaParticleModifier<Sprite>(2, 3, 1, 0));
	    this.attachChild(particleSystem1);
	    
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		timer+=pSecondsElapsed;
		// the explosion removes itself after 10 seconds
		if(timer>10){
			// Past 10 seconds the super call is skipped, so the children, including both particle
			// systems, stop updating while removal is pending.
			removeObjectFromScene(this);
		}else
			super.onManagedUpdate(pSecondsElapsed);
	}
	
	private void removeObjectFromScene(final Explosion explossion){

		// Detaching and disposing are posted to the update thread instead of done inline, since
		// this call runs inside the scene's own update pass over its children.
		engine.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				explossion.detachSelf();
				explossion.dispose();
			}
		});
	}
	
	
}
