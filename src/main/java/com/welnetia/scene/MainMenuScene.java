/*
 * Builds the main menu scene: a background, a sound toggle, a share button, a looping animated
 * player sprite, a logo, and play and exit buttons, plus a HUD that holds an ADboard. createScene
 * runs the whole setup once, and createHUD runs last within it, so mADboard is set only after
 * every button exists. Each button handles its own touches in an onAreaTouched override, scaling
 * to 1.1 on press and acting on release. The exit button and the back key both open the ADboard.
 * disposeScene tears down children, modifiers, update handlers and touch areas.
 */
package com.welnetia.scene;

import android.content.Intent;

import com.welnetia.base.BaseScene;
import com.welnetia.base.GameData;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SFXManager;
import com.welnetia.manager.SceneManager;
import com.welnetia.tiledmap.ADboard;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class MainMenuScene extends BaseScene implements IOnSceneTouchListener
{
    // ===========================================================
    // Fields
    // ===========================================================
    public Sprite logo, playbutton, exitbutton, sharebutton;
    private AnimatedSprite playerAnimatedSprite;
    public AnimatedSprite soundMenu;
    private HUD hud;
    private ADboard mADboard; 

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    public void createScene()
    {   
        // GameData is initialised before anything else because the music switch read below and the
        // best score used in the share text both come from it.
        GameData.getInstance().init(ResourcesManager.getInstance().context);
        
        // The background is attached before any other child.
        createBackground();
        //create sound toggle button
        
        
        soundMenu = new AnimatedSprite(0, 0, resourcesManager.soundMenuRegion, vbom)
        {
            // The toggle acts only on release. Tile 0 shows sound on and tile 1 shows muted, so
            // the sprite's frame is the only record of the state here. Returning true consumes
            // every touch on it.
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
            {
                
                if (pSceneTouchEvent.isActionUp())
                {
                    if(this.getCurrentTileIndex() == 0)
                    {
                        this.setCurrentTileIndex(1);

                        // Mute.
                        SFXManager.pauseMusic();
                        // Music is paused before both mute flags are set; the unmute branch does
                        // the reverse, clearing both flags before playMusic.
                        SFXManager.setSoundMuted(true);
                        SFXManager.setMusicMuted(true);
                    }
                    else
                    {
                        this.setCurrentTileIndex(0);
                        
                        SFXManager.setSoundMuted(false);
                        SFXManager.setMusicMuted(false);
                        SFXManager.playMusic();
                    }
                }
                
                return true;
            }
        };
        
        // Positions here are sprite centres with y growing upward, so half the width and 480 minus
        // half the height put the toggle's top-left corner at (0, 480); an icon 64 high would sit
        // at y = 448.
        soundMenu.setPosition(soundMenu.getWidth()*0.5f, 480-soundMenu.getHeight()*0.5f);

        this.registerTouchArea(soundMenu);
        this.attachChild(soundMenu);
        
        // The starting frame follows the saved music switch, so the toggle matches the stored
        // setting when the menu opens, and music is paused when the switch is off.
        if(GameData.getInstance().getmMusicSwitch() == false)
        {
            soundMenu.setCurrentTileIndex(1);
            SFXManager.pauseMusic();
        }
        else
        {
            soundMenu.setCurrentTileIndex(0);
        }
        //create share button
        sharebutton = new Sprite(soundMenu.getX(), 480-soundMenu.getHeight()*1.5f, resourcesManager.mShareButtonRegion, vbom)
        {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
            {
                if(pSceneTouchEvent.isActionDown())
                {
                    this.setScale(1.1f);
                }
                
                if (pSceneTouchEvent.isActionUp())
                {
                    this.setScale(1f);
                
                    // Release builds a plain-text ACTION_SEND intent whose text holds the best
                    // score and a store address made from the app's package name. It is shown
                    // through a chooser titled with the activity title plus " SHARE".
                    final Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");           
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "SHARE FUNNY GAME");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, 
                            "My best score is "+GameData.getInstance().bestscore+" #Gorilla Dash# \n"+
                            "Coming to challenge me!\n"+
                            "https://play.google.com/store/apps/details?id="+
                            resourcesManager.activity.getApplicationContext().getPackageName());
                    
                    // The flag is set on the share intent before createChooser wraps it.
                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);            
                    resourcesManager.activity.startActivity(Intent.createChooser(shareIntent,resourcesManager.activity.getTitle()+" SHARE"));
                }
                return true;
            }

        };

        // The share button shares the toggle's x and sits at 480 minus 1.5 toggle heights, exactly
        // one toggle height below it.
        this.registerTouchArea(sharebutton);
        this.attachChild(sharebutton);
        // player
        playerAnimatedSprite = new AnimatedSprite(291f, 265f, resourcesManager.mPlayerRegion, vbom);
        attachChild(playerAnimatedSprite);
        // Frames 0 to 7 run at 50 ms each and loop, so one full cycle takes 400 ms.
        playerAnimatedSprite.animate(new long[]{50, 50, 50, 50, 50, 50, 50, 50}, 0, 7, true);

        // logo
        final float padding_left = 560f;
        final float padding_top = 422.4f;
        logo = new Sprite(padding_left, padding_top, resourcesManager.mLogoRegion, vbom);
        // With z-index 9 and the sort below, the logo draws after every child attached so far,
        // whose z-index is left at its default. The play and exit buttons are attached after the
        // sort and are appended after it.
        logo.setZIndex(9);
        attachChild(logo);
        sortChildren();

        // play button
        playbutton = new Sprite(0, 0, resourcesManager.mPlayButtonRegion, vbom) 
        {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
            {
                if(pSceneTouchEvent.isActionDown())
                    {
                        this.setScale(1.1f);
                    }
                
                if (pSceneTouchEvent.isActionUp())
                {
                    this.setScale(1f);
                    
                    // On release, an interstitial ad is loaded and the banner hidden before
                    // SceneManager switches to the next scene.
                    resourcesManager.activity.loadInterstitialAds();
                    resourcesManager.activity.hideBannerAds();
                    SceneManager.getInstance().loadToothScene(engine);
                }
                return true;
            }

        };
        // 800 minus half the width right-aligns the button's edge at x = 800; a 200-wide button is
        // centred at 700.
        final float paddingbutton_left = 800 - playbutton.getWidth()*0.5f;
        playbutton.setPosition(paddingbutton_left, 345.6f);

        this.registerTouchArea(playbutton);
        this.attachChild(playbutton);

        // exit button
        exitbutton = new Sprite(0, 0, resourcesManager.mExitButtonRegion, vbom) 
        {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
            {
                if(pSceneTouchEvent.isActionDown())
                {
                    this.setScale(1.1f);
                }
                
                if (pSceneTouchEvent.isActionUp())
                {
                    this.setScale(1f);
                    
                    // Releasing exit opens the ad board rather than leaving the game.
                    mADboard.show();
                }
                return true;
            }

        };
        final float paddingbutton_left2 = 800 - exitbutton.getWidth()*0.5f;
        // The exit button sits 96 units below the play button (345.6 minus 249.6), right-aligned
        // the same way.
        exitbutton.setPosition(paddingbutton_left2, 249.59999f);

        this.registerTouchArea(exitbutton);
        this.attachChild(exitbutton);

        // create ad hud 
        createHUD();
    }

    private void createHUD()
    {
        hud = new HUD();
        
        // init firstly
        mADboard = new ADboard(0, 0, 800, 128, vbom);
        // The board is centred at x = 400 across its 800 width. A y of minus half its height (−64
        // for 128) puts its top edge at 0, so it starts fully below the bottom of the view.
        mADboard.setPosition(400f, -mADboard.getHeight()*0.5f);
        
        // init to hud
        mADboard.init(hud);
        
        // attach to hud scene
        hud.attachChild(mADboard);
        
        // attach hud to scene
        resourcesManager.camera.setHUD(hud);
    }
    /**
     * Every scene-level touch is reported as unhandled.
     */
    @Override
    public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent)
    {
        return false;
    }
    @Override
    public void onBackKeyPressed()
    {
		// The process exits on back only once GameData records that the full ad has been shown;
		// until then back opens the ad board.
		if(GameData.getInstance().isfulladshowed)
		{
			System.exit(0);
		}
		else
		{
			mADboard.show();
		}
    }
    @Override
    public SceneManager.SceneType getSceneType()
    {
        return SceneManager.SceneType.SCENE_MENU;
    }
    @Override
    public void disposeScene()
    {
        // Teardown detaches children and clears modifiers, handlers and touch areas before the
        // scene itself is disposed, then requests a garbage collection.
        this.detachChildren();
        this.clearEntityModifiers();
        this.clearUpdateHandlers();
        this.clearTouchAreas();
        this.dispose();
        System.gc();
    }

    // ===========================================================
    // Methods
    // ===========================================================
    private void createBackground()
    {
        // The background is centred at (400, 240).
        attachChild(new Sprite(400f, 240f, resourcesManager.menu_background_region, vbom));
    }
}
