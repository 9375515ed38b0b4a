// Stand-in for AndEngine (GLES2): packs sources into an atlas with a binary-tree (Black Pawn) packer.
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.atlas.ITextureAtlas;
import org.andengine.opengl.texture.source.ITextureAtlasSource;

/**
 * Largest area first. Sources stay pTextureAtlasBorderSpacing from the atlas edge, get pTextureAtlasSourcePadding
 * on every side, and their padded boxes are pTextureAtlasSourceSpacing apart. Throws TextureAtlasBuilderException,
 * placing nothing, when they do not all fit.
 */
public class BlackPawnTextureAtlasBuilder<S extends ITextureAtlasSource, T extends ITextureAtlas<S>>
		implements ITextureAtlasBuilder<S, T> {
	private final int mBorderSpacing, mSourceSpacing, mSourcePadding;

	public BlackPawnTextureAtlasBuilder(int pTextureAtlasBorderSpacing, int pTextureAtlasSourceSpacing,
			int pTextureAtlasSourcePadding) {
		mBorderSpacing = pTextureAtlasBorderSpacing;
		mSourceSpacing = pTextureAtlasSourceSpacing;
		mSourcePadding = pTextureAtlasSourcePadding;
	}

	@Override
	public void build(T pTextureAtlas, List<S> pTextureAtlasSources) throws TextureAtlasBuilderException {
		List<S> sources = new ArrayList<>(pTextureAtlasSources);
		sources.sort((a, b) -> Integer.compare(b.getTextureWidth() * b.getTextureHeight(),
				a.getTextureWidth() * a.getTextureHeight()));
		// The root gets one extra spacing so the last box in a row or column needs no trailing spacing.
		Node root = new Node(mBorderSpacing, mBorderSpacing,
				pTextureAtlas.getWidth() - 2 * mBorderSpacing + mSourceSpacing,
				pTextureAtlas.getHeight() - 2 * mBorderSpacing + mSourceSpacing);
		int[][] positions = new int[sources.size()][];
		for (int i = 0; i < sources.size(); i++) {
			S source = sources.get(i);
			Node node = root.insert(source.getTextureWidth() + 2 * mSourcePadding + mSourceSpacing,
					source.getTextureHeight() + 2 * mSourcePadding + mSourceSpacing);
			if (node == null) {
				throw new TextureAtlasBuilderException("Could not build: a " + source.getTextureWidth() + "x"
						+ source.getTextureHeight() + " source does not fit into the " + pTextureAtlas.getWidth() + "x"
						+ pTextureAtlas.getHeight() + " atlas.");
			}
			positions[i] = new int[] { node.mX + mSourcePadding, node.mY + mSourcePadding };
		}
		for (int i = 0; i < sources.size(); i++) {
			pTextureAtlas.addTextureAtlasSource(sources.get(i), positions[i][0], positions[i][1]);
		}
	}

	private static class Node {
		private final int mX, mY, mWidth, mHeight;
		private Node mFirst, mSecond;
		private boolean mTaken;

		Node(int pX, int pY, int pWidth, int pHeight) {
			mX = pX;
			mY = pY;
			mWidth = pWidth;
			mHeight = pHeight;
		}

		/** The node now holding a box of the given size, or null if there is no room. */
		Node insert(int pWidth, int pHeight) {
			if (mFirst != null) {
				Node node = mFirst.insert(pWidth, pHeight);
				return node != null ? node : mSecond.insert(pWidth, pHeight);
			}
			if (mTaken || pWidth > mWidth || pHeight > mHeight) {
				return null;
			}
			if (pWidth == mWidth && pHeight == mHeight) {
				mTaken = true;
				return this;
			}
			if (mWidth - pWidth > mHeight - pHeight) {
				mFirst = new Node(mX, mY, pWidth, mHeight);
				mSecond = new Node(mX + pWidth, mY, mWidth - pWidth, mHeight);
			} else {
				mFirst = new Node(mX, mY, mWidth, pHeight);
				mSecond = new Node(mX, mY + pHeight, mWidth, mHeight - pHeight);
			}
			return mFirst.insert(pWidth, pHeight);
		}
	}
}
