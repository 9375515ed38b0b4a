/*
 * Draws one level of a scrollable map as a sprite and turns touches on it into either map dragging
 * or hero movement between 17 fixed node rectangles. The constructor reads GameDate.mMapLv (1 to
 * 3) to build the hidden node rectangles. It then places boxes on chosen nodes, sets their
 * visibility from GameDate.myBox, and adds the guide arrow and exit marker. onTouche takes the
 * touch stream: a press records the start point, a move past the threshold drags the map within
 * fixed bounds, and a release that was no drag sends the press point to the per-level heroMoveGo
 * method. That method asks heroHd to walk to a tapped neighbour of node GameDate.Heroat, walk back
 * to that node, or enter the city.
 */
package com.sr.exorcist.Map;

import com.sr.exorcist.Element.GameDate;
import com.sr.exorcist.Scenes.SceneMap;
import com.sr.exorcist.save.Save;
import com.sr.spriteWarmmfree.GameActivity;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * 地图图层人物移动，处理,刷新玩家hd区域
 */
public class MapSprite extends Sprite {
	/**
	 * Supplies the texture regions, engine, asset context and the gv object whose setCityScene and
	 * cmbuiling calls end a gesture.
	 */
	private SceneMap sceneMap;
	/**
	 * Armed on every press and cleared once a drag actually moves the map; on release it decides
	 * whether the gesture counts as a tap that moves the hero, so it means "pending tap" rather
	 * than "map moving".
	 */
	private boolean isMove;// 是否移动地图
	/**
	 * The press point is reused for three things: the drag offset, the 2-pixel threshold test
	 * during moves, and the node hit test on release, so the release position itself never picks
	 * the target node.
	 */
	private float touchDownX;
	private float touchDownY;
	private float upx;
	private float upy;
	/**
	 * Threshold applied per axis: a move event drags the map only when both the horizontal and the
	 * vertical distance from the press point reach 2 pixels.
	 */
	private final float mMoveMinSiz = 2;// 移动单位像素
	/**
	 * One rectangle per node, 17 on every level; the index is the node number compared with
	 * GameDate.Heroat and passed to heroMove and heroReturn. It stays null if mMapLv is not 1, 2
	 * or 3.
	 */
	public RectKey[] rectangles;// 移动列表
	/**
	 * Offset between the finger and the map position at press time, so mapMove keeps the same map
	 * point under the finger; for example a press at x 400 with the map at x -100 gives lx = 500,
	 * and a later move to 430 places the map at -70.
	 */
	private float lx;
	private float ly;
	private HeroHd heroHd;
	public Sprite Chukou;
	/**
	 * Three boxes on levels 1 and 3 and two on level 2; box[i] visibility mirrors
	 * GameDate.myBox[mMapLv - 1][i] after each reSetBox call.
	 */
	public Box[] box;
	/**
	 * Holds the texture of the current small NPC; each getMini or getFirstMini call unloads it and
	 * builds a new one, so only one NPC texture is loaded at a time.
	 */
	private BitmapTextureAtlas miniAtlas;
	private ITextureRegion miniRegion;
	/**
	 * The single small NPC shown on the map; replacing or deleting it always detaches the old
	 * sprite under the engine lock first.
	 */
	public NpcHd spriteNpcHd;
	/**
	 * Null when mAss was 3 or more at construction, or after deleteJiantou; resetJiantou and
	 * deleteJiantou both check for this.
	 */
	private Sprite spriteJiantou;

