// Stand-in for the AndEngine engine (no registry serves it): the entity tree of the GLES2 anchor-centre
// branch, without drawing. Positions are the anchor point (the centre by default), and a child's
// coordinates start at its parent's lower-left corner. Updates walk copies, since handlers attach,
// detach and register while they run.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Comparator;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.opengl.util.GLState;

public class Entity implements IEntity {
	protected float mX, mY, mWidth, mHeight;
	protected float mAnchorCenterX = 0.5f, mAnchorCenterY = 0.5f;
	protected float mRotation, mScaleX = 1, mScaleY = 1;
	protected float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
	protected boolean mVisible = true, mIgnoreUpdate, mCullingEnabled, mDisposed;
	protected int mZIndex;
	protected IEntity mParent;
	protected final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	public Entity() {
		this(0, 0);
	}

	public Entity(final float pX, final float pY) {
		this(pX, pY, 0, 0);
	}

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getX() { return mX; }

	public float getY() { return mY; }

	public float getWidth() { return mWidth; }

	public float getHeight() { return mHeight; }

	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public void setAnchorCenterX(final float pAnchorCenterX) { mAnchorCenterX = pAnchorCenterX; }

	public float getRotation() { return mRotation; }

	public void setRotation(final float pRotation) { mRotation = pRotation; }

	public void setScale(final float pScale) { setScale(pScale, pScale); }

	public void setScale(final float pScaleX, final float pScaleY) {
		mScaleX = pScaleX;
		mScaleY = pScaleY;
	}

	public void setAlpha(final float pAlpha) { mAlpha = pAlpha; }

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public boolean isVisible() { return mVisible; }

	public void setVisible(final boolean pVisible) { mVisible = pVisible; }

	public boolean isIgnoreUpdate() { return mIgnoreUpdate; }

	public void setIgnoreUpdate(final boolean pIgnoreUpdate) { mIgnoreUpdate = pIgnoreUpdate; }

	public void setCullingEnabled(final boolean pCullingEnabled) { mCullingEnabled = pCullingEnabled; }

	public void setZIndex(final int pZIndex) { mZIndex = pZIndex; }

	public IEntity getParent() { return mParent; }

	public boolean isDisposed() { return mDisposed; }

	public void dispose() { mDisposed = true; }

	public int getChildCount() { return mChildren.size(); }

	public IEntity getFirstChild() { return mChildren.isEmpty() ? null : mChildren.get(0); }

	public IEntity getLastChild() { return mChildren.isEmpty() ? null : mChildren.get(mChildren.size() - 1); }

	/**
	 * AndEngine throws when the entity already has a parent; this stub attaches it anyway.
	 */
	public void attachChild(final IEntity pEntity) {
		if (pEntity instanceof Entity) {
			((Entity) pEntity).mParent = this;
		}
		mChildren.add(pEntity);
	}

	/**
	 * Unlike AndEngine, the parent is cleared even when the entity was not a child.
	 */
	public boolean detachChild(final IEntity pEntity) {
		if (pEntity instanceof Entity) {
			((Entity) pEntity).mParent = null;
		}
		return mChildren.remove(pEntity);
	}

	public void detachChildren() {
		for (final IEntity child : new ArrayList<IEntity>(mChildren)) {
			detachChild(child);
		}
	}

	/** Stable sort by z-index, so equal indices keep their attach order. */
	public void sortChildren() {
		mChildren.sort(Comparator.comparingInt(child -> child instanceof Entity ? ((Entity) child).mZIndex : 0));
	}

	public void registerEntityModifier(final IEntityModifier pEntityModifier) { mEntityModifiers.add(pEntityModifier); }

	public void clearEntityModifiers() { mEntityModifiers.clear(); }

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) { mUpdateHandlers.add(pUpdateHandler); }

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) { mUpdateHandlers.remove(pUpdateHandler); }

	public void clearUpdateHandlers() { mUpdateHandlers.clear(); }

	/** Shows it again, lets it update and undoes rotation, scale and colour; the position stays. */
	public void reset() {
		// Unlike AndEngine's reset, children and the culling flag stay as they are.
		mVisible = true;
		mIgnoreUpdate = false;
		mRotation = 0;
		mScaleX = mScaleY = 1;
		mRed = mGreen = mBlue = mAlpha = 1;
		for (final IEntityModifier modifier : mEntityModifiers) {
			modifier.reset();
		}
	}

	/**
	 * Rotation and scale are ignored, unlike AndEngine: a parentless 100x50 entity at (200,100)
	 * maps local (0,0) to (150,75).
	 */
	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		final float parentX = mX - mWidth * mAnchorCenterX + pX;
		final float parentY = mY - mHeight * mAnchorCenterY + pY;
		return mParent == null ? new float[] { parentX, parentY } : mParent.convertLocalToSceneCoordinates(parentX, parentY);
	}

	public float[] getSceneCenterCoordinates() {
		return convertLocalToSceneCoordinates(mWidth * 0.5f, mHeight * 0.5f);
	}

	public void onUpdate(final float pSecondsElapsed) {
		if (!mIgnoreUpdate) {
			onManagedUpdate(pSecondsElapsed);
		}
	}

	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final IEntityModifier modifier : new ArrayList<IEntityModifier>(mEntityModifiers)) {
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished()) {
				mEntityModifiers.remove(modifier);
			}
		}
		for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
		for (final IEntity child : new ArrayList<IEntity>(mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * Culling is never checked here, whereas AndEngine skips drawing a culled entity.
	 */
	public void onDraw(final GLState pGLState, final Camera pCamera) {
		if (mVisible) {
			onManagedDraw(pGLState, pCamera);
		}
	}

	/** Nothing is drawn; children are visited so that overriding entities see the walk. */
	protected void onManagedDraw(final GLState pGLState, final Camera pCamera) {
		for (final IEntity child : new ArrayList<IEntity>(mChildren)) {
			if (child instanceof Entity) {
				((Entity) child).onDraw(pGLState, pCamera);
			}
		}
	}
}
