// Stand-in for the AndEngine engine (no registry serves it): the root entity, holding touch areas
// and touch listeners. A touch goes to the last registered area that contains it, then the area
// listener, then the scene listener.
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private IOnSceneTouchListener mOnSceneTouchListener;
	private IOnAreaTouchListener mOnAreaTouchListener;
	private Background mBackground;

	public void setBackground(final Background pBackground) { mBackground = pBackground; }

	public void registerTouchArea(final ITouchArea pTouchArea) { mTouchAreas.add(pTouchArea); }

	public void clearTouchAreas() { mTouchAreas.clear(); }

	public void setOnSceneTouchListener(final IOnSceneTouchListener pListener) { mOnSceneTouchListener = pListener; }

	public void setOnAreaTouchListener(final IOnAreaTouchListener pListener) { mOnAreaTouchListener = pListener; }

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		final ArrayList<ITouchArea> areas = new ArrayList<ITouchArea>(mTouchAreas);
		for (int i = areas.size() - 1; i >= 0; i--) {
			final ITouchArea area = areas.get(i);
			if (area.contains(x, y)) {
				// Local coordinates are the offset from the lower-left corner; AndEngine also
				// undoes rotation and scale.
				final float[] lowerLeft = area.convertLocalToSceneCoordinates(0, 0);
				final float localX = x - lowerLeft[0];
				final float localY = y - lowerLeft[1];
				if (area.onAreaTouched(pSceneTouchEvent, localX, localY)
						|| (mOnAreaTouchListener != null && mOnAreaTouchListener.onAreaTouched(pSceneTouchEvent, area, localX, localY))) {
					return true;
				}
			}
		}
		return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}
}
