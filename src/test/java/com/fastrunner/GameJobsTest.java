package com.fastrunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.adnetwork.BannerAd;
import com.adnetwork.InterstitialAd;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.fastrunner.activity.GameActivity;
import com.welnetia.base.GameData;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;
import com.welnetia.scene.MainMenuScene;
import com.welnetia.tiledmap.BirdPool;
import com.welnetia.tiledmap.BirdSprite;
import com.welnetia.tiledmap.BuildingSprite;
import com.welnetia.tiledmap.GlassSprite;
import com.welnetia.tiledmap.Player;

import java.lang.reflect.Method;
import java.util.ArrayList;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.junit.Test;

/**
 * Distances are camera pixels, with y upwards and 32 px to a metre. The running speed is 10 m/s,
 * that is 320 px a second.
 */
public class GameJobsTest extends GameTestBase {
	private GameScene game;

	@Override
	protected GameScene startGame() {
		// Keeps the scene for the helpers. A test that starts again gets the new scene here.
		return game = super.startGame();
	}

	private Player player() {
		return game.player;
	}

	private void placePlayer(final float pX, final float pY) {
		// The body takes metres: 5100 px is 159.375 m.
		player().getBody().setTransform(pX / 32f, pY / 32f, 0);
	}

	/** GameScene.addBuildings: a piece of the given type with its top-left corner at (x, y). */
	private void lay(final int pType, final float pX, final float pY) {
		try {
			// getDeclaredMethod with setAccessible reaches the method whatever its access.
			final Method add = GameScene.class.getDeclaredMethod("addBuildings", int.class, float.class, float.class);
			add.setAccessible(true);
			add.invoke(game, pType, pX, pY);
		} catch (final ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Four bare roofs at 5000 px, away from the random terrain, with him running on them; gives his x. */
	private float runOnBareRoofs() {
		for (int i = 0; i < 4; i++) {
			// 254 px apart: a 256 px roof less a 2 px overlap, the same step addBuildings takes.
			// Their tops are at 150.
			lay(0, 5000 + i * 254, 150);
		}
		// A y of 182 is the roof top at 150 plus half his 64 px height.
		placePlayer(5100, 182);
		idle(100);
		return player().getX();
	}

	private float runFor(final long pMilliseconds) {
		final float x = player().getX();
		idle(pMilliseconds);
		return player().getX() - x;
	}

	private String text(final String pField) {
		return ((Text) field(game, GameScene.class, pField)).getText().toString();
	}

	/** He runs at 320 px a second under the camera, the terrain is laid ahead, the score counts. */
	@Test
	public void playerRunsViewScrollsTerrainIsLaidAndScoreCounts() {
		startGame();
		// 500 ms at 320 px a second is 160 px.
		assertEquals(160, runFor(500), 8);
		assertEquals(200, ResourcesManager.getInstance().camera.getCenterX() - player().getX(), 8);
		final float ahead = (Float) field(game, GameScene.class, "lastbuildingx") - player().getX();
		assertTrue(ahead >= 800);
		// The score is his x at 100 px a metre.
		assertEquals((int) (player().getX() / 100), GameData.getInstance().score, 1);
		assertEquals(GameData.getInstance().score + "m", text("mScoreText"));
		assertEquals("Best: " + GameData.getInstance().score + "m", text("mHighScoreText"));

		final BuildingSprite first = game.buildings.get(0);
		// Puts the first building 1000 px behind him, far enough for it to be recycled.
		placePlayer(first.getX() + 1000, 250);
		idle(1100);
		assertFalse(game.buildings.contains(first));
		assertFalse(first.isVisible());
		// Recycled pieces are parked at x -5000, hidden, with no physics connector.
		assertEquals(-5000, first.getX(), 0);
		assertNull(game.mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(first));
	}

	/** A tap jumps with its sound, not again in the air; landing on a platform 98 px up, he runs on. */
	@Test
	public void tapJumpsOnceAndLandsRunningOnAPlatform() {
		startGame();
		final float x = runOnBareRoofs();
		// A platform with its top at 248, 98 px above the roofs.
		lay(3, x + 260, 248);
		final int jumps = plays("sJumpSound");
		tap(400, 240);
		assertEquals(jumps + 1, plays("sJumpSound"));
		idle(300);
		assertTrue(player().getY() > 250);
		tap(400, 240);
		assertEquals(jumps + 1, plays("sJumpSound"));
		idle(800);
		// 280 is the platform top at 248 plus half his height.
		assertEquals(280, player().getY(), 2);
		assertTrue(player().getCurrentTileIndex() < 8);
		assertFalse(player().isRolling());
	}

	/** A tap at the right distance carries him over a 128 x 98 wall; he lands rolling, then runs. */
	@Test
	public void timedJumpClearsAWallAndTheLandingRollsThenRuns() {
		startGame();
		final float x = runOnBareRoofs();
		// A wall 128 wide and 98 high, starting 112 px ahead of him.
		lay(2, x + 112, 248);
		final int hits = plays("sHitSound");
		tap(400, 240);
		idleUntil(() -> player().isRolling());
		assertEquals(hits, plays("sHitSound"));
		// His left edge, x - 32, is past the wall's right edge at x + 240.
		assertTrue(player().getX() - 32 > x + 112 + 128);
		assertEquals(10, player().getBody().getLinearVelocity().x, 0.01f);
		assertEquals(182, player().getY(), 2);
		assertTrue(player().getCurrentTileIndex() >= 12);
		// The 320 ms roll is over within this time.
		idle(400);
		assertFalse(player().isRolling());
		assertTrue(player().getCurrentTileIndex() < 8);
	}

	/** The falling block knocks him back into the saw; then Game Over. */
	@Test
	public void wallKnocksBackSawKillsThenGameOver() {
		startGame();
		final int hits = plays("sHitSound");
		final int saws = plays("sSawSound");
		final int dies = plays("sDieSound");
		// Waits for the first hit from the terrain startGame lays.
		idleUntil(() -> plays("sHitSound") > hits);
		assertTrue(player().getBody().getLinearVelocity().x < 0);
		idleUntil(() -> !player().hasLife());
		idle(100);
		assertEquals(saws + 1, plays("sSawSound"));
		assertEquals(dies + 1, plays("sDieSound"));
		final Body stone = field(game, GameScene.class, "mB1body");
		assertEquals(BodyType.DynamicBody, stone.getType());
		assertTrue(stone.getLinearVelocity().len() > 1);

		final int score = GameData.getInstance().score;
		idle(2500);
		assertEquals(240, ((Sprite) field(game, GameScene.class, "boardMenu")).getY(), 0.5f);
		assertTrue(game.isIgnoreUpdate());
		assertTrue(((BannerAd) field(activity, GameActivity.class, "mBannerAd")).isShown());
		// The score is below 150, so the banner shows, not the full-screen ad.
		assertFalse(GameData.getInstance().isfulladshowed);

		startGame();
		assertEquals(score, GameData.getInstance().bestscore);
		assertEquals("Best: " + score + "m", text("mHighScoreText"));
	}

	/** Game Over at 150 m or more shows the loaded full-screen ad instead of the banner. */
	@Test
	public void gameOverAtOneHundredFiftyShowsTheInterstitial() {
		startGame();
		// Below the view he dies at once. The score is raised before Game Over reads it.
		placePlayer(player().getX(), -100);
		idle(100);
		GameData.getInstance().score = 150;
		idle(2500);
		assertTrue(((InterstitialAd) field(activity, GameActivity.class, "mInterstitialAd")).isShowing());
		assertTrue(GameData.getInstance().isfulladshowed);
		assertFalse(((BannerAd) field(activity, GameActivity.class, "mBannerAd")).isShown());
	}

	/** A pane breaks into flying pieces with its sound and slows time, which comes back. */
	@Test
	public void glassBreaksAndSlowsTime() {
		startGame();
		// A pane in his path at x 470.
		final GlassSprite glass = new GlassSprite(470, 196.5f, ResourcesManager.getInstance().mGlassRegion, ResourcesManager.getInstance().vbom, game);
		game.getFirstChild().attachChild(glass);
		final int windows = plays("sWindowSound");
		final float normal = runFor(100);
		idleUntil(() -> !glass.isVisible());
		assertEquals(windows + 1, plays("sWindowSound"));
		// Slow motion at least halves the distance run in 100 ms.
		assertTrue(runFor(100) < normal * 0.5f);
		final ArrayList<Body> pieces = field(game, GameScene.class, "GlassBodys");
		assertEquals(BodyType.DynamicBody, pieces.get(0).getType());
		assertTrue(pieces.get(0).getLinearVelocity().len() > 1);
		idle(1000);
		assertFalse((Boolean) field(null, GameScene.class, "isSlowMotionActive"));
		assertEquals(normal, runFor(100), 3);
	}

	/** Birds fly off as he nears them; the plane crosses once when a best above 100 is beaten; impacts spray. */
	@Test
	public void birdsFlyOffPlaneCrossesOnceAndImpactsSpray() {
		startGame();
		final BirdSprite bird = new BirdSprite(700, 160, ResourcesManager.getInstance().mBirdRegion, ResourcesManager.getInstance().vbom, game);
		game.getLastChild().attachChild(bird);
		final int birds = plays("sBirdSound");
		idle(500);
		assertEquals(birds + 1, plays("sBirdSound"));
		assertTrue(bird.getX() > 700 && bird.getY() > 160);
		assertTrue(bird.isAnimationRunning());

		assertFalse(game.particleSystem.isParticlesSpawnEnabled());
		// Dropped from 250 onto a roof whose top is at 150, where the spray appears.
		placePlayer(player().getX(), 250);
		idleUntil(() -> game.particleSystem.isParticlesSpawnEnabled());
		assertEquals(150, game.ppe.getCenterY(), 2);
		assertEquals(player().getX(), game.ppe.getCenterX(), 40);
		idle(200);
		assertFalse(game.particleSystem.isParticlesSpawnEnabled());

		final int planes = plays("sPlaneSound");
		final Sprite plane = field(game, GameScene.class, "mPlaneSprite");
		// x 10300 px is 103 m, above the best of 101.
		GameData.getInstance().bestscore = 101;
		placePlayer(10300, 250);
		idle(1000);
		assertEquals(planes + 1, plays("sPlaneSound"));
		assertEquals(400, plane.getY(), 0);
		assertTrue(plane.getX() > -80 && plane.getX() < 1000);
		idle(1000);
		// A second second brings no second crossing.
		assertEquals(planes + 1, plays("sPlaneSound"));
	}

	/** Back pauses under the board and resumes; Restart starts afresh; the exit button leaves for the menu. */
	@Test
	public void backPausesAndResumesRestartAndExit() {
		startGame();
		back();
		// The board needs about a second to slide in.
		idle(1100);
		assertTrue(game.isIgnoreUpdate());
		assertEquals(0, runFor(300), 0);
		back();
		assertTrue(runFor(300) > 80);

		back();
		idle(1100);
		// (500, 240) is Restart on the board. (300, 240) is the exit button.
		tap(500, 240);
		idle(50);
		assertNotSame(game, scene());
		assertTrue(game.isDisposed());
		assertTrue(scene() instanceof GameScene);
		assertFalse(((BannerAd) field(activity, GameActivity.class, "mBannerAd")).isShown());

		game = (GameScene) scene();
		back();
		idle(1100);
		tap(300, 240);
		idle(50);
		assertTrue(scene() instanceof MainMenuScene);
		assertTrue(((BannerAd) field(activity, GameActivity.class, "mBannerAd")).isShown());
		// 400 is half the 800 px camera width: the menu's view.
		assertEquals(400, ResourcesManager.getInstance().camera.getCenterX(), 0);
		assertTrue(game.isDisposed());
		assertFalse(ResourcesManager.getInstance().GuyTextureAtlas.isLoadedToHardware());
		assertTrue(((BitmapTextureAtlas) field(ResourcesManager.getInstance(), ResourcesManager.class, "menuTextureAtlas")).isLoadedToHardware());
	}

	/** addBuildings lays a piece by its top-left corner; only roofs (and unknown types) move the cursor. */
	@Test
	public void addBuildingsMovesTheCursorOnlyForRoofs() {
		startGame();
		lay(0, 5000, 150);
		assertEquals(5000 + 256 - 2, (Float) field(game, GameScene.class, "lastbuildingx"), 0.01f);
		assertEquals(150, (Float) field(game, GameScene.class, "lastbuildingy"), 0.01f);
		final ArrayList<BuildingSprite> laid = field(game, GameScene.class, "buildingsBuffer");
		final BuildingSprite roof = laid.get(laid.size() - 1);
		// 5000 + 256 / 2 and 150 / 2: the roof is 256 × 150, centred below its top.
		assertEquals(5128, roof.getX(), 0.01f);
		assertEquals(75, roof.getY(), 0.01f);

		lay(2, 6000, 248);
		// Types 2 and 4 leave the cursor at the last roof, 5254.
		lay(4, 7000, 630);
		assertEquals(5254, (Float) field(game, GameScene.class, "lastbuildingx"), 0.01f);
		// An unknown type is laid as a roof, type 0, and moves the cursor.
		lay(6, 8000, 150);
		assertEquals(8254, (Float) field(game, GameScene.class, "lastbuildingx"), 0.01f);
		assertEquals(0, laid.get(laid.size() - 1).getType());
	}

	/** launchBomb pushes every body but the player's away in x and down in y, less the further it is. */
	@Test
	public void launchBombFallsOffWithDistance() {
		startGame();
		// Near is 128 px (4 m) to the right at the same height. Far is 640 px (20 m) to the left
		// and 64 px up.
		final Rectangle near = new Rectangle(3200 + 128, 3200, 32, 32, ResourcesManager.getInstance().vbom);
		final Rectangle far = new Rectangle(3200 - 640, 3200 + 64, 32, 32, ResourcesManager.getInstance().vbom);
		final Body nearBody = PhysicsFactory.createBoxBody(game.mPhysicsWorld, near, BodyType.DynamicBody, GameScene.OBJECT_BODY_FIXTURE_DEF);
		final Body farBody = PhysicsFactory.createBoxBody(game.mPhysicsWorld, far, BodyType.DynamicBody, GameScene.OBJECT_BODY_FIXTURE_DEF);
		final float playerSpeedX = player().getBody().getLinearVelocity().x;
		game.launchBomb(3200, 3200, 100f, 10f);
		// A 1 m square of density 10 has a mass of 10: the speed is the impulse / 10.
		assertEquals(0.6f * 100 / 10, nearBody.getLinearVelocity().x, 0.05f);
		assertEquals(0, nearBody.getLinearVelocity().y, 0.05f);
		assertTrue(farBody.getLinearVelocity().x < 0 && farBody.getLinearVelocity().x > -0.02f);
		// The far body is above the blast, so it is pushed down.
		assertTrue(farBody.getLinearVelocity().y < 0);
		assertEquals(playerSpeedX, player().getBody().getLinearVelocity().x, 0);
	}

	/** A bird far behind goes back to its pool, hidden and parked, and is handed out again. */
	@Test
	public void birdPoolRecyclesBirdsLeftBehind() {
		startGame();
		final BirdPool pool = field(null, GameScene.class, "BIRD_POOL");
		// 500 px behind him, far enough to be recycled.
		final BirdSprite bird = pool.obtainSprite(player().getX() - 500, 160);
		game.birds.add(bird);
		idle(1100);
		assertFalse(game.birds.contains(bird));
		assertFalse(bird.isVisible());
		assertTrue(bird.isIgnoreUpdate());
		assertEquals(3, bird.getCurrentTileIndex());
		assertEquals(-5000, bird.getX(), 0);
		assertSame(bird, pool.obtainSprite(900, 160));
		assertTrue(bird.isVisible());
		assertFalse(bird.isIgnoreUpdate());
		assertEquals(900, bird.getX(), 0);
	}
}
