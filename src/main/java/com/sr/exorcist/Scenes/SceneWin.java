/*
 * Shows the result panel after a win: a background, a return button with a pressed image, and
 * GameDate.LvMojing drawn as tiled digits. A release on the return button calls weekDown, opens
 * the map, detaches this scene's sprites, unloads its texture, and asks the activity, the map and
 * the play scene to clear their own parts.
 */
package com.sr.exorcist.Scenes;

import android.content.Context;
import android.view.KeyEvent;

import com.sr.exorcist.Element.GameDate;
import com.sr.exorcist.Tools.NumberSp2;
import com.sr.spriteWarmmfree.GameActivity;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class SceneWin extends GameScene {
	private BitmapTextureAtlas bitmapTextureAtlas;
	private ITextureRegion iTextureRegion, buttonfanhui1, buttonfanhui2;
	private ITiledTextureRegion iTiledTextureRegion;
	private Sprite spriteBack, spritefanhui1, spritefanhui2;
	private NumberSp2 numberSP;
	private Text text;

	public SceneWin(int layerCount, Context mContext, Engine engine,
			IOnSceneTouchListener touch, IUpdateHandler updateHandler, GameActivity gv) {
		super(layerCount, mContext, engine, touch, updateHandler, gv);

	}

	@Override
	public void InitDate() {
		GameActivity.musicMsg.playSound(0);
		text.setText(GameDate.LvMojing+" ");
		text.setVisible(true);
	}

	@Override
	public void loadImage() {
		// The regions sit at fixed offsets in one 1024x1024 atlas (background at y 0, buttons at
		// 550 and 650, digits at 850), so a larger image would overlap the next region.
		bitmapTextureAtlas = new BitmapTextureAtlas(
				mEngine.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		iTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bitmapTextureAtlas, context, "Win/winwindo.jpg", 0, 0);
		buttonfanhui1 = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(bitmapTextureAtlas, context,
						"Win/fanhui1.png", 0, 550);
		buttonfanhui2 = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(bitmapTextureAtlas, context,
						"Win/fanhui2.png", 0, 650);
		// The digit strip is cut into 11 columns of one row.
		iTiledTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(bitmapTextureAtlas, context,
						"Win/numadd.png", 0, 850, 11, 1);
		bitmapTextureAtlas.load();

	}

	@Override
	public void setSprite() {

		spriteBack = new Sprite(0, 0, iTextureRegion,
				mEngine.getVertexBufferObjectManager());
		spritefanhui1 = new Sprite(399, 383, buttonfanhui1,
				mEngine.getVertexBufferObjectManager());
		// Same position as the normal button, so showing it covers that button as the pressed
		// state.
		spritefanhui2 = new Sprite(399, 383, buttonfanhui2,
				mEngine.getVertexBufferObjectManager());
		spritefanhui2.setVisible(false);
		text = new Text(523, 332, gv.mFont, "0123456789",
				mEngine.getVertexBufferObjectManager());
		numberSP = new NumberSp2(511, 332, 30, 30,
				mEngine.getVertexBufferObjectManager(), 4, 20, iTiledTextureRegion);
		// The digits are set once here, so they show LvMojing as it was when the sprites were
		// built, while InitDate updates only the text.
		numberSP.setNumber(511, 332, GameDate.LvMojing);
		text.setVisible(false);

		this.text.setScale(1.3f);

		this.attachChild(spriteBack);
		this.attachChild(spritefanhui1);
		this.attachChild(spritefanhui2);
		this.attachChild(numberSP);

		this.setOnSceneTouchListener(listener);

	}

	@Override
	public void Update() {

	}

	@Override
	public void onKeyEvent(int keyCode, KeyEvent event) {

	}

	@Override
	public void onTouche(TouchEvent touchEvent, float X, float Y) {
		switch (touchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:

			if (spritefanhui1.contains(X, Y)) {
				spritefanhui2.setVisible(true);
			}
			break;
		case TouchEvent.ACTION_MOVE:
			break;
		case TouchEvent.ACTION_UP:
			// The pressed image is hidden on every release, wherever the finger lifts.
			spritefanhui2.setVisible(false);
			if (spritefanhui1.contains(X, Y)) {
				GameDate.weekDown(); 
				gv.SetMapScene();
				clearAll();
				gv.clearWin();
				gv.sceneMap.spriteMap.deleteMini();
				GameActivity.scenePlay.ClearS();
				GameActivity.musicMsg.playSound(13);
				
			}
			break;

		}

	}

	/**
	 * The sprites are detached under the engine lock so the update thread cannot draw them
	 * mid-removal; the atlas is unloaded after the unlock, and the sprite fields are left null.
	 */
	private void clearAll() {
		Engine.EngineLock engineLock = mEngine.getEngineLock();
		engineLock.lock();
		this.numberSP.Clear();
		this.detachChild(spriteBack);

		this.detachChild(spritefanhui1);
		this.detachChild(spritefanhui2);
		spriteBack = null;
		spritefanhui1 = null;
		spritefanhui2 = null;

		engineLock.unlock();
		bitmapTextureAtlas.clearTextureAtlasSources();
		bitmapTextureAtlas.unload();

	}

}
