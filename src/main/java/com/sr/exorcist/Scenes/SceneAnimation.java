/*
 * Plays the opening story before the map scene. It starts with a ticker line over a full-screen
 * backdrop. Four picture panels then slide and bounce into place. When GameDate.isAnimiDialogue is
 * set and GameDate.mAss is 0, a fourteen-line dialogue between two portraits follows. The field
 * index holds the stage and is shared by the timers and the touch handler: a stage moves on after
 * its timer runs out or earlier on a tap in the 继续 area. The timers registered in InitDate use
 * sprites made in setSprite, so setSprite must have run before they fire; the last stage ends with
 * gv.SetMapScene and gv.clearAnim.
 */
package com.sr.exorcist.Scenes;

import android.content.Context;
import android.view.KeyEvent;

import com.sr.exorcist.Element.GameDate;
import com.sr.exorcist.Static.Constant;
import com.sr.spriteWarmmfree.GameActivity;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.entity.text.TickerText;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.modifier.ease.EaseBounceOut;

public class SceneAnimation extends GameScene {
	/**
	 * Regions 1 to 3 and 5 feed the four panels and region 4 the intro backdrop; regions 6 to 9
	 * stay null unless the dialogue condition held in loadImage.
	 */
	private ITextureRegion itRegion1;
	private ITextureRegion itRegion2;
	private ITextureRegion itRegion3;
	private ITextureRegion itRegion4;
	private ITextureRegion itRegion5;
	private ITextureRegion itRegion6;
	private ITextureRegion itRegion7;
	private ITextureRegion itRegion8;
	private ITextureRegion itRegion9;
	
	/**
	 * One 2048 by 2048 atlas holds every image of this scene, placed by the builder in loadImage.
	 */
	public  BuildableBitmapTextureAtlas atlas;
	public  Sprite spP1;
	public  Sprite spP2;
	public  Sprite spP3;
	public  Sprite spP4;
	
	public  Sprite spriteTextBack;//文字背景
	public  Sprite textKuang;//对话框
	public  Sprite backBit;//剧情背景
	public  Sprite heroHd;//英雄头像
	public  Sprite sfHd;//婆婆头像
	private Rectangle rectWind;

	public  Text    textAsk;//说话内容
	private Text textJump;
	
	private Rectangle rectJump;//点击区域
	/**
	 * 1 is the intro text, 2 the panel animation, 3 to 16 the dialogue line on screen; above 16
	 * the scene is being left.
	 */
	private int index;//动画阶段

	/**
	 * Stays null until the one-second timer in InitDate creates it.
	 */
	public TickerText tickerText;//剧情内容

	public SceneAnimation(int layer, Context context, Engine engine,
			IOnSceneTouchListener listener, IUpdateHandler updateHandler, GameActivity gameActivity) {
		super(layer, context, engine, listener, updateHandler, gameActivity);
	}

