/*
 * Recycles glass sprites that are created once, attached to the game scene's first child, and kept
 * attached. Recycling only hides a sprite, parks it far off screen and stops its updates, and
 * obtainSprite reverses that at a new position.
 */
package com.welnetia.tiledmap;

import com.fastrunner.activity.GameActivity;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class GlassPool extends GenericPool<GlassSprite>
{
    private ITextureRegion 	mTextureRegion;
    protected final GameActivity mParent;
    private GameScene 			mScene;

    public GlassPool(final ITextureRegion pTextureRegion,GameActivity pParent, GameScene pScene)
    {
        // A null region fails here at construction instead of at first allocation.
        if(pTextureRegion == null)
            throw new IllegalArgumentException("The texture region must not be NULL");
        mTextureRegion = pTextureRegion;
        mParent = pParent;
        this.mScene = pScene;
    }

    @Override
    public synchronized GlassSprite obtainPoolItem() {
        // reset runs before obtainSprite sets visibility, updates and position, so it cannot undo
        // them.
        final GlassSprite glass = super.obtainPoolItem();
        glass.reset();
        return glass;
    }

    @Override
    public synchronized void recyclePoolItem(final GlassSprite sprite) {
        sprite.clearEntityModifiers();
        sprite.setVisible(false);
        sprite.setPosition(-5000, -5000);
        // With updates ignored, onManagedUpdate stops running, so a parked sprite does no
        // collision checks.
        sprite.setIgnoreUpdate(true);
        super.recyclePoolItem(sprite);
    }

    @Override
    protected GlassSprite onAllocatePoolItem() {
        GlassSprite glass =  new GlassSprite(0,-1180, mTextureRegion, ResourcesManager.getInstance().vbom,mScene );
        glass.setCullingEnabled(true);
        mScene.getFirstChild().attachChild(glass);

        return glass;
    }

    public GlassSprite obtainSprite( float pX, float pY)
    {
        final GlassSprite glass = obtainPoolItem();
        glass.setIgnoreUpdate(false);
        glass.setVisible(true);
        // Cleared so that a reused sprite can break again.
        glass.touched = false;
        glass.setPosition(pX, pY);

        return glass;
    }
}
