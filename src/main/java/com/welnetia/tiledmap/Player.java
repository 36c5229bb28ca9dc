package com.welnetia.tiledmap;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SFXManager;
import com.welnetia.scene.GameScene;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The runner: an animated sprite on a dynamic box body that keeps running right at its speed while
 * alive. fakeRectangle, which the camera chases, scrolls right at the same speed from 200 px ahead,
 * so a player who is held back loses ground to the view and the saw at its left edge.
 */
public class Player extends AnimatedSprite {
	// Frames of the 4 x 4 sheet: 0-7 run, 8-11 jump, 12-15 roll.
	private static final long[] RUN_FRAME_DURATIONS = new long[]{50, 50, 50, 50, 50, 50, 50, 50};
	/**
	 * 4 frames at 100 ms: the jump pose is held, since it does not loop.
	 */
	private static final long[] JUMP_FRAME_DURATIONS = new long[]{100, 100, 100, 100};
	/**
	 * 4 × 80 = 320 ms, after which onManagedUpdate ends the roll.
	 */
	private static final long[] ROLL_FRAME_DURATIONS = new long[]{80, 80, 80, 80};

	/**
	 * In metres a second. A jump rises about 200 px and carries him over a 128 px wide, 98 px high
	 * wall on the roof with about 30 px of run to spare either way. Landing on the same level comes
	 * down faster than the 20 m/s that makes a roll; landing on a platform 98 px up stays a run.
	 */
	private static final float JUMP_SPEED = 24f;
	/**
	 * Held for PUT_BACK_SECONDS while the view keeps scrolling. At 10 m/s and 32 px a metre he
	 * ends about 6 × 32 × 0.25 + 10 × 32 × 0.25 = 48 + 80 = 128 px further behind the view per
	 * hit.
	 */
	private static final float PUT_BACK_SPEED = -6f;
	private static final float PUT_BACK_SECONDS = 0.25f;
	/**
	 * The camera centre stays this far ahead of him while he runs at speed.
	 */
	private static final float CAMERA_LEAD = 200f;
	private static final float BIRD_LEAD = 150f;
	private static final float BIRD_AREA_SIZE = 200f;
	/** The saw hangs on the HUD at x -80 and is 200 px wide, so its edge is 20 px into the view. */
	private static final float SAW_EDGE = 20f;

	public final Rectangle fakeRectangle;
	public final Rectangle fakebirdRectangle;
	private final Body mBody;
	private float mSpeed;
	private float mPutBackSeconds;
	private boolean mOnGround;
	private boolean mRolling;
	private boolean mAlive = true;

	public Player(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager, final PhysicsWorld pPhysicsWorld) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		mBody = PhysicsFactory.createBoxBody(pPhysicsWorld, this, BodyType.DynamicBody, GameScene.PLAYER_FIXTURE_DEF);
		// Keeps the box upright on edges and landings.
		mBody.setFixedRotation(true);
		// Position only: the body's rotation is not copied to the sprite.
		pPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, mBody, true, false));
		// Its y never changes, so a camera chasing it does not follow jumps.
		fakeRectangle = new Rectangle(pX + CAMERA_LEAD, ResourcesManager.CAMERA_HEIGHT * 0.5f, 1, 1, pVertexBufferObjectManager);
		// An invisible 200 px square kept 150 px ahead of him at his height.
		fakebirdRectangle = new Rectangle(pX + BIRD_LEAD, pY, BIRD_AREA_SIZE, BIRD_AREA_SIZE, pVertexBufferObjectManager);
		fakebirdRectangle.setVisible(false);
		animate(RUN_FRAME_DURATIONS, 0, 7, true);
	}

	public Body getBody() {
		return mBody;
	}

	/** In metres a second. */
	public void setSpeed(final float pSpeed) {
		mSpeed = pSpeed;
	}

	/** Only from the ground. */
	public void jump() {
		// mOnGround is set again only by resetMovements or roll, so taps in the air do nothing.
		if (mOnGround && mAlive) {
			mOnGround = false;
			mRolling = false;
			// Keeps the running speed in x.
			mBody.setLinearVelocity(mBody.getLinearVelocity().x, JUMP_SPEED);
			animate(JUMP_FRAME_DURATIONS, 8, 11, false);
			SFXManager.playsJumpSound(1f, 1f);
		}
	}

	/** Back on the ground, running. */
	public void resetMovements() {
		mOnGround = true;
		animate(RUN_FRAME_DURATIONS, 0, 7, true);
	}

	/** The roll frames once, then running again. */
	public void roll() {
		mOnGround = true;
		mRolling = true;
		animate(ROLL_FRAME_DURATIONS, 12, 15, false);
	}

	public boolean isRolling() {
		return mRolling;
	}

	/**
	 * Sends the body backwards for a moment through its velocity alone: it is called from a contact
	 * callback, where the world is locked.
	 */
	public void putBack() {
		SFXManager.playsHitSound(1f, 1f);
		// While this runs down, onManagedUpdate leaves the knock-back velocity alone.
		mPutBackSeconds = PUT_BACK_SECONDS;
		mBody.setLinearVelocity(PUT_BACK_SPEED, mBody.getLinearVelocity().y);
	}

	/** False for good once the player has fallen below the view or been pushed into the saw. */
	public boolean hasLife() {
		final Camera camera = ResourcesManager.getInstance().camera;
		// Dead once wholly below the view, or once his left edge is within SAW_EDGE of the view's
		// left edge.
		if (getY() < camera.getYMin() - getHeight() * 0.5f || getX() - getWidth() * 0.5f < camera.getXMin() + SAW_EDGE) {
			mAlive = false;
		}
		return mAlive;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (mAlive) {
			// The timer may go below zero. The next frame then restores the running speed.
			if (mPutBackSeconds > 0) {
				mPutBackSeconds -= pSecondsElapsed;
			} else {
				mBody.setLinearVelocity(mSpeed, mBody.getLinearVelocity().y);
			}
			// Driven by mSpeed, not by the body: 10 m/s × 32 = 320 px a second, whatever holds him
			// back. It stops on death.
			fakeRectangle.setPosition(fakeRectangle.getX() + mSpeed * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT * pSecondsElapsed, fakeRectangle.getY());
		}
		// Keeps following him after death too.
		fakebirdRectangle.setPosition(getX() + BIRD_LEAD, getY());
		// A roll ends when its one-shot animation has stopped.
		if (mRolling && !isAnimationRunning()) {
			mRolling = false;
			resetMovements();
		}
	}
}
