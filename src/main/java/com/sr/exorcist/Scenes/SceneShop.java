/*
 * Runs the in-game shop screen. loadImage packs the shop textures into one atlas, setSprite builds
 * and attaches every sprite, touch rectangle and text, and InitDate hides them and sets their
 * positions, so the three must run in that order. Update switches the pearl-grade sprites to match
 * GameDate.mLingZhu. onTouche routes each finger release to the gift-pack panel, the purchase
 * popup or the shop items, and it changes GameDate counters and balances directly. drawTan and
 * closeTan open and close the popup, and isTan and stety carry the popup's state between touches.
 */
package com.sr.exorcist.Scenes;

import android.content.Context;
import android.opengl.GLES20;
import android.view.KeyEvent;

import com.sr.exorcist.Element.GameDate;
import com.sr.spriteWarmmfree.GameActivity;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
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
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;

public class SceneShop extends GameScene {

	/**
	 * One buildable atlas holds every region this scene loads; clearAll unloads it when the shop
	 * closes.
	 */
	private BuildableBitmapTextureAtlas bitmapTextureAtlas;
    private ITextureRegion reBack;
    private ITextureRegion[] reText;
    private ITextureRegion reClose;
    private ITextureRegion[] reZhu;
    private ITextureRegion[] reNum;
    
    private ITextureRegion regionLibao;
    private ITextureRegion regionLibaoback;
    
    private Sprite spBack;
    private Sprite buyMoJingSprite;
    private Sprite spClose;
    /**
     * Shows the grade the player already holds, one index behind spZhu1, and none at grade 0.
     */
    private Sprite[] spZhu2;
    /**
     * Shows the next grade on offer, capped at the last of the five images.
     */
    private Sprite[] spZhu1;
    private Sprite[] spText;
    private Sprite[] spNum;
    /**
     * The popup panel; its region comes from the city scene, so unloading this scene's atlas does
     * not free it.
     */
    private Sprite spTan;
    private Sprite spLibao;
    private Sprite spLibaoBack;
    
    /**
     * Indexes 0 to 3 show the grade and the three potion counts, 4 is the popup message and 5 is
     * the MoJing balance.
     */
    private Text[] text;
    
    /**
     * Invisible hit areas. Entries 0 to 3 are the four shop items in one row and 4 and 5 are the
     * popup's confirm and cancel buttons.
     */
    private Rectangle[] rectangle;
    /**
     * True while the purchase popup is open; it makes every other touch target except the
     * gift-pack panel inactive.
     */
    private boolean isTan;
    /**
     * The pending popup action: 1 to 3 are the potions and 4 is a grade upgrade. 6 marks a
     * notice-only popup, which matches no case on confirm.
     */
    private int stety;
    
    private ITextureRegion buyMoJingRegion;

	public SceneShop(int pLayerCount, Context activity,
			Engine engine, IOnSceneTouchListener listener,
			IUpdateHandler upHandler, GameActivity gv) {
		super(pLayerCount, activity, engine, listener, upHandler, gv);
	}

