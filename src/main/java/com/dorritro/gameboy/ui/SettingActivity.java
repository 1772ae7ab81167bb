/*
 * Lets the player switch sound effects and background music on or off and set the music volume
 * with a slider. On creation, saved preferences fill the toggles and the slider, and the stored
 * percent is applied to the music stream at once. Dragging the slider plays the bg track as a
 * preview and sets the stream volume as it moves. OK writes both switches and the volume percent
 * to GameBoyPerfs and passes the switches to GameMusic, while Cancel closes without writing
 * preferences. The slider and its label are shown only while at least one toggle is checked.
 */
package com.dorritro.gameboy.ui;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dorritro.gameboy.R;
import com.dorritro.gameboy.app.GameBoyPerfs;
import com.dorritro.gameboy.music.GameMusic;
import com.dorritro.gameboy.utils.LogPrintf;

public class SettingActivity extends Activity {

	static String TAG = "<SettingActivity>";

	private ToggleButton mSoundTBtn;
	private ToggleButton mBackGroundMuicsTBtn;
	private SeekBar mVlounmSeekBar;
	private TextView mVlounmText;
	/**
	 * Slider range. 100 slider steps make one volume percent, so progress 4567 maps to 45.
	 */
	private static final int maxValueOfSeekBar = 10000;
	/**
	 * Static, and replaced by a new player each time a drag starts.
	 */
	public static MediaPlayer mediaPlayer = null;
	private AudioManager mAudioManager;
	private int mMaxVolume = 15;
	/**
	 * Volume percent from 0 to 100; this is the value OK saves.
	 */
	private int mVolumeSize = 0;
	private Context mContext;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		LogPrintf.i(TAG, "onCreate");

		findViewById(R.id.cancel).setOnClickListener(mOnCancelClickListener);
		findViewById(R.id.OK).setOnClickListener(mOnOKClickListener);

		mBackGroundMuicsTBtn = (ToggleButton) findViewById(R.id.backgroud_sound_toggleButton);
		mSoundTBtn = (ToggleButton) findViewById(R.id.sound_toggleButton);