	@Override
	public void InitDate() {
		// The 10 s timer below acts only if no tap has moved index on by then.
		index=1;
		this.registerUpdateHandler(new TimerHandler(1f, new ITimerCallback()
		{
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				// Placed in spriteTextBack's local space, so it draws over that backdrop;
				// characters are revealed at 10 per second.
				tickerText = new TickerText(244, 335, gv.mFont,
						"                                                  \n  精灵大陆，一个美丽又神奇的国度。", new TickerText.TickerTextOptions(
 							   HorizontalAlign.LEFT,10), mEngine.getVertexBufferObjectManager());
				spriteTextBack.attachChild(tickerText);
			}
		}));
		this.registerUpdateHandler(new TimerHandler(10f, new ITimerCallback()
		{
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				// A tap sets index to 2 and runs toAnimate itself, so this guard keeps the panels
				// from being animated a second time.
				if(index!=1) return;
				toAnimate();
				index=2;
			}
		}));
	}

	@Override
	public void loadImage() {
        atlas=new BuildableBitmapTextureAtlas ( mEngine.getTextureManager () , 2048,2048 ,  TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        itRegion1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context,
				"Animation/p1.png");
        itRegion2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context,
				"Animation/p2.png");
        itRegion3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context,
				"Animation/p3.png");
        itRegion4 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context,
				"Animation/p4.png");
        itRegion5 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context,
				"Animation/p5.png");
		
        // The dialogue textures, and every dialogue sprite made from them, exist only under this
        // condition. setSprite, onTouche and toAnimate test the same condition before touching
        // them, so all four checks must change together.
        if(GameDate.isAnimiDialogue&&GameDate.mAss==0){
        itRegion6 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context,
				"Animation/p6.jpg");
        itRegion7 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context,
				"Animation/p7.png");
        itRegion8 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context,
				"Animation/p8.png");
        itRegion9 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context,
				"Animation/p9.png");
        }
        try
        {
                // The arguments are border spacing 0, source spacing 1 and source padding 1. If
                // the images do not fit, the exception is only printed and the atlas is still
                // loaded.
                this.atlas.build(new BlackPawnTextureAtlasBuilder<>(0, 1, 1));
        }
        catch ( final ITextureAtlasBuilder.TextureAtlasBuilderException e)
        {
                 e.printStackTrace();
        }
		atlas.load ();
	}

	@Override
	public void setSprite() {
		// Full-screen and invisible, attached first so it lies under every other entity.
		rectWind=new Rectangle(0, 0, Constant.CAMERA_WIDTH, Constant.CAMERA_HEIGHT,  mEngine.getVertexBufferObjectManager());
		rectWind.setVisible(false);
		// Each panel starts off screen and is moved in by toAnimate. spP1 sits above the top edge,
		// spP2 left of x 0, and spP3 past the right edge of the 960-wide scene.
		spP1=new Sprite(0, -258, itRegion1, mEngine.getVertexBufferObjectManager());
		spP2=new Sprite(0-588, 270, itRegion2, mEngine.getVertexBufferObjectManager());
		spP3=new Sprite(965, 270, itRegion3, mEngine.getVertexBufferObjectManager());
		
		// Uses region 5 and stays hidden until the last step of toAnimate scales it in.
		spP4=new Sprite(809, 151, itRegion5, mEngine.getVertexBufferObjectManager());
		// Stretched to the camera size and attached after the panels, so it covers them during
		// stage 1.
		spriteTextBack=new Sprite(0, 0, Constant.CAMERA_WIDTH, Constant.CAMERA_HEIGHT, itRegion4, mEngine.getVertexBufferObjectManager());
		// Invisible 150 by 90 hit area from (810, 449) in the lower right corner; textJump's label
		// sits inside it, and onTouche reacts only to releases within it.
		rectJump=new Rectangle(810, 449, 150, 90, mEngine.getVertexBufferObjectManager());
		rectJump.setVisible(false);
		textJump = new Text(848, 483, gv.mFont, "继续", mEngine.getVertexBufferObjectManager());
		textJump.setScale(1.3f);
		spP4.setVisible(false);
		attachChild(rectWind);
		attachChild(spP1);
		attachChild(spP2);
		attachChild(spP3);
		attachChild(spP4);
		attachChild(spriteTextBack);
		attachChild(rectJump);
		if(GameDate.isAnimiDialogue && GameDate.mAss==0){
			heroHd=new Sprite(137, 150, itRegion9, mEngine.getVertexBufferObjectManager());
			sfHd=new Sprite(657, 150, itRegion7, mEngine.getVertexBufferObjectManager());
			textKuang=new Sprite(122, 151, itRegion8,mEngine.getVertexBufferObjectManager());
			backBit=new Sprite(0, 0, itRegion6,mEngine.getVertexBufferObjectManager());
			// backBit is attached after rectJump but before textJump, so the dialogue layer covers
			// the panels while the 继续 label stays on top; its children hide and fade with it.
			attachChild(backBit);
			backBit.setVisible(false);
			backBit.attachChild(textKuang);
			backBit.attachChild(heroHd);
			backBit.attachChild(sfHd);
			// Has room for 100 characters, so every line set by playText must fit; it pulses
			// between scale 1 and 1.02, one second each way, without end.
			textAsk=new Text(309, 201, gv.mFont, " ",100,new TextOptions(HorizontalAlign.CENTER), mEngine.getVertexBufferObjectManager());
			textAsk.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(1f, 1f, 1.02f),
					new ScaleModifier(1f, 1.02f, 1f))));
			backBit.attachChild(textAsk);
			// Both portraits start hidden; playText shows one at a time.
			sfHd.setVisible(false);
			heroHd.setVisible(false);
		}
		attachChild(textJump);
		this.setOnSceneTouchListener(listener);
	}

	@Override
	public void Update() {
		
	}

	@Override
	public void onTouche(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		// Presses and moves are ignored; only a release inside rectJump acts.
		switch (pSceneTouchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:
			
			break;
		case TouchEvent.ACTION_UP:
			if(rectJump.contains(pTouchAreaLocalX, pTouchAreaLocalY))
			{
				// The sound plays on every such tap, whatever the stage.
				GameActivity.musicMsg.playSound(13);
				// index is set before toAnimate, so the pending 10 s timer from InitDate then
				// finds 2 and does nothing.
				if(index == 1){
					index=2;
					toAnimate();//跳过
					
				}else if(index == 2){
					// Without the dialogue, this tap leaves for the map straight from the panel
					// stage.
					if(GameDate.isAnimiDialogue && GameDate.mAss==0){
					toDialogue();
					index=3;
					// Clearing comes before playText, because playText registers the next
					// auto-advance timer, which must survive. Clearing also drops the pending 10 s
					// timer from toAnimate, so the dialogue is not started twice.
					clearEntityModifiers();//清除动作修改器
					clearUpdateHandlers();//清除定时器
					playText();
					}else{
						gv.SetMapScene();
						gv.clearAnim();
					}
				}else if(index >= 3){
					clearEntityModifiers();//清除动作修改器
					clearUpdateHandlers();//清除定时器
					index++;
					playText();
					// The scene switch is checked after playText, as the 4 s timer does. Index 17
					// matches no case.
					if(index>16)
					{
						gv.SetMapScene();
						gv.clearAnim();
					}
				}
			}
			break;
		case TouchEvent.ACTION_MOVE:
			
			break;

		default:
			break;
		}
	}
		/**
		 * Shows the line for the current index and schedules the next one 4 s later, so the
		 * dialogue runs on by itself. Each call adds one timer, which is why onTouche clears the
		 * old one before advancing early. The portraits take turns: sfHd lines put the text at x
		 * 150, heroHd lines at x 309, and the portrait shown fades in over 0.5 s.
		 */
		private void playText(){
			switch(index){
			case 3:
				textAsk.setPosition(150, 201);
				textAsk.setText("小美,今天训练的怎么样了.");
				sfHd.setVisible(true);
				heroHd.setVisible(false);
				sfHd.registerEntityModifier(new AlphaModifier(0.5f, 0.0f, 1.0f));
				break;
			case 4:
				textAsk.setPosition(309, 201);
				textAsk.setText("婆婆,你快看我可以召唤四种精灵啦!");
				sfHd.setVisible(false);
				heroHd.setVisible(true);
				heroHd.registerEntityModifier(new AlphaModifier(0.5f, 0.0f, 1.0f));
				break;
			case 5:
				textAsk.setPosition(150, 201);
				textAsk.setText("好样的!不愧是婆婆的孙女.....");
				sfHd.setVisible(true);
				heroHd.setVisible(false);
				sfHd.registerEntityModifier(new AlphaModifier(0.5f, 0.0f, 1.0f));
				break;
			case 6:
				textAsk.setPosition(309, 201);
				textAsk.setText("那我可以去旅行了吗?");
				sfHd.setVisible(false);
				heroHd.setVisible(true);
				heroHd.registerEntityModifier(new AlphaModifier(0.5f, 0.0f, 1.0f));
				break;
			case 7:
				textAsk.setPosition(150, 201);
				textAsk.setText("咳咳咳咳......");
				sfHd.setVisible(true);
				heroHd.setVisible(false);
				sfHd.registerEntityModifier(new AlphaModifier(0.5f, 0.0f, 1.0f));
				break;
			case 8:
				textAsk.setPosition(150, 201);
				textAsk.setText("看样子自保应该没问题了。");
				sfHd.setVisible(true);
				heroHd.setVisible(false);
				sfHd.registerEntityModifier(new AlphaModifier(0.5f, 0.0f, 1.0f));
				break;
			case 9:
				textAsk.setPosition(309, 201);
				textAsk.setText("那太好了,可以去参加今年帝都的精灵\n大赛了...");
				sfHd.setVisible(false);
				heroHd.setVisible(true);
				heroHd.registerEntityModifier(new AlphaModifier(0.5f, 0.0f, 1.0f));
				break;
			case 10:
				textAsk.setPosition(150, 201);
				textAsk.setText("但是,我想让你调查暗精灵的事情。");
				sfHd.setVisible(true);
				heroHd.setVisible(false);
				sfHd.registerEntityModifier(new AlphaModifier(0.5f, 0.0f, 1.0f));
				break;
			case 11:
				textAsk.setPosition(309, 201);
				textAsk.setText("可是婆婆,我可是初级训兽师!我会被灭的\n很惨耶。");
				sfHd.setVisible(false);
				heroHd.setVisible(true);
				heroHd.registerEntityModifier(new AlphaModifier(0.5f, 0.0f, 1.0f));
				break;
			case 12:
				textAsk.setPosition(150, 201);
				textAsk.setText("所以,从今天开始你要单独进行为期一年\n的修行!");
				sfHd.setVisible(true);
				heroHd.setVisible(false);
				sfHd.registerEntityModifier(new AlphaModifier(0.5f, 0.0f, 1.0f));
				break;
			case 13:
				textAsk.setPosition(309, 201);
				textAsk.setText("不是吧? !今天? !一年? !");
				sfHd.setVisible(false);
				heroHd.setVisible(true);
				heroHd.registerEntityModifier(new AlphaModifier(0.5f, 0.0f, 1.0f));
				break;
			case 14:
				textAsk.setPosition(150, 201);
				textAsk.setText("啰嗦什么!赶紧收拾东西出发!");
				sfHd.setVisible(true);
				heroHd.setVisible(false);
				sfHd.registerEntityModifier(new AlphaModifier(0.5f, 0.0f, 1.0f));
				break;
			case 15:
				textAsk.setPosition(309, 201);
				textAsk.setText("好吧,好吧,哪个帅哥来\n拯救我吧…….");
				sfHd.setVisible(false);
				heroHd.setVisible(true);
				heroHd.registerEntityModifier(new AlphaModifier(0.5f, 0.0f, 1.0f));
				break;
			case 16:
				textAsk.setText("...T_T...");
				break;
			}
			// Example: at index 16 this timer makes index 17, playText finds no case and registers
			// one more timer, and then the scene switches to the map.
			this.registerUpdateHandler(new TimerHandler(4f, new ITimerCallback()
			{
				@Override
				public void onTimePassed(final TimerHandler pTimerHandler)
				{
					index++;
					playText();
					if(index>16)
					{
						gv.SetMapScene();
						gv.clearAnim();
					}
				}
			}));
		}
		/**
		 * Hides the four panels and fades the dialogue layer in over 3 s. Both callers check the
		 * dialogue condition first, since backBit exists only under it; spriteTextBack was already
		 * hidden by toAnimate.
		 */
		private void toDialogue()
		{
			spP1.setVisible(false);
			spP2.setVisible(false);
			spP3.setVisible(false);
			spP4.setVisible(false);
			backBit.setVisible(true);
			backBit.registerEntityModifier(new AlphaModifier(3.0F, 0.0F, 1.0F));
		}

	@Override
	public void onKeyEvent(final int keyCode, final KeyEvent event) {
		
	}
	/**
	 * Ends stage 1 and brings the panels in one after another. Each TimerHandler registers the
	 * next one, so the moves start 0, 0.5, 1.0 and 1.5 s after the call. Ten seconds after the
	 * call it moves on to the dialogue or the map, unless a tap has already started the dialogue,
	 * which clears this timer.
	 */
	private void toAnimate()
	{
		System.out.println("跳过.");
		spriteTextBack.setVisible(false);
		// the ticker text is only created one second after the scene starts
		if(tickerText != null){
			tickerText.setVisible(false);
		}
		// spP1 drops from y -258 to 0 in 0.3 s with a bounce, keeping x 0.
		spP1.registerEntityModifier(new MoveModifier(0.3f, 0, 0,spP1.getY(), 0, EaseBounceOut.getInstance()));
		registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback()
		{
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				// spP2 slides from x -588 to 0 at a fixed y of 270.
				spP2.registerEntityModifier(new MoveModifier(0.3f, spP2.getX(), 0,spP2.getY(), spP2.getY(), EaseBounceOut.getInstance()));
				registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback()
				{
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler)
					{
						// spP3 slides from x 965 to 466 at a fixed y of 270.
						spP3.registerEntityModifier(new MoveModifier(0.3f, spP3.getX(), 466,spP3.getY(), spP3.getY(), EaseBounceOut.getInstance()));
						registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback()
						{
							@Override
							public void onTimePassed(final TimerHandler pTimerHandler)
							{
								spP4.setVisible(true);
								// spP4 appears at five times its size and shrinks to normal over
								// 0.4 s.
								spP4.registerEntityModifier(new ScaleModifier(0.4f, 5f, 1.0f, EaseBounceOut.getInstance()));
							}
						}));
					}
				}));
			}
		}));
		this.registerUpdateHandler(new TimerHandler(10f, new ITimerCallback()
		{
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				if(GameDate.isAnimiDialogue && GameDate.mAss==0){
					toDialogue();
					index=3;
					playText();
				}else{
				gv.SetMapScene();
				gv.clearAnim();
				}
			}
		}));
	}
}
