// Stand-in for the AndEngine engine (no registry serves it): keeps its settings; no particle is drawn.
package org.andengine.entity.particle.modifier;

public class AlphaParticleModifier<T> implements IParticleModifier<T> {
	private final float mFromTime, mToTime, mFromAlpha, mToAlpha;

	public AlphaParticleModifier(final float pFromTime, final float pToTime, final float pFromAlpha, final float pToAlpha) {
		mFromTime = pFromTime;
		mToTime = pToTime;
		mFromAlpha = pFromAlpha;
		mToAlpha = pToAlpha;
	}
}
