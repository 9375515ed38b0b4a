/*
 * Shows a whole number as a row of tiled digit sprites that pops in and hides itself after one
 * second. The constructor builds numSiz digit slots plus one jian sprite on a transparent
 * rectangle. setNumber pads the value to four characters, sets each slot's tile and moves jian
 * just left of the first digit; isJian only matters within a single call. Clear releases the
 * sprites and ends the object's use.
 */
package com.sr.exorcist.Tools;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class NumberSP extends Rectangle {

	private AnimatedSprite[] NumSprite;
	private AnimatedSprite jian;
	private boolean isJian;
	private int numSiz;
	private int jianju;

	public NumberSP(float pX, float pY, float pWidth, float pHeight,
			VertexBufferObjectManager pRectangleVertexBufferObject, int numSiz,
			int JianJu, ITiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pWidth, pHeight, pRectangleVertexBufferObject);
		this.numSiz = numSiz;
		this.jianju = JianJu;
		// Alpha 0 hides the rectangle's own fill so only the child sprites show; the whole group
		// then stays hidden until setNumber.
		setAlpha(0f);
		NumSprite = new AnimatedSprite[numSiz];
		for (int i = 0; i < NumSprite.length; i++) {
			// Slot i sits at x = JianJu * i + 30, e.g. JianJu 20 gives 30, 50, 70, 90.
			NumSprite[i] = new AnimatedSprite(JianJu * i + 30, 0,
					pTiledTextureRegion, getVertexBufferObjectManager());
			NumSprite[i].setZIndex(5);
			attachChild(NumSprite[i]);
		}
		jian = new AnimatedSprite(0, 0,
				pTiledTextureRegion, getVertexBufferObjectManager());
		attachChild(jian);
		jian.setZIndex(5);
		jian.stopAnimation(10);
		setVisible(false);
		isJian = false;
		
	}

	public void setNumber(float x, float y, int life){
		// Clearing first restarts the 0.2 s pop-in scale (0.1 to 1.2) and the 1 s hide timer on
		// each call instead of stacking them.
		clearEntityModifiers();
		clearUpdateHandlers();
		setVisible(true);
		registerEntityModifier(new ScaleModifier(0.2f, 0.1f, 1.2f));
		registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler timerHandler) {
				setVisible(false);
			}
		}));
		setPosition(x, y);
		String sLife = life + "";
		int length = sLife.length();
		// Pads to four characters with 'A' as a blank marker, so numSiz must be at least 4. For
		// example, 7 becomes "AAA7" and 42 becomes "AA42". Values with five or more digits are
		// shown as "9999".
		if (length < 2) {
			sLife = "AAA" + sLife;
		}
		else if(length < 3){
			sLife = "AA" + sLife;
		}
		else if(length < 4){
			sLife = "A" + sLife;
		}
		else if (length > 4) {
			sLife = "9999";
		}
		length = sLife.length();
		
		for (int i = 0; i < length; i++) {
			char ch = sLife.charAt(i);
			if('A' == ch){
				NumSprite[i].stopAnimation(11);
			}
			else {
				if(!isJian){
					// jian lands 30 units left of the first non-blank slot; for "AA42" i is 2, so
					// x = jianju * 2.
					jian.setPosition(jianju * i, jian.getY());
					isJian = true;
				}
				// Subtracting 48, the char code of '0', turns a digit char into its tile index,
				// e.g. '4' gives 4.
				NumSprite[i].stopAnimation(sLife.charAt(i) - 48);
			}

		}
		// Reset so the next call positions jian again.
		isJian = false;
	}
	
	/**
	 * Detaches and nulls every sprite; setNumber must not be called afterwards, since it reads
	 * these entries.
	 */
	public void Clear() {
		clearEntityModifiers();
		clearUpdateHandlers();
		for (int i = 0; i < NumSprite.length; i++) {
			detachChild(NumSprite[i]);
			NumSprite[i] = null;
		}
		detachChild(jian);
		jian = null;
	}

}
