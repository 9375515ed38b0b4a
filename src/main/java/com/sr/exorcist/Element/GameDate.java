/*
 * Holds the game's shared state as public static fields with plain static getters and setters, so
 * every caller reads and writes one global copy and nothing is ever instantiated. Saved map level
 * and hero values enter through getHeroHd. Purchase helpers raise the stored counters. getJy rolls
 * a 1–3 elite tier, and getLvMojing scales LvMojing by whatever tier has been stored in isJy. The
 * rest of the class is fixed lookup tables: per-NPC names, styles and combat numbers, coordinate
 * lists, story dialogue, and badge texts and prices.
 */
package com.sr.exorcist.Element;

import com.sr.exorcist.Hero.HeroDate;
import com.sr.spriteWarmmfree.GameActivity;

import org.andengine.util.math.MathUtils;

public class GameDate {
	public static int[] jewelDate = new int[] {4,1,3,2,2,2,3,3,3,3,2,1,4,4,4,4,2,5,3,2,4,4,1,1,1,1,4,5,
		4,3,3,3,5,4,4,2,5,5,3,5,1,5,5,3,5,3,5,1,5,5,5,7,7,7,8,8,8,1,1,1,5,5,5,5,5,5,5,5};
	public static int MoJing,Heroat,LvMojing,mAss,mMapLv,mHuifu,mKuangBao,mChengJie,mLingZhu;
	public static int week,mPotential,mmStorey2;
	/**
	 * HeroElement starts as a zeroed three-slot array, while mmStorey1 stays null until some
	 * caller assigns it.
	 */
	public static int[] mmStorey1,HeroElement=new int[3];
	public static boolean isSond=true;	//音效
	public static boolean isFirstTishi;
	/**
	 * A two-element float array, shared by reference through getmPoint and setmPoint.
	 */
	public static float[] mPoint=new float[2];
	
	public static int getMoJing() {
		return MoJing;
	}
	public static void setMoJing(int moJing) {
		MoJing = moJing;
	}
	public static int getLvMojing() {
		// Values 1–3 match what getJy returns, and any other value falls through to the unscaled
		// amount. That includes the initial 0. The int cast truncates, so LvMojing = 25 with isJy
		// = 3 gives 37.5, which becomes 37.
		switch (isJy) {	//精英怪加成
		case 1:
			return LvMojing;
		case 2:
			return (int)(LvMojing*1.2f);
		case 3:
			return (int)(LvMojing*1.5f);
		}
		return LvMojing;
	}
	public static void setLvMojing(int lvMojing) {
		LvMojing = lvMojing;
	}
	
	public static boolean getSond() {	//获取音效
		return isSond;
	}
	public static void setSond(boolean isSond) {
		GameDate.isSond = isSond;
	}
	public static int getmHuifu() {	//回复礼包
		return mHuifu;
	}
	public static void setmHuifu(int mHuifu) {
		GameDate.mHuifu = mHuifu;
	}
	public static int getmKuangBao() {	//狂爆礼包
		return mKuangBao;
	}
	public static void setmKuangBao(int mKuangBao) {
		GameDate.mKuangBao = mKuangBao;
	}
	public static int getmChengJie() {	//圣戒礼包
		return mChengJie;
	}
	public static void setmChengJie(int mChengJie) {
		GameDate.mChengJie = mChengJie;
	}
	public static int getmLingZhu() {
		return mLingZhu;
	}
	public static void setmLingZhu(int mLingZhu) {
		GameDate.mLingZhu = mLingZhu;
	}
	public static int getmMapLv() {
		return mMapLv;
	}
	public static void setmMapLv(int mMapLv) {
		GameDate.mMapLv = mMapLv;
	}
	/**
	 * Returns the stored array itself, so writes through the result change GameDate.mPoint for
	 * every reader.
	 */
	public static float[] getmPoint() {
		return mPoint;
	}
	/**
	 * Keeps the caller's array reference rather than copying it, and null is accepted as is.
	 */
	public static void setmPoint(float[] mPoint) {
		GameDate.mPoint = mPoint;
	}
	
