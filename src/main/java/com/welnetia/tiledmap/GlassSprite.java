/*
 * Sprite that, on its first overlap with the player, hides itself, asks the scene to break glass
 * and plays a sound.
 */
package com.welnetia.tiledmap;

import com.welnetia.manager.SFXManager;
import com.welnetia.scene.GameScene;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class GlassSprite extends Sprite {
    private GameScene mScene;
    public boolean touched;

    public GlassSprite(float px, float py,
                       ITextureRegion textureRegion,
                       VertexBufferObjectManager pVertexBufferObjectManager,GameScene pScene)
    {
        super(px, py, textureRegion, pVertexBufferObjectManager);
        this.mScene = pScene;

        touched = false;
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed)
    {
        // touched keeps this to once per use until the pool clears it. bombGlass gets the left and
        // top edges: a 40 by 60 sprite at (300, 200) passes (280, 230).
        if(!touched && this.collidesWith(mScene.player))
        {
            touched = true;
            this.setVisible(false);
            mScene.bombGlass(this.getX() - this.getWidth() * 0.5f, this.getY() + this.getHeight()*0.5f);

            SFXManager.playsWindowSound(1f, 1f);
        }
        super.onManagedUpdate(pSecondsElapsed);
    }
}
