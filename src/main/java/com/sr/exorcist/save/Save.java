/*
 * Keeps game progress in one private SharedPreferences file. getDate loads every stored value into
 * GameDate's static fields, and setDate writes them back, packing HeroDate's four level arrays and
 * three GameDate values into grouped keys. The context is static and set by the constructor, so a
 * Save must be constructed before any static setter or getter runs. Each getter supplies the value
 * a fresh install starts with, and each setter commits on its own.
 */
package com.sr.exorcist.save;

import android.content.Context;
import android.content.SharedPreferences;

import com.sr.exorcist.Element.GameDate;
import com.sr.exorcist.Hero.HeroDate;

public class Save {
	/**
	 * Every key below lives in this one file, opened in private mode.
	 */
	private static final String GAME_NAME = "ARESWINGS";
	/**
	 * Static so the static setters can reach it; each new Save replaces it, and a static call
	 * before any construction finds it null.
	 */
	private static Context context;

	public Save(Context context) {
		Save.context = context;
	}

	/**
	 * On a fresh install each getter's default is used, e.g. MoJing 200 and week 10.
	 */
	public void getDate() {
		GameDate.MoJing = getMojing();
		GameDate.mPotential = getPotential();
		GameDate.mHuifu = getHuiFu();
		GameDate.mKuangBao = getKuangBao();
		GameDate.mChengJie = getChengJie();
		GameDate.mLingZhu = getLingZhu();
		GameDate.getAllDate();
		GameDate.week = getWeek();
		GameDate.getHeroHd();
		GameDate.myBox = getBox();
		GameDate.mmStorey1 = getStorey1();
		GameDate.mmStorey2 = getStorey2();
		GameDate.isFirstTishi = getTishi();
	}
	
	/**
	 * Each setter commits separately, so a full save is a series of commits rather than one atomic
	 * write.
	 */
	public void setDate() {
		Save.setMojing(GameDate.MoJing);
		Save.setPotential(GameDate.mPotential);
		Save.setHuiFu(GameDate.mHuifu);
		Save.setKuangBao(GameDate.mKuangBao);
		Save.setChengJie(GameDate.mChengJie);
		Save.setLingZhu(GameDate.mLingZhu);
		Save.setWeek(GameDate.week);
		Save.setBox(GameDate.myBox);
		setStorey1(GameDate.mmStorey1);
		setStorey2(GameDate.mmStorey2);
		// Rows 0 to 3 map to key prefixes sk0 to sk3; each HeroDate array must hold at most 5
		// entries, and shorter ones leave trailing zeros.
		int[][] skills = new int[4][5];
		for (int i = 0; i < HeroDate.HuoLv.length; i++) {
			skills[0][i] = HeroDate.HuoLv[i];
		}
		for (int i = 0; i < HeroDate.BingLv.length; i++) {
			skills[1][i] = HeroDate.BingLv[i];
		}
		for (int i = 0; i < HeroDate.LeiLv.length; i++) {
			skills[2][i] = HeroDate.LeiLv[i];
		}
		for (int i = 0; i < HeroDate.ZhiliaoLv.length; i++) {
			skills[3][i] = HeroDate.ZhiliaoLv[i];
		}
		Save.setSk(skills);
		// Order matters: getHeroHd reads HeroHd0, HeroHd1 and HeroHd2 back as map level, Heroat
		// and mAss.
		int hhd[] = new int[3];
		hhd[0] = GameDate.mMapLv;
		hhd[1] = GameDate.Heroat;
		hhd[2] = GameDate.mAss;
		Save.setTishi(GameDate.isFirstTishi);
		Save.setHeroHd(hhd);
	}

