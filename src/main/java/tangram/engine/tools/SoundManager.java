/*
 * Plays game audio from the app's assets using per-index tables for up to 100 sounds. Type 1
 * entries are music played through one MediaPlayer, and type 0 entries are effects loaded into a
 * SoundPool of at most five streams. loadSound must fill an index before playSound or stopSound
 * use it. stopMusic and restartMusic pair up to drop and rebuild the looping track, and release
 * frees both players.
 */
package tangram.engine.tools;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.HashMap;

import zdtx.dajs.mobile.YayoGameMidlet;

public final class SoundManager {
	private Context context;
	private  SoundPool soundPool;
	private HashMap<Integer, Integer> soundIdMap;
	public MediaPlayer player;

	int  volume;
	private final int maxStreams = 5;
	/**
	 * Holds the stream id that SoundPool.play last returned for each index; 0 means there is none,
	 * so playSound starts a fresh stream.
	 */
	private int[] streamIds = new int[100];
	// 1 = music streamed through MediaPlayer, 0 = effect loaded into the SoundPool
	private int[] soundTypes = new int[100];
	private int[] priorities = new int[100];
	private String[] assetPaths = new String[100];
	/**
	 * Index of the looping music track, or -1; it is set only when a track starts with cycleTimes
	 * -1.
	 */
	private int currentMusicIndex = -1;

	public SoundManager(Context context) { 
		this.context = context;
		soundPool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 0);

		soundIdMap = new HashMap<Integer, Integer>();
		AudioManager audioManager = (AudioManager)this.context.getSystemService(Context.AUDIO_SERVICE);
		volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC );
	}





	/**
	 * Music entries only record their path here, while effects load at once and a failed load
	 * stores sound id 0. index must be below 100.
	 */
	public void loadSound(String filename, byte type, short index){ 
		soundTypes[index] = type;
		assetPaths[index] = filename;
		if(type ==0)
			try {
				soundIdMap.put((int)index, soundPool.load(YayoGameMidlet.ygm.getResources().getAssets().openFd(assetPaths[index]),1)); 
				streamIds[index] = 0;
			} catch (Exception e) {
				soundIdMap.put((int)index, 0);
				e.printStackTrace();
			}
	}


	public void playSound(int soundID,int cycleTimes){    
		if(soundTypes[soundID] == 1){
			// Drops a different track before starting the new one; asking again for the looping
			// track that is already playing leaves it untouched.
			if(player != null && currentMusicIndex != soundID){
				player.stop();
				player.release();
				player = null;
			}
			try {
				if(player == null){
						player = new MediaPlayer();
						AssetFileDescriptor afd = YayoGameMidlet.ygm.getAssets().openFd(assetPaths[soundID]);
						player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
						afd.close();

						player.prepare();
						if(cycleTimes == -1){
							player.setLooping(true);
							currentMusicIndex = soundID;
						}else
							player.setLooping(false);
						player.start();
				}
			
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			// A paused effect resumes when cycleTimes is nonzero. Otherwise, or when there is no
			// stream yet, a new stream plays with cycleTimes as the loop count, where -1 repeats
			// forever.
			if(streamIds[soundID] > 0 && cycleTimes != 0)
				soundPool.resume(streamIds[soundID]);
			else
				streamIds[soundID] = this.soundPool.play(this.soundIdMap.get(soundID), volume, volume, 1, cycleTimes, 1f); 
		}
	}

	/**
	 * Effects are only paused here, so a later playSound with nonzero cycleTimes resumes them.
	 */
	public void stopSound(int soundID){    
		if(soundTypes[soundID] == 1){
			if(player!=null){
				player.stop();
				player.release();
				player = null;
				currentMusicIndex = -1;
			}
		}else
			soundPool.pause(streamIds[soundID]);
	}
	
	/**
	 * Keeps currentMusicIndex, so restartMusic can later rebuild the same looping track.
	 */
	public void stopMusic(){
		if(this.currentMusicIndex >= 0)
			if(player != null){
				player.stop();
				player.release();
				player = null;
			}	
	}
	
	public void restartMusic(){
		if(this.currentMusicIndex >= 0)
			if(this.soundTypes[this.currentMusicIndex] == 1 && player == null){
				try{
					player = new MediaPlayer();
					AssetFileDescriptor afd = YayoGameMidlet.ygm.getAssets().openFd(assetPaths[currentMusicIndex]);
					player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
					afd.close();

					player.prepare();
					player.setLooping(true);
					player.start();
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
	}
	
	/**
	 * Rereads the system music volume first so outside changes count, then raises it by one up to
	 * the stream maximum. volumeDown mirrors this down to 0, and playSound uses the stored value.
	 */
	public void volumeUp(){
		AudioManager mgr = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
		this.volume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
		int max = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		if(this.volume < max)
			this.volume ++;
		mgr.setStreamVolume(AudioManager.STREAM_MUSIC, this.volume, 0);
	}

	public void volumeDown(){
		AudioManager mgr = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
		this.volume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
		if(this.volume >0)
			this.volume --;
		mgr.setStreamVolume(AudioManager.STREAM_MUSIC, this.volume, 0);
	}
	
	public void release(){
		// Only soundPool.stop is inside the loop; the pool and the player are released once after
		// it.
		for(int i=0;i<100;i++)
			if(soundTypes[i] == 0)
				soundPool.stop(streamIds[i]);
			soundPool.release();
			if(player != null){
				player.stop();
				player.release();
				player = null;
			}
	}
}
