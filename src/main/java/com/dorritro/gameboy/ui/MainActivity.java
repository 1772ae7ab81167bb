/*
 * Hosts the game screen, starts the game's music through GameMusic when created, and places a
 * banner ad that stays hidden until the handler receives MESSAGE_SHOW_ADS. The same handler goes
 * to the game surface and also hides the volume prompt after a delay. Hardware keys go through
 * dispatchKeyEvent. Volume keys move the music stream in 5 percent steps and show the new level.
 * Back pauses a running game, is swallowed while paused, and on the menu sets the surface's exit
 * flag before the default handling runs. Pause and resume are passed on to the surface.
 */
package com.dorritro.gameboy.ui;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.dorritro.gameboy.R;
import com.dorritro.gameboy.bean.Constants.GameStatus;
import com.dorritro.gameboy.music.GameMusic;
import com.dorritro.gameboy.utils.LogPrintf;

public class MainActivity extends Activity implements AdListener {

	private static String TAG = "<MainActivity>";

	// TODO: Replace this with your ad unit ID.
	private static final String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	private LinearLayout mAdViewInflater = null;
	private AdView mAdView = null;
	/**
	 * Set to 50 when an ad arrives and back to 0 when a request fails.
	 */
	private int mAdViewHeight = 0;
	private boolean mFirstTimeReceivedAd = false;

	/**
	 * Gates all the view setup in onCreate. When false, the ad, the game surface and the prompt
	 * text are never looked up and stay null, which is why their later uses check for null.
	 */
	private boolean mDisplayAds = true;
	private GameSurfaceView mGameSurfaceView = null;
	/**
	 * Message codes handled by mHandler; showPromptText cancels and re-posts MESSAGE_HIDE_POPTEXT.
	 */
	public static final int MESSAGE_SHOW_ADS = 1000;
	public static final int MESSAGE_HIDE_ADS = 1001;
	public static final int MESSAGE_HIDE_POPTEXT = 1002;
	private TextView mPromptText;

