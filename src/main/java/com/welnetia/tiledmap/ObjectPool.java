/*
 * Pools Shell sprites the way GlassPool pools glass, but attaches new ones to the scene's last
 * child. It also calls restDead on recycling and renewTime on handing a shell out. Recycled shells
 * are hidden, moved to (0, -700) and stop updating, but stay attached to the scene.
 */
package com.welnetia.tiledmap;

import com.fastrunner.activity.GameActivity;
import com.welnetia.base.BaseScene;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class ObjectPool extends GenericPool<Shell>
{
    private ITextureRegion 	mTextureRegion;
    protected final GameActivity mParent;
    private BaseScene 			mScene;

    public ObjectPool(final ITextureRegion pTextureRegion,GameActivity pParent, GameScene pScene)
    {
        // A null region is rejected at construction.
        if(pTextureRegion == null)
            throw new IllegalArgumentException("The texture region must not be NULL");
        mTextureRegion = pTextureRegion;
        mParent = pParent;
        this.mScene = pScene;
    }

    @Override
    public synchronized Shell obtainPoolItem() {
        final Shell shell = super.obtainPoolItem();
        shell.reset();
        return shell;
    }

    @Override
    public synchronized void recyclePoolItem(final Shell sprite) {
        sprite.clearEntityModifiers();
        sprite.setVisible(false);
        sprite.setPosition(0, -700);
        sprite.setIgnoreUpdate(true);
        // restDead runs before the shell goes back into the pool, so the pool never holds a shell
        // that has skipped it.
        sprite.restDead();
        super.recyclePoolItem(sprite);
    }

    @Override
    protected Shell onAllocatePoolItem() {
        Shell shell =  new Shell(0,-1180, mTextureRegion, ResourcesManager.getInstance().vbom);
        shell.setCullingEnabled(true);
        mScene.getLastChild().attachChild(shell);
        return shell;
    }

    public Shell obtainSprite( float pX, float pY)
    {
        final Shell shell = obtainPoolItem();
        shell.setIgnoreUpdate(false);
        shell.setVisible(true);
        shell.setPosition(pX, pY);
        // renewTime runs last, after the shell is visible, updating and in place.
        shell.renewTime();

        return shell;
    }
}
