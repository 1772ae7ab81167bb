/*
 * Checks SettingActivity's widgets against GameBoyPerfs, and GameMusic's players against the
 * stored switches. The first test opens the activity, works its toggles, slider and buttons, and
 * reads back the stored values. The second drives the game through GameTestBase's helpers and
 * reads GameMusic's private static MediaPlayer and SoundPool by reflection to see what played.
 * Stored preferences persist across activity launches within a test, so each step sees what the
 * last OK stored.
 */
package com.dorritro.gameboy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import com.dorritro.gameboy.app.GameBoyPerfs;
import com.dorritro.gameboy.music.GameMusic;
import com.dorritro.gameboy.ui.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/** Settings, and the music and sound that follow them. */
public class SettingsTest extends GameTestBase {

	/**
	 * Reads GameMusic's static background player by reflection so the test can check whether it is
	 * playing.
	 */
	private static MediaPlayer music() {
		return ReflectionHelpers.getStaticField(GameMusic.class, "mMusicPlayer");
	}

	private static SoundPool sounds() {
		return ReflectionHelpers.getStaticField(GameMusic.class, "mSoundPool");
	}

	@Test
	public void settingsTogglesSliderOkAndCancel() {
		// A stored volume of 30 shows as slider progress 3000, a factor of 100.
		GameBoyPerfs.setVolum(30);
		SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
		ToggleButton sound = settings.findViewById(R.id.sound_toggleButton);
		ToggleButton music = settings.findViewById(R.id.backgroud_sound_toggleButton);
		SeekBar volume = settings.findViewById(R.id.vloum_seekBar);
		View volumeText = settings.findViewById(R.id.audio_textView);
		assertTrue(sound.isChecked() && music.isChecked());
		assertEquals(3000, volume.getProgress());

		// Turning sound off alone keeps the volume controls visible; the slider and its label go
		// only when music is off too.
		sound.setChecked(false);
		assertEquals(View.VISIBLE, volume.getVisibility());
		music.setChecked(false);
		assertEquals(View.GONE, volume.getVisibility());
		assertEquals(View.GONE, volumeText.getVisibility());
		music.setChecked(true);
		assertEquals(View.VISIBLE, volume.getVisibility());

		SeekBar.OnSeekBarChangeListener drag = shadowOf(volume).getOnSeekBarChangeListener();
		drag.onStartTrackingTouch(volume);
		assertTrue("the music previews while dragged", SettingActivity.mediaPlayer.isPlaying());
		// Progress 8000 is 80 percent, so the music stream is set to 80 percent of its maximum,
		// rounded.
		volume.setProgress(8000);
		drag.onStopTrackingTouch(volume);
		assertEquals("the preview is let go", ShadowMediaPlayer.State.END,
				shadowOf(SettingActivity.mediaPlayer).getState());
		AudioManager audio = settings.getSystemService(AudioManager.class);
		int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		assertEquals(Math.round(80f * max / 100), audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		// Cancel finishes without storing anything, so the volume stays 30 and sound stays on
		// despite the changes above.
		settings.findViewById(R.id.cancel).performClick();
		assertTrue(settings.isFinishing());
		assertEquals(30, GameBoyPerfs.getVolum());
		assertTrue(GameBoyPerfs.getEnableSound());

		settings = Robolectric.setupActivity(SettingActivity.class);
		((ToggleButton) settings.findViewById(R.id.sound_toggleButton)).setChecked(false);
		((SeekBar) settings.findViewById(R.id.vloum_seekBar)).setProgress(4000);
		// OK stores the new values: progress 4000 is kept as 40, sound is off, and music, left
		// untouched, stays on.
		settings.findViewById(R.id.OK).performClick();
		assertTrue(settings.isFinishing());
		assertEquals(40, GameBoyPerfs.getVolum());
		assertFalse(GameBoyPerfs.getEnableSound());
		assertTrue(GameBoyPerfs.getEnableBackgroundSound());
	}

	@Test
	public void musicAndSoundFollowTheSwitchesThroughPlayPauseAndARestart() {
		play();
		frame();
		assertTrue(music().isPlaying());
		tap(JUMP_X, BUTTON_Y);
		assertTrue(shadowOf(sounds()).wasResourcePlayed(R.raw.jump));
		key(KeyEvent.KEYCODE_BACK);
		assertFalse("pausing stops the music", music().isPlaying());

		SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
		((ToggleButton) settings.findViewById(R.id.sound_toggleButton)).setChecked(false);
		((ToggleButton) settings.findViewById(R.id.backgroud_sound_toggleButton)).setChecked(false);
		settings.findViewById(R.id.OK).performClick();
		// Clearing the record drops the jump sound from the first tap, so the later check sees
		// only what plays after resuming.
		shadowOf(sounds()).clearPlayed();
		tap(280, 315); // Resume
		frame();
		assertFalse(music().isPlaying());
		tap(JUMP_X, BUTTON_Y);
		assertFalse(shadowOf(sounds()).wasResourcePlayed(R.raw.jump));

		// A new start reads the stored switches, whatever GameMusic held before.
		controller.pause().stop();
		// The switches are forced on in GameMusic before a fresh start, so silence afterwards
		// shows that the stored off values were read again.
		GameMusic.setMusicSwitch(true);
		GameMusic.setSoundSwitch(true);
		startApp();
		play();
		frame();
		assertFalse(music().isPlaying());
		tap(JUMP_X, BUTTON_Y);
		assertFalse(shadowOf(sounds()).wasResourcePlayed(R.raw.jump));
	}
}
