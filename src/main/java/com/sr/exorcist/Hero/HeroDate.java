/*
 * Holds a hero's battle numbers and turns each card play into an attack or heal value. Skill
 * levels for the four card families sit in static arrays that getSkill fills from save data, so
 * every instance shares them, and the constructor reads ZhiliaoLv[1] from them when it builds HP.
 * AtkOut picks a helper by card style; each helper scales a base of (level+4)*combo, spends the
 * one-shot isBao boost and toggles scene skill icons. ReduceHp applies resistances, the
 * healing-level cut and the isDun block before it lowers HP and schedules the damage text.
 */
package com.sr.exorcist.Hero;

import com.sr.exorcist.Element.GameDate;
import com.sr.exorcist.Scenes.ScenePlay;
import com.sr.spriteWarmmfree.GameActivity;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.util.math.MathUtils;

public class HeroDate {
	private int HP;
	private int HP_Max;
	/**
	 * These arrays are static and shared by every HeroDate; setHuoLv and the other setters replace
	 * the shared array, not a per-hero copy.
	 */
	public static int[] HuoLv = new int[5];
	public static int[] BingLv = new int[5];
	public static int[] LeiLv = new int[5];
	public static int[] ZhiliaoLv = new int[5];
	
	/**
	 * Per-slot caps with the same five-slot layout as the level arrays.
	 */
	public static int[] HuolvMax = new int[]{10,3,3,3,1};
	public static int[] BinglvMax = new int[]{10,3,3,3,1};
	public static int[] LeilvMax = new int[]{10,3,3,3,1};
	public static int[] ZhiliaolvMax = new int[]{10,5,3,3,1};
	
	
	
	public int getHP() {
		return HP;
	}
	/**
	 * A float argument is truncated toward zero, so 12.9 is stored as 12.
	 */
	public void setHP(float hp) {
		HP = (int) hp;
	}
	public int getHP_Max() {
		return HP_Max;
	}
	public void setHP_Max(int hP_Max) {
		HP_Max = hP_Max;
	}
	
	public int[] getHuoLv() {
		return HuoLv;
	}
	public void setHuoLv(int[] huoLv) {
		HuoLv = huoLv;
	}
	public int[] getBingLv() {
		return BingLv;
	}
	public void setBingLv(int[] bingLv) {
		BingLv = bingLv;
	}
	public int[] getLeiLv() {
		return LeiLv;
	}
	public void setLeiLv(int[] leiLv) {
		LeiLv = leiLv;
	}
	public int[] getZhiliaoLv() {
		return ZhiliaoLv;
	}
	public void setZhiliaoLv(int[] zhiliaoLv) {
		ZhiliaoLv = zhiliaoLv;
	}
	
	/**
	 * HuoCoom is read in getHuoAtk, where each point adds 30% of the fire result.
	 */
	private int HuoCoom;
	private int BingCoom;
	private int LeiCoom;
	private int ZhiLiaoCoom;
	
	
	
	
	public int getHuoCoom() {
		return HuoCoom;
	}
	public void setHuoCoom(int huoCoom) {
		HuoCoom = huoCoom;
	}
	public int getBingCoom() {
		return BingCoom;
	}
	public void setBingCoom(int bingCoom) {
		BingCoom = bingCoom;
	}
	public int getLeiCoom() {
		return LeiCoom;
	}
	public void setLeiCoom(int leiCoom) {
		LeiCoom = leiCoom;
	}
	public int getZhiLiaoCoom() {
		return ZhiLiaoCoom;
	}
	public void setZhiLiaoCoom(int zhiLiaoCoom) {
		ZhiLiaoCoom = zhiLiaoCoom;
	}
	
	/**
	 * Entries start at -1. ReduceHp only acts on an entry equal to 1, and sets it to 0 once used.
	 */
	public int[] DiKang = new int[3];

	public int[] getDiKang() {
		return DiKang;
	}
	public void setDiKang(int[] diKang) {
		DiKang = diKang;
	}

	
	private int Weak;
	
	public int getWeak() {
		return Weak;
	}
	public void setWeak(int weak) {
		Weak = weak;
	}

	
	private int HeroAtk;

