/*
 * Shows a whole number as a fixed row of digit sprites on a transparent rectangle, without scaling
 * or a hide timer. setNumber pads the value to four characters the same way NumberSP does, using
 * tile 10 for blank slots, and the display stays as set until the next call or Clear.
 */
package com.sr.exorcist.Tools;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class NumberSp2 extends Rectangle{
	private AnimatedSprite[] NumSprite;

	public NumberSp2(float pX, float pY, float pWidth, float pHeight,
			VertexBufferObjectManager pVertexBufferObjectManager,
			int numSiz,int JianJu, ITiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
		setAlpha(0f);
		NumSprite = new AnimatedSprite[numSiz];
		for (int i = 0; i < NumSprite.length; i++) {
			// Slot i sits at x = JianJu * i - 40, y = 1, so slot 0 starts left of the rectangle's
			// origin.
			NumSprite[i] = new AnimatedSprite(JianJu * i - 40, 1, pTiledTextureRegion,
					getVertexBufferObjectManager());
			attachChild(NumSprite[i]);
			
		}
	}

	public void setNumber(float x, float y, int life){
		setPosition(x, y);
		String sLife = life + "";
		int length = sLife.length();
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
			// Prints c - 48 for every char, so a blank 'A' slot logs 17 even though tile 10 is
			// shown.
			System.out.println(sLife.charAt(i) + "  " + (sLife.charAt(i) - 48));
		}
		for (int i = 0; i < length; i++) {
			char ch = sLife.charAt(i);
			if('A' == ch){
				NumSprite[i].stopAnimation(10);
			}
			else {
				NumSprite[i].stopAnimation(sLife.charAt(i) - 48);
			}

		}
	}
	
	/**
	 * Nulls every slot; setNumber must not be called afterwards.
	 */
	public void Clear() {
		clearEntityModifiers();
		clearUpdateHandlers();
		for (int i = 0; i < NumSprite.length; i++) {
			detachChild(NumSprite[i]);
			NumSprite[i] = null;
		}
	}
}
