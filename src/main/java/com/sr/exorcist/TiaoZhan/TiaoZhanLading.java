/*
 * Runs the loadout screen where the player drags up to four skill icons into three slots before a
 * challenge. The constructor loads textures, builds and attaches the child sprites, restores the
 * saved loadout from GameDate.fuZhouLading, and fills the slot labels. The scene forwards touches
 * to Touche, which moves an icon on ACTION_MOVE and drops it into a slot on ACTION_UP. The slot
 * state lives in isHave, which TUp and setPoint write and updateText reads. Pressing Go with all
 * three slots filled stores isHave in GameDate and asks the scene to close this screen.
 */
package com.sr.exorcist.TiaoZhan;

import android.content.Context;

import com.sr.exorcist.Element.GameDate;
import com.sr.exorcist.Scenes.SceneTiaoZhan;

import org.andengine.engine.Engine;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * 挑战配置
 */
public class TiaoZhanLading extends Sprite{
	/**
	 * Single atlas holding every region below; it is built and loaded in getImage and unloaded in
	 * clearAll.
	 */
	private BuildableBitmapTextureAtlas atlas;
	//技能图片
	private ITextureRegion regionKeya1;
	private ITextureRegion regionkeya2;
	private ITextureRegion regionGo1;
	private ITextureRegion regionGo2;
	
	//UI框
	private ITextureRegion regionkuangyao;
	private ITextureRegion regionkuanghuo;
	private ITextureRegion regionkuanglei;
	private ITextureRegion regionkuangbing;
	
	//UI
	private ITextureRegion regionicyao;
	private ITextureRegion regioniconhuo;
	private ITextureRegion regioniconlei;
	private ITextureRegion regioniconbing;
	
	private Sprite spKeya1;
	private Sprite spKeya2;
	/**
	 * spGo1 is the Go button; spGo2 sits at the same spot and is shown only while Go is held down.
	 */
	private Sprite spGo1;
	private Sprite spGo2;
	
	/**
	 * One frame sprite per element, moved to a slot's Points entry when that element fills the
	 * slot, so each element can be shown in at most one slot.
	 */
	private Sprite spickuangyao;
	private Sprite spickuanghuo;
	private Sprite spickuanglei;
	private Sprite spickuangbing;
	
	/**
	 * Draggable icons, each with a fixed home position set in getSprite; an icon is hidden while
	 * its element sits in a slot.
	 */
	private Sprite spicyao;
	private Sprite spichuo;
	private Sprite spiclei;
	private Sprite spicbing;
	
	private SceneTiaoZhan scene;
	private Context context;
	private Engine mEngine;
	/**
	 * Passed back to scene.clearLading when the loadout is confirmed.
	 */
	private int npc;
	//-1 marks an empty slot
	private int[] isHave;
	/**
	 * Invisible drop targets for the three slots; index i matches isHave[i], Points[i] and
	 * mText(i+1).
	 */
	private Rectangle[] rectangle;
	
	private Text mText1;
	private Text mText2;
	private Text mText3;
	
	/**
	 * Position each frame sprite takes when placed in slot i.
	 */
	private int[][] Points;
	
	/**
	 * Element codes stored in isHave and in the GameDate arrays; updateText maps each to its skill
	 * name.
	 */
	private static final int HUO=60;
	private static final int LEI=61;
	private static final int BING=62;
	private static final int YAO=63;
	
	/**
	 * Drag states: set on ACTION_DOWN, read by iconMove and TUp, and reset to NOMOVE on ACTION_UP.
	 */
	private static final byte NOMOVE=0;
	private static final byte HUOMOVE=1;
	private static final byte BINGMOVE=2;
	private static final byte LEIMOVE=3;
	private static final byte YAOMOVE=4;
	
	/**
	 * Which icon is being dragged; NOMOVE means none.
	 */
	private byte Move;
	/**
	 * 挑战配置
	 */
	public TiaoZhanLading(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager,SceneTiaoZhan scene,int npc) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		
		this.scene=scene;
		mEngine=scene.mEngine;
		context=scene.context;
		this.npc=npc;
		
		Move=NOMOVE;
		
