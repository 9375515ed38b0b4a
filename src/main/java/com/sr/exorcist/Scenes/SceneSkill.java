/*
 * Skill-upgrade screen with four skill families (ice, lightning, heal, fire) of five slots each,
 * all drawn from one 1024x1024 texture atlas and sharing one set of screen positions. loadImage
 * must run before setSprite, which builds every sprite hidden; InitDate then picks fire slot 0,
 * and each Update shows only the family in skillType, greys unlearned slots and rewrites the level
 * and potential labels from the static HeroDate and GameDate tables. A press selects a family icon
 * or a slot (skillType and atNum), or hits the learn area, where skillPlus may open a prompt
 * recorded in promptType. The next press anywhere closes that prompt, and it applies the upgrade
 * only for type 1 on the left half of the screen. The close area returns to the city scene, then
 * detaches every entity and unloads the atlas, leaving the fields null.
 */
package com.sr.exorcist.Scenes;

import android.content.Context;
import android.view.KeyEvent;

import com.sr.exorcist.Element.GameDate;
import com.sr.exorcist.Hero.HeroDate;
import com.sr.spriteWarmmfree.GameActivity;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.IUpdateHandler;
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

/**
 * 功能：刷技能
 */
public class SceneSkill extends GameScene{
	// skill按类型划分: 冰、电、药、火
	private static final byte BING = 1;
	/**
	 * The family codes only need to be distinct; every switch on skillType matches them, and none
	 * of them is used as an array index.
	 */
	private static final byte DIAN = 4;
	private static final byte YAO = 2;
	private static final byte HUO = 3;
	/**
	 * Family on screen, set by InitDate and the four icon taps and read by ChangeSTE, setmText,
	 * skillPlus, SkillTouch and drawSkillText.
	 */
	private byte skillType;

	/**
	 * Holds every region loaded below; clearAll drops its sources and unloads it when the scene is
	 * left.
	 */
	private BuildableBitmapTextureAtlas bitmapTextureAtlas;
	private ITextureRegion regionBack;
	private ITextureRegion regionKuang;
	private ITextureRegion[] regionBing;
	private ITextureRegion[] regionDian;
	private ITextureRegion[] regionYao;
	private ITextureRegion[] regionHuo;
	/**
	 * Family icons, index 0 fire, 1 ice, 2 lightning, 3 heal, matching the icon branches in
	 * onTouche and the icon choice in ChangeSTE.
	 */
	private ITextureRegion[] regionIc;
	private ITextureRegion regionXue;
	private ITextureRegion regionKey;
	private ITextureRegion regionBtBuySkill;
	
	private Sprite spriteBack;
	private Sprite[] spriteBing;
	private Sprite[] spriteDian;
	private Sprite[] spriteYao;
	private Sprite[] spriteHuo;
	private Sprite[] spriteIc;
	private Sprite spriteKuang;
	private Sprite spriteYes;
	private Sprite spriteKey;
	
	private Sprite spriteBtBuySkill;
	
	/**
	 * Invisible hit area for the learn action; onTouche tests its bounds with contains even though
	 * it is never drawn.
	 */
	private Rectangle rectangle;
	private Rectangle rectClose;
	
	private Text textSkillHelp;
	private Text textYes;
	private Text textQianLi;
	/**
	 * One level/cap label per slot column, rewritten on each Update by setmText for the current
	 * family.
	 */
	private Text[] textNum;
	/**
	 * Selected slot, 0 to 4, set only by InitDate and SkillTouch; switching family does not reset
	 * it, so the frame and the help text stay on the same column in the new family.
	 */
	private int atNum;
	/**
	 * 0 when no prompt is open, otherwise the type last given to registerMod; while it is non-zero
	 * every press in onTouche goes to closing the prompt.
	 */
	private int promptType;
	
	public SceneSkill(int pLayerCount, Context context, Engine mEngine,
			IOnSceneTouchListener listener, IUpdateHandler gameLoop,
			GameActivity gv) {
		// Passes everything to GameScene; no textures or entities are made here.
		super(pLayerCount, context, mEngine, listener, gameLoop, gv);
	}

	/**
	 * Opens on the fire page with slot 0 selected and no prompt open. The help text is
	 * drawSkillText's fire slot 0 text, so the first frame matches a tap on that slot. Must run
	 * after setSprite, which creates textSkillHelp.
	 */
	@Override
	public void InitDate() {
		skillType = HUO;
		atNum = 0;
		promptType = 0;
		drawSkillText();
	}

