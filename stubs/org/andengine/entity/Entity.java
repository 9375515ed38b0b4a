// Stand-in for AndEngine (GLES2): scene-tree node with transform, handlers and modifiers; draws nothing.
package org.andengine.entity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.color.Color;

/**
 * Position is the top-left corner in the parent's space (y down). Local to parent: scale about the scale centre,
 * rotate (degrees, clockwise) about the rotation centre, then translate by (x, y). Lists are copy-on-write so any
 * thread may change them while the engine updates.
 */
public class Entity implements IEntity {
	private final List<IEntity> mChildren = new CopyOnWriteArrayList<>();
	private final List<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<>();
	private final List<IEntityModifier> mEntityModifiers = new CopyOnWriteArrayList<>();
	private volatile IEntity mParent;
	private volatile float mX, mY;
	private volatile float mScaleX = 1, mScaleY = 1, mScaleCenterX, mScaleCenterY;
	private volatile float mRotation, mRotationCenterX, mRotationCenterY;
	private volatile float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
	private volatile boolean mVisible = true;
	private volatile int mZIndex;

	public Entity() {
	}

	public Entity(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	// Tree

	@Override
	public IEntity getParent() {
		return mParent;
	}

	@Override
	public void setParent(IEntity pParent) {
		mParent = pParent;
	}

	/** Like the engine, an entity that already has a parent cannot be attached again. */
	@Override
	public void attachChild(IEntity pEntity) {
		if (pEntity.getParent() != null) {
			throw new IllegalStateException("pEntity already has a parent!");
		}
		mChildren.add(pEntity);
		pEntity.setParent(this);
	}

	/** Null or a non-child: nothing happens and false is returned. */
	@Override
	public boolean detachChild(IEntity pEntity) {
		if (pEntity == null || !mChildren.remove(pEntity)) {
			return false;
		}
		pEntity.setParent(null);
		return true;
	}

	public void detachChildren() {
		for (IEntity child : mChildren) {
			detachChild(child);
		}
	}

	@Override
	public boolean detachSelf() {
		IEntity parent = mParent;
		return parent != null && parent.detachChild(this);
	}

	/** Stable sort of the children by z-index (equal z keeps attach order). */
	public void sortChildren() {
		mChildren.sort((a, b) -> Integer.compare(a.getZIndex(), b.getZIndex()));
	}

	/** Nothing to free: no GL buffers exist. */
	public void dispose() {
	}

	// Update

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.remove(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		mUpdateHandlers.clear();
	}

	public void registerEntityModifier(IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	/** Stops the modifiers where they are. */
	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	/** Runs whether visible or not: modifiers (finished ones are removed), update handlers, then children. */
	@Override
	public void onUpdate(float pSecondsElapsed) {
		onManagedUpdate(pSecondsElapsed);
	}

	protected void onManagedUpdate(float pSecondsElapsed) {
		for (IEntityModifier modifier : mEntityModifiers) {
			if (mEntityModifiers.contains(modifier)) {
				modifier.onUpdate(pSecondsElapsed, this);
				if (modifier.isFinished()) {
					mEntityModifiers.remove(modifier);
				}
			}
		}
		for (IUpdateHandler updateHandler : mUpdateHandlers) {
			if (mUpdateHandlers.contains(updateHandler)) {
				updateHandler.onUpdate(pSecondsElapsed);
			}
		}
		for (IEntity child : mChildren) {
			if (child.getParent() == this) {
				child.onUpdate(pSecondsElapsed);
			}
		}
	}

	/** Visible, unscaled, unrotated, white and opaque again; modifiers, handlers and children are reset. */
	@Override
	public void reset() {
		mVisible = true;
		mScaleX = mScaleY = 1;
		mRotation = 0;
		mRed = mGreen = mBlue = mAlpha = 1;
		for (IEntityModifier modifier : mEntityModifiers) {
			modifier.reset();
		}
		for (IUpdateHandler updateHandler : mUpdateHandlers) {
			updateHandler.reset();
		}
		for (IEntity child : mChildren) {
			child.reset();
		}
	}

	// Position and transform

	@Override
	public float getX() {
		return mX;
	}

	@Override
	public float getY() {
		return mY;
	}

	@Override
	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	@Override
	public float getScaleX() {
		return mScaleX;
	}

	@Override
	public float getScaleY() {
		return mScaleY;
	}

	public void setScale(float pScale) {
		setScale(pScale, pScale);
	}

	@Override
	public void setScale(float pScaleX, float pScaleY) {
		mScaleX = pScaleX;
		mScaleY = pScaleY;
	}

	public void setScaleCenter(float pScaleCenterX, float pScaleCenterY) {
		mScaleCenterX = pScaleCenterX;
		mScaleCenterY = pScaleCenterY;
	}

	@Override
	public float getRotation() {
		return mRotation;
	}

	@Override
	public void setRotation(float pRotation) {
		mRotation = pRotation;
	}

	public void setRotationCenter(float pRotationCenterX, float pRotationCenterY) {
		mRotationCenterX = pRotationCenterX;
		mRotationCenterY = pRotationCenterY;
	}

	@Override
	public float[] convertLocalToSceneCoordinates(float pX, float pY) {
		float x = mScaleCenterX + (pX - mScaleCenterX) * mScaleX - mRotationCenterX;
		float y = mScaleCenterY + (pY - mScaleCenterY) * mScaleY - mRotationCenterY;
		double angle = Math.toRadians(mRotation);
		float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
		float parentX = mX + mRotationCenterX + x * cos - y * sin;
		float parentY = mY + mRotationCenterY + x * sin + y * cos;
		IEntity parent = mParent;
		// Each call returns a new array, whereas AndEngine's GLES2 Entity returns one shared
		// temporary array that the next conversion overwrites.
		return parent == null ? new float[] { parentX, parentY } : parent.convertLocalToSceneCoordinates(parentX, parentY);
	}

	@Override
	public float[] convertSceneToLocalCoordinates(float pX, float pY) {
		IEntity parent = mParent;
		float[] p = parent == null ? new float[] { pX, pY } : parent.convertSceneToLocalCoordinates(pX, pY);
		float x = p[0] - mX - mRotationCenterX;
		float y = p[1] - mY - mRotationCenterY;
		double angle = Math.toRadians(mRotation);
		float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
		float rotatedX = mRotationCenterX + x * cos + y * sin;
		float rotatedY = mRotationCenterY - x * sin + y * cos;
		// This too is a new array on every call, unlike AndEngine's shared temporary one.
		return new float[] { mScaleCenterX + (rotatedX - mScaleCenterX) / mScaleX,
				mScaleCenterY + (rotatedY - mScaleCenterY) / mScaleY };
	}

	// Appearance (kept as state; alpha and colour are not inherited)

	@Override
	public boolean isVisible() {
		return mVisible;
	}

	@Override
	public void setVisible(boolean pVisible) {
		mVisible = pVisible;
	}

	@Override
	public int getZIndex() {
		return mZIndex;
	}

	@Override
	public void setZIndex(int pZIndex) {
		mZIndex = pZIndex;
	}

	@Override
	public float getAlpha() {
		return mAlpha;
	}

	@Override
	public void setAlpha(float pAlpha) {
		mAlpha = pAlpha;
	}

	public float getRed() {
		return mRed;
	}

	public float getGreen() {
		return mGreen;
	}

	public float getBlue() {
		return mBlue;
	}

	public void setColor(float pRed, float pGreen, float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public void setColor(Color pColor) {
		setColor(pColor.getRed(), pColor.getGreen(), pColor.getBlue());
		mAlpha = pColor.getAlpha();
	}
}
