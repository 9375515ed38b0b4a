/*
 * Loads the sprite graphics and sound effects for one NPC, chosen by the number passed to the
 * constructor. getNPC01 builds a 512x1024 texture atlas that holds the NPC's sprite sheet, cut
 * into a 3x3 grid, plus one extra image picked from the static GameDate.isJy flag. It then uploads
 * the atlas and exposes the atlas and both regions through public fields; clearAll empties and
 * unloads that same atlas. getMusic fills four slots of the shared static array
 * GameActivity.musicMsg.mSound: slots 8 to 10 come from a caller-supplied style array and slot 11
 * from the NPC number. The texture path and the sound path share only the engine, context and NPC
 * number, so either can be called without the other.
 */
package com.sr.exorcist.Npc;

import android.content.Context;

import com.sr.exorcist.Element.GameDate;
import com.sr.spriteWarmmfree.GameActivity;

import java.io.IOException;

import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

/**
 * Holds one NPC's texture atlas and its regions, and loads that NPC's sounds into the shared sound
 * table. The public fields stay null until getNPC01 has run, so sprites built from them must be
 * created after that call.
 */
public class NpcImage {

	/**
	 * Supplies the texture manager for the atlas in getNPC01 and the sound manager for every sound
	 * created in getMusic.
	 */
	private Engine mEngine;
	/**
	 * Used as the asset source for every image and sound path; all paths are relative to the app's
	 * assets folder.
	 */
	private Context context;
	/**
	 * Selects the sprite sheet file in getNPC01 and the slot 11 sound in getMusic. Only 1 to 32
	 * have a sound case; other values still build an asset path for the image.
	 */
	private int npc;
	/**
	 * Tiled region made from the NPC sheet, 3 columns by 3 rows, so it holds nine frames indexed 0
	 * to 8.
	 */
	public ITiledTextureRegion NpciTextureRegion;
	/**
	 * The atlas that owns both regions; a new one is created on each getNPC01 call, and clearAll
	 * works on whichever atlas was stored last.
	 */
	public BitmapTextureAtlas npcBitmapTextureAtlas;
	/**
	 * Single image placed in the same atlas below the sprite sheet; which file it comes from
	 * depends on GameDate.isJy at the moment getNPC01 runs.
	 */
	public ITextureRegion regionjy;

	/**
	 * Only stores its arguments; no assets are touched until getNPC01 or getMusic is called.
	 */
	public NpcImage(Engine mEngine, Context context, int npc) {
		this.mEngine = mEngine;
		this.context = context;
		this.npc = npc;
	}

	/**
	 * Creates the atlas, adds the sprite sheet and the extra image as sources, then uploads the
	 * atlas. Calling it again replaces the fields with a new atlas without unloading the earlier
	 * one, so a caller that reloads should run clearAll first.
	 */
	public void getNPC01() {

		// 512 by 1024 is the full texture size every source must fit into. Bilinear filtering with
		// premultiplied alpha smooths scaled sprites and keeps transparent edges from showing dark
		// fringes.
		this.npcBitmapTextureAtlas = new BitmapTextureAtlas(mEngine.getTextureManager(), 512, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The sheet goes at the top-left corner (0, 0) and is cut into equal tiles: a sheet of 384
		// by 576 pixels, for example, gives nine tiles of 128 by 192. For npc 5 the path is
		// "Npc_Hero/npc5.png".
		this.NpciTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.npcBitmapTextureAtlas, context, "Npc_Hero/npc" + npc
				+ ".png", 0, 0, 3, 3);
		// The extra image sits at y = 960, so the NPC sheet must be no taller than 960 pixels to
		// avoid overlapping it, and the extra image itself has at most 64 pixels of height before
		// the atlas edge at 1024.
		if(GameDate.isJy == 2){
			regionjy = BitmapTextureAtlasTextureRegionFactory.createFromAsset(npcBitmapTextureAtlas, context, "FangKuai/jy.png", 0, 960);
		}else if(GameDate.isJy == 3){
			// Only isJy equal to 3 selects by.png; every other value loads jy.png.
			regionjy = BitmapTextureAtlasTextureRegionFactory.createFromAsset(npcBitmapTextureAtlas, context, "FangKuai/by.png", 0, 960);
		}else{
			// Covers every value except 2 and 3 (for example 0 or 1) and loads the same file as
			// the isJy == 2 branch, so regionjy is never left null after this method.
			regionjy = BitmapTextureAtlasTextureRegionFactory.createFromAsset(npcBitmapTextureAtlas, context, "FangKuai/jy.png", 0, 960);
		}
		// Load is called only after both sources are added, so both images go up in one upload; a
		// source added after this line would need the atlas reloaded before it appears.
		this.npcBitmapTextureAtlas.load();

	}

