/*
 * Concrete enemy whose stats and three element styles come from GameDate rows picked by the
 * 1-based npcNum. Once an action is set, Update spots death from the NpcData HP and returns
 * finished hit or attack animations to idle, while setImage maps each action code to frames.
 * AtkMse gathers a combo of the player's hits. It then strikes the hero back for styles the enemy
 * owns and records the rest as one-shot resistances in NpcData.DiKang. Death schedules the reward
 * and the win-scene step.
 */
package com.sr.exorcist.Npc;

import com.sr.exorcist.Element.GameDate;
import com.sr.exorcist.Scenes.ScenePlay;
import com.sr.spriteWarmmfree.GameActivity;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Npc01 extends Npc {
	private int []styles ; 
	private int st1;
	private int st2;
	private  int st3;
	//连击
	private int hitCount;
	/**
	 * True only for npcNum 28, 29 or 30; bosses also play the attack animation when they counter.
	 */
	private boolean isBoss;
	public Npc01(float pX, float pY,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager, ScenePlay scenePlay , int npc) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager,
				scenePlay ,npc);
		setBoss() ;
		clearDiKang();
	}
	
	private void setBoss() {
		if (npcNum == 28||npcNum == 29 ||npcNum == 30) {
			isBoss = true;
		}else{
			isBoss = false;
		}
	}

	@Override
	public void Init() {
		// 0 makes Update skip this enemy while setup runs; the action becomes INIT at the end.
		Action =0 ;
		MyStyle =new int [3] ;
		for (int i = 0; i < MyStyle.length; i++) {
			MyStyle[i] = GameDate.NpcStyle[npcNum-1][i]-1 ;
		}
		st1 = MyStyle[0];
		st2 = MyStyle[1];
		st3 = MyStyle[2];
		// Scratch pair that AtkMse fills with the first and second distinct hit styles of a combo.
		styles=new int [2];
		styles[0] =-1;
		styles[1] =1;
		// Row npcAtk[npcNum-1] gives HP at index 0, weakness at 1 and resistance at 2 (both
		// shifted down by one), attack at 3 and drop money at 4; GameDate.isJy selects the
		// difficulty scaling.
		data = new NpcData(GameDate.npcAtk[npcNum-1][0],
		GameDate.npcAtk[npcNum-1][3], GameDate.npcAtk[npcNum-1][1]-1,
			GameDate.npcAtk[npcNum-1][2]-1, MyStyle ,GameDate.isJy,
			GameDate.npcAtk[npcNum-1][4],scenePlay);
		Action = INIT;
	}

	@Override
	public void Update() {
		if (Action !=0) {
			Action();
		}
	}

	private void Action() {
		if (!isDie) {
			// The first call that sees HP at or below zero sets DIE and isDie. So setImage and its
			// delayed reward run once from here, and later calls do nothing.
			if (data.getHP() <= 0) {
				Action = DIE;
				isDie = true;
				setImage();
			}
			switch (Action) {
			case INIT:
				break;
			case ATK:
				// Animations started by setImage do not loop, so once they finish the enemy falls
				// back to the idle frame.
				if (!isAnimationRunning()) {
					Action = INIT;
					setImage();
				}
				break;
			case HIT:
				if (!isAnimationRunning()) {
					Action = INIT;
					System.out.println("返回待机");
					setImage();
				}
				break;
			case WIN:
				break;
			case DIE:
				break;
			}
		}
	}

	@Override
	public void setImage() {
		// Frame layout: 0 idle, 1 win, 2 dead, 3 to 7 hit reaction, 7 and 8 attack.
		switch (Action) {
		case WIN:
			this.stopAnimation(1);
			break;
		case DIE:
			this.stopAnimation(2);
			// After 3 seconds the drop money becomes the level reward and is added to MoJing.
			// Outside challenge mode, mAss advances only on a listed pair: mAss 0 goes to 1 for
			// any Heroat, and mAss 5 with Heroat 5 goes to 6 plus one potential. The win scene
			// then opens.
			registerUpdateHandler(new TimerHandler(3f,
					new ITimerCallback() {
						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							GameDate.setLvMojing(data.getDropMoney());
							GameDate.MoJing += GameDate.getLvMojing();
							if (!scenePlay.gv.isTiaozhan) {
								if ( GameDate.mAss == 0) {
									GameDate.mAss = 1;
								} else if(GameDate.mAss == 5&&GameDate.Heroat == 5){
									GameDate.mAss = 6;
									GameDate.mPotential ++; 
									System.out.println("打败里特--");
								}else if(GameDate.mAss == 11&&GameDate.Heroat == 10){
									GameDate.mAss = 12;
									GameDate.mPotential ++; 
									System.out.println("打败龙--");
								}else if(GameDate.mAss == 17&&GameDate.Heroat == 1){
									GameDate.mAss = 18;
									GameDate.mPotential ++; 
									GameDate.MoJing += 50;
								}else if(GameDate.mAss == 20&&GameDate.Heroat == 4){
									GameDate.mAss = 21;
									GameDate.mPotential ++; 
									GameDate.MoJing += 100;
								}else if(GameDate.mAss == 25&&GameDate.Heroat == 11){
									GameDate.mAss = 26;
									GameDate.mPotential += 2; 
									GameDate.MoJing += 100;
								}else if(GameDate.mAss == 37&&GameDate.Heroat == 14){
									GameDate.mAss = 38;
									GameDate.mPotential += 10; 
									GameDate.MoJing += 200;
								}
								scenePlay.gv.SetWinScene();
							} else {
								scenePlay.gv.setTiaoZhanWin();
							}
						}
					}));
			break;
		case INIT:
			this.stopAnimation(0);
			break;
		case HIT:
			this.animate(new long[] { 100, 100 ,100,100,100 }, new int[] { 3, 4, 5,6 ,7},
					false);
			break;
		case ATK:
			if ( data.getHP() >= 1) {
				this.animate(new long[] { 100, 100 }, new int[] { 7, 8 },
						false);
			}
			break;
		}
	}

	@Override
	public int[] getStyles() {
		return MyStyle;
	}

	@Override
	public void setAction(byte Action) {
		this.Action = Action;
		setImage();
	}

	public byte getAction() {
		return Action;
	}
	@Override
	public void AtkMse(int style ,boolean isYouMove,ITextureRegion  pTextureRegion ,int mCombo){
		// Hits are collected until hitCount reaches mCombo. The first hit's style goes in styles[0], and
		// a differing later style goes in styles[1]. With mCombo 3, calls 1 and 2 return early and
		// call 3 resolves.
		hitCount	++ ;
		if (hitCount == 1) {
			styles[0] =-1 ;		
			styles[1] =-1 ;
			styles[0] = style; // 打击的属性;
		} else if (styles[0] != style) { // 第二次击打
			// Each new differing style overwrites styles[1]: hits 60, 61, 62 leave styles[0] at 60
			// and styles[1] at 62.
			styles[1] = style;// 打击属性;
			System.out.println("发现第二个类型的方块");
		}
		// A count above mCombo, such as hitCount 3 with mCombo 2, resets to 0 but still resolves
		// with the styles gathered so far.
		if (hitCount > mCombo) {
			hitCount= 0;
			System.out.println("连击数错误 - dx 初始化");
		} else if (hitCount < mCombo) {
			System.out.println("返回,不执行.dx ="+hitCount+" scenePlay.mCombo ="+mCombo);
			return;
		}

			// Resolution happens only when isYouMove is false; otherwise only the resistance icons
			// refresh and the count resets.
			if (!isYouMove) {
				 // A style the enemy owns triggers its counterattack: a hit effect, hero damage
				 // from AtkOut scaled by the combo, and sound 8, 9 or 10 for st1, st2 or st3.
				 if (styles[0] == st1) {
						 if (isBoss) {
							 Action = ATK;
							 setImage();
						 }
						 scenePlay.addEff(850, 100, false, styles[0]);
						 ScenePlay.hero.ReduceHp(data.AtkOut(styles[0],mCombo), styles[0]);
						 GameActivity.musicMsg.playSound(8);
					} else if (styles[0] == st2) {
						 if (isBoss) {
							 Action = ATK;
							 setImage();
						 }
						 scenePlay.addEff(850, 100, false, styles[0]);
						 ScenePlay.hero.ReduceHp(data.AtkOut(styles[0],mCombo), styles[0]);
						 GameActivity.musicMsg.playSound(9);
					} else if (styles[0] == st3) {
						 if (isBoss) {
							 Action = ATK;
							 setImage();
						 }
						 scenePlay.addEff(850, 100, false, styles[0]);
						 ScenePlay.hero.ReduceHp(data.AtkOut(styles[0],mCombo), styles[0]);
						 GameActivity.musicMsg.playSound(10);
					} else {
						// A style the enemy lacks goes into DiKang at the index it has in the
						// hero's style list, unless it is 63. NpcData.ReduceHp then halves the
						// next hit of that style once.
						int []heroStyles =ScenePlay.hero.getStyles();
						for (int i = 0; i < heroStyles.length; i++) {
							if (heroStyles[i] == styles[0]) {
								if (heroStyles[i] != 63) {
									data.DiKang[i] = styles[0];
								}
								break;
							}
						}
					}
					// 复属性
					if (styles[1] == st1) {
						if (isBoss) {
							 Action = ATK;
							 setImage();
						 }
						scenePlay.addEff(850, 100, false, styles[1]);
						ScenePlay.hero.ReduceHp(data.AtkOut(styles[1],mCombo), styles[1]);
						 GameActivity.musicMsg.playSound(8);
					} else if (styles[1] == st2) {
						if (isBoss) {
							 Action = ATK;
							 setImage();
						 }
						scenePlay.addEff(850, 100, false, styles[1]);
						ScenePlay.hero.ReduceHp(data.AtkOut(styles[1],mCombo), styles[1]);
						 GameActivity.musicMsg.playSound(9);
					} else if (styles[1] == st3) {
						if (isBoss) {
							 Action = ATK;
							 setImage();
						 }
						scenePlay.addEff(850, 100, false, styles[1]);
						ScenePlay.hero.ReduceHp(data.AtkOut(styles[1],mCombo), styles[1]);
						 GameActivity.musicMsg.playSound(10);
					} else {
						int []heroStyles =ScenePlay.hero.getStyles();
						for (int i = 0; i < heroStyles.length; i++) {
							if (heroStyles[i] == styles[1]) {
								if (heroStyles[i] != 63) {
									data.DiKang[i] = styles[1];
								}
								break;
							}
						}
					}
			}
			if ( scenePlay != null) {
				scenePlay.reSetDikangIcon();
			} else {
				System.out.println(" sp = null");
			}
			hitCount =0 ;
	
	}

	@Override
	public void reSetDate() {
		
	}

	@Override
	public void clearDiKang() {
		for (int i = 0; i < data.DiKang.length; i++) {
			data.DiKang[i] = -1;
		}
	}

	@Override
	public int Vampire(float ratio) {
		// Drains a fraction of current HP, truncated. For example, HP 200 with ratio 0.25 removes
		// and returns 50.
		int drained = (int) (data.getHP() * ratio);
		// Goes through ReducHpto, so resistances, damage text and icon refresh are bypassed.
		data.ReducHpto(drained);
		return drained ;
	}

	@Override
	public void ReduceHp(int reduceHp, int style) {
		data.ReduceHp(reduceHp,style);
	}


}
