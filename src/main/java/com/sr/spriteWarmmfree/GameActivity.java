/*
 * Runs an AndEngine game as a single activity that owns every screen and switches between them
 * through the shared static byte GameState. The one touch listener, the engine update handler and
 * a background thread running on a target of about 10 ms per pass each read GameState and forward
 * work only to the matching screen. Screens are built lazily and re-initialised when reused. The
 * slower ones are built on a worker thread while the plain loading scene is shown. A second thread
 * counts play-time ticks of roughly 100 ms, and purchase prompts are shown on the UI thread,
 * guarded by the isBuilder flag.
 */
package com.sr.spriteWarmmfree;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.Toast;

import com.sr.exorcist.Element.GameDate;
import com.sr.exorcist.ParticleSystem.TouchEffMsg;
import com.sr.exorcist.Scenes.SceneAnimation;
import com.sr.exorcist.Scenes.SceneCity;
import com.sr.exorcist.Scenes.SceneLost;
import com.sr.exorcist.Scenes.SceneMap;
import com.sr.exorcist.Scenes.SceneMenu;
import com.sr.exorcist.Scenes.ScenePlay;
import com.sr.exorcist.Scenes.SceneSet;
import com.sr.exorcist.Scenes.SceneShop;
import com.sr.exorcist.Scenes.SceneSkill;
import com.sr.exorcist.Scenes.SceneTiaoZhan;
import com.sr.exorcist.Scenes.SceneWin;
import com.sr.exorcist.Sond.MusicMsg;
import com.sr.exorcist.Static.Constant;
import com.sr.exorcist.TiaoZhan.TiaoZhanLost;
import com.sr.exorcist.TiaoZhan.TiaoZhanWin;
import com.sr.exorcist.save.Save;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class GameActivity extends SimpleBaseGameActivity {

	// 堆内存大小，单位字节
	private static final int CWJ_HEAP_SIZE = 8 * 1024 * 1024;

		/**
		 * Set in onCreate; cmbuiling uses it as the parent of its purchase dialog.
		 */
		public static GameActivity context;
		

		/**
		 * 声明场景
		 */
		public Scene sceneLd;// loading
		public SceneMenu sceneMenu;
		/**
		 * Static and read by both background threads and by the engine update handler, so a
		 * reference assigned on a worker thread is picked up by all of them.
		 */
		public static ScenePlay scenePlay;
		public SceneMap sceneMap;
		public SceneAnimation sceneAnimation;//动画
		public SceneWin sceneWin;
		public SceneLost sceneLost;
		public SceneSet sceneSet;
		public static SceneShop sceneShop;//商城
		public SceneCity sceneCity;
		public SceneSkill sceneSkill; //技能
		public SceneTiaoZhan sceneTiaoZhan;//挑战
		public TiaoZhanWin tiaoZhanWin;
		public TiaoZhanLost tiaoZhanLost;

		
		public static MusicMsg musicMsg;//音乐
		/**
		 * Created in startThread and passed into every screen's constructor, and registered on the
		 * loading scene; its only work is calling scenePlay.MUpdate while in play.
		 */
		private IUpdateHandler mainIUpdateHandler;// 场景刷新
		public TouchEffMsg tEffMsg;//点击效果

		// 挂起
		public static boolean isPause;

		// 纹理相关
		public BitmapTextureAtlas fontAtlas;
		public IFont mFont;

		// 总状态
		// volatile: the play timer thread spins on it without sleeping until the state is 5.
		public static volatile byte GameState;// 场景
		
		//挑战
		public boolean  isTiaozhan;
		
		/**
		 * Level or opponent selector stored by SetPlayScene and reset to 0 when the first scene is
		 * created.
		 */
		public int npc;
		
		public AssetManager assetManager;
		
		Sprite spriteBack;
		public ITextureRegion regionLd;
		
		/**
		 * Shares textureLD with regionLd; regions are placed by pixel offset, so the image at 0,0
		 * must end above row 550, where this one starts, or the two overlap in the atlas.
		 */
		public ITextureRegion regionXX;
		
		private BitmapTextureAtlas textureLD;
		
		private ProgressDialog mProgressDialog;
		
		
		private Thread pRunnable;
		
		/**
		 * The single touch listener handed to every scene; it routes each touch by GameState
		 * rather than by the scene that received it.
		 */
		public IOnSceneTouchListener listener;
		
		private Camera mCamera;

		@Override
		protected void onCreate(Bundle pSavedInstanceState) {
			// The base class builds the engine during super.onCreate, so context and billing setup
			// come after the engine options and resources callbacks have begun.
			super.onCreate(pSavedInstanceState);
			context = this;
			Billing.init(this);
			
			GameDate.setSond(true);//默认开启音效
		}

		@Override
		public EngineOptions onCreateEngineOptions() {
			mCamera = new Camera(0, 0, Constant.CAMERA_WIDTH, Constant.CAMERA_HEIGHT);
			EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,new FillResolutionPolicy(), mCamera);
			engineOptions.getAudioOptions().setNeedsMusic(true);
			engineOptions.getAudioOptions().setNeedsSound(true);
			// Handler() binds to the looper of the calling thread, so the handler built here
			// delivers its messages on that thread.
			getHandler();
			return engineOptions;
		}
		
		Sprite sprite;

		@Override
		public void onCreateResources() {
			//加载背景
			textureLD = new BitmapTextureAtlas(this.getTextureManager(), 1024,
					1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);//创建大图片
			// Both regions come from the one 1024x1024 atlas, which is loaded into the texture
			// manager once both are placed.
			regionLd = BitmapTextureAtlasTextureRegionFactory.createFromAsset(textureLD,
					getApplicationContext(), "Menu/ld.jpg", 0, 0);
			regionXX = BitmapTextureAtlasTextureRegionFactory.createFromAsset(textureLD,
					getApplicationContext(), "eff/tef.png", 0, 550);
			mEngine.getTextureManager().loadTexture(textureLD);
			// 加载字体
			this.fontAtlas = new BitmapTextureAtlas(
					this.mEngine.getTextureManager(), 1024, 512,
					TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
			// A 26-pixel bold white font on its own 1024x512 atlas; the atlas and the font must
			// both be loaded before any text using mFont is drawn.
			mFont = FontFactory.create(this.mEngine.getFontManager(),
						this.fontAtlas, Typeface.DEFAULT_BOLD, 26, true,
						Color.WHITE);
			// Created here, before any scene exists, because every scene-switch method calls
			// musicMsg.playMusic or pause.
			musicMsg = new MusicMsg(mEngine, this.getApplicationContext());//音乐管理类

			this.fontAtlas.load();
			this.mFont.load();
		}
			
		@Override
		public Scene onCreateScene() {
			this.mEngine.registerUpdateHandler(new FPSLogger());
			sceneLd = new Scene();
			// Saved data is read before any screen is built, so screens created later can use the
			// loaded values through the static save.
			save = new Save(getApplicationContext());
			save.getDate();//获取到保存的数据
			getlistener();//注册触摸
			// GS_LOAD makes touches and both loops ignore input, and onResumeGame skips restarting
			// music while in this state.
			GameState = Constant.GS_LOAD;
			isBuilder = false;
			isPause=false;
			
			spriteBack= new Sprite(0, 0,Constant.CAMERA_WIDTH,Constant.CAMERA_HEIGHT, regionLd,this.getVertexBufferObjectManager());
			sceneLd.attachChild(spriteBack);
			

			tEffMsg = new TouchEffMsg(mEngine);
			// Must run after tEffMsg is created, because the loop calls tEffMsg.Update with no
			// null check. It also creates mainIUpdateHandler, which is registered just below.
			startThread();//开启线程
			sceneLd.setOnSceneTouchListener(listener);
			sceneLd.registerUpdateHandler(mainIUpdateHandler);
			
			assetManager=getAssets();
			npc=0;

			// Schedules the switch to the menu one second after the loading scene first updates.
			setUpdate();
			System.out.println("GAMER START");
			return sceneLd;
		}

		public Handler handler;
		
		@SuppressLint("HandlerLeak")
		private void getHandler() {
			// Only message code 1 is handled, showing a short toast on the handler's thread; any
			// other code is ignored.
			handler = new Handler() {
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					switch (msg.what) {

					case 1:
						System.out.println("Msg");
						Toast.makeText(getApplication(), "必须选择三个技能",Toast.LENGTH_SHORT).show(); 

						break;

					}
				}
			};
		}

		private void getlistener() {
			listener = new IOnSceneTouchListener() {

				@SuppressLint("NewApi")
				@Override
				public boolean onSceneTouchEvent(Scene pScene, TouchEvent pTouchEvent) {
					float x = pTouchEvent.getX();
					float y = pTouchEvent.getY();
					// Each screen field is checked for null because screens are created lazily and
					// sometimes on worker threads; GS_LOAD and GS_NULL fall to default, so touches
					// during loading are dropped.
					switch (GameState) {
					
					case Constant.GS_MENU:
						if (sceneMenu != null)
							sceneMenu.onTouche(pTouchEvent, x, y);
						break;
					case Constant.GS_MAP:
						if (sceneMap != null)
							sceneMap.onTouche(pTouchEvent, x, y);
						break;
					case Constant.GS_PLAY:
						if (scenePlay != null)
							scenePlay.onTouche(pTouchEvent, x, y);
						break;
					case Constant.GS_ANM:
						if (sceneAnimation != null)
							sceneAnimation.onTouche(pTouchEvent, x, y);
						break;

					case Constant.GS_WIN:
						if (sceneWin != null)
							sceneWin.onTouche(pTouchEvent, x, y);
						break;
					case Constant.GS_LOST:
						if (sceneLost != null)
							sceneLost.onTouche(pTouchEvent, x, y);
						break;
					case Constant.GS_SET:
						if (sceneSet != null)
							sceneSet.onTouche(pTouchEvent, x, y);
						break;
					case Constant.GS_SHOP:
						if (sceneShop != null)
							sceneShop.onTouche(pTouchEvent, x, y);
						break;
					case Constant.GS_CITY:
						if (sceneCity != null)
							sceneCity.onTouche(pTouchEvent, x, y);
						break;
					case Constant.GS_SKILL:
						if (sceneSkill != null)
							sceneSkill.onTouche(pTouchEvent, x, y);
						break;
					case Constant.GS_TIAOZ:
						if (sceneTiaoZhan != null)
							sceneTiaoZhan.onTouche(pTouchEvent, x, y);
						break;
					case Constant.GS_TIAOZW:
						if (tiaoZhanWin != null)
							tiaoZhanWin.onTouche(pTouchEvent, x, y);
						break;
					
					case Constant.GS_TIAOZL:
						if (tiaoZhanLost != null)
							tiaoZhanLost.onTouche(pTouchEvent, x, y);
						break;

					default:
						break;
					}
					// Returning true marks every touch as handled, even ones no screen received.
					return true;
				}

			
			};
		}
		private void startThread() {
			System.out.println("  -线程开始- ");
			mainIUpdateHandler = new IUpdateHandler() {

				@Override
				public void onUpdate(float pSecondsElapsed) {
					// Only the play screen gets engine-thread updates; every other screen is
					// updated by the background loop below.
					if (!isPause) {
						switch (GameActivity.GameState) {
						case Constant.GS_PLAY:
							if (scenePlay != null)
								scenePlay.MUpdate();// 游戏场景
							break;
						}
					}
				}

				@Override
				public void reset() {
					
				}
			};
			// 开启线程刷新
			pRunnable = new Thread() {
				public void run() {
					while (true) {
						long time = System.currentTimeMillis();
						if (!isPause) {
							switch (GameActivity.GameState) {
							case Constant.GS_MENU:
								if (sceneMenu != null)
									sceneMenu.Update();// 菜单
								break;
							case Constant.GS_MAP:
								// Entering the map clears isTiaozhan, and the challenge case sets
								// it, so the flag reflects whichever of the two screens last ran.
								isTiaozhan=false;
								if (sceneMap != null)
									sceneMap.Update();// 地图
								break;
							case Constant.GS_PLAY:
								if (scenePlay != null)
									scenePlay.Update();// 游戏场景
								break;
							case Constant.GS_ANM:
								if (sceneAnimation != null)
									sceneAnimation.Update();// 动画场景
								break;
							case Constant.GS_SET:
								if (sceneSet != null)
									sceneSet.Update();// 设置
								break;
							case Constant.GS_SHOP:
								if (sceneShop != null)
									sceneShop.Update();//商店
								break;
							case Constant.GS_CITY:
								if (sceneCity != null)
									sceneCity.Update();//城镇
								break;
							case Constant.GS_SKILL:
								if (sceneSkill != null)
									sceneSkill.Update();//技能
								break;
							case Constant.GS_TIAOZ:
								isTiaozhan=true;
								if (sceneTiaoZhan != null)
									sceneTiaoZhan.Update();//挑战
								break;
							
							default:
								break;
							}
							// The touch-effect system is updated on every unpaused pass, whatever
							// the current state.
							tEffMsg.Update();
						}
						// 延时10ms
						long delay = 10-(System.currentTimeMillis() - time);
						if (delay > 0) {
							try {
								Thread.sleep(delay);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
				}
			};
			pRunnable.start();
			// Play timer thread: each unpaused, loaded pass sleeps 100 ms, then scales time and
			// advances mTime_play.
			new Thread() {//开启计时器
				public void run() {
					while (true) {
						if (GameState == Constant.GS_PLAY) {
							if (!isPause && scenePlay != null) {
								try {
									Thread.sleep(100);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								// Ticks count only after the play scene reports its loading is
								// done, so the countdown does not start during asset loading.
								if (scenePlay.isLoadingOk) {
									scenePlay.setTimeSca();
									// mTime_play climbs from 0 to 300 over 300 ticks; on tick 301
									// it resets and change() fires, which is about every 30
									// seconds of play.
									if (mTime_play < 300)
										mTime_play++;
									else {
										mTime_play = 0;
										scenePlay.change();
									}
								}
							}
						}
					}
				}
			}.start();
		}

		/**
		 * Not reset when a new level starts, so a partly counted cycle carries into the next play
		 * session.
		 */
		public int mTime_play;

		/**
		 * TimerHandler with no auto-reset fires once, after 1 s, then adds a handler that calls
		 * MenuScene on every update of the loading scene. That handler stops running once the menu
		 * becomes the active scene, and setLoadScene later removes it.
		 */
		private void setUpdate() {
			sceneLd.registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {
						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							System.out.println("延迟启动");
					GameActivity.this.sceneLd.registerUpdateHandler(new IUpdateHandler() {

							@Override
							public void onUpdate(float pSecondsElapsed) {
								MenuScene();
						}

						@Override
						public void reset() {
						}
					});
				}
			}));
		}

		
		
		//菜单界面
		private void MenuScene() {
			// Runs on the engine update thread, called from the handler set up in setUpdate.
			musicMsg.playMusic(2);
			if (sceneMenu == null) {
				sceneMenu = new SceneMenu(1, this.getApplicationContext(),
						mEngine, listener, mainIUpdateHandler, this);
			} else {
				sceneMenu.InitDate();
			}
			mEngine.setScene(sceneMenu);
			GameState = Constant.GS_MENU;
		}
		
		//动画界面
		public  void  setAnimationScene(){
			musicMsg.playMusic(1);
			if (sceneAnimation == null) {
				sceneAnimation = new SceneAnimation(1, this.getApplicationContext(),
						mEngine, listener, mainIUpdateHandler, this);
			} else {
				sceneAnimation.InitDate();
			}
			mEngine.setScene(sceneAnimation);
			GameState = Constant.GS_ANM;
		}
		
		//切换界面
		public void SetMenuScene() {
			musicMsg.playMusic(2);
			setLoadScene();
			new Thread(){
				@Override
				public void run() {
					if(sceneMenu==null){
						sceneMenu=new SceneMenu(1, getApplicationContext(),mEngine, listener, mainIUpdateHandler, GameActivity.this);
					}else{
						sceneMenu.InitDate();
					}
					mEngine.setScene(sceneMenu);
					GameState = Constant.GS_MENU;
				}
			}.start();

		}
		
		private void addDate() {
			new Thread(){
				@Override
				public void run() {
					super.run();
					if (sceneMenu == null) {
						sceneMenu = new SceneMenu(1, GameActivity.this.getApplicationContext(),
								mEngine, listener, mainIUpdateHandler, GameActivity.this);
					} 
					if (sceneMap == null) {
						sceneMap = new SceneMap(1, GameActivity.this.getApplicationContext(),
								mEngine, listener, mainIUpdateHandler, GameActivity.this);
					} 
				}
			}.start();
		}
		
		//地图界面
		public void SetMapScene() {
			setLoadScene();
			musicMsg.playMusic(2);
			System.out.println("设置场景");
			if(sceneTiaoZhan!=null){
				clearTiaoZhan();
			}
			new Thread(){
				@Override
				public void run() {
					if (sceneMap == null) {
						sceneMap = new SceneMap(1, getApplicationContext(),
								mEngine, listener, mainIUpdateHandler, GameActivity.this);
					} else {
						sceneMap.InitDate();
					}
					mEngine.setScene(sceneMap);
					GameState = Constant.GS_MAP;
				}
			}.start();
		}

		// 初始化游戏记载界面
		public void SetPlayScene(final boolean init,final int npc) {
			musicMsg.playMusic(0);
			setLoadScene();
		   // Stored before the worker thread starts, so the value is already set when either
		   // branch below runs.
		   this.npc=npc;
		
			new Thread() {
				@Override
				public void run() {

					if (init) {
						if (scenePlay == null) {
							scenePlay = new ScenePlay(1, GameActivity.this.getApplicationContext(),
									mEngine, listener, mainIUpdateHandler, GameActivity.this);
						} else {
							scenePlay.setWhoNpc(npc);
							scenePlay.InitDate();
						}
					}
					mEngine.setScene(scenePlay);
					GameState = Constant.GS_PLAY;

				}
			}.start();

		}
		
		//设置胜利界面
		public void SetWinScene() {
			if (sceneWin == null) {
				sceneWin = new SceneWin(1, this.getApplicationContext(), mEngine,
						listener, mainIUpdateHandler, this);
			} else {
				sceneWin.InitDate();
			}
			mEngine.setScene(sceneWin);
			GameState = Constant.GS_WIN;
			
			System.out.println("设置场景");
		}
		
		//设置失败界面
		public void setLostScene() {
			if (sceneLost == null) {
				sceneLost = new SceneLost(1, this.getApplicationContext(),
						mEngine, listener, mainIUpdateHandler, this, scenePlay);
			} else {
				sceneLost.InitDate();
			}
			mEngine.setScene(sceneLost);
			GameState = Constant.GS_LOST;
			System.out.println("设置场景");
		}
		//设置界面
		public void setSetScene(int from) {

			if (sceneSet == null) {
				sceneSet = new SceneSet(1, this.getApplicationContext(),
						mEngine, listener, mainIUpdateHandler, this);
			} else {
				sceneSet.InitDate();
			}
			mEngine.setScene(sceneSet);
			GameState = Constant.GS_SET;
			sceneSet.setFrom(from);
		}
		//商店界面
		public void setShopScene() {
			if (sceneShop == null) {
				sceneShop = new SceneShop(1, this.getApplicationContext(),
						mEngine, listener, mainIUpdateHandler, this);
			} else {
				sceneShop.InitDate();
			}
			mEngine.setScene(sceneShop);
			GameState = Constant.GS_SHOP;
		}
		//大本营界面
		public void setCityScene() {
			musicMsg.playMusic(3);
			setLoadScene();
			
			new Thread(){
				@Override
				public void run() {
					if (sceneCity == null) {
						sceneCity = new SceneCity(1, GameActivity.this.getApplicationContext(),
								mEngine, listener, mainIUpdateHandler, GameActivity.this);
					} else {
						sceneCity.InitDate();
					}
					mEngine.setScene(sceneCity);
					GameState = Constant.GS_CITY;
				}
			}.start();
		}
		//技能界面
		public void setSkillScene() {
			if (sceneSkill == null) {
				sceneSkill = new SceneSkill(1, this.getApplicationContext(),
						mEngine, listener, mainIUpdateHandler, this);
			} else {
				sceneSkill.InitDate();
			}
			mEngine.setScene(sceneSkill);
			GameState = Constant.GS_SKILL;
		}

		/**
		 * GS_NULL is set first so the touch router and both loops stop calling the outgoing
		 * screen. Clearing sceneLd's handlers removes mainIUpdateHandler and the menu launcher
		 * from setUpdate, so showing sceneLd again does not jump back to the menu.
		 */
		public void setLoadScene() {
			GameState = Constant.GS_NULL;
			sceneLd.clearUpdateHandlers();
			mEngine.setScene(sceneLd);
			sceneLd.clearUpdateHandlers();
		}

		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			boolean isExecute = true;
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				// 返回键按下事件
				System.out.println("返回键按下----");
				switch (GameState) {
				// 菜单界面
				case Constant.GS_MENU:
					sceneMenu.onKeyEvent(keyCode, event);
					break;
				// 地图界面
				case Constant.GS_MAP:
					// While the map reports isMeet or isJump, Back does nothing; otherwise it
					// returns to the menu.
					if (sceneMap != null
							&& (sceneMap.isMeet || sceneMap.isJump)) {

					} else {
						SetMenuScene();
					}
					break;
				// 游戏界面
				case Constant.GS_PLAY:
					// Back toggles play between paused and resumed, using the shared isPause flag
					// to pick the direction.
					if (!isPause) {//当前没暂停，设置暂停
						scenePlay.ScsetPause();
					} else {
						scenePlay.ContinueGame();
					}
					break;
				case Constant.GS_TIAOZ:
					if (sceneTiaoZhan != null) {
						sceneTiaoZhan.onKeyEvent(keyCode, event);
					}
					break;
				}
			} else {
				isExecute = super.onKeyDown(keyCode, event);
			}
			return isExecute;
		}
		
		
		/**
		 * Guards the purchase dialog so only one is open at a time; cmbuiling sets it, its cancel
		 * button clears it, and exit also sets it.
		 */
		public static boolean isBuilder = false;

		public  void exit() {
			if (!isBuilder) {
				
					isBuilder = true;
			}
		}

		@Override
		public synchronized void onPauseGame() {
			isPause = true;
			super.onPauseGame();
			if (GameState == Constant.GS_PLAY) {
				if (scenePlay != null) {
					scenePlay.setPause();
				}
			}else if (GameState == Constant.GS_MAP) {
				// Removes the hero's active movement modifiers and clears isMove, so the hero is
				// not left partway through a move after the pause.
				if(sceneMap.spriteHerohd!=null){
					sceneMap.spriteHerohd.clearEntityModifiers();
					sceneMap.spriteHerohd.isMove = false;
					System.out.println("cler ");
				}
			}
			musicMsg.pause();
		}

		@Override
		public synchronized void onResumeGame() {
			super.onResumeGame();
			if (GameState != Constant.GS_PLAY) {
				setPause(false);
			}
			if (GameState != Constant.GS_LOAD) {
				musicMsg.rePlay();
			}
		}

		public void setPause(boolean pause) {
			isPause = pause;
		}

		/**
		 * Holds the engine lock so the engine's update thread does not walk the scene graph while
		 * children are detached. It frees the atlas sources and drops sceneCity, so a later
		 * setCityScene builds a new one. sceneCity must not be null.
		 */
		public void clearCity(){//清除大本营
			Engine.EngineLock engineLock = mEngine.getEngineLock();//引擎锁
			engineLock.lock();
			sceneCity.detachChild(sceneCity.rectRenWu);
			sceneCity.detachChild(sceneCity.rectBlack);
			sceneCity.detachChild(sceneCity.textMojing);
			sceneCity.detachChild(sceneCity.textQianli);
			sceneCity.detachChild(sceneCity.textXiu);
			sceneCity.detachChild(sceneCity.spriteBack);
			sceneCity.detachChild(sceneCity.spriteButtonli1);
			sceneCity.detachChild(sceneCity.spriteButtonli2);
			sceneCity.detachChild(sceneCity.spriteButtonx1);
			sceneCity.detachChild(sceneCity.spriteButtonx2);
			sceneCity.detachChild(sceneCity.spriteTextwp1);
			sceneCity.detachChild(sceneCity.spriteTextwp2);
			sceneCity.detachChild(sceneCity.spriteTextxl1);
			sceneCity.detachChild(sceneCity.spriteTextxl2);
			sceneCity.detachChild(sceneCity.spriteWind);
			sceneCity.detachChild(sceneCity.spriteXiu);
			
			  sceneCity.rectRenWu=null;
			  sceneCity.rectBlack=null;
			  sceneCity.spriteBack=null;
			  sceneCity.spriteButtonli1=null;
			  sceneCity.spriteButtonli2=null;
			  sceneCity.spriteButtonx1=null;
			  sceneCity.spriteButtonx2=null;
			  sceneCity.spriteTextwp1=null;
			  sceneCity.spriteTextwp2=null;
			  sceneCity.spriteTextxl1=null;
			  sceneCity.spriteTextxl2=null;
			  sceneCity.spriteWind=null;
			  sceneCity.spriteXiu=null;
			  
			sceneCity.clearChildScene();
			sceneCity.reset();
			sceneCity.bitmapTextureAtlas.clearTextureAtlasSources();
			sceneCity = null;
			engineLock.unlock();
			System.gc();
		}
		
		/**
		 * The dialogue entities are detached only when heroHd exists; the four picture sprites and
		 * the ticker text are always detached.
		 */
		public void clearAnim(){
			Engine.EngineLock engineLock = mEngine.getEngineLock();//引擎锁
			engineLock.lock();
			sceneAnimation.detachChild(sceneAnimation.spP1);
			sceneAnimation.detachChild(sceneAnimation.spP2);
			sceneAnimation.detachChild(sceneAnimation.spP3);
			sceneAnimation.detachChild(sceneAnimation.spP4);
			sceneAnimation.detachChild(sceneAnimation.tickerText);
			
			sceneAnimation.spP1=null;
			sceneAnimation.spP2=null;
			sceneAnimation.spP3=null;
			sceneAnimation.spP4=null;
			sceneAnimation.tickerText=null;

			if(sceneAnimation.heroHd!=null){
				sceneAnimation.detachChild(sceneAnimation.heroHd);
				sceneAnimation.detachChild(sceneAnimation.sfHd);
				sceneAnimation.detachChild(sceneAnimation.textKuang);
				sceneAnimation.detachChild(sceneAnimation.backBit);
				sceneAnimation.detachChild(sceneAnimation.textAsk);
			  sceneAnimation.heroHd=null;
			  sceneAnimation.sfHd=null;
			  sceneAnimation.textKuang=null;
			  sceneAnimation.backBit=null;
			  sceneAnimation.textAsk=null;
			}
			sceneAnimation.clearChildScene();
			sceneAnimation.atlas.clearTextureAtlasSources();
			sceneAnimation = null;
			engineLock.unlock();
			System.gc();
		}
		/**
		 * Detaches the map entities under the engine lock, clears the map atlas and drops sceneMap
		 * so it is rebuilt next time.
		 */
		private void clearMap(){//清除地图页
			Engine.EngineLock engineLock = mEngine.getEngineLock();//引擎锁
			engineLock.lock();
			sceneMap.detachChild(sceneMap.spriteHerohd);
			sceneMap.detachChild(sceneMap.spriteMap);
			sceneMap.detachChild(sceneMap.spriteKuang);
			sceneMap.detachChild(sceneMap.spriteName);
			sceneMap.detachChild(sceneMap.meetNpc);
			sceneMap.detachChild(sceneMap.Lading);
			sceneMap.detachChild(sceneMap.textMojing);
			sceneMap.detachChild(sceneMap.textQianLi);
			sceneMap.detachChild(sceneMap.assignment);
			
			sceneMap.spriteHerohd=null;
			sceneMap.spriteMap=null;
			sceneMap.clearChildScene();
			sceneMap.textureMap.clearTextureAtlasSources();
			sceneMap = null;
			engineLock.unlock();
			System.gc();
		}
		
		/**
		 * Frees the challenge screen along with both challenge result screens and any play scene,
		 * all inside one engine lock; the helpers called here take no lock of their own.
		 */
		private void clearTiaoZhan() {
			Engine.EngineLock engineLock = mEngine.getEngineLock();//引擎锁
			engineLock.lock();
			sceneTiaoZhan.detachChild(sceneTiaoZhan.spriteback);
			sceneTiaoZhan.detachChild(sceneTiaoZhan.spriteRe);
			sceneTiaoZhan.detachChild(sceneTiaoZhan.spritewind);

			// Each entry is cleared before it is detached and then nulled, so the array no longer
			// holds references to the removed sprites.
			for (int i = 0; i < sceneTiaoZhan.spriteLis.length; i++) {
				sceneTiaoZhan.spriteLis[i].clearAll();
				sceneTiaoZhan.detachChild(sceneTiaoZhan.spriteLis[i]);
				sceneTiaoZhan.spriteLis[i] = null;
			}
			sceneTiaoZhan.spriteback=null;
			sceneTiaoZhan.spriteRe=null;
			sceneTiaoZhan.spritewind=null;
			sceneTiaoZhan.clearChildScene();
			sceneTiaoZhan.textBm.clearTextureAtlasSources();
			sceneTiaoZhan=null;
			clearTZL();
			clearTZW();
			if(scenePlay!=null){
				clearPlay();
			}
			engineLock.unlock();
			System.gc();
		}
		
		public void clearTZW(){
			if(tiaoZhanWin!=null){
				tiaoZhanWin.clear();
				tiaoZhanWin.bitmapTextureAtlas.clearTextureAtlasSources();
				tiaoZhanWin=null;
			}
		}
		
		public void clearTZL(){
			if(tiaoZhanLost!=null){
				tiaoZhanLost.clear();
				tiaoZhanLost.bitmapTextureAtlas.clearTextureAtlasSources();
				tiaoZhanLost=null;
			}
		}
		
		
		/**
		 * Destroys the current map and rebuilds it from scratch through SetMapScene, which shows
		 * the loading scene again.
		 */
		public void setMapNull(){
			GameState=Constant.GS_LOAD;
			setLoadScene();
			sceneMap.DeleteThis();
			sceneMap=null;
			SetMapScene();
		}
		/**
		 * Runs synchronously on the calling thread. It frees map, city and play resources before
		 * creating or re-initialising the challenge screen, then starts its music and switches to
		 * it.
		 */
		public void setTiaoZhanScene() {
			setLoadScene();
			if(sceneMap!=null){
				clearMap();
			}
			if(sceneCity!=null){
			  clearCity();
			}
			if(scenePlay!=null){
				clearPlay();
			}
			System.gc();
			if (sceneTiaoZhan == null) {
				sceneTiaoZhan = new SceneTiaoZhan(1,
						GameActivity.this.getApplicationContext(), mEngine,
						listener, mainIUpdateHandler,GameActivity. this);
			} else {
				sceneTiaoZhan.InitDate();
			}
			musicMsg.playMusic(4);
			mEngine.setScene(sceneTiaoZhan);
			GameState = Constant.GS_TIAOZ;
		}
		/**
		 * Takes no lock itself; when called from clearTiaoZhan it runs inside that method's engine
		 * lock.
		 */
		private void clearPlay() {
			scenePlay.detachAll();
			scenePlay.clearChildScene();
			scenePlay.reset();
			scenePlay=null;
		}

		public void setTiaoZhanWin() {

			if (tiaoZhanWin == null) {
				tiaoZhanWin = new TiaoZhanWin(1,
						GameActivity.this.getApplicationContext(), mEngine,
						listener, mainIUpdateHandler, GameActivity.this);
			} else {
				tiaoZhanWin.InitDate();
			}
			mEngine.setScene(tiaoZhanWin);
			GameState = Constant.GS_TIAOZW;
		}
		
		/**
		 * Like setLostScene, it hands the current scenePlay to the result screen.
		 */
		public void setTiaoZhanLost() {

			if (tiaoZhanLost == null) {
				tiaoZhanLost = new TiaoZhanLost(1,
						GameActivity.this.getApplicationContext(), mEngine,listener,mainIUpdateHandler, GameActivity.this, scenePlay);
			} else {
				tiaoZhanLost.InitDate();
			}
			mEngine.setScene(tiaoZhanLost);
			GameState = Constant.GS_TIAOZL;
		}

		/**
		 * Stops the engine and ends the whole process with exit status 1.
		 */
		public void gameExit() {
			mEngine.stop();
			mEngine = null;
			 System.exit(1);
		}

		/**
		 * Only drops the reference, so the next setShopScene builds a new shop scene.
		 */
		public void clearShop() {
			sceneShop = null;
			System.gc();
		}
		
		public void clearSkill() {
			sceneSkill = null;
			System.gc();
		}
		public void clearSet() {
			sceneSet = null;
			System.gc();
		}
		public void clearWin() {
			sceneWin = null;
			System.gc();
		}
		public void clearLost() {
			sceneLost = null;
			System.gc();
		}
		public void clearTzWin() {
			tiaoZhanWin = null;
			System.gc();
		}
		
		public static Save save;
		
		/**
		 * Prompt texts indexed from 0, while cmbuiling takes a number starting at 1: indext 1
		 * shows entry 0, and valid values run from 1 to 6.
		 */
		public static String[] billingTip = {//计费
			"游戏试玩已结束，更多精彩在后面，仅需0.01元（不含通信费）即能激活后续关卡，是否购买？",
			"可获得5点潜力，需要2元，是否购买？",
			"购买大礼包，可获得恢复药水、狂暴药水、提示药水各5瓶，需要6元，是否购买？",
			"获得初级灵珠，灵珠为游戏属性,用来提升角色的基础属性,购买后即刻在游戏中生效，需要4元，是否购买？",
			"增加一个魔晶，需要6元，是否购买？",
			"解锁挑战所有层数，需要8元，是否购买？"
	   };
		/**
		 * The dialog is built on the UI thread because callers may be on the update threads, and
		 * it cannot be cancelled, so one of the two buttons must be pressed. Confirm sends index
		 * indext-1 and leaves isBuilder set; only cancel clears it here.
		 */
		public void cmbuiling(final int indext) {
			if (!isBuilder) {
				isBuilder = true;
				this.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						new AlertDialog.Builder(context).setCancelable(false)
								.setMessage( billingTip[indext - 1])
								.setPositiveButton("确定", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										Billing.sendBilling(indext - 1);
										dialog.dismiss();
									}
								})
								.setNegativeButton("取消", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										isBuilder = false;
										dialog.dismiss();
									}
								}).show();
					}
				});// 提示是否购买
			}
		}

		public void moreGame() {
			this.runOnUiThread(new Runnable() {

				@Override
				public void run() {
				}

			});
		}

		/**
		 * Dismisses only a dialog that exists and is showing, so calling it when no progress
		 * dialog is up does nothing.
		 */
		public void dismissProgressDialog() {
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
		}

		
	
}
