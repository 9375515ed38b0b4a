/*
 * Wraps the purchase SDK for the game. init builds the handler and listener, loads the stored
 * paycode and product count from the "data" preferences, and registers app info with the Purchase
 * singleton. sendBilling records which product index is being ordered and asks the SDK to order
 * the matching code from mmBilling. The listener later calls billingSuccess or billingFailure,
 * which read that shared static index to decide which reward or screen refresh to apply. init must
 * run before sendBilling, because purchase and mListener stay null until then, and
 * GameActivity.context must already be set, because the preference reads go through it.
 */
package com.sr.spriteWarmmfree;

import android.app.Activity;
import android.content.SharedPreferences;

import com.sr.exorcist.Element.GameDate;

import mm.purchasesdk.Purchase;

public class Billing {
	/**
	 * 默认计费代码数目
	 */
	private static final int PRODUCT_NUM = 1;
	/**
	 * 本地保存计费代码的键名
	 */
	private static final String PAYCODE = "Paycode";
	/**
	 * 本地保存计费代码数目的键名
	 */
	private static final String PRODUCTNUM = "ProductNUM";
	public static boolean isStop = false;
	private static String mPaycode;
	private static int mProductNum = PRODUCT_NUM;
	private static IAPListener mListener;
	public static Purchase purchase;
	public static String curMMBilling = "";
	/**
	 * Set by sendBilling and read by the result callbacks, so only one order is tracked at a time;
	 * starting a second order before the first finishes overwrites it.
	 */
	public static int curMMBillingIndex = 0;
	private boolean isNextTrue = false;
	
	/**
	 * Indexed by curMMBillingIndex; the position in this array, not the code itself, selects the
	 * branch taken in billingSuccess.
	 */
	public static String[] mmBilling = {"30000900576501", "30000900576502","30000900576503","30000900576504","30000900576505","30000900576506"};
	
	
	private static final String APPID = "APP_ID_PLACEHOLDER";
	private static final String APPKEY = "APP_KEY_PLACEHOLDER";
	
	
	private static final String LEASE_PAYCODE = "00000000000000";//默认计费代码
	
	/**
	 * 做初始化操作
	 */
	public static void init(Activity activity) {
		IAPHandler iapHandler = new IAPHandler(activity);
		mPaycode = readPaycode();//读取本地记录
		mProductNum = readProductNUM();//读取本地计费数量
		mListener = new IAPListener(activity, iapHandler);
		purchase = Purchase.getInstance();
		// Each SDK call has its own try block, so an exception from setAppInfo is only logged and
		// init is still attempted.
		try {
			purchase.setAppInfo(APPID, APPKEY);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			purchase.init(activity, mListener);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	private void savePaycode(String paycode) {
		SharedPreferences.Editor sharedata = GameActivity.context.getSharedPreferences(
				"data", 0).edit();
		sharedata.putString(PAYCODE, paycode);
		sharedata.commit();
	}

	/**
	 * 读取本地保存的paycode
	 */
	private static  String readPaycode() {
		SharedPreferences sharedata = GameActivity.context.getSharedPreferences("data",
				0);
		String paycode = sharedata.getString(PAYCODE, LEASE_PAYCODE);
		return paycode;
	}
	
	private void saveProductNUM(int num) {
		SharedPreferences.Editor sharedata = GameActivity.context.getSharedPreferences("data",
				0).edit();
		sharedata.putInt(PRODUCTNUM, num);
		sharedata.commit();
	}

	private static  int readProductNUM() {
		SharedPreferences sharedata = GameActivity.context.getSharedPreferences("data",0);
		int num = sharedata.getInt(PRODUCTNUM, PRODUCT_NUM);
		return num;
	}
	public static void sendBilling(int i){
		curMMBillingIndex = i;
		// An index outside 0..5 throws ArrayIndexOutOfBoundsException here, before any order is
		// placed, and curMMBillingIndex has already been overwritten.
		purchase.order(GameActivity.context, mmBilling[i], mListener);
	}
	public static void billingSuccess(){
		// Cleared at the start of both the success and failure paths, whatever the index.
		GameActivity.isBuilder = false;
		switch(curMMBillingIndex){
		case 0:
			GameActivity.save.setZsb(true);
			if(GameActivity.GameState == 17){
				GameActivity.context.SetMapScene();
				GameActivity.context.clearCity();
			}
			break;
		case 1:
			GameDate.mPotential+=5;
			break;
		case 2:
			GameDate.buyLibao();
			if(GameActivity.GameState == 5){
				GameActivity.scenePlay.ScClearLibao();
				GameActivity.scenePlay.resetText();
			}
			if(GameActivity.GameState == 16){
				GameActivity.sceneShop.updateText();
			}
			break;
		case 3:
			GameDate.mLingZhu++;
			if(GameActivity.GameState == 16){
				GameActivity.sceneShop.updateText();
			}
			break;
		case 4:
			GameDate.buyMojing();
			if(GameActivity.GameState == 16){
				GameActivity.sceneShop.updateText();
			}
			break;
		case 5:
			// Every slot among the first 33 that is still -1 becomes 0, and slots holding any
			// other value keep it; the lock display is refreshed afterwards.
			for(int k=0;k<33;k++){
			if(GameDate.mmStorey1[k]==-1)	GameDate.mmStorey1[k] = 0;
			}
			GameActivity.context.sceneTiaoZhan.updateSuo();
			break;
		}
	}
	public static void billingFailure(){

		GameActivity.isBuilder = false;
		// Only index 2 refreshes the play or shop text on failure; every other index, including 4
		// and 5, only clears isBuilder.
		switch(curMMBillingIndex){
		case 0:
			break;
		case 1:
			break;
		case 2:
			if(GameActivity.GameState == 5){
				GameActivity.scenePlay.ScClearLibao();
				GameActivity.scenePlay.resetText();
			}
			if(GameActivity.GameState == 16){
				GameActivity.sceneShop.updateText();
			}
			break;
		case 3:
			break;
		}
	}
}
