// Stand-in for the AndEngine engine (no registry serves it): a shape is an entity that can be touched.
package org.andengine.entity.shape;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.opengl.util.GLState;

public interface IShape extends IEntity, ITouchArea {
	void onDraw(GLState pGLState, Camera pCamera);

	boolean collidesWith(IShape pOtherShape);
}
