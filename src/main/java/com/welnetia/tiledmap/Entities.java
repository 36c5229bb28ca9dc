/*
 * Turns one typed map object into a scene rectangle and, for most types, a Box2D body in the game
 * scene's physics world. addEntity is the entry point. It records the level, picks a builder by
 * the type string, and then tags whatever body that builder left in the shared static field with a
 * map holding the type. Every builder starts with transferPosition, which reads the level
 * addEntity just stored. The static fields make calls non-reentrant, because each call overwrites
 * the previous one's state.
 */
package com.welnetia.tiledmap;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.fastrunner.activity.GameActivity;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;

import java.util.HashMap;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;

public class Entities
{
    /**
     * Body made by the current addEntity call; builders write it and addEntity reads it
     * afterwards.
     */
    private static Body body;
    /**
     * Level of the current call, which transferPosition uses to place each level 1000 units below
     * the one before.
     */
    private static int mLevel;
    private static HashMap<String, String> userData;

    /**
     * These constants are Strings typed as Object, so pType.equals compares string contents;
     * "glass" and any other string match no branch in addEntity.
     */
    public static final Object LEVEL_TYPE_WALL			= "wall";
    public static final Object LEVEL_TYPE_ROOF 			= "roof";
    public static final Object LEVEL_TYPE_WINDOW 		= "window";
    public static final Object LEVEL_TYPE_BOX 			= "box";
    public static final Object LEVEL_TYPE_GLASS 		= "glass";
    public static final Object LEVEL_TYPE_ROOF2		    = "roof2";

    public static void addEntity(int level, GameActivity pParent, GameScene pScene, int pX, int pY, int pWidth, int pHeight, String pType, Float mapWidth, Float mapHeight, HashMap<String, String> pProperties)
    {
        // An empty type does nothing, and a null type throws here.
        if((!pType.equals("")))
        {
            // Set before the builder runs because transferPosition reads it.
            mLevel = level;
            // Cleared so that a type whose builder makes no body, such as window, does not re-tag
            // the body left by the previous call.
            body = null;

            // A fresh map per call, since a shared one would let later calls change the user data
            // of bodies already built.
            userData = new HashMap<String, String>();

            if (pType.equals(LEVEL_TYPE_WALL))
            {
                addWall(pScene, pX, pY, pWidth, pHeight, pProperties);
            }
            else if (pType.equals(LEVEL_TYPE_ROOF))
            {
                addRoof(pScene, pX, pY, pWidth, pHeight, pProperties);
            }
            else if (pType.equals(LEVEL_TYPE_WINDOW))
            {
                addWindow(pScene, pX, pY, pWidth, pHeight, pProperties);
            }
            else if (pType.equals(LEVEL_TYPE_BOX))
            {
                addBox(pScene, pX, pY, pWidth, pHeight, pProperties);
            }
            else if (pType.equals(LEVEL_TYPE_ROOF2))
            {
                addRoof2(pScene, pX, pY, pWidth, pHeight, pProperties);
            }

            // Only types that produced a body get user data, and the map holds just the type under
            // "type".
            if(body != null)
            {
                userData.put("type", pType);
                body.setUserData(userData);
            }
        }
    }

    /**
     * Converts a top-left, y-down map position into the entity's centre in y-up scene space with
     * 480 as the top, then moves it down 1000 per level after the first. Example: x 100, y 40,
     * width 200, height 20 on level 1 gives (200, 430), and on level 2 gives (200, -570).
     */
    private static void transferPosition(Entity entity)
    {
        entity.setPosition(entity.getX() + entity.getWidth() * 0.5f,480f - entity.getY() - entity.getHeight() * 0.5f - (mLevel - 1) * 1000);
    }

    private static void addWall(GameScene pScene, int pX, int pY, int pWidth, int pHeight, HashMap<String, String> properties)
    {
        float xVal[] = new float[4];
        float yVal[] = new float[4];

        final Rectangle wall = new Rectangle(pX, pY, pWidth, pHeight, ResourcesManager.getInstance().vbom);
        transferPosition(wall);
        wall.setColor(0.6901961f, 0.6901961f, 0.9843137f);
        wall.setCullingEnabled(true);

        // The box body is built from the rectangle after transferPosition, so the body sits at the
        // centred, flipped position.
        body = PhysicsFactory.createBoxBody(pScene.mPhysicsWorld, wall, BodyDef.BodyType.StaticBody, GameScene.STATIC_FIXTURE_DEF);
        pScene.getFirstChild().attachChild(wall);
        xVal[0] = wall.getX() - pWidth * 0.5f;
        yVal[0] = wall.getY() - pHeight * 0.5f;

        xVal[1] = wall.getX() - pWidth * 0.5f;
        yVal[1] = wall.getY() + pHeight * 0.5f;

        xVal[2] = wall.getX() + pWidth * 0.5f;
        yVal[2] = wall.getY() + pHeight * 0.5f;

        xVal[3] = wall.getX() + pWidth * 0.5f;
        yVal[3] = wall.getY() - pHeight * 0.5f;
    }

