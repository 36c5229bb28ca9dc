/*
 * Draws a set of my_ParallaxEntity shapes, each shifted by its own factor times a shared parallax
 * value and tiled across the camera view. Callers set or offset the shared X/Y value.
 * onManagedUpdate passes that value to each entity's onUpdate, which stores a wrapped base offset.
 * onManagedDraw then calls each entity's onDraw, which translates to that offset and repeats the
 * shape until the view edge. onDraw reads only the offsets stored by the most recent onUpdate.
 */
package com.welnetia.scene;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.shape.IShape;
import org.andengine.opengl.util.GLState;

public class ParallaxLayer extends Entity
{
    // ===========================================================
    // Fields
    // ===========================================================
    private final ArrayList<my_ParallaxEntity> mParallaxEntities = new ArrayList<my_ParallaxEntity>();
    /**
     * The count mirrors the list size and bounds both loops; attach and detach keep the two equal.
     */
    private int mParallaxEntityCount;
    protected float mParallaxValueX;
    protected float mParallaxValueY;

    // ===========================================================
    // Constructors
    // ===========================================================
    public ParallaxLayer(final float pX, final float pY) 
    {
        super(pX, pY);
    }

    // ===========================================================
    // Getter & Setter
    // ===========================================================
    public void attachParallaxEntity(final my_ParallaxEntity pParallaxEntity) 
    {
        this.mParallaxEntities.add(pParallaxEntity);
        this.mParallaxEntityCount++;
    }
    
    public boolean detachParallaxEntity(final my_ParallaxEntity pParallaxEntity) 
    {
        // The count is lowered first and restored if removal fails. Detaching an entity that is
        // not in the list therefore returns false and leaves the count unchanged.
        this.mParallaxEntityCount--;
        final boolean success = this.mParallaxEntities.remove(pParallaxEntity);

        if (!success)
            this.mParallaxEntityCount++;

        return success;
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================
    @Override
    protected void onManagedDraw(final GLState pGLState, final Camera pCamera) 
    {
        // The layer's own children are drawn first, so the parallax shapes draw over them.
        super.onManagedDraw(pGLState, pCamera);

        final float parallaxValueX = this.mParallaxValueX;
        final float parallaxValueY = this.mParallaxValueY;

        final ArrayList<my_ParallaxEntity> parallaxEntities = this.mParallaxEntities;
        
        for (int i = 0; i < mParallaxEntityCount; i++) 
        {
            parallaxEntities.get(i).onDraw(pGLState, parallaxValueX, parallaxValueY, pCamera);
        }

    }

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) 
    {
        final float parallaxValueX = this.mParallaxValueX;
        final float parallaxValueY = this.mParallaxValueY;

        final ArrayList<my_ParallaxEntity> parallaxEntities = this.mParallaxEntities;
        // Entities get the current parallax value before the layer's children update.
        for (int i = 0; i < mParallaxEntityCount; i++) 
        {
            parallaxEntities.get(i).onUpdate(parallaxValueX, parallaxValueY);
        }

        super.onManagedUpdate(pSecondsElapsed);
    }

    // ===========================================================
    // Methods
    // ===========================================================
    public void setParallaxValue(final float pParallaxValueX, final float pParallaxValueY) 
    {
        this.mParallaxValueX = pParallaxValueX;
        this.mParallaxValueY = pParallaxValueY;
    }

    public void offsetParallaxValue(final float pParallaxValueX, final float pParallaxValueY) 
    {
        // Offsets accumulate, so calling this with (−5, 0) every frame scrolls X by 5 units per
        // frame.
        this.mParallaxValueX += pParallaxValueX;
        this.mParallaxValueY += pParallaxValueY;
    }

    // ===========================================================
    // Inner and Anonymous Classes
    // ===========================================================
    public static class my_ParallaxEntity 
    {
        // ===========================================================
        // Fields
        // ===========================================================
        final float mParallaxFactorX;
        /**
         * Factors scale the shared parallax value per entity; a factor of 0.5 moves the shape half
         * as far as the value changes.
         */
        final float mParallaxFactorY;
        final Boolean mRepeatX;
        final Boolean mRepeatY;
        final Boolean mShouldCull;
        final IShape mShape;
        /**
         * currentMaxX and currentMaxY are loop cursors used only during onDraw. baseOffsetX and
         * baseOffsetY are written by onUpdate and read by onDraw.
         */
        private float currentMaxX;
        private float currentMaxY;
        private float baseOffsetX;
        private float baseOffsetY;

        // ===========================================================
        // Constructors
        // ===========================================================
        public my_ParallaxEntity(final float pParallaxFactorX,
                                         final float pParallaxFactorY,
                                         final IShape pShape) 
        {
            this.mParallaxFactorX = pParallaxFactorX;
            this.mParallaxFactorY = pParallaxFactorY;
            
            // This constructor repeats on both axes and never culls.
            this.mRepeatX = true;
            this.mRepeatY = true;
            this.mShouldCull = false;
            
            this.mShape = pShape;
        }

        public my_ParallaxEntity(final float pParallaxFactorX,
                                         final float pParallaxFactorY,
                                         final IShape pShape,
                                         final Boolean pRepeatX,
                                         final Boolean pRepeatY) 
        {
            this.mParallaxFactorX = pParallaxFactorX;
            this.mParallaxFactorY = pParallaxFactorY;
            this.mRepeatX = pRepeatX;
            this.mRepeatY = pRepeatY;
            
            // Culling stays off for this constructor whatever the repeat flags are.
            this.mShouldCull = false;
            
            this.mShape = pShape;
        }

