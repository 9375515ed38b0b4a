/*
 * Shows a scrollable list of 33 challenge floors and opens a loadout panel for the floor the
 * player taps. Each floor is a ListSprite inside one invisible rectangle, and vertical drags move
 * that rectangle between y 0 and -2900. The constructor asks the save store for challenge
 * progress, and InitDate writes GameDate's floor values back before it refreshes the row locks and
 * the two counters. A short tap on an unlocked row attaches a TiaoZhanLading for the mapped npc
 * and sets isJump, so every later touch goes to that panel. clearLading or a key event detaches
 * the panel and clears isJump, and clearLading then starts the play scene.
 */
package com.sr.exorcist.Scenes;

import android.content.Context;
import android.opengl.GLES20;
import android.view.KeyEvent;

import com.sr.exorcist.Element.GameDate;
import com.sr.exorcist.TiaoZhan.ListSprite;
import com.sr.exorcist.TiaoZhan.TiaoZhanLading;
import com.sr.spriteWarmmfree.GameActivity;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.math.MathUtils;

public class SceneTiaoZhan extends GameScene {

	public BitmapTextureAtlas textBm;
	public ITiledTextureRegion regiontext;
	public ITextureRegion regionLis, regionStar, regionre, regionOk,
			regionWind, regionBack, regionSuo, regionLadingBack,regionBlink;
	public ITextureRegion[] regionHd;
	private BuildableBitmapTextureAtlas atlas;
	/**
	 * Side length of listRectangle, which is only a transparent parent for the rows, so its size
	 * does not limit them.
	 */
	private static final int UPSIZ = 100;
	private static final int DOWNSIZ = 10;

	private Rectangle listRectangle;
	private float downY;
	private float keyDowny;
	private float ThisX, ThisY;
	public Sprite spritewind, spriteback, spriteRe,spriteBlink;
	public ListSprite[] spriteLis;

	private Text mStorey1, mStorey2;

	/**
	 * While true, onTouche forwards every touch to Lading and ignores the list.
	 */
	private boolean isJump;
	private TiaoZhanLading Lading;
	/**
	 * Holds the floor number passed to openLV, not the npc index it maps to.
	 */
	public int TzNpc;

	/**
	 * Set only when floor 33 is opened, and reset by both InitDate and openLV.
	 */
	public boolean isWuJing;

	public SceneTiaoZhan(int layerR, Context context, Engine engine,
			IOnSceneTouchListener touch, IUpdateHandler updateHandler, GameActivity gv) {
		super(layerR, context, engine, touch, updateHandler, gv);
		getDate();
		isJump = false;
	}

	@Override
	public void InitDate() {

		// setSprite must already have run, because updateSuo and updateText use spriteLis and the
		// two Text entities.
		setDate();
		isWuJing = false;
		updateSuo();
		updateText();
	}

	/**
	 * Counts the leading positive entries of mmStorey1 and stops at the first non-positive one, so
	 * {3,1,0,5} gives 2 and shows "02/32".
	 */
	private void updateText() {
		int mS = 0;
		for (int i = 0; i < GameDate.mmStorey1.length; i++) {
			if (GameDate.mmStorey1[i] > 0) {
				mS++;
			} else {
				break;
			}
		}
		if (mS < 10) {
			mStorey1.setText("0" + mS + "/32");
		} else {
			mStorey1.setText(mS + "" + "/32");
		}
		// mStorey2 is padded the same way, so 7 shows "07" and 12 shows "12".
		if (GameDate.mmStorey2 < 10) {
			mStorey2.setText("0" + GameDate.mmStorey2);
		} else {
			mStorey2.setText(GameDate.mmStorey2 + "");
		}
	}

