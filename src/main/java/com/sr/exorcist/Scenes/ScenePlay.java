/*
 * Runs one match-three battle on a 7 by 7 board where the player and an NPC take turns swapping
 * adjacent jewels, each jewel drawn from one side's three styles. loadImage fills the texture
 * regions, setSprite builds the fixed interface from them, and InitDate then creates the hero,
 * NPC, board and effects for a battle and starts a countdown that sets isLoadingOk. From then on
 * Update drives gameLoop, a state machine on the static STATE: CHECK marks runs of three or more,
 * FALL drops and refills the board, and the MOVE states animate a swap chosen by onTouche or by
 * the NPC timer in NpcMove. Turns pass through isYouMove, NpcMoveStep, isKey and moveChangeTime,
 * and the public static STATE, hero, npc and flags are readable by other classes. ClearS tears
 * down one battle, and detachAll removes the fixed interface and unloads two of the atlases.
 */
package com.sr.exorcist.Scenes;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;

import com.sr.exorcist.Element.GameDate;
import com.sr.exorcist.Element.JewelSprite;
import com.sr.exorcist.Element.Kuang;
import com.sr.exorcist.Hero.Hero;
import com.sr.exorcist.Npc.Npc;
import com.sr.exorcist.Npc.Npc01;
import com.sr.exorcist.Npc.NpcImage;
import com.sr.exorcist.ParticleSystem.PSElementOver;
import com.sr.exorcist.ParticleSystem.PSSkillEff_Npc;
import com.sr.exorcist.Static.Constant;
import com.sr.exorcist.Tools.NumberSP;
import com.sr.exorcist.Tools.Util;
import com.sr.spriteWarmmfree.GameActivity;

import java.util.ArrayList;
import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.sprite.AnimatedSprite;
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
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.color.Color;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.ease.EaseBounceOut;

public class ScenePlay extends GameScene {
	/**
	 * True while the player may act; CheckChange and change flip it to hand over the turn, and
	 * onTouche ignores board input while it is false.
	 */
	public static boolean isYouMove;
	/**
	 * Phase of the NPC turn, reset to 0 whenever the player's turn begins; gameLoop starts NpcMove
	 * only from 0, and checkMapDead skips its rebuild at 2.
	 */
	public static int NpcMoveStep;
	private float downx, downy; // 手指按下的位置
	public static final int CELLS_HORIZONTAL = 7; // 这个游戏格子为7行7列
	public static final int CELLS_VERTICAL = 7;
	/**
	 * Cells are square, 68 px each way; a cell's pixel position is Constant.LEFT_SIZ plus the
	 * first key index times 68, and Constant.TUP_SIZ plus the second index times 68.
	 */
	public static final int CELL_WIDTH = 68;
	public static final int CELL_HEIGHT = 68;

	public static final int CHECK = 0;
	public static final int MOVE_UP = 1;
	public static final int MOVE_DOWN = 2;
	public static final int MOVE_LEFT = 3;
	public static final int MOVE_RIGHT = 4;

	public static final int FALL = 5;
	public static final int DEAD = 6;

	/**
	 * Static, so it outlives one battle; init and InitDate set it back to CHECK, and ClearS does
	 * so before teardown.
	 */
	public static int STATE = CHECK;
	/**
	 * Number of jewels marked in the latest removal pass, set by changeState and cleared when
	 * fillEmpty finishes a refill.
	 */
	public static int mCombo;

	public static boolean isDead;

	/**
	 * Keys come from getKey: the first index is the horizontal cell and the second the vertical
	 * one, so "25" is the third cell across and the sixth down.
	 */
	private HashMap<String, JewelSprite> mHashMap; // 存储游戏精灵

	public Text mTextYao, mText, mTextMoney, mTextBaofa, mTextTime,
			mTextTishi ;
	public Sprite mTextMove;
	public Sprite mtextMoveNpc;
	public Text mTextHpNpc;
	public Text mTextHpHero;
	private int mCurRow;
	private int mCurCol; // 当前点击的点所在的格子的行、列数
	private int mLastRow;
	private int mLastCol; // 前一次点击的点所在的格子的行、列数
	private boolean mIsSwapping; // 是否交换
	ITiledTextureRegion regionAnimate;
	ITiledTextureRegion regionNum;
	/**
	 * Jewel and icon images indexed by style number; loadImage fills slots 0 to 71 of the 73, and
	 * jewels, skill icons, status icons and effects all index into it.
	 */
	private ITextureRegion[] region01;
	private ITextureRegion regionTishi;
	private ITextureRegion regionLine;
	private ITextureRegion regionTime;
	private ITextureRegion regionJian;
	private ITextureRegion regionEffBoom;
	private ITextureRegion regionLine2;
	private ITextureRegion regionBingDong;
	private ITextureRegion regionGold;
	private ITextureRegion regionText;
	private ITextureRegion regionzidongButton;
	private ITextureRegion regionHp;
	private ITiledTextureRegion regionHpPlus;
	private ITextureRegion regionHpButton;
	private ITextureRegion regionTimeIcon;
	private ITextureRegion regionHeroMove;
	private ITextureRegion regionNpcMove;
	private ITextureRegion regionLibao;
	private ITextureRegion regionLibaoBack;
	private ITextureRegion regionfugaikuang;
	private ITextureRegion regionlingzhuButton;
	private ITextureRegion regionLingzhuKuang;
	private ITiledTextureRegion region321;
	private ITextureRegion regionbaofaButton;
	private ITextureRegion regioncaidan1;
	private ITextureRegion regioncaidan2;
	private ITextureRegion regionshalou;
	private ITextureRegion regionPause;
	/**
	 * Static so skill effects can reach them; loaded into textureKuang by loadImage.
	 */
	public static ITextureRegion regionEffHuo;
	public static ITextureRegion regionEffDian;
	public static ITextureRegion regionEffBing;
	private Sprite spriteTishi;
	private Sprite spriteBack;
	private Sprite spriteTimeicon;
	private Sprite[] spriteNpcSkillIcon;
	private Sprite[] spriteHeroSkillIcon;
	private Sprite[] spriteLine1, spriteLine2;
	private Sprite spriteBtGold;
	private Sprite spriteText;
	private Sprite spriteFugai;
	private Sprite spriteFugai2;
	private Sprite spriteLibaoBack;
	private Sprite spriteLinZhuKuang;
	private Sprite spriteJy;
	private Sprite[] DikangIconHero, DikangIconNpc;
	private Sprite[] mSkillIcon;
	private Sprite spriteTime;

	private Sprite spriteHp1, spriteHp2;
	private Sprite spriteBtHP;
	private Sprite spriteBtLingzhu;
	private Sprite spriteBtZidong;
	private Sprite spriteBtCaidan1;
	private Sprite spriteBtCaidan2;
	private Sprite spriteBtBaofa;
	private Sprite spriteBtLibao;
	private Sprite spriteBtBingDong;
	private AnimatedSprite sprite321;
	private Kuang spriteKuang;
	/**
	 * Counted by CheckChange toward a turn change; InitChange zeroes it on every FALL frame and
	 * NpcMove zeroes it when the NPC starts.
	 */
	private int moveChangeTime;
	/**
	 * Pixels a swap animation has covered so far; grows by SPEED up to CELL_WIDTH and is reset
	 * when the swap lands.
	 */
	private int moveValue;
	final int STATE_NORMAL = 0;
	final int STATE_SCALEINT = 1;
	final int STATE_FALL = 2;
	final int STATE_DEAD = 3;
	/**
	 * Swap speed in pixels per frame: 68 / 4 = 17 frames to move a jewel one cell.
	 */
	private final int SPEED = 4;
	private ITextureRegion textureRegionKuang;
	public AnimatedSprite pssEffBoom;
	private BuildableBitmapTextureAtlas textureBack;
	private BitmapTextureAtlas textureKuang;
	private PauseWind pauseWind;
	/**
	 * True for 0.8 s after doTips shows a hint; meanwhile checkMapDead keeps the current move
	 * list, and swipes and the hint button are ignored.
	 */
	private boolean isTishi;
	private Rectangle rectangleBack;
	private ITextureRegion regionBack;
	private BuildableBitmapTextureAtlas buildableTextureElement;
	private TiledTextureRegion heroRegion;
	private BitmapTextureAtlas heroTexture;
	public NpcImage npcImage;
	public static Hero hero;
	public static Npc npc;
	/**
	 * Calls to setTimeSca since the countdown text was last refreshed.
	 */
	private int mTimes;
	private AnimatedSprite animatedHpPlus;
	private int whoNpc;
	/**
	 * Set once a swap has been picked this turn; blocks further board input and lets CheckChange
	 * count on the player's turn. Cleared when the NPC turn ends.
	 */
	private boolean isKey;
	public static int HeroStyles[];
	public Text mTextLinzhu;
	public Runnable threadTime;
	public boolean isLoadingOk;
	public ArrayList<PSElementOver> elementOvers;
	public ArrayList<PSSkillEff_Npc> psSkillEffs;
	public int mTime;
	/**
	 * Automatic tutorial hints still to show: 3 in a battle started while GameDate.isFirstTishi is
	 * set, otherwise 0.
	 */
	public int Tishi3;
	public NumberSP numberSP;
	/**
	 * Set by ClearS so Update stops touching the board, effects, hero and npc after teardown;
	 * InitDate clears it.
	 */
	public boolean isClear;
	/**
	 * Swaps that would form a run, each stored as a getKey string plus one direction digit, for
	 * example "342"; rebuilt by checkMapDead and read by doTips and NpcdoTips.
	 */
	private ArrayList<String> mDeadArrList;

	public ScenePlay(int pLayerCount, Context context, Engine engine,
			IOnSceneTouchListener listener,
			IUpdateHandler updateHandler, GameActivity gv) {
		super(pLayerCount, context, engine, listener, updateHandler, gv);

	}

	@Override
	public void initNpc() {
		// getimageNpc and InitNpc read whoNpc as set here or by setWhoNpc.
		whoNpc = gv.npc;
	}

	@Override
	public void setSprite() {
		// Builds the fixed interface from regions that loadImage sets, so loadImage has to have
		// run first.
		init();
		this.registerUpdateHandler(updateHandler);
		// 设置监听事件
		this.setOnSceneTouchListener(listener);
	}

	/**
	 * Loads the images for whoNpc; InitNpc reads npcImage.NpciTextureRegion and InitIcon reads
	 * npcImage.regionjy, so InitDate calls this before both.
	 */
	private void getimageNpc() {
		npcImage = new NpcImage(mEngine, context, whoNpc);
		npcImage.getNPC01();
	}

	/**
	 * Builds the parts of the scene kept between battles; it must run before InitDate, which uses
	 * spriteTishi, pauseWind and rectangleBack, and whose InitFont attaches mTextLinzhu to
	 * spriteLinZhuKuang.
	 */
	private void init() {
		isLoadingOk = false;
		STATE = CHECK;
		InitBack();
		initFields();
		InitKuang();
		InitLine();
		InitProgress();
		InitButton();

	}

	/**
	 * Places the hero at (26, 48) and three 32 px resistance icons stacked at x 767, y 96 to 160,
	 * one per hero style, hidden until reSetDikangIcon shows them.
	 */
	private void InitHero() {
		hero = new Hero(26, 48, heroRegion, this.mEngine
				.getVertexBufferObjectManager(), this);
		attachChild(hero);
		hero.setZIndex(2);
		DikangIconHero = new Sprite[3];
		for (int i = 0; i < DikangIconHero.length; i++) {
			DikangIconHero[i] = new Sprite(767, i * 32 + 96, 32, 32,
					region01[hero.getStyles()[i]], this.mEngine
							.getVertexBufferObjectManager());
			attachChild(DikangIconHero[i]);
			DikangIconHero[i].setZIndex(3);
			DikangIconHero[i].setVisible(false);
		}

	}

	public int getWhoNpc() {
		return whoNpc;
	}

	/**
	 * Creates the NPC at (767, 48) for whoNpc and three hidden resistance icons at x 161, one per
	 * NPC style, then passes npc.data.HaveCad to npcImage.getMusic.
	 */
	private void InitNpc() {
		npc = new Npc01(767, 48, npcImage.NpciTextureRegion, this.mEngine
				.getVertexBufferObjectManager(), this, whoNpc);
		attachChild(npc);
		npc.setZIndex(2);
		DikangIconNpc = new Sprite[3];
		for (int i = 0; i < DikangIconNpc.length; i++) {
			DikangIconNpc[i] = new Sprite(161, i * 32 + 96, 32, 32,
					region01[npc.getStyles()[i]], this.mEngine
							.getVertexBufferObjectManager());
			attachChild(DikangIconNpc[i]);
			DikangIconNpc[i].setZIndex(3);
			DikangIconNpc[i].setVisible(false);
		}

		npcImage.getMusic(npc.data.HaveCad);
	}

