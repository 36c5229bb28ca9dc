// Stand-in for the AndEngine engine (no registry serves it): keeps its settings; no particle is drawn.
package org.andengine.entity.particle.modifier;

public class ScaleParticleModifier<T> implements IParticleModifier<T> {
	private final float mFromTime, mToTime, mFromScale, mToScale;

	public ScaleParticleModifier(final float pFromTime, final float pToTime, final float pFromScale, final float pToScale) {
		mFromTime = pFromTime;
		mToTime = pToTime;
		mFromScale = pFromScale;
		mToScale = pToScale;
	}
}
