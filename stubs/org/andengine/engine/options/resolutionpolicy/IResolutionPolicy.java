// Stand-in for the AndEngine engine (no registry serves it): how the camera maps onto the view.
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
