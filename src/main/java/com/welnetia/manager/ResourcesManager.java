/*
 * Holds one shared set of AndEngine graphics and fonts for the splash, the menu and the game,
 * packed into texture atlases and exposed through public fields that scenes read directly.
 * prepareManager must store the engine, activity, camera, context and vertex buffer manager first,
 * because every loader reads activity. Each loader sets the global asset base path, creates
 * regions into new atlases, then packs and uploads them, and matching unload methods release them
 * per screen. The player sheet field is shared: the menu and game loaders each overwrite it with a
 * region in their own atlas.
 */
package com.welnetia.manager;

import android.content.Context;

import com.fastrunner.activity.GameActivity;
import com.fastrunner.activity.ShakeCamera;

import org.andengine.engine.Engine;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

/**
 * Eager singleton: INSTANCE exists from class load, but its fields stay null until prepareManager
 * runs.
 */
public class ResourcesManager {
	// ---------------------------------------------
	// VARIABLES
	// ---------------------------------------------

	private static final ResourcesManager INSTANCE = new ResourcesManager();

	/**
	 * Set only by prepareManager; the loaders and SFXManager's constructor read activity, engine
	 * and context from here.
	 */
	public Engine engine;
	public GameActivity activity;
	public ShakeCamera camera;
	public VertexBufferObjectManager vbom;
	public Context context;

	/**
	 * Fixed 800 by 480 landscape frame, a 5:3 ratio.
	 */
	public static final int CAMERA_WIDTH = 800;
	public static final int CAMERA_HEIGHT = 480;

	// ---------------------------------------------
	// TEXTURES & TEXTURE REGIONS
	// ---------------------------------------------

	// Splash and menu
	public ITextureRegion menu_background_region;
	public ITextureRegion splash_region;
	/**
	 * Plain atlas with a region placed by hand, unlike the buildable atlases below that pack their
	 * regions themselves.
	 */
	private BitmapTextureAtlas splashTextureAtlas;

	/**
	 * Holds only the menu background, so unloadMenuTextures and loadMenuTextures can drop and
	 * restore it while the logo and buttons in menuOtherAtlas are left alone.
	 */
	private BuildableBitmapTextureAtlas menuTextureAtlas;
	private BuildableBitmapTextureAtlas menuOtherAtlas;

	public ITextureRegion mLogoRegion;
	public ITextureRegion mPlayButtonRegion;
	public ITextureRegion mExitButtonRegion;
	public ITextureRegion mShareButtonRegion;
	/**
	 * Two frames side by side, from the 2 by 1 tiling in loadMenuGraphics.
	 */
	public ITiledTextureRegion soundMenuRegion;

	// Game
	public ITextureRegion mGameBackgroundRegion;
	public ITextureRegion mBoardMenu;
	public ITextureRegion mExitMenu;
	public ITextureRegion mRestartMenu;

	/**
	 * Sixteen frames from a 4 by 4 grid; it points into whichever atlas last loaded it, menu or
	 * game.
	 */
	public ITiledTextureRegion mPlayerRegion;
	public ITiledTextureRegion mBirdRegion;
	public ITextureRegion mPlaneRegion;
	public ITextureRegion mTailRegion;

	public ITextureRegion mB1Region;
	public ITextureRegion mBuilding0Region;
	public ITextureRegion mBuilding1Region;
	public ITextureRegion mBuilding2Region;
	public ITextureRegion mBuilding3Region;
	public ITextureRegion mBuilding4Region;
	public ITextureRegion mRoof1Region;
	public ITextureRegion mGlassRegion;
	public ITextureRegion mSawRegion;

	public ITextureRegion mS1Region;
	public ITextureRegion mS2Region;
	public ITextureRegion mS3Region;
	public ITextureRegion mS4Region;
	public ITextureRegion mS5Region;
	public ITextureRegion mS6Region;

	public BuildableBitmapTextureAtlas GameBackgroundTextureAtlas;
	public BuildableBitmapTextureAtlas EnemyTextureAtlas;
	public BuildableBitmapTextureAtlas GameMenuTextureAtlas;
	public BuildableBitmapTextureAtlas GuyTextureAtlas;

