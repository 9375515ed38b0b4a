// Stand-in for AndEngine (GLES2): a string shown in a font; draws nothing.
package org.andengine.entity.text;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

/**
 * Holds at most its capacity of characters (line breaks aside); a longer string throws, as AndEngine's
 * OutOfCharactersException does. The size is a rough estimate from the line height (CJK one em wide, other
 * characters 0.6 em).
 */
public class Text extends RectangularShape {
	private final IFont mFont;
	private final int mCharactersMaximum;
	private volatile CharSequence mText;

	public Text(float pX, float pY, IFont pFont, CharSequence pText,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pText.length(), pVertexBufferObjectManager);
	}

	public Text(float pX, float pY, IFont pFont, CharSequence pText, int pCharactersMaximum,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pCharactersMaximum, new TextOptions(HorizontalAlign.LEFT), pVertexBufferObjectManager);
	}

	public Text(float pX, float pY, IFont pFont, CharSequence pText, int pCharactersMaximum, TextOptions pTextOptions,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0, pVertexBufferObjectManager);
		mFont = pFont;
		mCharactersMaximum = pCharactersMaximum;
		setText(pText);
	}

	public CharSequence getText() {
		return mText;
	}

	public void setText(CharSequence pText) {
		float lineHeight = mFont.getLineHeight(), width = 0, lineWidth = 0;
		int lines = 1;
		for (int i = 0; i < pText.length(); i++) {
			char c = pText.charAt(i);
			if (c == '\n') {
				lines++;
				lineWidth = 0;
			} else {
				lineWidth += c >= 0x2E80 ? lineHeight : lineHeight * 0.6f;
				width = Math.max(width, lineWidth);
			}
		}
		if (pText.length() - (lines - 1) > mCharactersMaximum)
			throw new IllegalArgumentException("Characters: maximum " + mCharactersMaximum + ", required: '" + pText + "'");
		mText = pText;
		setSize(width, lines * lineHeight);
	}
}
