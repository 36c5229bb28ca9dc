// Stand-in for the AndEngine engine (no registry serves it): keeps its settings; no particle is drawn.
package org.andengine.entity.particle.initializer;

public class ExpireParticleInitializer<T> implements IParticleInitializer<T> {
	private final float mLifeTime;

	public ExpireParticleInitializer(final float pLifeTime) {
		mLifeTime = pLifeTime;
	}
}
