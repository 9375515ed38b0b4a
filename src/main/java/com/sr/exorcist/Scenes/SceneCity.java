/*
 * Drives the town screen in a fixed order. loadImage packs the images into one atlas, setSprite
 * builds and layers the entities from those regions, and InitDate, which needs those sprites,
 * closes every pop-up and handles the arrival. arrive() pays chest and quest rewards at most once
 * per (map, node, mAss) and leaves mShow set. Update then refreshes the HUD each frame and opens
 * the Assignment panel once the map scene exists. Touches go to the panel while it is open, to the
 * rest pop-up's two buttons while that is open, and otherwise to the menu.
 */
package com.sr.exorcist.Scenes;

import android.content.Context;
import android.view.KeyEvent;

import com.sr.exorcist.Element.GameDate;
import com.sr.exorcist.Map.Assignment;
import com.sr.exorcist.Static.Constant;
import com.sr.exorcist.save.Save;
import com.sr.spriteWarmmfree.GameActivity;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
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
import org.andengine.util.color.Color;

/**
 * 城镇(大本营): items go to the shop, training to the skill screen, rest restores stamina and leave
 * returns to the map. Arriving here also advances the story and opens chests.
 * No field set by the hooks has an initializer: GameScene's constructor runs them first.
 */
public class SceneCity extends GameScene {

	// 任务目的地 {地图, 节点}, one per GameDate.sAssText. null = fight quest, advanced by Npc01.
	private static final int[][] QUEST_TARGET = {
		null, {1, 2}, {1, 3}, {1, 4}, {1, 5}, null, {1, 3}, {1, 2}, {1, 6}, {1, 8},
		{1, 10}, null, {1, 8}, {1, 7}, {1, 11}, {1, 12}, {2, 1}, null, {2, 1}, {2, 4},
		null, {2, 6}, {2, 7}, {2, 9}, {2, 11}, null, {2, 10}, {2, 15}, {2, 16}, {3, 1},
		{3, 3}, {3, 5}, {3, 7}, {3, 9}, {3, 11}, {3, 13}, {3, 14}, null, null };
	// 任务奖励 {魔晶, 潜力}, as the quest text states
	private static final int[][] QUEST_REWARD = {
		{0, 0}, {30, 0}, {0, 1}, {0, 1}, {100, 0}, {0, 0}, {0, 0}, {0, 2}, {0, 1}, {0, 0},
		{0, 1}, {0, 0}, {0, 0}, {50, 0}, {0, 0}, {100, 2}, {0, 0}, {0, 0}, {0, 0}, {0, 0},
		{0, 0}, {100, 0}, {100, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0}, {200, 0}, {0, 0},
		{0, 0}, {0, 1}, {0, 0}, {0, 0}, {0, 2}, {0, 1}, {0, 1}, {0, 0}, {0, 0} };
	// 宝箱所在节点, per map; the index is the chest index (MapSprite.setBox)
	private static final int[][] BOX_NODE = { {9, 13, 15}, {3, 14}, {4, 10, 16} };

	public BuildableBitmapTextureAtlas bitmapTextureAtlas;
	public ITextureRegion reTan;// 弹框, also used by the shop and skill screens
	private ITextureRegion reBack, reAssBack, reLi1, reLi2, reX1, reX2, reWp1, reWp2, reXl1, reXl2, reXiu;

	public Rectangle rectRenWu, rectBlack;
	public Text textMojing, textQianli, textXiu;
	public Sprite spriteBack, spriteButtonli1, spriteButtonli2, spriteButtonx1, spriteButtonx2,
			spriteTextwp1, spriteTextwp2, spriteTextxl1, spriteTextxl2, spriteWind, spriteXiu;

