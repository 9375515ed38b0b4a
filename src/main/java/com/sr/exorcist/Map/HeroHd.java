/*
 * Moves the player's sprite across the world map and decides, frame by frame, what happens on the
 * way and on arrival. heroMove and heroReturn start a path toward a town's centre and record the
 * target and town, and Update checks progress each frame. On arrival Update stores the town in
 * GameDate.Heroat and opens the city scene, swapping map levels at certain towns. While moving,
 * Update either meets a monster already on the map or, after enough frames, may roll a random
 * encounter from the hero's screen region. State is shared through GameDate statics and the owning
 * SceneMap.
 */
package com.sr.exorcist.Map;

import com.sr.exorcist.Element.GameDate;
import com.sr.exorcist.Scenes.SceneMap;
import com.sr.exorcist.Tools.Util;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.MoveByModifier;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.math.MathUtils;

/**
 * 主角类
 */
public class HeroHd extends Sprite {
	private SceneMap sceneMap;
	/**
	 * Seconds for a heroMoveC step; for path moves it sets the speed at 200 pixels per 3 seconds.
	 */
	protected static final int ANIMATEDTIME = 3; // 移动时间定义
	public boolean isMove; // 是否在移动中
	public float mInMapX, mInMapY; // 在地图中的位置
	/**
	 * Top-left coordinates the current move aims at; isMoveOk compares the sprite's position
	 * against it.
	 */
	private float target[]; // 目标点

	/**
	 * meetIndex counts encounters in the current move; random encounters need it below 2, and
	 * heroReturn sets it to 10 to block them.
	 */
	public int goAt, meetIndex;
	IUpdateHandler handler;
	private float[][] hpPoint = { { 212, 679 }, { 276, 649 }, { 348, 688 },
			{ 397, 688 }, { 397, 790 }, { 443, 753 } };
	/**
	 * Frames counted by Update while moving since the last heroMove; random encounters need more
	 * than 80.
	 */
	private int meetTime;

