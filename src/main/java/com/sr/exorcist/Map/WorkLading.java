/*
 * Shows a three-slot selection panel as a sprite: four draggable element icons sit in a column on
 * the left, and dropping one onto a slot hides that icon and shows the element's framed image in
 * the slot. The constructor loads the textures, builds and attaches the child sprites, restores
 * the slots from GameDate.fuZhouLading and starts the finger hint. Touche takes touch events:
 * ACTION_DOWN records the picked icon in Move, ACTION_MOVE drags it through iconMove, and
 * ACTION_UP resolves the drop in TUp against isHave. Releasing on the Go button with all three
 * slots filled writes the slots back to GameDate and calls sceneMap.clearLading; otherwise message
 * 1 goes to the scene's handler. clearAll detaches the children and unloads the shared atlas.
 */
package com.sr.exorcist.Map;

import android.content.Context;

import com.sr.exorcist.Element.GameDate;
import com.sr.exorcist.Scenes.SceneMap;
import com.sr.spriteWarmmfree.GameActivity;

import org.andengine.engine.Engine;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseCircularIn;

/**
 * Acts as the panel background; every other element is attached as a child, so all the positions
 * below are relative to this sprite.
 */
public class WorkLading extends Sprite {
    /**
     * Drag state kept in Move between touch events. NOMOVE means no icon is being dragged.
     */
    private final static byte NOMOVE = 0;
    /**
     * Each non-NOMOVE state names the one icon that ACTION_MOVE and ACTION_UP act on; a single
     * ACTION_DOWN sets at most one of them.
     */
    private final static byte HUOMOVE = 1;
    private final static byte BINGMOVE = 2;
    private final static byte LEIMOVE = 3;
    private final static byte YAOMOVE = 4;

    /**
     * Element ids kept in isHave and read from GameDate.fuZhouLading; any other value, including
     * the -1 of an empty slot, matches no case in the switches below and leaves sprites and texts
     * untouched.
     */
    private final static int HUO=60;
    private final static int LEI=61;
    private final static int BING=62;
    private final static int YAO=63;

    /**
     * Framed images shown inside a slot once an element is placed; there is one per element, so
     * through this panel an element can fill at most one slot at a time.
     */
    private Sprite spickuangbing;
    private Sprite spickuanglei;
    private Sprite spickuanghuo;
    private Sprite spickuangyao;

    /**
     * Draggable icons in the left column; an icon is hidden while its element sits in a slot, and
     * ACTION_DOWN ignores hidden icons.
     */
    private Sprite spiclei;
    private Sprite spicbing;
    private Sprite spicyao;
    private Sprite spichuo;

    /**
     * spGo1 is the confirm button, and spGo2 is a pressed overlay drawn at the same spot (387,417)
     * only while a touch is held on it.
     */
    private Sprite spGo1;
    private Sprite spGo2;

    private Sprite spKeya1;
    private Sprite spKeya2;
    private Sprite spSz;

    /**
     * Single texture atlas that backs every region below; clearAll unloads it.
     */
    private BuildableBitmapTextureAtlas atlas;

    private ITextureRegion regioniconbing;
    private ITextureRegion regioniconhuo;
    private ITextureRegion regioniconlei;
    private ITextureRegion regionicyao;

    private ITextureRegion regionkuangbing;
    private ITextureRegion regionkuanghuo;
    private ITextureRegion regionkuanglei;
    private ITextureRegion regionkuangyao;

    private ITextureRegion regionKeya1;
    private ITextureRegion regionkeya2;
    private ITextureRegion regionGo1;
    private ITextureRegion regionGo2;
    private ITextureRegion regionSz;


