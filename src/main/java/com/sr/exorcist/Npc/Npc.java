/*
 * Abstract base for an animated enemy sprite. It holds state that subclasses share: the action
 * code, the stats object, element styles, the death and jump flags, and the owning scene. It also
 * declares the hooks a concrete enemy supplies for setup, updates, frames, combo resolution and
 * damage. The codes INIT to ATK select which frames are shown.
 */
package com.sr.exorcist.Npc;

import com.sr.exorcist.Scenes.ScenePlay;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract  class Npc  extends AnimatedSprite {
	public static final byte INIT = 1 ;		//空闲状态
	public static final byte WIN = 2;
	public static final byte DIE =  3 ;		//死亡状态
	public static final byte HIT =  4 ; 	// 受击状态 ;
	public static final byte ATK =  5 ; //攻击状态  ;
	public byte Action;
	//人物数据类
	public NpcData data;
	public int npcNum;
	//人的属性 ,招式的属性
	public  int [] MyStyle ;
	//是否死掉了
	public boolean isDie;
	//是否正在跳跃
	public boolean isJump;
	public int myAtk;
	public VertexBufferObjectManager pVertexBufferObjectManager;
	
	public ScenePlay  scenePlay ;

	public Npc(float pX, float pY,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager, ScenePlay scenePlay ,int npc){
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		this.stopAnimation();
		this.pVertexBufferObjectManager = pVertexBufferObjectManager;
		this.scenePlay =  scenePlay;
		Action = INIT;
		isDie= false;
		isJump = false;
		npcNum =npc;
		// Init and setImage are subclass overrides called before the subclass constructor body
		// runs, so they may use only fields set above. A field initializer in a subclass would run
		// afterwards and overwrite what they set.
		Init();
	
	  setImage();
	}
	
	public abstract void Init();
	public abstract void Update();
	public abstract void setImage()	;
	public abstract  int []  getStyles();
	public abstract void setAction(byte Action);	
	public abstract void AtkMse(int style ,boolean isYouMove ,ITextureRegion  pTextureRegion , int mCombo);
	public abstract void reSetDate();
	public abstract void clearDiKang();
	public abstract int  Vampire(float ratio) ;
	public abstract void  ReduceHp(int reduceHp, int style);
}