		// Three slots, all indexed the same way across rectangle, isHave and Points.
		rectangle=new Rectangle[3];
		isHave=new int[3];
		Points=new int[][]{{267,204},{494,204},{729,204}};
		// Slots start empty so that any slot not restored by setPoint stays -1 and blocks Go.
		for (int i = 0; i < isHave.length; i++) {
			isHave[i]=-1;
		}
		// The order matters: regions must exist before sprites, sprites before setPoint moves
		// them, and isHave must be filled before updateText reads it.
		getImage();
		getSprite();
		
		setPoint();
		
		updateText();
	}

	/**
	 * Sets each slot label from its code; -1 or any other code matches no case, so that label
	 * keeps its old text (initially ""). Example: isHave {HUO,-1,YAO} gives 火球术, unchanged, and
	 * 治疗术.
	 */
	private void updateText() {
		switch (isHave[0]) {
		case HUO:
			mText1.setText("火球术");
			break;
		case LEI:
			mText1.setText("雷电术");
			break;
		case BING:
			mText1.setText("冰箭术");
			break;
		case YAO:
			mText1.setText("治疗术");
			break;
		}
		switch (isHave[1]) {
		case HUO:
			mText2.setText("火球术");
			break;
		case LEI:
			mText2.setText("雷电术");
			break;
		case BING:
			mText2.setText("冰箭术");
			break;
		case YAO:
			mText2.setText("治疗术");
			break;
		}
		switch (isHave[2]) {
		case HUO:
			mText3.setText("火球术");
			break;
		case LEI:
			mText3.setText("雷电术");
			break;
		case BING:
			mText3.setText("冰箭术");
			break;
		case YAO:
			mText3.setText("治疗术");
			break;
		}

	}

	/**
	 * Restores the saved loadout and needs fuZhouLading to hold at least three entries. For each
	 * known code, it hides that icon, shows its frame at the slot and records the code. Example:
	 * fuZhouLading[1]==LEI puts the lei frame at (494,204) and sets isHave[1]=LEI.
	 */
	private void setPoint() {
		switch (GameDate.fuZhouLading[0]) {
		case HUO:
			spichuo.setVisible(false);
			spickuanghuo.setVisible(true);
			spickuanghuo.setPosition(Points[0][0],Points[0][1]);
			isHave[0]=HUO;
			break;
		case LEI:
    		spiclei.setVisible(false);
    		spickuanglei.setVisible(true);
    		spickuanglei.setPosition(Points[0][0],Points[0][1]);
    		isHave[0]=LEI;
			break;
		case BING:
    		spicbing.setVisible(false);
    		spickuangbing.setVisible(true);
    		spickuangbing.setPosition(Points[0][0],Points[0][1]);
    		isHave[0]=BING;
			break;
		case YAO:
    		spicyao.setVisible(false);
    		spickuangyao.setVisible(true);
    		spickuangyao.setPosition(Points[0][0],Points[0][1]);
    		isHave[0]=YAO;
			break;
		}
		switch (GameDate.fuZhouLading[1]) {
		case HUO:
			spichuo.setVisible(false);
			spickuanghuo.setVisible(true);
			spickuanghuo.setPosition(Points[1][0],Points[1][1]);
			isHave[1]=HUO;
			break;
		case LEI:
    		spiclei.setVisible(false);
    		spickuanglei.setVisible(true);
    		spickuanglei.setPosition(Points[1][0],Points[1][1]);
    		isHave[1]=LEI;
			break;
		case BING:
    		spicbing.setVisible(false);
    		spickuangbing.setVisible(true);
    		spickuangbing.setPosition(Points[1][0],Points[1][1]);
    		isHave[1]=BING;
			break;
		case YAO:
    		spicyao.setVisible(false);
    		spickuangyao.setVisible(true);
    		spickuangyao.setPosition(Points[1][0],Points[1][1]);
    		isHave[1]=YAO;
			break;
		}
		switch (GameDate.fuZhouLading[2]) {
		case HUO:
			spichuo.setVisible(false);
			spickuanghuo.setVisible(true);
			spickuanghuo.setPosition(Points[2][0],Points[2][1]);
			isHave[2]=HUO;
			break;
		case LEI:
    		spiclei.setVisible(false);
    		spickuanglei.setVisible(true);
    		spickuanglei.setPosition(Points[2][0],Points[2][1]);
    		isHave[2]=LEI;
			break;
		case BING:
    		spicbing.setVisible(false);
    		spickuangbing.setVisible(true);
    		spickuangbing.setPosition(Points[2][0],Points[2][1]);
    		isHave[2]=BING;
			break;
		case YAO:
    		spicyao.setVisible(false);
    		spickuangyao.setVisible(true);
    		spickuangyao.setPosition(Points[2][0],Points[2][1]);
    		isHave[2]=YAO;
			break;
		}
	}

	private void getSprite() {
		// Home positions; TUp uses the same coordinates to send icons back, so change both
		// together.
		spicbing=new Sprite(100, 392, regioniconbing, mEngine.getVertexBufferObjectManager());
		spichuo=new Sprite(100, 306, regioniconhuo, mEngine.getVertexBufferObjectManager());
		spicyao=new Sprite(100, 132, regionicyao, mEngine.getVertexBufferObjectManager());
		spiclei=new Sprite(100, 220, regioniconlei, mEngine.getVertexBufferObjectManager());
		
		// Frames start at the origin and hidden; setPoint and TUp position and show them.
		spickuangbing=new Sprite(000,000,regionkuangbing, mEngine.getVertexBufferObjectManager());
		spickuanghuo=new Sprite(000,000,regionkuanghuo, mEngine.getVertexBufferObjectManager());
		spickuangyao=new Sprite(000,000,regionkuangyao, mEngine.getVertexBufferObjectManager());
		spickuanglei=new Sprite(000,000,regionkuanglei, mEngine.getVertexBufferObjectManager());

		// Slot hit areas, each 148x145, kept invisible; they serve only as drop targets in TUp.
		rectangle[0]=new Rectangle(239, 204, 148, 145, mEngine.getVertexBufferObjectManager());
		rectangle[1]=new Rectangle(468, 204, 148, 145, mEngine.getVertexBufferObjectManager());
		rectangle[2]=new Rectangle(696, 204, 148, 145, mEngine.getVertexBufferObjectManager());
		for (int i = 0; i < rectangle.length; i++) {
			rectangle[i].setVisible(false);
		}
		
		spGo1=new Sprite(387, 417, regionGo1, mEngine.getVertexBufferObjectManager());
		spGo2=new Sprite(387, 417, regionGo2, mEngine.getVertexBufferObjectManager());
		
		//SkillSetVis
		spGo1.setVisible(true);
		spGo2.setVisible(false);
		
		spickuangbing.setVisible(false);
		spickuanghuo.setVisible(false);
		spickuangyao.setVisible(false);
		spickuanglei.setVisible(false);
		//SkillAttach
		attachChild(spickuangbing);
		attachChild(spickuanghuo);
		attachChild(spickuanglei);
		attachChild(spickuangyao);
		attachChild(rectangle[0]);
		attachChild(rectangle[1]);
		attachChild(rectangle[2]);
		attachChild(spGo1);
		attachChild(spGo2);
		
		// Each label holds at most 10 characters, enough for the four-character skill names set in
		// updateText.
		mText1=new Text(272, 370, scene.gv.mFont, "", 10, mEngine.getVertexBufferObjectManager());
		mText2=new Text(501, 370, scene.gv.mFont, "", 10, mEngine.getVertexBufferObjectManager());
		mText3=new Text(740, 370, scene.gv.mFont, "", 10, mEngine.getVertexBufferObjectManager());
		mText1.setScale(1.2f);
		mText2.setScale(1.2f);
		mText3.setScale(1.2f);
		attachChild(mText1);
		attachChild(mText2);
		attachChild(mText3);
		
		attachChild(spicbing);
		attachChild(spichuo);
		attachChild(spicyao);
		attachChild(spiclei);
	}

	private void getImage() {
		// All regions loaded below must fit in this 512x1024 atlas.
		this.atlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 512, 1024 , TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		regioniconbing = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context, "LadingWork/bingic.png");
		regioniconhuo = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context, "LadingWork/huoic.png");
		regioniconlei = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context, "LadingWork/shanic.png");
		regionicyao = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context, "LadingWork/yaoic.png");
		
		regionKeya1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context, "LadingWork/k1.png");
		regionkeya2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context, "LadingWork/k2.png");
		regionkuangbing = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context, "LadingWork/bingback.png");
		regionkuanghuo = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context, "LadingWork/huoback.png");
		regionkuanglei= BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context, "LadingWork/sanback.png");
		regionkuangyao = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context, "LadingWork/yaoback.png");
		regionGo1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context, "LadingWork/k1.png");
		regionGo2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context, "LadingWork/k2.png");
		
		try {
			// The builder packs the regions with 2-pixel spacing and padding; on failure only the
			// stack trace is printed and load still runs.
			this.atlas.build(new BlackPawnTextureAtlasBuilder<>(2, 2, 2));
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		
		this.atlas.load();
	}

	/**
	 * ACTION_DOWN picks the first visible icon under the touch, checked in the order bing, huo,
	 * lei, yao, and otherwise checks Go. Hidden icons are skipped, so a placed element cannot be
	 * dragged out directly; it leaves a slot only when another element displaces it.
	 */
	public void Touche(TouchEvent event,float x, float y) {
		switch (event.getAction()) {
		case TouchEvent.ACTION_DOWN:
			if (spicbing.contains(x, y)&&spicbing.isVisible()) {
				Move=BINGMOVE;
			}else if (spichuo.contains(x, y)&&spichuo.isVisible()) {
				Move=HUOMOVE;
			}else if (spiclei.contains(x, y)&&spiclei.isVisible()) {
				Move=LEIMOVE;
			}else if (spicyao.contains(x, y)&&spicyao.isVisible()) {
				Move=YAOMOVE;
			}else if (spGo1.contains(x, y)) {
				//Go
				spGo2.setVisible(true);
			}
			break;
		case TouchEvent.ACTION_UP:
			// TUp must run before Move is reset, because it decides which icon to drop from Move.
			TUp(x,y);
			Move=NOMOVE;
			spGo2.setVisible(false);
			//Go
			if (spGo1.contains(x, y)) {
				// Any empty slot sends message 1 to the handler and returns, so nothing is saved
				// and updateText is not run.
				for (int i = 0; i < isHave.length; i++) {
					if (isHave[i]==-1) {
						scene.gv.handler.sendEmptyMessage(1);
						System.out.println("Send Msg");
						return;
					}
				}
				
				// Both GameDate fields receive the same array reference as isHave, not copies.
				GameDate.HeroElement=isHave;
				GameDate.fuZhouLading=isHave;
				scene.clearLading(npc);
			}
			updateText();
			break;
		case TouchEvent.ACTION_MOVE:
			iconMove(x,y);
			break;
		default:
			break;
		}
	}

	/**
	 * Drops the dragged icon into the first slot, from 0 to 2, whose rectangle overlaps it. An
	 * occupant is displaced: its frame is hidden and its icon goes home. Example: dropping huo on
	 * slot 1 holding YAO hides the yao frame, returns yao to (100,132), puts the huo frame at
	 * (494,204) and sets isHave[1]=HUO.
	 */
	private void TUp(float x, float y) {
		int i;
		placed:
		switch (Move) {
		case HUOMOVE:
			for ( i = 0; i < rectangle.length; i++) {
				if (rectangle[i].collidesWith(spichuo)) {
					if (isHave[i]!=-1) {
						
						switch (isHave[i]) {
						case YAO:
							spickuangyao.setVisible(false);	
							spicyao.setPosition(100, 132);
							spicyao.setVisible(true);
							break;
						case BING:
							spickuangbing.setVisible(false);
							spicbing.setPosition(100, 392);
							spicbing.setVisible(true);
							break;
						case LEI:
							spickuanglei.setVisible(false);
							spiclei.setPosition(100, 220);
							spiclei.setVisible(true);
							break;
						}
					}
					spickuanghuo.setVisible(true);
					spickuanghuo.setPosition(Points[i][0],Points[i][1]);
					isHave[i]=HUO;
					spichuo.setVisible(false);
					break placed;
				}
			}
			// No slot overlapped, so the icon returns to its home position.
			spichuo.setPosition(100,306);
			break;
		case BINGMOVE:
			for ( i = 0; i < rectangle.length; i++) {
				if (rectangle[i].collidesWith(spicbing)) {
					if (isHave[i]!=-1) {
						
						switch (isHave[i]) {
						case YAO:
							spickuangyao.setVisible(false);	
							spicyao.setPosition(100, 132);
							spicyao.setVisible(true);
							break;
						case HUO:
							spickuanghuo.setVisible(false);
							spichuo.setPosition(100, 306);
							spichuo.setVisible(true);
							break;
						case LEI:
							spickuanglei.setVisible(false);
							spiclei.setPosition(100, 220);
							spiclei.setVisible(true);
							break;
						}
					}
					spickuangbing.setVisible(true);
					spickuangbing.setPosition(Points[i][0],Points[i][1]);
					spicbing.setVisible(false);
					isHave[i]=BING;
					break placed;
				}
			}
			spicbing.setPosition(100,392);
			break;
		case LEIMOVE:
			for ( i = 0; i < rectangle.length; i++) {
				if (rectangle[i].collidesWith(spiclei)) {
					if (isHave[i]!=-1) {
						
						switch (isHave[i]) {
						case YAO:
							spickuangyao.setVisible(false);	
							spicyao.setPosition(100, 132);
							spicyao.setVisible(true);
							break;
						case HUO:
							spickuanghuo.setVisible(false);
							spichuo.setPosition(100, 306);
							spichuo.setVisible(true);
							break;
						case BING:
							spickuangbing.setVisible(false);
							spicbing.setPosition(100, 392);
							spicbing.setVisible(true);
							break;
						}
					}
					spickuanglei.setVisible(true);
					spickuanglei.setPosition(Points[i][0],Points[i][1]);
					isHave[i]=LEI;
					spiclei.setVisible(false);
					break placed;
				}
			}
			spiclei.setPosition(100,220);
			break;
		case YAOMOVE:
			for ( i = 0; i < rectangle.length; i++) {
				if (rectangle[i].collidesWith(spicyao)) {
					if (isHave[i]!=-1) {
						
						switch (isHave[i]) {
						case HUO:
							spickuanghuo.setVisible(false);
							spichuo.setPosition(100, 306);
							spichuo.setVisible(true);
							break;
						case BING:
							spickuangbing.setVisible(false);
							spicbing.setPosition(100, 392);
							spicbing.setVisible(true);
							break;
						case LEI:
							spickuanglei.setVisible(false);
							spiclei.setPosition(100, 220);
							spiclei.setVisible(true);
							break;
						}
					}
					spickuangyao.setVisible(true);
					spickuangyao.setPosition(Points[i][0],Points[i][1]);
					isHave[i]=YAO;
					spicyao.setVisible(false);
					break placed;
				}
			}
			spicyao.setPosition(100,132);
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * Keeps the dragged icon offset from the finger by 39 on each axis. Example: a touch at
	 * (300,250) puts huo at (261,211).
	 */
	private void iconMove(float x, float y) {
		switch (Move) {
		case HUOMOVE:
			spichuo.setPosition(x-39,y-39);
			break;
		case BINGMOVE:
			spicbing.setPosition(x-39,y-39);
			break;
		case LEIMOVE:
			spiclei.setPosition(x-39,y-39);
			break;
		case YAOMOVE:
			spicyao.setPosition(x-39,y-39);
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * Detaches the sprites and labels and unloads the atlas; after this the regions cannot be
	 * drawn, so the object should not be shown again.
	 */
	public void clearAll() {
		detachChild(spKeya1);
		detachChild(spKeya2);
		detachChild(spicyao);
		detachChild(spicbing);
		detachChild(spichuo);
		detachChild(spiclei);
		detachChild(spickuangyao);
		detachChild(spickuanghuo);
		detachChild(spickuangbing);
		detachChild(spickuanglei);
		detachChild(spGo1);
		detachChild(spGo2);
		detachChild(mText1);
		detachChild(mText2);
		detachChild(mText3);
		atlas.clearTextureAtlasSources();
		atlas.unload();
	}
}
