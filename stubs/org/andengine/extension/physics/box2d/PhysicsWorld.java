// Stand-in for the AndEngine Box2D extension (no registry serves it), handing on to JBox2D: a JBox2D world stepped
// each update, then its connectors; contacts go to the project's listener with its own bodies.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;

import java.util.ArrayList;
import java.util.Iterator;

import org.andengine.engine.handler.IUpdateHandler;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.World;

public class PhysicsWorld implements IUpdateHandler {
	protected final World mWorld;
	protected final int mVelocityIterations, mPositionIterations;
	protected final PhysicsConnectorManager mPhysicsConnectorManager = new PhysicsConnectorManager();

	public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations, final int pPositionIterations) {
		mWorld = new World(new Vec2(pGravity.x, pGravity.y));
		mWorld.setAllowSleep(pAllowSleep);
		mVelocityIterations = pVelocityIterations;
		mPositionIterations = pPositionIterations;
	}

	public void onUpdate(final float pSecondsElapsed) {
		step(pSecondsElapsed);
	}

	protected void step(final float pSecondsElapsed) {
		mWorld.step(pSecondsElapsed, mVelocityIterations, mPositionIterations);
		for (final PhysicsConnector connector : new ArrayList<PhysicsConnector>(mPhysicsConnectorManager)) {
			connector.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * In this stub, reset does nothing. AndEngine's reset also resets the world's physics
	 * connectors.
	 */
	public void reset() {
	}

	public Body createBody(final BodyDef pBodyDef) {
		return new Body(mWorld.createBody(pBodyDef));
	}

	public void destroyBody(final Body pBody) {
		mWorld.destroyBody(pBody.mBody);
	}

	public Iterator<Body> getBodies() {
		final ArrayList<Body> bodies = new ArrayList<Body>();
		for (org.jbox2d.dynamics.Body body = mWorld.getBodyList(); body != null; body = body.getNext()) {
			bodies.add((Body) body.getUserData());
		}
		return bodies.iterator();
	}

	public PhysicsConnectorManager getPhysicsConnectorManager() { return mPhysicsConnectorManager; }

	public void registerPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
		mPhysicsConnectorManager.add(pPhysicsConnector);
	}

	public void unregisterPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
		mPhysicsConnectorManager.remove(pPhysicsConnector);
	}

	public void clearPhysicsConnectors() {
		mPhysicsConnectorManager.clear();
	}

	public void setContactListener(final ContactListener pContactListener) {
		// Each callback wraps the JBox2D contact in a new Contact, so a listener cannot keep one
		// and compare it with a later one by identity. libGDX instead reuses a single Contact
		// object across callbacks.
		mWorld.setContactListener(new org.jbox2d.callbacks.ContactListener() {
			public void beginContact(final org.jbox2d.dynamics.contacts.Contact pContact) {
				pContactListener.beginContact(new Contact(pContact));
			}

			public void endContact(final org.jbox2d.dynamics.contacts.Contact pContact) {
				pContactListener.endContact(new Contact(pContact));
			}

			public void preSolve(final org.jbox2d.dynamics.contacts.Contact pContact, final org.jbox2d.collision.Manifold pOldManifold) {
				pContactListener.preSolve(new Contact(pContact), new Manifold(pOldManifold));
			}

			public void postSolve(final org.jbox2d.dynamics.contacts.Contact pContact, final org.jbox2d.callbacks.ContactImpulse pImpulse) {
				pContactListener.postSolve(new Contact(pContact), new ContactImpulse(pImpulse));
			}
		});
	}

	/** Destroys every body, which leaves the world empty. */
	public void dispose() {
		// AndEngine's dispose frees the native Box2D world itself. This stub keeps the world and
		// only empties it.
		for (org.jbox2d.dynamics.Body body = mWorld.getBodyList(); body != null; ) {
			final org.jbox2d.dynamics.Body next = body.getNext();
			mWorld.destroyBody(body);
			body = next;
		}
	}
}
