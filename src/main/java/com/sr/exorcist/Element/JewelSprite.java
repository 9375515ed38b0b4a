/*
 * A single jewel tile on the play grid, converting between pixel position and grid index through
 * the Constant offsets and cell sizes. DownMove slides it down, move shifts it one cell, and
 * setRemove or setOver shrinks it. Timers flip the public flags isDown, isDie and isRunDis after
 * each animation. setOver also passes the jewel's style, the scene's combo count and its texture
 * region to the static hero and npc in ScenePlay, and asks the scene for a clear effect at this
 * jewel.
 */
package com.sr.exorcist.Element;

import com.sr.exorcist.ParticleSystem.PSElementOver;
import com.sr.exorcist.Scenes.ScenePlay;
import com.sr.exorcist.Static.Constant;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseCubicIn;
import org.andengine.util.modifier.ease.EaseCubicOut;

/***
 * 精灵子对象
 * 
 */
public class JewelSprite extends Sprite {
	/**
	 * Plain field set only by setRow. getRow ignores it and recomputes the index from the current
	 * x position.
	 */
	public int Row; // 横坐标
	public int Col; // 纵坐标
	private IUpdateHandler handler;
	VertexBufferObjectManager pVertexBufferObjectManager;
	// 对应每个宝石的样式。
	public int style;
	// 是否进入下移行为。
	public boolean isDown;
	// 是否进入整个消除行为。
	public boolean isDie;
	// 如果标记为为 可下移 ture ,可加分
	public boolean isRunDis;
	public ITextureRegion region;
	// 对应的游戏场景，以便获取数据
	private ScenePlay scene;
	private PSElementOver elementOver;
	/**
	 * 宝石状态
	 */
	final int STATE_NORMAL = 0;
	/**
	 * Set to STATE_NORMAL in the constructor. Otherwise it changes only through setState.
	 */
	int mState;
	/**
	 * 宝石风格
	 */
	int mStyle;

