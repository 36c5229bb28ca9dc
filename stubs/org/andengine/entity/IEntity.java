// Stand-in for the AndEngine engine (no registry serves it): the entity interface that the game's code names.
package org.andengine.entity;

public interface IEntity {
	float getX();

	float getY();

	float getWidth();

	float getHeight();

	void setPosition(float pX, float pY);

	float getRotation();

	void setRotation(float pRotation);

	float[] getSceneCenterCoordinates();

	float[] convertLocalToSceneCoordinates(float pX, float pY);

	void onUpdate(float pSecondsElapsed);

	void attachChild(IEntity pEntity);

	void sortChildren();
}