	/**
	 * At most one panel is attached at a time: openAss detaches any previous one, and gReturn's
	 * timer or InitDate removes it.
	 */
	private Assignment assignment;
	private boolean isAss;// 任务框打开
	private boolean isTan;// 休息弹框打开
	/**
	 * Set on press and read on release, so a button acts only when the finger lifts over the same
	 * one it went down on; 0 means nothing is pressed.
	 */
	private int mDown;// pressed button: 1 物品, 2 修炼, 3 休息, 4 离开, 5 任务
	/**
	 * Set by arrive() and cleared by Update only once openAss succeeds. If one arrival opens a
	 * chest and also completes a quest, the quest's 1 overwrites the chest's 2, so the quest text
	 * is shown.
	 */
	private int mShow;// panel waiting to open: 1 quest text, 2 chest
	/**
	 * These are still 0 before the first arrive(), so a first arrival at map 0, node 0 with mAss 0
	 * counts as already handled. mDoneAss keeps the value after any quest step, so re-entry does
	 * not step again.
	 */
	private int mDoneMap, mDoneNode, mDoneAss;// arrival already handled

	public SceneCity(int pLayerCount, Context context, Engine engine,
			IOnSceneTouchListener listener, IUpdateHandler updateHandler, GameActivity gv) {
		super(pLayerCount, context, engine, listener, updateHandler, gv);
	}

