/*
 * Builds and runs the main menu: loadImage packs the menu images into one texture atlas and loads
 * it, then setSprite creates and attaches the sprites, so loadImage must run first and both must
 * run before any touch arrives. Hidden button sprites also serve as touch areas. A press shows the
 * touched button's image and plays sound 13, and the release hides them all again and asks the
 * GameActivity to switch scenes. The isExit flag, set by the exit button or the back key, sends
 * touches only to the yes and no areas of a confirmation window that drops in from above the
 * screen.
 */
package com.sr.exorcist.Scenes;

import android.content.Context;
import android.view.KeyEvent;

import com.sr.spriteWarmmfree.GameActivity;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.modifier.ease.EaseBounceOut;

/*
 * 游戏菜单场景。
 */
public class SceneMenu extends GameScene {
	/*
	 * 资源区域；
	 */
	private BuildableBitmapTextureAtlas textureMenu;// 菜单界面的纹理集

	private ITextureRegion regionMenuBack;// 背景图

	private ITextureRegion regionStartGame;// 冒险模式

	private ITextureRegion regionSet;// 设置

	private ITextureRegion regionTiaozhan2;// 挑战模式

	private ITextureRegion regionBlink;// 闪耀

	private ITextureRegion regionExit;// 退出

	private ITextureRegion regionExitYes;// 退出是

	private ITextureRegion regionExitNo;// 退出不

	private ITextureRegion regionTuichu;// 退出
	
	private ITextureRegion moreNormalTexture;// 游戏推荐按钮：更多精彩

	/*
	 * 精灵区域；
	 */
	private Sprite ButtonStartGame;// 冒险模式

	private Sprite ButtonSet;// 设置

	private Sprite ButtonTiaozhan;// 挑战模式

	private Sprite ExitWindow;// 退出窗口

	private Sprite ButtonExy;// 退出是

	private Sprite ButtonExn;// 退出否

	private Sprite ButtonTuichu;// 退出

	private Sprite spriteBlink;// 闪耀

	private Sprite moreNormalSprite;// 推荐游戏：更多精彩
	/*
	 * 菜单界面按钮状态；
	 */
	public byte MENUSTATE = 0;

	/*
	 * 是否显示过动画界面；
	 */
	private boolean isFirst = true;

	/**
	 * While true, touches reach only the yes and no areas and the back key is ignored; the exit
	 * button and the back key set it, and the no area and InitDate clear it.
	 */
	public boolean isExit;// 是否按下退出

	public boolean isSet;// 是否要去设置界面

	public SceneMenu(int LayerCount, Context context, Engine mEngine,
			IOnSceneTouchListener listener, IUpdateHandler updateHandler,
			GameActivity gv) {
		super(LayerCount, context, mEngine, listener, updateHandler, gv);
	}

