package com.sr.exorcist.Hero;

import com.sr.exorcist.Element.GameDate;
import com.sr.exorcist.Scenes.ScenePlay;
import com.sr.spriteWarmmfree.GameActivity;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * 用户对象
 * 
 */
public class Hero extends AnimatedSprite {
	// 特殊，通过控制子类增加多态标识
	public int[] HeroStyles;
	// 是否处在虚弱状态
	public boolean isWeak;
	// 用户数据类
	public HeroDate heroDate;
	// 设置状态变量。为了实体精灵运用多态。首字母大写

	public byte Action;
	/**
	 * Values of Action that setImage and Action() switch on.
	 */
	public static final byte INIT = 1; // 初始状态
	public static final byte WIN = 2;// 胜利
	public static final byte DIE = 3;// 死亡
	public static final byte HIT = 4;// 受击

	private VertexBufferObjectManager pVertexBufferObjectManager;
	// 上下文关系，动作执行完毕是否奖状态重置
	private ScenePlay scenePlay;
	// 是否进入死亡状态关闭。自定义。
	public boolean isDie;

	/**
	 * 
	 * @param pX
	 * @param pY
	 * @param pTiledTextureRegion
	 * @param pVertexBufferObjectManager
	 * @param scenePlay
	 *            上下文关系。
	 */

