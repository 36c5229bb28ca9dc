/*
 * Uses scene and tiledmap helpers against a running GameScene, as a caller would, and judges each
 * by what it leaves behind. Entities is checked by the bodies it adds to the physics world,
 * ParallaxLayer by the x offsets it draws at, and SpritePool by how it shows and parks sprites.
 * The explode helper is checked by the debris bodies it removes, and WorldContact by its matches
 * inside a contact listener. Physics results are compared as before/after lists of bodies, since
 * nothing returns the body it makes.
 */
package com.fastrunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;
import com.welnetia.scene.ParallaxLayer;
import com.welnetia.scene.WorldContact;
import com.welnetia.tiledmap.BuildingPool;
import com.welnetia.tiledmap.Entities;
import com.welnetia.tiledmap.SpritePool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.util.GLState;
import org.junit.Test;

/** Parts that no scene calls yet, each used as a caller would, in a running game. */
public class UnusedPartsTest extends GameTestBase {
	/**
	 * Copies the world's body iterator into a list, so that snapshots taken before and after a
	 * call can be diffed with removeAll.
	 */
	private static List<Body> bodies(final GameScene pGame) {
		final List<Body> bodies = new ArrayList<Body>();
		for (final Iterator<Body> it = pGame.mPhysicsWorld.getBodies(); it.hasNext(); ) {
			bodies.add(it.next());
		}
		return bodies;
	}

	/**
	 * Adds a 40×20 px map object on an 800×480 map and returns the first body that was not there
	 * before. It returns null when the type makes no body.
	 */
	private static Body add(final GameScene pGame, final String pType, final int pX, final int pY, final HashMap<String, String> pProperties) {
		final List<Body> before = bodies(pGame);
		Entities.addEntity(1, ResourcesManager.getInstance().activity, pGame, pX, pY, 40, 20, pType, 800f, 480f, pProperties);
		final List<Body> after = bodies(pGame);
		after.removeAll(before);
		return after.isEmpty() ? null : after.get(0);
	}

	/**
	 * Bodies made by Entities carry their map properties as a HashMap in user data. Any other user
	 * data throws ClassCastException here.
	 */
	@SuppressWarnings("unchecked")
	private static String type(final Body pBody) {
		return ((HashMap<String, String>) pBody.getUserData()).get("type");
	}

	@Test
	public void entitiesMakeBodiesForMapObjects() {
		final GameScene game = startGame();
		// The expected position is the object's centre in metres at 32 px each, with y flipped on
		// the 480 px map. That gives x = (100 + 20) / 32 = 3.75 and y = (480 − 100 − 10) / 32 =
		// 11.5625.
		final Body wall = add(game, "wall", 100, 100, new HashMap<String, String>());
		assertEquals("wall", type(wall));
		assertEquals(BodyType.StaticBody, wall.getType());
		assertEquals(120 / 32f, wall.getPosition().x, 0.001f);
		assertEquals((480 - 100 - 10) / 32f, wall.getPosition().y, 0.001f);
		assertEquals(BodyType.StaticBody, add(game, "roof", 100, 200, new HashMap<String, String>()).getType());

		// The box is placed far to the right so that nothing else is under it. Its rectangle is
		// taken from the last physics connector, the one just added.
		final Body box = add(game, "box", 4000, 0, new HashMap<String, String>());
		assertEquals("box", type(box));
		final Rectangle boxRectangle = (Rectangle) game.mPhysicsWorld.getPhysicsConnectorManager().get(game.mPhysicsWorld.getPhysicsConnectorManager().size() - 1).getShape();
		idle(500);
		// It starts at about y 470. After 500 ms it must have fallen more than 100 px, so a box is
		// a moving body.
		assertTrue(boxRectangle.getY() < 470 - 100);

		final HashMap<String, String> rotate = new HashMap<String, String>();
		// A "rotate" of 30 gives an angle of −30°. The centre lands 250 px right of x rather than
		// the 20 px that the 40 px width would give: 6250 / 32 ≈ 195.3.
		rotate.put("rotate", "30");
		final Body roof2 = add(game, "roof2", 6000, 0, rotate);
		assertEquals("roof2", type(roof2));
		assertEquals(Math.toRadians(-30), roof2.getAngle(), 0.001f);
		assertEquals((6000 + 250) / 32f, roof2.getPosition().x, 0.001f);

		// A window, a tree and an empty type all make no body.
		assertNull(add(game, "window", 100, 100, new HashMap<String, String>()));
		assertNull(add(game, "tree", 100, 100, new HashMap<String, String>()));
		// The child count is taken as −1 when the first child is not an Entity. In that case the
		// later cast throws, so the test needs an Entity there.
		final int children = game.getFirstChild() instanceof org.andengine.entity.Entity ? ((org.andengine.entity.Entity) game.getFirstChild()).getChildCount() : -1;
		assertNull(add(game, "", 100, 100, new HashMap<String, String>()));
		assertEquals(children, ((org.andengine.entity.Entity) game.getFirstChild()).getChildCount());
	}

