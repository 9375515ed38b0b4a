/*
 * Runs a screen with three panels, the sound switch, help text and about, chosen by touching the
 * icons on the left; state holds the current panel and decides whether the sound switch reacts.
 * loadImage must run before setSprite, and InitDate after setSprite, because InitDate moves and
 * hides sprites that setSprite creates. The sound choice is saved to GameDate. The close icon
 * returns to the scene chosen by setFrom, then clearAll detaches and nulls the sprites and unloads
 * the atlas, so setSprite must run again before the scene is reused.
 */
package com.sr.exorcist.Scenes;

import android.content.Context;
import android.view.KeyEvent;

import com.sr.exorcist.Element.GameDate;
import com.sr.spriteWarmmfree.GameActivity;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;

/*
 * 游戏设置、帮助和关于界面；
 */
public class SceneSet extends GameScene {

	/*
	 * 资源区域；
	 */
	private BuildableBitmapTextureAtlas textureAtlas;// 纹理集

	private ITextureRegion back;// 背景

	private ITextureRegion iconset;// 设置标志ICON

	private ITextureRegion iconhelp;// 帮助标志ICON

	private ITextureRegion iconabout;// 关于标志ICON

	private ITextureRegion close;// 关闭按钮

	private ITextureRegion syg;// 声音开关

	private ITextureRegion syk;

	private ITextureRegion xuanzhong;

	private ITextureRegion sytext;// 声音开关文字

	/*
	 * 精灵区域；
	 */
	private Sprite spBack;// 背景

	private Sprite spSet;// 设置按钮

	private Sprite spHelp;// 帮助按钮

	private Sprite spAbout;// 关于按钮

	private Sprite spClose;// 关闭按钮

	private Sprite spSyg;// 声音开关

	private Sprite spSyk;

	private Sprite spSytext;// 声音开关文字

	private Sprite spXuanZhong;

	/*
	 *设置一些状态 以及常量；
	 */

	private byte state;// 当前界面

	/**
	 * The three values that state takes; only Set_set has a branch in the release switch of
	 * onTouche.
	 */
	private final byte Set_set = 1;// 表示去设置的状态

	private final byte Set_help = 2;// 表示去帮助的状态

	private final byte Set_about = 3;// 表示去关于的状态

	private Text mText;// 信息

	/**
	 * Two x,y pairs for the marker: indices 0 and 1 for sound on, over spSyk, and indices 2 and 3
	 * for sound off, over spSyg.
	 */
	private int point[];// 单选框需要跳转的位置

	/**
	 * Read only on a close release: 1 goes to the menu scene, 2 to the play scene, and any other
	 * value makes the close icon do nothing.
	 */
	public int setFrom;// 从哪个界面跳到设置界面。1，从menu界面。2，从游戏界面；

	public SceneSet(int LayerCount, Context context, Engine mEngine,
			IOnSceneTouchListener listener, IUpdateHandler updateHandler,
			GameActivity gv) {
		super(LayerCount, context, mEngine, listener, updateHandler, gv);
	}

	@Override
	public void InitDate() {
		// 初始化位置。
		point = new int[4];// 这儿保存的是单选框需要跳转的位置。
		// Each pair sits 30 to the right of and 17 below its switch: spSyk at (464,253) gives
		// (494,270), and spSyg at (613,253) gives (643,270).
		point[0] = 494;
		point[1] = 270;
		point[2] = 643;
		point[3] = 270;
		// Always opens on the sound panel with the close pressed-image hidden, whatever panel was
		// shown last.
		state = Set_set;// 表示在设置状态.
		spSyg.setVisible(true);
		spSyk.setVisible(true);
		spSytext.setVisible(true);
		spXuanZhong.setVisible(true);
		spAbout.setVisible(false);
		spHelp.setVisible(false);
		spClose.setVisible(false);
		// The marker follows the stored sound setting, so it matches GameDate each time the scene
		// is set up.
		if (GameDate.getSond())// 现在读取值
			spXuanZhong.setPosition(point[0], point[1]);
		else
			spXuanZhong.setPosition(point[2], point[3]);
	}

