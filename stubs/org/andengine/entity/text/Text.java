// Stand-in for the AndEngine engine (no registry serves it): a shape that keeps its text.
package org.andengine.entity.text;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends Shape {
	private CharSequence mText;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final int pCharactersMaximum, final VertexBufferObjectManager pVertexBufferObjectManager) {
		// Size stays zero here; AndEngine sizes a text from its font.
		super(pX, pY, 0, 0);
		mText = pText;
	}

	public CharSequence getText() { return mText; }

	public void setText(final CharSequence pText) { mText = pText; }
}