		// The toggles are set before their listeners are attached below, so the starting state
		// does not run the show and hide logic.
		if (GameBoyPerfs.getEnableSound()) {
			mSoundTBtn.setChecked(true);
		} else {
			mSoundTBtn.setChecked(false);
		}
		if (GameBoyPerfs.getEnableBackgroundSound()) {
			mBackGroundMuicsTBtn.setChecked(true);
		} else {
			mBackGroundMuicsTBtn.setChecked(false);
		}
		mBackGroundMuicsTBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Showing needs only this toggle on. Hiding needs both toggles off, which the
				// check on the other toggle ensures; the sound listener below does the same the
				// other way round.
				if (isChecked) {
					if (!mVlounmText.isShown()) {
						mVlounmText.setVisibility(View.VISIBLE);
						mVlounmSeekBar.setVisibility(View.VISIBLE);
					}
				} else {
					if (!mSoundTBtn.isChecked()) {
						mVlounmText.setVisibility(View.GONE);
						mVlounmSeekBar.setVisibility(View.GONE);
					}
				}
			}
		});
		mSoundTBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					if (!mVlounmText.isShown()) {
						mVlounmText.setVisibility(View.VISIBLE);
						mVlounmSeekBar.setVisibility(View.VISIBLE);
					}
				} else {
					if (!mBackGroundMuicsTBtn.isChecked()) {
						mVlounmText.setVisibility(View.GONE);
						mVlounmSeekBar.setVisibility(View.GONE);
					}
				}
			}
		});
		// These views are found after the listeners that use them are attached. The listeners only
		// read them on later user toggles, by which time they are set.
		mVlounmText = (TextView) findViewById(R.id.audio_textView);
		mVlounmSeekBar = (SeekBar) findViewById(R.id.vloum_seekBar);
		mVlounmSeekBar.setMax(maxValueOfSeekBar);
		mVlounmSeekBar.setOnSeekBarChangeListener(mOnVlounmSeekBarListener);

		mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		mMaxVolume = getMaxVolume();

		// Clamps the stored percent to 0 to 100 before it is used.
		mVolumeSize = GameBoyPerfs.getVolum();
		if (mVolumeSize > 100) {
			mVolumeSize = 100;
		} else if (mVolumeSize < 0) {
			mVolumeSize = 0;
		}
		if (mAudioManager != null) {
			// Example: 45 percent of a maximum of 15 is 6.75, rounded to index 7.
			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(((float) mVolumeSize * mMaxVolume) / 100), 0);
		}
		// The seek bar listener is already attached, so this can call onProgressChanged. For 45
		// percent the progress is 4500, which maps back to 45 and so changes nothing.
		mVlounmSeekBar.setProgress(mVolumeSize * maxValueOfSeekBar / 100);

		if (!GameBoyPerfs.getEnableSound() && !GameBoyPerfs.getEnableBackgroundSound()) {
			mVlounmText.setVisibility(View.GONE);
			mVlounmSeekBar.setVisibility(View.GONE);
		} else {
			mVlounmText.setVisibility(View.VISIBLE);
			mVlounmSeekBar.setVisibility(View.VISIBLE);
		}

		// Kept for MediaPlayer.create in the slider listener.
		mContext = this;
	}

	@Override
	public void onStart() {
		super.onStart();
		LogPrintf.i(TAG, "onStart");
	}

	@Override
	public void onPause() {
		super.onPause();
		LogPrintf.i(TAG, "onPause");
	}

	@Override
	public void onResume() {
		super.onResume();
		LogPrintf.i(TAG, "onResume");
	}

	@Override
	public void onStop() {
		super.onStop();
		LogPrintf.i(TAG, "onStop");
	}

	@Override
	public void finish() {
		LogPrintf.i(TAG, "finish()...");
		super.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LogPrintf.i(TAG, "onDestroy()...");
	}

	private android.view.View.OnClickListener mOnOKClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			if (mSoundTBtn.isChecked()) {
				GameBoyPerfs.setEnableSound(true);
			} else {
				GameBoyPerfs.setEnableSound(false);
			}
			if (mBackGroundMuicsTBtn.isChecked()) {
				GameBoyPerfs.setEnableBackgroundSound(true);
			} else {
				GameBoyPerfs.setEnableBackgroundSound(false);
			}
			// Holds the last slider percent, or the clamped stored value if the slider was not
			// moved.
			GameBoyPerfs.setVolum(mVolumeSize);
			GameMusic.setMusicSwitch(GameBoyPerfs.getEnableBackgroundSound());
			GameMusic.setSoundSwitch(GameBoyPerfs.getEnableSound());

			finish();
		}
	};

	private android.view.View.OnClickListener mOnCancelClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Leaves preferences unchanged; any stream volume set while dragging stays as it was
			// set.
			finish();
		}
	};

	private android.widget.SeekBar.OnSeekBarChangeListener mOnVlounmSeekBarListener = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			LogPrintf.i(TAG, "seekBar.onStartTrackingTouch()......");
			// Plays the background track on a loop as a preview while the slider is dragged.
			// create returns null if it fails, and the player is stopped and released on release.
			mediaPlayer = MediaPlayer.create(mContext, R.raw.bg);
			if (mediaPlayer != null) {
				mediaPlayer.start();
				mediaPlayer.setLooping(true);
			}
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			LogPrintf.i(TAG, "seekBar.onProgressChanged()......");
			// Runs for every progress step, so adjustVolume only touches the stream when the
			// percent changes.
			adjustVolume(progress);
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			LogPrintf.i(TAG, "seekBar.onStopTrackingTouch()......");
			if (mediaPlayer != null) {
				mediaPlayer.stop();
				mediaPlayer.release();
			}
		}
	};

	/**
	 * Same fallback to 15 as in MainActivity, but it uses the manager found in onCreate instead of
	 * looking it up again.
	 */
	private int getMaxVolume() {
		int maxVol = 15;
		if (mAudioManager != null) {
			maxVol = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			if (maxVol <= 0) {
				maxVol = 15;
			}
			LogPrintf.i(TAG, "getMaxVolume() = " + maxVol);
		}
		return maxVol;
	}

	private void adjustVolume(int progress) {
		mMaxVolume = getMaxVolume();
		// Integer division truncates: progress 9999 gives 99, and only 10000 reaches 100.
		int temp = Math.abs(progress * 100 / maxValueOfSeekBar);
		// Keep the volume between 0 ~ 100
		if (temp > 100) {
			temp = 100;
		} else if (temp < 0) {
			temp = 0;
		}
		// Skipping an unchanged percent avoids calling setStreamVolume on each of the 100 progress
		// steps within one percent. Without an audio manager, mVolumeSize is not updated, so OK
		// saves the earlier value.
		if (temp != mVolumeSize && mAudioManager != null) {
			mVolumeSize = temp;
			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(((float) mVolumeSize * mMaxVolume) / 100), 0);
		}
		LogPrintf.i(TAG, "volume:" + mVolumeSize);
	}
}