	@Override
	public void InitDate() {
		isClear = false;
		isLoadingOk = false;
		mTimes = 0;
		STATE = CHECK;
		// Removes modifiers and update handlers registered on the scene itself, such as NpcMove
		// and doTips timers left from a previous battle.
		clearEntityModifiers();
		clearUpdateHandlers();
		InitHero();
		getimageNpc();
		InitNpc();
		InitIcon();
		InitFont();
		initJewels();
		initEff();
		isDead = false;
		isTishi = false;
		isYouMove = true;
		NpcMoveStep = 0;
		mTime = 0;
		isKey = false;
		HeroStyles = new int[3];
		mCombo = 0;
		// Early battles show up to three automatic hints; firstTishi clears GameDate.isFirstTishi
		// once they are used up.
		if (GameDate.isFirstTishi) {
			Tishi3 = 3;
		}else {
			Tishi3 = 0 ;
		}
		spriteTishi.setVisible(false);
		// HP bars scale vertically by the HP fraction, for example 750 of 1000 gives 0.75.
		spriteHp2.setScale(1f, (float) npc.data.getHP()
				/ (float) npc.data.getHP_Max());
		spriteHp1.setScale(1f, (float) hero.heroDate.getHP()
				/ (float) hero.heroDate.getHP_Max());
		gv.mTime_play = 0;
		rectangleBack.setVisible(false);
		pauseWind.setVisible(false);
		spriteBtBingDong.setVisible(false);
		// gameLoop and board input stay off until the countdown sets isLoadingOk.
		playText321();
	}