	@Override
	public void loadImage() {
		// 初始化资源；
		System.out.println("获取图片");
		// All ten regions share this 1024 by 2048 atlas; createFromAsset only registers each
		// image, and its place in the atlas is fixed when build packs them below.
		textureMenu = new BuildableBitmapTextureAtlas(mEngine
				.getTextureManager(), 1024, 2048,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		regionMenuBack = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(textureMenu, context, "Menu/main.jpg");
		// 开始按钮
		regionStartGame = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(textureMenu, context, "Menu/maoxian2.png");
		// 设置按钮
		regionSet = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				textureMenu, context, "Menu/set.png");
		// 挑战模式按钮
		regionTiaozhan2 = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(textureMenu, context, "Menu/tiaozhan2.png");
		// 闪耀
		regionBlink = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				textureMenu, context, "TiaoZhan/blink.png");
		regionExit = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				textureMenu, context, "Menu/exit.png");
		regionExitYes = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(textureMenu, context, "Menu/exityes.png");
		regionExitNo = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				textureMenu, context, "Menu/exitno.png");
		regionTuichu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				textureMenu, context, "Menu/tuichu.png");
		moreNormalTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				textureMenu, context, "Menu/main_more.png");
		// Packs with no border, 1 pixel between sources and 1 pixel of padding; if packing throws,
		// the exception is only printed and the atlas is still loaded on the next step.
		try {
			this.textureMenu
					.build(new BlackPawnTextureAtlasBuilder<>(
							0, 1, 1));
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		// Uploads the packed atlas through the texture manager so the sprites made in setSprite
		// can draw their regions.
		this.mEngine.getTextureManager().loadTexture(this.textureMenu);

	}

	@Override
	public void setSprite() {
		// 设置精灵；
		System.out.println("获取精灵");
		Sprite spriteMenuBack = new Sprite(0, 0, regionMenuBack, mEngine
				.getVertexBufferObjectManager());
		// This start position only lasts until the path modifier runs, which places the sprite at
		// the path's first point.
		spriteBlink = new Sprite(768, 113, regionBlink, mEngine
				.getVertexBufferObjectManager());
		{
			// Five points with the last equal to the first make a closed lap: (223,45) to (709,45)
			// to (669,157) to (325,157) and back to (223,45).
			PathModifier.Path path = new PathModifier.Path(5).to(223, 45).to(709, 45).to(669, 157).to(
					325, 157).to(223, 45);
			// Path and rotation both last 10 seconds and run in parallel, so each lap turns the
			// sprite 3600 degrees, ten turns at 360 degrees per second; the loop modifier repeats
			// the lap with no end.
			spriteBlink.registerEntityModifier(new LoopEntityModifier(
					new ParallelEntityModifier(new PathModifier(10, path),
							new RotationModifier(10, 0, 3600))));
		}
		// These buttons start hidden but onTouche still hit-tests them with contains, so each acts
		// as a touch area whose image shows only while pressed.
		ButtonStartGame = new Sprite(418, 291, regionStartGame, mEngine
				.getVertexBufferObjectManager());
		ButtonStartGame.setVisible(false);
		ButtonTiaozhan = new Sprite(419, 424, regionTiaozhan2, mEngine
				.getVertexBufferObjectManager());
		ButtonTiaozhan.setVisible(false);
		ButtonSet = new Sprite(46, 299, regionSet, mEngine
				.getVertexBufferObjectManager());
		ButtonSet.setVisible(false);
		// Starts at y -375, above the visible area; the exit button and the back key slide it down
		// to y 100.
		ExitWindow = new Sprite(189, -375, regionExit, mEngine
				.getVertexBufferObjectManager());
		// The yes and no sprites are only ever set invisible; they work purely as touch areas over
		// the exit window once it has dropped to y 100.
		ButtonExy = new Sprite(295, 328, regionExitYes, mEngine
				.getVertexBufferObjectManager());
		ButtonExn = new Sprite(493, 328, regionExitNo, mEngine
				.getVertexBufferObjectManager());
		ButtonExy.setVisible(false);
		ButtonExn.setVisible(false);
		ButtonTuichu = new Sprite(780, 433, regionTuichu, mEngine
				.getVertexBufferObjectManager());
		ButtonTuichu.setVisible(false);
		moreNormalSprite = new Sprite(419, 490, moreNormalTexture, mEngine
				.getVertexBufferObjectManager());

		// Attach order is draw order: the background goes first so every later sprite draws over
		// it, and the blink and more sprites go last.
		attachChild(spriteMenuBack);
		attachChild(ButtonStartGame);
		attachChild(ButtonSet);
		attachChild(ButtonTiaozhan);
		attachChild(ExitWindow);
		attachChild(ButtonExy);
		attachChild(ButtonExn);
		attachChild(ButtonTuichu);
		attachChild(spriteBlink);
		attachChild(moreNormalSprite);
		// Registers the handler and listener passed to the constructor, so this scene's updates
		// and touches go to them.
		registerUpdateHandler(updateHandler);
		setOnSceneTouchListener(listener);

	}

	@Override
	public void Update() {
	}

	@Override
	public void onTouche(TouchEvent touchEvent, float x, float y) {

		// Down gives feedback only; the action is taken on up, at the point where the finger is
		// released.
		switch (touchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:
			// In exit mode a press plays sound 13 only over the yes or no area; the menu buttons
			// are not checked.
			if (isExit) {
				if (ButtonExn.contains(x, y)) {
					GameActivity.musicMsg.playSound(13);
				} else if (ButtonExy.contains(x, y))
					GameActivity.musicMsg.playSound(13);
			} else {
				// When areas overlap, the else-if chain gives priority to the first match; the
				// matched button's image is shown as its pressed state.
				if (ButtonStartGame.contains(x, y)) {
					ButtonStartGame.setVisible(true);
					GameActivity.musicMsg.playSound(13);
				} else if (ButtonSet.contains(x, y)) {
					ButtonSet.setVisible(true);
					GameActivity.musicMsg.playSound(13);
				} else if (ButtonTiaozhan.contains(x, y)) {
					ButtonTiaozhan.setVisible(true);
					GameActivity.musicMsg.playSound(13);
				} else if (ButtonTuichu.contains(x, y)) {
					ButtonTuichu.setVisible(true);
					GameActivity.musicMsg.playSound(13);
				} else if (moreNormalSprite.contains(x, y)) {//获取更多精彩
					GameActivity.musicMsg.playSound(13);
				}
			}
			break;
		case TouchEvent.ACTION_MOVE:
			System.out.println("move ");
			break;
		case TouchEvent.ACTION_UP:
			// On up, the no area hides the window and clears isExit, the yes area calls gameExit,
			// and a release anywhere else keeps the window open.
			if (isExit) {
				if (ButtonExn.contains(x, y)) {
					// The window is only hidden, not moved back; reopening clears its modifiers
					// and replays the drop from -375.
					isExit = false;
					ExitWindow.setVisible(false);
				} else if (ButtonExy.contains(x, y))
					gv.gameExit();
			} else {
				// The action depends on where the finger lifts, not where it went down, so
				// pressing one button and releasing on another triggers the second one.
				if (ButtonStartGame.contains(x, y)) {
					// isFirst is cleared only here, so the animation scene is shown on the first
					// start of this instance and the map scene after that. InitDate does not reset
					// it.
					if (isFirst) {
						gv.setAnimationScene();
						isFirst = false;
					} else {
						gv.SetMapScene();
					}
				} else if (ButtonSet.contains(x, y)) {
					gv.setSetScene(1);
				} else if (ButtonTiaozhan.contains(x, y))
					gv.setTiaoZhanScene();
				else if (ButtonTuichu.contains(x, y)) {
					// Same steps as the back key in onKeyEvent; clearing the modifiers first stops
					// an unfinished drop before a new one starts at -375.
					isExit = true;
					ExitWindow.setVisible(true);
					ExitWindow.clearEntityModifiers();
					ExitWindow.registerEntityModifier(new MoveYModifier(0.4f,
							-375, 100, EaseBounceOut.getInstance()));
				}else if(moreNormalSprite.contains(x,y)){
					gv.moreGame();
				}

				// Runs after every release outside exit mode, even one off all buttons, so any
				// pressed image shown on down is hidden again.
				ButtonTiaozhan.setVisible(false);
				ButtonTuichu.setVisible(false);
				ButtonSet.setVisible(false);
				ButtonStartGame.setVisible(false);
			}
			break;
		}
	}

	@Override
	public void InitDate() {
		// Clears only the exit flag, so the next touches go to the menu buttons again.
		isExit = false;
	}

	@Override
	public void onKeyEvent(int keyCode, KeyEvent event) {
		// Only the down event counts, and only while the window is closed, so a repeated back
		// press does not restart the drop; back does nothing while the window is open.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN && !isExit) {
				isExit = true;
				ExitWindow.setVisible(true);
				ExitWindow.clearEntityModifiers();
				ExitWindow.registerEntityModifier(new MoveYModifier(0.4f,
						-375, 100, EaseBounceOut.getInstance()));
			}
		}
	}
}
