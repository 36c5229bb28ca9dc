// Stand-in for the AndEngine engine (no registry serves it): a setting given to each new particle.
package org.andengine.entity.particle.initializer;

public interface IParticleInitializer<T> {
}