	/**
	 * Only delegates to HeroDate.getSkill and loads nothing itself.
	 */
	public static void getAllDate() {
		HeroDate.getSkill();
	}
	/**
	 * There is no floor, so calls made after week reaches zero make it negative.
	 */
	public static void weekDown() {	//周数减一
		week--;
	}
	
	//===========================================================================================
	public static int getJy(int npcIndex) {	//精英怪几率
		int jy=1;
		if(npcIndex != 28 && npcIndex != 29 && npcIndex != 30) {	//这三个NPC不出精英
			jy=1;
			// MathUtils.random(int, int) includes both ends, giving 101 equally likely values.
			// Values 30–100 (71 of them) give 1, values 5–29 (25) give 2, and values 0–4 (5) give
			// 3. So r = 12 yields 2, and r = 3 yields 3.
			int r =MathUtils.random(0, 100);
			if (r>= 30) {
				jy=1;
			}else {
				jy=2;
				if (r<5) {
					jy=3;
				}
			}
		}
		return jy;
	}
	
	public static void getHeroHd() {	//读取存档中的地图等级,英雄属性
		// The saved array must hold at least three entries, or the indexing below throws.
		int[] heroHd = GameActivity.save.getHeroHd();
		mMapLv = heroHd[0];
		Heroat = heroHd[1];
		mAss = heroHd[2];
	}
	
	public static void buyLibao() {
		// Adds five to each of the three bundle counters in one step; mLingZhu is left unchanged.
		mHuifu += 5;
		mKuangBao += 5;
		mChengJie += 5;
	}
	
	public static void buyMojing() {
		MoJing++;
	}
	
	/**
	 * Each row holds three strings, with the creature's name last. There are 32 rows, one per NPC
	 * index, kept in step with NpcStyle and npcAtk.
	 */
	public static String[][] npcText={{"火球","冰箭","大嘴幼龙"},
	{"冰箭","闪电","冰川熊"},
	{"闪电","冰箭","寒晶怪"},
	{"闪电","火球","纹章熊"},
	{"未知","冰箭","弹簧山猫"},
	
	{"闪电","全抗","花精灵"}, {"冰箭","闪电","三叶草怪"},
	{"冰箭","闪电","利齿浣熊"},
	{"冰箭","闪电","魔角白猿"},
	
	{"冰箭","闪电","巨岩蛇"},
	{"冰箭","闪电","恶爪昆虫"},
	{"冰箭","闪电","雪山怪石"},
	{"冰箭","闪电","独眼魔狼"},
	{"冰箭","闪电","烈焰野猪王"},
	{"冰箭","闪电","远古猿猴"},
	{"冰箭","闪电","山丘石怪"},
	{"冰箭","闪电","獠牙野猪"},
	{"冰箭","闪电","狮虎兽"},
	{"冰箭","闪电","黑暗精灵"},
	{"冰箭","闪电","爆炸牛头兽"},
	{"冰箭","闪电","冰川企鹅"},
	{"冰箭","闪电","食人花"},
	{"冰箭","闪电","火焰鸟"},
	{"冰箭","闪电","女王蛇"},
	{"冰箭","闪电","女王蜂"},
	{"冰箭","闪电","三头兽"},
	{"冰箭","闪电","黑暗祭祀"},
	{"冰箭","闪电","黑暗神龙"},
	{"冰箭","闪电","黑暗精灵王"},
	{"冰箭","闪电","神圣合成兽"},
	{"冰箭","闪电","尤里"},
	{"冰箭","闪电","红龙"}};
	/**
	 * Indexed by the elite tier. Index 0 is never produced by getJy but matches the initial isJy
	 * of 0.
	 */
	public static String[] JyNpc= {"(普通)","(普通)","(精英)","(变异)"};
	/**
	 * All three RectKeyPoint tables hold 17 coordinate pairs each.
	 */
	public static int[][] RectKeyPoint1= {{128,625},{388,725},{595,523},
			{905,551},{1181,417},{1215,695},{827,400},
			{494,260},{266,221},{530,65},{143,35},
			{1018,223},{1315,280},{1086,94},{1355,168},
			{884,763},{54,460}};	//随机宝箱起点
	public static int[][] RectKeyPoint2= {{376,680},{708,632},{392,454},
			{200,432},{346,172},{26,224},{964,756},
			{1186,642},{1366,370},{712,334},{878,70},
			{504,110},{182,10},{976,460},{966,240},
			{1098,132},{1236,28}};	//移动终点
	public static int[][] RectKeyPoint3= {{20,76},{254,104},{518,128},{810,100},{1086,0},
			{1114,154},{1344,98},{1242,316},{1022,432},
			{1144,704},{1374,732},{612,430},{702,762},
			{476,634},{256,582},{84,432},{304,334}};	//随机任务点
	