	/**
	 * The build order matters: initDate creates the node rectangles, setBox positions boxes from
	 * those rectangles, reSetBox then indexes the box array, and setJiantou attaches the arrow and
	 * exit last so they are drawn above the boxes.
	 */
	public MapSprite(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager,
			HeroHd heroHd, SceneMap sceneMap) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.heroHd = heroHd;
		this.sceneMap = sceneMap;
		// Must run before setBox, which reads rectangles[i].getX() and getY() to place each box.
		initDate();
		getHeroHd();
		setBox();
		// Runs after setBox because it indexes box, which is null until setBox has filled it for
		// the current level.
		reSetBox();
		setJiantou();
	}

	/**
	 * Adds the pulsing guide arrow while the guide counter mAss is below 3, then creates the exit
	 * marker for the current level and starts its side-to-side loop.
	 */
	private void setJiantou() {
		// mAss 0 leaves the arrow at (414, 709); mAss 1 and 2 move it to (630, 534) and (933, 535)
		// through resetJiantou below.
		if (GameDate.mAss < 3) {
			spriteJiantou = new Sprite(414, 709, sceneMap.regionJiantou,
					getVertexBufferObjectManager());
			attachChild(spriteJiantou);
			// The scale center is the point that stays fixed while the arrow is squashed.
			spriteJiantou.setScaleCenter(56, 71);
			// The X scale stays at 1 while the Y scale shrinks from 1 to 0.7 over one second, and
			// the loop restarts at full size, so the arrow pulses vertically without end.
			spriteJiantou.registerEntityModifier(new LoopEntityModifier(
					new ScaleModifier(1, 1.0f, 1.0f, 1.0f, 0.7f)));

			switch (GameDate.mAss) {
			case 1:
				resetJiantou(630, 534);
				break;
			case 2:
				resetJiantou(933, 535);
				break;
			default:
				break;
			}
		} else {
			System.out.println(GameDate.Heroat + " ----" + GameDate.mAss);
		}
		// mMapLv must be 1, 2 or 3 here, since those are the only cases that create Chukou before
		// it is used below; on level 3 the marker sits at the origin and is hidden.
		switch (GameDate.mMapLv) {
		case 3:
			Chukou = new Sprite(0, 0, sceneMap.regionChukou,
					getVertexBufferObjectManager());
			Chukou.setVisible(false);
			break;
		case 2:
			Chukou = new Sprite(1283, 390, sceneMap.regionChukou,
					getVertexBufferObjectManager());
			Chukou.setVisible(true);
			break;
		case 1:
			Chukou = new Sprite(1318, 151, sceneMap.regionChukou,
					getVertexBufferObjectManager());
			Chukou.setVisible(true);
			break;
		}
		// The loop moves X from 1318 to 1338 and back, one second each way, on every level, so the
		// X given at creation is replaced once the modifier runs, while Y keeps 151, 390 or 0.
		Chukou.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new MoveXModifier(1, 1318f, 1338f),
						new MoveXModifier(1, 1338f, 1318f))));
		attachChild(Chukou);
		System.out.println(" ===== >" + Chukou.isVisible());
	}

	/**
	 * Public so callers can refresh box visibility after GameDate.myBox changes; level n reads row
	 * n - 1, and each row must hold at least as many entries as box has (3, 2 or 3). Other level
	 * values change nothing.
	 */
	public void reSetBox() {
		switch (GameDate.mMapLv) {
		case 1:// 第一层
			for (int i = 0; i < box.length; i++) {
				if (GameDate.myBox[0][i]) {
					box[i].setVisible(true);
				} else {
					box[i].setVisible(false);
				}
			}
			break;
		case 2:// 第二层
			for (int i = 0; i < box.length; i++) {
				if (GameDate.myBox[1][i]) {
					box[i].setVisible(true);
				} else {
					box[i].setVisible(false);
				}
			}
			break;
		case 3:// 第3层
			for (int i = 0; i < box.length; i++) {
				if (GameDate.myBox[2][i]) {
					box[i].setVisible(true);
				} else {
					box[i].setVisible(false);
				}
			}
			break;
		}
	}

	/**
	 * Creates 65 by 65 boxes whose top-left corners match chosen node rectangles: nodes 4, 10 and
	 * 16 on level 3, nodes 3 and 14 on level 2, nodes 9, 13 and 15 on level 1. They are attached
	 * after the rectangles, so they draw above them.
	 */
	private void setBox() {
		switch (GameDate.mMapLv) {
		case 3:// 第3层
			box = new Box[3];
			box[0] = new Box(rectangles[4].getX(), rectangles[4].getY(), 65,
					65, sceneMap.regionBox,
					sceneMap.mEngine.getVertexBufferObjectManager());
			box[1] = new Box(rectangles[10].getX(), rectangles[10].getY(), 65,
					65, sceneMap.regionBox,
					sceneMap.mEngine.getVertexBufferObjectManager());
			box[2] = new Box(rectangles[16].getX(), rectangles[16].getY(), 65,
					65, sceneMap.regionBox,
					sceneMap.mEngine.getVertexBufferObjectManager());
			for (int i = 0; i < box.length; i++) {
				attachChild(box[i]);
			}
			break;
		case 2:// 第二层
			box = new Box[2];
			box[0] = new Box(rectangles[3].getX(), rectangles[3].getY(), 65, 65,
					sceneMap.regionBox,
					sceneMap.mEngine.getVertexBufferObjectManager());
			box[1] = new Box(rectangles[14].getX(), rectangles[14].getY(), 65,
					65, sceneMap.regionBox,
					sceneMap.mEngine.getVertexBufferObjectManager());
			for (int i = 0; i < box.length; i++) {
				attachChild(box[i]);
			}
			break;
		case 1:// 第一层
			box = new Box[3];
			box[0] = new Box(rectangles[9].getX(), rectangles[9].getY(), 65, 65,
					sceneMap.regionBox,
					sceneMap.mEngine.getVertexBufferObjectManager());
			box[1] = new Box(rectangles[13].getX(), rectangles[13].getY(), 65,
					65, sceneMap.regionBox,
					sceneMap.mEngine.getVertexBufferObjectManager());
			box[2] = new Box(rectangles[15].getX(), rectangles[15].getY(), 65,
					65, sceneMap.regionBox,
					sceneMap.mEngine.getVertexBufferObjectManager());
			for (int i = 0; i < box.length; i++) {
				attachChild(box[i]);
			}
			break;
		}
	}

	/**
	 * Slides the map in one second to one of four corner positions chosen by heroHd.npcRegional():
	 * 1 gives (89, 68), 2 gives (-619, 68), 3 gives (89, -382) and 4 gives (-619, -382). These are
	 * the same limits mapMove clamps to; any other value leaves the map still.
	 */
	public void maptoHd() {
		int npcRegional = heroHd.npcRegional();
		switch (npcRegional) {
		case 1:
			registerEntityModifier(new MoveModifier(1, getX(), 89, getY(), 68));
			break;
		case 2:
			registerEntityModifier(new MoveModifier(1, getX(), -619, getY(), 68));
			break;
		case 3:
			registerEntityModifier(new MoveModifier(1, getX(), 89, getY(), -382));
			break;
		case 4:
			registerEntityModifier(new MoveModifier(1, getX(), -619, getY(),
					-382));
			break;
		default:
			break;
		}
	}

	private void getHeroHd() {
	}

	/**
	 * Clears the tap flag and builds the 17 node rectangles for the current level from the
	 * matching GameDate.RectKeyPoint table, each 100 by 100 at the table's x and y.
	 */
	private void initDate() {
		isMove = false;
		switch (GameDate.mMapLv) {
		case 1:
			rectangles = new RectKey[17];
			for (int i = 0; i < rectangles.length; i++) {
				rectangles[i] = new RectKey(GameDate.RectKeyPoint1[i][0],
						GameDate.RectKeyPoint1[i][1], 100, 100,
						sceneMap.mEngine.getVertexBufferObjectManager());
				this.attachChild(rectangles[i]);
				// The rectangles stay invisible; this class uses them only through contains,
				// getCent and heroHd.collidesWith.
				rectangles[i].setVisible(false);
			}
			break;
		case 2:
			rectangles = new RectKey[17];
			for (int i = 0; i < rectangles.length; i++) {
				rectangles[i] = new RectKey(GameDate.RectKeyPoint2[i][0],
						GameDate.RectKeyPoint2[i][1], 100, 100,
						sceneMap.mEngine.getVertexBufferObjectManager());
				this.attachChild(rectangles[i]);
				rectangles[i].setVisible(false);
			}
			break;
		case 3:
			rectangles = new RectKey[17];
			for (int i = 0; i < rectangles.length; i++) {
				rectangles[i] = new RectKey(GameDate.RectKeyPoint3[i][0],
						GameDate.RectKeyPoint3[i][1], 100, 100,
						sceneMap.mEngine.getVertexBufferObjectManager());
				this.attachChild(rectangles[i]);
				rectangles[i].setVisible(false);
			}
			break;

		default:
			break;
		}
		// At guide step 0 the first NPC (npc 1) is placed at (259, 688) before the player touches
		// anything.
		if (GameDate.mAss == 0) {
			getFirstMini(259, 688);
		}
	}

	/**
	 * Called with the touch event and its area coordinates; the bounds, threshold and hit tests
	 * below all use these coordinates as passed in.
	 */
	public void onTouche(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		// During guide step 1, with the hero at node 1 and Save.getZsb() false, any press calls
		// cmbuiling(1) and returns, so no drag or hero move can start until that check passes.
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN
				&& GameDate.Heroat == 1 && GameDate.mAss == 1
				&& !Save.getZsb()) {
			System.out.println("Cmb-> ");
			sceneMap.gv.cmbuiling(1);
			return;
		}
		// Only touches strictly inside x 106 to 845 and y 72 to 475 are handled; events outside
		// leave all state unchanged, including a pending isMove.
		if (pTouchAreaLocalX > 106 && pTouchAreaLocalY > 72) {
			if (pTouchAreaLocalX < 845 && pTouchAreaLocalY < 475) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_MOVE:
					// Drag the map only once the finger has moved beyond the threshold
					if (!(Math.abs(pTouchAreaLocalX - touchDownX) < mMoveMinSiz)
							&& !(Math.abs(pTouchAreaLocalY - touchDownY) < mMoveMinSiz)) {
						// Example: after a press at (300, 200), a move to (310, 201) has a
						// vertical distance of 1, so it takes the else branch; a move to (310,
						// 205) passes on both axes and drags.
						if (!heroHd.isMove) {
							mapMove(pTouchAreaLocalX, pTouchAreaLocalY);
							// Clearing the flag makes the coming release count as a drag, not a
							// tap; while the hero is walking, neither the map nor the flag
							// changes.
							isMove = false;
							System.out.println("地图移动---");
						}
					} else {
						// Re-arms the tap even after a drag, so if the finger returns within 2
						// pixels of the press point on either axis, the release is treated as a
						// tap again.
						isMove = true;
					}
					System.out.println(getX() + "   x-y   " + getY());
					break;
				case TouchEvent.ACTION_DOWN:
					// Each press arms a tap and records where the finger sits relative to the
					// map's current position for mapMove.
					isMove = true;
					touchDownX = pTouchAreaLocalX;
					touchDownY = pTouchAreaLocalY;
					lx = touchDownX - getX();
					ly = touchDownY - getY();
					break;
				case TouchEvent.ACTION_UP:
					// Only an armed release moves the hero; a release after a drag skips all of
					// this.
					if (isMove) {
						// The sound plays on every tap, including taps ignored because the hero is
						// still walking.
						GameActivity.musicMsg.playSound(13);
						if (!heroHd.isMove) {
							// The level picks which node graph is used, and the press point, not
							// the release point, is hit-tested against the node rectangles.
							switch (GameDate.mMapLv) {
							case 1:
								heroMoveGo1(touchDownX, touchDownY);
								break;
							case 2:
								heroMoveGo2(touchDownX, touchDownY);
								break;
							case 3:
								heroMoveGo3(touchDownX, touchDownY);
								break;
							}
						} else {
							System.out.println("hero移动中");
						}
						isMove = false;
						System.out.println("up 执行");
					}
					upx = pTouchAreaLocalX;
					upy = pTouchAreaLocalY;
					break;

				default:
					break;
				}
			}
		}
	}

	/**
	 * Level 3 graph: the hero's current node lists its neighbours, checked in order, and the first
	 * rectangle holding the press point gets heroMove to its center with its node number. Tapping
	 * the current node enters the city if the hero overlaps that node's rectangle, or else calls
	 * heroReturn to its center. A tap that hits none of these does nothing. Links: 0-1, 1-2, 2-3,
	 * 3-4, 3-5, 5-6, 5-7, 7-8, 7-9, 9-10, 9-11, 11-12, 11-13, 11-16, 13-14, 14-15.
	 */
	private void heroMoveGo3(float touchDownX, float touchDownY) {
		System.out.println("判断玩家移动,玩家在城镇 " + GameDate.Heroat);

		switch (GameDate.Heroat) {
		// Node 16 is a dead end joined only to node 11.
		case 16:
			if (rectangles[11].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[11].getCent()[0],
						rectangles[11].getCent()[1], 11);
			} else if (rectangles[16].contains(touchDownX, touchDownY)) {
				if (heroHd.collidesWith(rectangles[16])) {
					sceneMap.gv.setCityScene();
				} else {
					heroHd.heroReturn(rectangles[16].getCent()[0],
							rectangles[16].getCent()[1], 16);
				}
			}
			break;
		// Node 15 is a dead end joined only to node 14.
		case 15:
			if (rectangles[14].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[14].getCent()[0],
						rectangles[14].getCent()[1], 14);
			} else if (rectangles[15].contains(touchDownX, touchDownY)) {
				if (heroHd.collidesWith(rectangles[15])) {
					sceneMap.gv.setCityScene();
				} else {
					heroHd.heroReturn(rectangles[15].getCent()[0],
							rectangles[15].getCent()[1], 15);
				}
			}
			break;
		case 14:
			// While mAss is 37, any tap at node 14 runs Meet(30) in place of movement.
			if (GameDate.mAss == 37 && GameDate.Heroat == 14) {
				sceneMap.spriteHerohd.Meet(30);
			} else {

				// Neighbours 13 and 15 are checked before node 14 itself, so if rectangles
				// overlap, a neighbour wins over entering the city.
				if (rectangles[13].contains(touchDownX, touchDownY)) {
					heroHd.heroMove(rectangles[13].getCent()[0],
							rectangles[13].getCent()[1], 13);
				} else if (rectangles[15].contains(touchDownX, touchDownY)) {
					heroHd.heroMove(rectangles[15].getCent()[0],
							rectangles[15].getCent()[1], 15);
				} else if (rectangles[14].contains(touchDownX, touchDownY)) {
					if (heroHd.collidesWith(rectangles[14])) {
						sceneMap.gv.setCityScene();
					} else {
						heroHd.heroReturn(rectangles[14].getCent()[0],
								rectangles[14].getCent()[1], 14);
					}
				}
			}
			break;
		case 13:
			if (rectangles[11].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[11].getCent()[0],
						rectangles[11].getCent()[1], 11);
			} else if (rectangles[14].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[14].getCent()[0],
						rectangles[14].getCent()[1], 14);
			} else if (rectangles[13].contains(touchDownX, touchDownY)) {
				if (heroHd.collidesWith(rectangles[13])) {
					sceneMap.gv.setCityScene();
				} else {
					heroHd.heroReturn(rectangles[13].getCent()[0],
							rectangles[13].getCent()[1], 13);
				}
			}
			break;
		case 12:
			if (rectangles[11].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[11].getCent()[0],
						rectangles[11].getCent()[1], 11);
			} else if (rectangles[12].contains(touchDownX, touchDownY)) {
				if (heroHd.collidesWith(rectangles[12])) {
					sceneMap.gv.setCityScene();
				} else {
					heroHd.heroReturn(rectangles[12].getCent()[0],
							rectangles[12].getCent()[1], 12);
				}
			}
			break;
		// Node 11 is the level's main junction; for example, a tap inside rectangle 16 while at
		// node 11 misses 9, 12 and 13, so the hero walks to rectangle 16's center with index 16.
		case 11:
			if (rectangles[9].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[9].getCent()[0],
						rectangles[9].getCent()[1], 9);
			} else if (rectangles[12].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[12].getCent()[0],
						rectangles[12].getCent()[1], 12);
			} else if (rectangles[13].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[13].getCent()[0],
						rectangles[13].getCent()[1], 13);
			} else if (rectangles[16].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[16].getCent()[0],
						rectangles[16].getCent()[1], 16);
			} else if (rectangles[11].contains(touchDownX, touchDownY)) {
				if (heroHd.collidesWith(rectangles[11])) {
					sceneMap.gv.setCityScene();
				} else {
					heroHd.heroReturn(rectangles[11].getCent()[0],
							rectangles[11].getCent()[1], 11);
				}
			}
			break;
		case 10:
			if (rectangles[9].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[9].getCent()[0],
						rectangles[9].getCent()[1], 9);
			} else if (rectangles[10].contains(touchDownX, touchDownY)) {
				if (heroHd.collidesWith(rectangles[10])) {
					sceneMap.gv.setCityScene();
				} else {
					heroHd.heroReturn(rectangles[10].getCent()[0],
							rectangles[10].getCent()[1], 10);
				}
			}
			break;
		// Node 9 links the lower branch (7) to the dead end 10 and the junction 11.
		case 9:
			if (rectangles[7].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[7].getCent()[0],
						rectangles[7].getCent()[1], 7);
			} else if (rectangles[10].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[10].getCent()[0],
						rectangles[10].getCent()[1], 10);
			} else if (rectangles[11].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[11].getCent()[0],
						rectangles[11].getCent()[1], 11);
			} else if (rectangles[9].contains(touchDownX, touchDownY)) {
				if (heroHd.collidesWith(rectangles[9])) {
					sceneMap.gv.setCityScene();
				} else {
					heroHd.heroReturn(rectangles[9].getCent()[0],
							rectangles[9].getCent()[1], 9);
				}
			}
			break;
		case 8:
			if (rectangles[7].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[7].getCent()[0],
						rectangles[7].getCent()[1], 7);
			} else if (rectangles[8].contains(touchDownX, touchDownY)) {
				if (heroHd.collidesWith(rectangles[8])) {
					sceneMap.gv.setCityScene();
				} else {
					heroHd.heroReturn(rectangles[8].getCent()[0],
							rectangles[8].getCent()[1], 8);
				}
			}
			break;
		// Node 7 joins 5, the dead end 8 and 9.
		case 7:
			if (rectangles[5].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[5].getCent()[0],
						rectangles[5].getCent()[1], 5);
			} else if (rectangles[8].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[8].getCent()[0],
						rectangles[8].getCent()[1], 8);
			} else if (rectangles[9].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[9].getCent()[0],
						rectangles[9].getCent()[1], 9);
			} else if (rectangles[7].contains(touchDownX, touchDownY)) {
				if (heroHd.collidesWith(rectangles[7])) {
					sceneMap.gv.setCityScene();
				} else {
					heroHd.heroReturn(rectangles[7].getCent()[0],
							rectangles[7].getCent()[1], 7);
				}
			}
			break;
		case 6:
			if (rectangles[5].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[5].getCent()[0],
						rectangles[5].getCent()[1], 5);
			} else if (rectangles[6].contains(touchDownX, touchDownY)) {
				if (heroHd.collidesWith(rectangles[6])) {
					sceneMap.gv.setCityScene();
				} else {
					heroHd.heroReturn(rectangles[6].getCent()[0],
							rectangles[6].getCent()[1], 6);
				}
			}
			break;
		// Node 5 joins 3, the dead end 6 and 7.
		case 5:
			if (rectangles[3].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[3].getCent()[0],
						rectangles[3].getCent()[1], 3);
			} else if (rectangles[6].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[6].getCent()[0],
						rectangles[6].getCent()[1], 6);
			} else if (rectangles[7].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[7].getCent()[0],
						rectangles[7].getCent()[1], 7);
			} else if (rectangles[5].contains(touchDownX, touchDownY)) {
				if (heroHd.collidesWith(rectangles[5])) {
					sceneMap.gv.setCityScene();
				} else {
					heroHd.heroReturn(rectangles[5].getCent()[0],
							rectangles[5].getCent()[1], 5);
				}
			}
			break;
		case 4:
			if (rectangles[3].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[3].getCent()[0],
						rectangles[3].getCent()[1], 3);
			} else if (rectangles[4].contains(touchDownX, touchDownY)) {
				if (heroHd.collidesWith(rectangles[4])) {
					sceneMap.gv.setCityScene();
				} else {
					heroHd.heroReturn(rectangles[4].getCent()[0],
							rectangles[4].getCent()[1], 4);
				}
			}
			break;
		// Node 3 joins 2, the dead end 4 and 5.
		case 3:
			if (rectangles[2].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[2].getCent()[0],
						rectangles[2].getCent()[1], 2);
			} else if (rectangles[4].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[4].getCent()[0],
						rectangles[4].getCent()[1], 4);
			} else if (rectangles[5].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[5].getCent()[0],
						rectangles[5].getCent()[1], 5);
			} else if (rectangles[3].contains(touchDownX, touchDownY)) {
				if (heroHd.collidesWith(rectangles[3])) {
					sceneMap.gv.setCityScene();
				} else {
					heroHd.heroReturn(rectangles[3].getCent()[0],
							rectangles[3].getCent()[1], 3);
				}
			}
			break;
		case 2:
			if (rectangles[1].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[1].getCent()[0],
						rectangles[1].getCent()[1], 1);
			} else if (rectangles[3].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[3].getCent()[0],
						rectangles[3].getCent()[1], 3);
			} else if (rectangles[2].contains(touchDownX, touchDownY)) {
				if (heroHd.collidesWith(rectangles[2])) {
					sceneMap.gv.setCityScene();
				} else {
					heroHd.heroReturn(rectangles[2].getCent()[0],
							rectangles[2].getCent()[1], 2);
				}
			}
			break;
		case 1:
			if (rectangles[0].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[0].getCent()[0],
						rectangles[0].getCent()[1], 0);
			} else if (rectangles[2].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[2].getCent()[0],
						rectangles[2].getCent()[1], 2);
			} else if (rectangles[1].contains(touchDownX, touchDownY)) {
				if (heroHd.collidesWith(rectangles[1])) {
					sceneMap.gv.setCityScene();
				} else {
					heroHd.heroReturn(rectangles[1].getCent()[0],
							rectangles[1].getCent()[1], 1);
				}
			}
			break;
		// Node 0 is the level exit; ResetMap(2, 8) runs before the scene change, and it pairs with
		// level 2 node 8, which calls ResetMap(3, 0).
		case 0:
			if (rectangles[1].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[1].getCent()[0],
						rectangles[1].getCent()[1], 1);
			} else if (rectangles[0].contains(touchDownX, touchDownY)) {
				if (heroHd.collidesWith(rectangles[0])) {
					sceneMap.ResetMap(2, 8);
					sceneMap.gv.setCityScene();
				} else {
					heroHd.heroReturn(rectangles[0].getCent()[0],
							rectangles[0].getCent()[1], 0);
				}
			}
			break;

		default:
			break;
		}

	}

	/**
	 * Level 2 graph, handled in the same way as level 3: neighbours in listed order, then the
	 * current node for city entry or return. Links: 0-1, 1-2, 1-6, 2-3, 2-4, 4-5, 6-7, 7-9, 7-13,
	 * 9-10, 10-11, 10-15, 11-12, 13-14, 15-16, 16-8.
	 */
	private void heroMoveGo2(float touchDownX, float touchDownY) {
		System.out.println("判断玩家移动,玩家在城镇 " + GameDate.Heroat);

		switch (GameDate.Heroat) {
		// Node 16 joins 15 and node 8, the exit up to level 3.
		case 16:
			if (rectangles[15].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[15].getCent()[0],
						rectangles[15].getCent()[1], 15);
			} else if (rectangles[8].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[8].getCent()[0],
						rectangles[8].getCent()[1], 8);
			} else if (rectangles[16].contains(touchDownX, touchDownY)) {
				if (heroHd.collidesWith(rectangles[16])) {
					sceneMap.gv.setCityScene();
				} else {
					heroHd.heroReturn(rectangles[16].getCent()[0],
							rectangles[16].getCent()[1], 16);
				}
			}
			break;
		case 15:
			if (rectangles[10].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[10].getCent()[0],
						rectangles[10].getCent()[1], 10);
			} else if (rectangles[16].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[16].getCent()[0],
						rectangles[16].getCent()[1], 16);
			} else if (rectangles[15].contains(touchDownX, touchDownY)) {
				if (heroHd.collidesWith(rectangles[15])) {
					sceneMap.gv.setCityScene();
				} else {
					heroHd.heroReturn(rectangles[15].getCent()[0],
							rectangles[15].getCent()[1], 15);
				}
			}
			break;
		// Node 14 is a dead end joined only to node 13.
		case 14:
			if (rectangles[13].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[13].getCent()[0],
						rectangles[13].getCent()[1], 13);
			} else if (rectangles[14].contains(touchDownX, touchDownY)) {
				if (heroHd.collidesWith(rectangles[14])) {
					sceneMap.gv.setCityScene();
				} else {
					heroHd.heroReturn(rectangles[14].getCent()[0],
							rectangles[14].getCent()[1], 14);
				}
			}
			break;
		case 13:
			if (rectangles[7].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[7].getCent()[0],
						rectangles[7].getCent()[1], 7);
			} else if (rectangles[14].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[14].getCent()[0],
						rectangles[14].getCent()[1], 14);
			} else if (rectangles[13].contains(touchDownX, touchDownY)) {
				if (heroHd.collidesWith(rectangles[13])) {
					sceneMap.gv.setCityScene();
				} else {
					heroHd.heroReturn(rectangles[13].getCent()[0],
							rectangles[13].getCent()[1], 13);
				}
			}
			break;
		case 11:
			if (GameDate.mAss == 25 && GameDate.Heroat == 11) {
				// While mAss is 25, any tap at node 11 runs Meet(29) and no movement is resolved.
				sceneMap.spriteHerohd.Meet(29);
			} else if (rectangles[12].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[12].getCent()[0],
						rectangles[12].getCent()[1], 12);
			} else if (rectangles[10].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[10].getCent()[0],
						rectangles[10].getCent()[1], 10);
			} else if (rectangles[11].contains(touchDownX, touchDownY)) {
				if (heroHd.collidesWith(rectangles[11])) {
					sceneMap.gv.setCityScene();
				} else {
					heroHd.heroReturn(rectangles[11].getCent()[0],
							rectangles[11].getCent()[1], 11);
				}
			}
			break;
		case 12:
			if (rectangles[11].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[11].getCent()[0],
						rectangles[11].getCent()[1], 11);
			} else if (rectangles[12].contains(touchDownX, touchDownY)) {
				if (heroHd.collidesWith(rectangles[12])) {
					sceneMap.gv.setCityScene();
				} else {
					heroHd.heroReturn(rectangles[12].getCent()[0],
							rectangles[12].getCent()[1], 12);
				}
			}
			break;
		// Node 10 joins 9, 11 and 15, making it the route from the middle of the map towards nodes
		// 15, 16 and the exit at 8.
		case 10:
			if (rectangles[9].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[9].getCent()[0],
						rectangles[9].getCent()[1], 9);
			} else if (rectangles[11].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[11].getCent()[0],
						rectangles[11].getCent()[1], 11);
			} else if (rectangles[15].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[15].getCent()[0],
						rectangles[15].getCent()[1], 15);
			} else if (rectangles[10].contains(touchDownX, touchDownY)) {
				if (heroHd.collidesWith(rectangles[10])) {
					sceneMap.gv.setCityScene();
				} else {
					heroHd.heroReturn(rectangles[10].getCent()[0],
							rectangles[10].getCent()[1], 10);
				}
			}
			break;
		case 9:
			if (rectangles[7].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[7].getCent()[0],
						rectangles[7].getCent()[1], 7);
			} else if (rectangles[10].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[10].getCent()[0],
						rectangles[10].getCent()[1], 10);
			} else if (rectangles[9].contains(touchDownX, touchDownY)) {
				if (heroHd.collidesWith(rectangles[9])) {
					sceneMap.gv.setCityScene();
				} else {
					heroHd.heroReturn(rectangles[9].getCent()[0],
							rectangles[9].getCent()[1], 9);
				}
			}
			break;
		// Node 8 is reached only from 16; entering while the hero overlaps it calls ResetMap(3, 0)
		// before the scene change, the partner of level 3 node 0.
		case 8:
			if (rectangles[16].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[16].getCent()[0],
						rectangles[16].getCent()[1], 16);
			} else if (rectangles[8].contains(touchDownX, touchDownY)) {
				if (heroHd.collidesWith(rectangles[8])) {
					sceneMap.ResetMap(3, 0);
					sceneMap.gv.setCityScene();
				} else {
					heroHd.heroReturn(rectangles[8].getCent()[0],
							rectangles[8].getCent()[1], 8);
				}
			}
			break;
		// Node 7 joins 9, 13 and 6; 13 leads on to the dead end 14.
		case 7:
			if (rectangles[9].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[9].getCent()[0],
						rectangles[9].getCent()[1], 9);
			} else if (rectangles[13].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[13].getCent()[0],
						rectangles[13].getCent()[1], 13);
			} else if (rectangles[6].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[6].getCent()[0],
						rectangles[6].getCent()[1], 6);
			} else if (rectangles[7].contains(touchDownX, touchDownY)) {
				if (heroHd.collidesWith(rectangles[7])) {
					sceneMap.gv.setCityScene();
				} else {
					heroHd.heroReturn(rectangles[7].getCent()[0],
							rectangles[7].getCent()[1], 7);
				}
			}
			break;
		case 6:
			if (rectangles[1].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[1].getCent()[0],
						rectangles[1].getCent()[1], 1);
			} else if (rectangles[7].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[7].getCent()[0],
						rectangles[7].getCent()[1], 7);
			} else if (rectangles[6].contains(touchDownX, touchDownY)) {
				if (heroHd.collidesWith(rectangles[6])) {
					sceneMap.gv.setCityScene();
				} else {
					heroHd.heroReturn(rectangles[6].getCent()[0],
							rectangles[6].getCent()[1], 6);
				}
			}
			break;
		case 5:
			if (rectangles[4].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[4].getCent()[0],
						rectangles[4].getCent()[1], 4);
			} else if (rectangles[5].contains(touchDownX, touchDownY)) {
				if (heroHd.collidesWith(rectangles[5])) {
					sceneMap.gv.setCityScene();
				} else {
					heroHd.heroReturn(rectangles[5].getCent()[0],
							rectangles[5].getCent()[1], 5);
				}
			}
			break;
		case 4:
			if (rectangles[2].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[2].getCent()[0],
						rectangles[2].getCent()[1], 2);
			} else if (rectangles[5].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[5].getCent()[0],
						rectangles[5].getCent()[1], 5);
			} else if (rectangles[4].contains(touchDownX, touchDownY)) {
				if (heroHd.collidesWith(rectangles[4])) {
					sceneMap.gv.setCityScene();
				} else {
					heroHd.heroReturn(rectangles[4].getCent()[0],
							rectangles[4].getCent()[1], 4);
				}
			}
			break;
		case 3:
			if (rectangles[2].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[2].getCent()[0],
						rectangles[2].getCent()[1], 2);
			} else if (rectangles[3].contains(touchDownX, touchDownY)) {
				if (heroHd.collidesWith(rectangles[3])) {
					sceneMap.gv.setCityScene();
				} else {
					heroHd.heroReturn(rectangles[3].getCent()[0],
							rectangles[3].getCent()[1], 3);
				}
			}
			break;
		case 2:
			if (rectangles[1].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[1].getCent()[0],
						rectangles[1].getCent()[1], 1);
			} else if (rectangles[3].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[3].getCent()[0],
						rectangles[3].getCent()[1], 3);
			} else if (rectangles[4].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[4].getCent()[0],
						rectangles[4].getCent()[1], 4);
			} else if (rectangles[2].contains(touchDownX, touchDownY)) {
				if (heroHd.collidesWith(rectangles[2])) {
					sceneMap.gv.setCityScene();
				} else {
					heroHd.heroReturn(rectangles[2].getCent()[0],
							rectangles[2].getCent()[1], 2);
				}
			}
			break;
		// Node 1 joins 0, 2 and 6, so the start of the map branches at once.
		case 1:
			if (rectangles[0].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[0].getCent()[0],
						rectangles[0].getCent()[1], 0);
			} else if (rectangles[2].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[2].getCent()[0],
						rectangles[2].getCent()[1], 2);
			} else if (rectangles[6].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[6].getCent()[0],
						rectangles[6].getCent()[1], 6);
			} else if (rectangles[1].contains(touchDownX, touchDownY)) {
				if (heroHd.collidesWith(rectangles[1])) {
					sceneMap.gv.setCityScene();
				} else {
					heroHd.heroReturn(rectangles[1].getCent()[0],
							rectangles[1].getCent()[1], 1);
				}
			}
			break;
		// Node 0 is the exit to level 1; ResetMap(1, 14) pairs with level 1 node 14, which calls
		// ResetMap(2, 0).
		case 0:
			if (rectangles[1].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[1].getCent()[0],
						rectangles[1].getCent()[1], 1);
			} else if (rectangles[0].contains(touchDownX, touchDownY)) {
				if (heroHd.collidesWith(rectangles[0])) {
					sceneMap.ResetMap(1, 14);
					sceneMap.gv.setCityScene();
				} else {
					heroHd.heroReturn(rectangles[0].getCent()[0],
							rectangles[0].getCent()[1], 0);
				}
			}
			break;

		default:
			break;
		}

	}

	/**
	 * Level 1 graph, handled like the others. Links: 0-1, 1-2, 2-16, 2-3, 2-6, 3-15, 3-5, 3-4,
	 * 6-7, 7-8, 7-9, 7-11, 8-10, 11-13, 11-14, 11-12. Nodes 4, 5, 9, 10, 12, 13, 15 and 16 are
	 * dead ends.
	 */
	private void heroMoveGo1(float touchDownX, float touchDownY) {
		System.out.println("判断玩家移动,玩家在城镇 " + GameDate.Heroat);
		// x and y hold the same values as the press point; the cases below mix both forms.
		float x = touchDownX;
		float y = touchDownY;
		switch (GameDate.Heroat) {
		case 16:
			if (rectangles[2].contains(touchDownX, touchDownY)) {
				heroHd.heroMove(rectangles[2].getCent()[0],
						rectangles[2].getCent()[1], 2);
			} else if (rectangles[16].contains(touchDownX, touchDownY)) {
				if (heroHd.collidesWith(rectangles[16])) {
					sceneMap.gv.setCityScene();
				} else {
					heroHd.heroReturn(rectangles[16].getCent()[0],
							rectangles[16].getCent()[1], 16);
				}
			}
			break;
		case 15:
			if (rectangles[3].contains(x, y)) {
				heroHd.heroMove(rectangles[3].getCent()[0],
						rectangles[3].getCent()[1], 3);
			} else if (rectangles[15].contains(x, y)) {
				if (heroHd.collidesWith(rectangles[15])) {
					sceneMap.gv.setCityScene();
				} else {
					heroHd.heroReturn(rectangles[15].getCent()[0],
							rectangles[15].getCent()[1], 15);
				}
			}
			break;
		// Node 14 is the exit to level 2 and is reached only from 11.
		case 14:
			if (rectangles[11].contains(x, y)) {
				heroHd.heroMove(rectangles[11].getCent()[0],
						rectangles[11].getCent()[1], 11);
			} else if (rectangles[14].contains(x, y)) {
				if (heroHd.collidesWith(rectangles[14])) {
					// Unlike the other exits, this branch calls only ResetMap(2, 0), with no
					// setCityScene after it.
					sceneMap.ResetMap(2, 0);
				} else {
					heroHd.heroReturn(rectangles[14].getCent()[0],
							rectangles[14].getCent()[1], 14);
				}
			}
			break;
		case 13:
			if (rectangles[11].contains(x, y)) {
				heroHd.heroMove(rectangles[11].getCent()[0],
						rectangles[11].getCent()[1], 11);
			} else if (rectangles[13].contains(x, y)) {
				if (heroHd.collidesWith(rectangles[13])) {
					sceneMap.gv.setCityScene();
				} else {
					heroHd.heroReturn(rectangles[13].getCent()[0],
							rectangles[13].getCent()[1], 13);
				}
			}
			break;
		case 12:
			if (rectangles[11].contains(x, y)) {
				heroHd.heroMove(rectangles[11].getCent()[0],
						rectangles[11].getCent()[1], 11);
			} else if (rectangles[12].contains(x, y)) {
				if (heroHd.collidesWith(rectangles[12])) {
					sceneMap.gv.setCityScene();
				} else {
					heroHd.heroReturn(rectangles[12].getCent()[0],
							rectangles[12].getCent()[1], 12);
				}
			}
			break;
		// Node 11 joins 7, 13, 14 and 12; checks run in that order.
		case 11:
			if (rectangles[7].contains(x, y)) {
				heroHd.heroMove(rectangles[7].getCent()[0],
						rectangles[7].getCent()[1], 7);
			} else if (rectangles[13].contains(x, y)) {
				heroHd.heroMove(rectangles[13].getCent()[0],
						rectangles[13].getCent()[1], 13);
			} else if (rectangles[14].contains(x, y)) {
				heroHd.heroMove(rectangles[14].getCent()[0],
						rectangles[14].getCent()[1], 14);
			} else if (rectangles[12].contains(x, y)) {
				heroHd.heroMove(rectangles[12].getCent()[0],
						rectangles[12].getCent()[1], 12);
			} else if (rectangles[11].contains(x, y)) {
				if (heroHd.collidesWith(rectangles[11])) {
					sceneMap.gv.setCityScene();
				} else {
					heroHd.heroReturn(rectangles[11].getCent()[0],
							rectangles[11].getCent()[1], 11);
				}
			}
			break;
		case 10:
			if (GameDate.mAss == 11 && GameDate.Heroat == 10) {
				// While mAss is 11, any tap at node 10 runs Meet(28) instead of moving.
				sceneMap.spriteHerohd.Meet(28);
			} else if (rectangles[8].contains(x, y)) {
				heroHd.heroMove(rectangles[8].getCent()[0],
						rectangles[8].getCent()[1], 8);
			} else if (rectangles[10].contains(x, y)) {
				if (heroHd.collidesWith(rectangles[10])) {
					sceneMap.gv.setCityScene();
				} else {
					heroHd.heroReturn(rectangles[10].getCent()[0],
							rectangles[10].getCent()[1], 10);
				}
			}
			break;
		case 9:
			if (rectangles[7].contains(x, y)) {
				heroHd.heroMove(rectangles[7].getCent()[0],
						rectangles[7].getCent()[1], 7);
			} else if (rectangles[9].contains(x, y)) {
				if (heroHd.collidesWith(rectangles[9])) {
					sceneMap.gv.setCityScene();
				} else {
					heroHd.heroReturn(rectangles[9].getCent()[0],
							rectangles[9].getCent()[1], 9);
				}
			}
			break;
		case 8:
			if (rectangles[7].contains(x, y)) {
				heroHd.heroMove(rectangles[7].getCent()[0],
						rectangles[7].getCent()[1], 7);
			} else if (rectangles[10].contains(x, y)) {
				heroHd.heroMove(rectangles[10].getCent()[0],
						rectangles[10].getCent()[1], 10);
			} else if (rectangles[8].contains(x, y)) {
				if (heroHd.collidesWith(rectangles[8])) {
					sceneMap.gv.setCityScene();
				} else {
					heroHd.heroReturn(rectangles[8].getCent()[0],
							rectangles[8].getCent()[1], 8);
				}
			}
			break;
		// Node 7 is the middle junction, joining 6, 8, 9 and 11.
		case 7:
			if (rectangles[6].contains(x, y)) {
				heroHd.heroMove(rectangles[6].getCent()[0],
						rectangles[6].getCent()[1], 6);
			} else if (rectangles[8].contains(x, y)) {
				heroHd.heroMove(rectangles[8].getCent()[0],
						rectangles[8].getCent()[1], 8);
			} else if (rectangles[9].contains(x, y)) {
				heroHd.heroMove(rectangles[9].getCent()[0],
						rectangles[9].getCent()[1], 9);
			} else if (rectangles[11].contains(x, y)) {
				heroHd.heroMove(rectangles[11].getCent()[0],
						rectangles[11].getCent()[1], 11);
			} else if (rectangles[7].contains(x, y)) {
				if (heroHd.collidesWith(rectangles[7])) {
					sceneMap.gv.setCityScene();
				} else {
					heroHd.heroReturn(rectangles[7].getCent()[0],
							rectangles[7].getCent()[1], 7);
				}
			}
			break;
		case 6:
			if (rectangles[2].contains(x, y)) {
				heroHd.heroMove(rectangles[2].getCent()[0],
						rectangles[2].getCent()[1], 2);
			} else if (rectangles[7].contains(x, y)) {
				heroHd.heroMove(rectangles[7].getCent()[0],
						rectangles[7].getCent()[1], 7);
			} else if (rectangles[6].contains(x, y)) {
				if (heroHd.collidesWith(rectangles[6])) {
					sceneMap.gv.setCityScene();
				} else {
					heroHd.heroReturn(rectangles[6].getCent()[0],
							rectangles[6].getCent()[1], 6);
				}
			}
			break;
		case 5:
			if (GameDate.mAss == 5 && GameDate.Heroat == 5) {
				// While mAss is 5, any tap at node 5 runs Meet(31) instead of moving.
				sceneMap.spriteHerohd.Meet(31);
			} else if (rectangles[3].contains(x, y)) {
				heroHd.heroMove(rectangles[3].getCent()[0],
						rectangles[3].getCent()[1], 3);
			} else if (rectangles[5].contains(x, y)) {
				if (heroHd.collidesWith(rectangles[5])) {
					sceneMap.gv.setCityScene();
				} else {
					heroHd.heroReturn(rectangles[5].getCent()[0],
							rectangles[5].getCent()[1], 5);
				}
			}
			break;
		case 4:
			if (rectangles[3].contains(x, y)) {
				heroHd.heroMove(rectangles[3].getCent()[0],
						rectangles[3].getCent()[1], 3);
			} else if (rectangles[4].contains(x, y)) {
				if (heroHd.collidesWith(rectangles[4])) {
					sceneMap.gv.setCityScene();
				} else {
					heroHd.heroReturn(rectangles[4].getCent()[0],
							rectangles[4].getCent()[1], 4);
				}
			}
			break;
		// Node 3 joins 2, 15, 5 and 4; a tap in rectangle 4 is tested last among the neighbours.
		case 3:
			if (rectangles[2].contains(x, y)) {
				heroHd.heroMove(rectangles[2].getCent()[0],
						rectangles[2].getCent()[1], 2);
			} else if (rectangles[15].contains(x, y)) {
				heroHd.heroMove(rectangles[15].getCent()[0],
						rectangles[15].getCent()[1], 15);
			} else if (rectangles[5].contains(x, y)) {
				heroHd.heroMove(rectangles[5].getCent()[0],
						rectangles[5].getCent()[1], 5);
			} else if (rectangles[4].contains(x, y)) {
				heroHd.heroMove(rectangles[4].getCent()[0],
						rectangles[4].getCent()[1], 4);
			} else if (rectangles[3].contains(x, y)) {
				if (heroHd.collidesWith(rectangles[3])) {
					sceneMap.gv.setCityScene();
				} else {
					heroHd.heroReturn(rectangles[3].getCent()[0],
							rectangles[3].getCent()[1], 3);
				}
			}
			break;
		// Node 2 joins 1, 16, 3 and 6, so it links the start to both halves of the map.
		case 2:
			if (rectangles[1].contains(x, y)) {
				heroHd.heroMove(rectangles[1].getCent()[0],
						rectangles[1].getCent()[1], 1);
			} else if (rectangles[16].contains(x, y)) {
				heroHd.heroMove(rectangles[16].getCent()[0],
						rectangles[16].getCent()[1], 16);
			} else if (rectangles[3].contains(x, y)) {
				heroHd.heroMove(rectangles[3].getCent()[0],
						rectangles[3].getCent()[1], 3);
			} else if (rectangles[6].contains(x, y)) {
				heroHd.heroMove(rectangles[6].getCent()[0],
						rectangles[6].getCent()[1], 6);
			} else if (rectangles[2].contains(x, y)) {
				if (heroHd.collidesWith(rectangles[2])) {
					sceneMap.gv.setCityScene();
				} else {
					heroHd.heroReturn(rectangles[2].getCent()[0],
							rectangles[2].getCent()[1], 2);
				}
			}
			break;
		case 1:
			if (rectangles[0].contains(x, y)) {
				heroHd.heroMove(rectangles[0].getCent()[0],
						rectangles[0].getCent()[1], 0);
			} else if (rectangles[2].contains(x, y)) {
				heroHd.heroMove(rectangles[2].getCent()[0],
						rectangles[2].getCent()[1], 2);
			} else if (rectangles[1].contains(x, y)) {
				if (heroHd.collidesWith(rectangles[1])) {
					sceneMap.gv.setCityScene();
				} else {
					heroHd.heroReturn(rectangles[1].getCent()[0],
							rectangles[1].getCent()[1], 1);
				}
			}
			break;
		// Node 0 enters the city when the hero overlaps its rectangle; otherwise the hero walks
		// back to its center.
		case 0:
			if (rectangles[1].contains(x, y)) {
				heroHd.heroMove(rectangles[1].getCent()[0],
						rectangles[1].getCent()[1], 1);
			} else if (rectangles[0].contains(x, y)) {
				if (heroHd.collidesWith(rectangles[0])) {
					sceneMap.gv.setCityScene();
					System.out.println("玩家还在城里 ");
				} else {
					heroHd.heroReturn(rectangles[0].getCent()[0],
							rectangles[0].getCent()[1], 0);
					System.out.println("玩家不在城里 ");
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Moves the map so the point pressed stays under the finger, limited to X between -619 and 89
	 * and Y between -382 and 68. Only one limit per axis is checked in a call, picked by the map's
	 * current half: -265 is the midpoint of -619 and 89, and -157 is the midpoint of -382 and 68.
	 */
	private void mapMove(float pTouchAreaLocalX, float pTouchAreaLocalY) {
		float sx;
		float sy;
		float tpx = getX();
		float tpy = getY();
		// Example: with the map at x -300 and lx 800, a finger at 150 gives -650, so X is held at
		// -619; with the map at x 0, a result of 120 is held at 89.
		if (tpx < -265) {
			if (pTouchAreaLocalX - lx > -619) {
				sx = pTouchAreaLocalX - lx;
			} else {
				sx = -619;
			}
		} else {
			if (pTouchAreaLocalX - lx < 89) {
				sx = pTouchAreaLocalX - lx;
			} else {
				sx = 89;
			}
		}
		// The same rule for Y: below -157 only the -382 floor applies, otherwise only the 68
		// ceiling.
		if (tpy < -157) {
			if (pTouchAreaLocalY - ly > -382) {
				sy = pTouchAreaLocalY - ly;
			} else {
				sy = -382;
			}

		} else {
			if (pTouchAreaLocalY - ly < 68) {
				sy = pTouchAreaLocalY - ly;
			} else {
				sy = 68;
			}
		}
		this.setPosition(sx, sy);
	}

	/**
	 * 初始化获得第一个对话玩家(新手引导)
	 */
	public void getFirstMini(float x, float y) {
		// The guide always starts with NPC 1, so the asset loaded is Map/minihd/npc1.png.
		int npc = 1;
		// Frees the previous NPC texture before its region is replaced; the old sprite is detached
		// further down.
		if (miniAtlas != null)
			miniAtlas.unload();
		miniAtlas = new BitmapTextureAtlas(
				sceneMap.mEngine.getTextureManager(), 128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The image is placed at offset (10, 10) inside a 128 by 128 atlas, so it must fit within
		// 118 pixels on each side.
		miniRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(miniAtlas, sceneMap.context,
						"Map/minihd/npc" + npc + ".png", 10, 10);
		miniAtlas.load();
		if (spriteNpcHd != null) {
			// Detaching under the engine lock keeps the update thread from walking the child list
			// while it changes.
			Engine.EngineLock engineLock = sceneMap.mEngine.getEngineLock();
			engineLock.lock();
			detachChild(spriteNpcHd);
			spriteNpcHd = null;
			engineLock.unlock();
		}
		// Unlike getMini, this sprite is visible at once.
		spriteNpcHd = new NpcHd(x, y, miniRegion,
				sceneMap.mEngine.getVertexBufferObjectManager(), npc);
		this.attachChild(spriteNpcHd);
	}

	/**
	 * Replaces the small NPC with image npc<npc>.png at (x, y): it reloads the texture, detaches
	 * any old sprite under the engine lock, and attaches the new one hidden for five seconds.
	 */
	public void getMini(int npc, float x, float y) {
		if (miniAtlas != null)
			miniAtlas.unload();
		miniAtlas = new BitmapTextureAtlas(
				sceneMap.mEngine.getTextureManager(), 128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		miniRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(miniAtlas, sceneMap.context,
						"Map/minihd/npc" + npc + ".png", 10, 10);
		miniAtlas.load();
		if (spriteNpcHd != null) {
			Engine.EngineLock engineLock = sceneMap.mEngine.getEngineLock();
			engineLock.lock();
			detachChild(spriteNpcHd);
			spriteNpcHd = null;
			engineLock.unlock();
		}
		spriteNpcHd = new NpcHd(x, y, miniRegion,
				sceneMap.mEngine.getVertexBufferObjectManager(), npc);
		// Starts hidden; the timer below shows it.
		spriteNpcHd.setVisible(false);
		// This TimerHandler constructor does not repeat, so the callback runs once after 5 seconds
		// of updates on this sprite. It reads the spriteNpcHd field when it fires, not the sprite
		// it was registered on.
		spriteNpcHd.registerUpdateHandler(new TimerHandler(5f,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						spriteNpcHd.setVisible(true);
					}
				}));
		this.attachChild(spriteNpcHd);
	}

	/**
	 * Removes the current NPC under the engine lock and leaves the field null, so the next getMini
	 * or getFirstMini skips its own detach step.
	 */
	public void deleteMini() {
		Engine.EngineLock engineLock = sceneMap.mEngine.getEngineLock();
		engineLock.lock();
		detachChild(spriteNpcHd);
		spriteNpcHd = null;
		engineLock.unlock();
	}

	/**
	 * Moves the guide arrow; does nothing once the arrow was never made or has been deleted.
	 */
	public void resetJiantou(float x, float y) {
		if (spriteJiantou != null) {
			spriteJiantou.setPosition(x, y);
		}
	}

	/**
	 * Stops the looping scale before detaching, then nulls the field, so later resetJiantou calls
	 * do nothing and a second call here skips everything.
	 */
	public void deleteJiantou() {
		if (spriteJiantou != null) {
			System.out.println("delete_Jiantou");
			spriteJiantou.clearEntityModifiers();
			Engine.EngineLock engineLock = sceneMap.mEngine.getEngineLock();
			engineLock.lock();
			detachChild(spriteJiantou);
			spriteJiantou = null;
			engineLock.unlock();
		}
	}
}
