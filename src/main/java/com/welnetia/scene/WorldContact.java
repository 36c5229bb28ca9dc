/*
 * Handles Box2D contact events for the game scene; only beginContact does any work. Each body's
 * user data is read as a string map whose "type" entry names the body. On every new contact it
 * measures the relative velocity at the first contact point. If the scene has a particle system
 * and emitter, it moves the emitter there, turns spawning on and sets an initial velocity range
 * from the impact. A roof or wall touching the player then resets the player's movement, and a
 * wall also calls putBack on the player.
 */
package com.welnetia.scene;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.fastrunner.activity.GameActivity;

import java.util.HashMap;

import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;

public class WorldContact implements ContactListener
{
    // ===========================================================
    // Fields
    // ===========================================================
    protected final GameActivity mParent;
    protected final GameScene mGame;
    private Vector2 mScratchVector1;
    private Vector2 mScratchVector2;

    // ===========================================================
    // Constructors
    // ===========================================================
    public WorldContact(final GameActivity pParent, final GameScene game)
    {
        mParent = pParent;
        mGame = game;
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================
    @Override
    public void beginContact(final Contact pContact)
    {
        // Both bodies must carry a HashMap<String, String> as user data; a.get and b.get below
        // need non-null maps.
        final HashMap<String, String> a = (HashMap<String, String>) pContact.getFixtureA().getBody().getUserData();
        final HashMap<String, String> b = (HashMap<String, String>) pContact.getFixtureB().getBody().getUserData();

        // Only the first manifold point is used, even when the contact has two.
        this.mScratchVector1 = pContact.getWorldManifold().getPoints()[0];

        this.mScratchVector2 = pContact.getFixtureA().getBody().getLinearVelocityFromWorldPoint(this.mScratchVector1);
        // This is body A's velocity minus body B's at that point; impactSpeed is its length.
        this.mScratchVector2 = this.mScratchVector2.sub(pContact.getFixtureB().getBody().getLinearVelocityFromWorldPoint(this.mScratchVector1));
        float impactSpeed = this.mScratchVector2.len();

        final Vector2 impactNormal = pContact.getWorldManifold().getNormal();

        if (mGame.particleSystem != null && mGame.ppe != null)
        {
            // mudTime is reset to 0.1 on every contact while the particle system exists.
            mGame.mudTime = 0.1f;
            
            mGame.particleSystem.setParticlesSpawnEnabled(true);

            // The point is in Box2D meters and is scaled by the default pixel-to-meter ratio to
            // place the emitter in scene pixels.
            mGame.ppe.setCenter(mScratchVector1.x * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, mScratchVector1.y * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
            
            impactNormal.mul(impactSpeed);
            // The normal scaled by impact speed is removed from the relative velocity, and the
            // rest is scaled by 16. Particles then start within ±32 of its negation; a result of
            // (2, 0) gives an X range of −34 to −30 and a Y range of −32 to 32.
            this.mScratchVector2.sub(impactNormal);
            this.mScratchVector2.mul(16);
            
            mGame.initialv.setVelocityX(-this.mScratchVector2.x - 32, -this.mScratchVector2.x + 32);
            mGame.initialv.setVelocityY(-this.mScratchVector2.y - 32, -this.mScratchVector2.y + 32);
        }
        // for the player touching the roof
        if (isTouching(pContact, a.get("type"), "roof", b.get("type"), "player"))
        {
            mGame.resetPlayerMovements();
        }
        if (isTouching(pContact, a.get("type"), "wall", b.get("type"), "player"))
        {
            mGame.resetPlayerMovements();
            mGame.player.putBack();
        }
    }

    @Override
    public void endContact(final Contact pContact)
    {
    	
    }

    @Override
    public void preSolve(final Contact pContact, final Manifold pOldManifold)
    {
    	
    }

    @Override
    public void postSolve(final Contact pContact, final ContactImpulse pImpulse)
    {
    	
    }

    // ===========================================================
    // Methods
    // ===========================================================
    public boolean isTouching(final Contact pContact, final String pActualA, final String pExpectedA, final String pActualB, final String pExpectedB)
    {
        // The type pair matches in either order, so a roof-player check also accepts player-roof.
        // Null types never match, and the contact must still report touching.
        return (
           pActualA != null && pActualB != null 
            && (
                ((pActualB.equals(pExpectedA) && pActualA.equals(pExpectedB)) || 
                   (pActualA.equals(pExpectedA) && pActualB.equals(pExpectedB)))
                ))
                && pContact.isTouching();
    }

    /**
     * Map a is searched first, then b, and null is returned when neither holds the key; both maps
     * must be non-null.
     */
    public String findUserData(final HashMap<String, String> a, final HashMap<String, String> b, final String key)
    {
        if (a.containsKey(key))
        {
            return a.get(key);
        }
        else if (b.containsKey(key))
        {
            return b.get(key);
        }
        return null;
    }
}
