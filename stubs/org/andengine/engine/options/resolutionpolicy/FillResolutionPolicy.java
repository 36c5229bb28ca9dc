// Stand-in for the AndEngine engine (no registry serves it): the camera fills the whole view, which is
// how the stand-in engine maps touches.
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy implements IResolutionPolicy {
}