	public int getHeroAtk() {
		return HeroAtk;
	}
	public void setHeroAtk(int heroAtk) {
		HeroAtk = heroAtk;
	}

	//卡片
	public int[] HeroStyles;//代表着当前队列中，字母所对应的属性
	/////////////////////////////创建数据
	public HeroDate(int baseHp,int weak,int baozhu,int atk,int[] styles,ScenePlay scene){
		for (int i = 0; i < DiKang.length; i++) {
			DiKang[i] = -1;
		}
		this.scenePlay = scene;
		HeroAtk = atk;//主角攻击力
		Weak = weak;//自伤级数
		isDun = false;
		isGanDian = false;
		HeroStyles = styles;
		TianQianZhe = 0;
		
		// HP is built from ZhiliaoLv[1], so getSkill must run first or that level reads as 0.
		// Example: baseHp=100, ZhiliaoLv[1]=2 gives 80+20=100 when weak<=5, else 120.
		System.out.println("血量1   "+HP);
		if (weak<=5) {
			HP = (int) (baseHp*0.8f)+ZhiliaoLv[1]*10;
			HP_Max = HP;
		}else {
			HP = ZhiliaoLv[1]*10 + baseHp;
			HP_Max = HP;
		}
		System.out.println("血量2  "+HP);
		System.out.println("治疗术 第二个的等级是"+ZhiliaoLv[1]);
		
		// The GameDate.mLingZhu level adds flat HP and attack, and HP_Max is reset to match. For
		// example, mLingZhu 3 turns 100 HP and attack 8 into 150/150 and 13. Any value outside
		// 1..5 adds nothing.
		switch (GameDate.mLingZhu) {
		case 1:
			HP += 10;HP_Max = HP;HeroAtk += 1;
			break;
		case 2:
			HP += 30;HP_Max = HP;HeroAtk += 2;
			break;
		case 3:
			HP += 50;HP_Max = HP;HeroAtk += 5;
			break;
		case 4:
			HP += 70;HP_Max = HP;HeroAtk += 7;
			break;
		case 5:
			HP += 100;HP_Max = HP;HeroAtk += 10;
			break;

		default:
			break;
		}
		
	}
	
	
	/**
	 * These flags last between calls and are used up by the next matching card or hit.
	 */
	private boolean isDun;//铁壁特效
	private boolean isGanDian;//感电特效
	private int TianQianZhe;//天前者特效
	/**
	 * setIsBao sets this flag. Whichever attack or heal helper runs next clears it and multiplies
	 * its own result by 1.5.
	 */
	private boolean isBao;
	public void setIsBao(){
		isBao = true;
	}
	public boolean getIsBao(){
		return isBao;
	}

	
	////////////////////////////////////////////////////////////
	/////////////////////////////技能启动 
	/////////////////////////////////////////////////////////////
	private ScenePlay scenePlay;
	/**
	 * Starts from HeroAtk and adds the family bonus. Any other style returns HeroAtk unchanged. It
	 * first clears npc.isJump and skill icon 2, so a skip only lasts until the next card unless
	 * the ice helper sets it again. A heal card's value is added to the returned attack as well.
	 */
	public int AtkOut(int style,int combo){//style 卡片类型，combo组合数
		int AtkOut = HeroAtk;
		ScenePlay.npc.isJump = false;
		scenePlay.clearSkill(2);
		
		if (style == 60 || style == 64) {//火卡
			AtkOut += getHuoAtk(combo);
		}else if(style == 61 || style == 65){//雷卡
			AtkOut += getShanAtk(combo);
		}else if(style == 62 || style == 66){//冰卡
			AtkOut += getBingAtk(combo);
		}else if(style == 63 || style == 67){//治疗卡
			AtkOut += getXueUp(combo);
		}
		
		return AtkOut;//返回主角攻击力
	}
	//火卡攻击
	private int getHuoAtk(int combo) {
		int atk =0;
			// Base is level+4 per card; for example, HuoLv[0]=2 and combo=3 give 18.
			atk = atk+(HuoLv[0]*1+4)*combo;
			if (isBao) {
				isBao = false;
				scenePlay.clearSkill(5);
				atk = (int) (atk*1.5f);
			}
		 // Slot 1 gives a HuoLv[1]*5 percent chance, on a roll of 1..99, of +2 per level.
		 if(MathUtils.random(1, 99)<=HuoLv[1]*5&&HuoLv[1]>0)
			 atk =atk +HuoLv[1]*2;
		 // Slot 3 adds 10% per level and truncates after the sum: 18 at level 2 becomes 21.6,
		 // which truncates to 21.
		 atk = (int) (atk+atk*(HuoLv[3]*0.1));
		 // Slot 4 doubles the result only when combo is 4 or more.
		 if (combo>3&&HuoLv[4]>0) {
				atk = atk*2;
			}
		 // Example: HuoCoom=1 and atk=29 give 29+8.7, truncated to 37.
		 return (int) (atk+HuoCoom*atk*0.3);
	}
	//冰卡效果
	private int getBingAtk(int combo) {
		int atk =0;
			atk = atk+(BingLv[0]*1+4)*combo;
			if (isBao) {
				isBao = false;
				scenePlay.clearSkill(5);
				atk = (int) (atk*1.5f);
			}
		
		// isDun stays set until the next ReduceHp, which then takes no damage.
		if (BingLv[1]>0&&MathUtils.random(1, 99)<=BingLv[1]*5) {
			//奖所有护盾+1,表现为伤害减免
			scenePlay.setSkill(1);
			isDun = true;
		}
		// Slot 2 rolls BingLv[2]*5 percent to make the npc skip its next turn.
		if (MathUtils.random(1, 99)<=BingLv[2]*5&&BingLv[2]>0) {
			//跳过下回合
			scenePlay.setSkill(2);
			ScenePlay.npc.isJump = true;
		}
		// Adds 10% per slot-3 level, truncated.
		atk = (int) (atk+BingLv[3]*(atk)*0.1);
		// With combo 4 or more, slot 4 always sets the skip, whatever the slot 2 roll gave.
		if (combo>3&&BingLv[4]>0) {
			//跳过下回合
			scenePlay.setSkill(2);
			ScenePlay.npc.isJump = true;
			
		}
		return atk;
	}
	//雷卡效果
	private int getShanAtk(int combo) {
		int atk =0;
		 atk = atk +(LeiLv[0]*1+4)*combo;
		 if (isBao) {
				isBao = false;
				scenePlay.clearSkill(5);
				atk = (int) (atk*1.5f);
			}
		 // A pending isGanDian is set off for +5 before a new one can be applied, so successive
		 // thunder cards alternate between applying and setting off. The apply chance uses a
		 // strict <, so level 2 succeeds on rolls 1..19.
		 if (isGanDian) {
			//感电引爆,攻击力+5
			 atk +=5;
			 isGanDian = false;
			 scenePlay.clearSkill(3);
		}else if (LeiLv[1]>0&&MathUtils.random(1, 99)<LeiLv[1]*5+10) {
			//使敌方受到感电特效，等级高的几率收益相对高
			isGanDian = true;
			scenePlay.setSkill(3);
			
		}
		 // TianQianZhe counts charges. The first three thunder cards each add one and show icon 4.
		 // The fourth adds 10+5*LeiLv[2] and resets the count to zero.
		 if (LeiLv[2]>0) {
				// 天前者,蓄满3次后下一次额外加伤害
				if (TianQianZhe < 3) {
					TianQianZhe++;
					scenePlay.setSkill(4);
				}else {
					atk =atk +10+LeiLv[2]*5;
					TianQianZhe = 0;
					scenePlay.clearSkill(4);
				}
			}
		 
		 atk = (int) (atk+atk*0.1*LeiLv[3]);
		 // Combo 4 or more clears the enemy's DiKang and adds 20%, with no level check.
		 if (combo>3) {
			// 连接4或以上时，能直接破敌方的所有护盾，并且多加20%收益
			 ScenePlay.npc.clearDiKang();
			 atk = (int) (atk+atk*0.2f);
		}
		 return atk;
	}
	//治疗卡效果
	public int getXueUp(int combo){
		// The heal value is returned to AtkOut, not applied here. Only the vampire branch changes
		// HP directly, and it skips the HP_Max cap that heroHpPlus uses.
		int heal =0;
		 heal = heal +(ZhiliaoLv[0]*1+4)*combo;
		 if (isBao) {
				isBao = false;
				scenePlay.clearSkill(5);
				heal = (int) (heal*1.5f);
			}
		 // This roll can succeed even at level 0 (rolls 1..9); level 1 succeeds on 1..14.
		 if (MathUtils.random(1, 99)<ZhiliaoLv[2]*5+10) {
			//掠血之刻,加血回复
			 HP += ScenePlay.npc.Vampire(ZhiliaoLv[2]*0.2f+0.2f);
		}
		return heal;
	}
			