	/**
	 * Has 32 rows, like npcText and npcAtk, so adding an NPC means adding a row to all three at
	 * the same index.
	 */
	public static int[][] NpcStyle = {
			{2,3,4},{4,5,1},{6,36,12},{8,10,58},{7,8,36},{31,32,30},
			{4,19,40},{4,9,15},{46,39,31},{29,44,35},{1,13,3},{21,22,30},
			{17,15,29},{27,26,30},{19,21,22},{9,15,37},{29,30,35},
			{14,17,35},{34,35,36},{18,20,28},{28,33,30},{28,31,46},
			{17,29,31},{47,42,38},{38,37,36},{45,43,42},{46,42,47},
			{49,50,51},{52,53,54},{55,56,57},{23,7,41},{33,25,32}
	};
	/**
	 * Each row has five integers, and some entries are negative.
	 */
	public static int[][] npcAtk= {{100,61,63,3,5},{120,63,62,3,7},{130,62,63,3,8},{140,62,61,5,8},{150,61,63,5,5},
			{150,62,-2,5,7},{160,61,63,7,8},{170,61,63,7,9},{170,63,61,7,8},{180,62,63,8,10},
			{180,61,62,8,15},{180,62,61,8,15},{190,61,62,10,17},{190,63,61,10,18},{200,-3,62,10,18},
			{190,63,62,10,18},{200,62,63,12,18},{210,-3,-2,12,18},{220,61,62,12,19},{230,62,61,12,20},
			{230,61,63,15,25},{280,63,-2,13,25},{250,61,62,15,25},{270,-3,61,15,28},{250,62,61,18,28},
			{280,63,-3,18,30},{300,-1,-1,18,30},{500,63,61,10,100},{1000,62,63,20,300},{2000,-1,-1,30,500},
			{200,-1,-1,6,30},{300,-1,61,9,50}
	};
	
