/*
 * Runs the world-map screen: a scrolling map sprite that carries the hero marker, a frame, two
 * counters, an invisible task hit-box, a dimming overlay and an assignment panel parked above the
 * screen. Touches go to one mode at a time, checked in the order isMeet, isJump, isAss, and
 * otherwise reach the map and hero. MeetNpc drops in an encounter panel. clearMeet slides that
 * panel out and removes it, while setLading slides it out and swaps in a WorkLading overlay whose
 * clearLading opens the play scene. Delayed removals use half-second TimerHandlers timed to the
 * slide animations, and every detach happens under the engine lock.
 */
package com.sr.exorcist.Scenes;

import android.content.Context;
import android.view.KeyEvent;

import com.sr.exorcist.Element.GameDate;
import com.sr.exorcist.Map.Assignment;
import com.sr.exorcist.Map.HeroHd;
import com.sr.exorcist.Map.MapSprite;
import com.sr.exorcist.Map.MeetNpc;
import com.sr.exorcist.Map.WorkLading;
import com.sr.exorcist.Static.Constant;
import com.sr.spriteWarmmfree.GameActivity;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.primitive.Rectangle;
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
import org.andengine.util.color.Color;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseCircularIn;

public class SceneMap
    extends GameScene
{
  /**
   * Non-null only from setLading's timer callback until clearLading; onTouche checks for null
   * before forwarding.
   */
  public WorkLading Lading;
  public Assignment assignment;
  /**
   * True while the assignment panel is open; JumpAss sets it and gReturn clears it.
   */
  public boolean isAss;
  /**
   * True while the WorkLading overlay owns touch input.
   */
  public boolean isJump;
  /**
   * True from MeetNpc until the slide-out timer in clearMeet or setLading fires.
   */
  public boolean isMeet;
  public MeetNpc meetNpc;
  /**
   * Full-screen black rectangle at 50% alpha; it is shown only while the assignment panel is open.
   */
  public Rectangle rectBlack;
  /**
   * Invisible 240x83 hit box at (362,457); a touch-down inside it opens the assignment panel.
   */
  private Rectangle rectangleRenwu;
  public ITextureRegion regionAssBack;
  public ITextureRegion regionBox;
  public ITextureRegion regionChukou;
  private ITextureRegion regionHero;
  public ITextureRegion regionJiantou;
  private ITextureRegion regionKuang;
  private ITextureRegion regionLadingBack;
  private ITextureRegion regionMap;
  private ITextureRegion regionMeetBack;
  private ITextureRegion regionName;
  public HeroHd spriteHerohd;
  public Sprite spriteKuang;
  public MapSprite spriteMap;
  public Sprite spriteName;
  public Text textMojing;
  public Text textQianLi;
  /**
   * A single 2048x2048 buildable atlas packs every region used by this scene; DeleteThis unloads
   * it.
   */
  public BuildableBitmapTextureAtlas textureMap;

  public SceneMap(int layerCount, Context context, Engine engine, IOnSceneTouchListener listener, IUpdateHandler updateHandler, GameActivity gameActivity)
  {
    super(layerCount, context, engine, listener, updateHandler, gameActivity);
    this.spriteHerohd.Escape();
    this.spriteMap.maptoHd();
  }

  public void DeleteThis()
  {
    Engine.EngineLock engineLock = this.mEngine.getEngineLock();
    engineLock.lock();
    // The exit sprite's modifiers are cleared before it is detached, so no running animation keeps
    // acting on it.
    this.spriteMap.Chukou.clearEntityModifiers();
    this.spriteMap.detachChild(this.spriteMap.Chukou);
    this.spriteMap.detachChild(this.spriteHerohd);
    detachChild(this.spriteMap);
    detachChild(this.spriteKuang);
    detachChild(this.textMojing);
    detachChild(this.textQianLi);
    detachChild(this.rectBlack);
    detachChild(this.rectangleRenwu);
    detachChild(this.assignment);
    System.out.println("delete this");
    clearChildScene();
    this.textureMap.clearTextureAtlasSources();
    this.textureMap.unload();
    engineLock.unlock();
  }

  public void InitDate()
  {
    GameActivity.save.setDate();
    this.spriteMap.reSetBox();
  }

  public void JumpAss()
  {
    this.isAss = true;
    this.rectBlack.setVisible(true);
    // Keeps x at 115 and moves y from -490, its parked spot, to 0 over 0.3 s. This also resets x
    // after gReturn has moved the panel off to the right, so the panel can reopen.
    this.assignment.registerEntityModifier(new MoveModifier(0.3F, 115.0F, 115.0F, -490.0F, 0.0F));
    this.assignment.getHd_Text(GameDate.mAss);
  }

  public void MeetNpc(int npc)
  {
    this.isMeet = true;
    // Created at y -425, off the top of the screen; after 0.5 s the timer drops it to y 54 over
    // 0.5 s with a bounce.
    this.meetNpc = new MeetNpc(114.0F, -425.0F, this.regionMeetBack, this.mEngine.getVertexBufferObjectManager(), this.mEngine, this.context, npc, this);
    attachChild(this.meetNpc);
    registerUpdateHandler(new TimerHandler(0.5F, new ITimerCallback()
    {
      public void onTimePassed(TimerHandler timerHandler)
      {
        SceneMap.this.meetNpc.registerEntityModifier(new MoveYModifier(0.5F, -425.0F, 54.0F, EaseBounceOut.getInstance()));
      }
    }));
  }

  public void ResetMap(int map, int heroat)
  {
    // Only sets the global level and hero position. loadImage builds file names from mMapLv, so
    // map 3 loads map3.jpg and m3.png when the scene is built again.
    GameDate.mMapLv = map;
    GameDate.Heroat = heroat;
    this.gv.setMapNull();
  }

  public void Update()
  {
    // spriteMap and spriteHerohd are assigned together in setSprite, so this null check also
    // covers the hero.
    if (this.spriteMap != null)
      this.spriteHerohd.Update();
    if (this.textMojing != null)
      this.textMojing.setText(String.valueOf(GameDate.MoJing));
    if (this.textQianLi != null)
      this.textQianLi.setText(String.valueOf(GameDate.mPotential));
  }

  public void clearLading(int npc)
  {
    this.isJump = false;
    // isJump is cleared first so touches stop reaching the overlay; the play scene opens only
    // after the lock is released.
    Engine.EngineLock engineLock = this.mEngine.getEngineLock();
    engineLock.lock();
    this.Lading.clearAll();
    detachChild(this.Lading);
    this.Lading = null;
    engineLock.unlock();
    this.gv.SetPlayScene(true, npc);
  }

  public void clearMeet()
  {
    // Slides the panel right to the screen edge over 0.5 s; the 0.5 s timer removes it once the
    // slide ends.
    this.meetNpc.registerEntityModifier(new MoveXModifier(0.5F, this.meetNpc.getX(), Constant.CAMERA_WIDTH, EaseCircularIn.getInstance()));
    registerUpdateHandler(new TimerHandler(0.5F, new ITimerCallback()
    {
      public void onTimePassed(TimerHandler timerHandler)
      {
        SceneMap.this.isMeet = false;
        Engine.EngineLock engineLock = SceneMap.this.mEngine.getEngineLock();
        engineLock.lock();
        if (SceneMap.this.meetNpc != null)
          SceneMap.this.meetNpc.clearAll();
        SceneMap.this.detachChild(SceneMap.this.meetNpc);
        SceneMap.this.meetNpc = null;
        engineLock.unlock();
      }
    }));
  }

  public void gReturn()
  {
    // Slides the panel off to the right over 0.3 s at its current y. The flag and overlay are
    // cleared at once, so the map takes touches again during the slide. After 0.5 s the timer
    // detaches the panel's text, okKey and sphd and unloads its atlas, but leaves the panel itself
    // attached for the next JumpAss.
    this.assignment.registerEntityModifier(new MoveModifier(0.3F, this.assignment.getX(), Constant.CAMERA_WIDTH, this.assignment.getY(), this.assignment.getY()));
    this.isAss = false;
    this.rectBlack.setVisible(false);
    registerUpdateHandler(new TimerHandler(0.5F, new ITimerCallback()
    {
      public void onTimePassed(TimerHandler timerHandler)
      {
        Engine.EngineLock engineLock = SceneMap.this.mEngine.getEngineLock();
        engineLock.lock();
        SceneMap.this.assignment.detachChild(SceneMap.this.assignment.text);
        SceneMap.this.assignment.detachChild(SceneMap.this.assignment.okKey);
        SceneMap.this.assignment.detachChild(SceneMap.this.assignment.sphd);
        SceneMap.this.assignment.text = null;
        SceneMap.this.assignment.okKey = null;
        SceneMap.this.assignment.sphd = null;
        SceneMap.this.assignment.atlas.unload();
        engineLock.unlock();
        System.out.println("delete - text ");
      }
    }));
  }

  public void loadImage()
  {
    this.textureMap = new BuildableBitmapTextureAtlas(this.mEngine.getTextureManager(), 2048, 2048, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    // The map and name images are chosen by the current level, for example mMapLv 2 gives
    // Map/map2.jpg and Map/m2.png.
    this.regionMap = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.textureMap, this.context, "Map/map" + GameDate.mMapLv + ".jpg");
    this.regionKuang = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.textureMap, this.context, "Map/mapkuang.png");
    this.regionHero = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.textureMap, this.context, "Map/mHd.png");
    this.regionMeetBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.textureMap, this.context, "Meet/back.png");
    this.regionLadingBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.textureMap, this.context, "LadingWork/back.jpg");
    this.regionAssBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.textureMap, this.context, "Assignment/bc.png");
    this.regionBox = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.textureMap, this.context, "Assignment/box.png");
    this.regionName = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.textureMap, this.context, "Map/m" + GameDate.mMapLv + ".png");
    this.regionJiantou = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.textureMap, this.context, "Map/p2.png");
    this.regionChukou = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.textureMap, this.context, "Map/chukou.png");
    try
    {
      // The packer places the regions with 0 px border spacing, 1 px between sources and 1 px
      // padding around each source.
      this.textureMap.build(new BlackPawnTextureAtlasBuilder<>(0, 1, 1));
    }
    catch (ITextureAtlasBuilder.TextureAtlasBuilderException textureAtlasBuilderException)
    {
      textureAtlasBuilderException.printStackTrace();
    }
    this.mEngine.getTextureManager().loadTexture(this.textureMap);
  }

  public void onKeyEvent(int keyCode, KeyEvent event)
  {
  }

  public void onTouche(TouchEvent touchEvent, float x, float y)
  {
    // Only one handler receives the touch: meet panel first, then the work overlay, then the
    // assignment panel, and only otherwise the map.
    if (this.isMeet)
    {
      if (this.meetNpc != null)
        this.meetNpc.Touche(touchEvent, x, y);
    }
    else if (this.isJump)
    {
      if (this.Lading != null)
        this.Lading.Touche(touchEvent, x, y);
    }
    else if (this.isAss)
    {
      this.assignment.onTouche(touchEvent, x, y);
    }
    else
    {
      // The map and the hero both see every plain-map touch before the task hit box is checked.
      this.spriteMap.onTouche(touchEvent, x, y);
      this.spriteHerohd.onTouche(touchEvent, x, y);
      switch (touchEvent.getAction())
      {
      default:
        break;
      case TouchEvent.ACTION_UP:
        System.out.println("up--- ");
        break;
      case TouchEvent.ACTION_DOWN:
        if (this.rectangleRenwu.contains(x, y))
        {
          JumpAss();
          GameActivity.musicMsg.playSound(13);
        }
        break;
      }
    }
  }

  public void setLading(final int npc)
  {
    // Uses the same 0.5 s slide-out as clearMeet, but the timer then switches to jump mode and
    // attaches a full-screen WorkLading for the captured npc.
    this.meetNpc.registerEntityModifier(new MoveXModifier(0.5F, this.meetNpc.getX(), Constant.CAMERA_WIDTH, EaseCircularIn.getInstance()));
    registerUpdateHandler(new TimerHandler(0.5F, new ITimerCallback()
    {
      public void onTimePassed(TimerHandler timerHandler)
      {
        SceneMap.this.isMeet = false;
        Engine.EngineLock engineLock = SceneMap.this.mEngine.getEngineLock();
        engineLock.lock();
        SceneMap.this.meetNpc.clearAll();
        SceneMap.this.detachChild(SceneMap.this.meetNpc);
        SceneMap.this.meetNpc = null;
        engineLock.unlock();
        SceneMap.this.isJump = true;
        SceneMap.this.Lading = new WorkLading(0.0F, 0.0F, SceneMap.this.regionLadingBack, SceneMap.this.mEngine.getVertexBufferObjectManager(), SceneMap.this, npc);
        SceneMap.this.attachChild(SceneMap.this.Lading);
      }
    }));
  }

  public void setSprite()
  {
    // The flags are reset so a rebuilt map starts in plain map mode.
    this.isJump = false;
    this.isMeet = false;
    this.spriteHerohd = new HeroHd(0.0F, 0.0F, this.regionHero, this.mEngine.getVertexBufferObjectManager(), this);
    // The map starts at x -500. The hero is attached to the map, not the scene, so it scrolls with
    // it.
    this.spriteMap = new MapSprite(-500.0F, 0.0F, this.regionMap, this.mEngine.getVertexBufferObjectManager(), this.spriteHerohd, this);
    this.spriteKuang = new Sprite(0.0F, 0.0F, this.regionKuang, this.mEngine.getVertexBufferObjectManager());
    this.spriteName = new Sprite(423.0F, 27.0F, this.regionName, this.mEngine.getVertexBufferObjectManager());
    // The trailing spaces make the starting string longer, so the Text has room for the larger
    // numbers that Update writes later.
    this.textMojing = new Text(168.0F, 490.0F, this.gv.mFont, GameDate.MoJing + "         ", this.mEngine.getVertexBufferObjectManager());
    this.textQianLi = new Text(793.0F, 490.0F, this.gv.mFont, GameDate.mPotential + "         ", this.mEngine.getVertexBufferObjectManager());
    this.rectangleRenwu = new Rectangle(362.0F, 457.0F, 240.0F, 83.0F, this.mEngine.getVertexBufferObjectManager());
    this.rectBlack = new Rectangle(0.0F, 0.0F, Constant.CAMERA_WIDTH, Constant.CAMERA_HEIGHT, this.mEngine.getVertexBufferObjectManager());
    this.rectBlack.setColor(Color.BLACK);
    this.rectBlack.setAlpha(0.5F);
    this.rectBlack.setVisible(false);
    // Hidden, but contains() still works on it, so it acts as an invisible button.
    this.rectangleRenwu.setVisible(false);
    attachChild(this.spriteMap);
    attachChild(this.rectangleRenwu);
    this.spriteMap.attachChild(this.spriteHerohd);
    attachChild(this.spriteKuang);
    attachChild(this.textMojing);
    attachChild(this.textQianLi);
    attachChild(this.rectBlack);
    // The panel is parked at y -490, above the screen, until JumpAss slides it down.
    this.assignment = new Assignment(115.0F, 0.0F, this.regionAssBack, this.mEngine.getVertexBufferObjectManager(), this.mEngine, this.context, this, 1);
    this.assignment.setPosition(115.0F, -490.0F);
    attachChild(this.assignment);
    registerUpdateHandler(this.updateHandler);
    setOnSceneTouchListener(this.listener);
    sortChildren();
  }
}