	@Override
	public void InitDate() {
		// Resets the popup state so a reopened shop never starts with a pending purchase.
		isTan = false;
        stety = 0;
        spClose.setVisible(false);
        for(int i = 0; i < spNum.length; i++)
        {
        	spNum[i].setVisible(false);
        }
        for(int i = 0; i < spText.length; i++)
        {
        	spText[i].setVisible(false); 
        }
        for(int i = 0; i < spZhu1.length; i++)
        {
        	spZhu1[i].setVisible(false);
        	spZhu2[i].setVisible(false);
        }
        for(int i = 0; i < rectangle.length; i++)
        	rectangle[i].setVisible(false);
        spTan.setVisible(false);
        text[0].setPosition(352, 355);
        text[1].setPosition(471, 357);
        text[2].setPosition(584, 357);
        text[3].setPosition(685, 357);
        text[4].setPosition(310, 223); 
        text[4].setVisible(false); 
        // Only the first four labels share the 0.7 scale. The popup text gets a larger scale, and
        // the balance label keeps its default.
        for(int i = 0; i < 4; i++)
        {
        	text[i].setScaleCenter(0, 0);
        	text[i].setScale(0.7f);
        }
        text[4].setScaleCenter(0, 0);
        text[4].setScale(1.2f);
        text[5].setPosition(143, 85);
        
        // Fills the labels from GameDate before the first frame, because they still hold the glyph
        // string set in setSprite.
        updateText();
        
        // Pulses the gift-pack icon from 0.9 to 1 scale and back, one second each way, without
        // end.
        spLibao.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(1, 0.9f, 1),new ScaleModifier(1, 1, 0.9f))));
    }
	
	public void updateText()
    {
    	// 灵珠等级
    	switch(GameDate.mLingZhu)
        {
        case 0:
        	text[0].setText("无");
        break;
        case 1:
        	text[0].setText("初级");
        break;
        case 2:
        	text[0].setText("中级");
        break;
        case 3:
        	text[0].setText("高级");
        break;
        case 4:
        	text[0].setText("特级");
        break;
        case 5:
        	text[0].setText("神级");
        break;
        }
    	
    	
    	// 恢复药水
    	text[1].setText(GameDate.mHuifu + "");
    	// 狂暴药水
    	text[2].setText(GameDate.mKuangBao + "");
    	// 惩戒药水
    	text[3].setText(GameDate.mChengJie + "");
    	// 魔晶
        text[5].setText(GameDate.MoJing + "");
    }
	

	@Override
	public void loadImage() {
		// A single 1024x1024 atlas must fit all 25 assets below; BlackPawn packs them when build
		// runs.
		bitmapTextureAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		// 加载图片
		reBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, context, "Shop/shop1.png");
		buyMoJingRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, context, "Shop/shop_buy_mojing.png");
		reClose = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, context, "Shop/cl.png");
		regionLibao = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, context, "Shop/libaos.png");
		regionLibaoback = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, context, "Shop/lip.png");
		
		reZhu = new ITextureRegion[5];
		reText = new ITextureRegion[5];
		reNum = new ITextureRegion[10];
		for(int i = 0; i < reZhu.length; i++)
		{
			reZhu[i] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, context, "Shop/zhu" + (i + 1) + ".png");
		}
		for(int i = 0; i < reText.length; i++)
		{
			reText[i] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, context, "Shop/text" + (i + 1) + ".png");
		}
		for(int i = 0; i < reNum.length; i++)
		{
			reNum[i] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, context, "Shop/num" + (i) + ".png");
		}
		
		try {
			// The builder arguments are border spacing 0, source spacing 1 and padding 1, which
			// keep neighbouring images from bleeding under bilinear filtering. If the build fails,
			// only a stack trace is printed and load still runs.
			this.bitmapTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1)); 
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		bitmapTextureAtlas.load();
		
	}
	
	@Override
	public void setSprite() { 
		// 背景
		spBack = new Sprite(0, 0, reBack, mEngine.getVertexBufferObjectManager());
		spClose = new Sprite(859, 25, reClose, mEngine.getVertexBufferObjectManager());
		attachChild(spBack);
		attachChild(spClose);
		
		spNum = new Sprite[10];
		spText = new Sprite[5];
		spZhu1 = new Sprite[5];
		spZhu2 = new Sprite[5];
		for(int i = 0; i < spNum.length; i++)
		{
			spNum[i] = new Sprite(0, 0, reNum[i], mEngine.getVertexBufferObjectManager());
			attachChild(spNum[i]);
		}
		for(int i = 0; i < spText.length; i++)
		{
			// All five description sprites share one spot; Update shows only the one for the
			// current grade.
			spText[i] = new Sprite(675, 285, reText[i], mEngine.getVertexBufferObjectManager());
			attachChild(spText[i]);
		}
		for(int i = 0; i < spZhu1.length; i++)
		{
			spZhu1[i] = new Sprite(715, 190, reZhu[i], mEngine.getVertexBufferObjectManager());
			spZhu2[i] = new Sprite(310, 343, reZhu[i], mEngine.getVertexBufferObjectManager());
			attachChild(spZhu1[i]);
			attachChild(spZhu2[i]);
		}
		
		buyMoJingSprite = new Sprite(205,66, buyMoJingRegion, mEngine.getVertexBufferObjectManager());
		attachChild(buyMoJingSprite);
		
		rectangle = new Rectangle[6];
		rectangle[0] = new Rectangle(152, 152, 163, 154, mEngine.getVertexBufferObjectManager());
		rectangle[1] = new Rectangle(315, 152, 163, 154, mEngine.getVertexBufferObjectManager());
		rectangle[2] = new Rectangle(480, 152, 163, 154, mEngine.getVertexBufferObjectManager());
		rectangle[3] = new Rectangle(652, 152, 163, 154, mEngine.getVertexBufferObjectManager());
		rectangle[4] = new Rectangle(315, 353, 163, 102, mEngine.getVertexBufferObjectManager());
		rectangle[5] = new Rectangle(522, 353, 163, 102, mEngine.getVertexBufferObjectManager());
		for(int i = 0; i < rectangle.length; i++)
		{
			attachChild(rectangle[i]);
		}
		
		// The popup starts unscaled and is hidden by InitDate. drawTan and closeTan scale it in
		// and out.
		spTan = new Sprite(222, 121, gv.sceneCity.reTan, mEngine.getVertexBufferObjectManager());
		attachChild(spTan);
		
		// Text
		text = new Text[6];
		for(int i = 0; i < text.length; i++)
		{
		    // In AndEngine this initial string sets each Text's character capacity, so later
		    // setText calls must stay within its length and use only glyphs the font can draw.
		    text[i] = new Text(-100, -100, gv.mFont,"0123456789你是否确定购买这件商品,.恢复生命值,狂暴药水,惩戒药水,灵珠等级,初级中级高级特级神级", mEngine.getVertexBufferObjectManager());
		    this.attachChild(text[i]);
		}
		
		spLibao = new Sprite(817, 391, regionLibao, mEngine.getVertexBufferObjectManager());
		this.attachChild(spLibao);
		
		spLibaoBack = new Sprite(218, 76, regionLibaoback, mEngine.getVertexBufferObjectManager());
		this.attachChild(spLibaoBack);
		
		spLibaoBack.setVisible(false);
		
		// Additive blending makes the popup message brighten whatever lies behind it.
		text[4].setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
		setOnSceneTouchListener(listener);
	}

	@Override
	public void Update() {
		// The mapping from grade L is spText[min(L,4)], spZhu1[min(L,4)] and spZhu2[L-1]. For
		// example, grade 3 shows spText[3], spZhu1[3] and spZhu2[2]. Each case rewrites its group
		// only when the target sprite is not yet in the expected state, which avoids per-frame
		// work.
		switch(GameDate.mLingZhu)
		{
		case 0:
			if(spText[0].isVisible() == false)
			{
				spText[0].setVisible(true);
				spText[1].setVisible(false);
				spText[2].setVisible(false);
				spText[3].setVisible(false);
				spText[4].setVisible(false);
			}
			if(spZhu1[0].isVisible() == false)
			{
				spZhu1[0].setVisible(true);
				spZhu1[1].setVisible(false);
				spZhu1[2].setVisible(false);
				spZhu1[3].setVisible(false);
				spZhu1[4].setVisible(false);
			}
			// At grade 0 no grade is held, so every owned-grade sprite is hidden.
			if(spZhu2[0].isVisible() == true)
			{
				spZhu2[0].setVisible(false);
				spZhu2[1].setVisible(false);
				spZhu2[2].setVisible(false);
				spZhu2[3].setVisible(false);
				spZhu2[4].setVisible(false);
				
			}
			break;
		case 1:
			if(spText[1].isVisible() == false)
			{
				spText[0].setVisible(false);
				spText[1].setVisible(true);
				spText[2].setVisible(false);
				spText[3].setVisible(false);
				spText[4].setVisible(false);
			}
			if(spZhu1[1].isVisible() == false)
			{
				spZhu1[0].setVisible(false);
				spZhu1[1].setVisible(true);
				spZhu1[2].setVisible(false);
				spZhu1[3].setVisible(false);
				spZhu1[4].setVisible(false);
			}
			if(spZhu2[0].isVisible() == false)
			{
				spZhu2[0].setVisible(true);
				spZhu2[1].setVisible(false);
				spZhu2[2].setVisible(false);
				spZhu2[3].setVisible(false);
				spZhu2[4].setVisible(false);
				
			}
			break;
		case 2:
			if(spText[2].isVisible() == false)
			{
				spText[0].setVisible(false);
				spText[1].setVisible(false);
				spText[2].setVisible(true);
				spText[3].setVisible(false);
				spText[4].setVisible(false);
			}
			if(spZhu1[2].isVisible() == false)
			{
				spZhu1[0].setVisible(false);
				spZhu1[1].setVisible(false);
				spZhu1[2].setVisible(true);
				spZhu1[3].setVisible(false);
				spZhu1[4].setVisible(false);
			}
			if(spZhu2[1].isVisible() == false)
			{
				spZhu2[0].setVisible(false);
				spZhu2[1].setVisible(true);
				spZhu2[2].setVisible(false);
				spZhu2[3].setVisible(false);
				spZhu2[4].setVisible(false);
				
			}
			break;
		case 3:
			if(spText[3].isVisible() == false)
			{
				spText[0].setVisible(false);
				spText[1].setVisible(false);
				spText[2].setVisible(false);
				spText[3].setVisible(true);
				spText[4].setVisible(false);
			}
			if(spZhu1[3].isVisible() == false)
			{
				spZhu1[0].setVisible(false);
				spZhu1[1].setVisible(false);
				spZhu1[2].setVisible(false);
				spZhu1[3].setVisible(true);
				spZhu1[4].setVisible(false);
			}
			if(spZhu2[2].isVisible() == false)
			{
				spZhu2[0].setVisible(false);
				spZhu2[1].setVisible(false);
				spZhu2[2].setVisible(true);
				spZhu2[3].setVisible(false);
				spZhu2[4].setVisible(false);
				
			}
			break;
		case 4:
			if(spText[4].isVisible() == false)
			{
				spText[0].setVisible(false);
				spText[1].setVisible(false);
				spText[2].setVisible(false);
				spText[3].setVisible(false);
				spText[4].setVisible(true);
			}
			if(spZhu1[4].isVisible() == false)
			{
				spZhu1[0].setVisible(false);
				spZhu1[1].setVisible(false);
				spZhu1[2].setVisible(false);
				spZhu1[3].setVisible(false);
				spZhu1[4].setVisible(true);
			}
			if(spZhu2[3].isVisible() == false)
			{
				spZhu2[0].setVisible(false);
				spZhu2[1].setVisible(false);
				spZhu2[2].setVisible(false);
				spZhu2[3].setVisible(true);
				spZhu2[4].setVisible(false);
				
			}
			break;
		case 5:
			// Grade 5 is the cap. It reuses index 4 for the offer sprites and shows spZhu2[4], and
			// it sets everything on each frame without a check.
			spText[0].setVisible(false);
			spText[1].setVisible(false);
			spText[2].setVisible(false);
			spText[3].setVisible(false);
			spText[4].setVisible(true);
			
			spZhu1[0].setVisible(false);
			spZhu1[1].setVisible(false);
			spZhu1[2].setVisible(false);
			spZhu1[3].setVisible(false);
			spZhu1[4].setVisible(true);
			
			spZhu2[0].setVisible(false);
			spZhu2[1].setVisible(false);
			spZhu2[2].setVisible(false);
			spZhu2[3].setVisible(false);
			spZhu2[4].setVisible(true);
			break;
		}
	}

	@Override
	public void onTouche(TouchEvent touchEvent, float x, float y) {
		// Only finger releases are handled, so a press followed by a drag acts where the finger
		// lifts.
		switch(touchEvent.getAction())
        {
        case TouchEvent.ACTION_UP:
        	// The gift-pack panel takes priority over the popup and the shop. A release right of
        	// x=481 buys the pack, and any other release just dismisses it.
        	if(spLibaoBack.isVisible())
        	{
        		if(x > 481)
        		{
        			GameDate.buyLibao();
        			spLibaoBack.setVisible(false);
        			// Refreshes the labels because buyLibao may change the counters they show.
        			updateText();
        		}else
        		{
        			spLibaoBack.setVisible(false);
        		}
        	}else if(isTan)
            {
            	// While the popup is open, touches outside confirm and cancel do nothing, so the
            	// popup is modal.
            	if(rectangle[4].contains(x, y))
            	{
            		GameActivity.musicMsg.playSound(13);
            		
            		// Confirm applies the pending action. For stety 6 no case matches, so it only
            		// closes the notice.
            		switch(stety)
            		{
            		case 1:
            			GameDate.mHuifu++;
            			GameDate.MoJing -= 30;
            		break;
            		case 2:
            			GameDate.mKuangBao++;
            			GameDate.MoJing -= 30;
            		break;
            		case 3:
            			GameDate.mChengJie++;
            			GameDate.MoJing -= 20;
            		break;
            		case 4:
            			 // The price is read before the increment, so it is indexed by the grade
            			 // held now. At grade 2 the charge is BzJiage[2] and the grade becomes 3.
            			 GameDate.MoJing -= GameDate.BzJiage[GameDate.mLingZhu];
            			 GameDate.mLingZhu++;
            		break;
            		}
            		// The popup closes before the refresh so the restored labels show the new
            		// counts.
            		closeTan();
            		updateText();
            		return;
            	}
            	if(rectangle[5].contains(x, y))
            	{
            		GameActivity.musicMsg.playSound(13);
            		closeTan();
            		return;
            	}
            }else if(buyMoJingSprite.contains(x, y))
        	{
        		gv.cmbuiling(5);
        	}else if(spLibao.contains(x, y))
        	{
        		gv.cmbuiling(3);
        	}else if(rectangle[0].contains(x, y))
            {
            	GameActivity.musicMsg.playSound(13);
            	// A balance of at least the price buys. For example, 29 MoJing shows the shortage
            	// notice for a 30 item.
            	if(GameDate.MoJing >= 30)
            	{
            		stety = 1;
            		drawTan();
            		text[4].setText("你将购买恢复药草\n可以恢复30点生命值\n售价:30魔晶");
            	}else
            	{
            		stety = 6;
            		drawTan();
            		text[4].setText("你的魔晶不足\n售价:30魔晶");
            	}
            }else if(rectangle[1].contains(x, y))
            {
            	GameActivity.musicMsg.playSound(13);
            	if(GameDate.MoJing >= 30)
            	{
            		stety = 2;
            		drawTan();
            		text[4].setText("你将购买狂暴药草\n下一次攻击伤害提高1.5倍\n售价:30魔晶");
            	}else
            	{
            		stety = 6;
            		drawTan();
            		text[4].setText("你的魔晶不足\n售价:30魔晶");
            	}
            }else if(rectangle[2].contains(x, y))
            {
            	GameActivity.musicMsg.playSound(13);
            	if(GameDate.MoJing >= 20)
            	{
            		stety = 3;
            		drawTan();
            		text[4].setText("你将购买惩戒药草\n可获得一次提示机会\n售价:20魔晶");
            	}else
            	{
            		stety = 6;
            		drawTan();
            		text[4].setText("你的魔晶不足\n售价:20魔晶");
            	}
            }else if(rectangle[3].contains(x, y))
            {
            	GameActivity.musicMsg.playSound(13);
            	// Below the cap the upgrade goes through gv.cmbuiling(4) and not the popup; at
            	// grade 5 a notice-only popup opens.
            	if(GameDate.mLingZhu < 5)
            	{
            		gv.cmbuiling(4);
            	}else
            	{
            		stety = 6;
            		drawTan();
            		text[4].setText("你已携带最高等级徽章\n无法继续购买!");
            	}
            }else if(spClose.contains(x, y))
            {
            	GameActivity.musicMsg.playSound(13);
            	// After clearAll every field is null, so nothing may touch or update this scene
            	// afterwards; gv.clearShop follows to drop the scene.
            	gv.setCityScene();
            	clearAll();
            	gv.clearShop();
            }
        break;
        }
		
	}
	
	private void clearAll()
	{
		// Detaching while holding the engine lock stops the update thread from walking the child
		// list mid-removal.
		Engine.EngineLock lock = mEngine.getEngineLock();
		lock.lock();
		detachChild(spBack);
		spBack = null;
		detachChild(spClose);
		spClose = null;
		detachChild(buyMoJingSprite);
		buyMoJingSprite = null;
		for(int i = 0; i < spZhu1.length; i++)
		{
			detachChild(spZhu1[i]);
			spZhu1[i] = null;
		}
		for(int i = 0; i < spZhu2.length; i++)
		{
			detachChild(spZhu2[i]);
			spZhu2[i] = null;
		}
		for(int i = 0; i < spText.length; i++)
		{
			detachChild(spText[i]);
			spText[i] = null;
		}
		for(int i = 0; i < spNum.length; i++)
		{
			detachChild(spNum[i]);
			spNum[i] = null;
		}
		for(int i = 0; i < rectangle.length; i++)
		{
			detachChild(rectangle[i]);
			rectangle[i] = null;
		}
		for(int i = 0; i < text.length; i++)
		{
			detachChild(text[i]);
			text[i] = null;
		}
		detachChild(spTan);
		spTan = null;
		
		detachChild(spLibao);
		spLibao = null;
		
		detachChild(spLibaoBack);
		spLibaoBack = null;
		lock.unlock();
		// The atlas is freed after the lock is released. The atlas sources are cleared first, so
		// this atlas cannot be rebuilt from its old assets.
		bitmapTextureAtlas.clearTextureAtlasSources();
		bitmapTextureAtlas.unload();
	}

	@Override
	public void onKeyEvent(int keyCode, KeyEvent event) {
	}
	
	private void closeTan()
    {
		isTan = false;
		// Cancels any open-animation still running and shrinks the popup from 1 to 0 over 0.2 s.
		// The sprite stays visible but at zero scale.
		spTan.clearEntityModifiers();
		spTan.registerEntityModifier(new ScaleModifier(0.2f, 1, 0));
		text[4].setVisible(false);
		// Removes the delayed show timer from drawTan, so a popup closed within 0.3 s does not
		// reappear.
		text[4].clearUpdateHandlers();
		// text.length - 2 is 4, so only the grade and potion labels come back; text[5] was never
		// hidden.
		for(int i = 0; i < text.length - 2; i++)
    	{
    		text[i].setVisible(true);
    	}
    }
    
    private void drawTan()
    {
    	// Hides the four item labels that the popup covers; closeTan restores the same range.
    	for(int i = 0; i < text.length - 2; i++)
    	{
    		text[i].setVisible(false);
    	}
    	
    	spTan.setVisible(true);
    	spTan.clearEntityModifiers();
		spTan.registerEntityModifier(new ScaleModifier(0.2f, 0, 1));
		
		text[4].clearEntityModifiers();
		text[4].clearUpdateHandlers();
		// The message appears 0.3 s after opening, once the 0.2 s grow animation has finished, so
		// it never shows on a half-scaled panel.
		text[4].registerUpdateHandler(new TimerHandler(0.3f, new ITimerCallback()
		{
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				text[4].setVisible(true);
			}
		}));
		
		// The flag is set last, so a touch routed in the same frame sees the popup only after it
		// is fully set up.
		isTan = true;
    }

}
