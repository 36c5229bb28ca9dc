package com.welnetia.tiledmap;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A small piece (glass or debris) that a pool hands out again: it is brought back to life and its
 * time renewed each time.
 */
public class Shell extends Sprite {
	private boolean mDead;
	private long mTime;

	public Shell(final float pX, final float pY, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}

	public void restDead() {
		// Lets a pooled piece be used again.
		mDead = false;
	}

	public void renewTime() {
		// Wall-clock milliseconds when the piece was last handed out.
		mTime = System.currentTimeMillis();
	}
}