	// Fonts
	public Font font;
	public Font fontbig;

	// ---------------------------------------------
	// CLASS LOGIC
	// ---------------------------------------------

	public void loadMenuResources() {
		// loadMenuAudio is empty; the music and sounds are loaded by SFXManager's constructor.
		loadMenuGraphics();
		loadMenuAudio();
		loadMenuFonts();
	}

	/**
	 * loadGameFonts is empty, so only graphics are loaded here.
	 */
	public void loadToothResources() {
		loadNewGameGraphics();
		loadGameFonts();
	}

	private void loadMenuGraphics() {
		// The base path is static and global to the factory, so it must be set right before these
		// calls; any later loader changes it for every caller.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
		// Each buildable atlas is 1024 by 1024; assets that do not fit make build throw a
		// TextureAtlasBuilderException.
		menuTextureAtlas = new BuildableBitmapTextureAtlas(
				activity.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		menu_background_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(menuTextureAtlas, activity,
						"menu_background.png");

		menuOtherAtlas = new BuildableBitmapTextureAtlas(
				activity.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mLogoRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(menuOtherAtlas, activity, "logo.png");
		mPlayButtonRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(menuOtherAtlas, activity, "play.png");
		soundMenuRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(menuOtherAtlas, activity,
						"menu_sound.png", 2, 1);
		mExitButtonRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(menuOtherAtlas, activity, "exit.png");
		mShareButtonRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(menuOtherAtlas, activity, "share.png");
		// The menu shows the running player before any game has loaded his sheet.
		mPlayerRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(menuOtherAtlas, activity, "player.png", 4, 4);

		// Regions have no position until build packs them, and the atlas has no GPU texture until
		// load, so build must come first. The builder arguments are zero border spacing, zero
		// spacing between sources and one pixel of padding around each source. If the first build
		// throws, the catch skips every remaining step, leaving menuOtherAtlas unbuilt and
		// unloaded.
		try {
			menuTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<>(
							0, 0, 1));
			menuTextureAtlas.load();
			menuOtherAtlas
					.build(new BlackPawnTextureAtlasBuilder<>(
							0, 0, 1));
			menuOtherAtlas.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
	}

	private void loadMenuAudio() {

	}

	private void loadMenuFonts() {
		FontFactory.setAssetBasePath("font/");
		// Each font gets its own 512 by 512 texture.
		ITexture mainFontTexture = new BitmapTextureAtlas(
				activity.getTextureManager(), 512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// -1 is opaque white as a packed ABGR int
		font = FontFactory.createFromAsset(activity.getFontManager(),
				mainFontTexture, activity.getAssets(), "font.ttf", 20, true,
				-1);
		font.load();
		// prepareLetters renders these glyphs into the font texture ahead of time, so their first
		// draw does not have to rasterize them.
		font.prepareLetters("Best1234567890:m".toCharArray());
		ITexture mainFontTexture2 = new BitmapTextureAtlas(
				activity.getTextureManager(), 512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Same font file at size 52; only digits and m are pre-rendered for it.
		fontbig = FontFactory.createFromAsset(activity.getFontManager(),
				mainFontTexture2, activity.getAssets(), "font.ttf", 52, true,
				-1);
		fontbig.load();
		fontbig.prepareLetters("1234567890m".toCharArray());
	}

	private void loadNewGameGraphics() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/main/");
		// Four separate 1024 square atlases are created for the game.
		GameBackgroundTextureAtlas = new BuildableBitmapTextureAtlas(
				activity.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mGameBackgroundRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(GameBackgroundTextureAtlas, activity,
						"back.png");

		// Receives no regions in this method, yet is built and loaded with the others.
		EnemyTextureAtlas = new BuildableBitmapTextureAtlas(
				activity.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		GameMenuTextureAtlas = new BuildableBitmapTextureAtlas(
				activity.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mBoardMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				GameMenuTextureAtlas, activity, "menuboard.png");
		mExitMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				GameMenuTextureAtlas, activity, "menu_exit.png");
		mRestartMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				GameMenuTextureAtlas, activity, "menu_reset.png");

		GuyTextureAtlas = new BuildableBitmapTextureAtlas(
				activity.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Replaces the menu's player region with one in GuyTextureAtlas, using the same 4 by 4
		// grid.
		mPlayerRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(GuyTextureAtlas, activity, "player.png",
						4, 4);
		// A 4 by 1 grid gives four bird frames.
		mBirdRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(GuyTextureAtlas, activity, "bird.png", 4,
						1);
		mPlaneRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				GuyTextureAtlas, activity, "plane.png");
		mTailRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				GuyTextureAtlas, activity, "trail.png");
		mB1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				GuyTextureAtlas, activity, "b1.png");

		mBuilding1Region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(GuyTextureAtlas, activity, "build1.png");
		mRoof1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				GuyTextureAtlas, activity, "roof1.png");
		mBuilding0Region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(GuyTextureAtlas, activity, "build0.png");
		mBuilding2Region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(GuyTextureAtlas, activity, "build2.png");
		mBuilding3Region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(GuyTextureAtlas, activity, "build3.png");
		mBuilding4Region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(GuyTextureAtlas, activity, "build4.png");
		mGlassRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				GuyTextureAtlas, activity, "glass.png");

		mSawRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				GuyTextureAtlas, activity, "saw.png");
		mS1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				GuyTextureAtlas, activity, "s1.png");
		mS2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				GuyTextureAtlas, activity, "s2.png");
		mS3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				GuyTextureAtlas, activity, "s3.png");
		mS4Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				GuyTextureAtlas, activity, "s4.png");
		mS5Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				GuyTextureAtlas, activity, "s5.png");
		mS6Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				GuyTextureAtlas, activity, "s6.png");

		// All four are built before any is loaded; a single build failure skips the remaining
		// builds and every load.
		try {
			GameBackgroundTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<>(
							0, 0, 1));
			EnemyTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<>(
							0, 0, 1));
			GameMenuTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<>(
							0, 0, 1));
			GuyTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<>(
							0, 0, 1));

			GameBackgroundTextureAtlas.load();
			EnemyTextureAtlas.load();
			GameMenuTextureAtlas.load();
			GuyTextureAtlas.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
	}

	private void loadGameFonts() {

	}

	public void loadSplashScreen() {
		// Splash assets sit directly under gfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// Plain BILINEAR, without the premultiplied alpha used by the other atlases; the 256
		// square atlas must hold the whole image, since it is placed by hand at 0, 0.
		splashTextureAtlas = new BitmapTextureAtlas(
				activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		splash_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(splashTextureAtlas, activity, "splash.png", 0,
						0);
		splashTextureAtlas.load();
	}

	public void unloadSplashScreen() {
		// Requires loadSplashScreen first, or splashTextureAtlas is null; the region is cleared
		// once its texture is gone.
		splashTextureAtlas.unload();
		splash_region = null;
	}

	public void unloadToothTextures() {
		// The region fields keep their references, but no loaded texture stays behind them until
		// loadToothResources runs again.
		GameBackgroundTextureAtlas.unload();
		EnemyTextureAtlas.unload();
		GameMenuTextureAtlas.unload();
		GuyTextureAtlas.unload();
		// Only a request to the JVM to collect garbage; it may do nothing.
		System.gc();
	}

	public void unloadMenuTextures() {
		// Only the background atlas is unloaded; menuOtherAtlas keeps its state.
		menuTextureAtlas.unload();
	}

	public void loadMenuTextures() {
		menuTextureAtlas.load();
	}

	/**
	 * Must run before any loader and before SFXManager is first used, because SFXManager builds
	 * its instance when its class loads and reads engine, activity and context from here.
	 */
	public static void prepareManager(Engine engine, GameActivity activity,
			ShakeCamera camera, Context context, VertexBufferObjectManager vbom) {
		getInstance().engine = engine;
		getInstance().activity = activity;
		getInstance().camera = camera;
		getInstance().vbom = vbom;
		getInstance().context = context;
	}

	public static ResourcesManager getInstance() {
		return INSTANCE;
	}
}
