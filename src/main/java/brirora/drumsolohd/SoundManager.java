/*
 * Wraps an Android SoundPool. Sounds are loaded from resources or file paths to get sample IDs,
 * then played either with per-side volumes derived from a master volume and balance, or with an
 * explicit volume.
 */
package brirora.drumsolohd;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public class SoundManager {
	// SoundPool
	public SoundPool sndPool;
	private Context context;
	
	// Audio settings
	private static float playbackSpeed = 1.0F;
	
	// Sound effect volumes
	private float masterVolume = 1F;
	private float leftVolume = 1.0F;
	private float rightVolume = 1.0F;
	/**
	 * With the default 0.5, setVolume gives left = 1.5 × volume and right = volume. A balance
	 * above 1 instead keeps left at volume and scales the right side by balance.
	 */
	private float balance = .5F;
	
	/**
	 * lowMemory limits the pool to 2 simultaneous streams instead of 15.
	 */
	public SoundManager(Context context,boolean lowMemory) {
        if (!lowMemory ) {
            sndPool = new SoundPool(15, AudioManager.STREAM_MUSIC, 0);
        }
        else { sndPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0); }


		this.context = context;
	}
	
	/**
	 * After release the pool can no longer load or play; unloadAll does the same.
	 */
	public void Destroy() {
		sndPool.release();
	}
	


	public int load(int snd) {
		return sndPool.load(context, snd, 1);
	}
    //esto es para cargar archivos externos
    public int loadExternal(String snd) {
        return sndPool.load(snd, 1);
    }
	public void playClasico(int snd) {
		sndPool.play(snd, leftVolume, rightVolume, 1, 0,playbackSpeed);
	}
	
	public int playConVolumen(int snd, float volume) {
		return sndPool.play(snd, volume, volume, 100, 0, playbackSpeed);
	}
	
	public void playHigh(int snd) {
		sndPool.play(snd, leftVolume, rightVolume, 1, 0, 1.5F);
	}
	/**
	 * Loops indefinitely (loop -1) at zero volume.
	 */
	public void playmuted(int snd) {
		sndPool.play(snd, 0, 0, 1, -1, playbackSpeed);
	}
	
	public void setBalance(float balance) {
		this.balance = balance;
		setVolume(this.masterVolume);
	}
	
	/**
	 * Clamps the rate to 0.01..2.0. playbackSpeed is static, so the new rate applies to every
	 * SoundManager instance.
	 */
	public void setSpeed(float speed) {
		playbackSpeed = speed;
		if (speed < 0.01f) {
			playbackSpeed = 0.01f;
		}
		if (playbackSpeed > 2.0f) {
			playbackSpeed = 2.0f;
		}
	}
	
	public void setVolume(float volume) {
		masterVolume = volume;
		if (balance > 1) {
			leftVolume = volume;
			rightVolume = volume * balance;
		}
		else {
			leftVolume = volume * (2 - balance);
			rightVolume = volume;
		}
	}
	
	public void unloadAll() {
		sndPool.release();
	}
	

}
