// Stand-in for the AndEngine Box2D extension (no registry serves it), handing on to JBox2D: bodies made from a shape's
// scene position, size and rotation, at 32 px a metre.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.entity.shape.IShape;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.collision.shapes.Shape;
import org.jbox2d.dynamics.BodyDef;

public class PhysicsFactory {
	/**
	 * Every body is scaled by this fixed 32 px a metre. AndEngine's factory also has overloads
	 * that take the ratio per call, and this stub has none of them.
	 */
	private static final float RATIO = PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction, final boolean pSensor, final short pCategoryBits, final short pMaskBits, final short pGroupIndex) {
		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.restitution = pElasticity;
		fixtureDef.friction = pFriction;
		fixtureDef.isSensor = pSensor;
		fixtureDef.filter.categoryBits = pCategoryBits;
		fixtureDef.filter.maskBits = pMaskBits;
		fixtureDef.filter.groupIndex = pGroupIndex;
		return fixtureDef;
	}

	public static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final IShape pShape, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final PolygonShape box = new PolygonShape();
		box.setAsBox(pShape.getWidth() * 0.5f / RATIO, pShape.getHeight() * 0.5f / RATIO);
		return createBody(pPhysicsWorld, pShape, pBodyType, pFixtureDef, box);
	}

	public static Body createCircleBody(final PhysicsWorld pPhysicsWorld, final IShape pShape, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final CircleShape circle = new CircleShape();
		circle.m_radius = pShape.getWidth() * 0.5f / RATIO;
		return createBody(pPhysicsWorld, pShape, pBodyType, pFixtureDef, circle);
	}

	private static Body createBody(final PhysicsWorld pPhysicsWorld, final IShape pShape, final BodyType pBodyType, final FixtureDef pFixtureDef, final Shape pBox2DShape) {
		final float[] center = pShape.getSceneCenterCoordinates();
		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = pBodyType.mType;
		bodyDef.position.set(center[0] / RATIO, center[1] / RATIO);
		bodyDef.angle = (float) Math.toRadians(-pShape.getRotation());
		final Body body = pPhysicsWorld.createBody(bodyDef);
		// JBox2D copies the shape and the filter into the fixture, so the shared definition can carry
		// each new shape in turn.
		pFixtureDef.shape = pBox2DShape;
		body.mBody.createFixture(pFixtureDef);
		return body;
	}
}