	@Test
	public void parallaxOffsetsWrapWithinOneTileAndDetachKeepsTheCount() {
		final ParallaxLayer layer = new ParallaxLayer(0, 0);
		// The expected offsets fit a wrap over the width less 2 (100 and 200 px), drawn one period
		// back. At value 300, near gives 300 × 0.5 = 150, which wraps to 50 and draws at 50 − 100
		// = −50, while far gives 300 × 0.2 = 60, which draws at 60 − 200 = −140.
		final ParallaxLayer.my_ParallaxEntity near = new ParallaxLayer.my_ParallaxEntity(0.5f, 0, new Rectangle(0, 0, 102, 50, null), true, false);
		final ParallaxLayer.my_ParallaxEntity far = new ParallaxLayer.my_ParallaxEntity(0.2f, 0, new Rectangle(0, 0, 202, 50, null), true, false);
		layer.attachParallaxEntity(near);
		layer.attachParallaxEntity(far);
		final List<Float> firstOffsets = new ArrayList<Float>();
		// Only the first x translation after each push is recorded, one per parallax entity drawn.
		final GLState recorder = new GLState() {
			private boolean mFirst;

			@Override
			public void pushModelViewGLMatrix() {
				mFirst = true;
			}

			@Override
			public void translateModelViewGLMatrixf(final float pX, final float pY, final float pZ) {
				if (mFirst) {
					firstOffsets.add(pX);
				}
				mFirst = false;
			}
		};
		final Camera camera = new Camera(0, 0, 800, 480);
		layer.setParallaxValue(300, 0);
		layer.onUpdate(0.016f);
		layer.onDraw(recorder, camera);
		assertEquals(List.of(-50f, -140f), firstOffsets);

		firstOffsets.clear();
		// The value is now 260. Near: 130 wraps to 30, drawn at −70. Far: 52, drawn at −148.
		layer.offsetParallaxValue(-40, 0);
		layer.onUpdate(0.016f);
		layer.onDraw(recorder, camera);
		assertEquals(List.of(-70f, -148f), firstOffsets);

		// Detaching succeeds once, and a second detach of the same entity reports false. Only far
		// is drawn after that, still at −148.
		assertTrue(layer.detachParallaxEntity(near));
		assertFalse(layer.detachParallaxEntity(near));
		firstOffsets.clear();
		layer.onUpdate(0.016f);
		layer.onDraw(recorder, camera);
		assertEquals(List.of(-148f), firstOffsets);
	}