	/**
	 * Runs a four-second countdown with nested one-second timers: tile 2 shown at scale 3, then
	 * tiles 2, 1 and 0 in turn, each shrinking from 3 to 0.5 with sound 12. After the fourth
	 * second the sprite hides and isLoadingOk turns on Update and board input; 0.8 s later the
	 * first automatic hint appears if any are left.
	 */
	private void playText321() {
		sprite321.setVisible(true);
		sprite321.stopAnimation(2);
		sprite321.setScale(3f);
		sprite321.registerUpdateHandler(new TimerHandler(1, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				GameActivity.musicMsg.playSound(12);
				sprite321.stopAnimation(2);
				sprite321.registerEntityModifier(new ScaleModifier(1f, 3f,
						0.5f));
				sprite321.registerUpdateHandler(new TimerHandler(1,
						new ITimerCallback() {

							@Override
							public void onTimePassed(TimerHandler pTimerHandler) {
								GameActivity.musicMsg.playSound(12);
								sprite321.stopAnimation(1);
								sprite321.registerEntityModifier(new ScaleModifier(1f, 3f,
										0.5f));
								sprite321.registerUpdateHandler(new TimerHandler(1,
										new ITimerCallback() {

											@Override
											public void onTimePassed(TimerHandler pTimerHandler) {
												GameActivity.musicMsg.playSound(12);
												sprite321.stopAnimation(0);
												sprite321.registerEntityModifier(new ScaleModifier(1f, 3f,
														0.5f));
												sprite321.registerUpdateHandler(new TimerHandler(1,
														new ITimerCallback() {

															@Override
															public void onTimePassed(TimerHandler pTimerHandler) {
																sprite321.setVisible(false);
																isLoadingOk = true;
																sprite321.registerUpdateHandler(new TimerHandler(0.8f,new ITimerCallback() {
																	
																	@Override
																	public void onTimePassed(TimerHandler pTimerHandler) {
																		if (Tishi3>0) {
																			firstTishi() ;
																		}
																		
																	}
																}));
															}
														}));
											}
										}));
							}
						}));
			}
		}));
	}

	public void setWhoNpc(int whoNpc) {
		this.whoNpc = whoNpc;
	}

	/**
	 * Builds three 53 px skill icons per side at y 219, 56 px apart, from each side's styles, plus
	 * five hidden status icons along the top that setSkill and clearSkill toggle by slot.
	 */
	private void InitIcon() {
		spriteNpcSkillIcon = new Sprite[3];
		spriteNpcSkillIcon[0] = new Sprite(767, 219, 53, 53,
				region01[npc.getStyles()[0]], this.mEngine
						.getVertexBufferObjectManager());
		spriteNpcSkillIcon[1] = new Sprite(823, 219, 53, 53,
				region01[npc.getStyles()[1]], this.mEngine
						.getVertexBufferObjectManager());
		spriteNpcSkillIcon[2] = new Sprite(879, 219, 53, 53,
				region01[npc.getStyles()[2]], this.mEngine
						.getVertexBufferObjectManager());
		spriteNpcSkillIcon[0].setZIndex(3);
		spriteNpcSkillIcon[1].setZIndex(3);
		spriteNpcSkillIcon[2].setZIndex(3);
		spriteHeroSkillIcon = new Sprite[3];
		spriteHeroSkillIcon[0] = new Sprite(26, 219, 53, 53,
				region01[hero.getStyles()[0]], this.mEngine
						.getVertexBufferObjectManager());
		spriteHeroSkillIcon[1] = new Sprite(82, 219, 53, 53,
				region01[hero.getStyles()[1]], this.mEngine
						.getVertexBufferObjectManager());
		spriteHeroSkillIcon[2] = new Sprite(138, 219, 53, 53,
				region01[hero.getStyles()[2]], this.mEngine
						.getVertexBufferObjectManager());
		spriteHeroSkillIcon[0].setZIndex(3);
		spriteHeroSkillIcon[1].setZIndex(3);
		spriteHeroSkillIcon[2].setZIndex(3);
		// Slots 0 to 4 answer setSkill indexes 1 to 5; slots 0 and 1 share region01[69].
		mSkillIcon = new Sprite[5];
		mSkillIcon[0] = new Sprite(50, 0, region01[69], this.mEngine
				.getVertexBufferObjectManager());
		mSkillIcon[1] = new Sprite(805, 0, region01[69], this.mEngine
				.getVertexBufferObjectManager());
		mSkillIcon[2] = new Sprite(855, 0, region01[70], this.mEngine
				.getVertexBufferObjectManager());
		mSkillIcon[3] = new Sprite(905, 0, region01[71], this.mEngine
				.getVertexBufferObjectManager());
		mSkillIcon[4] = new Sprite(100, 0, region01[68], this.mEngine
				.getVertexBufferObjectManager());

		for (int i = 0; i < mSkillIcon.length; i++) {
			attachChild(mSkillIcon[i]);
			mSkillIcon[i].setZIndex(3);
			mSkillIcon[i].setVisible(false);
		}
		// spriteJy is created in every case so ClearS can detach it; only GameDate.isJy values 2
		// and 3 show it.
		switch (GameDate.isJy) {
		case 2:
			spriteJy = new Sprite(879, 48, npcImage.regionjy, this.mEngine
					.getVertexBufferObjectManager());
			spriteJy.setVisible(true);
			break;
		case 3:
			spriteJy = new Sprite(879, 48, npcImage.regionjy, this.mEngine
					.getVertexBufferObjectManager());
			spriteJy.setVisible(true);
			break;
		default:
			spriteJy = new Sprite(879, 48, npcImage.regionjy, this.mEngine
					.getVertexBufferObjectManager());
			spriteJy.setVisible(false);
			break;
		}

		attachChild(spriteJy);
		spriteJy.setZIndex(6);
		attachChild(spriteNpcSkillIcon[0]);
		attachChild(spriteNpcSkillIcon[1]);
		attachChild(spriteNpcSkillIcon[2]);
		attachChild(spriteHeroSkillIcon[0]);
		attachChild(spriteHeroSkillIcon[1]);
		attachChild(spriteHeroSkillIcon[2]);
	}

	@Override
	public void loadImage() {
		// Loads four textures: buildableTextureElement and textureBack are packed automatically,
		// textureKuang and heroTexture use fixed offsets, and each is handed to the texture
		// manager here.
		region01 = new ITextureRegion[73];
		buildableTextureElement = new BuildableBitmapTextureAtlas(
				mEngine.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Index i loads jntb(i + 1).png, so style number s draws jntb(s + 1).png.
		for (int i = 0; i < region01.length - 1; i++) {
			region01[i] = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(buildableTextureElement, context,
							"FangKuai/jntb" + (i + 1) + ".png");
		}
		regionLine = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				buildableTextureElement, context, "FangKuai/gun2.png");

		regionLine2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				buildableTextureElement, context, "FangKuai/gun1.png");

		regionLingzhuKuang = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(buildableTextureElement, context,
						"FangKuai/wd.png");

		// ef1.png is cut into one column of six tiles, the frames addEffBoom plays.
		regionAnimate = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(buildableTextureElement, context,
						"eff/ef1.png", 1, 6);
		// Packs with 0 border, 1 px spacing and 1 px padding; a failed build is only printed and
		// loading carries on.
		try {
			buildableTextureElement.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
					0, 1, 1));
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e1) {
			e1.printStackTrace();
		}
		mEngine.getTextureManager().loadTexture(buildableTextureElement);

		textureKuang = new BitmapTextureAtlas(mEngine.getTextureManager(), 512,
				512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Regions here sit at hand-picked offsets in the 512 px atlas, so a larger image needs a
		// new offset clear of its neighbours.
		textureRegionKuang = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(textureKuang, context, "FangKuai/kuang.png", 0,
						0);

		regionEffHuo = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				textureKuang, context, "eff/huo1.png", 0, 100);
		regionEffBing = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				textureKuang, context, "eff/bing.png", 0, 210);
		regionEffDian = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				textureKuang, context, "eff/dian3.png", 0, 300);
		regionEffBoom = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				textureKuang, context, "eff/tef.png", 0, 400);

		// Twelve tiles in one row, the digit strip NumberSP draws from.
		regionNum = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				textureKuang, context, "FangKuai/su0.png", 0, 470, 12, 1);

		regionJian = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				textureKuang, context, "FangKuai/jian.png", 150, 0);
		regionBingDong = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(textureKuang, context, "FangKuai/bingdong.png",
						150, 200);
		mEngine.getTextureManager().loadTexture(textureKuang);

		textureBack = new BuildableBitmapTextureAtlas(
				mEngine.getTextureManager(), 2048, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		regionBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				textureBack, context, "FangKuai/Aback.jpg");

		regionTime = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				textureBack, context, "FangKuai/timepr.png");
		regionHp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				textureBack, context, "FangKuai/hppr.png");
		regionHpPlus = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(textureBack, context, "eff/hp.png", 6, 1);

		regionHpButton = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(textureBack, context, "FangKuai/Prophp.png");
		regionzidongButton = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(textureBack, context, "FangKuai/zidong.png");

		regionbaofaButton = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(textureBack, context, "FangKuai/Propbaofa.png");
		regionlingzhuButton = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(textureBack, context, "FangKuai/lingzhu.png");
		regioncaidan1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				textureBack, context, "FangKuai/c1.png");
		regioncaidan2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				textureBack, context, "FangKuai/c2.png");
		// regionshalou reads the same zidong.png as regionzidongButton.
		regionshalou = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				textureBack, context, "FangKuai/zidong.png");

		regionTimeIcon = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				textureBack, context, "FangKuai/time1.png");
		regionGold = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				textureBack, context, "FangKuai/coin1.png");
		regionText = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				textureBack, context, "FangKuai/zi1.png");
		regionTishi = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				textureBack, context, "TiaoZhan/blink.png");
		regionPause = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				textureBack, context, "Pause/ztwd.png");

		regionfugaikuang = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(textureBack, context, "FangKuai/fugai.png");
		regionHeroMove = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(textureBack, context,
						"FangKuai/heromove.png");

		regionNpcMove = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				textureBack, context, "FangKuai/npcmove.png");
		regionLibaoBack = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(textureBack, context, "Shop/lip.png");
		region321 = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(textureBack, context,
						"FangKuai/ready123.png", 1, 3);

		regionLibao = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				textureBack, context, "FangKuai/libao.png");
		try {
			textureBack
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 1, 1));
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e1) {
			e1.printStackTrace();
		}
		mEngine.getTextureManager().loadTexture(textureBack);

		heroTexture = new BitmapTextureAtlas(mEngine.getTextureManager(), 512,
				512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// Hero head sheet cut into 3 by 3 tiles for the Hero sprite.
		heroRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(heroTexture, context,
						"Npc_Hero/heroHead.png", 0, 0, 3, 3);
		mEngine.getTextureManager().loadTexture(heroTexture);
	}

	@Override
	public void Update() {
		// Idle until the countdown ends and after ClearS. An exception from gameLoop is logged and
		// dropped, so effects, npc and hero still update that frame.
		if (isLoadingOk&&!isClear) {
			try{
				gameLoop();
			}catch(Exception e){
				Log.e("FZQMS", " gameLoop Error");
			}
			effMsg();
			// npc and hero are static and ClearS sets them to null.
			if (npc!=null) {
				npc.Update();
			}
			if (hero!=null) {
				hero.Update();
			}
		}
	}

	public void setTimeSca() {
		// Shrinks the turn-timer bar toward its left edge by gv.mTime_play / 310: at 155 it is
		// half width, at 310 empty.
		spriteTime.setScale(1f - gv.mTime_play / 310f, 1f);
		mTime++;
		// The number refreshes on every 11th call: mTimes climbs from 1 to 10, and the call that
		// finds 10 resets it and updates the text.
		if (mTimes < 10) {
			mTimes++;
		} else {
			mTimes = 0;
			updateTimeText();
		}

	}

	private void updateTimeText() {
		// Ten units of gv.mTime_play make one second here, so 215 gives 30 - 21 = 9, shown red;
		// above 10 it is green, and past 300 the value turns negative.
		int secondsLeft = 30-gv.mTime_play / 10 ;
		if (secondsLeft>10) {
			mTextTime.setColor(Color.GREEN);
		}else {
			mTextTime.setColor(Color.RED);
		}
		mTextTime.setText("" + secondsLeft);
	}

	private void gameLoop() {

		// Advances the board one frame according to STATE; sortChildren at the end keeps newly
		// attached jewels and effects drawn in z-index order.
		switch (STATE) {
		case CHECK:
			// 行列移除判断
			removeHorizontal();
			// removeHorizontal calls removeVertical itself when it finds a run; this call finds
			// vertical runs when no horizontal run did.
			removeVertical();
			// Any marked jewel switches STATE to FALL, so the rest of this frame still runs as
			// CHECK and the drop starts next frame.
			changeState();
			// Starts the fall of any jewel still above its slot, such as the ones initJewels
			// creates.
			isElementDown();

           // Keeps mDeadArrList current before the NPC or a hint reads it.
           checkMapDead() ;
            // The NPC starts a move only on its own turn, from phase 0, and while its HP is above
            // 0.
            if (!isYouMove&&NpcMoveStep==0&&npc.data.getHP()>0) {
				NpcMove() ;
			}
            // On the player's turn the hand-over waits until a swap has been picked; on the NPC
            // turn it always counts.
            if (isKey||!isYouMove) {
				CheckChange();
			}
			
			break;
		case MOVE_UP:
			// 移动动画 向上
			moveUp();
			break;
		case MOVE_DOWN:
			// 下移
			moveDown();
			break;
		case MOVE_LEFT:
			// 左移
			moveLeft();
			break;
		case MOVE_RIGHT:
			// 右移
			moveRight();
			break;
		case FALL:
			// 下落的Sprite
			InitChange();
			refreshScale();
			fillEmpty();
			
			break;
		default:
			break;
		}
		sortChildren();
	}

	private void CheckChange() {
		// Counts CHECK frames and flips the turn once the count passes a bound drawn afresh each
		// frame from 10 to 18, so a turn ends after 11 to 19 counted frames. InitChange zeroes the
		// count on every FALL frame, so it only completes after cascades stop. Nothing happens
		// while the NPC waits or chooses (phases 1 and 2).
		if (NpcMoveStep != 1 && NpcMoveStep != 2 ) {   
			moveChangeTime++;
			if (moveChangeTime > MathUtils.random(10, 18)) {
				// Refreshes the move list and drops the old hint before the next side acts.
				checkMapDead();
				spriteTishi.setVisible(false);
				// NPC turn over: hand the turn back, clear the swap lock, restart the timer with a
				// white bar, and queue an automatic hint one second later if any remain.
				if (!isYouMove) {
					isYouMove = true;
					NpcMoveStep = 0;
					moveChangeTime = 0;
					isKey = false;
					drawMoveText(true);
					gv.mTime_play = 0;
					spriteTime.setColor(1f, 1f, 1f);
					if (Tishi3>0) {
						spriteTime.registerUpdateHandler(new TimerHandler(1, new ITimerCallback() {
							
							@Override
							public void onTimePassed(TimerHandler pTimerHandler) {
								firstTishi() ;
								
							}
						}));
					}
					
				} else {
					// Player turn over: start the NPC turn and tint the timer bar for it.
					isYouMove = false;
					moveChangeTime = 0;
					drawMoveText(false);
					gv.mTime_play = 0;
					spriteTime.setColor(Util.convertHSVToColor(300f, 1f, 1f));
				}
			}
		}

	}

	private void InitChange() {
		// Called on every FALL frame so CheckChange starts its count again only after the board
		// settles.
		moveChangeTime = 0 ;
	}

	/**
	 * NpcMoveStep moves 0 -> 1 here, then to 2 when the 2 to 3 second timer fires, then to 3 once a
	 * move is issued or skipped. CheckChange waits while it is 1 or 2.
	 */
	private void NpcMove() {
		// Set before the timer so gameLoop cannot start a second NpcMove while this one waits.
		NpcMoveStep = 1;
		moveChangeTime = 0;
		this.registerUpdateHandler(new TimerHandler(MathUtils.random(2f, 3f),
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						NpcMoveStep = 2;
						// A pending jump skips the move: the flag is consumed, clearSkill(2) hides
						// that status icon and the freeze marker, and phase 3 lets CheckChange end
						// the turn.
						if (npc.isJump) {
							npc.isJump  = false ;
							clearSkill(2) ;
							NpcMoveStep = 3 ;
						}else {
							NpcGo(NpcdoTips()) ;
						}
						
						
					}
				}));
	}

	private int[] NpcdoTips() {
		// Returns {first index, second index, direction} for the NPC. With options, one is picked
		// at random and its three digits parsed, so "253" gives {2, 5, 3}. With none, the cell is
		// drawn from 1 to 5 on both axes so any direction stays on the board, and the direction
		// from 1 to 4.
		int[] move = new int[3];
		if (mDeadArrList.size() > 0) {
			String	key =  mDeadArrList.get(MathUtils.random(0,
					mDeadArrList.size() - 1));
			move[0] = Integer.parseInt(key.substring(0, 1));
			move[1] = Integer.parseInt(key.substring(1, 2));
			move[2] = Integer
					.parseInt(key.substring(2, 3));
		}else {
			move = new int[3];
			move[0] = MathUtils.random(1, 5);
			move[1] = MathUtils.random(1, 5);
			move[2] = MathUtils.random(1, 4);
			System.out.println("随便移动一下");
		}
		
		return move;
	}

	/**
	 * Sets up the same swap a player swipe would. mLast is the origin cell and mCur is the
	 * neighbour in direction move[2], using the direction codes from checkDead. A direction outside 1
	 * to 4 leaves STATE unchanged and only marks the NPC as done.
	 */
	private void NpcGo(int[] move) {
		switch (move[2]) {
		case 1:
			// 向上
			mLastRow = move[0] ;
			mLastCol = move[1] ;
			mCurRow  = move[0] ;
			mCurCol  = move[1]-1 ;
			STATE    = MOVE_UP;
			break;
		case 2:
			mLastRow = move[0] ;
			mLastCol = move[1] ;
			mCurRow  = move[0] ;
			mCurCol  = move[1]+1 ;
			STATE    = MOVE_DOWN;
			break;
		case 3:
			mLastRow = move[0] ;
			mLastCol = move[1] ;
			mCurRow  = move[0]-1 ;
			mCurCol  = move[1] ;
			STATE    = MOVE_LEFT;
			break;
		case 4:
			mLastRow = move[0] ;
			mLastCol = move[1] ;
			mCurRow  = move[0]+1 ;
			mCurCol  = move[1] ;
			STATE    = MOVE_RIGHT;
			break;
		default:
			break;
		}
		NpcMoveStep = 3;
	}

	private void initFields() {
		// -2 means no previous tap: it is at least two away from every index 0 to 6, so isNext
		// never treats it as adjacent, and the swipe handler ignores negative values.
		mLastRow = -2;
		mLastCol = -2;
		mIsSwapping = false; // 交换初始为假
		mDeadArrList = new ArrayList<String>();

	}

	private void initJewels() {
		// Fills the map first index outer. Each jewel starts seven cells above its slot so
		// isElementDown drops it in, and it is redrawn until it would not complete a run of three
		// with jewels already placed; the run checks count the still-empty slot as one and skip
		// later empty cells, so a size of 3 means two matching placed neighbours in line.
		mHashMap = new HashMap<String, JewelSprite>();
		for (int i = 0; i < CELLS_HORIZONTAL; i++) {
			for (int j = 0; j < CELLS_VERTICAL; j++) {
				String key = getKey(i, j);
				JewelSprite value = getRandomJewel(i, j - CELLS_HORIZONTAL);
				while (checkHorizontal(value, i, j).size() >= 3
						|| checkVertical(value, i, j).size() >= 3) {
					// 换一个宝石图案
					value = getRandomJewel(i, j - CELLS_HORIZONTAL);
				}
				// 再将键值对插入到HashMap中
				mHashMap.put(key, value);
				attachChild(mHashMap.get(key));

			}
		}
	}

	private void doTips() {
		
		// Shows the spinning hint marker on a random cell from mDeadArrList and takes one
		// GameDate.mChengJie for it, automatic hints from firstTishi included. With no move
		// available nothing is shown or charged. isTishi stays true for 0.8 s.
		isTishi = true;
		if (mDeadArrList.size() > 0) {
			String key = mDeadArrList.get(MathUtils.random(0,
					mDeadArrList.size() - 1));

			spriteTishi.setPosition(
					Constant.LEFT_SIZ + Integer.parseInt(key.substring(0, 1)) * CELL_WIDTH,
					Constant.TUP_SIZ + Integer.parseInt(key.substring(1, 2)) * CELL_HEIGHT);
			System.out.println(Integer.parseInt(key.substring(2, 3)));
			spriteTishi.setVisible(true);
			GameDate.mChengJie--;
		} else {
			System.out.println("没有可用的 ");
			spriteTishi.setVisible(false);
		}
		this.registerUpdateHandler(new TimerHandler(0.8f, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				isTishi = false;

			}
		}));
	}

	private void setMoveDirection() {
		// 判断交换方向(上下左右)
		if (mLastRow == mCurRow && mLastCol > mCurCol) {
			STATE = MOVE_UP;
		}
		if (mLastRow == mCurRow && mLastCol < mCurCol) {
			STATE = MOVE_DOWN;
		}
		if (mLastRow > mCurRow && mLastCol == mCurCol) {
			STATE = MOVE_LEFT;
		}
		if (mLastRow < mCurRow && mLastCol == mCurCol) {
			STATE = MOVE_RIGHT;
		}
	}

	private void refreshScale() {
		// 遍历精灵表
		for (int i = 0; i < CELLS_HORIZONTAL; i++) {
			for (int j = 0; j < CELLS_VERTICAL; j++) {
				if (mHashMap.get(getKey(i, j)) != null
						&& mHashMap.get(getKey(i, j)).getState() == 1
						&& mHashMap.get(getKey(i, j)).isRunDis
						&& !mHashMap.get(getKey(i, j)).isDie) {
					mHashMap.get(getKey(i, j)).setOver();
				}
			}
		}

	}

	private void moveUp() {
		// 判断是否交换
		if (mIsSwapping) {
			if (moveValue < CELL_WIDTH) {
				moveValue += SPEED;
				float x1 = mHashMap.get(getKey(mCurRow, mCurCol)).getJewel()
						.getX();
				float y1 = mHashMap.get(getKey(mCurRow, mCurCol)).getJewel()
						.getY();
				float y2 = mHashMap.get(getKey(mLastRow, mLastCol)).getJewel()
						.getY();
				// 下面宝石向上移动，上面宝石向下移动
				mHashMap.get(getKey(mCurRow, mCurCol)).getJewel()
						.setPosition(x1, y1 + SPEED);
				mHashMap.get(getKey(mLastRow, mLastCol)).getJewel()
						.setPosition(x1, y2 - SPEED);
			} else {
				// 交换后消除相同的
				swapInHashMap();
				STATE = CHECK;
				moveValue = 0;
				mIsSwapping = false;
				mLastRow = -2;
				mLastCol = -2;
			}
		} else {
			// 没有交换则需要换回来
			if (moveValue < CELL_WIDTH) {
				moveValue += SPEED;
				float x1 = mHashMap.get(getKey(mCurRow, mCurCol)).getJewel()
						.getX();
				float y1 = mHashMap.get(getKey(mCurRow, mCurCol)).getJewel()
						.getY();
				float y2 = mHashMap.get(getKey(mLastRow, mLastCol)).getJewel()
						.getY();
				// 下面宝石向上移动，上面宝石向下移动
				mHashMap.get(getKey(mCurRow, mCurCol)).getJewel()
						.setPosition(x1, y1 + SPEED);
				mHashMap.get(getKey(mLastRow, mLastCol)).getJewel()
						.setPosition(x1, y2 - SPEED);
			} else {
				swapInHashMap();
				STATE = CHECK;
				mLastRow = -2;
				mLastCol = -2;
				moveValue = 0;
			}
		}
	}

	private void moveDown() {
		// 判断是否交换
		if (mIsSwapping) {
			if (moveValue < CELL_WIDTH) {
				moveValue += SPEED;
				float x1 = mHashMap.get(getKey(mCurRow, mCurCol)).getJewel()
						.getX();
				float y1 = mHashMap.get(getKey(mCurRow, mCurCol)).getJewel()
						.getY();
				float y2 = mHashMap.get(getKey(mLastRow, mLastCol)).getJewel()
						.getY();
				// 下面宝石向上移动，上面宝石向下移动
				mHashMap.get(getKey(mCurRow, mCurCol)).getJewel()
						.setPosition(x1, y1 - SPEED);
				mHashMap.get(getKey(mLastRow, mLastCol)).getJewel()
						.setPosition(x1, y2 + SPEED);
			} else {
				// 交换后消除相同的
				swapInHashMap();
				STATE = CHECK;
				moveValue = 0;
				mIsSwapping = false;
				mLastRow = -2;
				mLastCol = -2;

			}
		} else {
			// 没有交换则需要换回来
			if (moveValue < CELL_WIDTH) {
				moveValue += SPEED;
				float x1 = mHashMap.get(getKey(mCurRow, mCurCol)).getJewel()
						.getX();
				float y1 = mHashMap.get(getKey(mCurRow, mCurCol)).getJewel()
						.getY();
				float y2 = mHashMap.get(getKey(mLastRow, mLastCol)).getJewel()
						.getY();
				// 下面宝石向上移动，上面宝石向下移动
				mHashMap.get(getKey(mCurRow, mCurCol)).getJewel()
						.setPosition(x1, y1 - SPEED);
				mHashMap.get(getKey(mLastRow, mLastCol)).getJewel()
						.setPosition(x1, y2 + SPEED);
			} else {
				swapInHashMap();
				STATE = CHECK;
				mLastRow = -2;
				mLastCol = -2;
				moveValue = 0;
			}
		}

	}

	private void moveLeft() {
		// Horizontal form of moveUp: mCur is left of mLast, its jewel moves right while mLast's
		// moves left, both on mCur's y.
		if (mIsSwapping) {
			if (moveValue < CELL_WIDTH) {
				moveValue += SPEED;
				float x1 = mHashMap.get(getKey(mCurRow, mCurCol)).getJewel()
						.getX();
				float x2 = mHashMap.get(getKey(mLastRow, mLastCol)).getJewel()
						.getX();
				float y1 = mHashMap.get(getKey(mCurRow, mCurCol)).getJewel()
						.getY();
				// 右边宝石向左移动，左边宝石向右移动
				mHashMap.get(getKey(mCurRow, mCurCol)).getJewel()
						.setPosition(x1 + SPEED, y1);
				mHashMap.get(getKey(mLastRow, mLastCol)).getJewel()
						.setPosition(x2 - SPEED, y1);
			} else {
				// 交换后消除相同的
				swapInHashMap();
				STATE = CHECK;
				moveValue = 0;
				mIsSwapping = false;
				mLastRow = -2;
				mLastCol = -2;

			}
		} else {
			// 没有交换则需要换回来
			if (moveValue < CELL_WIDTH) {
				moveValue += SPEED;
				float x1 = mHashMap.get(getKey(mCurRow, mCurCol)).getJewel()
						.getX();
				float x2 = mHashMap.get(getKey(mLastRow, mLastCol)).getJewel()
						.getX();
				float y1 = mHashMap.get(getKey(mCurRow, mCurCol)).getJewel()
						.getY();
				// 右边宝石向左移动，左边宝石向右移动
				mHashMap.get(getKey(mCurRow, mCurCol)).getJewel()
						.setPosition(x1 + SPEED, y1);
				mHashMap.get(getKey(mLastRow, mLastCol)).getJewel()
						.setPosition(x2 - SPEED, y1);
			} else {
				swapInHashMap();
				STATE = CHECK;
				mLastRow = -2;
				mLastCol = -2;
				moveValue = 0;
			}
		}
	}

	private void moveRight() {
		// mCur is right of mLast; its jewel moves left by SPEED each frame while mLast's moves
		// right.
		if (mIsSwapping) {
			if (moveValue < CELL_WIDTH) {
				moveValue += SPEED;
				float x1 = mHashMap.get(getKey(mCurRow, mCurCol)).getJewel()
						.getX();
				float x2 = mHashMap.get(getKey(mLastRow, mLastCol)).getJewel()
						.getX();
				float y1 = mHashMap.get(getKey(mCurRow, mCurCol)).getJewel()
						.getY();
				// 右边宝石向左移动，左边宝石向右移动
				mHashMap.get(getKey(mCurRow, mCurCol)).getJewel()
						.setPosition(x1 - SPEED, y1);
				mHashMap.get(getKey(mLastRow, mLastCol)).getJewel()
						.setPosition(x2 + SPEED, y1);
			} else {
				// 交换后消除相同的
				swapInHashMap();
				STATE = CHECK;
				moveValue = 0;
				mIsSwapping = false;
				mLastRow = -2;
				mLastCol = -2;

			}
		} else {
			// 没有交换则需要换回来
			if (moveValue < CELL_WIDTH) {
				moveValue += SPEED;
				float x1 = mHashMap.get(getKey(mCurRow, mCurCol)).getJewel()
						.getX();
				float x2 = mHashMap.get(getKey(mLastRow, mLastCol)).getJewel()
						.getX();
				float y1 = mHashMap.get(getKey(mCurRow, mCurCol)).getJewel()
						.getY();
				// 右边宝石向左移动，左边宝石向右移动
				mHashMap.get(getKey(mCurRow, mCurCol)).getJewel()
						.setPosition(x1 - SPEED, y1);
				mHashMap.get(getKey(mLastRow, mLastCol)).getJewel()
						.setPosition(x2 + SPEED, y1);
			} else {
				swapInHashMap();
				STATE = CHECK;
				mLastRow = -2;
				mLastCol = -2;
				moveValue = 0;
			}
		}
	}

	private void fillEmpty() {
		// 遍历精灵表找到空的精灵
		// 上面的精灵下移填补
		for (int i = 0; i < CELLS_VERTICAL; i++) {
			for (int j = 0; j < CELLS_HORIZONTAL; j++) {
				// 没有下降完的则坚持下移
				if (mHashMap.get(getKey(j, i)).isDie) {
					// Bubbles the removed jewel up past live ones. Cells are visited top-down, so
					// removed jewels above already sit at the top and the first one met stops the
					// climb. Example: A, B, removed, C becomes removed, A, B, C, each live jewel
					// dropping one slot.
					for (int p = i; p - 1 >= 0; p--) {
						if (!mHashMap.get(getKey(j, p - 1)).isDie) {
							JewelSprite temp = mHashMap.get(getKey(j, p - 1));
							mHashMap.put(getKey(j, p - 1),
									mHashMap.get(getKey(j, p)));
							mHashMap.put(getKey(j, p), temp);
						} else {
							break;
						}
					}
				}
			}
		}
		// 补充新的精灵
		for (int i = 0; i < CELLS_VERTICAL; i++) {
			for (int j = 0; j < CELLS_HORIZONTAL; j++) {
				if (mHashMap.get(getKey(i, j)).isDie) {
					JewelSprite temp = mHashMap.get(getKey(i, j));
					// Detaching happens under the engine lock so the engine's own update does not
					// walk the child list while it changes.
					Engine.EngineLock engineLock = mEngine.getEngineLock();
					engineLock.lock();
					detachChild(temp);
					engineLock.unlock();
					// A new jewel starts seven cells above its slot; for slot 2 that is TUP_SIZ -
					// 340, a 476 px fall.
					JewelSprite newJewel = getRandomJewel(i, j - CELLS_HORIZONTAL);
					attachChild(newJewel);
					mHashMap.put(getKey(i, j), newJewel);
				}
			}
		}
		// 遍历地图下移动画
		int count = 0;
		for (int i = 0; i < CELLS_VERTICAL; i++) {
			for (int j = CELLS_VERTICAL - 1; j >= 0; j--) {
				// A jewel counts as above its slot while its y is below j * CELL_HEIGHT; DownMove
				// gets the remaining distance to TUP_SIZ + j * CELL_HEIGHT, started once, as
				// isDown guards it.
				if (mHashMap.get(getKey(i, j)).getJewel().getY() < j
						* CELL_HEIGHT) {
					if (!mHashMap.get(getKey(i, j)).isDown) {
						mHashMap.get(getKey(i, j)).DownMove(
								j * CELL_HEIGHT + Constant.TUP_SIZ
										- mHashMap.get(getKey(i, j)).getJewel()
												.getY());
					}
					count++;
				}
			}
		}
		// Nothing left above its slot: back to CHECK so cascades are found, and the combo resets.
		if (count == 0) {
			STATE = CHECK;
			mCombo = 0;
		}
	}

	private void isElementDown() {
		// 遍历精灵表 找到
		for (int i = 0; i < CELLS_VERTICAL; i++) {
			for (int j = CELLS_VERTICAL - 1; j >= 0; j--) {
				if (!mHashMap.get(getKey(i, j)).isDown) {
					if (mHashMap.get(getKey(i, j)).getJewel().getY() < j
							* CELL_HEIGHT) {
						mHashMap.get(getKey(i, j)).DownMove(
								j * CELL_HEIGHT + Constant.TUP_SIZ
										- mHashMap.get(getKey(i, j)).getJewel()
												.getY());
					}
				}
			}
		}
	}

	private void checkMapDead() {
		// Rebuilds the list of useful swaps only when the board is still, with all 49 jewels
		// neither falling nor removed; while a hint is shown or the NPC is choosing at phase 2 the
		// old list is kept.
		if (isTishi||NpcMoveStep==2) {
			return;
		}
		int count = 0;
		for (int i = 0; i < CELLS_VERTICAL; i++) {
			for (int j = 0; j < CELLS_HORIZONTAL; j++) {
				if (!mHashMap.get(getKey(i, j)).isDown
						&& !mHashMap.get(getKey(i, j)).isDie) {
					count++;
				}
			}
		}
		if (count == 49) {
			mDeadArrList.clear();
			if (mDeadArrList.size() == 0) {

				for (int i = 0; i < CELLS_VERTICAL; i++) {
					for (int j = 0; j < CELLS_HORIZONTAL; j++) {
						// Entry is key plus direction digit: cell "34" with direction 2 becomes
						// "342".
						int direction = checkDead(mHashMap.get(getKey(i, j)), i, j);
						if (direction != 0) {
							// 上下左右 放入死局Arr
							
							mDeadArrList.add(getKey(i, j) + direction);
						}
					}
				}
				// An empty list leaves hints blank and makes NpcdoTips pick a random swap.
				if (mDeadArrList.size() == 0) {
					System.out.println("死局  ");

				}
			}
		}

	}

	private void RemoveAllAddAll() {
		// Marks all 49 jewels for removal so the next CHECK frame sends the whole board to FALL
		// and fillEmpty refills it; also clears isDead.
		for (int i = 0; i < CELLS_HORIZONTAL; i++) {
			for (int j = 0; j < CELLS_VERTICAL; j++) {
				mHashMap.get(getKey(j, i)).setState(1);
			}
		}
			isDead = false;

	}

	private int checkDead(JewelSprite sprite, int r, int c) {
		// Tries swapping the jewel with each neighbour in turn: 1 smaller second index, 2 larger,
		// 3 smaller first index, 4 larger. Each trial writes the pair into mHashMap, tests runs
		// through the jewel at its new cell, then restores both entries. A later success
		// overwrites an earlier one, so the highest working code is returned, or 0 if none.
		int direction = 0;
		int row = r;
		int col = c;
		JewelSprite temp = sprite;
		if (col - 1 >= 0) {
			mHashMap.put(getKey(row, col), mHashMap.get(getKey(row, col - 1)));
			mHashMap.put(getKey(row, col - 1), temp);

			// The run checks read the map at the target cell, which now holds temp, so temp counts
			// as part of the run.
			if (checkHorizontal(temp, row, col - 1).size() >= 3) {
				direction = 1;
			}
			if (checkVertical(temp, row, col - 1).size() >= 3) {
				direction = 1;
			}
			mHashMap.put(getKey(row, col - 1), mHashMap.get(getKey(row, col)));
			mHashMap.put(getKey(row, col), temp);
		}

		if (col + 1 < CELLS_HORIZONTAL) {
			mHashMap.put(getKey(row, col), mHashMap.get(getKey(row, col + 1)));
			mHashMap.put(getKey(row, col + 1), temp);

			if (checkHorizontal(temp, row, col + 1).size() >= 3) {
				direction = 2;
			}
			if (checkVertical(temp, row, col + 1).size() >= 3) {
				direction = 2;
			}
			mHashMap.put(getKey(row, col + 1), mHashMap.get(getKey(row, col)));
			mHashMap.put(getKey(row, col), temp);
		}
		if (row - 1 >= 0) {
			mHashMap.put(getKey(row, col), mHashMap.get(getKey(row - 1, col)));
			mHashMap.put(getKey(row - 1, col), temp);
			if (checkHorizontal(temp, row - 1, col).size() >= 3) {
				direction = 3;
			}
			if (checkVertical(temp, row - 1, col).size() >= 3) {
				direction = 3;
			}
			mHashMap.put(getKey(row - 1, col), mHashMap.get(getKey(row, col)));
			mHashMap.put(getKey(row, col), temp);
		}

		if (row + 1 < CELLS_VERTICAL) {
			mHashMap.put(getKey(row, col), mHashMap.get(getKey(row + 1, col)));
			mHashMap.put(getKey(row + 1, col), temp);
			if (checkHorizontal(temp, row + 1, col).size() >= 3) {
				direction = 4;
			}
			if (checkVertical(temp, row + 1, col).size() >= 3) {
				direction = 4;
			}
			mHashMap.put(getKey(row + 1, col), mHashMap.get(getKey(row, col)));
			mHashMap.put(getKey(row, col), temp);
		}
		return direction;
	}

	private void removeHorizontal() {
		// 横向消除，遍历，以每个点为左边的点为起点，遍历查找符合的点
		for (int i = 0; i < CELLS_VERTICAL; i++) {
			for (int j = 0; j < CELLS_HORIZONTAL - 2; j++) {
				if (mHashMap.get(getKey(j, i)).getState() == 0) {
					int k = 1;
					// 遍历行去寻找符合条件的宝石
					while (j + k < CELLS_HORIZONTAL
							&& mHashMap.get(getKey(j, i)).getStyle() == mHashMap
									.get(getKey(j + k, i)).getStyle()
							&& mHashMap.get(getKey(j, i)).getState() == mHashMap
									.get(getKey(j + k, i)).getState()) {
						k++;
					}
					if (k >= 3) {
						// Called before marking so vertical runs crossing this one are found while
						// these cells are still unmarked; marking first would make the state test
						// stop the vertical scan at the shared cell.
						removeVertical();
						// 说明符合，进行消除
						for (int n = 0; n < k; n++) {
							mHashMap.get(getKey(j++, i)).setState(1);
						}
						// The loop's own j++ then starts on the cell right after the run.
						j--;
					}
				}
			}
		}
	}

	private void removeVertical() {
		// 纵向消除，遍历，以每个点为顶部的点为起点，遍历查找符合的点
		for (int i = 0; i < CELLS_HORIZONTAL; i++) {
			for (int j = 0; j < CELLS_VERTICAL - 2; j++) {
				if (mHashMap.get(getKey(i, j)).getState() == 0) {
					int k = 1;
					// 遍历列去寻找符合条件的宝石
					while (j + k < CELLS_VERTICAL
							&& mHashMap.get(getKey(i, j)).getStyle() == mHashMap
									.get(getKey(i, j + k)).getStyle()
							&& mHashMap.get(getKey(i, j)).getState() == mHashMap
									.get(getKey(i, j + k)).getState()) {
						k++;
					}
					if (k >= 3) {
						// 说明符合，进行消除
						for (int n = 0; n < k; n++) {
							mHashMap.get(getKey(i, j++)).setState(1);
						}
						// As in removeHorizontal, steps back so the loop resumes right after the
						// run.
						j--;
					}
				}
			}
		}
	}

	private void changeState() {
		// A run of three and a run of four crossing at one cell mark 6 jewels, so STATE becomes
		// FALL and mCombo 6.
		int fallCount = 0;
		for (int i = 0; i < CELLS_HORIZONTAL; i++) {
			for (int j = 0; j < CELLS_VERTICAL; j++) {
				if (mHashMap.get(getKey(i, j)).getState() == 1) {
					fallCount++;
				}
			}
		}
		if (fallCount > 0) {
			
			STATE = FALL;
			mCombo = fallCount;
		}
	}

	/**
	 * 判断当前行是否有消除
	 * 
	 * @param jewel
	 */
	private ArrayList<JewelSprite> checkHorizontal(JewelSprite jewel) {
		// Collects the jewel's run along the first index from its own getRow and getCol, unlike
		// the three-argument checkHorizontal, which walks the second index. Order is nearest-left
		// first, then the map entry at the jewel's cell, then rightward; empty cells are skipped
		// rather than ending the walk.
		ArrayList<JewelSprite> deadArrayList = new ArrayList<JewelSprite>();
		if (jewel != null) {
			int curRow = jewel.getRow(); // 所在列
			int curCol = jewel.getCol(); // 所在行
			int curStyle = jewel.getStyle();
			for (; curRow - 1 >= 0; curRow--) {
				// 如果左边有同类型的宝石，累加
				if (mHashMap.get(getKey(curRow - 1, curCol)) != null) {
					if (curStyle == mHashMap.get(getKey(curRow - 1, curCol))
							.getStyle()) {
						deadArrayList.add(mHashMap.get(getKey(curRow - 1,
								curCol)));
					} else {
						break;
					}
				}
			}
			curRow = jewel.getRow(); // 所在列
			deadArrayList.add(mHashMap.get(getKey(curRow, curCol)));
			for (; curRow + 1 < CELLS_HORIZONTAL; curRow++) {
				// 如果后面有同类型的宝石，累加
				if (mHashMap.get(getKey(curRow + 1, curCol)) != null) {
					if (curStyle == mHashMap.get(getKey(curRow + 1, curCol))
							.getStyle()) {
						deadArrayList.add(mHashMap.get(getKey(curRow + 1,
								curCol)));
					} else {
						break;
					}
				}
			}
			return deadArrayList;
		}
		return deadArrayList;
	}

	/**
	 * 判断当前列是否有消除
	 * 
	 * @param jewel
	 */
	private ArrayList<JewelSprite> checkVertical(JewelSprite jewel) {
		// Walks the second index from the jewel's own getRow and getCol. Matches above are
		// gathered nearest-first and then reversed, so the list runs top to bottom: matches at 1
		// and 2 above a jewel at 3 give 1, 2, 3, then any below.
		ArrayList<JewelSprite> deadArrayList = new ArrayList<JewelSprite>();
		if (jewel != null) {
			ArrayList<JewelSprite> temp = new ArrayList<JewelSprite>();
			int curRow = jewel.getRow(); // 所在列
			int curCol = jewel.getCol(); // 所在行
			int curStyle = jewel.getStyle();
			for (; curCol - 1 >= 0; curCol--) {
				if (mHashMap.get(getKey(curRow, curCol - 1)) != null) {
					if (curStyle == mHashMap.get(getKey(curRow, curCol - 1))
							.getStyle()) {
						temp.add(mHashMap.get(getKey(curRow, curCol - 1)));
					} else {
						break;
					}

				}
			}

			if (temp.size() > 0) {
				for (int p = (temp.size() - 1); p >= 0; p--) {
					deadArrayList.add(temp.get(p));
				}
			}

			curCol = jewel.getCol(); // 所在行
			deadArrayList.add(mHashMap.get(getKey(curRow, curCol)));

			for (; curCol + 1 < CELLS_HORIZONTAL; curCol++) {
				// 如果后面有同类型的宝石，累加
				if (mHashMap.get(getKey(curRow, curCol + 1)) != null) {
					if (curStyle == mHashMap.get(getKey(curRow, curCol + 1))
							.getStyle()) {
						deadArrayList.add(mHashMap.get(getKey(curRow, curCol
								+ 1)));
					} else {
						break;
					}
				}
			}
			return deadArrayList;
		}

		return deadArrayList;
	}

	private void swapInHashMap() {
		// Exchanges the two selected cells' entries after a swap animation so each key again names
		// the jewel drawn at that cell.
		JewelSprite temp = mHashMap.get(getKey(mLastRow, mLastCol));
		mHashMap.remove(getKey(mLastRow, mLastCol));
		mHashMap.put(getKey(mLastRow, mLastCol),
				mHashMap.get(getKey(mCurRow, mCurCol)));
		// 交换HashMap中的值
		mHashMap.remove(getKey(mCurRow, mCurCol));
		mHashMap.put(getKey(mCurRow, mCurCol), temp);
	}

	/**
	 * 随机获取某种类型的宝石
	 * 
	 * @param row
	 * @param col
	 * @return
	 */
	public JewelSprite getRandomJewel(int row, int col) {
		JewelSprite jewelSprite;

		// A roll of 1 to 3 out of 1 to 5, a 3 in 5 chance, picks one of the hero's three styles; 4
		// or 5 picks one of the NPC's, so hero and npc must already exist. The sprite is placed at
		// the pixel position of (row, col), and callers pass col - 7 to start it above the board.
		if (MathUtils.random(1, 5) <= 3) {
			int styleIndex = MathUtils.random(0, 2);
			int style = hero.getStyles()[styleIndex];
			jewelSprite = new JewelSprite(Constant.LEFT_SIZ + row * CELL_WIDTH, Constant.TUP_SIZ + col
					* CELL_HEIGHT, CELL_WIDTH, CELL_HEIGHT, region01[style],
					this.mEngine.getVertexBufferObjectManager(), style, this,
					updateHandler);
			jewelSprite.setZIndex(2);
		} else {
			int styleIndex = MathUtils.random(0, 2);
			int style = npc.getStyles()[styleIndex];
			jewelSprite = new JewelSprite(Constant.LEFT_SIZ + row * CELL_WIDTH, Constant.TUP_SIZ + col
					* CELL_HEIGHT, CELL_WIDTH, CELL_HEIGHT, region01[style],
					this.mEngine.getVertexBufferObjectManager(), style, this,
					updateHandler);
			jewelSprite.setZIndex(2);
		}
		return jewelSprite;
	}

	/**
	 * 判断当前下标是否相邻
	 * 
	 * @return
	 */
	private boolean isNext() {
		// Adjacent means one step along exactly one axis: (2, 3) and (3, 3) are, (2, 3) and (3, 4)
		// are not.
		return (Math.abs(mCurRow - mLastRow) == 1 && mCurCol == mLastCol)
				|| (Math.abs(mCurCol - mLastCol) == 1 && mCurRow == mLastRow);
	}

	private String getKey(int row, int col) {
		// Joins the indices as text, so (3, 0) gives "30". Keys are two characters and unique only
		// while both indices are single digits, which the digit parsing in doTips and NpcdoTips
		// relies on.
		return String.valueOf(row) + String.valueOf(col);
	}

	private void InitFont() {
		// The heal popup has room for ten characters and starts transparent; InitFont needs hero
		// and npc because the HP texts read their values.
		mText = new Text(100, 100, gv.mFont, " ", 10, this.mEngine
				.getVertexBufferObjectManager());
		mText.setAlpha(0f);
		mText.setZIndex(6);
		attachChild(mText);

		// Without a capacity argument a Text is sized to its starting string, so this one holds
		// three characters and the HP texts nine, as in 1000/1000.
		mTextTime = new Text(263, 9, gv.mFont, "30 ", mEngine
				.getVertexBufferObjectManager());
		mTextTime.setZIndex(6);
		attachChild(mTextTime);

		// The two turn banners share one spot and stay transparent until drawMoveText fades one
		// in.
		mTextMove = new Sprite(304, 229, regionHeroMove, mEngine
				.getVertexBufferObjectManager());
		mtextMoveNpc = new Sprite(304, 229, regionNpcMove, mEngine
				.getVertexBufferObjectManager());
		mTextMove.setAlpha(0f);
		mTextMove.setZIndex(6);
		attachChild(mTextMove);
		mtextMoveNpc.setAlpha(0f);
		mtextMoveNpc.setZIndex(6);
		attachChild(mtextMoveNpc);

		mTextHpHero = new Text(66, 190, gv.mFont, "1000/1000", mEngine
				.getVertexBufferObjectManager());
		mTextHpNpc = new Text(812, 190, gv.mFont, "1000/1000", mEngine
				.getVertexBufferObjectManager());

		mTextHpHero.setText(hero.heroDate.getHP() + "/"
				+ hero.heroDate.getHP_Max());
		mTextHpNpc.setText(npc.data.getHP() + "/" + npc.data.getHP_Max());
		mTextHpHero.setZIndex(6);
		mTextHpNpc.setZIndex(6);

		mTextMoney = new Text(107, 312, gv.mFont, GameDate.MoJing + "  ",
				this.mEngine.getVertexBufferObjectManager());
		// resetText changes the stock counts, so each has room for any count: 10 digits and the
		// two spaces.
		mTextBaofa = new Text(81, 487, gv.mFont, GameDate.mKuangBao + "  ", 12,
				this.mEngine.getVertexBufferObjectManager());
		mTextYao = new Text(179, 487, gv.mFont, GameDate.mHuifu + "  ", 12,
				this.mEngine.getVertexBufferObjectManager());
		mTextTishi = new Text(877, 479, gv.mFont, GameDate.mChengJie + "  ", 12,
				this.mEngine.getVertexBufferObjectManager());
		mTextMoney.setZIndex(6);
		mTextBaofa.setZIndex(6);
		mTextYao.setZIndex(6);
		mTextTishi.setZIndex(6);
		
		// Shows the entry for the current GameDate.mLingZhu, drawn inside the frame that appears
		// while its button is held.
		mTextLinzhu = new Text(10, 10, gv.mFont, GameDate.sBaoZhu[GameDate.mLingZhu], this.mEngine.getVertexBufferObjectManager());
		mTextLinzhu.setScaleCenter(0, 0);
		mTextLinzhu.setScale(0.6f);
		
		// Source-alpha, one blending adds these to the colours beneath, brightening them.
		mText.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		mTextMove.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		mtextMoveNpc.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		mTextHpHero.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		mTextHpNpc.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

		attachChild(mTextHpHero);
		attachChild(mTextHpNpc);
		attachChild(mTextMoney);
		attachChild(mTextBaofa);
		attachChild(mTextYao);
		attachChild(mTextTishi);
		spriteLinZhuKuang.attachChild(mTextLinzhu);
		

	}

	private void InitButton() {
		// Buttons and overlays sit at fixed screen positions; onTouche hit-tests them with
		// contains.
		spriteBtHP = new Sprite(114, 457, regionHpButton, mEngine
				.getVertexBufferObjectManager());
		spriteBtBaofa = new Sprite(17, 457, regionbaofaButton, mEngine
				.getVertexBufferObjectManager());
		spriteBtLingzhu = new Sprite(71, 362, regionlingzhuButton, mEngine
				.getVertexBufferObjectManager());
		spriteBtZidong = new Sprite(809, 452, regionzidongButton, mEngine
				.getVertexBufferObjectManager());
		spriteBtCaidan1 = new Sprite(771, 371, regioncaidan1, mEngine
				.getVertexBufferObjectManager());
		// Pressed look of the menu button, laid over spriteBtCaidan1 and shown only while held.
		spriteBtCaidan2 = new Sprite(771, 371, regioncaidan2, mEngine
				.getVertexBufferObjectManager());
		spriteBtCaidan2.setVisible(false);

		spriteBtLibao = new Sprite(768, 289, regionLibao, mEngine
				.getVertexBufferObjectManager());
		attachChild(spriteBtLibao);
		spriteBtLibao.setZIndex(5);
		spriteBtBingDong = new Sprite(740, 40, regionBingDong, mEngine
				.getVertexBufferObjectManager());
		attachChild(spriteBtBingDong);
		spriteBtBingDong.setZIndex(5);
		spriteBtBingDong.setVisible(false);

		spriteTishi = new Sprite(10, 10, CELL_WIDTH, CELL_HEIGHT, regionTishi, this.mEngine
				.getVertexBufferObjectManager());
		spriteTishi.setVisible(false);
		spriteTishi.setZIndex(6);
		// The hint marker spins one turn per second for as long as it exists.
		spriteTishi.registerEntityModifier(new LoopEntityModifier(
				new RotationModifier(1, 0, 360)));

		spriteBtGold = new Sprite(47, 298, regionGold, mEngine
				.getVertexBufferObjectManager());
		spriteText = new Sprite(766, 284, regionText, mEngine
				.getVertexBufferObjectManager());
		spriteTimeicon = new Sprite(224, 2, regionTimeIcon, mEngine
				.getVertexBufferObjectManager());
		spriteTimeicon.setZIndex(2);

		pauseWind = new PauseWind(300, 0, regionPause, mEngine
				.getVertexBufferObjectManager(), this, mEngine, context, gv);
		pauseWind.setZIndex(7);
		pauseWind.setVisible(false);

		// Full-screen 80% black veil behind the pause window and the gift pack.
		rectangleBack = new Rectangle(0, 0, Constant.CAMERA_WIDTH, Constant.CAMERA_HEIGHT, mEngine
				.getVertexBufferObjectManager());
		rectangleBack.setColor(0, 0, 0);
		rectangleBack.setAlpha(0.8f);
		rectangleBack.setVisible(false);
		rectangleBack.setZIndex(7);

		sprite321 = new AnimatedSprite(432, 189, region321, this.mEngine
				.getVertexBufferObjectManager());
		attachChild(sprite321);
		sprite321.setZIndex(6);
		sprite321.stopAnimation(2);

		spriteLinZhuKuang = new Sprite(108, 355, regionLingzhuKuang, mEngine
				.getVertexBufferObjectManager());
		spriteLinZhuKuang.setZIndex(6);
		spriteLinZhuKuang.setVisible(false);

		spriteLibaoBack = new Sprite(218, 76, regionLibaoBack, mEngine
				.getVertexBufferObjectManager());
		attachChild(spriteLibaoBack);
		spriteLibaoBack.setVisible(false);
		// Above the veil at z 7, so the pack shows over it.
		spriteLibaoBack.setZIndex(8);
		attachChild(spriteBtHP);
		attachChild(spriteBtBaofa);
		attachChild(spriteBtLingzhu);
		attachChild(spriteBtZidong);
		attachChild(spriteBtCaidan1);
		attachChild(spriteBtCaidan2);
		attachChild(spriteBtGold);
		attachChild(spriteTimeicon);
		attachChild(spriteTishi);
		attachChild(rectangleBack);
		attachChild(pauseWind);
		attachChild(spriteLinZhuKuang);
	}

	private void initEff() {
		// Builds pooled effects reused by addEff, addEffOver and addEffBoom: one boom sprite
		// parked off screen at (-500, -500), six skill effects and three removal bursts.
		elementOvers = new ArrayList<PSElementOver>();
		psSkillEffs = new ArrayList<PSSkillEff_Npc>();
		pssEffBoom = new AnimatedSprite(-500, -500, regionAnimate,
				mEngine.getVertexBufferObjectManager());
		pssEffBoom.setScale(3f);
		attachChild(pssEffBoom);
		pssEffBoom.setZIndex(5);

		// Three skill effects for styles 60, 61 and 62 with flag true, and three for the NPC's
		// HaveCad styles with flag false; addEff matches on style and isYouMove.
		psSkillEffs.add(new PSSkillEff_Npc(0, 0, 2, this, regionEffHuo, true,
				60));
		psSkillEffs.add(new PSSkillEff_Npc(0, 0, 2, this, regionEffDian, true,
				61));
		psSkillEffs.add(new PSSkillEff_Npc(0, 0, 2, this, regionEffBing, true,
				62));

		psSkillEffs.add(new PSSkillEff_Npc(0, 0, 2, this,
				region01[npc.data.HaveCad[0]], false, npc.data.HaveCad[0]));
		psSkillEffs.add(new PSSkillEff_Npc(0, 0, 2, this,
				region01[npc.data.HaveCad[1]], false, npc.data.HaveCad[1]));
		psSkillEffs.add(new PSSkillEff_Npc(0, 0, 2, this,
				region01[npc.data.HaveCad[2]], false, npc.data.HaveCad[2]));

		for (int i = 0; i < 3; i++) {
			elementOvers.add(new PSElementOver(0, 0, 10, regionEffBoom, this,
					mEngine.getVertexBufferObjectManager()));
		}
		animatedHpPlus = new AnimatedSprite(10, 42, 150, 200, regionHpPlus,
				mEngine.getVertexBufferObjectManager());
		animatedHpPlus.setZIndex(6);
		attachChild(animatedHpPlus);
		animatedHpPlus.setVisible(false);

	}

	private void effMsg() {
		// 宝石消失
		if (elementOvers != null) {
			// Updates only effects still running; the lists are null after ClearS.
			for (int i = 0; i < elementOvers.size(); i++) {
				if (!elementOvers.get(i).isDie) {
					elementOvers.get(i).Update();
				}
			}
		}
		// 技能粒子
		if (psSkillEffs != null) {
			for (int i = 0; i < psSkillEffs.size(); i++) {
				if (!psSkillEffs.get(i).isDie) {
					psSkillEffs.get(i).Update();
				}
			}
		}

	}

	private void InitBack() {
		spriteBack = new Sprite(0, 0, regionBack, this.mEngine
				.getVertexBufferObjectManager());
		spriteBack.setZIndex(0);
		attachChild(spriteBack);
	}

	private void InitProgress() {
		spriteTime = new Sprite(264, 17, regionTime, this.mEngine
				.getVertexBufferObjectManager());
		// Scale centre (0, 0) makes setTimeSca shrink the bar toward its left edge.
		spriteTime.setScaleCenter(0, 0);

		// Damage numbers drawn from the digit strip regionNum.
		numberSP = new NumberSP(300, 0, 10, 10, mEngine
				.getVertexBufferObjectManager(), 4, 30, regionNum);
		attachChild(numberSP);
		numberSP.setZIndex(5);

		spriteHp1 = new Sprite(208, 107, regionHp, this.mEngine
				.getVertexBufferObjectManager());

		spriteHp2 = new Sprite(729, 107, regionHp, this.mEngine
				.getVertexBufferObjectManager());
		// HP bars scale vertically around y 370 of the sprite.
		spriteHp1.setScaleCenter(10, 370);
		spriteHp2.setScaleCenter(10, 370);
		attachChild(spriteTime);
		attachChild(spriteHp1);
		attachChild(spriteHp2);
	}

	private void InitLine() {
		spriteLine1 = new Sprite[6];
		spriteLine2 = new Sprite[6];

		// Draws the six inner grid lines each way at 68 px steps from the board origin, between
		// the seven cells.
		for (int i = 1; i < CELLS_HORIZONTAL; i++) {
			spriteLine1[i - 1] = new Sprite(Constant.LEFT_SIZ, i * CELL_HEIGHT
					+ Constant.TUP_SIZ, regionLine, mEngine
					.getVertexBufferObjectManager());
			spriteLine2[i - 1] = new Sprite(i * CELL_WIDTH + Constant.LEFT_SIZ,
					Constant.TUP_SIZ, regionLine2, mEngine
					.getVertexBufferObjectManager());
			spriteLine1[i - 1].setZIndex(3);
			spriteLine2[i - 1].setZIndex(3);
			attachChild(spriteLine1[i - 1]);
			attachChild(spriteLine2[i - 1]);

		}
		spriteFugai = new Sprite(24, 192, regionfugaikuang, this.mEngine
				.getVertexBufferObjectManager());
		spriteFugai2 = new Sprite(765, 192, regionfugaikuang, this.mEngine
				.getVertexBufferObjectManager());
		spriteFugai.setZIndex(3);
		spriteFugai2.setZIndex(3);

		attachChild(spriteFugai);
		attachChild(spriteFugai2);
	}

	private void InitKuang() {
		// 初始化精灵
		spriteKuang = new Kuang(-100, -100, 92, 92, textureRegionKuang,
				mEngine.getVertexBufferObjectManager());
		// Selection frame, 92 px square, parked off screen at (-100, -100) until setKuang moves
		// it.
		spriteKuang.setZIndex(4);
		attachChild(spriteKuang);
	}

	@Override
	public void onTouche(TouchEvent pTouchEvent, float x, float y) {
		// The gift pack takes every touch while shown: a press right of x 481 goes to
		// gv.cmbuiling(3), any other press closes it and refreshes the stock texts.
		if (spriteLibaoBack.isVisible()) {
			if (pTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
				if (x > 481) {
					gv.cmbuiling(3);
				} else {
					ScClearLibao();
					resetText();
				}
			}
			return;
		}
		// While paused, touches go only to the pause window.
		if (GameActivity.isPause) {
			pauseWind.onTouche(pTouchEvent, x, y);
		} else {
			if (isLoadingOk) {
				if (pTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					// Presses during a swap or fall are ignored so mCur and mLast stay fixed until
					// the animation ends.
					if (STATE == MOVE_DOWN || STATE == MOVE_LEFT
							|| STATE == MOVE_RIGHT || STATE == MOVE_UP
							|| STATE == FALL) {
						System.out.println(" 按键无效");
						return;
					}
					if (spriteBtLibao.contains(x, y)) {
						ScsetLibao();
					} else if (spriteBtCaidan1.contains(x, y)) {
						spriteBtCaidan2.setVisible(true);
						GameActivity.musicMsg.playSound(13);
					} else if (spriteBtBaofa.contains(x, y)) {
						// The Baofa button needs stock and does nothing while
						// hero.heroDate.getIsBao() is set; with no stock the gift pack opens
						// instead.
						if (GameDate.mKuangBao > 0 && !hero.heroDate.getIsBao()) {
							GameActivity.musicMsg.playSound(13);
							spriteBtBaofa.setScale(1.2f);
							GameDate.mKuangBao -= 1;
							hero.heroDate.setIsBao();
							setSkill(5);
							updateText();
						} else if (GameDate.mKuangBao <= 0) {
							ScsetLibao();
						}
					} else if (spriteBtHP.contains(x, y)) {
						// Each use takes one GameDate.mHuifu and calls hero.heroDate.jiaxue();
						// with none left the gift pack opens.
						if (GameDate.mHuifu > 0) {
							GameActivity.musicMsg.playSound(13);
							spriteBtHP.setScale(1.2f);
							GameDate.mHuifu -= 1;
							hero.heroDate.jiaxue();
							updateText();
						} else {
							ScsetLibao();
						}
					} else if (spriteBtLingzhu.contains(x, y)) {
						GameActivity.musicMsg.playSound(13);
						spriteBtLingzhu.setScale(1.2f);
						spriteLinZhuKuang.setVisible(true);
					} else if (spriteBtZidong.contains(x, y) && !isTishi
							&& isYouMove) {
						// Hints work only on the player's turn with no hint showing; doTips takes
						// the charge and updateText then shows the new count.
						if (GameDate.mChengJie > 0) {
							GameActivity.musicMsg.playSound(13);
							doTips();
							updateText();
							spriteBtZidong.setScale(1.2f);
						} else {
							ScsetLibao();
						}
					} else {
						// Board tap, only on the player's turn before a swap is picked. mCur is
						// set to -1 first so a tap off the board leaves nothing selected and later
						// swipes are ignored.
						if (isYouMove && !isKey) {
							GameActivity.musicMsg.playSound(13);
							mCurRow = -1;
							mCurCol = -1;
							for (int i = 0; i < CELLS_HORIZONTAL; i++) {
								for (int j = 0; j < CELLS_VERTICAL; j++) {
									spriteTishi.setVisible(false);
									if (mHashMap.get(getKey(i, j)).contains(x,
											y)) {
										// Press point kept as the origin for the swipe direction.
										downx = x;
										downy = y;

										int[] rowCol = mHashMap
												.get(getKey(i, j))
												.getRowCol();
										mCurRow = rowCol[0];
										mCurCol = rowCol[1];
										System.out.println("第一次点击 所在列= "
												+ rowCol[0] + "所在行 = " + rowCol[1]);
										setKuang(Constant.LEFT_SIZ + rowCol[0] * CELL_WIDTH, Constant.TUP_SIZ
												+ rowCol[1] * CELL_HEIGHT);
										spriteKuang.setVisible(true);
										// A tap next to the previous selection swaps the two; the
										// same cell again clears the selection; any other cell
										// becomes the new selection, so a swipe can start from it
										// at once.
										if (isNext()) {
											spriteKuang.setVisible(false);
											setMoveDirection();// 判断交换方向(上下左右)
											isKey = true;
											System.out.println(" 相邻");
										} else {
											if (mCurRow == mLastRow
													&& mCurCol == mLastCol) {
												mLastRow = -2;
												mLastCol = -2;
												System.out.println(" 同一颗");
											} else {
												mLastRow = mCurRow;
												mLastCol = mCurCol;
												System.out.println(" 不相邻");
											}

										}
									}
								}
							}
						} else {
							System.out.println("还没轮到你");
						}
					}
				} else
					// 手指放开的事件
					if (pTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						// Release undoes the held looks; letting go over the menu button opens the
						// pause window.
						spriteLinZhuKuang.setVisible(false);
						spriteBtCaidan2.setVisible(false);
						spriteBtBaofa.setScale(1f);
						spriteBtHP.setScale(1f);
						spriteBtLingzhu.setScale(1f);
						spriteBtZidong.setScale(1f);
						if (spriteBtCaidan1.contains(x, y)) {
							ScsetPause();
						}
					} else
			// 手指移动的事件
			if (pTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
				if (STATE == MOVE_DOWN || STATE == MOVE_LEFT
						|| STATE == MOVE_RIGHT || STATE == MOVE_UP
						|| STATE == FALL) {
					System.out.println(" 按键无效");
					return;
				}
				// Swipes need a selected cell (mLast and mCur both set), the player's turn, no
				// swap picked yet and no hint showing.
				if (isYouMove && !isKey && !isTishi) {
					if (mCurRow < 0 || mCurCol < 0 || mLastCol < 0
							|| mLastRow < 0) {
						return;
					}
					// Turns the drag from the press point into a direction; a swipe that would
					// leave the board, such as left from first index 0, does nothing. Example:
					// pressed cell (3, 4) swiped left gives mLast (3, 4), mCur (2, 4) and
					// MOVE_LEFT.
					int direction = Util.getDirection(downx, downy, x, y);
					switch (direction) {
					case Constant.DRI_LEFT:
						spriteKuang.setVisible(false);
						System.out.println("向左");
						if (mCurRow > 0) {
							mLastRow = mCurRow;
							mLastCol = mCurCol;
							mCurRow = mLastRow - 1;
							mCurCol = mLastCol;
							STATE = MOVE_LEFT;
							isKey = true;
						}

						break;
					case Constant.DRI_RIGHT:
						spriteKuang.setVisible(false);
						System.out.println("向右");
						if (mCurRow < 6) {
							mLastRow = mCurRow;
							mLastCol = mCurCol;
							mCurRow = mLastRow + 1;
							mCurCol = mLastCol;
							STATE = MOVE_RIGHT;
							isKey = true;
						}
						break;
					case Constant.DRI_UP:
						spriteKuang.setVisible(false);
						System.out.println("向上");
						if (mCurCol > 0) {
							mLastRow = mCurRow;
							mLastCol = mCurCol;
							mCurRow = mLastRow;
							mCurCol = mLastCol - 1;
							STATE = MOVE_UP;
							isKey = true;
						}
						break;
					case Constant.DRI_DOWN:
						spriteKuang.setVisible(false);
						System.out.println("向下");
						if (mCurCol < 6) {
							mLastRow = mCurRow;
							mLastCol = mCurCol;
							mCurRow = mLastRow;
							mCurCol = mLastCol + 1;
							STATE = MOVE_DOWN;
							isKey = true;
						}
						break;
					}
				} else {
					System.out.println("还没轮到你");
				}

			}
			}
		}
	}

	public void resetText() {
		// Refreshes the three stock counts, used after the gift pack closes.
		mTextBaofa.setText(GameDate.mKuangBao + "  ");
		mTextYao.setText(GameDate.mHuifu + "  ");
		mTextTishi.setText(GameDate.mChengJie + "  ");
	}

	private void getDirection() {

	}

	private void updateText() {
		mTextBaofa.setText(GameDate.mKuangBao + "  ");
		mTextYao.setText(GameDate.mHuifu + "  ");
		mTextTishi.setText(GameDate.mChengJie + "  ");
	}

	public void ScsetPause() {
		// Drops the pause window from y -450 to 0 over 0.3 s with a bounce, dims the screen and
		// pauses the game and music; ContinueGame reverses it.
		pauseWind.setVisible(true);
		pauseWind.clearEntityModifiers();
		pauseWind.registerEntityModifier(new MoveYModifier(0.3f, -450, 0,
				EaseBounceOut.getInstance()));
		rectangleBack.setVisible(true);
		gv.setPause(true);
		GameActivity.musicMsg.pause();
	}

	public void ScsetLibao() {
		// Shows the gift pack with the veil and pauses game and music; while it is visible
		// onTouche sends every touch to it.
		spriteLibaoBack.setVisible(true);
		rectangleBack.setVisible(true);
		gv.setPause(true);
		GameActivity.musicMsg.pause();
	}

	public void ScClearLibao() {
		spriteLibaoBack.setVisible(false);
		rectangleBack.setVisible(false);
		gv.setPause(false);
		GameActivity.musicMsg.rePlay();
	}

	private void setKuang(float x, float y) {
		// Places the selection frame 10 px up and left of the cell's corner.
		spriteKuang.setPosition(x - 10, y - 10);
	}

	@Override
	public void onKeyEvent(int keyCode, KeyEvent event) {

	}

	/**
	 * Returns the run of the jewel's style through (row, col) along the first index: matches
	 * before it nearest-first, the map entry at (row, col), then matches after it; walks stop at a
	 * different style and skip empty cells. The middle entry is read from the map, not the
	 * argument, so checkDead puts the jewel there first, while in initJewels the still-empty slot
	 * is added and counts as one.
	 */
	public ArrayList<JewelSprite> checkVertical(JewelSprite jewel, int row,
			int col) {
		ArrayList<JewelSprite> deadArrayList = new ArrayList<JewelSprite>();
		if (jewel != null) {
			int curRow = row; // 所在列
			int curCol = col; // 所在行
			int curStyle = jewel.getStyle();
			for (int i = curRow - 1; i >= 0; i--) {
				if (mHashMap.get(getKey(i, curCol)) != null) {
					if (curStyle == mHashMap.get(getKey(i, curCol)).getStyle()) {
						deadArrayList.add(mHashMap.get(getKey(i, curCol)));
					} else {
						break;
					}

				}
			}
			deadArrayList.add(mHashMap.get(getKey(curRow, curCol)));
			for (int i = curRow + 1; i < CELLS_HORIZONTAL; i++) {
				// 如果后面有同类型的宝石，累加
				if (mHashMap.get(getKey(i, curCol)) != null) {
					if (curStyle == mHashMap.get(getKey(i, curCol)).getStyle()) {
						deadArrayList.add(mHashMap.get(getKey(i, curCol)));
					} else {
						break;
					}

				}
			}

			return deadArrayList;

		}
		return deadArrayList;
	}

	/**
	 * Same as checkVertical(jewel, row, col) but along the second index, with row fixed.
	 */
	public ArrayList<JewelSprite> checkHorizontal(JewelSprite jewel, int row,
			int col) {
		ArrayList<JewelSprite> deadArrayList = new ArrayList<JewelSprite>();
		if (jewel != null) {
			int curRow = row; // 所在列
			int curCol = col; // 所在行
			int curStyle = jewel.getStyle();
			for (int i = curCol - 1; i >= 0; i--) {
				if (mHashMap.get(getKey(curRow, i)) != null) {
					if (curStyle == mHashMap.get(getKey(curRow, i)).getStyle()) {
						deadArrayList.add(mHashMap.get(getKey(curRow, i)));
					} else {
						break;
					}

				}
			}
			deadArrayList.add(mHashMap.get(getKey(curRow, curCol)));
			for (int i = curCol + 1; i < CELLS_HORIZONTAL; i++) {
				// 如果后面有同类型的宝石，累加
				if (mHashMap.get(getKey(curRow, i)) != null) {
					if (curStyle == mHashMap.get(getKey(curRow, i)).getStyle()) {
						deadArrayList.add(mHashMap.get(getKey(curRow, i)));
					} else {
						break;
					}

				}
			}

			return deadArrayList;

		}
		return deadArrayList;
	}

	public void reSetDikangIcon() {
		// Shows each DikangIconNpc whose matching hero DiKang entry is 1 and each DikangIconHero
		// whose matching NPC DiKang entry is not -1. Each DiKang array may have at most three
		// entries, the number of icons.
		for (int i = 0; i < hero.heroDate.DiKang.length; i++) {
			if (hero.heroDate.DiKang[i] == 1) {// 是否隐藏
				DikangIconNpc[i].setVisible(true);
			} else {
				DikangIconNpc[i].setVisible(false);
			}
		}
		for (int i = 0; i < npc.data.DiKang.length; i++) {
			if (npc.data.DiKang[i] != -1) {// 是否隐藏
				DikangIconHero[i].setVisible(true);
			} else {
				DikangIconHero[i].setVisible(false);
			}
		}

	}

	public void drawHpUpText(int siz) {
		// Shows "+siz" near the hero HP bar, popping from half size over 0.2 s and then fading
		// over 2 s, and refreshes both HP readouts; HP at or below 0 shows as 0 with an empty bar,
		// so the scale never goes negative.
		mText.setPosition(42, 107);
		mText.setAlpha(1f);
		mText.setText("+" + siz);
		mText.registerEntityModifier(new SequenceEntityModifier(
				new ScaleModifier(0.2f, 0.5f, 1), new AlphaModifier(2, 1, 0)));
		if (hero.heroDate.getHP() > 0) {
			mTextHpHero.setText(hero.heroDate.getHP() + "/"
					+ hero.heroDate.getHP_Max());
			spriteHp1.setScale(1f, (float) hero.heroDate.getHP()
					/ (float) hero.heroDate.getHP_Max());
		} else {
			mTextHpHero.setText("0/" + hero.heroDate.getHP_Max());
			spriteHp1.setScale(1f, 0f);
		}
		if (npc.data.getHP() > 0) {
			mTextHpNpc.setText(npc.data.getHP() + "/" + npc.data.getHP_Max());
			spriteHp2.setScale(1f, (float) npc.data.getHP()
					/ (float) npc.data.getHP_Max());
		} else {
			mTextHpNpc.setText("0" + "/" + npc.data.getHP_Max());
			spriteHp2.setScale(1f, 0f);
		}

	}

	public void drawHpText(int siz, boolean hero) {
		// Shows siz with NumberSP at x 10 on the hero side or 750 on the NPC side, then refreshes
		// both bars as drawHpUpText does; the parameter hero hides the static field, so the field
		// is reached as ScenePlay.hero.
		if (hero) {
			numberSP.setNumber(10, 107, siz);
		} else {
			numberSP.setNumber(750, 107, siz);
		}
		if (ScenePlay.hero.heroDate.getHP() > 0) {
			mTextHpHero.setText(ScenePlay.hero.heroDate.getHP() + "/"
					+ ScenePlay.hero.heroDate.getHP_Max());
			spriteHp1.setScale(1f, (float) ScenePlay.hero.heroDate.getHP()
					/ (float) ScenePlay.hero.heroDate.getHP_Max());
		} else {
			mTextHpHero.setText("0" + "/" + ScenePlay.hero.heroDate.getHP_Max());
			spriteHp1.setScale(1f, 0f);
		}
		if (npc.data.getHP() > 0) {
			mTextHpNpc.setText(npc.data.getHP() + "/" + npc.data.getHP_Max());
			spriteHp2.setScale(1f, (float) npc.data.getHP()
					/ (float) npc.data.getHP_Max());
		} else {
			mTextHpNpc.setText("0" + "/" + npc.data.getHP_Max());
			spriteHp2.setScale(1f, 0f);
		}
	}

	public void drawMoveText(boolean hero) {
		// Pops the hero or NPC turn banner from double size over 0.4 s, then fades it over 1 s;
		// old modifiers are cleared so a quick second call restarts it.
		if (hero) {
			mTextMove.setAlpha(1f);
			mTextMove.clearEntityModifiers();
			mTextMove.registerEntityModifier(new SequenceEntityModifier(
					new ScaleModifier(0.4f, 2, 1), new AlphaModifier(1, 1, 0)));
		} else {
			mtextMoveNpc.setAlpha(1f);
			mtextMoveNpc.clearEntityModifiers();
			mtextMoveNpc.registerEntityModifier(new SequenceEntityModifier(
					new ScaleModifier(0.4f, 2, 1), new AlphaModifier(1, 1, 0)));
		}

	}

	public void ContinueGame() {
		// Slides the pause window up to y -460, removes the veil and resumes game and music.
		pauseWind.clearEntityModifiers();
		pauseWind.registerEntityModifier(new MoveYModifier(0.3f, 0, -460,
				EaseBounceOut.getInstance()));
		rectangleBack.setVisible(false);
		gv.setPause(false);
		GameActivity.musicMsg.rePlay();
	}

	public void change() {
		// Flips the turn at once with the same resets CheckChange makes, but leaves the timer bar
		// colour and the automatic hint alone.
		if (isYouMove) {
			isYouMove = false;
			moveChangeTime = 0;
			drawMoveText(false);
			gv.mTime_play = 0;
		} else {
			isYouMove = true;
			NpcMoveStep = 0;
			moveChangeTime = 0;
			isKey = false;
			drawMoveText(true);
			gv.mTime_play = 0;
		}

	}

	/**
	 * index is 1-based, from 1 to 5. Skill 2 also hides icon slot 2 and shows the freeze marker.
	 */
	public void setSkill(int index) {
		mSkillIcon[index - 1].setVisible(true);
		if (index == 2) {
			mSkillIcon[2].setVisible(false);
			spriteBtBingDong.setVisible(true);
		}
	}

	public void clearSkill(int index) {
		// Hides status slot index - 1; for 2 it also hides the freeze marker.
		mSkillIcon[index - 1].setVisible(false);
		if (index == 2) {
			spriteBtBingDong.setVisible(false);
		}

	}

	public void setPause() {
		// Shows the pause window and veil as ScsetPause does, but leaves gv and the music running.
		pauseWind.setVisible(true);
		pauseWind.clearEntityModifiers();
		pauseWind.registerEntityModifier(new MoveYModifier(0.3f, -450, 0,
				EaseBounceOut.getInstance()));
		rectangleBack.setVisible(true);
	}

	public void addEff(int x, int y, boolean youMove, int style) {
		// Replays the first idle skill effect whose isYouMove and style match; with no idle match
		// the request is dropped.
		for (int i = 0; i < psSkillEffs.size(); i++) {
			if (youMove == psSkillEffs.get(i).isYouMove
					&& psSkillEffs.get(i).isDie
					&& psSkillEffs.get(i).style == style) {
				psSkillEffs.get(i).rePlay(x, y, youMove);
				break;
			}
		}
	}

	public void addEffOver(float x, float y, int style) {

		// Starts the first idle burst of the three at (x, y); when all are busy the request is
		// dropped.
		for (int i = 0; i < elementOvers.size(); i++) {
			if (elementOvers.get(i).isDie) {
				elementOvers.get(i).Play(x, y);
				break;
			}
		}

	}

	public void addEffBoom(float x, float y) {
		// Plays the six boom frames at 100 ms each, 600 ms in all, and hides the sprite at 0.8 s;
		// it is a single sprite, so a second call moves it and starts the frames again.
		pssEffBoom.setVisible(true);
		pssEffBoom.setPosition(x, y);
		pssEffBoom.animate(100, false);
		pssEffBoom.registerUpdateHandler(new TimerHandler(0.8f,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						pssEffBoom.setVisible(false);
					}
				}));

	}

	public void ClearS() {
		// Ends a battle: isClear comes first so Update stops, then every battle sprite, text and
		// particle system is detached under the engine lock so the engine's update does not see
		// the child list mid-change. hero and npc become null, so InitDate must run before the
		// scene plays again.
		isClear = true ;
		STATE = CHECK;
		npc.clearDiKang() ;
		hero.clearDiKang() ;
		Engine.EngineLock engineLock = mEngine.getEngineLock();
		engineLock.lock();
		for (int i = 0; i < CELLS_HORIZONTAL; i++) {
			for (int j = 0; j < CELLS_VERTICAL; j++) {
				detachChild(mHashMap.get(getKey(i, j)));
			}
		}
		for (int i = 0; i < spriteNpcSkillIcon.length; i++) {
			detachChild(spriteNpcSkillIcon[i]);
			spriteNpcSkillIcon[i] = null ;
		}
		for (int i = 0; i < spriteHeroSkillIcon.length; i++) {
			detachChild(spriteHeroSkillIcon[i]);
			spriteHeroSkillIcon[i] = null ;
		}
		for (int i = 0; i < DikangIconHero.length; i++) {
			detachChild(DikangIconHero[i]);
			DikangIconHero[i] = null ;
		}
		for (int i = 0; i < DikangIconNpc.length; i++) {
			detachChild(DikangIconNpc[i]);
			DikangIconNpc[i] = null ;
		}
		for (int i = 0; i < mSkillIcon.length; i++) {
			detachChild(mSkillIcon[i]);
			mSkillIcon[i] = null ;
		}
		for (int i = 0; i < elementOvers.size(); i++) {
			// Each particle system stops spawning before it is detached and disposed.
			elementOvers.get(i).particleSystemo.setParticlesSpawnEnabled(false);         
			elementOvers.get(i).particleSystemo.detachChildren(); 
			elementOvers.get(i).particleSystemo.dispose() ;
			elementOvers.get(i).particleSystemo.detachSelf() ;
			detachChild(elementOvers.get(i).particleSystemo);	
			elementOvers.get(i).particleSystemo.reset();
			elementOvers.get(i).particleSystemo = null ;
		}
		for (int i = 0; i < psSkillEffs.size(); i++) {
			psSkillEffs.get(i).particleSystem.setParticlesSpawnEnabled(false);   
			psSkillEffs.get(i).particleSystem.detachChildren();
			psSkillEffs.get(i).particleSystem.dispose() ;
			psSkillEffs.get(i).particleSystem.detachSelf() ;
			detachChild(psSkillEffs.get(i).particleSystem);	
			psSkillEffs.get(i).particleSystem.reset();
			psSkillEffs.get(i).particleSystem = null ;
		}
		detachChild(spriteJy);
		detachChild(npc);
		npc = null ;
		detachChild(hero);
		hero = null ;
		detachChild(mText);
		detachChild(mTextTime);
		detachChild(mTextHpHero);
		detachChild(mTextHpNpc);
		detachChild(mTextMove);
		detachChild(mtextMoveNpc);
		detachChild(mTextBaofa);
		detachChild(mTextMoney);
		detachChild(mTextTishi);
		detachChild(mTextYao);
		spriteLinZhuKuang.detachChild(mTextLinzhu);
		npcImage.clearAll();
		detachChild(pssEffBoom);
		engineLock.unlock();
		elementOvers.clear() ;
		psSkillEffs.clear() ;
		elementOvers= null ;
		psSkillEffs= null ;
		pssEffBoom= null ;
		System.gc() ;
	}

	public void playHPplus() {
		// Plays the six heal frames at 100 ms each and hides the sprite at 0.7 s.
		animatedHpPlus.setVisible(true) ;
		animatedHpPlus.animate(100, false);
		animatedHpPlus.registerUpdateHandler(new TimerHandler(0.7f, new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				animatedHpPlus.setVisible(false) ;
			}
		}));
	}

	public void MUpdate() {
		

	}
	 private void firstTishi() {
		 		 // Uses one automatic hint; when none remain GameDate.isFirstTishi is cleared so
		 		 // later battles start with Tishi3 at 0.
		 		 Tishi3-- ;
		 		doTips() ;
		 		if (Tishi3<=0) {
		 			GameDate.isFirstTishi = false ;
		 		}
		 	}

	public void detachAll() {
		// Removes the fixed interface built by init and unloads buildableTextureElement and
		// textureBack, so loadImage has to run again before init builds from their regions.
		detachChild(spriteBack);
		spriteBack = null;
		detachChild(spriteKuang);
		spriteKuang = null;

		for (int i = 0; i < spriteLine1.length; i++) {
			detachChild(spriteLine1[i]);
			spriteLine1[i] = null;
		}
		for (int i = 0; i < spriteLine2.length; i++) {
			detachChild(spriteLine2[i]);
			spriteLine2[i] = null;
		}
		numberSP.Clear() ;
		detachChild(numberSP);
		numberSP = null;
		
		detachChild(pssEffBoom);
		detachChild(spriteFugai);
		spriteFugai = null;
		detachChild(spriteFugai2);
		detachChild(spriteBtLibao);
		detachChild(spriteLibaoBack);
		spriteLibaoBack = null;
		spriteBtLibao = null;
		spriteFugai2 = null;

		detachChild(spriteTime);
		spriteTime = null;
		detachChild(spriteHp1);
		spriteHp1 = null;
		detachChild(spriteHp2);
		spriteHp2 = null;
		detachChild(spriteBtBaofa);
		spriteBtBaofa = null;
		detachChild(spriteBtCaidan1);
		spriteBtCaidan1 = null;
		detachChild(spriteBtCaidan2);
		spriteBtCaidan2 = null;
		detachChild(spriteBtGold);
		spriteBtGold = null;
		detachChild(spriteBtHP);
		spriteBtHP = null;
		detachChild(spriteBtLingzhu);
		spriteBtLingzhu = null;
		detachChild(spriteBtZidong);
		spriteBtZidong = null;
		detachChild(spriteTishi);
		spriteTishi = null;
		detachChild(sprite321);
		sprite321 = null;
		pauseWind .clearAll();
		npcImage.clearAll() ;
		buildableTextureElement.clearTextureAtlasSources();
		buildableTextureElement.unload();
		textureBack .clearTextureAtlasSources();
		textureBack.unload();
		
	}
}