	private int getStorey2() {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				GAME_NAME, Context.MODE_PRIVATE);
		// Defaults to 0 when never saved.
		int Storey2 = sharedPreferences.getInt("Storey2", 0);
		return Storey2;
	}

	public void setStorey2(int Storey2) {
		SharedPreferences mySharedPreferences = context.getSharedPreferences(
				GAME_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putInt("Storey2", Storey2);
		editor.commit();
	}
	
	/**
	 * Writes keys Sto0, Sto1 and so on, one per element; getStorey1 reads exactly 33 of them, so a
	 * shorter array leaves higher keys at their earlier value.
	 */
	public void setStorey1(int[] Storey1) {
		SharedPreferences mySharedPreferences = context.getSharedPreferences(
				GAME_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		String prefix = "Sto";
		for (int i = 0; i < Storey1.length; i++) {
			editor.putInt(prefix+i, Storey1[i]);
		}
		editor.commit();
	}
	
	
	private int[] getStorey1() {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				GAME_NAME, Context.MODE_PRIVATE);
		// Fresh install gives [0, -1, -1, ...]: Sto0 defaults to 0 and each later slot to -1.
		int[] storey1 = new int[33];
		String prefix = "Sto";
		for (int i = 0; i < storey1.length; i++) {
			if(i == 0){
				storey1[i] = sharedPreferences.getInt(prefix+i, 0);
			}
			else {
				storey1[i] = sharedPreferences.getInt(prefix+i, -1);
			}
		}
		return storey1;
	}

	public boolean[][] getBox() {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				GAME_NAME, Context.MODE_PRIVATE);
		// Keys are "Box" plus row and column digits; every cell defaults to true.
		boolean[][] Box = new boolean[3][3];

		Box[0][0] = sharedPreferences.getBoolean("Box00", true);
		Box[0][1] = sharedPreferences.getBoolean("Box01", true);
		Box[0][2] = sharedPreferences.getBoolean("Box02", true);
		Box[1][0] = sharedPreferences.getBoolean("Box10", true);
		Box[1][1] = sharedPreferences.getBoolean("Box11", true);
		Box[1][2] = sharedPreferences.getBoolean("Box12", true);
		Box[2][0] = sharedPreferences.getBoolean("Box20", true);
		Box[2][1] = sharedPreferences.getBoolean("Box21", true);
		Box[2][2] = sharedPreferences.getBoolean("Box22", true);

		return Box;
	}

	/**
	 * Mirrors getBox key for key; Box must be at least 3 by 3.
	 */
	public static void setBox(boolean[][] Box) {
		SharedPreferences mySharedPreferences = context.getSharedPreferences(
				GAME_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putBoolean("Box00", Box[0][0]);
		editor.putBoolean("Box01", Box[0][1]);
		editor.putBoolean("Box02", Box[0][2]);
		editor.putBoolean("Box10", Box[1][0]);
		editor.putBoolean("Box11", Box[1][1]);
		editor.putBoolean("Box12", Box[1][2]);
		editor.putBoolean("Box20", Box[2][0]);
		editor.putBoolean("Box21", Box[2][1]);
		editor.putBoolean("Box22", Box[2][2]);
		editor.commit();
	}

	public int[] getHeroHd() {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				GAME_NAME, Context.MODE_PRIVATE);
		// Fresh install gives {1, 0, 0}.
		int heroHd[] = new int[3];
		heroHd[0] = sharedPreferences.getInt("HeroHd0", 1);
		heroHd[1] = sharedPreferences.getInt("HeroHd1", 0);
		heroHd[2] = sharedPreferences.getInt("HeroHd2", 0);
		return heroHd;
	}

	public static void setHeroHd(int HeroHd[]) {
		SharedPreferences mySharedPreferences = context.getSharedPreferences(
				GAME_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putInt("HeroHd" + 0, HeroHd[0]);
		editor.putInt("HeroHd" + 1, HeroHd[1]);
		editor.putInt("HeroHd" + 2, HeroHd[2]);
		editor.commit();
	}
	
	private int getWeek() {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				GAME_NAME, Context.MODE_PRIVATE);
		// Defaults to 10 when never saved.
		int Week = sharedPreferences.getInt("Week", 10);
		return Week;
	}

	public static void setWeek(int Week) {
		SharedPreferences mySharedPreferences = context.getSharedPreferences(
				GAME_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putInt("Week", Week);
		editor.commit();
	}


	public int[][] getSk() {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				GAME_NAME, Context.MODE_PRIVATE);

		// Keys are "sk" plus row and column; column 0 defaults to 1 and the rest to 0, so each
		// fresh row is [1, 0, 0, 0, 0].
		int[][] skill = new int[4][5];

		skill[0][0] = sharedPreferences.getInt("sk00", 1);
		skill[0][1] = sharedPreferences.getInt("sk01", 0);
		skill[0][2] = sharedPreferences.getInt("sk02", 0);
		skill[0][3] = sharedPreferences.getInt("sk03", 0);
		skill[0][4] = sharedPreferences.getInt("sk04", 0);
		
		skill[1][0] = sharedPreferences.getInt("sk10", 1);
		skill[1][1] = sharedPreferences.getInt("sk11", 0);
		skill[1][2] = sharedPreferences.getInt("sk12", 0);
		skill[1][3] = sharedPreferences.getInt("sk13", 0);
		skill[1][4] = sharedPreferences.getInt("sk14", 0);
		
		skill[2][0] = sharedPreferences.getInt("sk20", 1);
		skill[2][1] = sharedPreferences.getInt("sk21", 0);
		skill[2][2] = sharedPreferences.getInt("sk22", 0);
		skill[2][3] = sharedPreferences.getInt("sk23", 0);
		skill[2][4] = sharedPreferences.getInt("sk24", 0);
		
		skill[3][0] = sharedPreferences.getInt("sk30", 1);
		skill[3][1] = sharedPreferences.getInt("sk31", 0);
		skill[3][2] = sharedPreferences.getInt("sk32", 0);
		skill[3][3] = sharedPreferences.getInt("sk33", 0);
		skill[3][4] = sharedPreferences.getInt("sk34", 0);
		
		return skill;

	}

	/**
	 * Skill must be at least 4 by 5; setDate builds it from HeroDate.
	 */
	public static void setSk(int[][] Skill) {
		SharedPreferences mySharedPreferences = context.getSharedPreferences(
				GAME_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putInt("sk00", Skill[0][0]);
		editor.putInt("sk01", Skill[0][1]);
		editor.putInt("sk02", Skill[0][2]);
		editor.putInt("sk03", Skill[0][3]);
		editor.putInt("sk04", Skill[0][4]);
		editor.putInt("sk10", Skill[1][0]);
		editor.putInt("sk11", Skill[1][1]);
		editor.putInt("sk12", Skill[1][2]);
		editor.putInt("sk13", Skill[1][3]);
		editor.putInt("sk14", Skill[1][4]);
		editor.putInt("sk20", Skill[2][0]);
		editor.putInt("sk21", Skill[2][1]);
		editor.putInt("sk22", Skill[2][2]);
		editor.putInt("sk23", Skill[2][3]);
		editor.putInt("sk24", Skill[2][4]);
		editor.putInt("sk30", Skill[3][0]);
		editor.putInt("sk31", Skill[3][1]);
		editor.putInt("sk32", Skill[3][2]);
		editor.putInt("sk33", Skill[3][3]);
		editor.putInt("sk34", Skill[3][4]);
		editor.commit();
	}

	private int getLingZhu() {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				GAME_NAME, Context.MODE_PRIVATE);
		int LingZhu = sharedPreferences.getInt("LingZhu", 0);
		return LingZhu;
	}

	public static void setLingZhu(int LingZhu) {
		SharedPreferences mySharedPreferences = context.getSharedPreferences(
				GAME_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putInt("LingZhu", LingZhu);
		editor.commit();
	}

	private int getChengJie() {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				GAME_NAME, Context.MODE_PRIVATE);
		// Defaults to 5, as do KuangBao and HuiFu.
		int ChengJie = sharedPreferences.getInt("ChengJie", 5);
		return ChengJie;
	}

	public static void setChengJie(int ChengJie) {
		SharedPreferences mySharedPreferences = context.getSharedPreferences(
				GAME_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putInt("ChengJie", ChengJie);
		editor.commit();
	}

	private int getKuangBao() {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				GAME_NAME, Context.MODE_PRIVATE);
		int kuangBao = sharedPreferences.getInt("KuangBao", 5);
		return kuangBao;
	}

	public static void setKuangBao(int KuangBao) {
		SharedPreferences mySharedPreferences = context.getSharedPreferences(
				GAME_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putInt("KuangBao", KuangBao);
		editor.commit();
	}

	private int getHuiFu() {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				GAME_NAME, Context.MODE_PRIVATE);
		int Huifu = sharedPreferences.getInt("HuiFu", 5);
		return Huifu;
	}

	public static void setHuiFu(int HuiFu) {
		SharedPreferences mySharedPreferences = context.getSharedPreferences(
				GAME_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putInt("HuiFu", HuiFu);
		editor.commit();
	}

	private int getPotential() {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				GAME_NAME, Context.MODE_PRIVATE);
		// Defaults to 2.
		int Potential = sharedPreferences.getInt("Potential", 2);
		return Potential;
	}

	public static void setPotential(int Potential) {
		SharedPreferences mySharedPreferences = context.getSharedPreferences(
				GAME_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putInt("Potential", Potential);
		editor.commit();
	}

	private int getMojing() {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				GAME_NAME, Context.MODE_PRIVATE);
		// Defaults to 200.
		int Mojing = sharedPreferences.getInt("Mojing", 200);
		return Mojing;
	}

	public static void setMojing(int Mojing) {
		SharedPreferences mySharedPreferences = context.getSharedPreferences(
				GAME_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putInt("Mojing", Mojing);
		editor.commit();
	}
	
	/**
	 * The suo key is read and written only through these two methods, not by getDate or setDate.
	 */
	public static void setSuo(int suo) {
		SharedPreferences mySharedPreferences = context.getSharedPreferences(
				GAME_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putInt("suo", suo);
		editor.commit();
	}
	
	public static int getSuo() {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				GAME_NAME, Context.MODE_PRIVATE);
		// Defaults to 1.
		int suo = sharedPreferences.getInt("suo", 1);
		return suo;
	}
	
	public static void setTishi(boolean Tishi) {
		SharedPreferences mySharedPreferences = context.getSharedPreferences(
				GAME_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putBoolean("Tishi", Tishi);
		editor.commit();
	}
	
	/**
	 * Reads the Zsb key, not Tishi, despite the local name; defaults to false.
	 */
	public static boolean getZsb() {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				GAME_NAME, Context.MODE_PRIVATE);
		boolean Tishi = sharedPreferences.getBoolean("Zsb", false);
		return Tishi;
	}
	
	public static void setZsb(boolean zsb) {
		SharedPreferences mySharedPreferences = context.getSharedPreferences(
				GAME_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putBoolean("Zsb", zsb);
		editor.commit();
	}
	
	public static boolean getTishi() {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				GAME_NAME, Context.MODE_PRIVATE);
		// Defaults to true, so a fresh install starts with it on.
		boolean Tishi = sharedPreferences.getBoolean("Tishi", true);
		return Tishi;
	}

	/**
	 * Reloads only the two storey values, leaving the rest of GameDate as it is.
	 */
	public void getTiaoZhan() {
		GameDate.mmStorey1 = getStorey1();
		GameDate.mmStorey2 = getStorey2();
	}

}
