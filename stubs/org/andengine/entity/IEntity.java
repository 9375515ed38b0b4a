// Stand-in for AndEngine (GLES2): a node of the scene tree; draws nothing.
package org.andengine.entity;

public interface IEntity {
	IEntity getParent();

	void setParent(IEntity pParent);

	void attachChild(IEntity pEntity);

	boolean detachChild(IEntity pEntity);

	boolean detachSelf();

	void onUpdate(float pSecondsElapsed);

	void reset();

	float getX();

	float getY();

	void setPosition(float pX, float pY);

	float getScaleX();

	float getScaleY();

	void setScale(float pScaleX, float pScaleY);

	float getRotation();

	void setRotation(float pRotation);

	float getAlpha();

	void setAlpha(float pAlpha);

	boolean isVisible();

	void setVisible(boolean pVisible);

	int getZIndex();

	void setZIndex(int pZIndex);

	/** Local point to scene coordinates through every parent. */
	float[] convertLocalToSceneCoordinates(float pX, float pY);

	/** Scene point to local coordinates through every parent. */
	float[] convertSceneToLocalCoordinates(float pX, float pY);
}