	/**
	 * Story dialogue, in which embedded \n breaks each entry into display lines.
	 */
	public static String[] sAssText= {"你遇到了一只受伤的怪物,\n正好可以让你熟悉一下当前掌握的精灵,\n但要记住怪物的弱点和抗性.\n主线任务: 离开村庄前往瓦索尔峰.",
			"镇长:最近出镇的路上出现很多野兽袭击人类,看您\n的装扮应该是个精灵法师,您能帮帮我们吗？\n把这封求助信交给梅地亚峡谷的莫尔。\n主线任务: 送信\n（奖励:30金）",
			"年轻的精灵法师,我是精灵工会的官员莫尔,\n我看你骨骼惊奇,你愿意加入我们精灵工会吗？\n这可是很多人梦寐以求的机遇。\n愿意的话就到慈雨溪谷找我。注意提前预约啊,\n我很忙的。\n主线任务: 前往慈雨溪谷莫尔\n（奖励:潜力+1）",
			"莫尔:你果然还是来了,看来你对精灵魔法一途充满\n了渴望,相信你早晚会成为世界第二的精灵法师。哈？\n你问我为什么是世界第二？这还用说吗？\n因为我是第一！要加入我们工会还要个条件,\n最近结晶广场饱受强盗祸害,\n你快去解救他们吧！就当入会证明了。\n主线任务: 前往结晶广场并在途中击败强盗\n（奖励:潜力+1）",
			"郡长:您就是精灵公会派来拯救我们的精灵法师吗？\n果然年轻有为,如果我那个不成器的儿子有你一半有\n出息就好了。你能帮我去南边的小镇上看看我儿子么？\n他在那里修行！\n主线任务:去见郡长的儿子里特。\n（奖励:100魔晶）",
			"里特:你是精灵法师？我们来比试比试吧！\n主线任务:决斗。\n（奖励:潜力+1）",
			"主线任务:返回慈雨溪谷",
			"莫尔:恭喜你成为工会一员！朝世界第二的目标又\n近了一步！工会成员散布在大陆各地,只有发生\n大事件的时候才召开集会,你依然可以继续你的调查。\n主线任务:返回梅地亚峡谷\n（奖励:潜力+2）",
			"前往新的目的地——潘杜拉峡谷\n这里一片祥和 \n（奖励:潜力+1）",
			"居民:年轻人,我劝你还是不要往前了,\n那个地方曾经受了诅咒,有很多不干净的东西。\n主线任务:狂风高原",
			"村长:上帝果然没有抛弃我们,你是上帝派来的\n救兵吗？村子正饱受恶龙的困扰,牲畜都快被吃光了,\n接着就该吃人了！帮帮我们吧,\n恶龙老巢在西部的魔王城。\n主线:以往高原的求救,前往魔王城\n（奖励:潜力+1）",
			"BOSS战:地狱邪龙","返回以往高原",
			"村长:感谢您帮我们除掉了这条恶龙,\n不久前有精灵工会的人来找过您,\n需要您回一趟总部拜尔山！\n主线任务:工会的呼叫\n(奖励:50金)",
			"莫尔:最近工会调查到埃德加大陆有黑暗精灵爪牙\n活动的踪迹,总部让我去调查,你也知道我很忙的,\n你得先去趟桑瑞斯水乡获取通行证。\n主线任务:取得通行证",
			"主线任务:前往毕赛吉湖\n （奖励金钱100,潜力+2）","主线任务:前往斯魏因进行调查！",
			"居民:我家乔里得了怪病,医生说只\n有用匹克斯附近的狼王之血才能治,但那里的\n狼王凶神恶煞,差点要了我的老命,\n你要不要帮帮我？\n主线任务:取得狼王之血\n (奖励:金币50,潜力+1)",
			"女居民:精灵法师实在太厉害了！如果我再年轻\n一点我就以身相许好了。不像上次我看见的\n几个从奥恩布拉德来的黑袍精灵法师,\n就会装酷,以为自己蝙蝠侠吗？！\n主线任务:回到斯魏因,继续打听黑暗精灵","商人:最近经过这里的精灵法师越来越多了,\n都想抓住黑精灵爪牙一举成名,\n要我说我在这里住了这么久都不知道哪有什么黑暗精灵！\n黑面包到有很多,你要不要买一个?\n主线任务:前往北方,寻找黑暗精灵",
			"旅人:快跑！西门平原出现了很多黑暗精灵,\n我差点送了命。你千万不要过去,\n不要以为披个浴袍就是精灵法师了！\n主线任务:前往西门,击败黑暗精灵爪牙\n(奖励:潜力+1)",
			"商人:我们被困在这里好多天了,\n真是感谢您帮我们击腿了黑暗精灵的爪牙,\n听说隆戴勒那边也遇到了麻烦,您可以去看看！\n主线任务:前往隆戴勒\n(奖励:100魔晶)", "居民:黑暗精灵的谣言居然变成真的了,\n唉,风语大陆又要大乱了...\n这位就是抓住黑暗精灵爪牙的人,\n英雄,帮我护送一些货物到博伦吧,\n我会给你奖励的。\n主线任务:护送货物\n(奖励:100魔晶)",
			"居民:听说黑暗精灵的巢穴就在附近,\n还是收拾东西搬家吧,最近不太平啊... \n主线任务:收集黑精灵线索","老人:又来了一个送死的精灵法师,\n孩子你还年轻赶紧回家吧！\n你是不知道黑暗精灵多么可怕！\n我爷爷曾参与过百年前那场战争,\n他留下来的祖训就是:珍爱生命,远离黑精灵！\n如果你真的有胆量,就去特拉格看看吧。\n主线任务:调查特拉格","黑暗精灵纳得森:哦,又来了一个不知死活的小子,\n省得我四处去抓精灵法师献祭！那么,做好死亡的觉悟\n了么？\n主线任务:黑精灵大战\n(奖励:金钱100,潜力+2)","前往斯泰夫",
			"莫尔:又见面了,还以为你挂掉了呢！\n你独自铲除了黑精灵,这下你扬名整个大陆了,\n不过坏处就是有很多地下黑精灵想要你的命！\n赶紧向皇宫报告你得来的情报！\n主线任务:胜利归来","国王:黑精灵的事情我们已有所耳闻,\n但目前我国正齐心协力筹办十年一度的魔法盛会,\n如今首要保证黑精灵不在大会捣乱,\n等这次盛会闭幕才能全力对付他们。\n主线任务:前往凯夫斯\n(奖励:金钱200)","前往班克斯",
			"莫尔:我来传达一个消息。\n魔法大会还有一个星期就开始了,\n你可不要忘了这事啊！\n主线任务:前往魔法大会","旅店老板:昨天街上有两个去参加魔法大会的\n精灵法师当街打了起来,其中一个好像用出了黑魔法,\n不可能的,我肯定是老花眼了。\n主线任务:发现黑魔法痕迹\n(奖励:潜力+1)","船夫:参加这一届魔法大会的精灵法师比往届\n多出不少啊！唉,精灵法师也越来越不值钱了...\n主线任务:前往修道院","居民:我总觉得这次魔法盛会有种怪怪的感觉,\n地下的黑暗势力在蠢蠢欲动...\n嗨！想那多干嘛！天塌下来有精灵法师顶着！\n主线任务:疑云遍布","莫尔:种种迹象表明黑暗精灵王达克斯.莱尔复活了！\n现在还不能把这个消息扩散,\n以免造成恐慌,看来我们需要集结精灵法师\n工会的力量了。\n主线任务:邪恶精灵复活\n(奖励:潜力+2)",
			"精灵公会会长:年轻人,一路走来你已经做的很不错了,\n但前方还有更大的考验等着我们,\n我们必须在魔法盛会前解决掉这个大魔头,\n他刚刚重生,精灵还没完全恢复,\n我们还是有胜算的。\n主线任务:召集人手\n(奖励:潜力+1)",
			"莫尔:好消息！工会人员在奥海什发现了黑暗\n精灵王的踪迹,我们必须立刻赶过去与其\n决一死战,记住,只许成功,不许失败！\n主线任务:进攻前夜\n(奖励:潜力+1)",
			"黑暗精灵王:我蛰伏了100年,\n今天终于重见天日,我要让这个世界\n在我脚下颤抖！向我跪拜吧,\n蝼蚁们！主线任务:决战",
			"结局:黑暗精灵终于在魔法盛会前夜被彻底消灭,\n经过这次事件小贝成长了很多。\n在次日的魔法盛会上,小贝一鸣惊人,\n成为风语大陆最年轻的的精灵供奉。"
	};
	public static boolean isAnimiDialogue=true;	//对话动画
	/**
	 * Null until assigned elsewhere.
	 */
	public static String[] skillText;
	
	/**
	 * Entry 0 means no badge is carried, so this table has one more entry than BzJiage.
	 */
	public static String[] sBaoZhu= {"未携带","蓝色徽章\n基础生命+10\n基础伤害+1","橘色徽章\n基础生命+30\n基础伤害+2 ",
		"彩虹徽章\n基础生命+50\n基础伤害+5 ","黄金徽章\n基础生命+70\n基础伤害+7","神级徽章\n基础生命+100\n基础伤害+10"};
	/**
	 * Five prices against sBaoZhu's six entries, which lack only the "none carried" slot.
	 */
	public static int[] BzJiage= {100,500,1000,2000,5000};
	/**
	 * Read by getLvMojing; it starts at 0, which that method treats the same as tier 1.
	 */
	public static int isJy=0;
	public static int[] fuZhouLading=new int[3];
	
	/**
	 * Stays null until assigned, so its dimensions are set by whoever creates it.
	 */
	public static boolean[][] myBox;
	
}
