/*
 * Shows the defeat screen: a background plus two buttons, each drawn as a normal sprite with a
 * hidden pressed-look sprite stacked on top. loadImage must run before setSprite, because the
 * sprites are built from the regions that loadImage cuts out of the atlas; onTouche in turn relies
 * on the sprites that setSprite creates. Pressing a button reveals its pressed look. Releasing
 * over the back button returns to the map scene, and releasing over the retry button restarts the
 * fight against the NPC that scenePlay reports. Both paths tear the screen down through clearAll.
 */
package com.sr.exorcist.Scenes;

import android.content.Context;
import android.view.KeyEvent;

import com.sr.spriteWarmmfree.GameActivity;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;

public class SceneLost
    extends GameScene
{
  /**
   * One 1024x1024 atlas holds all five images, placed at x 0 and y offsets 0, 550, 650, 750 and
   * 850, so each button image must be at most 100 px tall or it runs into the next one.
   */
  private BitmapTextureAtlas bitmapTextureAtlas;
  private ITextureRegion chongxinITextureRegion1;
  private ITextureRegion chongxinITextureRegion2;
  private ITextureRegion fanhuiITextureRegion1;
  private ITextureRegion fanhuiITextureRegion2;
  private ITextureRegion iTextureRegion;
  /**
   * The fight scene this loss came from; retry clears it and reads its NPC id through getWhoNpc.
   */
  private ScenePlay scenePlay;
  private Sprite spriteBack;
  private Sprite spritechongxin1;
  private Sprite spritechongxin2;
  private Sprite spritefanhui1;
  private Sprite spritefanhui2;

  public SceneLost(int layerCount, Context context, Engine engine, IOnSceneTouchListener listener, IUpdateHandler updateHandler, GameActivity gameActivity, ScenePlay scenePlay)
  {
    super(layerCount, context, engine, listener, updateHandler, gameActivity);
    this.scenePlay = scenePlay;
  }

  /**
   * Detaches and nulls every sprite while holding the engine lock, so the update thread never sees
   * a half-removed scene, then releases the texture memory. After this the sprite fields are null,
   * so setSprite must run again before another touch reaches onTouche.
   */
  private void clearAll()
  {
    Engine.EngineLock engineLock = this.mEngine.getEngineLock();
    engineLock.lock();
    detachChild(this.spriteBack);
    detachChild(this.spritefanhui1);
    detachChild(this.spritefanhui2);
    detachChild(this.spritechongxin2);
    detachChild(this.spritechongxin1);
    this.spriteBack = null;
    this.spritefanhui1 = null;
    this.spritefanhui2 = null;
    this.spritechongxin2 = null;
    this.spritechongxin1 = null;
    engineLock.unlock();
    this.bitmapTextureAtlas.clearTextureAtlasSources();
    this.bitmapTextureAtlas.unload();
  }

  public void InitDate()
  {
    GameActivity.musicMsg.playSound(2);
  }

  public void Update()
  {
  }

  public void loadImage()
  {
    this.bitmapTextureAtlas = new BitmapTextureAtlas(this.mEngine.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    this.iTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bitmapTextureAtlas, this.context, "Lost/lostwindo.jpg", 0, 0);
    this.fanhuiITextureRegion1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bitmapTextureAtlas, this.context, "Lost/fanhui1.png", 0, 550);
    this.fanhuiITextureRegion2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bitmapTextureAtlas, this.context, "Lost/fanhui2.png", 0, 650);
    this.chongxinITextureRegion1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bitmapTextureAtlas, this.context, "Lost/tow1.png", 0, 750);
    this.chongxinITextureRegion2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bitmapTextureAtlas, this.context, "Lost/tow2.png", 0, 850);
    this.bitmapTextureAtlas.load();
  }

  public void onKeyEvent(int keyCode, KeyEvent event)
  {
  }

  public void onTouche(TouchEvent touchEvent, float x, float y)
  {
    // action 0 = finger down (highlight a button), 1 = finger up (trigger it)
    switch (touchEvent.getAction())
    {
    case TouchEvent.ACTION_DOWN:
      // The break stops a second check, so at most one pressed look is shown per touch-down.
      if (this.spritefanhui1.contains(x, y))
      {
        this.spritefanhui2.setVisible(true);
        break;
      }
      if (this.spritechongxin1.contains(x, y))
      {
        this.spritechongxin2.setVisible(true);
      }
      break;
    case TouchEvent.ACTION_UP:
      // Both pressed looks are hidden on every release, so dragging off a button cancels its
      // highlight without triggering it.
      this.spritefanhui2.setVisible(false);
      this.spritechongxin2.setVisible(false);
      if (this.spritefanhui1.contains(x, y))
      {
        // Back path: switch to the map scene, tear down this screen, let gv drop it, call Escape
        // on the map's hero, then clear the shared play scene.
        GameActivity.musicMsg.playSound(13);
        this.gv.SetMapScene();
        clearAll();
        this.gv.clearLost();
        this.gv.sceneMap.spriteHerohd.Escape();
        GameActivity.scenePlay.ClearS();
        break;
      }
      if (this.spritechongxin1.contains(x, y))
      {
        GameActivity.musicMsg.playSound(13);
        // Retry path: clear the old fight and tear down this screen, then open a new play scene
        // for the same NPC.
        this.scenePlay.ClearS();
        clearAll();
        this.gv.clearLost();
        this.gv.SetPlayScene(true, this.scenePlay.getWhoNpc());
      }
      break;
    default:
      break;
    }
  }

  public void setSprite()
  {
    // Each pressed sprite shares its button's position (back at 519,379, retry at 206,379) and is
    // attached after it, so when visible it is drawn over the normal image.
    this.spriteBack = new Sprite(0.0F, 0.0F, this.iTextureRegion, this.mEngine.getVertexBufferObjectManager());
    this.spritefanhui1 = new Sprite(519.0F, 379.0F, this.fanhuiITextureRegion1, this.mEngine.getVertexBufferObjectManager());
    this.spritefanhui2 = new Sprite(519.0F, 379.0F, this.fanhuiITextureRegion2, this.mEngine.getVertexBufferObjectManager());
    this.spritefanhui2.setVisible(false);
    this.spritechongxin1 = new Sprite(206.0F, 379.0F, this.chongxinITextureRegion1, this.mEngine.getVertexBufferObjectManager());
    this.spritechongxin2 = new Sprite(206.0F, 379.0F, this.chongxinITextureRegion2, this.mEngine.getVertexBufferObjectManager());
    this.spritechongxin2.setVisible(false);
    attachChild(this.spriteBack);
    attachChild(this.spritefanhui1);
    attachChild(this.spritefanhui2);
    attachChild(this.spritechongxin1);
    attachChild(this.spritechongxin2);
    setOnSceneTouchListener(this.listener);
  }
}
