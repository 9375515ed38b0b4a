/*
 * Holds one enemy's combat numbers: HP, attack, element weakness and resistance, drop money and
 * three temporary resistance slots. The constructor scales base stats by the level Weak and by
 * scene mode. ReduceHp applies resistances and weakness to incoming damage and shows it after a
 * delay, and AtkOut computes the enemy's outgoing damage.
 */
package com.sr.exorcist.Npc;

import com.sr.exorcist.Element.GameDate;
import com.sr.exorcist.Scenes.ScenePlay;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

public class NpcData {
	private	ScenePlay  scenePlay ;
	//弱点
	public int  Weaknesses ;
	//抗性
	public int  Resistance ;
	//装备卡片
	public int []  HaveCad = new int [3];
	public int HP_Max ;
	public int HP;
	public int ATK ;
	public int Weak ;
	public int DropMoney ;
	//抵抗属性
	public int [] DiKang =new int [3];
	public NpcData(	int hp , int atk, int  weakness ,int resistance ,int []  styles ,int Weak,int DropMoney ,ScenePlay  scenePlay){
		// Scaling truncates: hp 100 and atk 10 with Weak 2 give HP_Max 120 and ATK 12, and with
		// Weak 3 they give HP_Max 200 and ATK 15. Any other value keeps the base stats.
		switch (Weak) {
		case 1:
			HP_Max = hp ;
			HP =  hp;
			ATK =  atk ;
			break;
		case 2:
			HP_Max =(int)( hp * 1.2f);
			HP = HP_Max;
			ATK = (int)(atk * 1.2f);
			break;
		case 3:
			HP_Max =(int)( hp * 2f);
			HP = HP_Max;
			ATK = (int)(atk * 1.5f);
			break;

		default:
			HP_Max = hp ;
			HP =  hp;
			ATK =  atk ;
			break;
		}
		this.scenePlay = scenePlay;
		Weaknesses = weakness ;
		Resistance = resistance ;
		// Stores the caller's array reference, replacing the array created at the field.
		HaveCad =  styles ;
		this.Weak = Weak ;
		this.DropMoney = DropMoney;
		 
		for (int i = 0; i < DiKang.length; i++) {
			DiKang[i] =-1 ;
		}
		Wujing();
		System.out.println("弱点"+Weaknesses+"抗性"+Resistance);
	}
	
	public int getDropMoney() {
		return DropMoney;
	}

	public void setDropMoney(int dropMoney) {
		DropMoney = dropMoney;
	}

	/**
	 * Must run after HP and scenePlay are set. Challenge mode with isWuJing doubles HP and ATK;
	 * otherwise mAss 0 halves HP, so 120 becomes 60.
	 */
	private void Wujing(){
		if (scenePlay.gv.isTiaozhan) {
			if (scenePlay.gv.sceneTiaoZhan.isWuJing) {
				HP_Max =  HP =HP*2 ;
				ATK = ATK*2;
			}
		}else{
			if (GameDate.mAss==0) {
				HP = HP_Max =HP/2;
			}
		}
	}
	
	public int getHP() {
		return HP;
	}

	public void setHP(int hP) {
		HP = hP;
	}

	public int getATK() {
		return ATK;
	}

	public void setATK(int aTK) {
		ATK = aTK;
	}

	public int getHP_Max() {
		return HP_Max;
	}

	public void setHP_Max(int hP_Max) {
		HP_Max = hP_Max;
	}

	public int getWeak() {
		return Weak;
	}

	public void setWeak(int weak) {
		Weak = weak;
	}

	public int getWeaknesses() {
		return Weaknesses;
	}

	public void setWeaknesses(int weaknesses) {
		Weaknesses = weaknesses;
	}

	public int getResistance() {
		return Resistance;
	}

	public void setResistance(int resistance) {
		Resistance = resistance;
	}

	public int[] getHaveCad() {
		return HaveCad;
	}

	public void setHaveCad(int[] haveCad) {
		HaveCad = haveCad;
	}

	public void ReduceHp(int reduceHp, int style) {
		// 具体的掉血
		int damage = reduceHp;
		// Each matching slot halves damage and is cleared, so a recorded resistance works once;
		// two matching slots quarter the damage.
		for (int i = 0; i < DiKang.length; i++) {
			if (DiKang[i] == style) {
				damage = (int)(damage* 0.5f) ;
				DiKang[i] = -1;
			}
		}
		// Styles pair up as 60/64, 61/65 and 62/66. Resistance halves damage and weakness
		// multiplies it by 1.5, each truncated. For 100 damage of style 60 with one DiKang match
		// and Resistance 64, the steps give 50, then 25.
		if (style == 60 || style == 64) {
			if (Resistance == 64||Resistance == 60)  {
				damage = (int) (damage * 0.5f);
			} 
			if (Weaknesses == 64||Weaknesses == 60)  {
				damage = (int) (damage * 1.5f);
			}
		} else if (style == 61 || style == 65) {
			if (Resistance == 61||Resistance == 65)  {
				damage = (int) (damage * 0.5f);
			} 
			if (Weaknesses == 61||Weaknesses == 65)  {
				damage = (int) (damage * 1.5f);
			}
		} else if (style == 62 || style == 66) {
			if (Resistance == 62||Resistance == 66)  {
				damage = (int) (damage * 0.5f);
			} 
			if (Weaknesses == 62||Weaknesses == 66)  {
				damage = (int) (damage * 1.5f);
			}
		}

		// HP is not clamped and can go below zero; Npc01 treats any value at or under zero as
		// death.
		HP = HP - damage ;
		// A separate variable is needed because damage is reassigned and the callback can only
		// read an effectively final local. The handler removes itself after showing the number 0.7
		// seconds later.
		int shownDamage = damage;
		scenePlay.mText.registerUpdateHandler(new TimerHandler(0.7f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						scenePlay.drawHpText(shownDamage, false);
						scenePlay.mText.unregisterUpdateHandler(pTimerHandler);
					}

				}));
		System.out.println(" 输入掉血 = "+ reduceHp+" 实际掉血 = "+damage+"  卡片是 ="+style);
		scenePlay.reSetDikangIcon();
	}

	/**
	 * Removes HP with no resistance handling, damage text or icon refresh.
	 */
	public void ReducHpto(int reduceHp) {
		// 具体的掉血
		HP = HP - reduceHp;
	}
	

	public int AtkOut(int style, int combo) {
		int AtkOut ;
		// style must index jewelDate. With Weak 3, ATK 15, jewel 4 and combo 3, the result is 18 +
		// 12 = 30.
		if (Weak == 3)
			 AtkOut =(int) (ATK *1.2f+GameDate.jewelDate[style] * combo);
		else
			 AtkOut =ATK+GameDate.jewelDate[style] * combo ;
		
		return AtkOut ;
	}

}