	public Hero(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager,
			ScenePlay scenePlay) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		this.pVertexBufferObjectManager = pVertexBufferObjectManager;
		this.scenePlay = scenePlay;
		this.stopAnimation();// 停止动画
		HeroStyles = GameDate.HeroElement;
		heroDate = new HeroDate(100, GameDate.week, GameDate.mLingZhu, 0,
				HeroStyles, scenePlay);// 英雄状态对象
		// isWeak and Action must be set before setImage, which reads both. clearDiKang needs
		// heroDate already built.
		this.setWeak();
		Action = INIT;
		hitCount = 0;
		// styles holds up to two jewel styles seen in one combo. -1 and 1 are the empty values
		// restored at the start of each batch.
		styles = new int[2];
		styles[0] = -1;
		styles[1] = 1;
		this.setImage();
		// 清除抵抗信息
		clearDiKang();
	}

	public void Update() {
		Action();
	}

	private void setWeak() {
		// Only ever sets true. A higher week leaves the current value.
		if (GameDate.week <= 5) {
			this.isWeak = true;
		}
	}

	/**
	 * 动作体系
	 */
	private void Action() {
		// isDie latches, so the DIE image and its lose-screen timer are set up only once.
		if (!isDie) {
			if (heroDate.getHP() <= 0) {
				Action = DIE;
				isDie = true;
				setImage();
			}

			switch (Action) {
			case INIT:
				break;
			case WIN:
				break;
			case HIT:
				// HIT's animation doesn't loop, so its end returns the hero to INIT.
				if (!this.isAnimationRunning()) {
					Action = INIT;
					setImage();
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 根据状态设置显示
	 */
	private void setImage() {
		switch (Action) {
		case INIT:
			// Weak heroes loop frames 0-1 at 500 ms each. Otherwise frame 2 is shown still.
			if (isWeak) {
				this.animate(new long[] { 500,// 播放
						500, },// 播放
						new int[] { 0, 1 }, true);
			} else {
				this.stopAnimation(2);
			}
			break;

		case WIN:
			this.animate(new long[] { 500,// 播放
			500, },// 播放
			new int[] { 3, 4 }, true);
			break;
		case DIE:
			this.stopAnimation(5); 
			// After one second, shows the challenge-mode or normal lose screen depending on
			// gv.isTiaozhan.
			registerUpdateHandler(new TimerHandler(1, new 
					ITimerCallback(){
						@Override
						public void onTimePassed(
								TimerHandler pTimerHandler) {
							if (!scenePlay.gv.isTiaozhan) {
								scenePlay.gv.setLostScene();
							} else {
								scenePlay.gv.setTiaoZhanLost();
							}
						}}));
			break;
		case HIT:// 受到攻击

			// Plays frames 7 then 8 once, 400 ms in total, then Action() resets to INIT.
			this.animate(new long[] { 200, // 播放
					200, },// 播放
					new int[] { 7, 8 }, false);
			break;
		default:
			break;
		}

	}

	public int[] getStyles() {
		return HeroStyles;
	}

	public void setStyles(int[] heroStyles) {
		HeroStyles = heroStyles;
	}

	public void setAction(byte Action) {
		// The display updates at once rather than on the next Update.
		this.Action = Action;
		setImage();
	}

	public void ReduceHp(int reduceHp, int style) {
		heroDate.ReduceHp(reduceHp, style);
	}

	private int[] styles;
	private int hitCount;

	/***
	 * 增加参数Style 风格， isYouMove 是否可执行，Combo 当前消除宝石的连击数。
	 * 
	 * @param style
	 * @param isYouMove
	 * @param pTextureRegion
	 * @param mCombo
	 */
	public void AtkMse(int style, boolean isYouMove, ITextureRegion pTextureRegion, int mCombo) {

		// Each call counts one cleared jewel. The attack resolves only on the call where hitCount equals
		// mCombo. With mCombo=3 and styles 2, 2, 60, calls 1 and 2 return early, and call 3
		// records 60 in styles[1] and resolves.
		hitCount++;

		// 记录
		if (hitCount == 1) {
			// The first call of a batch resets both slots, then records its style.
			styles[0] = -1;
			styles[1] = -1;
			styles[0] = style;
		} else if (styles[0] != style) {
			// Only two styles are kept. A third distinct style overwrites slot 1.
			styles[1] = style;
			System.out.println("发现第二个类型的方块");
		}
		// 用户攻击处理
		if (hitCount > mCombo) {
			// An overshoot resets hitCount but doesn't return, so the attack still resolves with the
			// recorded styles.
			hitCount = 0;
			System.out.println("连击数错误 - dx 初始化");
		} else if (hitCount < mCombo) {
			System.out.println("返回,不执行.dx =" + hitCount + " scenePlay.mCombo ="
					+ mCombo);
			return;
		}
		GameActivity.musicMsg.playSound(14);
		// When isYouMove is false only the sound plays. The icons are still reset and hitCount cleared.
		if (isYouMove) {
			// 检查
			if (this.styles[0] < 60 || this.styles[0] > 67) {
				// 根据抵抗情况,扣血。--基础攻击
				// 包含抵抗处理
				int[] npcStyles = ScenePlay.npc.getStyles();
				// Styles outside 60-67 deal no damage here. They mark DiKang at the first matching
				// npc style slot, so DiKang indices line up with npc.getStyles().
				for (int i = 0; i < npcStyles.length; i++) {
					if (npcStyles[i] == this.styles[0]) {
						heroDate.DiKang[i] = 1;
						break;
					}
				}
			} else {
				// 特殊攻击
				switch (this.styles[0]) {
				// 60-67 are special jewels: 60, 61, 62, 64, 65 and 66 damage the npc by AtkOut for
				// this combo, and 63 and 67 heal.
				case 60:

					// 播放魔法效果
					scenePlay.addEff(100, 100, true,
							this.styles[0]);

					ScenePlay.npc.ReduceHp(heroDate.AtkOut(
							this.styles[0], mCombo), this.styles[0]);
					GameActivity.musicMsg.playSound(5);
					System.out.println("丢火球");
					break;
				case 61:

					// 播放魔法效果
					scenePlay.addEff(100, 100, true,
							this.styles[0]);

					ScenePlay.npc.ReduceHp(heroDate.AtkOut(
							this.styles[0], mCombo), this.styles[0]);
					GameActivity.musicMsg.playSound(3);
					System.out.println("丢闪电");

					break;
				case 62:

					// 播放魔法效果
					scenePlay.addEff(100, 100, true,
							this.styles[0]);

					ScenePlay.npc.ReduceHp(heroDate.AtkOut(
							this.styles[0], mCombo), this.styles[0]);
					GameActivity.musicMsg.playSound(6);
					System.out.println("丢冰箭");

					break;
				case 63:
					// 播放加血效果
					scenePlay.playHPplus();

					heroDate.heroHpPlus(heroDate.getXueUp(mCombo));
					GameActivity.musicMsg.playSound(4);
					System.out.println("加血----");
					break;
				case 64:

					// 播放魔法效果
					scenePlay.addEff(100, 100, true,
							this.styles[0]);

					ScenePlay.npc.ReduceHp(heroDate.AtkOut(
							this.styles[0], mCombo), this.styles[0]);
					GameActivity.musicMsg.playSound(5);
					break;
				case 65:

					// 播放魔法效果
					scenePlay.addEff(100, 100, true,
							this.styles[0]);

					ScenePlay.npc.ReduceHp(heroDate.AtkOut(
							this.styles[0], mCombo), this.styles[0]);
					GameActivity.musicMsg.playSound(3);
					break;
				case 66:

					// 播放魔法效果
					scenePlay.addEff(100, 100, true,
							this.styles[0]);

					ScenePlay.npc.ReduceHp(heroDate.AtkOut(
							this.styles[0], mCombo), this.styles[0]);
					GameActivity.musicMsg.playSound(6);
					break;
				case 67:
					// 播放加血效果
					scenePlay.playHPplus();

					heroDate.heroHpPlus(heroDate.getXueUp(mCombo));
					GameActivity.musicMsg.playSound(4);
					System.out.println("加血----");
					break;
				default:
					break;
				}
			}
			// 检查
			if (this.styles[1] < 60 || this.styles[1] > 67) {

				// 根据抵抗情况,扣血。--基础攻击
				// 包含抵抗处理

				int[] npcStyles = ScenePlay.npc.getStyles();
				// If only one style was seen, slot 1 still holds -1, which matches no npc style.
				for (int i = 0; i < npcStyles.length; i++) {
					if (npcStyles[i] == this.styles[1]) {
						heroDate.DiKang[i] = 1;
						break;
					}
				}
			} else {
				// 特殊攻击
				switch (this.styles[1]) {
				case 60:

					// 播放魔法效果
					scenePlay.addEff(100, 100, true,
							this.styles[1]);

					ScenePlay.npc.ReduceHp(heroDate.AtkOut(
							this.styles[1], mCombo), this.styles[1]);
					GameActivity.musicMsg.playSound(5);
					System.out.println("丢火球");
					break;
				case 61:

					// 播放魔法效果
					scenePlay.addEff(100, 100, true,
							this.styles[1]);

					ScenePlay.npc.ReduceHp(heroDate.AtkOut(
							this.styles[1], mCombo), this.styles[1]);
					GameActivity.musicMsg.playSound(3);
					System.out.println("丢闪电");
					break;
				case 62:

					// 播放魔法效果
					scenePlay.addEff(100, 100, true,
							this.styles[1]);

					ScenePlay.npc.ReduceHp(heroDate.AtkOut(
							this.styles[1], mCombo), this.styles[1]);
					GameActivity.musicMsg.playSound(6);
					System.out.println("丢冰箭");
					break;
				case 63:
					// 播放加血效果
					scenePlay.playHPplus();

					heroDate.heroHpPlus(heroDate.getXueUp(mCombo));
					GameActivity.musicMsg.playSound(4);
					System.out.println("加血----");

					break;
				case 64:

					// 播放魔法效果
					scenePlay.addEff(100, 100, true,
							this.styles[1]);

					ScenePlay.npc.ReduceHp(heroDate.AtkOut(
							this.styles[1], mCombo), this.styles[1]);
					GameActivity.musicMsg.playSound(5);
					break;
				case 65:

					// 播放魔法效果
					scenePlay.addEff(100, 100, true,
							this.styles[1]);

					ScenePlay.npc.ReduceHp(heroDate.AtkOut(
							this.styles[1], mCombo), this.styles[1]);
					GameActivity.musicMsg.playSound(3);
					break;
				case 66:

					// 播放魔法效果
					scenePlay.addEff(100, 100, true,
							this.styles[1]);

					ScenePlay.npc.ReduceHp(heroDate.AtkOut(
							this.styles[1], mCombo), this.styles[1]);
					GameActivity.musicMsg.playSound(6);
					break;
				case 67:
					// 播放加血效果
					scenePlay.playHPplus();
					heroDate.heroHpPlus(heroDate.getXueUp(mCombo));
					GameActivity.musicMsg.playSound(4);
					System.out.println("加血----");
					break;
				default:
					break;
				}
			}
		}// 初始化抵抗。
		scenePlay.reSetDikangIcon();
		// Clearing hitCount makes the next call start a new batch.
		hitCount = 0;

	}

	/**
	 * 清除抵抗信息
	 */
	public void clearDiKang() {
		// -1 means no resistance. AtkMse writes 1 at matched slots.
		for (int i = 0; i < this.heroDate.DiKang.length; i++) {
			this.heroDate.DiKang[i] = -1;
		}
	}

}
