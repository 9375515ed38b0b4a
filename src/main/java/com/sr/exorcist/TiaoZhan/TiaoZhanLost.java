/*
 * Shows the lost screen of a challenge with two buttons, one going back to the challenge scene and
 * one replaying the round. loadImage must run before setSprite, because setSprite builds its
 * sprites from the texture regions that loadImage cuts from one shared atlas. Each button is a
 * pair of sprites at the same spot, and the second is a pressed image kept hidden until a touch
 * goes down on the first. onTouche acts only on release, and it resets the shared play scene
 * before it switches scenes through the activity.
 */
package com.sr.exorcist.TiaoZhan;

import android.content.Context;
import android.view.KeyEvent;

import com.sr.exorcist.Scenes.GameScene;
import com.sr.exorcist.Scenes.ScenePlay;
import com.sr.spriteWarmmfree.GameActivity;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;

@SuppressWarnings("deprecation")
public class TiaoZhanLost extends GameScene {
	//显示在屏幕上的精灵
	private Sprite spritefanhui1, spritefanhui2; // 返回
	private Sprite spritechongxin1, spritechongxin2; // 重新

	public BitmapTextureAtlas bitmapTextureAtlas; // 其他
	private ITextureRegion iTextureRegion; // 背景图片
	private ITextureRegion fanhuiITextureRegion1, fanhuiITextureRegion2; // 返回按钮
	private ITextureRegion chongxinITextureRegion1, chongxinITextureRegion2; // 重新开始按钮

	private ScenePlay scenePlay ;
	public TiaoZhanLost(int pLayerCount, Context context, Engine engine,
			IOnSceneTouchListener listener, IUpdateHandler iUpdateHandler,
			GameActivity gv,ScenePlay scenePlay) {
		super(pLayerCount, context, engine, listener, iUpdateHandler, gv);
		this.scenePlay = scenePlay;
	}

	@Override
	public void InitDate() {
	}

	@Override
	public void loadImage() {
		// All five images share one 1024 by 1024 atlas at x 0, stacked at y 0, 550, 650, 750 and
		// 850, so each image has to fit in its band without running into the next one.
		bitmapTextureAtlas = new BitmapTextureAtlas(mEngine.getTextureManager(),1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		iTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, context,
						"Lost/lostwindo.jpg", 0, 0);
		fanhuiITextureRegion1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas,
				context, "Lost/fanhui1.png", 0, 550);
		fanhuiITextureRegion2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, 
				context, "Lost/fanhui2.png", 0, 650);
		chongxinITextureRegion1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bitmapTextureAtlas, context, "Lost/tow1.png", 0, 750);
		chongxinITextureRegion2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bitmapTextureAtlas, context, "Lost/tow2.png", 0, 850);

		bitmapTextureAtlas.load();
	}

	@Override
	public void setSprite() {
		Sprite spriteBack = new Sprite(0, 0, iTextureRegion,mEngine.getVertexBufferObjectManager());
		spritefanhui1 = new Sprite(519, 379, fanhuiITextureRegion1,mEngine.getVertexBufferObjectManager());
		// The pressed sprite sits exactly over the normal one and starts hidden; hit tests always
		// use the normal sprite, so only its bounds decide what counts as a press.
		spritefanhui2 = new Sprite(519, 379, fanhuiITextureRegion2,mEngine.getVertexBufferObjectManager());
		spritefanhui2.setVisible(false);

		spritechongxin1 = new Sprite(206, 379, chongxinITextureRegion1,mEngine.getVertexBufferObjectManager());
		spritechongxin2 = new Sprite(206, 379, chongxinITextureRegion2,mEngine.getVertexBufferObjectManager());
		spritechongxin2.setVisible(false);

		// Children draw in the order they are attached, so the background goes first and each
		// pressed image comes after its normal image and covers it when shown.
		attachChild(spriteBack);
		attachChild(spritefanhui1);
		attachChild(spritefanhui2);
		attachChild(spritechongxin1);
		attachChild(spritechongxin2);

		// Touches reach this scene through the listener passed into the constructor.
		setOnSceneTouchListener(listener);
	}

	@Override
	public void Update() {
	}

	@Override
	public void onTouche(TouchEvent touchEvent, float pTouchAreaLocalX,float pTouchAreaLocalY) {
		// DOWN only shows feedback and other actions such as moves are ignored, so sliding off a
		// button keeps its pressed image shown until release.
		switch (touchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:
			if (spritefanhui1.contains(pTouchAreaLocalX, pTouchAreaLocalY)) {
				spritefanhui2.setVisible(true);
			} else if (spritechongxin1.contains(pTouchAreaLocalX, pTouchAreaLocalY)) {
				spritechongxin2.setVisible(true);
			}
			break;
		case TouchEvent.ACTION_UP:
			// Both pressed images are hidden on every release, wherever it lands, before the hit
			// tests decide whether to act.
			spritefanhui2.setVisible(false);
			spritechongxin2.setVisible(false);
			if (spritefanhui1.contains(pTouchAreaLocalX, pTouchAreaLocalY)) {// 如果返回则直接退出
				GameActivity.musicMsg.playSound(13);
				GameActivity.scenePlay.ClearS();
				gv.setTiaoZhanScene();
			}
			if (spritechongxin1.contains(pTouchAreaLocalX, pTouchAreaLocalY)) {// 如果重新则直接进入游戏
				GameActivity.musicMsg.playSound(13);
				//初始化场景
				GameActivity.scenePlay.ClearS();
				gv.SetPlayScene(true,GameActivity.scenePlay.getWhoNpc());
			}
			break;
		}
	}

	@Override
	public void onKeyEvent(int keyCode, KeyEvent event) {
	}

	public void clear() {
	}
}
