// Stand-in for the engine's Box2D classes (no registry serves them), handing on to JBox2D: a fixture's density,
// friction, restitution, sensor flag and category/mask filter are JBox2D's own.
package com.badlogic.gdx.physics.box2d;

public class FixtureDef extends org.jbox2d.dynamics.FixtureDef {
}
