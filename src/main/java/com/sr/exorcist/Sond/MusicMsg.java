/*
 * Loads and plays the game's audio through the engine's sound and music managers, and only acts
 * when GameDate.getSond() allows it. Short effects are loaded once into a fixed array when the
 * object is built, and are played by slot. Only one looping background track is held at a time, in
 * mMusicBack. playMusic records which track was asked for. pause keeps the track loaded, and
 * rePlay either resumes it or, if none is loaded, rebuilds it from the recorded index.
 */
package com.sr.exorcist.Sond;

import android.content.Context;

import com.sr.exorcist.Element.GameDate;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;

public class MusicMsg {
	private Engine engine;
	private Context context;
	/**
	 * A value of -1 means no track has been requested yet, and rePlay loads nothing while it stays
	 * at -1.
	 */
	private int mMusicIndex=-1;
	public Music mMusicBack;
	public Sound[] mSound;
	public int pauseIndex;
	public MusicMsg(Engine engine,Context context){
		this.context=context;
		this.engine=engine;
		// Slots 8 to 11 are never filled and stay null, so playSound on them only prints a
		// message. All the loads share one try, so a failure leaves that slot and every later slot
		// null.
		mSound=new Sound[15];
		try {
			mSound[0]=SoundFactory.createSoundFromAsset(engine.getSoundManager(), context, "Music/sound_4.wav");
			mSound[1]=SoundFactory.createSoundFromAsset(engine.getSoundManager(), context, "Music/sound_5.mp3");
			mSound[2]=SoundFactory.createSoundFromAsset(engine.getSoundManager(), context, "Music/sound_6.wav");
			mSound[3]=SoundFactory.createSoundFromAsset(engine.getSoundManager(), context, "Music/sound_11.mp3");
			mSound[4]=SoundFactory.createSoundFromAsset(engine.getSoundManager(), context, "Music/sound_12.ogg");
			mSound[5]=SoundFactory.createSoundFromAsset(engine.getSoundManager(), context, "Music/sound_13.mp3");
			mSound[6]=SoundFactory.createSoundFromAsset(engine.getSoundManager(), context, "Music/sound_14.mp3");
			
			mSound[7]=SoundFactory.createSoundFromAsset(engine.getSoundManager(), context, "Music/sound_44.ogg");	
			
			
			
			mSound[12]=SoundFactory.createSoundFromAsset(engine.getSoundManager(), context, "Music/sound_45.ogg");
			mSound[13]=SoundFactory.createSoundFromAsset(engine.getSoundManager(), context, "Music/sound_46.ogg");
			mSound[14]=SoundFactory.createSoundFromAsset(engine.getSoundManager(), context, "Music/sound_47.wav");
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}
	public void noOp(){
		
	}
	public synchronized void playMusic(int index){
		// The index is stored before the sound check, so a request made while sound is off is
		// still remembered and rePlay can start that track later.
		this.mMusicIndex=index;
		// With sound off nothing is stopped or loaded, so a track that is already playing keeps
		// playing.
		if(GameDate.getSond()){
			// Only indices 0 to 4 are handled; any other value matches no case, leaves the current
			// track as it is, and still becomes the recorded index.
			switch (index) {
			case 0:
				// Loading runs on the caller's thread, one call at a time, so a later pause or
				// playMusic finds this track. The current track is stopped, released and dropped
				// before the new one is created.
				if(mMusicBack!=null){
					mMusicBack.stop();
					mMusicBack.release();
					mMusicBack=null;
				}
				if(mMusicBack==null){
					try {
						mMusicBack = MusicFactory.createMusicFromAsset(engine.getMusicManager(), context, "Music/sound_1.ogg");
						mMusicBack.setLooping(true);
						mMusicBack.play();
					} catch (final IllegalStateException e) {
						e.printStackTrace();
					} catch (final IOException e) {
						e.printStackTrace();
					}
				}
				break;
				
			case 1:
				if(mMusicBack!=null){
					mMusicBack.stop();
					mMusicBack.release();
					mMusicBack=null;
				}
				if(mMusicBack==null){
					try {
						mMusicBack = MusicFactory.createMusicFromAsset(engine.getMusicManager(), context, "Music/sound_2.mp3");
						mMusicBack.setLooping(true);
						mMusicBack.play();
					} catch (final IllegalStateException e) {
						e.printStackTrace();
					} catch (final IOException e) {
						e.printStackTrace();
					}
				}
				break;
				
			case 2:
				if(mMusicBack!=null){
					mMusicBack.stop();
					mMusicBack.release();
					mMusicBack=null;
				}
				if(mMusicBack==null){
					try {
						mMusicBack = MusicFactory.createMusicFromAsset(engine.getMusicManager(), context, "Music/sound_3.ogg");
						mMusicBack.setLooping(true);
						mMusicBack.play();
					} catch (final IllegalStateException e) {
						e.printStackTrace();
					} catch (final IOException e) {
						e.printStackTrace();
					}
				}
				break;
				
			case 3:
				if(mMusicBack!=null){
					mMusicBack.stop();
					mMusicBack.release();
					mMusicBack=null;
				}
				if(mMusicBack==null){
					try {
						mMusicBack = MusicFactory.createMusicFromAsset(engine.getMusicManager(), context, "Music/sound_7.mp3");
						mMusicBack.setLooping(true);
						mMusicBack.play();
					} catch (final IllegalStateException e) {
						e.printStackTrace();
					} catch (final IOException e) {
						e.printStackTrace();
					}
				}
				break;
			case 4:
				if(mMusicBack!=null){
					mMusicBack.stop();
					mMusicBack.release();
					mMusicBack=null;
				}
				if(mMusicBack==null){
					try {
						
						mMusicBack = MusicFactory.createMusicFromAsset(engine.getMusicManager(), context, "Music/sound_48.ogg");
						
						mMusicBack.setLooping(true);
						mMusicBack.play();
					
					} catch (final IllegalStateException e) {
						e.printStackTrace();
					} catch (final IOException e) {
						e.printStackTrace();
					}
				}
				break;
			}
		}
	}
	public void playSound(int index){
		if(GameDate.getSond()){
			// The index must be 0 to 14, because only null slots are checked and a value outside
			// the array throws.
			if(mSound[index]!=null){
				mSound[index].play();
			}
			else{
				
				System.out.println("不能播放声音,声音为空");
			}
		}
	}
	public synchronized void pause(){
		// Pausing keeps mMusicBack loaded, so rePlay can resume it from where it stopped instead
		// of reloading the file.
		if(mMusicBack!=null&&mMusicBack.isPlaying()){
			this.mMusicBack.pause();
		}
	}
	public synchronized void rePlay(){
		if(GameDate.getSond()){
			// A null track means nothing has been loaded yet or the load failed, so the recorded
			// index is played again, which reloads the file from its start; the lock is reentrant,
			// so this inner playMusic call does not block.
			if(mMusicBack==null){
				if(this.mMusicIndex!=-1)
				playMusic(mMusicIndex);
			}else{
				mMusicBack.play();	
				
			}
		}
	}
	
	
}
