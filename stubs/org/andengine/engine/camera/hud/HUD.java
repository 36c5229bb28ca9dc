// Stand-in for the AndEngine engine (no registry serves it): a scene laid over the camera, in camera
// coordinates, that gets touches before the scene does.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