	@Override
	public void loadImage() {
		// One 2048x2048 buildable atlas holds every single-image region, the 33 head images
		// included, and build assigns their positions.
		atlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(),
				2048, 2048, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// 背景等等图片
		regionBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				atlas, context, "TiaoZhan/back.jpg");
		regionWind = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				atlas, context, "TiaoZhan/wind.png");
		regionLis = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				atlas, context, "TiaoZhan/lis.png");
		regionOk = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				atlas, context, "TiaoZhan/ok.png");
		regionre = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				atlas, context, "TiaoZhan/re2.png");
		regionStar = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				atlas, context, "TiaoZhan/star.png");
		// 挑战界面底部图
		regionLadingBack = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(atlas, context, "LadingWork/back.jpg");
		// 层数 悟净 图片
		textBm = new BitmapTextureAtlas(mEngine.getTextureManager(), 256, 2048,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		regiontext = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(textBm, context, "TiaoZhan/text.png", 0,
						0, 1, 33);
		// 锁
		regionSuo = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				atlas, context, "TiaoZhan/suo.png");
		//闪动图标
		regionBlink = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				atlas, context, "TiaoZhan/blink.png");
		// 头像
		regionHd = new ITextureRegion[33];
		// regionHd[i] is loaded from npc(i+1).png, so index 0 holds npc1.
		for (int i = 0; i < regionHd.length; i++) {
			regionHd[i] = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(atlas, context, "TiaoZhan/minihd/npc"
							+ (i + 1) + ".png");
		}

		try {
			// Arguments are border spacing 0, source spacing 1 and source padding 1.
			this.atlas.build(new BlackPawnTextureAtlasBuilder<>(
					0, 1, 1));
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			// A failed build is only printed, and both atlases are still loaded.
			e.printStackTrace();
		}
		atlas.load();
		textBm.load();

	}

	@Override
	public void setSprite() {
		spriteback = new Sprite(0, 0, regionBack,
				mEngine.getVertexBufferObjectManager());
		this.attachChild(spriteback);
		// Rows attach to this rectangle, so scrolling moves one entity; row i sits at y =
		// i*100+81, so row 33 at 3281 shows at 381 when the rectangle is at -2900.
		listRectangle = new Rectangle(0, 0, UPSIZ, UPSIZ,
				mEngine.getVertexBufferObjectManager());
		this.attachChild(listRectangle);
		listRectangle.setAlpha(0);

		spriteLis = new ListSprite[33];
		for (int i = 0; i < spriteLis.length; i++) {

			spriteLis[i] = new ListSprite(85, i * 100 + 81, regionLis,
					mEngine.getVertexBufferObjectManager(), i + 1, this);
			listRectangle.attachChild(spriteLis[i]);
		}
		// Attached after the list, so it is drawn over the rows as a frame.
		spritewind = new Sprite(0, 0, regionWind,
				mEngine.getVertexBufferObjectManager());
		this.attachChild(spritewind);
		
		// Hidden, and shown only as a pressed highlight while a touch that began on it is held.
		spriteRe = new Sprite(708, 418, regionre,
				mEngine.getVertexBufferObjectManager());
		this.attachChild(spriteRe);
		spriteRe.setVisible(false);
		
		// AndEngine sizes a Text's buffer from its initial string, so these strings reserve room
		// for "NN/32" and "NN".
		mStorey1 = new Text(764, 126, gv.mFont, "01/32 ",
				mEngine.getVertexBufferObjectManager());
		mStorey2 = new Text(784, 312, gv.mFont, "00  ",
				mEngine.getVertexBufferObjectManager());
		mStorey1.setScale(1.3f);
		mStorey2.setScale(1.3f);
		this.attachChild(mStorey1);
		this.attachChild(mStorey2);
		
		spriteBlink = new Sprite(768, 113, regionBlink,
				mEngine.getVertexBufferObjectManager());
		this.attachChild(spriteBlink);
		// Additive blending, so the icon brightens what lies under it.
		spriteBlink.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE);
		// The parallel lasts as long as its 2-second rotation, while the fade in and out ends
		// after 1 second, so the icon flashes once and stays transparent for the rest of each
		// turn.
		spriteBlink.registerEntityModifier(new LoopEntityModifier(new ParallelEntityModifier(
								new RotationModifier(2, 0, 360),
								new SequenceEntityModifier(new AlphaModifier(
										0.5f, 0, 1), new AlphaModifier(0.5f, 1,
										0)))));
		
		this.setOnSceneTouchListener(listener);
	}

	// 获取存储信息
	private void getDate() {
		GameActivity.save.getTiaoZhan();
	}

	// 设置信息
	private void setDate() {
		GameActivity.save.setStorey1(GameDate.mmStorey1);
		GameActivity.save.setStorey2(GameDate.mmStorey2);
	}

	@Override
	public void Update() {

		// Stops any modifier on the list once it is outside the scroll range of 0 to -2900.
		if (listRectangle.getY() > 0
				|| listRectangle.getY() < -2900) {
			listRectangle.clearEntityModifiers();
		}

	}

	@Override
	public void onTouche(TouchEvent touchEvent, float X, float Y) {

		if (isJump) {
			Lading.Touche(touchEvent, X, Y);
			return;
		}

		switch (touchEvent.getAction()) {

		case TouchEvent.ACTION_DOWN:

			// keyDowny follows the finger for incremental drags. downY keeps the press point for
			// tap detection.
			keyDowny = Y;
			downY = Y;

			// Pressing the return button plays sound 13 and shows its highlight.
			if (spriteRe.contains(X, Y)) {
				GameActivity.musicMsg.playSound(13);
				spriteRe.setVisible(true);
			}

			break;
		case TouchEvent.ACTION_MOVE:

			
			// Drags whose X is past the return button's left edge (708) do not scroll the list.
			if (X > spriteRe.getX()) {
				return;
			}
			
			// 手动滑动画面
			float my = keyDowny - Y;
			// The move is accepted only if the new y stays below 2 and above -2902, and keyDowny
			// advances only then; otherwise the list is clamped to 0 or -2900.
			if ((listRectangle.getY() - my < 2)
					&& (listRectangle.getY() - my) > -2902) {
				listRectangle.setPosition(listRectangle.getX(),
						listRectangle.getY() - my);
				keyDowny = Y;

			} else {
				if (listRectangle.getY() > 0) {
					listRectangle.setPosition(getX(), 0);
				} else if (listRectangle.getY() < -2900) {
					listRectangle.setPosition(getX(), -2900);

				}
			}

			break;
		case TouchEvent.ACTION_UP:
			float upy = downY - Y;

			// Counts as a tap only if the finger moved less than 10 px between press and release;
			// the first unlocked row hit opens its floor, and a locked row calls cmbuiling(6)
			// while the loop goes on.
			if (Math.abs(upy) < 10) {
				for (int i = 0; i < spriteLis.length; i++) {
					if (spriteLis[i].contains(X, Y)
							&& !spriteLis[i].spriteSuo.isVisible()) {

						GameActivity.musicMsg.playSound(13);

						openLV(i + 1);
						break;
					} else if (spriteLis[i].contains(X, Y)
							&& spriteLis[i].spriteSuo.isVisible()) {

						gv.cmbuiling(6);
					}
				}
			}

			// A release on the return button opens the menu even if the press began elsewhere, and
			// the highlight is cleared on every release.
			if (spriteRe.contains(X, Y)) {
				gv.SetMenuScene();
			}
			spriteRe.setVisible(false);

			break;

		}

	}

	/**
	 * Maps a floor to an npc index: floors 10 and 21 use 28 and 29, floors 11–20 and 22–29 shift
	 * down by one or two (15 gives 14), 30–32 give 31, 32 and 30, and any other lv keeps 1.
	 */
	private void openLV(int lv) {
		int npc = 1;
		// A floor-33 loadout closed with the back key must not leave the next floor a Wujing fight.
		isWuJing = false;

		switch (lv) {
		case 1:
			npc = 1;
			break;
		case 2:
			npc = 2;
			break;
		case 3:
			npc = 3;
			break;
		case 4:
			npc = 4;
			break;
		case 5:
			npc = 5;
			break;
		case 6:
			npc = 6;
			break;
		case 7:
			npc = 7;
			break;
		case 8:
			npc = 8;
			break;
		case 9:
			npc = 9;
			break;
		case 10:
			npc = 28;
			break;
		case 11:
			npc = 10;
			break;
		case 12:
			npc = 11;
			break;
		case 13:
			npc = 12;
			break;
		case 14:
			npc = 13;
			break;
		case 15:
			npc = 14;
			break;
		case 16:
			npc = 15;
			break;
		case 17:
			npc = 16;
			break;
		case 18:
			npc = 17;
			break;
		case 19:
			npc = 18;
			break;
		case 20:
			npc = 19;
			break;
		case 21:
			npc = 29;
			break;
		case 22:
			npc = 20;
			break;
		case 23:
			npc = 21;
			break;
		case 24:
			npc = 22;
			break;
		case 25:
			npc = 23;
			break;
		case 26:
			npc = 24;
			break;
		case 27:
			npc = 25;
			break;
		case 28:
			npc = 26;
			break;
		case 29:
			npc = 27;
			break;

		case 30:
			npc = 31;
			break;
		case 31:
			npc = 32;
			break;
		case 32:
			npc = 30;
			break;

		case 33:
			isWuJing = true;
			// Both bounds are inclusive, so floor 33 can face any of npcs 1 to 32.
			npc = MathUtils.random(1, 32);
			break;
		}
		TzNpc = lv;

		if (lv == 33) {
			// random(0, 100) has 101 inclusive values, so isJy becomes 3 with a chance of 10 in
			// 101, and every other floor uses 2.
			if (MathUtils.random(0, 100) < 10) {
				GameDate.isJy = 3;
			} else {
				GameDate.isJy = 2;
			}
		} else {
			GameDate.isJy = 2;
		}

		// The panel is attached last at 0,0, so it is drawn over the list and the counters.
		Lading = new TiaoZhanLading(0, 0, regionLadingBack,
				mEngine.getVertexBufferObjectManager(), this, npc);
		this.attachChild(Lading);
		Lading.setVisible(true);
		isJump = true;

	}

	/**
	 * Uses the same table as openLV, except that floor 33 returns 33 and any unlisted lv returns
	 * 0.
	 */
	public int getMyStyle(int lv) {
		int npcStyle = 0;

		switch (lv) {
		case 1:
			npcStyle = 1;
			break;
		case 2:
			npcStyle = 2;
			break;
		case 3:
			npcStyle = 3;
			break;
		case 4:
			npcStyle = 4;
			break;
		case 5:
			npcStyle = 5;
			break;
		case 6:
			npcStyle = 6;
			break;
		case 7:
			npcStyle = 7;
			break;
		case 8:
			npcStyle = 8;
			break;
		case 9:
			npcStyle = 9;
			break;
		case 10:
			npcStyle = 28;
			break;
		case 11:
			npcStyle = 10;
			break;
		case 12:
			npcStyle = 11;
			break;
		case 13:
			npcStyle = 12;
			break;
		case 14:
			npcStyle = 13;
			break;
		case 15:
			npcStyle = 14;
			break;
		case 16:
			npcStyle = 15;
			break;
		case 17:
			npcStyle = 16;
			break;
		case 18:
			npcStyle = 17;
			break;
		case 19:
			npcStyle = 18;
			break;
		case 20:
			npcStyle = 19;
			break;
		case 21:
			npcStyle = 29;
			break;
		case 22:
			npcStyle = 20;
			break;
		case 23:
			npcStyle = 21;
			break;
		case 24:
			npcStyle = 22;
			break;
		case 25:
			npcStyle = 23;
			break;
		case 26:
			npcStyle = 24;
			break;
		case 27:
			npcStyle = 25;
			break;
		case 28:
			npcStyle = 26;
			break;
		case 29:
			npcStyle = 27;
			break;

		case 30:
			npcStyle = 31;
			break;
		case 31:
			npcStyle = 32;
			break;
		case 32:
			npcStyle = 30;
			break;

		case 33:
			npcStyle = 33;
			break;
		}
		return npcStyle;
	}

	@Override
	public void onKeyEvent(int keyCode, KeyEvent event) {
		// Any key closes the panel and returns touch to the list; the detach runs under the engine
		// lock so the update thread never walks the children while they change.
		isJump=false;
		
		Engine.EngineLock engineLock = mEngine.getEngineLock();
		engineLock.lock();

		if (Lading != null)
			Lading.clearAll();
		this.detachChild(Lading);
		Lading = null;

		engineLock.unlock();
		
	}

	/**
	 * Needs an open panel; after it is detached, the npc passed in goes to SetPlayScene.
	 */
	public void clearLading(int npc) {
		isJump=false;
		
		Engine.EngineLock engineLock = mEngine.getEngineLock();
		engineLock.lock();

		Lading.clearAll();
		this.detachChild(Lading);
		Lading = null;

		engineLock.unlock();
		
		gv.SetPlayScene(true, npc);
	}

	/**
	 * Each row recomputes its own display through setXingx; InitDate calls this so the rows match
	 * the progress just saved.
	 */
	public void updateSuo() {
		for (int i = 0; i < spriteLis.length; i++) {
			spriteLis[i].setXingx();
		}
	}

}
