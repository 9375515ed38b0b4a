/*
 * Shows the win screen of a challenge: the stars earned, the number in GameDate.LvMojing, and a
 * return button that saves the star result before going back to the challenge scene. loadImage
 * packs every image into one atlas, and setSprite builds and attaches the sprites with the stars
 * hidden. InitDate then reads the play time from the shared play scene, picks one to three stars
 * and reveals them one by one on chained timers. The star array is made in setSprite, so InitDate
 * needs setSprite to have run first. On release over the return button, the star animations are
 * stopped, the result is written into GameDate, this screen's textures are freed and the activity
 * switches scene.
 */
package com.sr.exorcist.TiaoZhan;

import android.content.Context;
import android.view.KeyEvent;

import com.sr.exorcist.Element.GameDate;
import com.sr.exorcist.Scenes.GameScene;
import com.sr.exorcist.Tools.NumberSp2;
import com.sr.spriteWarmmfree.GameActivity;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.modifier.ease.EaseElasticOut;
import org.andengine.util.modifier.ease.EaseExponentialIn;

@SuppressWarnings("deprecation")
public class TiaoZhanWin extends GameScene {

	// 显示在屏幕上的精灵
	private Sprite spritefanhui1, spritefanhui2; //返回
	public Sprite spriteBack; //背景

	public BitmapTextureAtlas bitmapTextureAtlas; // 其他
	private ITextureRegion iTextureRegion; //背景
	private ITextureRegion buttonfanhui1, buttonfanhui2; //返回按钮
	private ITextureRegion regionStar; //星星
	private ITiledTextureRegion iTiledTextureRegion; //数字 

	/**
	 * Earned star count, 1 to 3, set by InitDate and written into GameDate when the return button
	 * is released.
	 */
	public int star; //记录当前挑战星级
	/**
	 * Three star sprites built hidden in setSprite at x 324 + i * 115 (324, 439, 554) and y 158.
	 */
	private Sprite[] spriteStar; //星星

	private NumberSp2 numberSP;

	public TiaoZhanWin(int pLayerCount, Context context, Engine engine,
			IOnSceneTouchListener listener, IUpdateHandler iUpdateHandler,
			GameActivity gv) {
		super(pLayerCount, context, engine, listener, iUpdateHandler, gv);
	}