	@Test
	public void spritePoolShowsRecyclesAndReusesSprites() {
		final GameScene game = startGame();
		// An obtained sprite is attached to the scene, visible and updating, and sits at the given
		// position.
		final SpritePool pool = new SpritePool(ResourcesManager.getInstance().mB1Region, ResourcesManager.getInstance().activity, game);
		final Sprite sprite = pool.obtainSprite(300, 200);
		assertSame(game, sprite.getParent());
		assertTrue(sprite.isVisible());
		assertFalse(sprite.isIgnoreUpdate());
		assertEquals(300, sprite.getX(), 0);
		// A recycled sprite is hidden, skips updates and is parked at y 700. The next obtain hands
		// back that same sprite at the new position.
		pool.recyclePoolItem(sprite);
		assertFalse(sprite.isVisible());
		assertTrue(sprite.isIgnoreUpdate());
		assertEquals(700, sprite.getY(), 0);
		assertSame(sprite, pool.obtainSprite(50, 60));
		assertTrue(sprite.isVisible());
		assertEquals(60, sprite.getY(), 0);

		// A building pool given no texture region must refuse with IllegalArgumentException.
		try {
			new BuildingPool(null, ResourcesManager.getInstance().activity, game);
			throw new AssertionError("a pool without a texture region was made");
		} catch (final IllegalArgumentException expected) {
		}
	}

	@Test
	public void explodedDebrisGoesAfterEightSecondsAndTheParkedGlassStays() {
		final GameScene game = startGame();
		final List<Body> before = bodies(game);
		// One glass explosion at (400, 300) adds exactly 12 debris bodies.
		game.addExplodeObjectGlass(400, 300);
		final List<Body> debris = bodies(game);
		debris.removeAll(before);
		assertEquals(12, debris.size());
		// After 8.1 s every one of those bodies has left the world, while GlassBodys still holds
		// 16.
		idle(8100);
		for (final Body body : debris) {
			assertFalse(bodies(game).contains(body));
		}
		assertEquals(16, ((ArrayList<?>) field(game, GameScene.class, "GlassBodys")).size());
	}

	@Test
	public void worldContactMatchesTypePairsWhileTouching() {
		final GameScene game = startGame();
		final WorldContact worldContact = new WorldContact(activity, game);
		final List<String> seen = new ArrayList<String>();
		// This listener is installed on the world. It logs, for each contact involving the player,
		// the result of three isTouching queries.
		game.mPhysicsWorld.setContactListener(new ContactListener() {
			@SuppressWarnings("unchecked")
			private void check(final String pWhen, final Contact pContact) {
				final String a = ((HashMap<String, String>) pContact.getFixtureA().getBody().getUserData()).get("type");
				final String b = ((HashMap<String, String>) pContact.getFixtureB().getBody().getUserData()).get("type");
				if ("player".equals(a) || "player".equals(b)) {
					seen.add(pWhen + " " + worldContact.isTouching(pContact, a, "roof", b, "player") + " "
							+ worldContact.isTouching(pContact, a, "player", b, "roof") + " "
							+ worldContact.isTouching(pContact, a, "wall", b, "player"));
				}
			}

			public void beginContact(final Contact pContact) { check("begin", pContact); }

			public void endContact(final Contact pContact) { check("end", pContact); }

			public void preSolve(final Contact pContact, final Manifold pOldManifold) { }

			public void postSolve(final Contact pContact, final ContactImpulse pImpulse) { }
		});
		// The tap makes the player leave the roof and land on it again within the 1200 ms.
		tap(400, 240);
		idle(1200);
		// The logged lines show three things: a pair matches in either order, a wall query does
		// not match a roof contact, and the end of a contact gives false for every query.
		assertTrue(seen.contains("end false false false"));
		assertTrue(seen.contains("begin true true false"));
		// A null contact gives false rather than throwing.
		assertFalse(worldContact.isTouching(null, null, "roof", "player", "player"));

		final HashMap<String, String> first = new HashMap<String, String>();
		final HashMap<String, String> second = new HashMap<String, String>();
		first.put("type", "roof");
		second.put("type", "wall");
		second.put("name", "b");
		// findUserData returns the value from whichever of the two maps holds the key, and null
		// when neither does.
		assertEquals("roof", worldContact.findUserData(first, second, "type"));
		assertEquals("b", worldContact.findUserData(first, second, "name"));
		assertNull(worldContact.findUserData(first, second, "size"));
	}
}
