/*
 * Animated bird that flies off once the player reaches it. On every frame until its touched flag
 * is set, onManagedUpdate tests for a collision with the scene player's fakebirdRectangle, and the
 * first hit sets the flag and starts flytoright. Both flight methods flip the sprite, run the
 * three-frame flap, play a sound and move it along an eased path, then hide it when the move ends.
 */
package com.welnetia.tiledmap;

import com.welnetia.manager.SFXManager;
import com.welnetia.scene.GameScene;

import java.util.Random;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseQuadInOut;

public class BirdSprite extends AnimatedSprite {
	/**
	 * Frame durations in milliseconds, paired by index with the frames below: frame 0 for 50,
	 * frame 1 for 80, frame 2 for 50.
	 */
	private static final long[] BIRD_ANIMATE_FLY = new long[]{50,80,50};
	private static final int[] BIRD_ANIMATE_FLY_FRAMES = new int[]{0,1,2};


	
   private boolean istouched=false;
   
   private GameScene mScene;
  
   private Random mRandom;
	public BirdSprite(float px, float py, ITiledTextureRegion textureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager, GameScene pScene) {
		super(px, py, textureRegion, pVertexBufferObjectManager);
		this.mScene=pScene;
        mRandom=new Random();
	}

	public void setTouch(boolean touched) {
		this.istouched=touched;
	}
	
	public boolean getTouch() {
		return this.istouched;
	}
	
	public void flytoleft() {	
		this.setFlippedHorizontal(false);
		this.animate(BIRD_ANIMATE_FLY, BIRD_ANIMATE_FLY_FRAMES);
		SFXManager.playsBirdSound(1, 1);
   		// Drifts 50 to 89 pixels left and 380 to 419 pixels along y over 2.5 seconds.
   		this.registerEntityModifier(new ParallelEntityModifier(
   	            new MoveModifier(2.5f, this.getX(), this.getY(), this.getX() - 50 - mRandom.nextInt(40), 
   		       this.getY() + 380+ mRandom.nextInt(40), new IEntityModifier.IEntityModifierListener() {
   			
   			@Override
   			public void onModifierStarted(
   					IModifier<IEntity> pModifier, IEntity pItem) {
   				
   			}

   			@Override
   			public void onModifierFinished(
   					IModifier<IEntity> pModifier, IEntity pItem) { 

   				hideItem();

   			}
   		},EaseQuadInOut.getInstance())));
	}
	public void flytoright() {
		this.setFlippedHorizontal(true);
		this.animate(BIRD_ANIMATE_FLY, BIRD_ANIMATE_FLY_FRAMES);
		SFXManager.playsBirdSound(1, 1);
		// Travels 1600 to 1699 pixels right and 380 to 459 pixels along y in 2 seconds.
		this.registerEntityModifier(new ParallelEntityModifier(
				new MoveModifier(2f, this.getX(), this.getY(), this.getX() + 1600+  mRandom.nextInt(100) , 
        	    this.getY() + 380+ mRandom.nextInt(80), new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(
					IModifier<IEntity> pModifier, IEntity pItem) {
				
			}

			@Override
			public void onModifierFinished(
					IModifier<IEntity> pModifier, IEntity pItem) {
				// Only hides the bird; it stays attached and is not returned to a pool here.
				hideItem();
			
			}
			
		},EaseQuadInOut.getInstance())));
	}
	
	private void hideItem( ) {
		 this.setVisible(false);	
	}
	

	@Override 
	protected void onManagedUpdate(float pSecondsElapsed){
		// the bird flies away once the player reaches it
		if (istouched==false) {
			if (this.collidesWith(mScene.player.fakebirdRectangle)) {
			       // Set before flying so later frames skip the collision test and the flight
			       // starts only once.
			       istouched=true;
			      
			       flytoright();
			}
		}
		super.onManagedUpdate(pSecondsElapsed);

	}
}
