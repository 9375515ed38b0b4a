/*
 * Abstract base for the game's AndEngine scenes: it holds the context, engine, touch listener,
 * update handler and activity for subclasses, and fixes the setup order in its constructor.
 * Subclasses supply image loading, sprite setup, data setup, touch and key handling and a
 * per-frame update.
 */
package com.sr.exorcist.Scenes;

import android.content.Context;
import android.view.KeyEvent;

import com.sr.spriteWarmmfree.GameActivity;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

public abstract class GameScene extends Scene {
    public Context context;
    public Engine mEngine;//内核引擎
    public IUpdateHandler updateHandler;//更新线程
    public IOnSceneTouchListener listener;
    public GameActivity gv;


    /**
     * The hooks run in a fixed order: initNpc, loadImage, setSprite, then InitDate, so setSprite
     * always follows loadImage. They run inside this constructor, before any subclass field
     * initializers, and those initializers then overwrite values the hooks assigned.
     */
    public GameScene(int Layer, Context context, Engine engine,
                     IOnSceneTouchListener listener,
                     IUpdateHandler updateHandler, GameActivity gv) {
        this.context = context;
        this.mEngine = engine;
        this.listener = listener;
        this.updateHandler = updateHandler;
        this.gv = gv;

        this.setBackgroundEnabled(true);// 设置背景
        initNpc();// 初始化怪物
        loadImage();// 导入图片
        setSprite();// 设置对象NPC
        InitDate();// 初始化数据
    }

    public void initNpc() {
    }

    /** 公有方法 */
    // 导入图片纹理
    public abstract void loadImage();

    // 设置精灵对象
    public abstract void setSprite();

    // 触屏处理函数
    public abstract void onTouche(TouchEvent touchEvent, float x, float y);

    // 初始化数据
    public abstract void InitDate();

    public abstract void onKeyEvent(int keyCode, KeyEvent keyEvent);

    public abstract void Update();

}