	//加血
	public void heroHpPlus(int plusHp){
		// HP is capped at HP_Max, but the text shows the requested amount, not the capped gain.
		HP += plusHp;
		if (HP>HP_Max) {
			HP = HP_Max;
		}
		
		scenePlay.drawHpUpText(plusHp);
	}
	
	//主角掉血
	public void ReduceHp(int reduceHp,int style){
		// Each resistance acts only when style matches that npc MyStyle slot and the entry is 1.
		// It cuts damage to 30%, truncated, and is spent. Several matching slots stack, e.g. 100
		// to 30 to 9.
		int damage = reduceHp;
		if (style == ScenePlay.npc.MyStyle[0]&&DiKang[0]==1) {
			damage = (int) (damage*0.3f);
			DiKang[0] = 0;
		}
		if (style == ScenePlay.npc.MyStyle[1]&&DiKang[1]==1) {
			damage = (int) (damage*0.3f);
			DiKang[1] = 0;
		}
		if (style == ScenePlay.npc.MyStyle[2]&&DiKang[2]==1) {
			damage = (int) (damage*0.3f);
			DiKang[2] = 0;
		}
		//按治疗术等级减免伤害
		if(ZhiliaoLv[3]>0){
			damage = (int) (damage-(damage*(ZhiliaoLv[3]*0.1f)));
		}
		// isDun zeroes whatever is left after the other cuts.
		if (isDun) {
			damage = 0;
			isDun = false;
			scenePlay.clearSkill(1);
			
			
		} 
		System.out.println(" 输入掉血 = "+reduceHp+" 实际掉血 = "+damage+"  卡片是 ="+style);
		
		HP -= damage;
		// Copied into a final local so the anonymous timer callback can read it.
		final int shownDamage = damage;
		//延迟0.7秒后显示掉血
		scenePlay.mText.registerUpdateHandler(new TimerHandler(0.7f, new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				scenePlay.drawHpText(shownDamage ,true);
				scenePlay.mText.unregisterUpdateHandler(pTimerHandler);
			}
		}));
		// Refreshed right away because the resistance entries above may have been spent.
		scenePlay.reSetDikangIcon();
	}
	
	//加血30
	public void jiaxue() {
		heroHpPlus(30);
	}
	/**
	 * 获取出所有技能等级
	 */
	public static void getSkill() {
		// Row order is fire, ice, thunder, heal, and each row needs five entries or the indexing
		// throws. Values are copied into the existing arrays, so references taken earlier from the
		// getters stay current.
		int[][] levels = GameActivity.save.getSk();
		HuoLv[0] = levels[0][0];
		HuoLv[1] = levels[0][1];
		HuoLv[2] = levels[0][2];
		HuoLv[3] = levels[0][3];
		HuoLv[4] = levels[0][4];
		
		BingLv[0] = levels[1][0];
		BingLv[1] = levels[1][1];
		BingLv[2] = levels[1][2];
		BingLv[3] = levels[1][3];
		BingLv[4] = levels[1][4];
		
		LeiLv[0] = levels[2][0];
		LeiLv[1] = levels[2][1];
		LeiLv[2] = levels[2][2];
		LeiLv[3] = levels[2][3];
		LeiLv[4] = levels[2][4];
		
		ZhiliaoLv[0] = levels[3][0];
		ZhiliaoLv[1] = levels[3][1];
		ZhiliaoLv[2] = levels[3][2];
		ZhiliaoLv[3] = levels[3][3];
		ZhiliaoLv[4] = levels[3][4];
	}
}