	// Volume buffer
	private int mMaxVolume = 15;
	/**
	 * Looked up again by getMaxVolume on every volume key press, and null until the first press.
	 */
	private AudioManager mAudioManager;
	/**
	 * Music volume as a percent from 0 to 100, recomputed from the stream on every key press
	 * rather than kept between presses.
	 */
	private int mVolumeSize = 0;
	private int mBrightnessSize = 0; 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);
		LogPrintf.i(TAG, "onCreate");

		// GameMusic is set up with this context and the bg track before the ad and the surface are
		// looked up.
		GameMusic.inIt(this);
		GameMusic.inItMusic(R.raw.bg);
		GameMusic.inItSound();
		GameMusic.windMediaplayer();
		GameMusic.runMediaplayer();
		if (mDisplayAds) {
			// Create the adView.
			mAdView = new AdView(this, AdSize.BANNER, MY_AD_UNIT_ID);

			mAdViewInflater = (LinearLayout) findViewById(R.id.adview_layout);
			mAdViewInflater.addView(mAdView);

			mAdView.setAdListener(this);
			mAdViewHeight = 0;
			mFirstTimeReceivedAd = false;

			// Initiate a generic request to load it with an ad.
			mAdView.loadAd(new AdRequest());

			mGameSurfaceView = (GameSurfaceView) findViewById(R.id.game_surface);
			mGameSurfaceView.setHandler(mHandler);

			mPromptText = (TextView) findViewById(R.id.notify_message);

			// The banner starts hidden even after an ad loads; only a MESSAGE_SHOW_ADS message
			// makes it visible.
			mAdView.setVisibility(View.GONE);
		}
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
		if (mGameSurfaceView != null) {
			// Null when mDisplayAds is false, hence the check here and in onResume.
			mGameSurfaceView.onPause();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		LogPrintf.i(TAG, "onResume");
		if (mGameSurfaceView != null) {
			mGameSurfaceView.onResume();
		}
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
		if (mDisplayAds && mAdView != null) {
			// Releases the banner; the guard matches the condition under which onCreate built it.
			mAdView.destroy();
		}
		this.getApplication().onTerminate();
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#dispatchKeyEvent(android.view.KeyEvent)
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only key-down events are handled here. The matching key-up events, and keys not handled
		// below, go to the default dispatch.
		boolean intercepted = false;

		int keyCode = event.getKeyCode();
		int keyAction = event.getAction();

		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP && keyAction == KeyEvent.ACTION_DOWN) {
			mMaxVolume = getMaxVolume();
			// Integer percent of the current music volume. For example, index 7 of 15 gives 700 /
			// 15 = 46. getMaxVolume() has to run first, because it also assigns mAudioManager.
			mVolumeSize = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / mMaxVolume;
			// Step the volume up by 5 percent unless it is already at 100
			if (mVolumeSize >= 100) {
				mVolumeSize = 100;
			} else {
				mVolumeSize+=5;
			}

			if (mAudioManager != null) {
				// Turns the percent back into a stream index with rounding: 46 + 5 = 51 gives 51 *
				// 15 / 100 = 7.65, so index 8.
				mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(((float) mVolumeSize * mMaxVolume) / 100), 0);
			}
			showPromptText(this.getResources().getString(R.string.volume_poptext) + mVolumeSize + "%");
			intercepted = true;
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN && keyAction == KeyEvent.ACTION_DOWN) {
			mMaxVolume = getMaxVolume();
			// Same percent as for volume up. For example, index 7 of 15 gives 46, stepped down to
			// 41, and 41 * 15 / 100 = 6.15 rounds to index 6.
			mVolumeSize = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / mMaxVolume;
			// Step the volume down by 5 percent unless it is already at 0
			if (mVolumeSize <= 0) {
				mVolumeSize = 0;
			} else {
				mVolumeSize -= 5;
			}
			if (mAudioManager != null) {
				mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(((float) mVolumeSize * mMaxVolume) / 100), 0);
			}
			showPromptText(this.getResources().getString(R.string.volume_poptext) + mVolumeSize + "%");
			intercepted = true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK && keyAction == KeyEvent.ACTION_DOWN) {
			// Back while playing pauses the three GameMusic parts and the game, and consumes the
			// key so the activity stays open.
			if (GameSurfaceView.getGameStatus() == GameStatus.GAME_PLAYING) {
				GameMusic.pauseRun();
				GameMusic.pauseWind();
				GameMusic.pauseMusic();
				GameSurfaceView.setGameStatus(GameStatus.GAME_PAUSE);
				intercepted = true;
				
			} else if (GameSurfaceView.getGameStatus() == GameStatus.GAME_PAUSE){
				// While paused, Back is consumed and does nothing else.
				intercepted = true;
			}else if (GameSurfaceView.getGameStatus() == GameStatus.GAME_MENU) {

				// On the menu the key is not consumed, so after the exit flag is set the default
				// Back handling still runs.
				GameSurfaceView.mExit = true;
			}
		}

		if (!intercepted) {
			intercepted = super.dispatchKeyEvent(event);
		}
		return intercepted;
	}

	private void showPromptText(String msg) {
		if (mPromptText != null && msg != null) {
			// Removing the pending hide first keeps the text up for 2000 ms after the latest
			// press, not the first.
			cancelDelay(MESSAGE_HIDE_POPTEXT);
			mPromptText.setText(msg);
			if (!mPromptText.isShown()) {
				mPromptText.setVisibility(View.VISIBLE);
				mPromptText.setGravity(0);
			}
			hideDelay(MESSAGE_HIDE_POPTEXT, 2000);
		}
	}

	private void hidePromptText() {
		if (mPromptText != null) {
			mPromptText.setVisibility(View.GONE);
		}
	}

	/**
	 * Posts an empty message after delay milliseconds; cancelDelay removes every pending message
	 * with the same code.
	 */
	private void hideDelay(int message, int delay) {
		if (mHandler != null) {
			mHandler.sendEmptyMessageDelayed(message, delay);
		}
	}

	private void cancelDelay(int message) {
		if (mHandler != null) {
			mHandler.removeMessages(message);
		}
	}

	/**
	 * Falls back to 15 when the audio service is missing or reports a non-positive maximum, which
	 * keeps the percent division in dispatchKeyEvent from dividing by zero.
	 */
	private int getMaxVolume() {
		int maxVol = 15;
		mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		if (mAudioManager != null) {
			maxVol = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			if (maxVol <= 0) {
				maxVol = 15;
			}
		}
		return maxVol;
	}

	/**
	 * This handler is also passed to the game surface in onCreate. It handles the ad show/hide
	 * codes and the delayed prompt hide.

	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MESSAGE_SHOW_ADS:
				// The isShown checks skip setting a visibility the banner already has.
				if (mAdView != null && !mAdView.isShown()) {
					mAdView.setVisibility(View.VISIBLE);
				}
				break;
			case MESSAGE_HIDE_ADS:
				if (mAdView != null && mAdView.isShown()) {
					mAdView.setVisibility(View.GONE);
				}
				break;
			case MESSAGE_HIDE_POPTEXT:
				hidePromptText();
				break;
			default:
				break;
			}
		}

	};

	@Override
	public void onDismissScreen(Ad arg0) {

	}

	@Override
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
		mAdViewHeight = 0;
	}

	@Override
	public void onLeaveApplication(Ad arg0) {

	}

	@Override
	public void onPresentScreen(Ad arg0) {

	}

	@Override
	public void onReceiveAd(Ad arg0) {
		mAdViewHeight = 50;
		mFirstTimeReceivedAd = true;
	}
}
