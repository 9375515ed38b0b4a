// Stand-in for AndEngine (GLES2): an entity with a size that can be hit-tested.
package org.andengine.entity.shape;

import org.andengine.entity.IEntity;

public interface IShape extends IEntity {
	float getWidth();

	float getHeight();

	boolean contains(float pX, float pY);

	boolean collidesWith(IShape pOtherShape);
}