	@Override
	public void loadImage() {
		bitmapTextureAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 2048, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// 加载图片
		reBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, context, "City/back.jpg");
		reTan = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, context, "City/tan.png");
		reWp1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, context, "City/wp1.png");
		reWp2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, context, "City/wp2.png");
		reXl1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, context, "City/xl1.png");
		reXl2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, context, "City/xl2.png");
		reX1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, context, "City/x1.png");
		reX2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, context, "City/x2.png");
		reLi1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, context, "City/li1.png");
		reLi2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, context, "City/li2.png");
		reXiu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, context, "City/xiu.png");
		reAssBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, context, "Assignment/bc.png");

		// Black-pawn packing with no border, 1 px between sources and 1 px padding. A build
		// failure is only printed, and load() still runs.
		try {
			// The 960x540 background and the 730x490 task panel do not fit together in 1024x1024.
			this.bitmapTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		bitmapTextureAtlas.load();
	}

	@Override
	public void setSprite() {
		VertexBufferObjectManager vbom = mEngine.getVertexBufferObjectManager();
		spriteBack = new Sprite(0, 0, reBack, vbom);
		// HUD at the map's positions; the trailing spaces reserve Text capacity
		textMojing = new Text(168, 490, gv.mFont, GameDate.MoJing + "         ", vbom);
		textQianli = new Text(793, 490, gv.mFont, GameDate.mPotential + "         ", vbom);
		// Invisible quest button, the map's rectangleRenwu
		rectRenWu = new Rectangle(362, 457, 240, 83, vbom);
		rectRenWu.setVisible(false);

		// 菜单: 物品, 修炼, 休息, 离开. Each *2 is the pressed image at the same position.
		spriteTextwp1 = new Sprite(100, 130, reWp1, vbom);
		spriteTextwp2 = new Sprite(100, 130, reWp2, vbom);
		spriteTextxl1 = new Sprite(100, 250, reXl1, vbom);
		spriteTextxl2 = new Sprite(100, 250, reXl2, vbom);
		spriteButtonx1 = new Sprite(700, 130, reX1, vbom);
		spriteButtonx2 = new Sprite(700, 130, reX2, vbom);
		spriteButtonli1 = new Sprite(700, 250, reLi1, vbom);
		spriteButtonli2 = new Sprite(700, 250, reLi2, vbom);

		// Dim layer behind the task panel and the rest pop-up
		rectBlack = new Rectangle(0, 0, Constant.CAMERA_WIDTH, Constant.CAMERA_HEIGHT, vbom);
		rectBlack.setColor(Color.BLACK);
		rectBlack.setAlpha(0.5f);
		rectBlack.setVisible(false);

		// 休息弹框: 确定 lower left, 取消 lower right; picture left, message right
		spriteWind = new Sprite(225, 100, reTan, vbom);
		spriteXiu = new Sprite(255, 115, reXiu, vbom);
		// Padded past xiuText's length so later stamina values, such as 10 after resting, still
		// fit the Text's character capacity.
		textXiu = new Text(475, 170, gv.mFont, xiuText() + "          ", vbom);

		// Attach order is draw order. rectBlack comes after the menu so it dims it, and the rest
		// pop-up's window, picture and text sit above the dim layer.
		attachChild(spriteBack);
		attachChild(rectRenWu);
		attachChild(textMojing);
		attachChild(textQianli);
		attachChild(spriteTextwp1);
		attachChild(spriteTextwp2);
		attachChild(spriteTextxl1);
		attachChild(spriteTextxl2);
		attachChild(spriteButtonx1);
		attachChild(spriteButtonx2);
		attachChild(spriteButtonli1);
		attachChild(spriteButtonli2);
		attachChild(rectBlack);
		attachChild(spriteWind);
		attachChild(spriteXiu);
		attachChild(textXiu);
		setOnSceneTouchListener(listener);
	}

	/**
	 * Runs in the constructor and on every re-entry (from the map, the shop or the skill screen).
	 */
	@Override
	public void InitDate() {
		// Each entry starts with only the menu shown and no press pending.
		isAss = false;
		isTan = false;
		mDown = 0;
		spriteTextwp2.setVisible(false);
		spriteTextxl2.setVisible(false);
		spriteButtonx2.setVisible(false);
		spriteButtonli2.setVisible(false);
		spriteWind.setVisible(false);
		spriteXiu.setVisible(false);
		textXiu.setVisible(false);
		rectBlack.setVisible(false);
		// A panel left open when the town was last shown (its clean-up timer did not run)
		if (assignment != null) {
			// The engine lock keeps the update thread from walking the children while the old
			// panel is removed.
			Engine.EngineLock lock = mEngine.getEngineLock();
			lock.lock();
			assignment.clearEntityModifiers();
			detachChild(assignment);
			assignment = null;
			lock.unlock();
		}
		// arrive() runs first, so a quest step's new mAss is what the arrow and the HUD read.
		arrive();
		updateJiantou();
		updateText();
	}

	/**
	 * Chest and quest step for the node just reached. Returning from the shop or the skill screen
	 * finds the same (map, node, mAss) and does nothing.
	 */
	private void arrive() {
		int map = GameDate.mMapLv;
		int node = GameDate.Heroat;
		// For example, leaving for the shop at map 1, node 2 with mAss 2 and coming back finds all
		// three equal, and the method returns at once.
		if (map == mDoneMap && node == mDoneNode && GameDate.mAss == mDoneAss) {
			return;
		}
		// 宝箱
		if (map >= 1 && map <= BOX_NODE.length && GameDate.myBox != null) {
			for (int i = 0; i < BOX_NODE[map - 1].length; i++) {
				// For example, map 1, node 9 matches BOX_NODE[0][0]. If that chest is still
				// closed, it is marked opened, 100 is added to MoJing and the chest panel is
				// queued.
				if (BOX_NODE[map - 1][i] == node && GameDate.myBox[map - 1][i]) {
					GameDate.myBox[map - 1][i] = false;
					GameDate.MoJing += 100;
					mShow = 2;
				}
			}
		}
		// 任务
		int ass = GameDate.mAss;
		// For example, mAss 1 targets {1, 2}: reaching map 1, node 2 adds QUEST_REWARD[1], which
		// is 30 MoJing and 0 potential, and advances mAss to 2. null targets and an mAss outside
		// the table never match.
		if (ass >= 0 && ass < QUEST_TARGET.length && QUEST_TARGET[ass] != null
				&& QUEST_TARGET[ass][0] == map && QUEST_TARGET[ass][1] == node) {
			GameDate.MoJing += QUEST_REWARD[ass][0];
			GameDate.mPotential += QUEST_REWARD[ass][1];
			GameDate.mAss++;
			mShow = 1;
		}
		if (mShow != 0) {
			GameActivity.save.setDate();
		}
		mDoneMap = map;
		mDoneNode = node;
		mDoneAss = GameDate.mAss;
	}

	// 地图箭头: node 2 for quest 1, node 3 for quest 2, none after
	private void updateJiantou() {
		// The map scene or its sprite may not exist yet, and the arrow is then left alone. mAss 0
		// also leaves it unchanged.
		SceneMap map = gv.sceneMap;
		if (map == null || map.spriteMap == null) {
			return;
		}
		if (GameDate.mAss == 1) {
			map.spriteMap.resetJiantou(630, 534);
		} else if (GameDate.mAss == 2) {
			map.spriteMap.resetJiantou(933, 535);
		} else if (GameDate.mAss >= 3) {
			map.spriteMap.deleteJiantou();
		}
	}

	private String xiuText() {
		return "休息恢复体力\n当前体力:" + GameDate.week + "/10\n是否休息?";
	}

	private void updateText() {
		if (textMojing != null)
			textMojing.setText(GameDate.MoJing + "");
		if (textQianli != null)
			textQianli.setText(GameDate.mPotential + "");
		if (textXiu != null)
			textXiu.setText(xiuText());
	}

	@Override
	public void Update() {
		// Runs every frame, so MoJing or potential changed by another screen shows here without a
		// re-entry.
		updateText();
		// The panel opens once the map exists: after a map change it is still being built
		if (mShow != 0 && !isAss && !isTan && openAss(mShow == 2)) {
			mShow = 0;
		}
	}

	/**
	 * 任务框, as SceneMap.JumpAss. Assignment needs the map (font, hero), so this waits for it.
	 */
	private boolean openAss(boolean box) {
		if (gv.sceneMap == null || rectBlack == null) {
			return false;
		}
		Engine.EngineLock lock = mEngine.getEngineLock();
		lock.lock();
		if (assignment != null)
			detachChild(assignment);
		// Created at x 115 with its top at -490, above the screen; the MoveModifier below slides
		// it to y 0 in 0.3 s.
		assignment = new Assignment(115, -490, reAssBack, mEngine.getVertexBufferObjectManager(), mEngine, context, gv.sceneMap, 2);
		attachChild(assignment);
		lock.unlock();
		if (box) {
			assignment.setTextBox();
		} else {
			// Shows the text for the current mAss; after a quest step in arrive() that is already
			// the next quest.
			assignment.getHd_Text(GameDate.mAss);
		}
		isAss = true;
		rectBlack.setVisible(true);
		assignment.registerEntityModifier(new MoveModifier(0.3f, 115, 115, -490, 0));
		return true;
	}

	/**
	 * Called by the panel's OK button. It does not change scene: Assignment may do that next.
	 */
	public void gReturn() {
		// Touches reach the menu again at once, while the panel is still sliding out.
		isAss = false;
		if (rectBlack != null)
			rectBlack.setVisible(false);
		// The panel slides to x CAMERA_WIDTH from wherever it is and is removed after 0.5 s,
		// longer than the 0.3 s slide. ass is captured so the timer acts on this panel even if
		// openAss has replaced the field in the meantime, and the field is then left pointing at
		// the newer panel.
		final Assignment ass = assignment;
		if (ass == null)
			return;
		ass.clearEntityModifiers();
		ass.registerEntityModifier(new MoveModifier(0.3f, ass.getX(), Constant.CAMERA_WIDTH, ass.getY(), ass.getY()));
		registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				Engine.EngineLock lock = mEngine.getEngineLock();
				lock.lock();
				detachChild(ass);
				ass.atlas.unload();
				if (assignment == ass)
					assignment = null;
				lock.unlock();
			}
		}));
	}

	@Override
	public void onTouche(TouchEvent touchEvent, float x, float y) {
		// While the panel is open it receives every touch and the menu receives none.
		if (isAss) {
			if (assignment != null)
				assignment.onTouche(touchEvent, x, y);
			return;
		}
		if (spriteBack == null)
			return;
		switch (touchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:
			if (isTan)
				break;
			// Buttons are tested in order and the first hit wins; the quest rectangle has no
			// pressed image, only a sound.
			mDown = 0;
			if (spriteTextwp1.contains(x, y)) {
				mDown = 1;
				spriteTextwp2.setVisible(true);
			} else if (spriteTextxl1.contains(x, y)) {
				mDown = 2;
				spriteTextxl2.setVisible(true);
			} else if (spriteButtonx1.contains(x, y)) {
				mDown = 3;
				spriteButtonx2.setVisible(true);
			} else if (spriteButtonli1.contains(x, y)) {
				mDown = 4;
				spriteButtonli2.setVisible(true);
			} else if (rectRenWu.contains(x, y)) {
				mDown = 5;
			}
			if (mDown != 0)
				GameActivity.musicMsg.playSound(13);
			break;
		case TouchEvent.ACTION_UP:
			if (isTan) {
				// spriteWind at (225,100): 确定 (93..256, 232..334), 取消 (300..463, 232..334)
				if (x > 318 && x < 481 && y > 332 && y < 434) {
					GameActivity.musicMsg.playSound(13);
					GameDate.week = 10;
					GameActivity.save.setDate();
					closeTan();
				} else if (x > 525 && x < 688 && y > 332 && y < 434) {
					GameActivity.musicMsg.playSound(13);
					closeTan();
				}
				break;
			}
			spriteTextwp2.setVisible(false);
			spriteTextxl2.setVisible(false);
			spriteButtonx2.setVisible(false);
			spriteButtonli2.setVisible(false);
			// Copied and reset first, so a scene change below leaves no stale press. A button acts
			// only if the release is still inside the one pressed; sliding off cancels.
			int down = mDown;
			mDown = 0;
			if (down == 1 && spriteTextwp1.contains(x, y)) {
				gv.setShopScene();
			} else if (down == 2 && spriteTextxl1.contains(x, y)) {
				gv.setSkillScene();
			} else if (down == 3 && spriteButtonx1.contains(x, y)) {
				drawTan();
			} else if (down == 4 && spriteButtonli1.contains(x, y)) {
				// 试玩结束: the first town asks to activate the game
				if (GameDate.Heroat == 1 && GameDate.mAss == 1 && !Save.getZsb()) {
					gv.cmbuiling(1);
				} else {
					gv.SetMapScene();
					gv.clearCity();
				}
			} else if (down == 5 && rectRenWu.contains(x, y)) {
				openAss(false);
			}
			break;
		}
	}

	private void drawTan() {
		// The window grows from scale 0 to 1 in 0.2 s. The 0.3 s timer then shows the picture and
		// the message, unless the pop-up was closed in the meantime.
		isTan = true;
		rectBlack.setVisible(true);
		spriteWind.setVisible(true);
		spriteWind.clearEntityModifiers();
		spriteWind.registerEntityModifier(new ScaleModifier(0.2f, 0, 1));
		// The picture and message appear once the 0.2 s scale-in has finished
		registerUpdateHandler(new TimerHandler(0.3f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				if (isTan && textXiu != null && spriteXiu != null) {
					spriteXiu.setVisible(true);
					textXiu.setVisible(true);
				}
			}
		}));
	}

	private void closeTan() {
		// The picture and the message vanish at once. The window stays visible but shrinks to
		// scale 0 in 0.2 s, and InitDate hides it on the next entry.
		isTan = false;
		rectBlack.setVisible(false);
		spriteXiu.setVisible(false);
		textXiu.setVisible(false);
		spriteWind.clearEntityModifiers();
		spriteWind.registerEntityModifier(new ScaleModifier(0.2f, 1, 0));
	}

	@Override
	public void onKeyEvent(int keyCode, KeyEvent keyEvent) {
	}

}