	public HeroHd(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager,
			SceneMap sceneMap) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.sceneMap = sceneMap;
		isMove = false;
		target = new float[2];
		// A first value of 0 in mPoint is taken as "no saved spot": the default is given as a
		// centre point, while a saved spot is applied as the top-left with no offset.
		if (GameDate.mPoint[0] == 0) {
			mSetPosition(179, 678);
		} else {
			this.setPosition(GameDate.mPoint[0], GameDate.mPoint[1]);
		}
		goAt = 0;
		meetIndex = 0;
		meetTime = 0;

	}

	/**
	 * Subtracting 33 turns a centre point into the sprite's top-left; heroMove and heroReturn
	 * apply the same offset.
	 */
	public void mSetPosition(float pX, float pY) {
		this.setPosition(pX - 33, pY - 33);

	}

	public void onTouche(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
	}

	private void MoveTo() {

	}

	/**
	 * 世界地图 移动
	 * 
	 * @param moveX
	 *            X方向移动量
	 * @param moveY
	 *            Y方向移动量
	 */
	public void heroMoveC(int moveX, int moveY) {
		isMove = true;
		// The step always lasts ANIMATEDTIME seconds, whatever its length; target is read from the
		// position before the modifier has moved the sprite.
		registerEntityModifier(new MoveByModifier(ANIMATEDTIME, moveX,
				moveY));
		target[0] = getX() + moveX;
		target[1] = getY() + moveY;
	}

	/**
	 * 主角移动
	 * 
	 * @param toX
	 *            目标X
	 * @param toY
	 *            目标Y
	 * @param goAt
	 *            目标城镇
	 */
	public void heroMove(float toX, float toY, int goAt) {
		isMove = true;
		PathModifier.Path path = new PathModifier.Path(2);
		path.to(getX(), getY());
		path.to(toX - 33, toY - 33);
		// Duration grows with distance: a 400 pixel trip takes 400 / 200 * 3 = 6 seconds.
		float dis = Util.length(getX(), getY(), toX - 33, toY - 33)
				/ 200 * ANIMATEDTIME;
		PathModifier pathModifier = new PathModifier(dis, path);
		this.registerEntityModifier(pathModifier);
		target[0] = toX - 33;
		target[1] = toY - 33;
		this.goAt = goAt;
		meetTime = 0;
	}

	/**
	 * 主角返回移动
	 * 
	 * @param toX
	 *            目标X
	 * @param toY
	 *            目标Y
	 * @param goAt
	 *            目标城镇
	 */
	public void heroReturn(float toX, float toY, int goAt) {
		isMove = true;
		PathModifier.Path path = new PathModifier.Path(2);
		path.to(getX(), getY());
		path.to(toX - 33, toY - 33);
		float dis = Util.length(getX(), getY(), toX - 33, toY - 33)
				/ 200 * ANIMATEDTIME;

		PathModifier pathModifier = new PathModifier(dis, path);
		this.registerEntityModifier(pathModifier);
		target[0] = toX - 33;
		target[1] = toY - 33;
		this.goAt = goAt;
		// Unlike heroMove, meetTime is not reset here, and meetIndex of 10 keeps random
		// encounters off until arrival resets it.
		meetIndex = 10;
	}

	/**
	 * 主角每帧更新
	 */
	public void Update() {
		if (isMove) {
			System.out.println(getX() + "-移动中-" + getY());
			meetTime++;
			// Arrival clears the path and resets meetIndex, ending any block that heroReturn set.
			if (isMoveOk()) {
				clearEntityModifiers();
				isMove = false;
				GameDate.Heroat = goAt;
				meetIndex = 0;
				System.out.println("移动结束,玩家在第" + GameDate.Heroat + "城镇,!"
						+ meetTime);
				// ResetMap is passed the other level and town, so town 14 on level 1 links to town
				// 0 on level 2, and town 8 on level 2 links to town 0 on level 3, in both
				// directions; all other towns only open the city.
				switch (GameDate.mMapLv) {
				case 1:
					if (GameDate.Heroat == 14) {
						sceneMap.ResetMap(2, 0);
						sceneMap.gv.setCityScene();
					} else
						sceneMap.gv.setCityScene();
					break;
				case 2:
					if (GameDate.Heroat == 0) {
						sceneMap.ResetMap(1, 14);
						sceneMap.gv.setCityScene();
					} else if (GameDate.Heroat == 8) {
						sceneMap.ResetMap(3, 0);
						sceneMap.gv.setCityScene();
					} else
						sceneMap.gv.setCityScene();
					break;
				case 3:
					if (GameDate.Heroat == 0) {
						sceneMap.ResetMap(2, 8);
						sceneMap.gv.setCityScene();
					} else
						sceneMap.gv.setCityScene();
					break;

				default:
					break;
				}
			}
			// A monster already shown on the map is met by touching its small hit rectangle rather
			// than its whole sprite.
			if (sceneMap.spriteMap.spriteNpcHd != null) {// 是否碰到地图上已出现的怪物
				if (this.collidesWith(sceneMap.spriteMap.spriteNpcHd.rectangle)) {

					// When GameDate.mAss is 0, JumpAss is called instead of starting an encounter.
					if (GameDate.mAss == 0) {
						clearEntityModifiers();
						isMove = false;
						sceneMap.JumpAss();
					} else {
						meetIndex++;
						clearEntityModifiers();
						System.out.println("---遇到已经遇到的 怪物---");
						isMove = false;
						int npc = sceneMap.spriteMap.spriteNpcHd.npc;
						sceneMap.MeetNpc(npc);
					}
				}
			} else if (meetTime > 80) {
				// MathUtils.random is inclusive, so each frame has a 1 in 99 chance, and at most
				// two random encounters can occur before meetIndex is reset.
				if (MathUtils.random(1, 99) == 1 && meetIndex < 2) {
					meetIndex++;
					clearEntityModifiers();
					System.out.println("---遇到怪物---");
					isMove = false;
					// The monster number depends on the map level and on the quarter of the screen
					// the hero is in at that moment.
					int npc = mapRegionalNpc(npcRegional());

					GameDate.isJy = GameDate.getJy(npc);
					sceneMap.spriteMap.getMini(npc, getX(), getY());
					sceneMap.MeetNpc(npc);// 遇怪
				}
			}
		}
	}

	/**
	 * 在各区域中随机选择一只怪物
	 * 
	 * @param npcRegional
	 *            区域编号
	 * @return 怪物编号
	 */
	private int mapRegionalNpc(int npcRegional) {
		// Unknown map levels return 0; a region outside 1 to 4 gives monster 4.
		int npc = 0;
		switch (GameDate.mMapLv) {
		case 1:
			switch (npcRegional) {
			case 1:
				npc = MathUtils.random(4, 8);
				break;
			case 2:
				npc = MathUtils.random(6, 10);
				break;
			case 3:
				npc = MathUtils.random(1, 5);
				break;
			case 4:
				npc = MathUtils.random(3, 7);
				break;
			default:
				npc = 4;
				break;

			}
			break;
		case 2:
			switch (npcRegional) {
			case 1:
				npc = MathUtils.random(14, 18);
				break;
			case 2:
				npc = MathUtils.random(16, 20);
				break;
			case 3:
				npc = MathUtils.random(11, 15);
				break;
			case 4:
				npc = MathUtils.random(13, 17);
				break;
			default:
				npc = 4;
				break;

			}
			break;
		case 3:
			switch (npcRegional) {
			case 1:
				npc = MathUtils.random(25, 27);
				break;
			case 2:
				npc = MathUtils.random(23, 25);
				break;
			case 3:
				npc = MathUtils.random(21, 23);
				break;
			case 4:
				npc = MathUtils.random(24, 27);
				break;
			default:
				npc = 4;
				break;

			}
			break;
		default:
			break;

		}
		return npc;
	}

	/**
	 * 得到这一次是在哪个区域
	 * 
	 * @return 区域编号
	 */
	public int npcRegional() {
		int Regional;
		float tx = this.getX();
		float ty = this.getY();
		// Bounds are exclusive, so x = 0 counts as right-hand: a hero at (800, 500) is in region
		// 4, and one at (100, 100) is in region 1.
		if (tx > 0 && tx < 775) {
			if (ty > 0 && ty < 460) {
				System.out.println("玩家在1区");
				Regional = 1;
			} else {
				Regional = 3;
				System.out.println("玩家在3区");
			}
		} else {
			if (ty > 0 && ty < 460) {
				System.out.println("玩家在2区");
				Regional = 2;
			} else {
				Regional = 4;
				System.out.println("玩家在4区");
			}
		}
		return Regional;
	}

	public void Escape() {
		if (sceneMap == null) {
			System.out.println("map = null");
		} else if (sceneMap.spriteMap == null) {
			System.out.println("spmap = null");
		} else if (sceneMap.spriteMap.rectangles == null) {
			System.out.println("rect = null");
		} else
			System.out.println("all = null");
		// Puts the hero back at the centre of the rectangle for the current town, and clears
		// meetIndex so random encounters are possible again.
		this.setPosition(
				sceneMap.spriteMap.rectangles[GameDate.Heroat].getCent()[0] - 33,
				sceneMap.spriteMap.rectangles[GameDate.Heroat].getCent()[1] - 33);
		meetIndex = 0;
	}

	/**
	 * 判断是否到达 目标点
	 * 
	 * @return 是否到达
	 */
	public boolean isMoveOk() {
		boolean ok = false;
		float x = this.getX(), y = this.getY();
		/** 判断是否移动到达 */
		if (x > target[0] ? x - target[0] < 10 : target[0] - x < 10)
			if (y > target[1] ? y - target[1] < 10 : target[1] - y < 10) {
				ok = true;
			}
		return ok;
	}

	/**
	 * Performs the same steps as the collision branch in Update, for the monster currently on the
	 * map.
	 */
	public void Meet() {
		meetIndex++;
		clearEntityModifiers();
		System.out.println("---遇到已经遇到的 怪物---");
		isMove = false;
		int npc = sceneMap.spriteMap.spriteNpcHd.npc;
		sceneMap.MeetNpc(npc);

	}

	/**
	 * Same as Meet(), but with the monster number given by the caller.
	 */
	public void Meet(int npc) {
		meetIndex++;
		clearEntityModifiers();
		System.out.println("---遇到已经遇到的 怪物---");
		isMove = false;
		sceneMap.MeetNpc(npc);

	}

}