    /**
     * Invisible static collision box; the rectangle only sizes and places the body and is never
     * attached to the scene.
     */
    private static void addRoof(GameScene pScene, int pX, int pY, int pWidth, int pHeight, HashMap<String, String> properties)
    {
        float xVal[] = new float[4];
        float yVal[] = new float[4];

        final Rectangle wall = new Rectangle(pX, pY, pWidth, pHeight, ResourcesManager.getInstance().vbom);
        transferPosition(wall);
        wall.setVisible(false);
        body = PhysicsFactory.createBoxBody(pScene.mPhysicsWorld, wall, BodyDef.BodyType.StaticBody, GameScene.STATIC_FIXTURE_DEF);

        xVal[0] = wall.getX() - pWidth * 0.5f;
        yVal[0] = wall.getY() - pHeight * 0.5f;

        xVal[1] = wall.getX() - pWidth * 0.5f;
        yVal[1] = wall.getY() + pHeight * 0.5f;

        xVal[2] = wall.getX() + pWidth * 0.5f;
        yVal[2] = wall.getY() + pHeight * 0.5f;

        xVal[3] = wall.getX() + pWidth * 0.5f;
        yVal[3] = wall.getY() - pHeight * 0.5f;

    }

    /**
     * Makes only a hidden, unattached rectangle and no body, so addEntity adds no user data for
     * windows.
     */
    private static void addWindow(GameScene pScene, int pX, int pY, int pWidth, int pHeight, HashMap<String, String> properties)
    {
        float xVal[] = new float[4];
        float yVal[] = new float[4];

        final Rectangle wall = new Rectangle(pX, pY, pWidth, pHeight, ResourcesManager.getInstance().vbom);
        transferPosition(wall);
        wall.setVisible(false);

        xVal[0] = wall.getX() - pWidth * 0.5f;
        yVal[0] = wall.getY() - pHeight * 0.5f;

        xVal[1] = wall.getX() - pWidth * 0.5f;
        yVal[1] = wall.getY() + pHeight * 0.5f;

        xVal[2] = wall.getX() + pWidth * 0.5f;
        yVal[2] = wall.getY() + pHeight * 0.5f;

        xVal[3] = wall.getX() + pWidth * 0.5f;
        yVal[3] = wall.getY() - pHeight * 0.5f;

    }

    /**
     * Dynamic body; the connector copies the body's position and rotation onto the rectangle on
     * each physics step.
     */
    private static void addBox(GameScene pScene, int pX, int pY, int pWidth, int pHeight, HashMap<String, String> properties)
    {
        final Rectangle wall = new Rectangle(pX, pY, pWidth, pHeight, ResourcesManager.getInstance().vbom);
        transferPosition(wall);
        wall.setCullingEnabled(true);
        body = PhysicsFactory.createBoxBody(pScene.mPhysicsWorld, wall, BodyDef.BodyType.DynamicBody, GameScene.STATIC_FIXTURE_DEF);
        pScene.getFirstChild().attachChild(wall);
        pScene.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wall, body, true, true));

    }

    private static void addRoof2(GameScene pScene, int pX, int pY, int pWidth, int pHeight, HashMap<String, String> properties)
    {
        float xVal[] = new float[4];
        float yVal[] = new float[4];

        // Fixed 500 by 20 size whatever the map object's width and height, so with pX 0 and pY 0
        // on level 1 the centre lands at (250, 470).
        final Rectangle wall = new Rectangle(pX, pY, 500, 20, ResourcesManager.getInstance().vbom);
        transferPosition(wall);

        body = PhysicsFactory.createBoxBody(pScene.mPhysicsWorld, wall, BodyDef.BodyType.StaticBody, GameScene.STATIC_FIXTURE_DEF);
        pScene.getFirstChild().attachChild(wall);
        pScene.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wall, body, true, true));

        xVal[0] = 0 - 250;
        yVal[0] = 10 - 20;

        xVal[1] = 0 - 250;
        yVal[1] = 10;

        xVal[2] = 0 + 250;
        yVal[2] = 10;

        xVal[3] = 0 + 250;
        yVal[3] = 10 - 20;

        // The optional "rotate" value is read in degrees, negated and turned into radians, so "30"
        // gives about -0.5236. A non-numeric value throws NumberFormatException. Because the
        // connector tracks rotation, the rectangle follows the body on the next step.
        if (properties.containsKey("rotate"))
        {
            body.setTransform(body.getPosition(), (float)Math.toRadians(Float.parseFloat(properties.get("rotate")) * -1));
        }

    }
}
