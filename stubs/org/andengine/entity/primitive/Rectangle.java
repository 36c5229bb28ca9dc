// Stand-in for the AndEngine engine (no registry serves it): a plain rectangle.
package org.andengine.entity.primitive;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Rectangle extends Shape {
	public Rectangle(final float pX, final float pY, final float pWidth, final float pHeight, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight);
	}
}
