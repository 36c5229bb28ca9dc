/*
 * Builds an invisible rectangle that carries a randomly chosen ad image, plus an exit-confirmation
 * board and a dimming background on the HUD, and slides them in and out together. init(HUD) must
 * run once before show(), because it loads every image into one texture atlas, creates the sprites
 * and registers their touch areas. show() toggles on the static isexitmenushowed flag: it moves
 * the background, slides the board in from the right and raises this rectangle. Releasing a touch
 * on the ad opens a store page chosen by the same random index, and releasing on the yes button
 * ends the process.
 */
package com.welnetia.tiledmap;

import android.content.Intent;
import android.net.Uri;

import com.welnetia.manager.ResourcesManager;

import java.util.Random;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.ease.EaseStrongOut;

public class ADboard extends Rectangle {

	private HUD hud;
	private VertexBufferObjectManager mVertexBufferObjectManager;
	private Random mRandom;
	private int index;
	private ITextureRegion mADRegion;
	private ITextureRegion mStoreRegion;
	
	private ITextureRegion mExitBoardMenu;
	private ITextureRegion mYesMenu;
	private ITextureRegion mNoMenu;
	private ITextureRegion mBKMenu;

	private Sprite menuBoardSprite;
	private Sprite menuYesSprite;
	private Sprite menuNoSprite;
	private Sprite menuBKSprite;

	private int PADDING=16;

	private BuildableBitmapTextureAtlas GamesTextureAtlas; 

