// Stand-in for the AndEngine engine (no registry serves it): keeps the launch velocity ranges.
package org.andengine.entity.particle.initializer;

public class VelocityParticleInitializer<T> implements IParticleInitializer<T> {
	private float mMinVelocityX, mMaxVelocityX, mMinVelocityY, mMaxVelocityY;

	public VelocityParticleInitializer(final float pMinVelocityX, final float pMaxVelocityX, final float pMinVelocityY, final float pMaxVelocityY) {
		setVelocityX(pMinVelocityX, pMaxVelocityX);
		setVelocityY(pMinVelocityY, pMaxVelocityY);
	}

	public void setVelocityX(final float pMinVelocityX, final float pMaxVelocityX) {
		mMinVelocityX = pMinVelocityX;
		mMaxVelocityX = pMaxVelocityX;
	}

	public void setVelocityY(final float pMinVelocityY, final float pMaxVelocityY) {
		mMinVelocityY = pMinVelocityY;
		mMaxVelocityY = pMaxVelocityY;
	}
}
