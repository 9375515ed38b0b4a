/*
 * Shows a task or chest dialog on the map scene and handles its confirm tap. getHd_Text or
 * setTextBox must run before onTouche, since they create okKey, which onTouche reads. Each of them
 * builds its own texture atlas with a picture, an ok button and a text line. On release over okKey
 * it plays a sound, returns from the map or the city, and for set pairs of GameDate.mAss and
 * GameDate.Heroat then calls Meet with a numbered gift.
 */
package com.sr.exorcist.Map;

import android.content.Context;

import com.sr.exorcist.Element.GameDate;
import com.sr.exorcist.Scenes.SceneMap;
import com.sr.spriteWarmmfree.GameActivity;

import org.andengine.engine.Engine;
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

public class Assignment extends Sprite{

	public Sprite okKey;
	public Sprite sphd;
	/**
	 * Static, and reset to 0 by every new Assignment.
	 */
	public static Integer mAssLd;
	
	public boolean isBox;
	
	private ITextureRegion ok;
	private ITextureRegion hd;
	public BuildableBitmapTextureAtlas atlas;
	private Engine mEngine;
	private Context context;
	private SceneMap scene;
	/**
	 * Decides which scene's gReturn runs on confirm.
	 */
	private int returnMode;//1 为从地图返回，其它为从城镇返回
	public Text text;
	
	public Assignment(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager vertexBufferObjectManager,Engine mEngine,Context context,SceneMap scene,int returnMode) {
		super(pX, pY, pTextureRegion, vertexBufferObjectManager);
		mAssLd = 0;
		this.mEngine = mEngine;
		this.context = context;
		this.scene = scene;
		this.returnMode = returnMode;
		isBox = false;
		System.out.println(" - new Assignment - ");
	}
	public void getHd_Text(int Schedule) {
		// Each call creates a fresh atlas and attaches a new set of children, so calling twice
		// leaves two sets attached.
		atlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 256, 512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Schedule picks both the picture asset and the GameDate.sAssText entry, so it must be a
		// valid index for both.
		hd = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context, "Assignment/r"+Schedule+".png");
		ok = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context, "Assignment/ok.png");
		
		try {
			atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		atlas.load();
		sphd = new Sprite(505, 273, hd,mEngine.getVertexBufferObjectManager());
		attachChild(sphd);
		//按钮
		okKey = new Sprite(278, 352, ok,mEngine.getVertexBufferObjectManager());
		// Text sizes its buffer from the starting string, so the trailing spaces leave room for
		// longer text set later.
		String s = GameDate.sAssText[Schedule] + "                                                                                                                                       "
										+"                                                                                                        ";
		text = new Text(80, 127, scene.gv.mFont, s, mEngine.getVertexBufferObjectManager());
		attachChild(text);
		attachChild(okKey);
	}
	public void setTextBox() {
		// isBox marks the chest version, whose fixed text announces 100 crystals from an opened
		// chest.
		isBox = true;
		atlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 256, 512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		hd = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context, "Assignment/box.png");
		ok = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context, "Assignment/ok.png");
		
		try {
			atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		atlas.load();
		sphd = new Sprite(505, 273, hd,mEngine.getVertexBufferObjectManager());
		attachChild(sphd);
		//按钮
		okKey = new Sprite(278, 352, ok,mEngine.getVertexBufferObjectManager());
		String s = "打开宝箱,获得100魔晶                                                                                                                                                                                                                                               ";
		text = new Text(55, 127, scene.gv.mFont, s, mEngine.getVertexBufferObjectManager());
		attachChild(text);
		attachChild(okKey);
	}
	public void onTouche(TouchEvent touchEvent, float touchAreaLocalX,float touchAreaLocalY) {
		switch (touchEvent.getAction()) {
		// Only ACTION_UP is handled; every other action does nothing.
		case TouchEvent.ACTION_UP:

			if(okKey.contains(touchAreaLocalX, touchAreaLocalY)){
				GameActivity.musicMsg.playSound(13);
				// With returnMode 1, gReturn runs on the map scene, and for the gift pairs Meet
				// follows. Otherwise the city scene returns.
				if(returnMode == 1){
					//第一次任务需要赠送的道具
					if(GameDate.mAss==0){
						scene.gReturn();
						scene.spriteHerohd.Meet();
					}else if(GameDate.mAss==5&&GameDate.Heroat==5){
						scene.gReturn();
						
						scene.spriteHerohd.Meet(31);
					}else if(GameDate.mAss==11&&GameDate.Heroat==10){
						scene.gReturn();
						scene.spriteHerohd.Meet(28);
					}else if(GameDate.mAss==25&&GameDate.Heroat==11){
						scene.gReturn();
						scene.spriteHerohd.Meet(29);
					}else if(GameDate.mAss==37&&GameDate.Heroat==14){
						scene.gReturn();
						scene.spriteHerohd.Meet(30);
					}else{
						scene.gReturn();
					}
				}else{
					//任务需要赠送的道具
					if(GameDate.mAss==5&&GameDate.Heroat==5){
						scene.gv.sceneCity.gReturn();
						scene.gv.SetMapScene();
						scene.spriteHerohd.Meet(31);
					}else if(GameDate.mAss==11&&GameDate.Heroat==10){
						scene.gv.sceneCity.gReturn();
						scene.gv.SetMapScene();
						scene.spriteHerohd.Meet(28);
					}else if(GameDate.mAss==25&&GameDate.Heroat==11){
						scene.gv.sceneCity.gReturn();
						scene.gv.SetMapScene();
						scene.spriteHerohd.Meet(29);
					}else if(GameDate.mAss==37&&GameDate.Heroat==14){
						scene.gv.sceneCity.gReturn();
						scene.gv.SetMapScene();
						scene.spriteHerohd.Meet(30);
					}else{
						
						scene.gv.sceneCity.gReturn();

					}
				}
			}			
			
			break;
		}	
	}

	

	
}