	private Intent intent;
	/**
	 * Static, so the shown or hidden state is shared by every ADboard; show() reads and flips it.
	 */
	public static boolean isexitmenushowed=false;
	public ADboard(final float pX, final float pY, final float pWidth,
			final float pHeight,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth,pHeight, pVertexBufferObjectManager);
		// Alpha 0 hides only the rectangle's own fill, so it acts as an invisible carrier for the
		// ad sprite attached in init.
		this.setAlpha(0f);
		this.mVertexBufferObjectManager = pVertexBufferObjectManager;
		
	}
	
	public void init(HUD phud){
		this.hud=phud;
		mRandom=new Random(System.currentTimeMillis());
		// nextInt(6) yields 0 to 5, so index is 1 to 6; for example 0 gives index 1, which loads
		// ad1.png and later takes clickAD's default case.
		index=mRandom.nextInt(6)+1;
	
	    // Asset names below are relative to this base; the setting is static in the factory, so
	    // later asset loads also use it until it is changed.
	    BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("ads/");
	    GamesTextureAtlas = new BuildableBitmapTextureAtlas(ResourcesManager.getInstance().activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	    
	    mADRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(GamesTextureAtlas, ResourcesManager.getInstance().activity, "ad"+index+".png");
	    mStoreRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(GamesTextureAtlas, ResourcesManager.getInstance().activity, "store.png");
	   

		mExitBoardMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GamesTextureAtlas, ResourcesManager.getInstance().activity, "menuboard.png");
		mYesMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GamesTextureAtlas, ResourcesManager.getInstance().activity, "menuyes.png");
		mNoMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GamesTextureAtlas, ResourcesManager.getInstance().activity, "menuno.png");
		mBKMenu= BitmapTextureAtlasTextureRegionFactory.createFromAsset(GamesTextureAtlas, ResourcesManager.getInstance().activity, "menubk.png");

		
	    try 
	    {
	    	
	    	// Packs all six regions with no border spacing and 1 pixel between them; the regions
	    	// can only be drawn after build and load.
	    	GamesTextureAtlas.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 1));
	    	GamesTextureAtlas.load();
			
	    }
	    catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e)
	    {
	         // A packing failure is only logged; init carries on and creates the sprites from the
	         // unbuilt regions.
	         Debug.e(e);
	    }
	    
	    
	    menuBKSprite=new Sprite(0,0, mBKMenu, mVertexBufferObjectManager);
	    // Parked far off-screen while hidden; show() moves it to the centre and hides it here
	    // again.
	    menuBKSprite.setPosition(-1000,-1000);
	    
	    hud.attachChild(menuBKSprite);
	    
	    menuBoardSprite=new Sprite(0,0, mExitBoardMenu, mVertexBufferObjectManager);
	    // Half a width right of x = 800, so it starts beyond the right edge; show() slides it left
	    // by its full width to 800 minus half a width.
	    menuBoardSprite.setPosition(800+0.5f*menuBoardSprite.getWidth(), 240);
	    hud.attachChild(menuBoardSprite);
	    
	    
	    menuYesSprite = new Sprite(0, 0,mYesMenu, mVertexBufferObjectManager){
    		@Override          
    		public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){   
            		if(pSceneTouchEvent.isActionDown())           
            		{
            			this.setScale(1.1f);
            		} 
			
            		if(pSceneTouchEvent.isActionUp()){

            			this.setScale(1.0f);
            			// confirming the exit board quits the game
					System.exit(0);
            		}      
            		return true;  
    		}    
		 
	    };
	    // Child coordinates: half the board's size puts the button in the board's middle, so it
	    // moves with the board.
	    menuYesSprite.setPosition(menuBoardSprite.getWidth() * 0.5f, menuBoardSprite.getHeight() * 0.5f);
	    // Touch areas must be registered on the HUD separately from attaching; without this,
	    // onAreaTouched is never called.
	    hud.registerTouchArea(menuYesSprite);
	    menuBoardSprite.attachChild(menuYesSprite);
	    
	    
	    
	    
	    
	    Sprite  adSprite = new Sprite(0, 0,mADRegion, mVertexBufferObjectManager){
    		@Override          
    		public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){   
            		if(pSceneTouchEvent.isActionDown())           
            		{
            			this.setScale(1.1f);
            		} 
			
            		if(pSceneTouchEvent.isActionUp()){

            			this.setScale(1.0f);
						clickAD(index);
            		}      
            		return true;  
    		}    
		 
	    };
		    // Placed 40% across this rectangle and half its own height below the rectangle's
		    // origin, so the ad hangs below until showADBoard lifts the rectangle by 430.
		    adSprite.setPosition(getWidth()*0.4f, -adSprite.getHeight()*0.5f);
		    hud.registerTouchArea(adSprite);
		    attachChild(adSprite);
		
	    
	   Sprite storeSprite=new Sprite(0,0, mStoreRegion, mVertexBufferObjectManager);
	   // Top-right corner of the ad, inset 10 pixels each way, computed from both sprites' sizes.
	   storeSprite.setPosition(adSprite.getWidth() - (storeSprite.getWidth() * 0.5f)-10, (storeSprite.getHeight() * 0.5f)+10);
	   adSprite.attachChild(storeSprite);
		    
	}
	
	// opens the store page of the game shown in the ad
	private void clickAD(int index){
		// Indexes 2 to 6 each map to their own store page, while 1 and any other value fall to
		// default; each case builds a view intent for a market URI and starts it from the activity
		// held by ResourcesManager.
		switch(index){
		
		case 2:
			intent = new Intent(Intent.ACTION_VIEW);                            
			intent.setData(Uri.parse("market://details?id=com.example.gameb"));            		    
			ResourcesManager.getInstance().activity.startActivity(intent);
			break;

		case 3:
			intent = new Intent(Intent.ACTION_VIEW);                            
			intent.setData(Uri.parse("market://details?id=com.example.gamec"));            		    
			ResourcesManager.getInstance().activity.startActivity(intent);		
		break;

		case 4:
			intent = new Intent(Intent.ACTION_VIEW);                            
			intent.setData(Uri.parse("market://details?id=com.example.gamed"));            		    
			ResourcesManager.getInstance().activity.startActivity(intent);
			break;

		case 5:
			intent = new Intent(Intent.ACTION_VIEW);                            
			intent.setData(Uri.parse("market://details?id=com.example.gamee"));            		    
			ResourcesManager.getInstance().activity.startActivity(intent);
			break;

		case 6:
			intent = new Intent(Intent.ACTION_VIEW);                            
			intent.setData(Uri.parse("market://details?id=com.example.gamef"));            		    
			ResourcesManager.getInstance().activity.startActivity(intent);
			break;
		
	    default:	
			intent = new Intent(Intent.ACTION_VIEW);                            
			intent.setData(Uri.parse("market://details?id=com.example.gamea"));            		    
			ResourcesManager.getInstance().activity.startActivity(intent);
	    break;			
		
		}	
	
	}
	
	private void showADBoard( ) {
		// Clearing first stops a running hide from fighting this move; the move always starts at y
		// = 0, not at the current y, and keeps x.
		this.clearEntityModifiers();
		this.registerEntityModifier(new MoveModifier(1, this.getX(), 0, this.getX(), 430, EaseStrongOut.getInstance())); 
	
			
	}
	
	private void hideADBoard( ) {
		this.clearEntityModifiers();
		// Mirror of showADBoard: from 430 back to 0 over one second.
		this.registerEntityModifier(new MoveModifier(1, this.getX(), 430, this.getX(), 0, EaseStrongOut.getInstance())); 
		
	}
	
	// toggles the exit board and the ad between shown and hidden
	public void show(){
		if(isexitmenushowed==false){
			this.isexitmenushowed=true;
			  // Centres the background at 400,240 and scales it to cover 810 by 490; for example,
			  // a 270 by 245 image gets scales of 3 and 2.
			  menuBKSprite.setPosition(400,240);
			    menuBKSprite.setScale((810/menuBKSprite.getWidth()), (490/menuBKSprite.getHeight()));
				
				menuBoardSprite.clearEntityModifiers();
				menuBoardSprite.registerEntityModifier(new MoveModifier(1, 800+menuBoardSprite.getWidth()*0.5f, menuBoardSprite.getY(), 800-menuBoardSprite.getWidth()*0.5f, menuBoardSprite.getY(), EaseStrongOut.getInstance())); 
			
			showADBoard();	
		}else{
			menuBKSprite.setScale(1f);
		    menuBKSprite.setPosition(-1000,-1000);
		
			menuBoardSprite.clearEntityModifiers();
			menuBoardSprite.registerEntityModifier(new MoveModifier(1, 800-menuBoardSprite.getWidth()*0.5f, menuBoardSprite.getY(), 800+menuBoardSprite.getWidth()*0.5f, menuBoardSprite.getY(), EaseStrongOut.getInstance())); 
			
			hideADBoard();	
			// The flag is cleared after the hide animations are registered, so the next call takes
			// the show branch again.
			isexitmenushowed=false;
		}
	
	
	}
	
}
