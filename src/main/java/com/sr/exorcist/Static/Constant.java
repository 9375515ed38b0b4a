/*
 * Holds the fixed numbers shared across the game: board placement and cell size, camera size,
 * screen state codes, transition time and movement directions.
 */
package com.sr.exorcist.Static;

public class Constant {
      //左侧显示距离
      public static final int LEFT_SIZ=241;
      //上距离
      public static final int TUP_SIZ=45;
	  /*格子宽度和高度*/
      public static final int ELEMENT_W = 68;
      /**
       * With 7 cells of 68 on each side the board is 476 square, so it spans x 241 to 717 and y 45
       * to 521, which fits inside the 960 by 540 camera.
       */
      public static final int ELEMENT_H = 68;
      /*横向格子数目*/
      public static final int WIDTH_NUM=7;
      /*竖向格子数目*/
      public static final int HEIGHT_NUM=7;
      /*相机宽度和高度*/
      public static final int CAMERA_WIDTH=960;
      public static final int CAMERA_HEIGHT=540;
      /*游戏状态*/
      public static final byte GS_LOGO=1;//LOGO画面
      public static final byte GS_LOAD=2;//负载界面
      public static final byte GS_MENU=3;//主菜单
      public static final byte GS_MAP =4;//游戏关卡地图
      public static final byte GS_PLAY=5;//进入游戏画面
      public static final byte GS_ANM = 6;//普通关卡间动画演   
      public static final byte GS_WIN = 7;//胜利画面
      public static final byte GS_LOST=8;//失败画面
      public static final byte GS_SET =9;//设置界面   
      /**
       * State codes are not contiguous: 10 to 15 are unused, and the removal marker 22 sits above
       * the shop group, which runs 16 to 21.
       */
      public static final byte GS_NULL = 22;//删除此界面
      //商店
      public static final byte GS_SHOP = 16;//商店
      public static final byte GS_CITY = 17;//地图
      public static final byte GS_SKILL = 18;//技能菜单
      public static final byte GS_TIAOZ = 19;//挑战界面
      public static final  byte GS_TIAOZW = 20;//挑战胜利界面
      public static final byte GS_TIAOZL = 21;//挑战失败界面
      
      //转场画面所用时间
      public static final float CHG_TIME=0.5f;
      
      /*运动方向*/ 
      public static final int DRI_LEFT=1;
      public static final int DRI_RIGHT=2;
      public static final int DRI_UP=3;
      public static final int DRI_DOWN=4;
}