	@Override
	public void InitDate() {
		// An mTime under 600 gives 3 stars, under 900 gives 2, and anything else gives 1; for
		// example, 750 fails the first test and passes the second, so star is 2.
		GameActivity.musicMsg.playSound(0);
		// 当前星数
		if (GameActivity.scenePlay.mTime < 600)
			star = 3;
		else if (GameActivity.scenePlay.mTime < 900)
			star = 2;
		else
			star = 1;
		// 星星依次出现
		spriteStar[0].registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// Every timer in the chain is registered on spriteStar[0] and fires 0.5 s after
				// the one before, so the stars appear at 0.5 s, 1.0 s and 1.5 s. A lower star
				// count stops the chain before later stars are scheduled. Each star moves from
				// (439, 258) to its slot at y 158 over 0.7 s while an elastic scale grows it from
				// 0 to 1 over 1 s.
				spriteStar[0].setVisible(true);
				spriteStar[0]
						.registerEntityModifier(new ParallelEntityModifier(
								new MoveModifier(0.7f, 439, 324, 258, 158,
										EaseExponentialIn.getInstance()),
								new ScaleModifier(1, 0, 1,
										EaseElasticOut.getInstance())));
				// 第二颗星星
				if (star > 1)
				spriteStar[0].registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						spriteStar[1].setVisible(true);
						// The second star ends at x 439, the same x every star starts from, so it
						// only drops straight down.
						spriteStar[1].registerEntityModifier(new ParallelEntityModifier(
										new MoveModifier(0.7f, 439, 439, 258,
														158,
														EaseExponentialIn.getInstance()),
										new ScaleModifier(1, 0, 1,
												EaseElasticOut.getInstance())));
						// 第三颗星星
						if (star > 2)
							spriteStar[0].registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() {
								@Override
								public void onTimePassed(TimerHandler pTimerHandler) {
									spriteStar[2].setVisible(true);
									spriteStar[2].registerEntityModifier(new ParallelEntityModifier(
													new MoveModifier(
															0.7f,
															439,
															554,
															258,
															158,
															EaseExponentialIn
																	.getInstance()),
													new ScaleModifier(
															1,
															0,
															1,
															EaseElasticOut
																	.getInstance())));
								}
							}));
					}
				}));
			}
		}));
	}

	@Override
	public void loadImage() {
		bitmapTextureAtlas = new BitmapTextureAtlas(mEngine.getTextureManager(),1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		iTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, context,"TiaoZhan/win.jpg", 0, 0);
		buttonfanhui1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, context,"Win/fanhui1.png", 0, 550);
		buttonfanhui2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, context,"Win/fanhui2.png", 0, 650);
		regionStar = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, context,"TiaoZhan/ssss.png", 0, 750);
		// The digit strip is cut into 11 tiles in a single row.
		iTiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bitmapTextureAtlas, context,"Win/numadd.png", 0, 850, 11, 1);
		bitmapTextureAtlas.load();
	}

	@Override
	public void setSprite() {
		spriteBack = new Sprite(0, 0, iTextureRegion,mEngine.getVertexBufferObjectManager());
		spritefanhui1 = new Sprite(399, 383, buttonfanhui1,mEngine.getVertexBufferObjectManager());
		spritefanhui2 = new Sprite(399, 383, buttonfanhui2,mEngine.getVertexBufferObjectManager());
		spritefanhui2.setVisible(false);
		// The array must exist before the loop below fills it and before InitDate touches
		// spriteStar[0].
		spriteStar = new Sprite[3];

		numberSP = new NumberSp2(521, 335, 30, 30, mEngine.getVertexBufferObjectManager(),4, 20, iTiledTextureRegion);
		// Shows the current value of GameDate.LvMojing at (521, 335).
		numberSP.setNumber(521, 335, GameDate.LvMojing);

		attachChild(spriteBack);
		attachChild(spritefanhui1);
		attachChild(spritefanhui2);
		attachChild(numberSP);
		// 星星
		for (int i = 0; i < spriteStar.length; i++) {
			spriteStar[i] = new Sprite(324 + i * 115, 158, regionStar,mEngine.getVertexBufferObjectManager());
			attachChild(spriteStar[i]);
			spriteStar[i].setVisible(false);
		}
		setOnSceneTouchListener(listener);
	}

	@Override
	public void Update() {
	}

	@Override
	public void onTouche(TouchEvent touchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		switch (touchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:
			if (spritefanhui1.contains(pTouchAreaLocalX, pTouchAreaLocalY)) {
				spritefanhui2.setVisible(true);
			}
			break;
		case TouchEvent.ACTION_UP:
			spritefanhui2.setVisible(false);
			if (spritefanhui1.contains(pTouchAreaLocalX, pTouchAreaLocalY)) {// 如果返回则直接退出
				GameActivity.musicMsg.playSound(13);
				// 清除星星动画
				spriteStar[0].clearEntityModifiers();
				spriteStar[0].clearUpdateHandlers();
				spriteStar[0].setPosition(-100, -300);
				spriteStar[1].clearEntityModifiers();
				spriteStar[1].clearUpdateHandlers();
				spriteStar[1].setVisible(false);
				spriteStar[2].clearEntityModifiers();
				spriteStar[2].clearUpdateHandlers();
				spriteStar[2].setVisible(false);
				// 星星设置
				if (gv.sceneTiaoZhan.isWuJing) {
					GameDate.mmStorey2++;// 层数加一
					// mmStorey1 is indexed by TzNpc - 1, so TzNpc counts from 1.
					GameDate.mmStorey1[gv.sceneTiaoZhan.TzNpc - 1] = star;
				} else {
					// 如果已记录的星星不比赢的星星多则设置
					if (GameDate.mmStorey1[gv.sceneTiaoZhan.TzNpc - 1] <= star) {
						GameDate.mmStorey1[gv.sceneTiaoZhan.TzNpc - 1] = star;
						System.out.println("\u6311\u6218\u661f\u661f\u8bbe\u7f6e-" + star + " ___ " + GameDate.mmStorey1[gv.sceneTiaoZhan.TzNpc - 1]);
					} else
						System.out.println("\u6311\u6218\u661f\u661f\u8bbe\u7f6e\u5931\u8d25");
					// 解锁下一关
					if (GameDate.mmStorey1[gv.sceneTiaoZhan.TzNpc] < 0) 
						GameDate.mmStorey1[gv.sceneTiaoZhan.TzNpc] = 0;
				}
				System.out.println("\u6311\u6218\u661f\u661f\u8bbe\u7f6e");

				// First this screen's sprites and textures are freed, then the activity clears
				// this win scene, and then the shared play scene is reset before the switch.
				clearAll();
				gv.clearTzWin();
				GameActivity.scenePlay.ClearS();
				gv.setTiaoZhanScene();
			}
			break;
		}
	}

	@Override
	public void onKeyEvent(int keyCode, KeyEvent event) {

	}

	private void clearAll() {// 清除执行
		// Detaching and nulling happen under the engine lock so the update thread does not walk
		// the child list while it changes; the atlas is unloaded only after the lock is released.
		Engine.EngineLock engineLock = mEngine.getEngineLock();
		engineLock.lock();
		detachChild(spriteBack);
		detachChild(spritefanhui1);
		detachChild(spritefanhui2);
		spriteBack = null;
		spritefanhui1 = null;
		spritefanhui2 = null;
		engineLock.unlock();
		// Only the background and button sprites are detached here; numberSP and the stars stay
		// attached.
		bitmapTextureAtlas.clearTextureAtlasSources();
		bitmapTextureAtlas.unload();
	}

	public void clear() {
		// Detaches every child this scene attaches, including the number and the stars, but leaves
		// the atlas loaded and the fields set.
		detachChild(spriteBack);
		detachChild(spritefanhui1);
		detachChild(spritefanhui2);
		detachChild(numberSP);
		// 星星
		for (int i = 0; i < spriteStar.length; i++) 
			detachChild(spriteStar[i]);
	}
}