	@Override
	public void loadImage() {
		// One 1024 by 1024 atlas holds the nine images; their places are fixed when build packs
		// them with 1 pixel spacing and padding, and a packing failure is only printed before load
		// runs.
		textureAtlas = new BuildableBitmapTextureAtlas(mEngine
				.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		back = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				textureAtlas, context, "Set/set.jpg");
		iconset = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				textureAtlas, context, "Set/shezhiicon.png");
		iconhelp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				textureAtlas, context, "Set/bangzhuicon.png");
		iconabout = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				textureAtlas, context, "Set/guangyuicon.png");
		close = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				textureAtlas, context, "Set/chahei.png");
		syk = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				textureAtlas, context, "Set/syk.png");
		syg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				textureAtlas, context, "Set/syg.png");
		xuanzhong = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				textureAtlas, context, "Set/xuanzhong.png");
		sytext = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				textureAtlas, context, "Set/zi1.png");

		try {
			textureAtlas
					.build(new BlackPawnTextureAtlasBuilder<>(
							0, 1, 1));
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		textureAtlas.load();
	}

	@Override
	public void setSprite() {
		spBack = new Sprite(0, 0, back, mEngine.getVertexBufferObjectManager());
		spAbout = new Sprite(24, 344, iconabout, mEngine
				.getVertexBufferObjectManager());
		spHelp = new Sprite(24, 226, iconhelp, mEngine
				.getVertexBufferObjectManager());
		spSet = new Sprite(24, 118, iconset, mEngine
				.getVertexBufferObjectManager());
		spClose = new Sprite(836, 28, close, mEngine
				.getVertexBufferObjectManager());
		spSyk = new Sprite(464, 253, syk, mEngine
				.getVertexBufferObjectManager());
		spSyg = new Sprite(613, 253, syg, mEngine
				.getVertexBufferObjectManager());
		spSytext = new Sprite(241, 253, sytext, mEngine
				.getVertexBufferObjectManager());
		// Created at (464,270); InitDate then moves it to one of the two point pairs.
		spXuanZhong = new Sprite(464, 270, xuanzhong, mEngine
				.getVertexBufferObjectManager());
		// The capacity of 150 characters is fixed here, so any string later passed to setText must
		// fit within it; the text starts empty and hidden.
		mText = new Text(160, 177, gv.mFont,
				"", 150, mEngine.getVertexBufferObjectManager());
		mText.setVisible(false);

		// Attach order is draw order: background first, then the text, icons and switches, with
		// the marker last so it draws over the switches.
		attachChild(spBack);
		attachChild(mText);
		attachChild(spAbout);
		attachChild(spHelp);
		attachChild(spSet);
		attachChild(spClose);
		attachChild(spSyk);
		attachChild(spSyg);
		attachChild(spSytext);
		attachChild(spXuanZhong);
		// Only the touch listener is registered here; no update handler is added, and Update is
		// empty.
		setOnSceneTouchListener(listener);
	}

	@Override
	public void Update() {
	}

	@Override
	public void onTouche(TouchEvent touchEvent, float x, float y) {

		System.out.println("touch");
		switch (touchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:
			// Down only plays sound 13 and, for close, shows its pressed image; every change
			// happens on up.
			if (spAbout.contains(x, y)) {
				GameActivity.musicMsg.playSound(13);
			} else if (spHelp.contains(x, y)) {
				GameActivity.musicMsg.playSound(13);
			} else if (spSet.contains(x, y)) {
				GameActivity.musicMsg.playSound(13);
			} else if (spClose.contains(x, y)) {
				GameActivity.musicMsg.playSound(13);
				spClose.setVisible(true);
			}
			break;
		case TouchEvent.ACTION_MOVE:
			break;
		case TouchEvent.ACTION_UP:
			// The state check stops the hidden switches from reacting on the help and about
			// panels, because contains still hits sprites that are not visible.
			switch (state) {
			case Set_set:
				if (spSyk.contains(x, y)) {// 声音开关
					// Sound on saves true, calls rePlay and moves the marker to the first pair;
					// the off branch saves false, pauses and moves it to the second pair.
					GameDate.setSond(true);
					GameActivity.musicMsg.rePlay();
					spXuanZhong.setPosition(point[0], point[1]);
				} else if (spSyg.contains(x, y)) {
					GameDate.setSond(false);
					GameActivity.musicMsg.pause();
					spXuanZhong.setPosition(point[2], point[3]);
				}
				break;
			default:
				break;
			}
			// Hidden on every release, so the close pressed-image never stays after the finger
			// lifts.
			spClose.setVisible(false);
			// These icon checks run in every state, and hidden icons are still hit-tested, so
			// touching their spots switches panels even when they are not shown.
			if (spAbout.contains(x, y)) {// 关于
				state = Set_about;
				spSyg.setVisible(false);
				spSyk.setVisible(false);
				spSytext.setVisible(false);
				spXuanZhong.setVisible(false);
				spAbout.setVisible(true);
				spHelp.setVisible(false);
				spSet.setVisible(false);
				// The about panel sets a single space, so the text is visible but blank.
				mText.setText(" ");
				mText.setVisible(true);
			} else if (spHelp.contains(x, y)) {// 帮助
				state = Set_help;
				spSyg.setVisible(false);
				spSyk.setVisible(false);
				spSytext.setVisible(false);
				spXuanZhong.setVisible(false);
				spAbout.setVisible(false);
				spHelp.setVisible(true);
				spSet.setVisible(false);
				// The newlines split the help text across lines, and the whole string must stay
				// within the 150-character capacity set in setSprite.
				mText.setText("这是一款新型的三消类游戏，以“精灵魔法”作为对象被消除，\n"+
				"消除自己的一种精灵魔法的同时发动此魔法，\n"+
				"并对对手产生伤害，消除对手的“精灵魔法”即可抵挡对方\n相应魔法伤害，冒险模式可以获得潜力\n在城镇修炼技能，故事发生在一个精灵宠物世界，3个大陆\n上百个任务等你探知. ");
				mText.setVisible(true);
			} else if (spSet.contains(x, y)) {// 设置
				mText.setVisible(false);
				state = Set_set;
				spSyg.setVisible(true);
				spSyk.setVisible(true);
				spSytext.setVisible(true);
				spXuanZhong.setVisible(true);
				spAbout.setVisible(false);
				spHelp.setVisible(false);
				spSet.setVisible(true);
			} else if (spClose.contains(x, y)) {
				// In both cases the target scene is set first, then clearAll and clearSet run.
				switch (setFrom) {
				case 1:
					gv.SetMenuScene();
					clearAll();
					gv.clearSet();
					break;
				case 2:
					// Enters the play scene with the arguments false and -1 and then pauses the
					// game.
					gv.SetPlayScene(false, -1);
					gv.setPause(true);
					clearAll();
					gv.clearSet();
					break;
				}
			}
			break;
		}
	}

	private void clearAll() {
		// The engine lock is held while the sprites are detached, so the engine thread does not
		// walk the child list during the change.
		Engine.EngineLock engineLock = mEngine.getEngineLock();
		engineLock.lock();
		detachChild(spBack);
		detachChild(spSet);
		detachChild(spHelp);
		detachChild(spAbout);
		detachChild(spClose);
		detachChild(spSyk);
		detachChild(spSyg);
		detachChild(spXuanZhong);
		detachChild(spSytext);
		// These fields stay null until setSprite runs again, so the scene must be set up afresh
		// before it is shown again.
		spBack = null;
		spSet = null;
		spHelp = null;
		spAbout = null;
		spClose = null;
		spSyk = null;
		spSyg = null;
		spXuanZhong = null;
		spSytext = null;
		engineLock.unlock();
		// The texture work runs after the lock is released; clearing the sources before the unload
		// means loadImage must run again to rebuild the atlas.
		textureAtlas.clearTextureAtlasSources();
		textureAtlas.unload();
	}

	@Override
	public void onKeyEvent(int keyCode, KeyEvent event) {
	}

	/**
	 * Same as writing the public setFrom field; it must be called before a close release, since
	 * only 1 and 2 lead anywhere.
	 */
	public void setFrom(int from) {
		setFrom = from;
	}
}
