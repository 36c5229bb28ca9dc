// Stand-in for the AndEngine engine (no registry serves it): nothing is drawn, so it holds nothing.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
