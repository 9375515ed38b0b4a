// Stand-in for AndEngine (GLES2): text typed out over time; here it keeps the whole string; draws nothing.
package org.andengine.entity.text;

import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

public class TickerText extends Text {
	public static class TickerTextOptions extends TextOptions {
		/**
		 * Characters per second are ignored; AndEngine reveals the text at this rate.
		 */
		public TickerTextOptions(HorizontalAlign pHorizontalAlign, float pCharactersPerSecond) {
			super(pHorizontalAlign);
		}
	}

	public TickerText(float pX, float pY, IFont pFont, CharSequence pText, TickerTextOptions pTickerTextOptions,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pFont, pText, pText.length(), pTickerTextOptions, pVertexBufferObjectManager);
	}
}
