// Stand-in for the AndEngine engine (no registry serves it): nothing is drawn, so the matrix calls do
// nothing.
package org.andengine.opengl.util;

public class GLState {
	public void pushModelViewGLMatrix() {
	}

	public void popModelViewGLMatrix() {
	}

	public void translateModelViewGLMatrixf(final float pX, final float pY, final float pZ) {
	}
}