    /**
     * Top-left corner for the framed image of each slot; index i matches rectangle[i] and
     * isHave[i].
     */
    private int Points[][];
    private Context context;
    private byte Move;
    private Engine mEngine;
    private Text mText1;
    private Text mText2;
    private Text mText3;
    /**
     * Invisible 148x145 hit areas, one per slot; a drop counts when the dragged icon collides with
     * one of them.
     */
    private Rectangle rectangle[];
    /**
     * Element id in each slot, -1 while the slot is empty.
     */
    private int[] isHave;
    private SceneMap sceneMap;
    /**
     * Passed unchanged to sceneMap.clearLading when the selection is confirmed.
     */
    private int npc;
    public WorkLading(float pX,
                      float pY,
                      ITextureRegion pTextureRegion,
                      VertexBufferObjectManager pVertexBufferObjectManager,
                      SceneMap sceneMap,int npc) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        this.sceneMap=sceneMap;
        // Engine and context come from the scene and must be set before getImage, which needs
        // both.
        this.mEngine=sceneMap.mEngine;
        this.context=sceneMap.context;
        this.npc=npc;
        this.Move=NOMOVE;
        rectangle=new Rectangle[3];
        isHave=new int[3];
        // Frames sit a little to the right of their hit areas (x 267, 494, 729 against 239, 468,
        // 696) at the same y of 204.
        Points=new int[][]{{267,204},{494,204},{729,204}};
        // Slots start empty so that an entry of fuZhouLading holding no known id leaves its slot
        // empty.
        for (int i=0;i<isHave.length;i++){
            isHave[i]=-1;
        }
        // Order matters: getImage creates the regions getSprite needs, setPoint positions sprites
        // that must already exist, and updateText reads the isHave that setPoint fills.
        getImage();
        getSprite();
        setPoint();
        updateAnimate();
        updateText();
    }

    /**
     * Sets each slot's label from its element id; a slot holding -1 or an unknown id keeps its
     * previous text, which is empty at construction.
     */
    private void updateText(){
        switch (isHave[0]){
            case HUO:
                mText1.setText("火球术");
                break;
            case LEI:
                mText1.setText("雷电术");
                break;
            case BING:
                mText1.setText("冰箭术");
                break;
            case YAO:
                mText1.setText("治疗术");
                break;
        }
        switch (isHave[1]){
            case HUO:
                mText2.setText("火球术");
                break;
            case LEI:
                mText2.setText("雷电术");
                break;
            case BING:
                mText2.setText("冰箭术");
                break;
            case YAO:
                mText2.setText("治疗术");
                break;
        }
        switch (isHave[2]){
            case HUO:
                mText3.setText("火球术");
                break;
            case LEI:
                mText3.setText("雷电术");
                break;
            case BING:
                mText3.setText("冰箭术");
                break;
            case YAO:
                mText3.setText("治疗术");
                break;
        }
    }

    /**
     * The finger hint loops only while GameDate.isFirstTishi is set, sliding from (95,271) to
     * (132,222) every 2 seconds. The first drop into any slot hides it.
     */
    private void updateAnimate() {
        if(GameDate.isFirstTishi){
            spSz.registerEntityModifier(
                    new LoopEntityModifier(
                            new MoveModifier(
                                    2.0F,
                                    95,271,
                                    132,222,
                                    EaseCircularIn.getInstance())));
        }else{
            spSz.setVisible(false);
        }
    }

    /**
     * Restores the saved selection: for each of the three entries in GameDate.fuZhouLading it
     * hides the matching icon, shows that element's frame at the slot's point and records the id
     * in isHave. For example fuZhouLading[1]==BING puts spickuangbing at (494,204) and sets
     * isHave[1] to BING.
     */
    private void setPoint() {
       switch ( GameDate.fuZhouLading[0]){
           case HUO:
               spichuo.setVisible(false);
               spickuanghuo.setVisible(true);
               spickuanghuo.setPosition(Points[0][0],Points[0][1]);
               isHave[0]=HUO;
               break;
           case LEI:
               spiclei.setVisible(false);
               spickuanglei.setVisible(true);
               spickuanglei.setPosition(Points[0][0],Points[0][1]);
               isHave[0]=LEI;
               break;
           case BING:
               spicbing.setVisible(false);
               spickuangbing.setVisible(true);
               spickuangbing.setPosition(Points[0][0],Points[0][1]);
               isHave[0]=BING;
               break;
           case YAO:
               spicyao.setVisible(false);
               spickuangyao.setVisible(true);
               spickuangyao.setPosition(Points[0][0],Points[0][1]);
               isHave[0]=YAO;
               break;
       }
        // Same restore for slot 1, using Points[1].
        switch ( GameDate.fuZhouLading[1]){
            case HUO:
                spichuo.setVisible(false);
                spickuanghuo.setVisible(true);
                spickuanghuo.setPosition(Points[1][0],Points[1][1]);
                isHave[1]=HUO;
                break;
            case LEI:
                spiclei.setVisible(false);
                spickuanglei.setVisible(true);
                spickuanglei.setPosition(Points[1][0],Points[1][1]);
                isHave[1]=LEI;
                break;
            case BING:
                spicbing.setVisible(false);
                spickuangbing.setVisible(true);
                spickuangbing.setPosition(Points[1][0],Points[1][1]);
                isHave[1]=BING;
                break;
            case YAO:
                spicyao.setVisible(false);
                spickuangyao.setVisible(true);
                spickuangyao.setPosition(Points[1][0],Points[1][1]);
                isHave[1]=YAO;
                break;
        }
        // Same restore for slot 2, using Points[2].
        switch ( GameDate.fuZhouLading[2]){
            case HUO:
                spichuo.setVisible(false);
                spickuanghuo.setVisible(true);
                spickuanghuo.setPosition(Points[2][0],Points[2][1]);
                isHave[2]=HUO;
                break;
            case LEI:
                spiclei.setVisible(false);
                spickuanglei.setVisible(true);
                spickuanglei.setPosition(Points[2][0],Points[2][1]);
                isHave[2]=LEI;
                break;
            case BING:
                spicbing.setVisible(false);
                spickuangbing.setVisible(true);
                spickuangbing.setPosition(Points[2][0],Points[2][1]);
                isHave[2]=BING;
                break;
            case YAO:
                spicyao.setVisible(false);
                spickuangyao.setVisible(true);
                spickuangyao.setPosition(Points[2][0],Points[2][1]);
                isHave[2]=YAO;
                break;
        }


    }

    /**
     * Creates every child at fixed positions; the icon home positions used here, such as (100,392)
     * for spicbing, are the same ones TUp returns an icon to, so both places must change together.
     */
    private void getSprite() {
        spicbing = new Sprite(100,392,regioniconbing,mEngine.getVertexBufferObjectManager());
        spichuo = new Sprite(100,306,regioniconhuo,mEngine.getVertexBufferObjectManager());
        spicyao = new Sprite(100,132,regionicyao,mEngine.getVertexBufferObjectManager());
        spiclei = new Sprite(100,220,regioniconlei,mEngine.getVertexBufferObjectManager());
        // Frames start at the origin and hidden; setPoint or TUp moves one into a slot when its
        // element is placed.
        spickuangbing = new Sprite(0,0,regionkuangbing,mEngine.getVertexBufferObjectManager());
        spickuanghuo = new Sprite(0,0,regionkuanghuo,mEngine.getVertexBufferObjectManager());
        spickuangyao = new Sprite(0,0,regionkuangyao,mEngine.getVertexBufferObjectManager());
        spickuanglei = new Sprite(0,0,regionkuanglei,mEngine.getVertexBufferObjectManager());

        // Hit areas stay invisible but are attached to this sprite, so collidesWith compares them
        // with the icons in the same parent space.
        rectangle[0]=new Rectangle(239,204,148,145,mEngine.getVertexBufferObjectManager());
        rectangle[1]=new Rectangle(468,204,148,145,mEngine.getVertexBufferObjectManager());
        rectangle[2]=new Rectangle(696,204,148,145,mEngine.getVertexBufferObjectManager());
        for (int i=0;i<rectangle.length;i++){
            rectangle[i].setVisible(false);
        }
        spGo1 = new Sprite(387,417,regionGo1,mEngine.getVertexBufferObjectManager());
        spGo2 = new Sprite(387,417,regionGo2,mEngine.getVertexBufferObjectManager());
        spSz = new Sprite(200,200,regionSz,mEngine.getVertexBufferObjectManager());




        // Only the plain button shows at first; ACTION_DOWN on spGo1 reveals spGo2 and every
        // ACTION_UP hides it again.
        spGo1.setVisible(true);
        spGo2.setVisible(false);

        spickuangbing.setVisible(false);
        spickuanghuo.setVisible(false);
        spickuangyao.setVisible(false);
        spickuanglei.setVisible(false);




        // Children are drawn in attach order: frames first, then hit areas, buttons and labels,
        // then the icons so a dragged icon passes over frames, and the finger hint last so it sits
        // on top of everything.
        this.attachChild(spickuangbing);
        this.attachChild(spickuanghuo);
        this.attachChild(spickuanglei);
        this.attachChild(spickuangyao);

        this.attachChild(rectangle[0]);
        this.attachChild(rectangle[1]);
        this.attachChild(rectangle[2]);

        this.attachChild(spGo1);
        this.attachChild(spGo2);

        // Each label holds at most 10 characters, starts empty at y 370 under its slot, and is
        // filled by updateText.
        mText1 = new Text(272,370,sceneMap.gv.mFont,"", 10,mEngine.getVertexBufferObjectManager());
        mText2 = new Text(501,370,sceneMap.gv.mFont,"", 10,mEngine.getVertexBufferObjectManager());
        mText3 = new Text(740,370,sceneMap.gv.mFont,"", 10,mEngine.getVertexBufferObjectManager());
        mText1.setScale(1.2F);
        mText2.setScale(1.2F);
        mText3.setScale(1.2F);

        this.attachChild(mText1);
        this.attachChild(mText2);
        this.attachChild(mText3);

        this.attachChild(spicbing);
        this.attachChild(spichuo);
        this.attachChild(spicyao);
        this.attachChild(spiclei);

        this.attachChild(spSz);

    }

    /**
     * Loads every image into one 512x1024 atlas; it must run before getSprite, which builds
     * sprites from these regions.
     */
    private void getImage() {
        atlas = new BuildableBitmapTextureAtlas(
                mEngine.getTextureManager(),
                512, 1024,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);

        regioniconbing = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
                atlas, context, "LadingWork/bingic.png");
        regioniconhuo = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context,
                "LadingWork/huoic.png");
        regioniconlei = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context,
                "LadingWork/shanic.png");
        regionicyao = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context,
                "LadingWork/yaoic.png");
        regionKeya1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context,
                "LadingWork/k1.png");
        regionkeya2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context,
                "LadingWork/k2.png");
        regionkuangbing = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context,
                "LadingWork/bingback.png");
        regionkuanghuo = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context,
                "LadingWork/huoback.png");
        regionkuanglei = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context,
                "LadingWork/sanback.png");
        regionkuangyao = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context,
                "LadingWork/yaoback.png");
        regionGo1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context,
                "LadingWork/k1.png");
        regionGo2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context,
                "LadingWork/k2.png");
        regionSz = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context,
                "LadingWork/shouzhi.png");
        try {
            // The builder packs all sources with a spacing and padding of 2; if packing throws,
            // the trace is printed and load still runs.
            atlas.build(new BlackPawnTextureAtlasBuilder<>(2,2,2));
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            e.printStackTrace();
        }
        // Uploads the atlas through the engine's texture manager; clearAll reverses this with
        // unload.
        atlas.load();
    }

    /**
     * Dispatches by action: ACTION_DOWN picks an icon or presses Go, ACTION_MOVE drags the picked
     * icon, and ACTION_UP drops it, resets the state and handles Go.
     */
    public void Touche(TouchEvent touchEvent, float x, float y){
        switch (touchEvent.getAction()){
            case TouchEvent.ACTION_DOWN:
                // Icons are tested in a fixed order, bing, huo, lei, yao and then Go, and the
                // first hit wins, so where two visible icons overlap the earlier one is picked.
                if (spicbing.contains(x, y)&&spicbing.isVisible()){
                    this.Move=BINGMOVE;
                    // Sound 13 plays for every pickup and for the Go press alike.
                    GameActivity.musicMsg.playSound(13);
                }else if(spichuo.contains(x, y)&&spichuo.isVisible()){
                    this.Move=HUOMOVE;
                    GameActivity.musicMsg.playSound(13);
                }else if(spiclei.contains(x, y)&&spiclei.isVisible()){
                    this.Move=LEIMOVE;
                    GameActivity.musicMsg.playSound(13);
                }else if(spicyao.contains(x, y)&&spicyao.isVisible()){
                    this.Move=YAOMOVE;
                    GameActivity.musicMsg.playSound(13);
                }else if(spGo1.contains(x, y)){
                    spGo2.setVisible(true);
                    GameActivity.musicMsg.playSound(13);
                }
                break;
            case TouchEvent.ACTION_MOVE:
                // With Move at NOMOVE this does nothing, so dragging on empty space moves no icon.
                iconMove(x,y);
                break;
            case TouchEvent.ACTION_UP:
                // TUp must run before Move is reset, since it switches on Move to know which icon
                // was dropped.
                TUp(x,y);
                this.Move=NOMOVE;
                // The pressed overlay is hidden on any release, even one away from the button.
                spGo2.setVisible(false);
                // Confirmation depends only on where the touch is released, so a press that starts
                // elsewhere and ends over spGo1 also confirms.
                if (this.spGo1.contains(x, y)){
                    // every slot must be filled before leaving
                    for (int i=0;i<isHave.length;i++){
                        if (isHave[i]==-1){
                            // Message 1 is sent to the scene's handler, and the return skips both
                            // the GameDate update and updateText.
                            sceneMap.gv.handler.sendEmptyMessage(1);
                            System.out.println("Send Msg");
                            return;
                        }
                    }
                    // Both GameDate fields receive isHave before clearLading is called with this
                    // panel's npc value.
                    GameDate.HeroElement=isHave;
                    GameDate.fuZhouLading=isHave;
                    sceneMap.clearLading(npc);
                }
                // Refreshes the labels after a drop, and also after a confirmed Go since that path
                // does not return.
                updateText();
                break;
        }
    }

    /**
     * Places the dragged icon: a first pass checks whether it overlaps any slot and, if none,
     * sends it back to its home spot. A second pass puts it into the lowest-index slot it
     * overlaps; an icon touching both rectangle[0] and rectangle[1] goes to slot 0.
     */
    private void TUp(float x, float y){
        switch (this.Move){

            case HUOMOVE:
                boolean huoOnSlot=false;
                for (int i=0;i<rectangle.length;i++){
                    if (rectangle[i].collidesWith(spichuo)){
                        huoOnSlot=true;
                        break;
                    }
                }
                // No slot was hit, so the huo icon snaps back to its home (100,306) and stays
                // visible.
                if (!huoOnSlot){spichuo.setPosition(100,306);break;}
                for (int i=0;i<rectangle.length;i++){
                    if (rectangle[i].collidesWith(spichuo)){
                        // The first successful drop of any icon hides the finger hint for good.
                        spSz.setVisible(false);
                        // Occupied slot: the previous element's frame is hidden and its icon
                        // returns home and is shown again so it can be dragged later. There is no
                        // HUO case, as the huo icon is hidden while HUO fills a slot and so cannot
                        // be dragged.
                        if (isHave[i]!=-1){

                            switch (isHave[i]){
                                case LEI:
                                    spickuanglei.setVisible(false);
                                    spiclei.setPosition(100,220);
                                    spiclei.setVisible(true);
                                    break;
                                case BING:
                                    spickuangbing.setVisible(false);
                                    spicbing.setPosition(100,392);
                                    spicbing.setVisible(true);
                                    break;
                                case YAO:
                                    spickuangyao.setVisible(false);
                                    spicyao.setPosition(100,132);
                                    spicyao.setVisible(true);
                                    break;
                            }
                            // The huo frame replaces the old one at this slot's point, and the
                            // icon is hidden rather than moved home; its position is reset when it
                            // is restored.
                            spickuanghuo.setVisible(true);
                            spickuanghuo.setPosition(Points[i][0],Points[i][1]);
                            spichuo.setVisible(false);
                            isHave[i] = HUO;
                            // Ends the slot loop so the element is placed in one slot only.
                            break;

                        }else {
                            spickuanghuo.setVisible(true);
                            spickuanghuo.setPosition(Points[i][0],Points[i][1]);
                            isHave[i] = HUO;
                            spichuo.setVisible(false);
                            break;
                        }
                    }
                }
                break;
            // Same steps for bing, whose home spot is (100,392).
            case BINGMOVE:
                boolean bingOnSlot=false;
                for (int i=0;i<rectangle.length;i++){
                    if (rectangle[i].collidesWith(spicbing)){
                        bingOnSlot=true;
                        break;
                    }
                }
                if (!bingOnSlot){
                    spicbing.setPosition(100,392);
                    break;
                }
                for (int i=0;i<rectangle.length;i++){
                    if (rectangle[i].collidesWith(spicbing)){
                        spSz.setVisible(false);
                        // The displaced element's icon returns to its own home spot; there is no
                        // BING case for the same reason as in HUOMOVE.
                        if (isHave[i]!=-1){
                            switch (isHave[i]){
                                case HUO:
                                    spickuanghuo.setVisible(false);
                                    spichuo.setPosition(100,306);
                                    spichuo.setVisible(true);
                                    break;
                                case LEI:
                                    spickuanglei.setVisible(false);
                                    spiclei.setPosition(100,220);
                                    spiclei.setVisible(true);
                                    break;
                                case YAO:
                                    spickuangyao.setVisible(false);
                                    spicyao.setPosition(100,132);
                                    spicyao.setVisible(true);
                                    break;
                            }
                            spickuangbing.setVisible(true);
                            spickuangbing.setPosition(Points[i][0],Points[i][1]);
                            spicbing.setVisible(false);
                            isHave[i] = BING;
                            break;
                        }else {
                            spickuangbing.setVisible(true);
                            spickuangbing.setPosition(Points[i][0],Points[i][1]);
                            isHave[i] = BING;
                            spicbing.setVisible(false);
                            break;
                        }
                    }
                }
                break;
            // Same steps for lei, whose home spot is (100,220).
            case LEIMOVE:
                boolean leiOnSlot=false;
                for (int i=0;i<rectangle.length;i++){
                    if (rectangle[i].collidesWith(spiclei)){
                        leiOnSlot=true;
                        break;
                    }
                }
                if (!leiOnSlot){spiclei.setPosition(100,220);break;}
                for (int i=0;i<rectangle.length;i++){
                    if (rectangle[i].collidesWith(spiclei)){
                        spSz.setVisible(false);
                        if (isHave[i]!=-1){
                            switch (isHave[i]){
                                case HUO:
                                    spickuanghuo.setVisible(false);
                                    spichuo.setPosition(100,306);
                                    spichuo.setVisible(true);
                                    break;
                                case BING:
                                    spickuangbing.setVisible(false);
                                    spicbing.setPosition(100,392);
                                    spicbing.setVisible(true);
                                    break;
                                case YAO:
                                    spickuangyao.setVisible(false);
                                    spicyao.setPosition(100,132);
                                    spicyao.setVisible(true);
                                    break;
                            }
                            spickuanglei.setVisible(true);
                            spickuanglei.setPosition(Points[i][0],Points[i][1]);
                            spiclei.setVisible(false);
                            isHave[i] = LEI;
                            break;
                        }else {
                            spickuanglei.setVisible(true);
                            spickuanglei.setPosition(Points[i][0],Points[i][1]);
                            isHave[i] = LEI;
                            spiclei.setVisible(false);
                            break;
                        }
                    }
                }
                break;
            // Same steps for yao, whose home spot is (100,132).
            case YAOMOVE:
                boolean yaoOnSlot=false;
                for (int i=0;i<rectangle.length;i++){
                    if (rectangle[i].collidesWith(spicyao)){
                        yaoOnSlot=true;
                        break;
                    }
                }
                if (!yaoOnSlot){
                    spicyao.setPosition(100,132);
                    break;
                }
                for (int i=0;i<rectangle.length;i++){
                    if (rectangle[i].collidesWith(spicyao)){
                        spSz.setVisible(false);
                        if (isHave[i]!=-1){
                            switch (isHave[i]){
                                case HUO:
                                    spickuanghuo.setVisible(false);
                                    spichuo.setPosition(100,306);
                                    spichuo.setVisible(true);
                                    break;
                                case LEI:
                                    spickuanglei.setVisible(false);
                                    spiclei.setPosition(100,220);
                                    spiclei.setVisible(true);
                                    break;
                                case BING:
                                    spickuangbing.setVisible(false);
                                    spicbing.setPosition(100,392);
                                    spicbing.setVisible(true);
                                    break;
                            }
                            spickuangyao.setVisible(true);
                            spickuangyao.setPosition(Points[i][0],Points[i][1]);
                            spicyao.setVisible(false);
                            isHave[i] = YAO;
                            break;
                        }else {
                            spickuangyao.setVisible(true);
                            spickuangyao.setPosition(Points[i][0],Points[i][1]);
                            isHave[i] = YAO;
                            spicyao.setVisible(false);
                            break;
                        }
                    }
                }
                break;
        }
    }

    /**
     * Keeps the icon's corner 39 px left of and above the finger, e.g. a touch at (200,300) puts
     * it at (161,261). Does nothing while Move is NOMOVE.
     */
    private void iconMove(float x, float y){
        switch (this.Move){
            case HUOMOVE:
                spichuo.setPosition(x-39,y-39);
                break;
            case BINGMOVE:
                spicbing.setPosition(x-39,y-39);
                break;
            case LEIMOVE:
                spiclei.setPosition(x-39,y-39);
                break;
            case YAOMOVE:
                spicyao.setPosition(x-39,y-39);
                break;
        }
    }

    /**
     * Detaches the children listed here and frees the atlas that every child region draws from, so
     * the panel's sprites have no texture left afterwards.
     */
    public void  clearAll(){
        this.detachChild(spKeya1);
        this.detachChild(spKeya2);
        this.detachChild(spicyao);
        this.detachChild(spicbing);
        this.detachChild(spichuo);
        this.detachChild(spiclei);
        this.detachChild(spickuangyao);
        this.detachChild(spickuanghuo);
        this.detachChild(spickuangbing);
        this.detachChild(spickuanglei);
        this.detachChild(spGo1);
        this.detachChild(spGo2);
        this.detachChild(spSz);
        this.detachChild(mText1);
        this.detachChild(mText2);
        this.detachChild(mText3);
        // Sources are cleared before unload, so the same atlas object cannot be rebuilt from its
        // old images without calling getImage again.
        atlas.clearTextureAtlasSources();
        atlas.unload();
    }



}
