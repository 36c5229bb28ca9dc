// Stand-in for the AndEngine engine (no registry serves it): keeps its settings; no particle is drawn.
package org.andengine.entity.particle.initializer;

public class AccelerationParticleInitializer<T> implements IParticleInitializer<T> {
	private final float mAccelerationX, mAccelerationY;

	public AccelerationParticleInitializer(final float pAccelerationX, final float pAccelerationY) {
		mAccelerationX = pAccelerationX;
		mAccelerationY = pAccelerationY;
	}
}