	/**
	 * Removes the atlas's bitmap sources and unloads it. Requires a prior getNPC01 call, since the
	 * atlas field is null until then.
	 */
	public void clearAll() {
		// Clearing the sources before unloading means a later load of this same atlas would upload
		// nothing. After this, NpciTextureRegion and regionjy still point at the unloaded atlas,
		// so sprites using them should not be drawn until getNPC01 runs again.
		this.npcBitmapTextureAtlas.clearTextureAtlasSources();
		// Releases the texture from the engine's texture manager; the public fields are not reset
		// to null here.
		this.npcBitmapTextureAtlas.unload();
	}

	// Sound slots 8-10 are picked from the three style entries, slot 11 from the npc number
	public void getMusic(int[] style) {
		// Each of the four switches below writes one slot in GameActivity.musicMsg.mSound, which
		// therefore needs at least 12 entries. The style array needs at least 3 entries; a shorter
		// array throws ArrayIndexOutOfBoundsException, which neither catch block handles.
		try {
	
			// A style value with no case (for example 0, 23, 50 or any negative number) assigns
			// nothing, so slot 8 keeps whatever sound it held before this call. A matched case
			// replaces the reference in the slot; this method does not release the sound that was
			// there before.
			switch (style[0]) {
			// Many style values share a file: 1 and 28 both load sound_21, 2 and 32 both load
			// sound_25, and 13, 24, 48 and 49 all load sound_17. Changing one value's file does
			// not change the others.
			case 1:
				GameActivity.musicMsg.mSound[8] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_21.mp3");
				break;
			case 2:
				GameActivity.musicMsg.mSound[8] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_25.mp3");
				break;
			case 3:
				GameActivity.musicMsg.mSound[8] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_22.mp3");
				break;
			case 4:
				GameActivity.musicMsg.mSound[8] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_23.mp3");
				break;
			case 5:
				GameActivity.musicMsg.mSound[8] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_26.mp3");
				break;
			case 6:
				GameActivity.musicMsg.mSound[8] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_27.mp3");
				break;

			case 7:
				GameActivity.musicMsg.mSound[8] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_19.mp3");
				break;
			// Values 8 to 10 map to file number value + 20: 8 gives sound_28, 9 gives sound_29, 10
			// gives sound_30, the same files reached by 38 to 40.
			case 8:
				GameActivity.musicMsg.mSound[8] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_28.mp3");
				break;
			case 9:
				GameActivity.musicMsg.mSound[8] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_29.mp3");
				break;
			case 10:
				GameActivity.musicMsg.mSound[8] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_30.mp3");
				break;
			case 11:
				GameActivity.musicMsg.mSound[8] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_20.mp3");
				break;
			// Values 12 and 14 to 16 map to value + 19: 12 gives sound_31, 14 gives sound_33, 15
			// gives sound_34, 16 gives sound_35.
			case 12:
				GameActivity.musicMsg.mSound[8] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_31.mp3");
				break;
			case 13:
				GameActivity.musicMsg.mSound[8] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_17.mp3");
				break;
			case 14:
				GameActivity.musicMsg.mSound[8] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_33.mp3");
				break;
			case 15:
				GameActivity.musicMsg.mSound[8] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_34.mp3");
				break;
			case 16:
				GameActivity.musicMsg.mSound[8] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_35.mp3");
				break;
			// Values 17 to 22 map to file number value − 6: 17 gives sound_11, 20 gives sound_14,
			// 22 gives sound_16.
			case 17:
				GameActivity.musicMsg.mSound[8] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_11.mp3");
				break;
			case 18:
				GameActivity.musicMsg.mSound[8] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_12.mp3");
				break;
			case 19:
				GameActivity.musicMsg.mSound[8] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_13.mp3");
				break;
			case 20:
				GameActivity.musicMsg.mSound[8] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_14.mp3");
				break;
			case 21:
				GameActivity.musicMsg.mSound[8] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_15.mp3");
				break;
			case 22:
				GameActivity.musicMsg.mSound[8] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_16.mp3");
				break;
			// The run restarts at 24, and 24 to 32 map to value − 7: 24 gives sound_17, 28 gives
			// sound_21, 32 gives sound_25.
			case 24:
				GameActivity.musicMsg.mSound[8] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_17.mp3");
				break;
			case 25:
				GameActivity.musicMsg.mSound[8] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_18.mp3");
				break;
			case 26:
				GameActivity.musicMsg.mSound[8] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_19.mp3");
				break;
			case 27:
				GameActivity.musicMsg.mSound[8] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_20.mp3");
				break;
			case 28:
				GameActivity.musicMsg.mSound[8] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_21.mp3");
				break;
			case 29:
				GameActivity.musicMsg.mSound[8] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_22.mp3");
				break;
			case 30:
				GameActivity.musicMsg.mSound[8] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_23.mp3");
				break;
			case 31:
				GameActivity.musicMsg.mSound[8] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_24.mp3");
				break;
			case 32:
				GameActivity.musicMsg.mSound[8] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_25.mp3");
				break;
			// Values 33 to 37 repeat files already reached elsewhere: 33 loads sound_15 like 21,
			// 34 loads sound_18 like 25, and 37 loads sound_24 like 31.
			case 33:
				GameActivity.musicMsg.mSound[8] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_15.mp3");
				break;
			case 34:
				GameActivity.musicMsg.mSound[8] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_18.mp3");
				break;
			case 35:
				GameActivity.musicMsg.mSound[8] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_26.mp3");
				break;
			case 36:
				GameActivity.musicMsg.mSound[8] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_27.mp3");
				break;
			case 37:
				GameActivity.musicMsg.mSound[8] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_24.mp3");
				break;
			// Values 38 to 42 map to value − 10: 38 gives sound_28 and 42 gives sound_32.
			case 38:
				GameActivity.musicMsg.mSound[8] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_28.mp3");
				break;
			case 39:
				GameActivity.musicMsg.mSound[8] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_29.mp3");
				break;
			case 40:
				GameActivity.musicMsg.mSound[8] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_30.mp3");
				break;
			case 41:
				GameActivity.musicMsg.mSound[8] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_31.mp3");
				break;
			case 42:
				GameActivity.musicMsg.mSound[8] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_32.mp3");
				break;
			// 43 loads sound_32 like 42, and 44 and 45 continue with value − 11, giving sound_33
			// and sound_34.
			case 43:
				GameActivity.musicMsg.mSound[8] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_32.mp3");
				break;
			case 44:
				GameActivity.musicMsg.mSound[8] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_33.mp3");
				break;
			case 45:
				GameActivity.musicMsg.mSound[8] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_34.mp3");
				break;
			// 46 loads sound_16 like 22, and 47 loads sound_35 like 16.
			case 46:
				GameActivity.musicMsg.mSound[8] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_16.mp3");
				break;
			case 47:
				GameActivity.musicMsg.mSound[8] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_35.mp3");
				break;
			case 48:
				GameActivity.musicMsg.mSound[8] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_17.mp3");
				break;
						// 48 and 49 both load sound_17, the same file as 13 and 24.
						case 49:
				GameActivity.musicMsg.mSound[8] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_17.mp3");
				break;
			}

			// Uses the same value-to-file table as the slot 8 switch, but writes slot 9 from the
			// second style entry. A change to one table has to be repeated in all three style
			// switches for them to stay alike. A value with no case leaves slot 9 unchanged.
			switch (style[1]) {
			case 1:
				GameActivity.musicMsg.mSound[9] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_21.mp3");
				break;
			case 2:
				GameActivity.musicMsg.mSound[9] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_25.mp3");
				break;
			case 3:
				GameActivity.musicMsg.mSound[9] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_22.mp3");
				break;
			case 4:
				GameActivity.musicMsg.mSound[9] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_23.mp3");
				break;
			case 5:
				GameActivity.musicMsg.mSound[9] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_26.mp3");
				break;
			case 6:
				GameActivity.musicMsg.mSound[9] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_27.mp3");
				break;

			case 7:
				GameActivity.musicMsg.mSound[9] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_19.mp3");
				break;
			case 8:
				GameActivity.musicMsg.mSound[9] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_28.mp3");
				break;
			case 9:
				GameActivity.musicMsg.mSound[9] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_29.mp3");
				break;
			case 10:
				GameActivity.musicMsg.mSound[9] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_30.mp3");
				break;
			case 11:
				GameActivity.musicMsg.mSound[9] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_20.mp3");
				break;
			case 12:
				GameActivity.musicMsg.mSound[9] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_31.mp3");
				break;
			case 13:
				GameActivity.musicMsg.mSound[9] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_17.mp3");
				break;
			case 14:
				GameActivity.musicMsg.mSound[9] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_33.mp3");
				break;
			case 15:
				GameActivity.musicMsg.mSound[9] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_34.mp3");
				break;
			case 16:
				GameActivity.musicMsg.mSound[9] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_35.mp3");
				break;
			case 17:
				GameActivity.musicMsg.mSound[9] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_11.mp3");
				break;
			case 18:
				GameActivity.musicMsg.mSound[9] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_12.mp3");
				break;
			case 19:
				GameActivity.musicMsg.mSound[9] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_13.mp3");
				break;
			case 20:
				GameActivity.musicMsg.mSound[9] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_14.mp3");
				break;
			case 21:
				GameActivity.musicMsg.mSound[9] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_15.mp3");
				break;
			case 22:
				GameActivity.musicMsg.mSound[9] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_16.mp3");
				break;
			// As in the slot 8 switch, 23 has no case here, so style[1] equal to 23 leaves slot 9
			// as it was.
			case 24:
				GameActivity.musicMsg.mSound[9] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_17.mp3");
				break;
			case 25:
				GameActivity.musicMsg.mSound[9] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_18.mp3");
				break;
			case 26:
				GameActivity.musicMsg.mSound[9] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_19.mp3");
				break;
			case 27:
				GameActivity.musicMsg.mSound[9] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_20.mp3");
				break;
			case 28:
				GameActivity.musicMsg.mSound[9] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_21.mp3");
				break;
			case 29:
				GameActivity.musicMsg.mSound[9] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_22.mp3");
				break;
			case 30:
				GameActivity.musicMsg.mSound[9] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_23.mp3");
				break;
			case 31:
				GameActivity.musicMsg.mSound[9] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_24.mp3");
				break;
			case 32:
				GameActivity.musicMsg.mSound[9] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_25.mp3");
				break;
			case 33:
				GameActivity.musicMsg.mSound[9] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_15.mp3");
				break;
			case 34:
				GameActivity.musicMsg.mSound[9] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_18.mp3");
				break;
			case 35:
				GameActivity.musicMsg.mSound[9] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_26.mp3");
				break;
			case 36:
				GameActivity.musicMsg.mSound[9] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_27.mp3");
				break;
			case 37:
				GameActivity.musicMsg.mSound[9] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_24.mp3");
				break;
			case 38:
				GameActivity.musicMsg.mSound[9] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_28.mp3");
				break;
			case 39:
				GameActivity.musicMsg.mSound[9] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_29.mp3");
				break;
			case 40:
				GameActivity.musicMsg.mSound[9] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_30.mp3");
				break;
			case 41:
				GameActivity.musicMsg.mSound[9] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_31.mp3");
				break;
			case 42:
				GameActivity.musicMsg.mSound[9] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_32.mp3");
				break;
			case 43:
				GameActivity.musicMsg.mSound[9] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_32.mp3");
				break;
			case 44:
				GameActivity.musicMsg.mSound[9] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_33.mp3");
				break;
			case 45:
				GameActivity.musicMsg.mSound[9] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_34.mp3");
				break;
			case 46:
				GameActivity.musicMsg.mSound[9] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_16.mp3");
				break;
			case 47:
				GameActivity.musicMsg.mSound[9] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_35.mp3");
				break;
			case 48:
				GameActivity.musicMsg.mSound[9] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_17.mp3");
				break;
						case 49:
				GameActivity.musicMsg.mSound[9] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_17.mp3");
				break;
			}

			// Same table again, this time for slot 10 from the third style entry. If a sound above
			// failed to load, execution has already jumped to a catch block and this switch does
			// not run.
			switch (style[2]) {
			case 1:
				GameActivity.musicMsg.mSound[10] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_21.mp3");
				break;
			case 2:
				GameActivity.musicMsg.mSound[10] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_25.mp3");
				break;
			case 3:
				GameActivity.musicMsg.mSound[10] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_22.mp3");
				break;
			case 4:
				GameActivity.musicMsg.mSound[10] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_23.mp3");
				break;
			case 5:
				GameActivity.musicMsg.mSound[10] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_26.mp3");
				break;
			case 6:
				GameActivity.musicMsg.mSound[10] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_27.mp3");
				break;

			case 7:
				GameActivity.musicMsg.mSound[10] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_19.mp3");
				break;
			case 8:
				GameActivity.musicMsg.mSound[10] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_28.mp3");
				break;
			case 9:
				GameActivity.musicMsg.mSound[10] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_29.mp3");
				break;
			case 10:
				GameActivity.musicMsg.mSound[10] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_30.mp3");
				break;
			case 11:
				GameActivity.musicMsg.mSound[10] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_20.mp3");
				break;
			case 12:
				GameActivity.musicMsg.mSound[10] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_31.mp3");
				break;
			case 13:
				GameActivity.musicMsg.mSound[10] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_17.mp3");
				break;
			case 14:
				GameActivity.musicMsg.mSound[10] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_33.mp3");
				break;
			case 15:
				GameActivity.musicMsg.mSound[10] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_34.mp3");
				break;
			case 16:
				GameActivity.musicMsg.mSound[10] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_35.mp3");
				break;
			case 17:
				GameActivity.musicMsg.mSound[10] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_11.mp3");
				break;
			case 18:
				GameActivity.musicMsg.mSound[10] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_12.mp3");
				break;
			case 19:
				GameActivity.musicMsg.mSound[10] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_13.mp3");
				break;
			case 20:
				GameActivity.musicMsg.mSound[10] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_14.mp3");
				break;
			case 21:
				GameActivity.musicMsg.mSound[10] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_15.mp3");
				break;
			case 22:
				GameActivity.musicMsg.mSound[10] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_16.mp3");
				break;
			// Example trace: style {17, 24, 48} loads sound_11 into slot 8, sound_17 into slot 9
			// and sound_17 into slot 10, because 24 and 48 map to the same file.
			case 24:
				GameActivity.musicMsg.mSound[10] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_17.mp3");
				break;
			case 25:
				GameActivity.musicMsg.mSound[10] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_18.mp3");
				break;
			case 26:
				GameActivity.musicMsg.mSound[10] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_19.mp3");
				break;
			case 27:
				GameActivity.musicMsg.mSound[10] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_20.mp3");
				break;
			case 28:
				GameActivity.musicMsg.mSound[10] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_21.mp3");
				break;
			case 29:
				GameActivity.musicMsg.mSound[10] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_22.mp3");
				break;
			case 30:
				GameActivity.musicMsg.mSound[10] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_23.mp3");
				break;
			case 31:
				GameActivity.musicMsg.mSound[10] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_24.mp3");
				break;
			case 32:
				GameActivity.musicMsg.mSound[10] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_25.mp3");
				break;
			case 33:
				GameActivity.musicMsg.mSound[10] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_15.mp3");
				break;
			case 34:
				GameActivity.musicMsg.mSound[10] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_18.mp3");
				break;
			case 35:
				GameActivity.musicMsg.mSound[10] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_26.mp3");
				break;
			case 36:
				GameActivity.musicMsg.mSound[10] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_27.mp3");
				break;
			case 37:
				GameActivity.musicMsg.mSound[10] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_24.mp3");
				break;
			case 38:
				GameActivity.musicMsg.mSound[10] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_28.mp3");
				break;
			case 39:
				GameActivity.musicMsg.mSound[10] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_29.mp3");
				break;
			case 40:
				GameActivity.musicMsg.mSound[10] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_30.mp3");
				break;
			case 41:
				GameActivity.musicMsg.mSound[10] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_31.mp3");
				break;
			case 42:
				GameActivity.musicMsg.mSound[10] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_32.mp3");
				break;
			case 43:
				GameActivity.musicMsg.mSound[10] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_32.mp3");
				break;
			case 44:
				GameActivity.musicMsg.mSound[10] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_33.mp3");
				break;
			case 45:
				GameActivity.musicMsg.mSound[10] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_34.mp3");
				break;
			case 46:
				GameActivity.musicMsg.mSound[10] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_16.mp3");
				break;
			case 47:
				GameActivity.musicMsg.mSound[10] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_35.mp3");
				break;
			case 48:
				GameActivity.musicMsg.mSound[10] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_17.mp3");
				break;
						case 49:
				GameActivity.musicMsg.mSound[10] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_17.mp3");
				break;
			}

			// Slot 11 depends only on the npc number given at construction, not on the style
			// array, so two calls on the same object always load the same slot 11 file. Values
			// outside 1 to 32 leave slot 11 unchanged.
			switch (npc) {
			// The same file serves several NPCs: sound_10.ogg is loaded for 1, 9, 14, 16, 24 and
			// 27, and sound_9.mp3 for 4, 6, 8, 12, 21 and 26.
			case 1:
				GameActivity.musicMsg.mSound[11] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_10.ogg");
				break;
			// sound_39 is shared by 2, 11, 15 and 20; sound_37 by 3, 10 and 17.
			case 2:
				GameActivity.musicMsg.mSound[11] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_39.mp3");
				break;
			case 3:
				GameActivity.musicMsg.mSound[11] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_37.mp3");
				break;
			case 4:
				GameActivity.musicMsg.mSound[11] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_9.mp3");
				break;
			// sound_38 is shared by 5, 7, 18, 22 and 28.
			case 5:
				GameActivity.musicMsg.mSound[11] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_38.mp3");
				break;
			case 6:
				GameActivity.musicMsg.mSound[11] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_9.mp3");
				break;
			case 7:
				GameActivity.musicMsg.mSound[11] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_38.mp3");
				break;
			case 8:
				GameActivity.musicMsg.mSound[11] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_9.mp3");
				break;
			case 9:
				GameActivity.musicMsg.mSound[11] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_10.ogg");
				break;
			case 10:
				GameActivity.musicMsg.mSound[11] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_37.mp3");
				break;
			case 11:
				GameActivity.musicMsg.mSound[11] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_39.mp3");
				break;
			case 12:
				GameActivity.musicMsg.mSound[11] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_9.mp3");
				break;
			// This case loads an .ogg file; the factory call is the same whatever the extension,
			// so .ogg and .mp3 files can be mixed in the table.
			case 13:
				GameActivity.musicMsg.mSound[11] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_36.ogg");
				break;
			case 14:
				GameActivity.musicMsg.mSound[11] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_10.ogg");
				break;
			case 15:
				GameActivity.musicMsg.mSound[11] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_39.mp3");
				break;
			case 16:
				GameActivity.musicMsg.mSound[11] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_10.ogg");
				break;
			case 17:
				GameActivity.musicMsg.mSound[11] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_37.mp3");
				break;
			case 18:
				GameActivity.musicMsg.mSound[11] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_38.mp3");
				break;
			// sound_40 is shared by 19, 23 and 25.
			case 19:
				GameActivity.musicMsg.mSound[11] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_40.mp3");
				break;
			case 20:
				GameActivity.musicMsg.mSound[11] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_39.mp3");
				break;
			case 21:
				GameActivity.musicMsg.mSound[11] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_9.mp3");
				break;
			case 22:
				GameActivity.musicMsg.mSound[11] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_38.mp3");
				break;
			case 23:
				GameActivity.musicMsg.mSound[11] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_40.mp3");
				break;
			case 24:
				GameActivity.musicMsg.mSound[11] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_10.ogg");
				break;
			case 25:
				GameActivity.musicMsg.mSound[11] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_40.mp3");
				break;
			case 26:
				GameActivity.musicMsg.mSound[11] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_9.mp3");
				break;
			case 27:
				GameActivity.musicMsg.mSound[11] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_10.ogg");
				break;
			case 28:
				GameActivity.musicMsg.mSound[11] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_38.mp3");
				break;
			case 29:
				GameActivity.musicMsg.mSound[11] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_36.mp3");
				break;
			// Each of 30 to 32 has a file of its own (sound_41 to sound_43) that no other NPC
			// number uses.
			case 30:
				GameActivity.musicMsg.mSound[11] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_41.mp3");
				break;
			case 31:
				GameActivity.musicMsg.mSound[11] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_42.mp3");
				break;
			case 32:
				GameActivity.musicMsg.mSound[11] = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						context, "Music/sound_43.mp3");
				break;
			}

		} catch (IllegalStateException e) {
			// Reached when the sound manager rejects a sound; the remaining switches are skipped,
			// so for example a failure in the slot 9 switch leaves slots 10 and 11 as they were
			// before the call.
			e.printStackTrace();
		} catch (IOException e) {
			// Reached when an asset file cannot be opened or read. As with the other catch, only
			// the stack trace is printed and the method returns normally, so callers get no signal
			// that a slot was not filled.
			e.printStackTrace();
		}
	}
}