	// 构造方法参数。x,y:精灵目标位置。pWidth：控件宽度。 pHeight控件高度。pTextureRegion:引用纹理。 pVertexBufferObjectManager：图片缓冲管理器。
	// style:风格 ，scene：游戏场景。 handler：未使用
	public JewelSprite(float pX, float pY, float pWidth, float pHeight,
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager vertexBufferObjectManager, int style,
			ScenePlay scene, IUpdateHandler handler) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, vertexBufferObjectManager);
		this.pVertexBufferObjectManager = vertexBufferObjectManager;
		this.style = style;
		this.scene = scene;
		this.isDie = false;
		this.isDown = false;
		this.isRunDis = true;
		this.region = pTextureRegion;
		mState = STATE_NORMAL;
	}

	public int getStyle() {
		return style;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public int getRow() {
		// The cast applies before the division, so the pixel offset is truncated first. For
		// example, x = LEFT_SIZ + 2*ELEMENT_W + 10 yields 2.
		return (int) (this.getX() - Constant.LEFT_SIZ) / Constant.ELEMENT_W;
	}

	public void setRow(int row) {
		Row = row;
	}

	public int getCol() {
		return (int) (this.getY() - Constant.TUP_SIZ) / Constant.ELEMENT_H;
	}

	public void setCol(int col) {
		Col = col;
	}

	/**
	 * 正常情况下，用户无须调用，应当调用getRow()与getCol();
	 * 
	 * @return
	 */
	public int[] getRowCol() {
		return new int[] { (int) (this.getX() - Constant.LEFT_SIZ) / Constant.ELEMENT_W, (int) (this.getY() - Constant.TUP_SIZ) / Constant.ELEMENT_H };
	}

	/**
	 * 进入下移状态
	 * 
	 * @param y
	 */
	public void DownMove(float y) {

		// isDown stays true 0.2 s past the 0.5 s slide, so it only clears after the sprite has
		// landed.
		this.isDown = true;

		// Dropping running modifiers keeps an earlier move or shrink from competing with the new
		// slide.
		this.clearEntityModifiers();// 清除所有效果

		this.registerEntityModifier(new MoveModifier(0.5f, this.getX(), this
				.getX(), this.getY(), this.getY() + y,
				EaseCubicOut.getInstance()
		));

		this.registerUpdateHandler(new TimerHandler(0.7f, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {
				isDown = false;
			}
		}));

	}

	/**
	 * Absolute slide from grid row z to row x, with both rows converted through TUP_SIZ and
	 * ELEMENT_H. It always starts at row z's y, not the current y, and uses linear easing.
	 */
	public void DownMove(int z, int x) {

		this.isDown = true;

		this.clearEntityModifiers();// 清除所有效果

		this.registerEntityModifier(new MoveModifier(0.5f, this.getX(), this
				.getX(), z * Constant.ELEMENT_H + Constant.TUP_SIZ, x * Constant.ELEMENT_H + Constant.TUP_SIZ));

		this.registerUpdateHandler(new TimerHandler(0.7f, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {
				isDown = false;
			}
		}));

	}

	/**
	 * 收到的碰撞处理。 1左移 2右移。3上移，4下移。
	 * 
	 * @param direction
	 */
	public void move(int direction) {

		switch (direction) {
		case Constant.DRI_LEFT:

			this.clearEntityModifiers();

			this.registerEntityModifier(new MoveModifier(0.5f, this.getX(),
					this.getX() - Constant.ELEMENT_W, this.getY(), this.getY(),
					EaseCubicIn.getInstance()));

			break;

		case Constant.DRI_RIGHT:

			this.clearEntityModifiers();

			this.registerEntityModifier(new MoveModifier(0.5f, this.getX(),
					this.getX() + Constant.ELEMENT_W, this.getY(), this.getY(),
					EaseCubicIn.getInstance()));

			break;

		case Constant.DRI_UP:

			this.clearEntityModifiers();

			this.registerEntityModifier(new MoveModifier(0.5f, this.getX(),
					this.getX(), this.getY(), this.getY() - Constant.ELEMENT_H,
					EaseCubicIn.getInstance()));

			break;

		case Constant.DRI_DOWN:
			this.clearEntityModifiers();

			this.registerEntityModifier(new MoveModifier(0.5f, this.getX(),
					this.getX(), this.getY(), this.getY() + Constant.ELEMENT_H,
					EaseCubicIn.getInstance()));

			break;

		default:

			break;
		}
	}

	/**
	 * 设置为粉碎状态
	 */
	public void setRemove() {

		this.clearEntityModifiers();// 清除所有效果

		// 开启渐小效果
		this.registerEntityModifier(new ParallelEntityModifier(

		new ScaleModifier(0.5f, 0.95f, 0.5f, EaseBounceOut.getInstance()
		)));

		// The flags are set at 0.25 s, halfway through the 0.5 s shrink, so the jewel counts as
		// dead while it is still visibly shrinking.
		this.registerUpdateHandler(new TimerHandler(0.25f, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) { 
				isRunDis = true;
				isDie = true;
			}
		}));

	}

	/**
	 * 用于是否进入消除状态,点起处理。
	 */
	public void setOver() {
		// isRunDis stays false from here until the timer in overMod sets it back to true.
		this.isRunDis = false;
		overMod();
	}

	protected void overMod() {

		// When ScenePlay.isDead is true, hero and npc are not told and no effect is added, but the
		// shrink and the flag timer below still run.
		if (ScenePlay.isDead == false) {

			// 通知
			ScenePlay.hero.AtkMse(this.style, ScenePlay.isYouMove, this.region,
					ScenePlay.mCombo);
			// Both receive the same call. Hero.AtkMse counts calls against mCombo, so each cleared
			// jewel must call it exactly once.
			ScenePlay.npc.AtkMse(this.style, ScenePlay.isYouMove, this.region,
					ScenePlay.mCombo);
			// 播放开启元素特效
			addEff();
		} else {
			System.out.println("死局 无法进入特效 ");
		}
		/**
		 * 添加删除缩放特效
		 */
		this.clearEntityModifiers();// 清除所有效果
		// 开启渐小效果
		this.registerEntityModifier(new ParallelEntityModifier(

		new ScaleModifier(0.5f, 0.95f, 0.5f, EaseBounceOut.getInstance()
		)));

		this.registerUpdateHandler(new TimerHandler(0.25f, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {

				isRunDis = true;
				isDie = true;
			}
		}));
	}

	/**
	 * 消除 添加特效
	 */
	protected void addEff() {
		// Sends the jewel's position shifted by 35 on each axis, together with its style.
		this.scene.addEffOver(getX() + 35, getY() + 35, this.style);
	}

	/**
	 * c maps to y and r maps to x, the reverse of the getRow and getCol naming. After setRC(c, r),
	 * getRow() returns r and getCol() returns c.
	 */
	public void setRC(int c, int r) {
		float tx, ty;

		tx = r * Constant.ELEMENT_W + Constant.LEFT_SIZ;
		ty = c * Constant.ELEMENT_H + Constant.TUP_SIZ;

		this.setPosition(tx, ty);

	}

	public Sprite getJewel() {
		return this;
	}

	public void setState(int state) {
		mState = state;
	}

	public int getState() {
		return mState;
	}
}
