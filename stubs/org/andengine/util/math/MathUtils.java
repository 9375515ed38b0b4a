// Stand-in for AndEngine (GLES2): random numbers from one shared Random.
package org.andengine.util.math;

import java.util.Random;

/** Tests may seed or replace RANDOM. */
public class MathUtils {
	/**
	 * Not final here, unlike AndEngine's.
	 */
	public static Random RANDOM = new Random(System.nanoTime());

	/** Both ends included. */
	public static int random(int pMin, int pMax) {
		return pMin + RANDOM.nextInt(pMax - pMin + 1);
	}

	public static float random(float pMin, float pMax) {
		return pMin + RANDOM.nextFloat() * (pMax - pMin);
	}
}
