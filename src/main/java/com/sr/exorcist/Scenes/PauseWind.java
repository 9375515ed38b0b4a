/*
 * Pause window drawn as a sprite with three buttons: continue, settings and return to menu. Each
 * button is a pair of sprites at one spot: a normal one always shown and a pressed one shown while
 * a touch is held on it. onTouche highlights on press and acts on release by calling back into the
 * play scene and the activity. clearAll removes the children and frees the atlas; the button
 * fields are null afterwards, so onTouche must not run after it.
 */
package com.sr.exorcist.Scenes;

import android.content.Context;

import com.sr.spriteWarmmfree.GameActivity;

import org.andengine.engine.Engine;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class PauseWind extends Sprite {
    private Context context;
    private VertexBufferObjectManager vertexBufferObjectManager;

    private float windx = 300;
    private float windy = 0;
    private ScenePlay scene;
    private GameActivity gv;
    private Engine engine;

    private BitmapTextureAtlas atlas;// 图片纹理
    private ITextureRegion RbuttonSet1, RbuttonSet2, RbuttonContinue1,
            RbuttonContinue2, RbuttonReturn1, RbuttonReturn2;
    private Sprite buttonSet1, buttonSet2, buttonContinue1, buttonContinue2,
            buttonReturn1, buttonReturn2;

    public PauseWind(float pX, float pY, ITextureRegion pTextureRegion,
                     VertexBufferObjectManager pVertexBufferObjectManager,
                     ScenePlay scene, Engine engine, Context context,
                     GameActivity gv) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);

        this.scene = scene;
        this.engine = engine;
        this.context = context;
        this.vertexBufferObjectManager = pVertexBufferObjectManager;
        this.gv = gv;

        getImage();
        initMySprite();
    }

    /**
     * 获取纹理图片
     */
    private void getImage() {
        // All six button images share one 256x512 atlas, stacked in one column at 82-pixel steps
        // (0, 82, … 410). Each image must fit in 82 rows and 256 columns, or it overlaps its
        // neighbour, and the atlas must be loaded before the sprites can draw.
        atlas = new BitmapTextureAtlas(engine.getTextureManager(), 256, 512,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        RbuttonSet1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
                atlas, context, "Pause/set1.png", 0, 0);
        RbuttonSet2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
                atlas, context, "Pause/set2.png", 0, 82);
        RbuttonContinue1 = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(atlas, context, "Pause/jixu1.png", 0, 164);
        RbuttonContinue2 = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(atlas, context, "Pause/jixu2.png", 0, 246);
        RbuttonReturn1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
                atlas, context, "Pause/zjm1.png", 0, 328);
        RbuttonReturn2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
                atlas, context, "Pause/zjm2.png", 0, 410);
        atlas.load();
    }

    private void initMySprite() {
        // Coordinates are relative to this window, since the buttons become its children; each
        // pressed sprite uses the same coordinates as its normal sprite.
        buttonSet1 = new Sprite(61, 147, RbuttonSet1,
                this.vertexBufferObjectManager);
        buttonSet2 = new Sprite(61, 147, RbuttonSet2,
                this.vertexBufferObjectManager);

        buttonContinue1 = new Sprite(61, 238, RbuttonContinue1,
                this.vertexBufferObjectManager);
        buttonContinue2 = new Sprite(61, 238, RbuttonContinue2,
                this.vertexBufferObjectManager);

        buttonReturn1 = new Sprite(61, 326, RbuttonReturn1,
                this.vertexBufferObjectManager);

        buttonReturn2 = new Sprite(61, 326, RbuttonReturn2,
                this.vertexBufferObjectManager);

        // Pressed images start hidden; onTouche shows and hides them.
        buttonContinue2.setVisible(false);
        buttonReturn2.setVisible(false);
        buttonSet2.setVisible(false);

        // Each pressed sprite is attached right after its normal one, so it draws on top of it
        // when visible.
        attachChild(buttonContinue1);
        attachChild(buttonContinue2);
        attachChild(buttonReturn1);
        attachChild(buttonReturn2);
        attachChild(buttonSet1);
        attachChild(buttonSet2);
    }

    public void onTouche(TouchEvent touchEvent, float x, float y) {
        switch (touchEvent.getAction()) {
            // Moves are ignored, so a highlight stays on until the finger is lifted, even if it
            // slides off the button.
            case TouchEvent.ACTION_MOVE:
                break;
            case TouchEvent.ACTION_DOWN: {
                // Buttons are checked in the order continue, return, settings, and only the first
                // hit is highlighted.
                if (buttonContinue1.contains(x, y))
                    buttonContinue2.setVisible(true);
                else if (buttonReturn1.contains(x, y))
                    buttonReturn2.setVisible(true);
                else if (buttonSet1.contains(x, y))
                    buttonSet2.setVisible(true);
                break;
            }
            case TouchEvent.ACTION_UP: {// 判断类型
                // All highlights are cleared before acting, and the action depends only on where
                // the finger is lifted, so pressing one button and releasing over another triggers
                // the second.
                buttonContinue2.setVisible(false);
                buttonReturn2.setVisible(false);
                buttonSet2.setVisible(false);
                if (buttonContinue1.contains(x, y))
                    scene.ContinueGame();
                else if (buttonReturn1.contains(x, y)) {
                    // The menu scene is set and the hero's Escape call made before ClearS runs, so
                    // the play scene cleans up last.
                    gv.setPause(false);
                    gv.SetMenuScene();
                    if (!scene.gv.isTiaozhan) {
                        gv.sceneMap.spriteHerohd.Escape();
                    }
                    scene.ClearS();
                } else if (buttonSet1.contains(x, y)) {
                    gv.setPause(false);
                    gv.setSetScene(2);
                }
                break;
            }
        }
    }

    /**
     * Buttons are detached before the atlas is unloaded, so no attached sprite still uses the
     * freed texture.
     */
    public void clearAll() {
        detachChild(buttonContinue1);
        detachChild(buttonContinue2);
        detachChild(buttonReturn1);
        detachChild(buttonReturn2);
        detachChild(buttonSet1);
        detachChild(buttonSet2);
        buttonContinue1 = null;
        buttonContinue2 = null;
        buttonReturn1 = null;
        buttonReturn2 = null;
        buttonSet1 = null;
        buttonSet2 = null;
        atlas.clearTextureAtlasSources();
        atlas.unload();
    }
}
