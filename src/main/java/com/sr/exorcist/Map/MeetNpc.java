/*
 * Builds and runs the encounter dialog shown when the hero meets a monster. The constructor loads
 * every image into one texture atlas first, because the sprites built next need those regions. It
 * then places a backdrop, the monster portrait, two buttons with pressed images, a frame and a
 * text block, and dims the scene behind them. Touche turns presses into either starting the fight
 * or escaping, and clearAll removes the sprites and frees the atlas.
 */
package com.sr.exorcist.Map;

import android.content.Context;

import com.sr.exorcist.Element.GameDate;
import com.sr.exorcist.Scenes.SceneMap;
import com.sr.exorcist.Static.Constant;
import com.sr.spriteWarmmfree.GameActivity;

import org.andengine.engine.Engine;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class MeetNpc extends Sprite {
	private Sprite spKeya1, spKeya2, spKuang, spkeyt1, spBack2, spClose, spHd,
			spkeyt2;
	private ITextureRegion regionkeya2, regionKeya1, regionback2,
			regionkuang, regionkeyt1, regionkeyt2, regionhd;
	private int npc;
	private BuildableBitmapTextureAtlas atlas;
	private Engine mEngine;
	private Context context;
	private SceneMap sceneMap;
	private Text text;
	private Rectangle rectangle;

	public MeetNpc(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager, Engine mEngine,
			Context context, int npc, SceneMap sceneMap) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.mEngine = mEngine;
		this.context = context;
		this.sceneMap = sceneMap;
		this.npc = npc;
		getImage();
		getSprite();

	}

	/** 获取图片资源 */
	private void getImage() {
		// All seven images share this 512x1024 atlas; the portrait file is chosen by the monster
		// number.
		atlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(),
				512, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		regionback2 = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(atlas, context, "Meet/bc2.jpg");
		regionhd = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				atlas, context, "Meet/npcs/npc" + npc + ".png");
		regionKeya1 = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(atlas, context, "Meet/k1.png");
		regionkeya2 = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(atlas, context, "Meet/k2.png");
		regionkeyt1 = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(atlas, context, "Meet/t1.png");
		regionkeyt2 = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(atlas, context, "Meet/t2.png");
		regionkuang = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(atlas, context, "Meet/kuan.png");
		// If packing fails, the stack trace is printed and the atlas is still loaded.
		try {
			atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
					2, 2, 2));
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		atlas.load();

	}

	private void getSprite() {
		GameActivity.musicMsg.playSound(1);
		// The half-transparent black cover spans the whole camera and is attached to the scene,
		// not to this sprite, so Touche and clearAll must hide or detach it on the scene.
		rectangle = new Rectangle(0, 0, Constant.CAMERA_WIDTH, Constant.CAMERA_HEIGHT, mEngine.getVertexBufferObjectManager());
		rectangle.setColor(0, 0, 0);
		rectangle.setAlpha(0.5f);

		spBack2 = new Sprite(34, 62, regionback2,
				mEngine.getVertexBufferObjectManager());

		spHd = new Sprite(38, 66, regionhd,
				mEngine.getVertexBufferObjectManager());

		spKeya1 = new Sprite(402, 338, regionKeya1,
				mEngine.getVertexBufferObjectManager());
		spKeya2 = new Sprite(402, 338, regionkeya2,
				mEngine.getVertexBufferObjectManager());
		spkeyt1 = new Sprite(162, 338, regionkeyt1,
				mEngine.getVertexBufferObjectManager());
		spkeyt2 = new Sprite(162, 338, regionkeyt2,
				mEngine.getVertexBufferObjectManager());
		spKuang = new Sprite(21, 40, regionkuang,
				mEngine.getVertexBufferObjectManager());

		// npcText is indexed from 0 while monster numbers start at 1; the text shows entries 2, 1
		// and 0 as name, resistance and weakness, plus the JyNpc line chosen by GameDate.isJy.
		text = new Text(530, 109, sceneMap.gv.mFont, "你碰到了\n"
				+ GameDate.npcText[npc - 1][2] + "\n"+GameDate.JyNpc[GameDate.isJy]+"\n抗性: "
				+ GameDate.npcText[npc - 1][1] + "\n弱点: "
				+ GameDate.npcText[npc - 1][0],
				mEngine.getVertexBufferObjectManager());

		sceneMap.attachChild(rectangle);
		
		// Each pressed image sits on top of its button and stays hidden until a touch-down lands
		// on that button.
		spKeya2.setVisible(false);
		spkeyt2.setVisible(false);

		this.attachChild(spBack2);
		this.attachChild(spHd);

		this.attachChild(spKeya1);
		this.attachChild(spKeya2);
		this.attachChild(spkeyt1);
		this.attachChild(spkeyt2);
		this.attachChild(spKuang);
		this.attachChild(text);
	}

	public void initNpc(int npc) {

	}

	public void Touche(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		switch (pSceneTouchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:
			if (spKeya1.contains(pTouchAreaLocalX, pTouchAreaLocalY)) {
				spKeya2.setVisible(true);
				GameActivity.musicMsg.playSound(13);
			} else if (spkeyt1.contains(pTouchAreaLocalX, pTouchAreaLocalY))
				{
				spkeyt2.setVisible(true);
				GameActivity.musicMsg.playSound(13);
				}
			break;
		case TouchEvent.ACTION_UP:
			// Releasing on the first button starts the fight through setLading; releasing on the
			// second moves the hero back to his town and closes the dialog.
			if (spKeya1.contains(pTouchAreaLocalX, pTouchAreaLocalY)) {
				rectangle.setVisible(false);
				sceneMap.setLading(npc);
			} else if (spkeyt1.contains(pTouchAreaLocalX, pTouchAreaLocalY))
				{rectangle.setVisible(false);
					sceneMap.spriteHerohd.Escape();
				sceneMap.clearMeet();}
			// Both pressed images are hidden on any release, even one outside the buttons.
			spKeya2.setVisible(false);
			spkeyt2.setVisible(false);
			break;

		default:
			break;
		}

	}

	public void clearAll() {
		this.detachChild(spKeya1);
		this.detachChild(spKeya2);
		this.detachChild(spkeyt1);
		this.detachChild(spkeyt2);
		this.detachChild(spKuang);
		this.detachChild(spBack2);
		this.detachChild(spClose);
		this.detachChild(spHd);
		
		sceneMap.detachChild(rectangle);
		// The sources are cleared before unloading, so this dialog's atlas cannot be reused
		// afterwards.
		this.atlas.clearTextureAtlasSources();
		this.atlas.unload();
	}

}