        public my_ParallaxEntity(final float pParallaxFactorX,
                                         final float pParallaxFactorY,
                                         final IShape pShape, 
                                         final Boolean pRepeatX,
                                         final Boolean pRepeatY, 
                                         final Boolean pShouldCull) 
        {
            this.mParallaxFactorX = pParallaxFactorX;
            this.mParallaxFactorY = pParallaxFactorY;
            this.mRepeatX = pRepeatX;
            this.mRepeatY = pRepeatY;
            // Culling is forced off whenever both axes repeat, since a shape tiled both ways
            // covers the whole view.
            this.mShouldCull = pRepeatX && pRepeatY ? false : pShouldCull;
            this.mShape = pShape;
        }

        // ===========================================================
        // Methods for/from SuperClass/Interfaces
        // ===========================================================
        public void onUpdate(final float pParallaxValueX, final float pParallaxValueY) 
        {
            // The horizontal step is the shape width minus 2, so neighbouring copies overlap by 2
            // units. The vertical step uses the full height.
            final float shapeWidthScaled = mShape.getWidth() - 2;
            final float shapeHeightScaled = mShape.getHeight();

            this.baseOffsetX = (this.mParallaxFactorX * pParallaxValueX);
            if(this.mRepeatX)
            {
                // The modulo and the loop bring the offset into (−step, 0]. With factor 0.5, value
                // 300 and width 102, the step is 100, 150 % 100 = 50, and the loop makes it −50.
                // Java's % keeps the sign, so −250 becomes −50 without looping.
                this.baseOffsetX %= shapeWidthScaled;

                while(this.baseOffsetX > 0) 
                {
                    this.baseOffsetX -= shapeWidthScaled;
                }
            }

            this.baseOffsetY = (this.mParallaxFactorY * pParallaxValueY);
            if(this.mRepeatY)
            {
                this.baseOffsetY %= shapeHeightScaled;

                while(this.baseOffsetY > 0) 
                {
                    this.baseOffsetY -= shapeHeightScaled;
                }
            }
        }

        public void onDraw(final GLState pGLState, final float pParallaxValueX, final float pParallaxValueY, final Camera pCamera) 
        {
            // Every translation below sits between this push and the pop at the end, so none of it
            // affects later drawing.
            pGLState.pushModelViewGLMatrix();
            {
                final float cameraWidth = pCamera.getWidth();
                final float cameraHeight = pCamera.getHeight();
                final float shapeWidthScaled = mShape.getWidth() - 2;
                final float shapeHeightScaled = mShape.getHeight();

                Boolean culled = false;
                
                if(this.mShouldCull) 
                {
                    // When X does not repeat, the shape is skipped if its base Y offset plus two
                    // heights is below 0 or the offset is above the camera height. The next check
                    // does the same on X when Y does not repeat.
                    if(!this.mRepeatX && ((this.baseOffsetY + (shapeHeightScaled * 2) < 0) || (this.baseOffsetY > cameraHeight))) 
                    {
                        culled = true;
                    }

                    if(!this.mRepeatY && ((this.baseOffsetX + (shapeWidthScaled * 2) < 0) || (this.baseOffsetX > cameraWidth))) 
                    {
                        culled = true;
                    }
                }

                if(!culled) 
                {
                    // The first copy is drawn at the base offset, which after onUpdate lies at or
                    // left of and below the origin on repeating axes.
                    pGLState.translateModelViewGLMatrixf(baseOffsetX, this.baseOffsetY, 0);
                    currentMaxX = baseOffsetX;

                    do 
                    {
                        this.mShape.onDraw(pGLState, pCamera);

                        if(this.mRepeatY) 
                        {
                            currentMaxY = this.baseOffsetY;

                            // As a do-while, the column always draws at least one copy above the
                            // base. It then stacks copies upward until currentMaxY reaches the
                            // camera centre Y plus the height minus 240; for a 480-high camera
                            // that is centre Y + 240.
                            do 
                            {
                                pGLState.translateModelViewGLMatrixf(0, shapeHeightScaled, 0);
                                currentMaxY += shapeHeightScaled;

                                this.mShape.onDraw(pGLState, pCamera);
                            } while(currentMaxY < pCamera.getCenterY() +cameraHeight - 240);
                            
                            // Moving down by the column's total height returns to the base Y, so
                            // the next column starts level with the first.
                            pGLState.translateModelViewGLMatrixf(0, - currentMaxY + this.baseOffsetY, 0);
                        }

                        // Each pass steps one width right. It repeats while X repeats and
                        // currentMaxX is below the camera centre X plus the width minus 400, which
                        // is centre X + 400 for an 800-wide camera. Without X repeat the body runs
                        // once.
                        pGLState.translateModelViewGLMatrixf(shapeWidthScaled, 0, 0);
                        currentMaxX += shapeWidthScaled; 
                    } while(this.mRepeatX && currentMaxX < pCamera.getCenterX() + cameraWidth - 400);
                }
            }
            pGLState.popModelViewGLMatrix();
        }
    }
}
