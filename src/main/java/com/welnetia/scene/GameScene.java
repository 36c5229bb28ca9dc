package com.welnetia.scene;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.welnetia.base.BaseScene;
import com.welnetia.base.GameData;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SFXManager;
import com.welnetia.manager.SceneManager;
import com.welnetia.tiledmap.BirdPool;
import com.welnetia.tiledmap.BirdSprite;
import com.welnetia.tiledmap.BuildingPool;
import com.welnetia.tiledmap.BuildingSprite;
import com.welnetia.tiledmap.GlassPool;
import com.welnetia.tiledmap.GlassSprite;
import com.welnetia.tiledmap.ObjectPool;
import com.welnetia.tiledmap.Player;
import com.welnetia.tiledmap.Shell;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.ExpireParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.debugdraw.DebugRenderer;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.andengine.extension.tmx.TMXTiledMap;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseStrongOut;

public class GameScene extends BaseScene implements IOnSceneTouchListener,IOnAreaTouchListener{
	private  HUD hud;
	private boolean ismenushowed;
	private boolean isgameover;
	private boolean isrunmusicplaying;
	private boolean isplaneshowed;
	/**
	 * Static, so the flag is shared by every GameScene instance; init clears it so a new scene
	 * never starts slowed.
	 */
	private static boolean isSlowMotionActive;
	private Text mScoreText;
	private Text mHighScoreText;
	private Sprite boardMenu;
	private Sprite exitMenu;
	private Sprite restartMenu;
	private Sprite mSaw;
	private Sprite mPlaneSprite;
	private  Entity lastlayer;
	private  Entity firstlayer;
	/**
	 * Factor applied to elapsed time while slow motion is active; bombGlass sets it to 0.3 and the
	 * update handler adds 0.002 per update until it reaches 1, so from 0.3 slow motion lasts 350
	 * updates.
	 */
	private float slowmotion;
	public  Player player;
	private int mLevel=0;
	private int mChapter=0;
	private ParallaxLayer mBackground;
	private TMXTiledMap mTMXTiledMap;
	/**
	 * Wall-clock milliseconds of the last one-second sweep; mScoreTime below paces the 200 ms
	 * score refresh the same way, so neither is affected by slow motion.
	 */
	private long mTime;
	private long mScoreTime;
	/**
	 * Created in createScene before any method that makes a body, and set to null again by
	 * disposeScene.
	 */
	public FixedStepPhysicsWorld mPhysicsWorld;
	// Collision categories and masks
	 private static final short WALL = 0x0001;
	 private static final short PLAYER = 0x0001<<1;
	 private static final short GLASSBODY =  0x0001<<2;
	 /**
	  * Both masks admit only WALL, and Box2D needs each fixture's mask to accept the other's
	  * category, so player and glass collide with wall-category geometry but never with each
	  * other, and glass pieces never collide with one another.
	  */
	 private static final short MASK_PLAYER =  WALL;
	 private static final short MASK_GLASSBODY =  WALL;
	 private static final short MASK = WALL|PLAYER|GLASSBODY;
	/**
	 * Arguments are density, elasticity, friction, sensor flag, category, mask and group index; a
	 * group index of 0 leaves filtering to category and mask alone.
	 */
	public static final FixtureDef STATIC_FIXTURE_DEF = PhysicsFactory.createFixtureDef(10.0f, 0.1f,0.1f,false,WALL,MASK,(short)0);
	public static final FixtureDef PLAYER_FIXTURE_DEF = PhysicsFactory.createFixtureDef(1f, 0f,0f,false,PLAYER,(short)(MASK_PLAYER|WALL),(short)0);
	public static final FixtureDef OBJECT_GLASSBODY_FIXTURE_DEF = PhysicsFactory.createFixtureDef(40.0f, 0.7f,0.1f,false,GLASSBODY,(short)(MASK_GLASSBODY|WALL),(short)0);
	public static final FixtureDef PLAT_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0.1f, 0.1f,0.3f,false,WALL,MASK,(short)0);
	/**
	 * Used by the six stones; its WALL category and full mask mean stones collide with the player
	 * and the glass as well as with buildings.
	 */
	public static final FixtureDef OBJECT_BODY_FIXTURE_DEF = PhysicsFactory.createFixtureDef(10f, 0.4f,0.3f,false,WALL,MASK,(short)0);
	private ContactListener mContactListener;
	public Vector2 mContactVector;
	
	/**
	 * The "type" entry is what each body carries as user data; every wall-type building body
	 * shares userDataWall and every roof-type body shares userDataRoof.
	 */
	private static  HashMap<String,String> userData;
	private static  HashMap<String,String> userDataWall;
	private static  HashMap<String,String> userDataRoof;
	/**
	 * Sixteen parked static glass pieces built once by initObjectGlass and moved by every
	 * addObjectGlass call; GlassBodys holds their bodies at the same indices.
	 */
	private ArrayList<Shell> GlassObjects;
	private ArrayList<Body> GlassBodys;
	/**
	 * Static, yet rebuilt by each init call, and each pool is bound to the scene that created it.
	 */
	private static BirdPool BIRD_POOL;
	private static ObjectPool BODYB1_POOL;
	private static GlassPool GLASS_POOL;
	private static BuildingPool ROOF_POOL;
	private static BuildingPool BUILDING0_POOL;
	private static BuildingPool BUILDING1_POOL;
	private static BuildingPool BUILDING2_POOL;
	private static BuildingPool BUILDING3_POOL;
	private static BuildingPool BUILDING4_POOL;
	private static BuildingPool BUILDING5_POOL;
	/**
	 * Six stone sprites and bodies, parked off-screen as static circles until bombPlayer turns
	 * them into dynamic debris around the player.
	 */
	private Body mB1body;
	private Sprite mB1;
	private Body mB2body;
	private Sprite mB2;
	private Body mB3body;
	private Sprite mB3;
	private Body mB4body;
	private Sprite mB4;
	private Body mB5body;
	private Sprite mB5;
	private Body mB6body;
	private Sprite mB6;
	private Random mRandom;
	public ArrayList<BuildingSprite> buildings;
	/**
	 * Each spawned kind uses three lists: new items go into the Buffer list, the one-second sweep
	 * merges them into the live list, and items left behind are gathered in ToRemove before being
	 * dropped, so the live list is never changed while it is being iterated.
	 */
	private ArrayList<BuildingSprite> buildingsToRemove, buildingsBuffer;
	public ArrayList<BirdSprite> birds;
	private ArrayList<BirdSprite> birdsToRemove, birdsBuffer;
	public ArrayList<Shell> windows;
	private ArrayList<Shell> windowsToRemove, windowsBuffer;
	public ArrayList<GlassSprite> glasses;
	private ArrayList<GlassSprite> glassesToRemove, glassesBuffer;
	/**
	 * Right edge less 2 px, and top edge, of the last default-branch building; patterns chain off
	 * this cursor, and the update handler appends a pattern whenever it is under 800 px ahead of
	 * the player.
	 */
	private float lastbuildingx;
	private float lastbuildingy;
	private float camcenterX;
	private float camcenterY;
	/**
	 * Public handles to the trail particle system; initialv starts at zero velocity and ppe at the
	 * origin.
	 */
	public VelocityParticleInitializer<Sprite> initialv;
    public PointParticleEmitter ppe;
    public SpriteParticleSystem particleSystem;
    /**
     * Seconds of trail emission left; the update handler counts it down and turns spawning off
     * once it is no longer positive, so from 0.01 one update of about 16 ms drives it negative and
     * the next update stops spawning.
     */
    public float mudTime;
	/**
	 * Resets every per-run flag and list and builds fresh pools; createScene calls it first
	 * because the pools need this scene and the lists must exist before any building or glass is
	 * added. slowmotion starts at 0.5 but has no effect until isSlowMotionActive is set.
	 */
	private void init()
	{
		ismenushowed=false;
		isgameover=false;
		isrunmusicplaying=false;
		isplaneshowed=false;
		isSlowMotionActive=false;
		slowmotion=0.5f;
		lastbuildingx=0 ;
		lastbuildingy=0 ;
		mudTime=0.01f;
		mRandom = new Random();
		userData=new HashMap<String,String>();
		userDataWall=new HashMap<String,String>();
		userDataRoof=new HashMap<String,String>();
		userDataWall.put("type","wall");
		userDataRoof.put("type","roof");
		GlassObjects=new ArrayList<Shell>();
		GlassBodys=new ArrayList<Body>();
		buildings = new ArrayList<BuildingSprite>();
		buildingsBuffer = new ArrayList<BuildingSprite>();
		buildingsToRemove = new ArrayList<BuildingSprite>();
		windows = new ArrayList<Shell>();
		windowsBuffer = new ArrayList<Shell>();
		windowsToRemove = new ArrayList<Shell>();
		birds = new ArrayList<BirdSprite>();
		birdsBuffer = new ArrayList<BirdSprite>();
		birdsToRemove = new ArrayList<BirdSprite>();
		glasses = new ArrayList<GlassSprite>();
		glassesBuffer = new ArrayList<GlassSprite>();
		glassesToRemove = new ArrayList<GlassSprite>();
		BODYB1_POOL = new ObjectPool(resourcesManager.mB1Region, resourcesManager.activity,this);
		BUILDING0_POOL = new BuildingPool(resourcesManager.mBuilding0Region, resourcesManager.activity,this);
		BUILDING1_POOL = new BuildingPool(resourcesManager.mBuilding1Region, resourcesManager.activity,this);
		BUILDING4_POOL = new BuildingPool(resourcesManager.mBuilding4Region, resourcesManager.activity,this);
		BUILDING2_POOL = new BuildingPool(resourcesManager.mBuilding2Region, resourcesManager.activity,this);
		BUILDING3_POOL = new BuildingPool(resourcesManager.mBuilding3Region, resourcesManager.activity,this);
		ROOF_POOL = new BuildingPool(resourcesManager.mRoof1Region, resourcesManager.activity,this);
		BIRD_POOL = new BirdPool(resourcesManager.mBirdRegion, resourcesManager.activity,this);
		GLASS_POOL = new GlassPool(resourcesManager.mGlassRegion, resourcesManager.activity,this);
	}
	/**
	 * Scales the time passed to children, update handlers and the registered physics world while
	 * slow motion is active; with slowmotion 0.3 a 16 ms frame advances the scene by 4.8 ms.
	 */
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) 
	{
		 if(isSlowMotionActive)
			 super.onManagedUpdate(slowmotion*pSecondsElapsed);
		 else
			 super.onManagedUpdate(pSecondsElapsed);
	}
	@Override
	public SceneManager.SceneType getSceneType()
	{
		return null;
	}
	/**
	 * Tears down the physics world before the entity tree: it is unregistered from both the engine
	 * and the scene so nothing steps it after dispose, and connectors are cleared so no sprite is
	 * still tied to a destroyed body, before children, modifiers, handlers and touch areas are
	 * dropped.
	 */
	@Override
	public void disposeScene()
	{
		  if(mPhysicsWorld != null)
          {
              this.resourcesManager.engine.unregisterUpdateHandler(this.mPhysicsWorld);

              this.unregisterUpdateHandler(mPhysicsWorld);
              this.mPhysicsWorld.clearPhysicsConnectors();
           
              this.mPhysicsWorld.dispose();        
              this.mPhysicsWorld = null;
          }
		  detachChildren();
		  this.clearEntityModifiers();
		  this.clearUpdateHandlers();
		  this.clearTouchAreas();
		  this.dispose();
		  System.gc();
	}
	/**
	 * Back toggles the board only while the game is running; after game over it does nothing,
	 * since GameOver has already shown the board.
	 */
	@Override
	public void onBackKeyPressed()
	{
		if(!isgameover)
		{
			if(ismenushowed)
				hideMenu();
			else
				showMenu();
		}
	}
	
	/**
	 * Clearing the engine's update handlers also cancels any pending engine timers from this
	 * scene, such as the game-over and debris timers; the HUD is moved out of view and the camera
	 * stops chasing and recentres on 400,240 before the menu scene is requested.
	 */
	private void exitGameScene()
	{
		activity.savePreferences();
		resourcesManager.engine.clearUpdateHandlers();
		hud.setPosition(-1000, -1000);
		resourcesManager.camera.setChaseEntity(null);
		resourcesManager.camera.setCenter(400,240);
		SceneManager.getInstance().createMenuFromToothScene(engine);
		
	}
	/**
	 * Builds everything drawn over the world: best and current distance texts, a spinning saw, the
	 * off-screen plane and the board with its exit and restart buttons. The buttons are registered
	 * as touch areas on the HUD, and setHUD at the end attaches the whole HUD to the camera.
	 */
	private void createHUD()
	{
		hud = new HUD();
		// Text capacity is 14 characters; "Best: " and "m" take 7 of them, leaving 7 for the
		// digits.
		mHighScoreText = new Text(0, 0, resourcesManager.font, "0", 14, vbom);
		// An anchor x of 0 pins the left edge at x 10, so longer text grows to the right.
		mHighScoreText.setAnchorCenterX(0);
		mHighScoreText.setPosition(10f, 465f);
		hud.attachChild(mHighScoreText);
		mHighScoreText.setText("Best: " + String.valueOf(GameData.getInstance().bestscore)+ "m");
        
        mScoreText = new Text(0, 0, resourcesManager.fontbig, "0", 14, vbom);
        mScoreText.setPosition(400f, 400f);
        hud.attachChild(mScoreText);
        
        mSaw = new Sprite(-80, 240, resourcesManager.mSawRegion, vbom);
        hud.attachChild(mSaw);
        // A loop count of -1 repeats the 2 s turn from 0 to -360 degrees without end.
        mSaw.registerEntityModifier(new LoopEntityModifier(null, -1, null, new RotationModifier(2, 0,-360)));
        
    	// Must run after the HUD exists, because the plane is attached to it.
    	initPlane();
        boardMenu = new Sprite(0, 0, resourcesManager.mBoardMenu, vbom);
        // Placed at half its width across and minus half its height, so the board starts with its
        // top edge at y 0, just below the screen, until showMenu slides it up.
        boardMenu.setPosition(boardMenu.getWidth()*0.5f, -boardMenu.getHeight()*0.5f);
        hud.attachChild(boardMenu);
        
        exitMenu = new Sprite(0, 0, resourcesManager.mExitMenu, vbom)
        {
        	@Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
            {
                // Grows the button while it is pressed and acts on release; returning true
                // consumes every touch event on it.
                if (pSceneTouchEvent.isActionDown())
                    this.setScale(1.1f);
                if (pSceneTouchEvent.isActionUp())
                {
                    this.setScale(1.0f);
                    // Hides the board first so the scene stops ignoring updates, then leaves the
                    // scene and shows a banner.
                    hideMenu();
                    exitGameScene();
                    activity.showBannerAds();
                }
                return true;
            }
        };
        // Children are placed in the board's local space: exit at one quarter of its width and
        // restart at three quarters, both at half its height.
        exitMenu.setPosition(boardMenu.getWidth()*0.25f,boardMenu.getHeight()*0.5f);
        hud.registerTouchArea(exitMenu);
        boardMenu.attachChild(exitMenu);
        
        restartMenu = new Sprite(0, 0, resourcesManager.mRestartMenu, vbom)
        {
        	@Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
            {
                if (pSceneTouchEvent.isActionDown())
                    this.setScale(1.1f);
                if (pSceneTouchEvent.isActionUp())
                {
                    this.setScale(1.0f);
                    // The restart button calls resetGame directly on release, without hiding the
                    // board first.
                    resetGame();
                }
                return true;
            }
        };
        restartMenu.setPosition(boardMenu.getWidth()*0.75f,boardMenu.getHeight()*0.5f);
        hud.registerTouchArea(restartMenu);
        boardMenu.attachChild(restartMenu);
        resourcesManager.camera.setHUD(hud);
	}
	
	/**
	 * Order matters: init must come first, firstlayer is attached before lastlayer so
	 * getLastChild() returns lastlayer in the helpers below, and the physics world must exist
	 * before stones, glass, buildings and player create bodies.
	 */
	@Override
	public void createScene()
	{
		init();	
		firstlayer = new Entity();
		attachChild(firstlayer);
		lastlayer = new Entity();
		attachChild(lastlayer);
		camcenterX = resourcesManager.camera.getCenterX();
		camcenterY = resourcesManager.camera.getCenterY();
		createBackground();
		// Steps 60 times per second with 8 velocity and 3 position iterations under a downward
		// gravity of 43.14926 m/s²; false means bodies are never put to sleep.
		mPhysicsWorld = new FixedStepPhysicsWorld(60, new Vector2(0, -43.14926f), false,8,3);
		initSmallStone();
		// Parks the sixteen reusable glass pieces far outside the level until addObjectGlass moves
		// them.
		initObjectGlass(-4000,-4000);
		makeFirstPage();
		// The camera may scroll right almost without limit, but vertically it never shows more
		// than 0 to 480.
		resourcesManager.camera.setBounds(0, 0, 1E14f, 480);
		resourcesManager.camera.setBoundsEnabled(true);	
		createPlayer();
		initPSystem();
		createHUD();
		setOnSceneTouchListener(this);
		setOnAreaTouchListener(this);
		// Registered on the scene rather than the engine, so physics pauses while the board is
		// shown and slows with slow motion.
		this.registerUpdateHandler(mPhysicsWorld);
		if(activity.DEBUG)
			{
				DebugRenderer debugdraw=new DebugRenderer(mPhysicsWorld,vbom);
				attachChild(debugdraw); 
			}
		
		mContactListener=new WorldContact(activity,this);
		mPhysicsWorld.setContactListener(mContactListener);
		// Both timers start at the current wall-clock time, so the first score refresh comes after
		// 200 ms and the first sweep after one second.
		mTime=System.currentTimeMillis();
		mScoreTime=System.currentTimeMillis();
		
		registerUpdateHandler(new IUpdateHandler(){
			@Override
			public void reset(){}
			@Override
			public void onUpdate(float pSecondsElapsed)
			{

				if(isSlowMotionActive)
				{
					slowmotion+=0.002f;
					if(slowmotion>=1)
						isSlowMotionActive=false;
				}
				if(mudTime>0) mudTime-=pSecondsElapsed;
				else particleSystem.setParticlesSpawnEnabled(false);
				
				// Runs every update; the isgameover flag keeps the game-over sequence from
				// starting twice.
				checkIfGameOver();
				// Score is distance in units of 100 px, truncated: a player at x 12345 scores 123
				// m. Refreshing stops once the game is over.
				if(System.currentTimeMillis()-mScoreTime>200 && !isgameover)
				{
					mScoreTime=System.currentTimeMillis();
					GameData.getInstance().score=(int) (player.getX()/(100f));
					mScoreText.setText(String.valueOf(GameData.getInstance().score)+"m");
					if(GameData.getInstance().score>GameData.getInstance().bestscore){
						// The plane flies at most once per scene, the first time the running score
						// passes a best score that was already above 100.
						if(!isplaneshowed && GameData.getInstance().bestscore>100){
							isplaneshowed=true;
							showPlane();
						}
						GameData.getInstance().bestscore=GameData.getInstance().score;
						mHighScoreText.setText("Best: " + String.valueOf(GameData.getInstance().bestscore)+ "m");
					}
				}
				
				// Sweeps run once per wall-clock second, so they keep real time even in slow
				// motion.
				if(System.currentTimeMillis()-mTime>1000){
					mTime=System.currentTimeMillis();
					updateBuildings();
					updateBirds();
					updateGlasses();
				}
				
				// Generation is driven by distance, not time: each pattern chosen here moves the
				// cursor right through default-branch blocks, and one is appended on every update
				// until the cursor leads the player by at least 800 px again.
				if(lastbuildingx-player.getX()<800){
					// nextInt(8) returns 0 to 7; 1 to 7 pick the matching pattern and 0 falls to
					// the default, addBuildType0.
					switch(mRandom.nextInt(8))
					{
					case 1:
						addBuildType1();
						break;
					case 2:
						addBuildType2();
						break;
					case 3:
						addBuildType3();
						break;
					case 4:
						addBuildType4();	
						break;
					case 5:
						addBuildType5();
						break;
					case 6:
						addBuildType6();
						break;
					case 7:
						addBuildType7();
						break;
					case 8:
						addBuildType9();
						break;
					case 9:
						addBuildType10();
						break;
					case 10:
						addBuildType11();
						break;
					case 11:
						addBuildType12();
						break;
					case 12:
						addBuildType13();
						break;
					case 13:
						addBuildType14();
						break;
					case 14:
						addBuildType15();
						break;							
					default:
						addBuildType0();
						break;
					}
				}
				
			}
		});

	}

	/**
	 * Scene-level area touches are not handled here; the HUD buttons handle their own touches.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
		return false;
	}
	/**
	 * A press anywhere on the scene makes the player jump; moves and releases are consumed with no
	 * effect.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene scene, TouchEvent touchEvent) 
	{
		if (touchEvent.isActionDown())
		{
			player.jump();
		}
		return true;
	}
	
	private void createBackground()
	{
		setBackground(new Background(0.5f, 0.5f, 0.5f));
	}
	/**
	 * Saves preferences and slides the board in, which pauses the scene; after 0.8 s on an engine
	 * timer, which keeps running while the scene is paused, an interstitial ad is shown for scores
	 * of 150 m or more and a banner otherwise.
	 */
	public void GameOver()
	{
		activity.savePreferences();
		showMenu();
		resourcesManager.engine.registerUpdateHandler(new TimerHandler(0.8f, new ITimerCallback()
		{
            public void onTimePassed(final TimerHandler pTimerHandler)
            {
                if(GameData.getInstance().score>=150)
                	ResourcesManager.getInstance().activity.showInterstitialAds();
                else
                	ResourcesManager.getInstance().activity.showBannerAds();
                
                resourcesManager.engine.unregisterUpdateHandler(pTimerHandler);
            }
		}));
	}
	/**
	 * Clears engine handlers, which cancels any pending timers from this scene, hides the banner
	 * and hands off to SceneManager.loadToothScene.
	 */
	public void resetGame(){
		activity.savePreferences();
		resourcesManager.engine.clearUpdateHandlers();
		ResourcesManager.getInstance().activity.hideBannerAds();
		SceneManager.getInstance().loadToothScene(engine);
	}
	/**
	 * Ignoring updates freezes this scene's children, its update handlers and the physics world;
	 * the board lives on the HUD, so its bounce from just below the screen to the centre at
	 * 400,240 still plays.
	 */
	private void showMenu(){
		ismenushowed=true;
		this.setIgnoreUpdate(true);
		boardMenu.clearEntityModifiers();
		boardMenu.registerEntityModifier(new MoveModifier(1f, 400, -boardMenu.getHeight()*0.5f, 400, 240, EaseBounceOut.getInstance()));
	}
	/**
	 * Reverses showMenu: scene updates resume at once while the board eases back below the screen.
	 */
	private void hideMenu(){
		ismenushowed=false;
		this.setIgnoreUpdate(false);
		boardMenu.clearEntityModifiers();
		boardMenu.registerEntityModifier(new MoveModifier(1f, 400, 240, 400, -boardMenu.getHeight()*0.5f, EaseStrongOut.getInstance()));
	}
	/**
	 * The player's position is read before the body is moved, so the explosion happens where the
	 * player died; the body is then moved to x -31.25 m, left of the camera's lower x bound, and
	 * the camera stops chasing so the view stays on the explosion.
	 */
	private void checkIfGameOver()
	{
		if (!player.hasLife() && !isgameover)
        {  
			 isgameover=true;
			 float x=player.getX();
   			 float y=player.getY();
   			 SFXManager.playsSawSound(1.0f,1.0f);
   			 resourcesManager.camera.setChaseEntity(null);
   			 player.getBody().setTransform(-31.25f,0,0);
   		     bombPlayer(x, 20f+y);
        }
	}
	/**
	 * The camera chases the player's fakeRectangle rather than the sprite; the player goes into
	 * lastlayer with z-index -1, and sortChildren applies that order at once.
	 */
	private void createPlayer()
	{
		player = new Player(200, 300, resourcesManager.mPlayerRegion, vbom,mPhysicsWorld) {
        };
        resourcesManager.camera.setChaseEntity(player.fakeRectangle);
        // userData is the static map built by init; its single entry marks this body as the
        // player.
        userData.put("type","player");
        player.getBody().setUserData(userData); 
        player.setSpeed(10f);
        getLastChild().attachChild(player);
        player.setZIndex(-1);
        getLastChild().sortChildren();
         
	}
	
	/**
	 * Ends slow motion, then chooses: a downward speed of 20 m/s or more makes the player roll;
	 * otherwise movements are reset unless a roll is already under way.
	 */
	public void resetPlayerMovements(){
		isSlowMotionActive=false;
		if(player.getBody().getLinearVelocity().y <=-20f)
        {
     	   player.roll();
        }else if(!player.isRolling()){player.resetMovements();}
	}
	
	/**
	 * Builds the trail: a point emitter spawning 20 particles per second with at most 50 alive,
	 * each expiring after 1 s, pulled down at 400 px/s² and given a random starting rotation.
	 */
	private void initPSystem()
	{
		ppe = new PointParticleEmitter(0, 0);
        particleSystem = new SpriteParticleSystem(ppe ,20, 20, 50, resourcesManager.mTailRegion, resourcesManager.vbom);
        initialv=new VelocityParticleInitializer<Sprite>(0, 0, 0, 0);
        particleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA));
        // The velocity initializer stays reachable through the public field initialv and starts at
        // zero velocity.
        particleSystem.addParticleInitializer(initialv);
        particleSystem.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(0, -400));
        particleSystem.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
        // Over the first second of each particle's life its scale shrinks from 0.6 to 0.3; the
        // alpha modifier below fades it from 1 to 0.6 between 0.7 s and 1 s.
        particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 1, 0.6f, 0.3f));
        particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(1f));
        particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(0.7f, 1.0f, 1.0f, 0.6f));
        getLastChild().attachChild(particleSystem);
	}
    /**
     * Parked far off-screen on the HUD until showPlane moves it.
     */
    private void initPlane(){
	    mPlaneSprite = new Sprite(-10000,10000, resourcesManager.mPlaneRegion, vbom);
	    hud.attachChild(mPlaneSprite);
    }
	/**
	 * Flies the plane across the HUD in 5 s at height 400, from just past the left edge to x 1000.
	 */
	private void showPlane()
	{
		SFXManager.playsPlaneSound(1.0f, 1.0f);
		mPlaneSprite.clearEntityModifiers();
		mPlaneSprite.registerEntityModifier(new MoveModifier(5f, -mPlaneSprite.getWidth()*0.5f, 400, 1000,400));
	}
	
	/**
	 * Builds six static circle bodies parked in a row at y -1000, from x -1000 to -6000, all
	 * sharing one user-data map that marks them as body objects; they sit in firstlayer, which is
	 * drawn behind lastlayer, until bombPlayer reuses them.
	 */
	private void initSmallStone()
	{
		final HashMap<String,String> userData=new HashMap<String,String>();
		userData.put("type","bodyobject");
		
		mB1 = new Sprite(-1000, -1000, resourcesManager.mS1Region, vbom);
		mB1.setCullingEnabled(true);
		this.getFirstChild().attachChild(mB1);
		// Body size comes from the sprite, and the connector below makes the sprite follow both
		// the body's position and its rotation.
		mB1body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, mB1, BodyType.StaticBody, OBJECT_BODY_FIXTURE_DEF);
		mB1body.setUserData(userData);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mB1, mB1body, true, true));
		
		mB2 = new Sprite(-2000, -1000, resourcesManager.mS2Region, vbom);
		mB2.setCullingEnabled(true);
		this.getFirstChild().attachChild(mB2);
		mB2body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, mB2, BodyType.StaticBody, OBJECT_BODY_FIXTURE_DEF);
		mB2body.setUserData(userData);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mB2, mB2body, true, true));
		
		mB3 = new Sprite(-3000, -1000, resourcesManager.mS3Region, vbom);
		mB3.setCullingEnabled(true);
		this.getFirstChild().attachChild(mB3);
		mB3body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, mB3, BodyType.StaticBody, OBJECT_BODY_FIXTURE_DEF);
		mB3body.setUserData(userData);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mB3, mB3body, true, true));
		
		mB4 = new Sprite(-4000, -1000, resourcesManager.mS4Region, vbom);
		mB4.setCullingEnabled(true);
		this.getFirstChild().attachChild(mB4);
		mB4body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, mB4, BodyType.StaticBody, OBJECT_BODY_FIXTURE_DEF);
		mB4body.setUserData(userData);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mB4, mB4body, true, true));
		
		mB5 = new Sprite(-5000, -1000, resourcesManager.mS5Region, vbom);
		mB5.setCullingEnabled(true);
		this.getFirstChild().attachChild(mB5);
		mB5body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, mB5, BodyType.StaticBody, OBJECT_BODY_FIXTURE_DEF);
		mB5body.setUserData(userData);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mB5, mB5body, true, true));
		
		mB6 = new Sprite(-6000, -1000, resourcesManager.mS6Region, vbom);
		mB6.setCullingEnabled(true);
		this.getFirstChild().attachChild(mB6);
		mB6body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, mB6, BodyType.StaticBody, OBJECT_BODY_FIXTURE_DEF);
		mB6body.setUserData(userData);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mB6, mB6body, true, true));  
	}
	/**
	 * Builds a column of xx by yy, 1 by 16, static boxes starting at (x, y), each 6 px below the
	 * last; every piece is attached to lastlayer and added to GlassObjects and GlassBodys in the
	 * same order.
	 */
	private void initObjectGlass(float x, float y)
	{
		final int xx=1;
		final int yy=16;
		final float dx=6;
		final float dy=6;
		HashMap<String,String> userData=new HashMap<String,String>();
		userData.put("type","bodyobject");
		for (int j=0;j<yy;j++)
        {
            for (int i=0;i<xx;i++)
    		{
            	final Shell box=new Shell(i*dx+x, y-j*dy, resourcesManager.mB1Region, vbom);
            	getLastChild().attachChild(box);
            	GlassObjects.add(box);
            	final Body body= PhysicsFactory.createBoxBody(mPhysicsWorld, box, BodyType.StaticBody,OBJECT_GLASSBODY_FIXTURE_DEF);
            	body.setUserData(userData);
            	// Damping only has an effect once addObjectGlass turns the body dynamic.
            	body.setLinearDamping(1.5f);
            	mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(box, body, true, true));
            	GlassBodys.add(body);
    		}
        }
	}
	/**
	 * Reuses the parked glass instead of creating bodies: each piece becomes dynamic, loses any
	 * earlier velocity and is moved into a column at x, 10 px lower per piece, so piece 3 lands at
	 * y - 30. Pixels are divided by the default ratio because body transforms take meters, and a
	 * later call moves the same pieces again.
	 */
	public void addObjectGlass(float x, float y)
	{
		final float dy=10;
       
		for (int i=0;i<GlassBodys.size();i++)
			{
       			GlassBodys.get(i).setType(BodyType.DynamicBody);
       			GlassBodys.get(i).setLinearVelocity(0, 0);
       			GlassBodys.get(i).setTransform(x/PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, (y-i*dy)/PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, 0);
			}
	}
	/**
	 * Spawns 12 dynamic pooled debris pieces at (x, y). After 8 s a timer destroys and recycles
	 * these pieces; the parked glass in the GlassObjects and GlassBodys fields stays for bombGlass.
	 */
	public void addExplodeObjectGlass(float x, float y)
	{
		final float debrisLifetime=8f;
		final int xx=1;
		final int yy=12;
		final float dx=6;
		final float dy=6;
		HashMap<String,String> userData=new HashMap<String,String>();
		userData.put("type","bodyobject");
		// This burst's own pieces, hiding the fields that keep the parked glass.
		final ArrayList<Shell> GlassObjects=new ArrayList<Shell>();
		final ArrayList<Body> GlassBodys=new ArrayList<Body>();
		for (int j=0;j<yy;j++)
        {
            for (int i=0;i<xx;i++)
    		{
            	// Each pooled piece starts 6 px lower per row and at a random whole-degree
            	// rotation.
            	final Shell box=BODYB1_POOL.obtainSprite(i*dx+x, y-j*dy);
            	box.setRotation(mRandom.nextInt(360));
            	GlassObjects.add(box);
            	final Body body= PhysicsFactory.createBoxBody(mPhysicsWorld, box, BodyType.DynamicBody,OBJECT_GLASSBODY_FIXTURE_DEF);
            	body.setUserData(userData);
            	// Damping of 16.5 makes the debris lose speed quickly.
            	body.setLinearDamping(16.5f);
            	mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(box, body, true, true));
            	GlassBodys.add(body);
    		}
        }
		// The timer is registered on the engine, so the 8 s run in real time, ignore slow motion
		// and keep counting while the scene is paused.
		resourcesManager.engine.registerUpdateHandler(new TimerHandler(debrisLifetime,new ITimerCallback(){ 
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				for (int i=0;i<GlassObjects.size();i++)
				{
		        	// A piece whose connector is no longer found is skipped, so its body is not
		        	// destroyed and its sprite is not recycled here.
		        	PhysicsConnector physicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(GlassObjects.get(i));
		        	if(physicsConnector != null)
		        		{	
							mPhysicsWorld.unregisterPhysicsConnector(physicsConnector);
							mPhysicsWorld.destroyBody(GlassBodys.get(i));
							BODYB1_POOL.recyclePoolItem(GlassObjects.get(i));
		        		}
				}
				 GlassBodys.clear();
				 GlassObjects.clear();
				 resourcesManager.engine.unregisterUpdateHandler(pTimerHandler);
		}}));
	}
	/**
	 * Euclidean distance between two points in whatever units they share; launchBomb passes
	 * meters.
	 */
	private float getDistance(Vector2 src, Vector2 des)
	{
	    return (float) Math.sqrt((des.x - src.x)*(des.x - src.x) + (des.y - src.y)*(des.y - src.y));
	}
	/**
	 * Pushes every body except the player's with an impulse that falls off linearly with distance
	 * from (x, y); the centre is given in pixels and converted to meters, while maxDistance is in
	 * meters. Impulses do not move static bodies, so only dynamic ones such as debris, glass and
	 * type-1 blocks react.
	 */
	public void launchBomb(float x, float y, float maxForce, float maxDistance)
	{
        final boolean doSuction = true;
        
        Iterator<Body> allMyBodies = mPhysicsWorld.getBodies();
        while(allMyBodies.hasNext()) 
            {
        	Body b = allMyBodies.next();
            if ( b != player.getBody() )
                {
                    Vector2 b2TouchPosition    = new Vector2(x/PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, y/PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
                    Vector2 b2BodyPosition    = new Vector2(b.getPosition().x, b.getPosition().y);
                    float distance    = 0;
                    float strength = 0;
                    float force    = 0;
                    float angle = 0;

                    if ( doSuction )
                    {
                        // Distances beyond maxDistance are clamped just under it, so far bodies
                        // still get a small push: with maxDistance 10 and maxForce 18 a distant
                        // body gets strength 0.01/10 = 0.001 and force 0.018, while one 4 m away
                        // gets strength 0.6 and force 10.8.
                        distance    = getDistance(b2BodyPosition, b2TouchPosition);
                        if(distance > maxDistance) distance=(float) (maxDistance - 0.01);
                        distance=Math.abs(distance);
                        strength    = (maxDistance - distance) / maxDistance;
                        force        = strength * maxForce;
                        // The angle points from the body to the blast and is folded into 0 to π by
                        // abs; the impulse is its cosine and sine times force, both negated, so
                        // the horizontal part points away from the blast and the vertical part is
                        // never upward.
                        angle        = (float)Math.atan2(b2TouchPosition.y - b2BodyPosition.y,
                                                        b2TouchPosition.x - b2BodyPosition.x);
                        angle = Math.abs(angle);
                        
                	        	// Also adds a random spin impulse from -10 to 9.
                	        	b.applyAngularImpulse(mRandom.nextInt(20)-10);
                	        	b.applyLinearImpulse(new Vector2((float)Math.cos(angle) * force /-1f,
                                        (float)Math.sin(angle) * force /-1f),
                        				b.getPosition());
                	        	
                	        	
                            }
                            
                        else
                        {
                            distance    = getDistance(b2BodyPosition, b2TouchPosition);
                            if(distance > maxDistance) distance=(float) (maxDistance - 0.01);                             
                            strength    = (maxDistance - distance) / maxDistance;
                            force        = strength * maxForce;
                            angle        = (float)Math.atan2(b2BodyPosition.y - b2TouchPosition.y, 
                                                             b2BodyPosition.x - b2TouchPosition.x);
                            b.applyLinearImpulse(
                                    new Vector2((float)Math.cos(angle) * force /-1f,
                                                (float)Math.sin(angle) * force),
                                    b.getPosition());
                        }
                }          
        }   
	}
	/**
	 * Starts slow motion at 0.3 of normal speed, drops the reusable glass column at (x, y) and
	 * blasts from 50 px to its left with maxForce 18 within 10 m.
	 */
	public void bombGlass(float x, float y)
	{
		slowmotion=0.3f;
		isSlowMotionActive=true;
		addObjectGlass(x, y);
		launchBomb(x-50,y, 18f, 10f);
	}
	/**
	 * Turns the six parked stones into dynamic debris in a 3 by 2 grid around (x, y), 30 px apart
	 * across and 35 px above and below, after clearing any old velocity, then blasts from (x - 60,
	 * 90) with maxForce 150 within 20 m. GameOver follows after 1.5 s on an engine timer.
	 */
	public void bombPlayer(float x, float y)
	{
		mB1body.setLinearVelocity(0, 0);
		mB2body.setLinearVelocity(0, 0);
		mB3body.setLinearVelocity(0, 0);
		mB4body.setLinearVelocity(0, 0);
		mB5body.setLinearVelocity(0, 0);
		mB6body.setLinearVelocity(0, 0);
		mB1body.setType(BodyType.DynamicBody);
		mB2body.setType(BodyType.DynamicBody);
		mB3body.setType(BodyType.DynamicBody);
		mB4body.setType(BodyType.DynamicBody);
		mB5body.setType(BodyType.DynamicBody);
		mB6body.setType(BodyType.DynamicBody);
		mB1body.setTransform((x-30)/PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, (y+35)/PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, 0);
    	mB2body.setTransform(x/PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, (y+35)/PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, 0);
    	mB3body.setTransform((x+30)/PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, (y+35)/PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, 0);
    	mB4body.setTransform((x-30)/PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, (y-35)/PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, 0);
    	mB5body.setTransform(x/PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, (y-35)/PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, 0);
    	mB6body.setTransform((x+30)/PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, (y-35)/PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, 0);
    	launchBomb(x-60,90, 150f, 20f);
    	SFXManager.playsDieSound(1.0f, 1.0f);
		resourcesManager.engine.registerUpdateHandler(new TimerHandler(1.5f,new ITimerCallback(){ 
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				 GameOver();
				 resourcesManager.engine.unregisterUpdateHandler(pTimerHandler);
		}}));
	}
	/**
	 * Takes a sprite from the pool for type, places its top-left corner at (x, y) because sprites
	 * are positioned by their centre, records the type for removeBuilding and adds it to the
	 * buffer with a box body tied by a connector. Any type other than 1 to 5, such as 6, takes the
	 * default branch and is stored as type 0. Only that branch moves the cursor: for a 256 px wide
	 * block at x 1000 the centre lands at 1128 and lastbuildingx becomes 1254, so the next block
	 * overlaps by 2 px.
	 */
	private void addBuildings(int type,float x,float y) {
		switch (type) {
		default:
			BuildingSprite item = BUILDING0_POOL.obtainSprite(x, y);
			item.setPosition(x+item.getWidth()*0.5f,y-item.getHeight()*0.5f);
			item.setType(0);
			buildingsBuffer.add(item);
			Body body = PhysicsFactory.createBoxBody(mPhysicsWorld, item, BodyType.StaticBody,STATIC_FIXTURE_DEF);
			body.setUserData(userDataRoof);
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(item, body, true, true));
			
			lastbuildingx = item.getX()+item.getWidth()*0.5f-2;
			lastbuildingy = item.getY()+item.getHeight()*0.5f;
			break;
		case 1:
				BuildingSprite item1 = BUILDING1_POOL.obtainSprite(x, y);
				item1.setPosition(x+item1.getWidth()*0.5f,y-item1.getHeight()*0.5f);
				item1.setType(1);
				buildingsBuffer.add(item1);
				// Type 1 is the only dynamic building body; it still uses the static fixture and
				// wall user data.
				Body body1 = PhysicsFactory.createBoxBody(mPhysicsWorld, item1, BodyType.DynamicBody,STATIC_FIXTURE_DEF);
				body1.setUserData(userDataWall);
				mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(item1, body1, true, true));
			break;
		case 2:
				BuildingSprite item2 = BUILDING2_POOL.obtainSprite(x, y);
				item2.setPosition(x+item2.getWidth()*0.5f,y-item2.getHeight()*0.5f);
				item2.setType(2);
				buildingsBuffer.add(item2);
				final Body body2 = PhysicsFactory.createBoxBody(mPhysicsWorld, item2, BodyType.StaticBody,STATIC_FIXTURE_DEF);
				body2.setUserData(userDataWall);
				mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(item2, body2, true, true));				
			break;
		case 3:
				BuildingSprite item3 = BUILDING3_POOL.obtainSprite(x, y);
				item3.setPosition(x+item3.getWidth()*0.5f,y-item3.getHeight()*0.5f);
				item3.setType(3);
				buildingsBuffer.add(item3);
				final Body body3 = PhysicsFactory.createBoxBody(mPhysicsWorld, item3, BodyType.StaticBody,PLAT_FIXTURE_DEF);
				body3.setUserData(userDataRoof);
				// Type 3 also keeps its body on the sprite itself.
				item3.body=body3;
				mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(item3, body3, true, true));				
				break;
		case 4:
			BuildingSprite item4 = BUILDING4_POOL.obtainSprite(x, y);
			item4.setPosition(x+item4.getWidth()*0.5f,y-item4.getHeight()*0.5f);
			item4.setType(4);
			buildingsBuffer.add(item4);
			final Body body4 = PhysicsFactory.createBoxBody(mPhysicsWorld, item4, BodyType.StaticBody,STATIC_FIXTURE_DEF);
			body4.setUserData(userDataWall);
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(item4, body4, true, true));				
			break;
		case 5:
			BuildingSprite item5 = BUILDING5_POOL.obtainSprite(x, y);
			item5.setPosition(x+item5.getWidth()*0.5f,y-item5.getHeight()*0.5f);
			item5.setType(5);
			buildingsBuffer.add(item5);
			final Body body5 = PhysicsFactory.createBoxBody(mPhysicsWorld, item5, BodyType.StaticBody,STATIC_FIXTURE_DEF);
			body5.setUserData(userDataWall);
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(item5, body5, true, true));				
			// Tilts the type 5 body by -20 degrees; the connector copies that angle to the sprite.
			body5.setTransform(body5.getPosition().x, body5.getPosition().y,(float)Math.toRadians(-20));
			break;
		}
	}
	/**
	 * Looks up the connector tying the sprite to its body, destroys the body, unregisters the
	 * connector and returns the sprite to the pool matching its recorded type. If no connector is
	 * found, nothing is destroyed or recycled.
	 */
	private void removeBuilding(BuildingSprite item)
	{
		PhysicsConnector physicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(item);
		switch (item.getType()) {
		case 0:
        	if(physicsConnector != null)
        		{
					mPhysicsWorld.destroyBody(physicsConnector.getBody());
					mPhysicsWorld.unregisterPhysicsConnector(physicsConnector);
					BUILDING0_POOL.recyclePoolItem(item);
        		}
			break;
		case 1:
        	if(physicsConnector != null)
        		{
					mPhysicsWorld.destroyBody(physicsConnector.getBody());
					mPhysicsWorld.unregisterPhysicsConnector(physicsConnector);
					BUILDING1_POOL.recyclePoolItem(item);
        		}
			break;
		case 2:
        	if(physicsConnector != null)
        		{
					mPhysicsWorld.destroyBody(physicsConnector.getBody());
					mPhysicsWorld.unregisterPhysicsConnector(physicsConnector);
					BUILDING2_POOL.recyclePoolItem(item);
        		}
			break;
		case 3:
        	if(physicsConnector != null)
        		{	
					mPhysicsWorld.destroyBody(physicsConnector.getBody());
					mPhysicsWorld.unregisterPhysicsConnector(physicsConnector);
					BUILDING3_POOL.recyclePoolItem(item);
        		}
			break;
		case 4:
        	if(physicsConnector != null)
        		{	
    				mPhysicsWorld.destroyBody(physicsConnector.getBody());
        			mPhysicsWorld.unregisterPhysicsConnector(physicsConnector);
        			BUILDING4_POOL.recyclePoolItem(item);
        		}
			break;
		case 5:
        	if(physicsConnector != null)
        		{	
    				mPhysicsWorld.destroyBody(physicsConnector.getBody());
        			mPhysicsWorld.unregisterPhysicsConnector(physicsConnector);
        			BUILDING5_POOL.recyclePoolItem(item);
        		}
			break;
			
		default:
			break;
		}
	}
	/**
	 * Merges buildings made since the last sweep, then removes those whose centre lies more than
	 * 800 px left of the player; with the player at 5000, a block centred at 4100 goes.
	 */
	private void updateBuildings() {
		if (buildingsBuffer.size() > 0) {
			buildings.addAll(buildingsBuffer);
			buildingsBuffer.clear();
		}
		if (buildings.size() > 0) {
			for (BuildingSprite f : buildings) {
				if (f.getX() < player.getX() - 800) {
					buildingsToRemove.add(f);
				}
			}
		}
		if (buildingsToRemove.size() > 0) {
			for (BuildingSprite f : buildingsToRemove) {
				buildings.remove(f);
				removeBuilding(f);
			}
			buildingsToRemove.clear();
		}

	}
	/**
	 * Adds 3 to 9 birds in a row trailing left from x, 10 px above y: bird i sits 6 + k·i px left
	 * of x, with k drawn from 6 to 15 per bird, so bird 2 with k 10 is 26 px left.
	 */
	private void addBirds(float x,float y) {
		int num=mRandom.nextInt(7)+3;
		for(int i=0;i<num;i++)
			addOneBird( x-6-(mRandom.nextInt(10)+6)*i, 10+y);
	}
	/**
	 * Birds get no body; each is a pooled sprite set to tile index 3.
	 */
	private void addOneBird(float x,float y) {
		BirdSprite bird = BIRD_POOL.obtainSprite(x, y);
		bird.setCurrentTileIndex(3);
		birdsBuffer.add(bird);
	}
	/**
	 * Same merge and sweep as updateBuildings, but with a 400 px margin and no physics to tear
	 * down.
	 */
	private void updateBirds() {
		if (birdsBuffer.size() > 0) {
			birds.addAll(birdsBuffer);
			birdsBuffer.clear();
		}
		if (birds.size() > 0) {
			for (BirdSprite f : birds) {
				if (f.getX() < player.getX() - 400) {
					birdsToRemove.add(f);
				}
			}
		}
		if (birdsToRemove.size() > 0) {
			for (BirdSprite f : birdsToRemove) {
				birds.remove(f);
				BIRD_POOL.recyclePoolItem(f);
			}
			birdsToRemove.clear();
		}
	}
	/**
	 * Places the pane so its right edge is at x and its bottom at y; panes get no body here.
	 */
	private void addGlass(float x,float y) {
		GlassSprite glass = GLASS_POOL.obtainSprite(x, y);
		glass.setPosition(x-glass.getWidth()*0.5f, glass.getHeight()*0.5f+y);
		glassesBuffer.add(glass);
	}
	/**
	 * Merges and sweeps like updateBirds, dropping panes 400 px behind the player.
	 */
	private void updateGlasses() {
		if (glassesBuffer.size() > 0) {
			glasses.addAll(glassesBuffer);
			glassesBuffer.clear();
		}
		if (glasses.size() > 0) {
			for (GlassSprite f : glasses) {
				if (f.getX() < player.getX() - 400) {
					glassesToRemove.add(f);
				}
			}
		}
		if (glassesToRemove.size() > 0) {
			for (GlassSprite f : glassesToRemove) {
				glasses.remove(f);
				GLASS_POOL.recyclePoolItem(f);
			}
			glassesToRemove.clear();
		}
	}
	
	/**
	 * Lays the opening ground from the cursor's starting value of 0.
	 */
	public void makeFirstPage(){
		addBuildType0();
	}
	/**
	 * Builds 2 to 4 columns 128 px apart, each a type-4 block at y with another 605 px above, and
	 * a pane after the last column: for 3 columns at x 0 the pane's right edge is at 384. Type-4
	 * blocks leave the cursor unchanged.
	 */
	private void makeBuildingWithWindow(float x,float y){
		int num=mRandom.nextInt(3)+2;
		for(int i=0;i<num;i++)
			{
				addBuildings(4, x + i * 128, 512 + y+93);
				if (i == num - 1) 
					addGlass(x+128 + i * 128,y);
				addBuildings(4, x + i * 128,  y);
			}
	}
	/**
	 * Same layout as makeBuildingWithWindow plus an extra pane whose right edge is 8 px past x.
	 */
	private void makeBuildingWithWindowDoubleGlass(float x,float y){
		int num=mRandom.nextInt(3)+2;
		addGlass(x+8,y);
			for(int i=0;i<num;i++)
			{
				addBuildings(4, x + i * 128, 512 + y+93);
				if (i == num - 1) 
					addGlass(x + i * 128+128,y);
				addBuildings(4, x + i * 128,  y);
			}
	}
	/**
	 * Three rows per column: type 4 at y, type 2 at y + 178 and type 4 at y + 783, with the pane
	 * after the last column at the middle row's height.
	 */
	private void makeBuildingWithDoubleWindow(float x,float y){
		int num=mRandom.nextInt(3)+2;
			for(int i=0;i<num;i++)
			{
				addBuildings(4, x + i * 128, 512 + y+93+50+128);
				if (i == num - 1) 
					addGlass(x+128 + i * 128,y+50+128);
				addBuildings(2, x + i * 128,   y+50+128);
				addBuildings(4, x + i * 128,  y);
			}
	}
	/**
	 * The first block is type 4 and leaves the cursor unchanged, so the later calls use the cursor
	 * as it stood before this method.
	 */
	private void makeBuildingLmode(float x,float y){
		addBuildings(4, x,  y);
			{
				addBuildings(4, lastbuildingx,  lastbuildingy-350);
				makeBuildingWithWindow(lastbuildingx,lastbuildingy);
			}
	}
	private void makeBuildingStair(float x,float y){
		addBuildings(4, x,  y);
			{
				addBuildings(4, lastbuildingx+80,  lastbuildingy+50);
				addBuildings(4, lastbuildingx+80,  lastbuildingy+50);
				addBuildings(4, lastbuildingx+80,  lastbuildingy+50);
				addBuildings(4, lastbuildingx+80,  lastbuildingy+50);
				addBuildings(4, lastbuildingx+80,  lastbuildingy+50);
				addBuildings(4, lastbuildingx+80,  lastbuildingy+50);
				addBuildings(4, lastbuildingx+80,  lastbuildingy+50);
				addBuildings(4, lastbuildingx+80,  lastbuildingy+50);
				addBuildings(4, lastbuildingx,  lastbuildingy);
				addBuildings(4, lastbuildingx,  lastbuildingy);
				addBirds(lastbuildingx,lastbuildingy);
				addBuildings(4, lastbuildingx+180,  lastbuildingy-400);
				addBuildings(4, lastbuildingx,  lastbuildingy);
				addBuildings(4, lastbuildingx,  lastbuildingy);				
			}
	}
	/**
	 * Lays num + 2 type-6 ground blocks, handled as the default branch, 128 px apart from x, with
	 * a type-3 platform 57 px above y on each after the first two, and adds birds at the cursor on
	 * the second-to-last pass.
	 */
	private void makeBuildingLine(float x,float y){
		int num=mRandom.nextInt(3)+2;
		addBuildings(6, x,  y);
		addBuildings(6, 128+x,  y);
			for(int i=1;i<=num;i++)
			{
				addBuildings(3,  (i+1)*128+x,37+ y+20);
				if (i == num - 1) {
					addBirds(lastbuildingx,lastbuildingy);
				}
				addBuildings(6, (i+1)*128+x,  y);				
			}
	}
	
	/**
	 * Follows a line with a type-4 block at the cursor, 121 px below y, and a double-window run
	 * starting 20 px before the cursor.
	 */
	private void makeBuildingDoublePipe(float x,float y){
		makeBuildingLine(x,y);
		addBuildings(4, lastbuildingx,37+ y+20-128-50);
		makeBuildingWithDoubleWindow(lastbuildingx-20,lastbuildingy);
	}
	
	/**
	 * Four ground blocks at y 150 advance the cursor, then a dynamic type-1 block is dropped 200
	 * px back from it at y 260, above those blocks.
	 */
	private void addBuildType0()
	{
		addBuildings( 0,lastbuildingx, 150);
		addBuildings( 0,lastbuildingx, 150);
		addBuildings( 0,lastbuildingx, 150);
		addBuildings( 0,lastbuildingx, 150);
		addBuildings(1, lastbuildingx-200,260);
	}
	
	/**
	 * Four ground blocks, with a type-2 wall 300 px back from the cursor after the third, standing
	 * 98 px higher.
	 */
	private void addBuildType1()
	{
		addBuildings( 0,lastbuildingx, 150);
		addBuildings( 0,lastbuildingx, 150);
		addBuildings( 0,lastbuildingx, 150);
		addBuildings( 2,lastbuildingx-300, 150+98);
		addBuildings( 0,lastbuildingx, 150);
	}
	/**
	 * Ground blocks interleaved with type-2 walls and type-3 platforms at y 248, ending with a
	 * wall and platform 300 to 310 px past the cursor before two last blocks.
	 */
	private void addBuildType2()
	{
		addBuildings( 0,lastbuildingx, 150);
		addBuildings( 0,lastbuildingx, 150);
		addBuildings( 2,lastbuildingx, 150+98);
		addBuildings( 3,lastbuildingx+20, 150+98);
		addBuildings( 0,lastbuildingx, 150);
		addBuildings( 3,lastbuildingx, 150+98);
		addBuildings( 0,lastbuildingx, 150);
		addBuildings( 3,lastbuildingx, 150+98);
		addBuildings( 0,lastbuildingx, 150);
		addBuildings( 2,lastbuildingx+300, 150+98);
		addBuildings( 3,lastbuildingx+310, 150+98);
		addBuildings( 0,lastbuildingx, 150);
		addBuildings( 0,lastbuildingx, 150);
	}
	/**
	 * Three ground blocks, six type-4 blocks 98 px apart at y 630 starting from the cursor, then
	 * two more ground blocks.
	 */
	private void addBuildType3()
	{
		addBuildings( 0,lastbuildingx, 150);
		addBuildings( 0,lastbuildingx, 150);
		addBuildings( 0,lastbuildingx, 150);
		addBuildings( 4,lastbuildingx, 150+460+20);
		addBuildings( 4,lastbuildingx+98, 150+460+20);
		addBuildings( 4,lastbuildingx+196, 150+460+20);
		addBuildings( 4,lastbuildingx+294, 150+460+20);
		addBuildings( 4,lastbuildingx+392, 150+460+20);
		addBuildings( 4,lastbuildingx+490, 150+460+20);
		addBuildings( 0,lastbuildingx, 150);
		addBuildings( 0,lastbuildingx, 150);
	}
	/**
	 * Two ground blocks, then a flock 20 px back from the cursor at ground height.
	 */
	private void addBuildType4()
	{
		addBuildings( 0,lastbuildingx, 150);
		addBuildings( 0,lastbuildingx, 150);	
		addBirds( lastbuildingx-20,150);
	}
	/**
	 * A longer run with walls and platforms early on, a high type-4 block 500 px ahead, another
	 * wall and platform 1200 px ahead, then six ground blocks.
	 */
	private void addBuildType5()
	{
		addBuildings( 0,lastbuildingx, 150);
		addBuildings( 0,lastbuildingx, 150);
		
		addBuildings( 2,lastbuildingx, 150+98);
		addBuildings( 3,lastbuildingx+20, 150+98);
		addBuildings( 0,lastbuildingx, 150);
		addBuildings( 3,lastbuildingx, 150+98);
		addBuildings( 0,lastbuildingx, 150);
		addBuildings( 3,lastbuildingx, 150+98);
		addBuildings( 0,lastbuildingx, 150);
		addBuildings( 4,lastbuildingx+500, 150+460+20);
		
		addBuildings( 2,lastbuildingx+1200, 150+98);
		addBuildings( 3,lastbuildingx+1210, 150+98);
		addBuildings( 0,lastbuildingx, 150);
		addBuildings( 0,lastbuildingx, 150);
		addBuildings( 0,lastbuildingx, 150);
		addBuildings( 0,lastbuildingx, 150);
		addBuildings( 0,lastbuildingx, 150);
		addBuildings( 0,lastbuildingx, 150);
	}
	
	/**
	 * Two ground blocks, then a pane whose right edge is 20 px back from the cursor.
	 */
	private void addBuildType6()
	{
		addBuildings( 0,lastbuildingx, 150);
		addBuildings( 0,lastbuildingx, 150);	
		addGlass(lastbuildingx-20,150);
	}
	/**
	 * num is 2 to 5; each repeat adds two ground blocks and a type-2 wall at y 248, and a type-4
	 * block at y 630 sits between the final ground blocks.
	 */
	private void addBuildType7()
	{
		int num=mRandom.nextInt(4) + 2;
		addBuildings( 0,lastbuildingx, 150);
		for(int i=0;i< num;i++)
		{
			addBuildings( 0,lastbuildingx, 150);
			addBuildings( 0,lastbuildingx, 150);
			addBuildings( 2,lastbuildingx, 150 + 98);			
		}
		addBuildings( 0,lastbuildingx, 150);
		addBuildings( 0,lastbuildingx, 150);
		addBuildings( 4,lastbuildingx, 150+ 480);
		addBuildings( 0,lastbuildingx, 150);	
	}
	private void addBuildType8()
	{
		addBuildings( 4,lastbuildingx+60, 50);
		addBuildings( 4,lastbuildingx, 50);
		addBuildings( 4,lastbuildingx, 50);
		
		addBuildings( 4,lastbuildingx+80, lastbuildingy+50);
		addBuildings( 4,lastbuildingx+80, lastbuildingy+40);
		makeBuildingWithWindowDoubleGlass(lastbuildingx+80,lastbuildingy);
	}
	private void addBuildType9()
	{
		addBuildings( 4,lastbuildingx+60, 50);
		addBuildings( 4,lastbuildingx, 50);
		addBuildings( 4,lastbuildingx, 50);
		
		addBuildings( 4,lastbuildingx+80, lastbuildingy+50);
		addBuildings( 4,lastbuildingx+80, lastbuildingy+40);
		addBuildings( 4,lastbuildingx+70, lastbuildingy+70);
		addBuildings( 4,lastbuildingx+70, lastbuildingy+70);
		addBuildings( 4,lastbuildingx, lastbuildingy);	
		addBirds( lastbuildingx,lastbuildingy);
		addBuildings( 4,lastbuildingx, lastbuildingy-70);
		addBuildings( 4,lastbuildingx, lastbuildingy-70);
		
		addBuildings( 4,lastbuildingx, lastbuildingy-70);
	}
	private void addBuildType10()
	{
		addBuildings( 4,lastbuildingx+60, 50);
		addBuildings( 4,lastbuildingx, 50);
		addBuildings( 4,lastbuildingx, 50);
		
		addBuildings( 4,lastbuildingx+80, lastbuildingy+50);
		addBuildings( 4,lastbuildingx+80, lastbuildingy+40);
		addBuildings( 4,lastbuildingx, lastbuildingy);	
		
		addBuildings( 1,lastbuildingx-60, lastbuildingy+20);
		addBuildings( 4,lastbuildingx+80, lastbuildingy);
		addBuildings( 1,lastbuildingx-50, lastbuildingy+20);
	}
	
	private void addBuildType11()
	{
		addBuildings( 4,lastbuildingx+60, 50);
		addBuildings( 4,lastbuildingx, 50);
		addBuildings( 4,lastbuildingx, 50);
		
		addBuildings( 4,lastbuildingx+80, lastbuildingy+70);
		addBuildings( 4,lastbuildingx+80, lastbuildingy+70);
		addBuildings( 4,lastbuildingx, lastbuildingy);	
		
		addBuildings( 4,lastbuildingx+80, lastbuildingy+70);
		addBuildings( 4,lastbuildingx+80, lastbuildingy+70);
		addBuildings( 4,lastbuildingx+70, lastbuildingy+70);
		
		addBuildings( 4,lastbuildingx+80, lastbuildingy+70);
		
		addBuildings( 5,lastbuildingx+110, lastbuildingy-300);
		addBuildings( 4,lastbuildingx+10, 30);
		addBuildings( 4,lastbuildingx, 30);
	}
	private void addBuildType12()
	{
		addBuildings( 4,lastbuildingx+60, 50);
		addBuildings( 4,lastbuildingx, 50);
		addBuildings( 4,lastbuildingx, 50);
		
		addBuildings( 4,lastbuildingx+70, lastbuildingy+60);
		addBuildings( 4,lastbuildingx+80, lastbuildingy+70);
		addBuildings( 3,lastbuildingx-20, lastbuildingy+30);
		
		addBuildings( 3,lastbuildingx+2, lastbuildingy+0);
		addBuildings( 4,lastbuildingx-10, lastbuildingy-30);
	}
	/**
	 * Type-6 blocks take the default branch, so these three advance the cursor, unlike the type-4
	 * blocks after them.
	 */
	private void addBuildType13()
	{
		addBuildings( 6,lastbuildingx+60, 50);
		addBuildings( 6,lastbuildingx, 50);
		addBuildings( 6,lastbuildingx, 50);
		
		addBuildings( 4,lastbuildingx+80, lastbuildingy+60);
		addBuildings( 4,lastbuildingx+80, lastbuildingy+70);
		addBuildings( 4,lastbuildingx, lastbuildingy);
		addBuildings( 3,lastbuildingx-50, lastbuildingy+22);
		addBuildings( 4,lastbuildingx, lastbuildingy+70);
	}
	/**
	 * num is 2 to 5; each type-6 block in the loop advances the cursor and is placed at the
	 * previous block's top edge, so the run stays level.
	 */
	private void addBuildType14()
	{
		int num=mRandom.nextInt(4)+2;
		addBuildings( 4,lastbuildingx+60, 50);
		addBuildings( 4,lastbuildingx, 50);
		addBuildings( 4,lastbuildingx, 50);
		addBuildings( 4,lastbuildingx, 50);
		addBuildings( 4,lastbuildingx+40, lastbuildingy+60);
		for(int i=0;i< num;i++)
			addBuildings( 6,lastbuildingx, (lastbuildingy) );
		addBuildings( 4,lastbuildingx+50, lastbuildingy+60);
	}
	/**
	 * Both window runs are placed relative to the cursor as left by the last default-branch block
	 * before them.
	 */
	private void addBuildType15()
	{
		addBuildings( 4,lastbuildingx+60, 50);
		addBuildings( 4,lastbuildingx, 50);
		addBuildings( 4,lastbuildingx, 50);
		
		addBuildings( 4,lastbuildingx+60, lastbuildingy+60);
		addBuildings( 4,lastbuildingx+60, lastbuildingy+60);
		addBuildings( 4,lastbuildingx+60, lastbuildingy+60);
		addBuildings( 4,lastbuildingx+40, lastbuildingy+50);
		
		makeBuildingWithWindowDoubleGlass(lastbuildingx+140, lastbuildingy-70);
		
		addBuildings( 4,lastbuildingx+50, lastbuildingy+20);
		addBuildings( 4,lastbuildingx, lastbuildingy);
		addBuildings( 4,lastbuildingx, lastbuildingy);
		
		makeBuildingWithWindowDoubleGlass(lastbuildingx+120, lastbuildingy-50);
	}
}