	@Override
	public void loadImage() {
		// 游戏背景 
		this.bitmapTextureAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// createFromAsset only registers each source here; regions get their place in the atlas
		// when build packs them below.
		this.regionBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, context, "Fuzou/back.jpg");
		// 冰
		this.regionBing = new ITextureRegion[5];
		for (int i = 0; i < this.regionBing.length; i++) {
			// Asset files are numbered from 1, so region i comes from file i + 1; this order is
			// the slot order used by atNum and the HeroDate level arrays.
			this.regionBing[i] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, context, "Fuzou/bingjian/" + (i + 1) +".png");
		}
		// 电
		this.regionDian = new ITextureRegion[5];
		for (int i = 0; i < this.regionDian.length; i++) {
			this.regionDian[i] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, context, "Fuzou/leidian/" + (i + 1) +".png");
		}
		// 火
		this.regionHuo = new ITextureRegion[5];
		for (int i = 0; i < this.regionHuo.length; i++) {
			this.regionHuo[i] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, context, "Fuzou/huoqiu/" + (i + 1) +".png");
		}
		// 药
		this.regionYao = new ITextureRegion[5];
		for (int i = 0; i < this.regionYao.length; i++) {
			this.regionYao[i] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, context, "Fuzou/zhiyu/" + (i + 1) +".png");
		}
		// 属性
		this.regionIc = new ITextureRegion[4];
		for (int i = 0; i < this.regionIc.length; i++) {
			// Icon files ic1 to ic4 fill indexes 0 to 3, the same order onTouche maps to fire,
			// ice, lightning and heal.
			this.regionIc[i] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, context, "Fuzou/ic"+ (i+1) +".png");
		}
		// 购买
		this.regionKey = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, context, "Fuzou/goumai.png");
		this.regionXue = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, context, "Fuzou/xue.png");
		// 学习边框
		this.regionKuang = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, context, "Fuzou/k.png");
		// 按钮
		this.regionBtBuySkill = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, context, "Fuzou/gmql1.png");
		
		try {
			// Black-pawn packing with no border spacing and one pixel of spacing and padding per
			// source; if the images cannot be packed the exception is only printed and load still
			// runs.
			bitmapTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		// Must come after build so the packed bitmap is what gets sent to the texture manager.
		bitmapTextureAtlas.load();		
	}

	@Override
	public void setSprite() {
		// 加戏背景
		this.spriteBack = new Sprite(0, 0, regionBack, mEngine.getVertexBufferObjectManager());
		// Attached first so the background draws under every later child.
		this.attachChild(spriteBack);
		
		// 冰系约束符
		this.spriteBing = new Sprite[5];
		// All four families use the same five positions, about 142 to 145 px apart; ChangeSTE's
		// visibility decides which set is seen, and SkillTouch tests only the current family's
		// set.
		this.spriteBing[0] = new Sprite(205.0f, 147.0f, this.regionBing[0], mEngine.getVertexBufferObjectManager());
		this.spriteBing[1] = new Sprite(347.0f, 147.0f, this.regionBing[1], mEngine.getVertexBufferObjectManager());
		this.spriteBing[2] = new Sprite(491.0f, 147.0f, this.regionBing[2], mEngine.getVertexBufferObjectManager());
		this.spriteBing[3] = new Sprite(636.0f, 147.0f, this.regionBing[3], mEngine.getVertexBufferObjectManager());
		this.spriteBing[4] = new Sprite(776.0f, 147.0f, this.regionBing[4], mEngine.getVertexBufferObjectManager());
		// 电系约束符
		this.spriteDian = new Sprite[5];
		this.spriteDian[0] = new Sprite(205.0f, 147.0f, this.regionDian[0], mEngine.getVertexBufferObjectManager());
		this.spriteDian[1] = new Sprite(347.0f, 147.0f, this.regionDian[1], mEngine.getVertexBufferObjectManager());
		this.spriteDian[2] = new Sprite(491.0f, 147.0f, this.regionDian[2], mEngine.getVertexBufferObjectManager());
		this.spriteDian[3] = new Sprite(636.0f, 147.0f, this.regionDian[3], mEngine.getVertexBufferObjectManager());
		this.spriteDian[4] = new Sprite(776.0f, 147.0f, this.regionDian[4], mEngine.getVertexBufferObjectManager());
		//火系约束符
		this.spriteHuo = new Sprite[5];
		this.spriteHuo[0] = new Sprite(205.0f, 147.0f, this.regionHuo[0], mEngine.getVertexBufferObjectManager());
		this.spriteHuo[1] = new Sprite(347.0f, 147.0f, this.regionHuo[1], mEngine.getVertexBufferObjectManager());
		this.spriteHuo[2] = new Sprite(491.0f, 147.0f, this.regionHuo[2], mEngine.getVertexBufferObjectManager());
		this.spriteHuo[3] = new Sprite(636.0f, 147.0f, this.regionHuo[3], mEngine.getVertexBufferObjectManager());
		this.spriteHuo[4] = new Sprite(776.0f, 147.0f, this.regionHuo[4], mEngine.getVertexBufferObjectManager());
		// 药系约束符
		this.spriteYao = new Sprite[5];
		this.spriteYao[0] = new Sprite(205.0f, 147.0f, this.regionYao[0], mEngine.getVertexBufferObjectManager());
		this.spriteYao[1] = new Sprite(347.0f, 147.0f, this.regionYao[1], mEngine.getVertexBufferObjectManager());
		this.spriteYao[2] = new Sprite(491.0f, 147.0f, this.regionYao[2], mEngine.getVertexBufferObjectManager());
		this.spriteYao[3] = new Sprite(636.0f, 147.0f, this.regionYao[3], mEngine.getVertexBufferObjectManager());
		this.spriteYao[4] = new Sprite(776.0f, 147.0f, this.regionYao[4], mEngine.getVertexBufferObjectManager());
		// 提示框Sprite
		this.spriteYes = new Sprite(227, 87, this.gv.sceneCity.reTan, mEngine.getVertexBufferObjectManager());
		// Stays hidden until registerMod shows it and grows it in.
		this.spriteYes.setVisible(false);
		// 添加各种东西给Scene
		for (int i = 0; i < this.spriteBing.length; i++) {
			this.attachChild(this.spriteBing[i]);
			// Slots start hidden; the first Update lets ChangeSTE show the current family.
			this.spriteBing[i].setVisible(false);
		}
		for (int i = 0; i < this.spriteDian.length; i++) {
			this.attachChild(this.spriteDian[i]);
			this.spriteDian[i].setVisible(false);
		}
		for (int i = 0; i < this.spriteYao.length; i++) {
			this.attachChild(this.spriteYao[i]);
			this.spriteYao[i].setVisible(false);
		}
		for (int i = 0; i < this.spriteHuo.length; i++) {
			this.attachChild(this.spriteHuo[i]);
			this.spriteHuo[i].setVisible(false);
		}
		
		// 属性图
		this.spriteIc = new Sprite[4];
		// Icons stack in one column at x 67; only the current family's icon is made visible, yet
		// onTouche runs contains on all four.
		this.spriteIc[0] = new Sprite(67, 101, this.regionIc[0], mEngine.getVertexBufferObjectManager());
		this.spriteIc[1] = new Sprite(67, 196, this.regionIc[1], mEngine.getVertexBufferObjectManager());
		this.spriteIc[2] = new Sprite(67, 278, this.regionIc[2], mEngine.getVertexBufferObjectManager());
		this.spriteIc[3] = new Sprite(67, 366, this.regionIc[3], mEngine.getVertexBufferObjectManager());
		for (int i = 0; i < this.spriteIc.length; i++) {
			this.attachChild(spriteIc[i]);
			spriteIc[i].setVisible(false);
		}
		
		// Selection frame; its start (190,132) is slot 0 at (205,147) moved 15 px up and left, the
		// same offset SkillTouch uses.
		this.spriteKuang = new Sprite(190, 132, this.regionKuang, mEngine.getVertexBufferObjectManager());
		
		// Learn area at the lower right, 119 by 69 px.
		this.rectangle = new Rectangle(764, 390, 119, 69, mEngine.getVertexBufferObjectManager());
		
		// Close area at the top right, x 800 to 960 and y 0 to 97.
		this.rectClose = new Rectangle(800,0,160,97,mEngine.getVertexBufferObjectManager());
		
		this.rectangle.setVisible(false);
		this.rectClose.setVisible(false);
		
		// 提示框text
		this.textYes = new Text(63, 109, this.gv.mFont, "未满足前置技能!潜力值不足",
				mEngine.getVertexBufferObjectManager());
		// 技能提示
		this.textSkillHelp = new Text(225, 287, this.gv.mFont, 
				"每次使用电系攻击标记一次天谴责，达到3次后可触发10点电系伤害!" +
				".每次使用电系攻击标记一次天谴责，达到3次后可触发10点电系伤害!" +
				".每次使用电系攻击标记一次天谴责，达到3次后可触发10点电系伤害!" +
				".每次使用电系攻击标记一次天谴责，达到3次后可触发10点电系伤害!.", 
				mEngine.getVertexBufferObjectManager());
		// 潜力值
		this.textQianLi = new Text(788, 478, this.gv.mFont, GameDate.mPotential + "        ", 
				mEngine.getVertexBufferObjectManager());
		
		// Each Text above takes its character capacity from its first string, which is why the
		// help text starts with a long filler, the potential label with trailing spaces and the
		// prompt text with two messages joined; later setText calls work within those lengths.
		this.attachChild(rectangle);

		// 学习数值下Text
		this.textNum = new Text[5];
		// Column spacing for level labels: x = 225 + i * 143 gives 225, 368, 511, 654 and 797,
		// about 20 px right of each slot sprite.
		int siz = 143;
		for (int i = 0; i < this.textNum.length; i++) {
			// "00/00" reserves five characters, enough for labels up to 10/10.
			this.textNum[i] = new Text(225 + i * siz, 240, this.gv.mFont, "00/00", mEngine.getVertexBufferObjectManager());
			this.attachChild(textNum[i]);
		}
		// 购买按钮
		this.spriteBtBuySkill = new Sprite(216, 454, this.regionBtBuySkill, mEngine.getVertexBufferObjectManager());
		// Purchase button; a press on it is handed to the activity in onTouche.
		this.attachChild(spriteBtBuySkill);
		// Attached late, but as an invisible rectangle its order only matters for hit tests, which
		// onTouche does itself.
		this.attachChild(rectClose);
		// 重要!!!一定要放入到背景中
		this.spriteBack.attachChild(textSkillHelp);
		// Attached after the slots so the frame draws over them; spriteYes and textQianLi follow
		// so the prompt and the potential label sit on top.
		this.attachChild(spriteKuang);
		this.attachChild(spriteYes);
		this.attachChild(textQianLi);
		// spriteYes的
		this.spriteYes.attachChild(textYes);
		// 重要!!!最后加载点击事件
		this.setOnSceneTouchListener(listener);

	}

	/**
	 * Rebuilds visibility, tint and labels from the static HeroDate and GameDate values each time
	 * it runs, so an upgrade made in onTouche shows on the next call without further work here.
	 */
	@Override
	public void Update() {
		// 更新界面
		ChangeSTE();
		// 更新等级
		setmText();
	}
	
	/**
	 * Writes labels for the current family only; the caps shown are literals (10, 3, 3, 3, 1, with
	 * heal slot 1 at 5) and are kept apart from the HeroDate max arrays that skillPlus checks.
	 */
	private void setmText() {
		// The trailing space keeps the label no shorter than a one-digit value plus a space, which
		// stays within the capacity set in setSprite.
		textQianLi.setText(GameDate.mPotential + " ");
		switch(skillType) {
		case BING:
			textNum[0].setText(HeroDate.BingLv[0] + "/" + 10);
			textNum[1].setText(HeroDate.BingLv[1] + "/" + 3);
			textNum[2].setText(HeroDate.BingLv[2] + "/" + 3);
			textNum[3].setText(HeroDate.BingLv[3] + "/" + 3);
			textNum[4].setText(HeroDate.BingLv[4] + "/" + 1);
			break;
		case DIAN:
			textNum[0].setText(HeroDate.LeiLv[0] + "/" + 10);
			textNum[1].setText(HeroDate.LeiLv[1] + "/" + 3);
			textNum[2].setText(HeroDate.LeiLv[2] + "/" + 3);
			textNum[3].setText(HeroDate.LeiLv[3] + "/" + 3);
			textNum[4].setText(HeroDate.LeiLv[4] + "/" + 1);
			break;
		case HUO:
			textNum[0].setText(HeroDate.HuoLv[0] + "/" + 10);
			textNum[1].setText(HeroDate.HuoLv[1] + "/" + 3);
			textNum[2].setText(HeroDate.HuoLv[2] + "/" + 3);
			textNum[3].setText(HeroDate.HuoLv[3] + "/" + 3);
			textNum[4].setText(HeroDate.HuoLv[4] + "/" + 1);
			break;
		case YAO:
			textNum[0].setText(HeroDate.ZhiliaoLv[0] + "/" + 10);
			textNum[1].setText(HeroDate.ZhiliaoLv[1] + "/" + 5);
			textNum[2].setText(HeroDate.ZhiliaoLv[2] + "/" + 3);
			textNum[3].setText(HeroDate.ZhiliaoLv[3] + "/" + 3);
			textNum[4].setText(HeroDate.ZhiliaoLv[4] + "/" + 1);
			break;
		}
		
	}

	@Override
	public void onTouche(TouchEvent event, float xMap, float yMap) {
		// Only presses are handled; moves and releases do nothing.
		switch(event.getAction()) {
		case TouchEvent.ACTION_DOWN:
			// 提示学习++
			if(this.promptType == 1) {
				// A press left of x 480 confirms and anything else cancels. Nothing is rechecked
				// here because promptType 1 is set only after skillPlus passed cap, potential and
				// prerequisite for this skillType and atNum, and no touch can change either while
				// the prompt is open.
				if(xMap < 480) {
					GameActivity.musicMsg.playSound(13);
					// 加等级，减少潜力值
					switch(this.skillType) {
					case BING:
						// The cost equals the new level: at level 2 skillPlus wanted potential of
						// at least 3, and here the level becomes 3 and 3 is subtracted.
						HeroDate.BingLv[this.atNum] ++;
						GameDate.mPotential -= HeroDate.BingLv[this.atNum];
						break;
					case YAO:
						HeroDate.ZhiliaoLv[this.atNum] ++;
						GameDate.mPotential -= HeroDate.ZhiliaoLv[this.atNum];
						break;
					case HUO:
						HeroDate.HuoLv[this.atNum] ++;
						GameDate.mPotential -= HeroDate.HuoLv[this.atNum];
						break;
					case DIAN:
						HeroDate.LeiLv[this.atNum] ++;
						GameDate.mPotential -= HeroDate.LeiLv[this.atNum];
						break;
					}
					// 技能描述文字描述--升级提示
					drawSkillText();
					this.promptType = 0;
					// Shrinks the prompt from scale 1 to 0 in 0.2 s; spriteYes stays visible, just
					// at zero scale, until registerMod grows it again.
					this.spriteYes.registerEntityModifier(new ScaleModifier(0.2f, 1, 0));
				} else {
					GameActivity.musicMsg.playSound(13);
					this.promptType = 0;
					this.spriteYes.registerEntityModifier(new ScaleModifier(0.2f, 1, 0));
				}
			} else if(this.promptType == 2 || this.promptType == 3){
				// 提示：潜力值不足:2或未满足前置技能:3
				GameActivity.musicMsg.playSound(13);
				this.promptType = 0;
				this.spriteYes.registerEntityModifier(new ScaleModifier(0.2f, 1, 0));
			} else if(this.spriteBtBuySkill.contains(xMap,yMap)) {
				// Hands purchase code 2 to the activity; the scene itself changes nothing here.
				GameActivity.musicMsg.playSound(13);
				// 购买
				this.gv.cmbuiling(2);
			} else if(rectClose.contains(xMap, yMap)){
				// Switches to the city scene before tearing this one down, then calls clearSkill
				// on the activity.
				GameActivity.musicMsg.playSound(13);
				//返回
				this.gv.setCityScene();
				this.clearAll();
				this.gv.clearSkill();
			} else if(this.spriteIc[0].contains(xMap,yMap)) {
				// 火属性
				GameActivity.musicMsg.playSound(13);
				// atNum is kept, so the same column is described in the fire family.
				this.skillType = SceneSkill.HUO;
				// 技能描述
				drawSkillText();
			} else if(this.spriteIc[1].contains(xMap,yMap)) {
				// 冰属性
				GameActivity.musicMsg.playSound(13);
				this.skillType = SceneSkill.BING;
				drawSkillText();
			} else if(this.spriteIc[2].contains(xMap,yMap)) {
				// 电属性
				GameActivity.musicMsg.playSound(13);
				this.skillType = SceneSkill.DIAN;
				drawSkillText();
			} else if(this.spriteIc[3].contains(xMap,yMap)) {
				// 药属性
				GameActivity.musicMsg.playSound(13);
				this.skillType = SceneSkill.YAO;
				drawSkillText();
			} else if(this.rectangle.contains(xMap, yMap)) {
				// 学习
				// 提示：是否确认学习?:1
				GameActivity.musicMsg.playSound(13);
				// skillPlus opens no prompt when the selected slot is already at its cap, so this
				// press may only play the sound.
				this.skillPlus(xMap, yMap);
			} else {
				// 注意：这个要放在最后进行判断，之前将关闭或获取数据的点击操作全进行了判断，只剩下属性的判断
				SkillTouch(xMap, yMap);
			}
			break;
		}
		
	}
	// 清除所有东西
	private void clearAll() {
		// Detaches under the engine lock so the update thread never walks the tree while it
		// changes. textSkillHelp and textYes are children of spriteBack and spriteYes and go with
		// them.
		Engine.EngineLock engineLock = mEngine.getEngineLock();
		// Everything from here to unlock runs while the engine lock is held.
		engineLock.lock();
		this.detachChild(this.spriteBack);
		this.spriteBack = null;
		for(int i = 0; i < this.spriteIc.length; i++) {
			this.detachChild(this.spriteIc[i]);
			this.spriteIc[i] = null;
		}
		for(int i = 0; i < this.spriteBing.length; i++) {
			this.detachChild(this.spriteBing[i]);
			this.spriteBing[i] = null;
		}
		for(int i = 0; i < this.spriteHuo.length; i++) {
			this.detachChild(this.spriteHuo[i]);
			this.spriteHuo[i] = null;
		}
		for(int i = 0; i < this.spriteYao.length; i++) {
			this.detachChild(this.spriteYao[i]);
			this.spriteYao[i] = null;
		}
		for(int i = 0; i < this.spriteDian.length; i++) {
			this.detachChild(this.spriteDian[i]);
			this.spriteDian[i] = null;
		}
		for(int i = 0; i < this.textNum.length; i++) {
			this.detachChild(this.textNum[i]);
			this.textNum[i] = null;
		}
		
		this.detachChild(this.spriteKey);
		this.spriteKey = null;
		
		this.detachChild(this.spriteKuang);
		this.spriteKuang = null;
		this.detachChild(this.spriteYes);
		this.spriteYes = null;
		this.detachChild(this.textYes);
		this.textYes = null;
		this.detachChild(this.textSkillHelp);
		this.textSkillHelp = null;
		this.detachChild(this.textQianLi);
		this.textQianLi = null;
		
		this.detachChild(this.rectangle);
		this.rectangle = null;
		
		this.detachChild(this.rectClose);
		this.rectClose = null;
		engineLock.unlock();
		
		// Runs after the lock is released: the atlas sources are cleared first, then the texture
		// is unloaded.
		this.bitmapTextureAtlas.clearTextureAtlasSources();
		this.bitmapTextureAtlas.unload();
		
	}
	// 检查能否升级并弹出提示
	private void skillPlus(float x, float y) {
		// Only picks a prompt; level and potential change later in onTouche when a type 1 prompt
		// is confirmed. Checks run in the order cap, potential, prerequisite, so a slot at its cap
		// gets no prompt, and a lack of potential is reported before a missing prerequisite.
		switch(this.skillType) {
		case BING:
			// The potential needed is the level after upgrading: level 0 needs 1, level 4 needs 5.
			if(HeroDate.BingLv[atNum] < HeroDate.BinglvMax[atNum]) {
				// 冰系技能可以升级
				if(GameDate.mPotential >= HeroDate.BingLv[this.atNum]+1) {
					// 查看前置技能
					if(this.atNum > 0) {
						// Slot i above 0 needs at least one level in slot i - 1; for example ice
						// slot 2 at level 0, with slot 1 at 0 and potential 5, gives prompt 3.
						if(HeroDate.BingLv[this.atNum - 1] > 0) {
							// 有前置技能可以升级
							this.registerMod(1);
						} else {
							// 没满足前置技能
							this.registerMod(3);
						}
					} else {
						this.registerMod(1);
					}
				} else {
					// 潜力值不够
					this.registerMod(2);
				}
			}
			break;
		case YAO:
			// Same checks as ice, against the heal levels and HeroDate.ZhiliaolvMax.
			if(HeroDate.ZhiliaoLv[atNum] < HeroDate.ZhiliaolvMax[atNum]) {
				// 药系技能可以升级
				if(GameDate.mPotential >= HeroDate.ZhiliaoLv[this.atNum] + 1) {
					// 查看前置技能
					if(this.atNum > 0) {
						if(HeroDate.ZhiliaoLv[this.atNum-1] > 0) {
							// 有前置技能可以升级
							this.registerMod(1);
						} else {
							// 没满足前置技能
							this.registerMod(3);
						}
					} else {
						this.registerMod(1);
					}
				} else {
					// 潜力值不够
					this.registerMod(2);
				}
			}
			break;
		case HUO:
			// Same checks as ice, against the fire levels and HeroDate.HuolvMax.
			if(HeroDate.HuoLv[this.atNum] < HeroDate.HuolvMax[atNum]) {
				// 火系技能可以升级
				if(GameDate.mPotential >= HeroDate.HuoLv[this.atNum] + 1) {
					// 查看前置技能
					if(this.atNum > 0) {
						if(HeroDate.HuoLv[atNum-1] > 0) {
							// 有前置技能可以升级
							this.registerMod(1);
						} else {
							// 没满足前置技能
							this.registerMod(3);
						}
					} else {
						this.registerMod(1);
					}
				} else {
					// 潜力值不够
					this.registerMod(2);
				}
			}
			break;
		case DIAN:
			// Same checks as ice, against the lightning levels and HeroDate.LeilvMax.
			if(HeroDate.LeiLv[atNum] < HeroDate.LeilvMax[atNum]) {
				// 电系技能可以升级
				if(GameDate.mPotential >= HeroDate.LeiLv[atNum] + 1) {
					// 查看前置技能
					if(this.atNum > 0) {
						if(HeroDate.LeiLv[this.atNum - 1] > 0) {
							// 有前置技能可以升级
							this.registerMod(1);						} else {
							// 没满足前置技能
							this.registerMod(3);
						}
					} else {
						this.registerMod(1);					}
				} else {
					// 潜力值不够
					this.registerMod(2);
				}
			}
			break;
		}
		
	}
	// 提示:可学习提示:1 潜力值不足:2 未满足前置技能:3
	private void registerMod(int type) {
		// promptType is set first, so the next press in onTouche goes to the prompt branch.
		this.promptType = type;
		this.spriteYes.setVisible(true);
		// Grows the prompt from zero to full size in 0.2 s, the reverse of the closing animation
		// in onTouche.
		this.spriteYes.registerEntityModifier(new ScaleModifier(0.2f, 0, 1));
		drawText(type);
	}
	// 提示:可学习提示:1 潜力值不足:2 未满足前置技能:3
	private void drawText(int type) {
		// Only types 1 to 3 are passed in; any other value would leave the previous text.
		switch(type) {
		case 1:
			this.textYes.setText("是否确认学习?");
			break;
		case 2:
			this.textYes.setText("潜力值不足!");
			break;
		case 3:
			this.textYes.setText("未满足前置技能!");
			break;
		}
	}
	// 点击事件:只在点击技能图标时使用
	private void SkillTouch(float x, float y) {
		// Tests only the current family's sprites; since all families share positions, a hit on
		// column i selects slot i. If no slot is hit, nothing changes.
		switch(this.skillType) {
		case BING://冰
			for(int i = 0; i < this.spriteBing.length; i++) {
				if(spriteBing[i].contains(x,y)) {
					// The frame goes 15 px up and left of the slot; slot 1 at (347,147) puts it at
					// (332,132).
					this.spriteKuang.setPosition(this.spriteBing[i].getX() - 15, this.spriteBing[i].getY() - 15);
					this.atNum = i;
					this.drawSkillText();
				}
			}
			break;
		case YAO:{//药
			for(int i = 0; i < this.spriteYao.length; i++) {
				if(spriteYao[i].contains(x, y)) {
					this.spriteKuang.setPosition(this.spriteYao[i].getX() - 15, this.spriteYao[i].getY() - 15);
					this.atNum = i;
					this.drawSkillText();
				}
			}
		}break;
		case HUO:{//火
			for(int i = 0; i < this.spriteHuo.length; i++) {
				if(spriteHuo[i].contains(x, y)) {
					this.spriteKuang.setPosition(this.spriteHuo[i].getX() - 15, this.spriteHuo[i].getY() - 15);
					this.atNum = i;
					this.drawSkillText();
				}
			}
		}break;
		case DIAN:{//电
			for(int i = 0; i < this.spriteDian.length; i++) {
				if(spriteDian[i].contains(x, y)) {
					this.spriteKuang.setPosition(this.spriteDian[i].getX() - 15, this.spriteDian[i].getY() - 15);
					this.atNum = i;
					this.drawSkillText();
				}
			}
		}break;
		}
	}
	// 描述技能的描述信息
	private void drawSkillText() {
		// The text depends only on skillType, atNum and that slot's level. Each branch shows the
		// current value and then either the next level's value or the max message, and slots 1 to
		// 4 show a not-learned line at level 0.
		switch(this.skillType) {// 冰系
			case BING:{
				switch(this.atNum) {
				case 0:{
					if(HeroDate.BingLv[0] < HeroDate.BinglvMax[0]) {
						// Slot 0 damage is level + 14: at level 3 it shows 17 now and 18 next.
						this.textSkillHelp.setText("强化冰箭\n当前等级:可对敌人产生" + (HeroDate.BingLv[0] + 14) +
								"点冰系伤害.\n" +
								"下一级:可对敌人产生" + (HeroDate.BingLv[0] + 14 + 1) + "点冰系伤害.");
					} else {
						this.textSkillHelp.setText("强化冰箭\n当前等级:可对敌人产生" + (HeroDate.BingLv[0] + 14) +
								"点冰系伤害.\n" +
								"下一级:已满级.");
					}
				}break;
				case 1: {
					if(HeroDate.BingLv[1] == 0) {
						this.textSkillHelp.setText("寒冰盾（被动）\n当前等级:未学习\n下一级:行动时有5%的机会产生一次防御盾\n（可抵消下一次伤害）");
					} else {
						if(HeroDate.BingLv[1] < HeroDate.BinglvMax[1]) {
							// Shield chance is 5 % per level: level 2 shows 10 % now and 15 %
							// next.
							this.textSkillHelp.setText("寒冰盾（被动）\n当前等级:行动时有" + HeroDate.BingLv[1] * 5 + 
									"%的机会产生一次防御盾\n（可抵消下一次伤害）" +
									"\n下一级:行动时有" + (HeroDate.BingLv[1]+1) * 5 + 
									"%的机会产生一次防御盾\n（可抵消下一次伤害）");
						} else { 
							this.textSkillHelp.setText("寒冰盾（被动）\n当前等级:行动时有" + HeroDate.BingLv[1] * 5 + 
									"%的机会产生一次防御盾\n（可抵消下一次伤害）" +
									"\n下一级:已满级");
						} 
					}
				}break;
				case 2:{
					if(HeroDate.BingLv[2] == 0) {
						this.textSkillHelp.setText("急冻（被动）\n当前等级:未学习\n下一级:攻击时5%几率使敌人失去一次行动机会");
					} else {
						if(HeroDate.BingLv[2] < HeroDate.BinglvMax[2]) {
							// Freeze chance is also 5 % per level: level 1 shows 5 % now and 10 %
							// next.
							this.textSkillHelp.setText("急冻（被动）\n当前等级:攻击时" + HeroDate.BingLv[2] * 5 + 
									"%几率使敌人失去一次行动机会\n下一级:攻击时"+ (HeroDate.BingLv[2] + 1) * 5 + 
									"%几率使敌人失去一次行动机会");
						} else {
							this.textSkillHelp.setText("急冻（被动）\n当前等级:攻击时" + HeroDate.BingLv[2] * 5 + 
									"%几率使敌人失去一次行动机会\n下一级:已满级");
						}
					}
				}break;
				case 3: {
					if(HeroDate.BingLv[3] == 0) {
						this.textSkillHelp.setText("绝对零度（被动）\n当前等级:未学习\n下一级:1.1倍冰箭伤害");
					} else {
						if(HeroDate.BingLv[3] < HeroDate.BinglvMax[3]) {
							// The multiplier is 1 + 0.1 per level, computed in float: level 2
							// shows 1.2 now and 1.3 next.
							this.textSkillHelp.setText("绝对零度（被动）\n当前等级:" + (1 + HeroDate.BingLv[3] * 0.1f) +
									"倍冰箭伤害\n下一级:" + (1 + (HeroDate.BingLv[3] + 1) * 0.1f) +
									"倍冰箭伤害");
						} else {
							this.textSkillHelp.setText("绝对零度（被动）\n当前等级: " + (1 + HeroDate.BingLv[3] * 0.1f) +
									"倍冰箭伤害\n下一级:已满级");
						}
					}
				}break;
				case 4: {
					if(HeroDate.BingLv[4] == 0) {
						// Slot 4 has only two states, so once it is learned the text goes straight
						// to the max message.
						this.textSkillHelp.setText("冰封大地（被动）\n当前等级:未学习\n下一级:四连以上时100%使对手失去1次行动机会");
					} else {
						this.textSkillHelp.setText("冰封大地（被动）\n当前等级:四连以上时100%使对手失去1次行动机会\n下一级:已满级");
					}
				}break;
				}
			}break;
			case YAO:{ // 药
				switch(this.atNum) {
				case 0: {
					if(HeroDate.ZhiliaoLv[0] < HeroDate.ZhiliaolvMax[0]) {
						// Heal amount is level + 14: level 0 shows 14 now and 15 next.
						this.textSkillHelp.setText("强化治疗\n当前等级:恢复生命值" + (HeroDate.ZhiliaoLv[0] + 14) + "点\n" +
								"下一级:恢复生命值" + (HeroDate.ZhiliaoLv[0] + 1 + 14) + "点");
					} else {
						this.textSkillHelp.setText("强化治疗\n当前等级:恢复生命值" + (HeroDate.ZhiliaoLv[0] + 14) + "点\n" +
								"下一级:已满级.");
					}
				}break;
				case 1: {
					if(HeroDate.ZhiliaoLv[1] == 0) {
						this.textSkillHelp.setText("生命增强（被动）\n当前等级:未学习\n下一级:增加10点生命上限");
					} else {
						if(HeroDate.ZhiliaoLv[1] < HeroDate.ZhiliaolvMax[1]) {
							// The max-HP bonus is 10 per level: level 2 shows 20 now and 30 next.
							this.textSkillHelp.setText("生命增强（被动）\n当前等级:增加" + HeroDate.ZhiliaoLv[1] * 10 + "点生命上限" +
									"\n下一级:增加" + (HeroDate.ZhiliaoLv[1] + 1) * 10 + "点生命上限");
						} else {
							this.textSkillHelp.setText("生命增强（被动）\n当前等级:增加" + HeroDate.ZhiliaoLv[1] * 10 + "点生命上限" +
									"\n下一级:已满级");
						}
					}
				}break;
				case 2: {
					if(HeroDate.ZhiliaoLv[2] == 0) {
						this.textSkillHelp.setText("生命吸收（被动）\n当前等级:未学习\n下一级:使用强化治疗时有10%几率吸收对方5%生命");
					} else {
						if(HeroDate.ZhiliaoLv[2] < HeroDate.ZhiliaolvMax[2]) {
							// Chance is 5 * level + 5 and drain is 2 * level + 3: level 1 gives 10
							// % and 5 % now, and 15 % and 7 % next.
							this.textSkillHelp.setText("生命吸收（被动）\n当前等级:使用强化治疗时有" + (HeroDate.ZhiliaoLv[2] * 5 + 5 )+ 
									"%几率吸收对方" + (HeroDate.ZhiliaoLv[2] * 2 + 3) + "%生命" +
									"\n下一级:使用强化治疗时有" + ((HeroDate.ZhiliaoLv[2] + 1) * 5 + 5) + 
									"%几率吸收对方" + ((HeroDate.ZhiliaoLv[2] + 1) * 2 + 3) + "%生命");
						} else {
							this.textSkillHelp.setText("生命吸收（被动）\n当前等级:使用强化治疗时有" + (HeroDate.ZhiliaoLv[2] * 5 + 5 )+ 
									"%几率吸收对方" + (HeroDate.ZhiliaoLv[2] * 2 + 3) + "%生命" +
									"\n下一级:已满级");
						}
					}
				}break;
				case 3: {
					if(HeroDate.ZhiliaoLv[3] == 0) {
						this.textSkillHelp.setText("光明治疗（被动）\n当前等级:未学习\n下一级:减少伤害10%");
					} else {
						if(HeroDate.ZhiliaoLv[3] < HeroDate.ZhiliaolvMax[3]) {
							// Reduction is 5 * level + 5: level 1 shows 10 % now and 15 % next.
							this.textSkillHelp.setText("光明治疗（被动）\n当前等级:减少伤害" + (HeroDate.ZhiliaoLv[3] * 5 + 5) + "%" +
									"\n下一级:减少伤害" + ((HeroDate.ZhiliaoLv[3] + 1) * 5 + 5) + "%");
						} else {
							this.textSkillHelp.setText("光明治疗（被动）\n当前等级:减少伤害" + (HeroDate.ZhiliaoLv[3] * 5 + 5) + "%" +
									"\n下一级:已满级");
						}
					}
				}break;
				case 4: {
					if(HeroDate.ZhiliaoLv[4] == 0) {
						this.textSkillHelp.setText("光明护盾（被动）\n当前等级:未学习\n下一级:对方消除我方强化治疗时自身会受到一定伤害\n受到伤害是强化治疗所恢复的生命的50%");
					} else {
						this.textSkillHelp.setText("光明护盾（被动）\n当前等级:对方消除我方强化治疗时自身会受到一定伤害\n受到伤害是强化治疗要恢复所生命的50%\n下一级:已满级");
					}
				}break;
				}
			}break;
			case HUO:{ // 火系
				switch(this.atNum) {
				case 0: {
					if(HeroDate.HuoLv[0] < HeroDate.HuolvMax[0]) {
						this.textSkillHelp.setText("强化火球\n当前等级:可对敌人产生" + (HeroDate.HuoLv[0] + 14) +
								"点火系伤害.\n" +
								"下一级:可对敌人产生" + (HeroDate.HuoLv[0] + 14 + 1) + "点火系伤害.");
					} else {
						this.textSkillHelp.setText("强化火球\n当前等级:可对敌人产生" + (HeroDate.HuoLv[0] + 14) +
								"点火系伤害.\n" +
								"下一级:已满级.");
					}
				}break;
				case 1: {
					if(HeroDate.HuoLv[1] == 0) {
						// At level 0 the preview puts level 0 into the formulas: (0 + 1) * 5 = 5 %
						// chance and 0 * 2 + 5 = 5 damage.
						this.textSkillHelp.setText("灼烧（被动）\n当前等级:未学习\n下一级:强化火球攻击时有" + (HeroDate.HuoLv[1] + 1) * 5 +
								"%几率产生额外" + (HeroDate.HuoLv[1] * 2 + 5) + "点火系伤害");
					} else {
						if(HeroDate.HuoLv[1] < HeroDate.HuolvMax[1]) {
							// Level 1 gives 5 % and 7 damage now, and 10 % and 9 damage next.
							this.textSkillHelp.setText("灼烧（被动）\n当前等级:强化火球攻击时有" + HeroDate.HuoLv[1] * 5 +
									"%几率产生额外" + (HeroDate.HuoLv[1] * 2 + 5) + "点火系伤害" +
									"\n下一级:强化火球攻击时有" + (HeroDate.HuoLv[1] + 1) * 5 +
									"%几率产生额外" + ((HeroDate.HuoLv[1] + 1) * 2 + 5) + "点火系伤害");
						} else {
							this.textSkillHelp.setText("灼烧（被动）\n当前等级:强化火球攻击时有" + HeroDate.HuoLv[1] * 5 +
									"%几率产生额外" + (HeroDate.HuoLv[1] * 2 + 5) + "点火系伤害" +
									"\n下一级:已满级");
						}
					}
				}break;
				case 2: {
					if(HeroDate.HuoLv[2] == 0) {
						this.textSkillHelp.setText("焰爆（被动）\n当前等级:未学习\n下一级:连续使用火球攻击时候，伤害依次提高30%");
					} else {
						if(HeroDate.HuoLv[2] < HeroDate.HuolvMax[2]) {
							// The bonus is 10 * level + 20: level 1 shows 30 % now and 40 % next.
							this.textSkillHelp.setText("焰爆（被动）\n当前等级:连续使用火球攻击时候，伤害依次提高" + (HeroDate.HuoLv[2] * 10 + 20) + "%" +
									"\n下一级:连续使用火球攻击时候，伤害依次提高"+ ((HeroDate.HuoLv[2]+1) * 10 + 20) + "%");
						} else {
							this.textSkillHelp.setText("焰爆（被动）\n当前等级:连续使用火球攻击时候，伤害依次提高" + (HeroDate.HuoLv[2] * 10 + 20) + "%" +
									"\n下一级:已满级");
						}
					}
				}break;
				case 3: {
					if(HeroDate.HuoLv[3] == 0) {
						this.textSkillHelp.setText("火之愤怒（被动）\n当前等级:未学习\n下一级:1.1倍火球伤害");
					} else {
						if(HeroDate.HuoLv[3] < HeroDate.HuolvMax[3]) {
							// Same 1 + 0.1 per level multiplier as the ice slot 3 text.
							this.textSkillHelp.setText("火之愤怒（被动）\n当前等级:" + (1 + HeroDate.HuoLv[3] * 0.1f) +
									"倍火球伤害\n下一级:" + (1 + (HeroDate.HuoLv[3] + 1) * 0.1f) +
									"倍火球伤害");
						} else {
							this.textSkillHelp.setText("火之愤怒（被动）\n当前等级: " + (1 + HeroDate.HuoLv[3] * 0.1f) +
									"倍火球伤害\n下一级:已满级");
						}
					}
				}break;
				case 4: {
					if(HeroDate.HuoLv[4] == 0) {
						this.textSkillHelp.setText("赤炎之心（被动）\n当前等级:未学习\n下一级:四连以上无视对手抗性且1.5倍计算伤害");
					} else {
						this.textSkillHelp.setText("赤炎之心（被动）\n当前等级:四连以上无视对手抗性且1.5倍计算伤害\n下一级:已满级");
					}
				}break;
				}
			}break;
			case DIAN:{ // 电
				switch(this.atNum) {
				case 0: {
					if(HeroDate.LeiLv[0] < HeroDate.LeilvMax[0]) {
						// Same level + 14 damage formula as the ice and fire slot 0 texts.
						this.textSkillHelp.setText("强化雷电\n当前等级:可对敌人产生" + (HeroDate.LeiLv[0] + 14) + 
								"点电系伤害.\n下一级:可对敌人产生" + (HeroDate.LeiLv[0] + 14 + 1) + "点雷系伤害.");
					} else {
						this.textSkillHelp.setText("强化雷电\n当前等级:可对敌人产生" + (HeroDate.LeiLv[0] + 14) + 
								"点电系伤害.\n下一级:已满级.");
					}
				}break;
				case 1: {
					if(HeroDate.LeiLv[1] == 0) {
						// The level 0 preview evaluates to (0 + 1) * 5 + 5 = 10 % and (0 + 1) * 2
						// + 5 = 7 damage.
						this.textSkillHelp.setText("传染导体（被动）\n当前等级:未学习\n下一级:强化雷电攻击时有" + ((HeroDate.LeiLv[1] + 1) * 5 + 5) +
								"%几率标记一次传染导体，\n再次攻击附加" + ((HeroDate.LeiLv[1] + 1) * 2 + 5) + "点电系伤害");
					} else {
						if(HeroDate.LeiLv[1] < HeroDate.LeilvMax[1]) {
							// Level 1 gives 10 % and 7 damage now, and 15 % and 9 damage next.
							this.textSkillHelp.setText("传染导体（被动）\n当前等级:强化雷电攻击时有" + (HeroDate.LeiLv[1] * 5 + 5) +
									"%几率标记一次传染导体，\n再次攻击附加" + (HeroDate.LeiLv[1] * 2 + 5) + "点电系伤害" +
									"\n下一级:强化雷电攻击时有" + ((HeroDate.LeiLv[1]+1) * 5 + 5) +
									"%几率标记一次传染导体，\n再次攻击附加" + ((HeroDate.LeiLv[1]+1) * 2 + 5) + "点电系伤害");
						} else {
							this.textSkillHelp.setText("传染导体（被动）\n当前等级:强化雷电攻击时有" + (HeroDate.LeiLv[1]+1) * 5 +
									"%几率标记一次传染导体，\n再次攻击附加" + (HeroDate.LeiLv[1] * 2 + 5) + "点电系伤害" +
									"\n下一级:已满级");
						}
					}
				}break;
				case 2: {
					if(HeroDate.LeiLv[2] == 0) {
						this.textSkillHelp.setText("天谴（被动）\n当前等级:未学习\n下一级:每次使用电系攻击标记一次天谴责，\n达到3次后可触发10点电系伤害");
					} else {
						if(HeroDate.LeiLv[2] < HeroDate.LeilvMax[2]) {
							// The damage is 5 * level + 5: level 1 shows 10 now and 15 next.
							this.textSkillHelp.setText("天谴（被动）\n当前等级:每次使用电系攻击标记一次天谴责，\n达到3次后可触发" +
									(HeroDate.LeiLv[2] * 5 + 5) + "点电系伤害" +
									"\n下一级:每次使用电系攻击标记一次天谴责，\n达到3次后可触发" +
									((HeroDate.LeiLv[2]+1) * 5 + 5) + "点电系伤害");
						} else {
							this.textSkillHelp.setText("天谴（被动）\n当前等级:每次使用电系攻击标记一次天谴责，\n达到3次后可触发" +
									(HeroDate.LeiLv[2] * 5 + 5) + "点电系伤害" +
									"\n下一级:已满级");
						}
					}
				}break;
				case 3: {
					if(HeroDate.LeiLv[3] == 0) {
						this.textSkillHelp.setText("充能（被动）\n当前等级:未学习\n下一级:1.1倍雷电伤害");
					} else {
						if(HeroDate.LeiLv[3] < HeroDate.LeilvMax[3]) {
							// Same 1 + 0.1 per level multiplier as the other slot 3 texts.
							this.textSkillHelp.setText("充能（被动）\n当前等级:" + (1 + HeroDate.LeiLv[3] * 0.1f) +
									"倍雷电伤害\n下一级:" + (1 + (HeroDate.LeiLv[3] + 1) * 0.1f) +
									"倍雷电伤害");
						} else {
							this.textSkillHelp.setText("充能（被动）\n当前等级: " + (1 + HeroDate.LeiLv[3] * 0.1f) +
									"倍雷电伤害\n下一级:已满级");
						}
					}
				}break;
				case 4: {
					if(HeroDate.LeiLv[4] == 0) {
						this.textSkillHelp.setText("狂舞闪电（被动）\n当前等级:未学习\n下一级:四连以上消除对方标记的全部防御状态，\n伤害1.2倍计算");
					} else {
						this.textSkillHelp.setText("狂舞闪电（被动）\n当前等级:四连以上消除对方标记的全部防御状态，" +
								"\n伤害1.2倍计算\n下一级:已满级");
					}
				}break;
				}
			}break;
		}
	}

	/**
	 * Key presses are ignored on this screen.
	 */
	@Override
	public void onKeyEvent(int keyCode, KeyEvent event) {
		
	}

	// 切换界面
	public void ChangeSTE() {
		// Called from Update: hides the three other families and shows the current one. It tints
		// each slot below level 1 to half brightness, so an upgrade brightens its sprite on the
		// next call, and leaves only the matching family icon visible.
		switch(this.skillType) {
		case DIAN:
			for(int i = 0; i < this.spriteBing.length; i++) {
				this.spriteBing[i].setVisible(false);
			}
			for(int i = 0; i < this.spriteDian.length; i++) {
				// Level 0 slots are drawn at half color; learned ones at full color.
				if(HeroDate.LeiLv[i] < 1) {
					this.spriteDian[i].setColor(0.5f,0.5f,0.5f);
				} else {
					this.spriteDian[i].setColor(1.f,1.f,1.f);
				}
				this.spriteDian[i].setVisible(true);
			}
			for(int i = 0; i < this.spriteYao.length; i++) {
				this.spriteYao[i].setVisible(false);
			}
			for(int i = 0; i < this.spriteHuo.length; i++) {
				this.spriteHuo[i].setVisible(false);
			}
			// Icon 2 is the lightning icon, so only it stays visible on this page.
			this.spriteIc[0].setVisible(false);
			this.spriteIc[1].setVisible(false);
			this.spriteIc[2].setVisible(true);
			this.spriteIc[3].setVisible(false);
			break;
		case YAO:
			for(int i = 0; i < this.spriteBing.length; i++) {
				this.spriteBing[i].setVisible(false);
			}
			for(int i = 0; i < this.spriteDian.length; i++) {
				this.spriteDian[i].setVisible(false);
			}
			for(int i = 0; i < this.spriteYao.length; i++) {
				if(HeroDate.ZhiliaoLv[i] < 1) {
					this.spriteYao[i].setColor(0.5f,0.5f,0.5f);
				} else {
					this.spriteYao[i].setColor(1.f,1.f,1.f);
				}
				this.spriteYao[i].setVisible(true);
			}
			for(int i = 0; i < this.spriteHuo.length; i++) {
				this.spriteHuo[i].setVisible(false);
			}
			// Icon 3 is the heal icon.
			this.spriteIc[0].setVisible(false);
			this.spriteIc[1].setVisible(false);
			this.spriteIc[2].setVisible(false);
			this.spriteIc[3].setVisible(true);
			break;
		case BING:
			for(int i = 0; i < this.spriteBing.length; i++) {
				if(HeroDate.BingLv[i] < 1) {
					this.spriteBing[i].setColor(0.5f,0.5f,0.5f);
				} else {
					this.spriteBing[i].setColor(1.f,1.f,1.f);
				}
				this.spriteBing[i].setVisible(true);
			}
			for(int i = 0; i < this.spriteDian.length; i++) {
				this.spriteDian[i].setVisible(false);
			}
			for(int i = 0; i < this.spriteYao.length; i++) {
				this.spriteYao[i].setVisible(false);
			}
			for(int i = 0; i < this.spriteHuo.length; i++) {
				this.spriteHuo[i].setVisible(false);
			}
			// Icon 1 is the ice icon.
			this.spriteIc[0].setVisible(false);
			this.spriteIc[1].setVisible(true);
			this.spriteIc[2].setVisible(false);
			this.spriteIc[3].setVisible(false);
			break;
		case HUO:			
			for(int i = 0; i < this.spriteBing.length; i++) {
				this.spriteBing[i].setVisible(false);
			}
			for(int i = 0; i < this.spriteDian.length; i++) {
				this.spriteDian[i].setVisible(false);
			}
			for(int i = 0; i < this.spriteYao.length; i++) {
				this.spriteYao[i].setVisible(false);
			}
			for(int i = 0; i < this.spriteHuo.length; i++) {
				
				if(HeroDate.HuoLv[i] < 1) {
					this.spriteHuo[i].setColor(0.5f,0.5f,0.5f);
				} else {
					this.spriteHuo[i].setColor(1.f,1.f,1.f);
				}
				this.spriteHuo[i].setVisible(true);
			}
			// Icon 0 is the fire icon, the one visible after InitDate.
			this.spriteIc[0].setVisible(true);
			this.spriteIc[1].setVisible(false);
			this.spriteIc[2].setVisible(false);
			this.spriteIc[3].setVisible(false);
			break;
		}
	}

}
