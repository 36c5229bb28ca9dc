// Stand-in for the AndEngine Box2D extension (no registry serves it), handing on to JBox2D: its scale.
package org.andengine.extension.physics.box2d.util.constants;

public interface PhysicsConstants {
	float PIXEL_TO_METER_RATIO_DEFAULT = 32.0f;
}
