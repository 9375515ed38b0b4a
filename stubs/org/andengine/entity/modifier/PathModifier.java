// Stand-in for AndEngine (GLES2): moves the top-left corner along a polyline at constant speed.
package org.andengine.entity.modifier;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;

/** Each segment gets a share of the duration proportional to its length. */
public class PathModifier extends EntityModifier {
	public static class Path {
		private final List<float[]> mPoints;

		public Path(int pPointCapacity) {
			// The list grows past pPointCapacity here, but AndEngine's Path keeps fixed arrays of
			// that size, so an extra to() fails there.
			mPoints = new ArrayList<>(pPointCapacity);
		}

		public Path to(float pX, float pY) {
			mPoints.add(new float[] { pX, pY });
			return this;
		}
	}

	private final Path mPath;

	public PathModifier(float pDuration, Path pPath) {
		super(pDuration, null);
		mPath = pPath;
	}

	@Override
	protected void onSetValues(IEntity pEntity, float pPercentage) {
		List<float[]> points = mPath.mPoints;
		float total = 0;
		for (int i = 1; i < points.size(); i++) {
			total += length(points.get(i - 1), points.get(i));
		}
		float remaining = total * pPercentage;
		for (int i = 1; i < points.size(); i++) {
			float[] from = points.get(i - 1), to = points.get(i);
			float length = length(from, to);
			if (remaining <= length && length > 0) {
				float t = remaining / length;
				pEntity.setPosition(lerp(from[0], to[0], t), lerp(from[1], to[1], t));
				return;
			}
			remaining -= length;
		}
		float[] last = points.get(points.size() - 1);
		pEntity.setPosition(last[0], last[1]);
	}

	private static float length(float[] pFrom, float[] pTo) {
		return (float) Math.hypot(pTo[0] - pFrom[0], pTo[1] - pFrom[1]);
	}
}
