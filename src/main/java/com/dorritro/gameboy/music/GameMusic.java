package com.dorritro.gameboy.music;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.dorritro.gameboy.R;
import com.dorritro.gameboy.app.GameBoyPerfs;

/**
 * Background music and the looping run and wind players over MediaPlayer, effects over one
 * SoundPool. A player that could not be made stays null and the game runs silent.
 */
public class GameMusic {

	private static final int[] SOUNDS = { R.raw.jump, R.raw.hurt, R.raw.eat, R.raw.dead,
			R.raw.enemy_die, R.raw.boss_hurt, R.raw.boss_die, R.raw.boss_woo, R.raw.fire_dao,
			R.raw.fire_feibiao };

	private static Context mContext;
	private static MediaPlayer mMusicPlayer;
	private static MediaPlayer mRunPlayer;
	private static MediaPlayer mWindPlayer;
	private static SoundPool mSoundPool;
	// raw id -> SoundPool sound id
	private static SparseIntArray mSoundIds = new SparseIntArray();
	private static boolean mMusicSwitch;
	private static boolean mSoundSwitch;

	public static void inIt(Context context) {
		mContext = context;
		mMusicSwitch = GameBoyPerfs.getEnableBackgroundSound();
		mSoundSwitch = GameBoyPerfs.getEnableSound();
	}

	public static void inItMusic(int rawId) {
		mMusicPlayer = loopingPlayer(rawId);
	}

	public static void windMediaplayer() {
		mWindPlayer = loopingPlayer(R.raw.wind);
	}

	public static void runMediaplayer() {
		mRunPlayer = loopingPlayer(R.raw.run);
	}

	private static MediaPlayer loopingPlayer(int rawId) {
		MediaPlayer player = MediaPlayer.create(mContext, rawId);
		if (player != null) {
			player.setLooping(true);
		}
		return player;
	}

	public static void inItSound() {
		mSoundPool = new SoundPool.Builder().setMaxStreams(SOUNDS.length).build();
		for (int rawId : SOUNDS) {
			mSoundIds.put(rawId, mSoundPool.load(mContext, rawId, 1));
		}
	}

	/**
	 * Plays the background music while the music switch is on, unless it plays already.
	 */
	public static void startMusic() {
		if (mMusicSwitch && mMusicPlayer != null && !mMusicPlayer.isPlaying()) {
			mMusicPlayer.start();
		}
	}

	public static void pauseMusic() {
		pause(mMusicPlayer);
	}

	public static void pauseRun() {
		pause(mRunPlayer);
	}

	public static void pauseWind() {
		pause(mWindPlayer);
	}

	private static void pause(MediaPlayer player) {
		if (player != null && player.isPlaying()) {
			player.pause();
		}
	}

	public static void releaseMusic() {
		if (mMusicPlayer != null) {
			mMusicPlayer.release();
			mMusicPlayer = null;
		}
	}

	public static void releaseRun() {
		if (mRunPlayer != null) {
			mRunPlayer.release();
			mRunPlayer = null;
		}
	}

	public static void releaseWind() {
		if (mWindPlayer != null) {
			mWindPlayer.release();
			mWindPlayer = null;
		}
	}

	public static void releaseSound() {
		if (mSoundPool != null) {
			mSoundPool.release();
			mSoundPool = null;
			mSoundIds.clear();
		}
	}

	/**
	 * Plays a loaded effect, repeated loop more times, while the sound switch is on.
	 */
	public static void playSound(int rawId, int loop) {
		if (mSoundSwitch && mSoundPool != null) {
			mSoundPool.play(mSoundIds.get(rawId), 1, 1, 1, loop, 1);
		}
	}

	public static void setMusicSwitch(boolean on) {
		mMusicSwitch = on;
		if (!on) {
			pauseMusic();
		}
	}

	public static void setSoundSwitch(boolean on) {
		mSoundSwitch = on;
	}
}
