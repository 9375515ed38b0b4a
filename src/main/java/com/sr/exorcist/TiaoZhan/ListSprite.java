/*
 * Builds one row of the challenge list as a sprite with children: the row number, up to three
 * stars, a completed mark, a picture, a text frame held still, and a lock. The row's look follows
 * GameDate.mmStorey1[index-1], so setXingx must be called again after that value changes.
 */
package com.sr.exorcist.TiaoZhan;

import com.sr.exorcist.Element.GameDate;
import com.sr.exorcist.Scenes.SceneTiaoZhan;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * One row of the challenge list. index starts at 1, since both GameDate.mmStorey1 and regionHd
 * are read at index-1.
 */
public class ListSprite extends Sprite{
    public int index;
    private Sprite[] spriteStar;
    private Sprite spriteOk;
    public Sprite spriteSuo;
    private AnimatedSprite spriteText;
    private Sprite spriteHd;
    private Text textNum;
    private SceneTiaoZhan scene;
	public ListSprite(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager,int index,SceneTiaoZhan scene) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.index=index;
		this.scene=scene;
		getMySprite();
		// Runs after getMySprite, because it sets the visibility of sprites created there.
		setXingx();
	}
	private void getMySprite(){
		textNum=new Text(18, 35, scene.gv.mFont, index+"", getVertexBufferObjectManager());
		attachChild(textNum);
		spriteStar=new Sprite[3];
		for(int i=0;i<spriteStar.length;i++){
			spriteStar[i]=new Sprite(307+50*i, 25,scene.regionStar, getVertexBufferObjectManager());
			// Row 33 builds its stars but never attaches them, so they are never drawn.
			if(index!=33)
			attachChild(spriteStar[i]);
		}
		spriteOk=new Sprite(475, 6,scene.regionOk, getVertexBufferObjectManager());
		attachChild(spriteOk);
		spriteHd=new Sprite(50, 6, scene.regionHd[index-1], getVertexBufferObjectManager());
		spriteSuo=new Sprite(-10, -1, scene.regionSuo, getVertexBufferObjectManager());
		spriteText=new AnimatedSprite(130, 25, scene.regiontext, getVertexBufferObjectManager());
		// The text is held on a single frame equal to the scene's style for this row minus one, so
		// a style of 1 shows frame 0.
		spriteText.stopAnimation(scene.getMyStyle(index)-1);
		attachChild(spriteText);
		attachChild(spriteHd);
		// The lock is attached last, so it is drawn over the other children.
		attachChild(spriteSuo);
	}
	public void UpdateSuo(){
		// Only values of -1 or lower show the lock.
		if(GameDate.mmStorey1[index-1]>-1){
		   this.spriteSuo.setVisible(false);	
		}else{
		   this.spriteSuo.setVisible(true);
		}
	}
	public void setXingx(){
		// Both -1 and 0 hide the stars and the mark, while 1 to 3 show that many stars plus the
		// mark. Any other value leaves the stars and mark unchanged.
		switch (GameDate.mmStorey1[index-1]) {
		case -1:
			for(int i=0;i<spriteStar.length;i++){
				spriteStar[i].setVisible(false);
			}
			spriteOk.setVisible(false);
			break;
		case 0:
			for(int i=0;i<spriteStar.length;i++){
				spriteStar[i].setVisible(false);
			}
			spriteOk.setVisible(false);
			break;
		case 1:
			spriteStar[0].setVisible(true);
			spriteStar[1].setVisible(false);
			spriteStar[2].setVisible(false);
			spriteOk.setVisible(true);
			break;
        case 2:
        	spriteStar[0].setVisible(true);
			spriteStar[1].setVisible(true);
			spriteStar[2].setVisible(false);
			spriteOk.setVisible(true);
			break;
        case 3:
        	spriteStar[0].setVisible(true);
			spriteStar[1].setVisible(true);
			spriteStar[2].setVisible(true);
			spriteOk.setVisible(true);
			break;
		}
		this.UpdateSuo();
	}
	public void clearAll(){
		this.detachChild(spriteHd);
		this.detachChild(spriteOk);
		this.detachChild(spriteSuo);
		this.detachChild(spriteText);
		this.detachChild(textNum);
		// After this the row's sprites are null, so setXingx and UpdateSuo must not be called on
		// it again.
		spriteHd=null;spriteOk=null;spriteStar=null;spriteSuo=null;spriteText=null;
		
	}

}
