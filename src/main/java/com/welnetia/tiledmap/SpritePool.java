/*
 * Pools plain sprites for either the game scene or the main menu, and the two constructors differ
 * only in scene type. New sprites attach straight to the scene with z-index 1 and are never
 * detached. Recycling hides them at (0, 700) and stops their updates.
 */
package com.welnetia.tiledmap;

import com.fastrunner.activity.GameActivity;
import com.welnetia.base.BaseScene;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;
import com.welnetia.scene.MainMenuScene;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class SpritePool extends GenericPool<Sprite> {
    private ITextureRegion mTextureRegion;
    protected final GameActivity mParent;
    private BaseScene mScene;

    public SpritePool(final ITextureRegion pTextureRegion, GameActivity pParent, GameScene pScene)
    {
        mTextureRegion = pTextureRegion;
        mParent = pParent;
        this.mScene = pScene;
    }
    public SpritePool(final ITextureRegion pTextureRegion, GameActivity pParent, MainMenuScene pScene)
    {
        mTextureRegion = pTextureRegion;
        mParent = pParent;
        this.mScene = pScene;
    }
    @Override
    public synchronized Sprite obtainPoolItem()
    {
        final Sprite sprite = super.obtainPoolItem();
        sprite.reset();
        return sprite;
    }

    @Override
    public synchronized void recyclePoolItem(final Sprite sprite)
    {
        sprite.setVisible(false);
        sprite.setPosition(0, 700);
        sprite.setIgnoreUpdate(true);
        super.recyclePoolItem(sprite);
    }

    @Override
    protected Sprite onAllocatePoolItem()
    {
        Sprite sprite =  new Sprite(0,480, mTextureRegion, ResourcesManager.getInstance().vbom);

        mScene.attachChild(sprite);
        // The z-index changes draw order only once the scene's children are sorted.
        sprite.setZIndex(1);
        // Shown at once; callers still set the position through obtainSprite.
        sprite.setVisible(true);

        return sprite;
    }

    /**
     * obtainPoolItem resets the sprite first, and updates, visibility and position are set
     * afterwards so reset cannot undo them.
     */
    public Sprite obtainSprite(float px, float py)
    {
        final Sprite sprite = obtainPoolItem();
        sprite.setIgnoreUpdate(false);
        sprite.setVisible(true);
        sprite.setPosition(px, py);

        return sprite;
    }
}
