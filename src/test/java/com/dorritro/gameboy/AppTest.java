/*
 * Each test starts from GameTestBase's set-up, with the app on the menu (status 0) and the view's
 * own loop stopped, and drives it through taps, keys and frame() calls. The tests then read the
 * game's state back through GameSurfaceView's static status, reflected fields of the view and
 * player, and GameMusic's static players. Status 1 is a running game, 2 game over, 3 paused, and
 * -1 the state between the play tap and the next tick.
 */
package com.dorritro.gameboy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorritro.gameboy.app.TestGameBoyApp;
import com.dorritro.gameboy.control.GameingBg;
import com.dorritro.gameboy.music.GameMusic;
import com.dorritro.gameboy.player.Player;
import com.dorritro.gameboy.ui.GameSurfaceView;
import com.dorritro.gameboy.ui.SettingActivity;
import com.google.ads.AdView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** The app around the game: start, menu, keys, ads, leaving and coming back. */
public class AppTest extends GameTestBase {

	@Test
	public void startSetsUpTheScreenAndDrawsTheMenu() {
		// The 800 x 480 size comes from the Config qualifiers in GameTestBase.
		assertEquals(0, GameSurfaceView.getGameStatus());
		assertEquals(800, view.mScreenW);
		assertEquals(480, view.mScreenH);
		LinearLayout adLayout = activity.findViewById(R.id.adview_layout);
		assertTrue(adLayout.getChildAt(0) instanceof AdView);
		assertEquals(View.GONE, activity.findViewById(R.id.notify_message).getVisibility());
		// The music player exists only because GameTestBase gives Robolectric media info; without
		// it create returns null.
		assertNotNull(ReflectionHelpers.getStaticField(GameMusic.class, "mMusicPlayer"));
		frame();
		// The play button covers the middle of the screen once the menu is drawn.
		assertNotEquals(0, screen.getPixel(260, 220));
	}

	@Test
	public void menuPlaysOpensOptionsAndExits() {
		tap(150, 330);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());

		// A play tap only marks the start (-1), and the next tick turns it into a running game.
		tap(260, 220);
		assertEquals(-1, GameSurfaceView.getGameStatus());
		frame();
		assertEquals(1, GameSurfaceView.getGameStatus());

		GameSurfaceView.setGameStatus(0);
		// Both flags are reset first, so the assertions below show that the exit tap itself sets
		// mExit and leads to System.exit(0), which ExitTrap catches.
		GameSurfaceView.mExit = false;
		assertEquals(Integer.valueOf(0), ExitTrap.run(() -> tap(400, 330)));
		assertTrue(GameSurfaceView.mExit);
		// Exiting releases the music player and the sound pool, so their static fields are null
		// afterwards.
		assertNull(ReflectionHelpers.getStaticField(GameMusic.class, "mMusicPlayer"));
		assertNull(ReflectionHelpers.getStaticField(GameMusic.class, "mSoundPool"));
	}

	@Test
	public void adsHideOnTheMenuAndShowOnPauseAndGameOver() {
		View ad = ((LinearLayout) activity.findViewById(R.id.adview_layout)).getChildAt(0);
		frame();
		// idle() runs the work queued on the main looper, so the visibility is read only after any
		// change posted there has run.
		idle();
		assertEquals(View.GONE, ad.getVisibility());
		play();
		// The top-left corner is the pause button, as in PlayTest.
		tap(30, 30);
		frame();
		idle();
		assertEquals(View.VISIBLE, ad.getVisibility());
		GameSurfaceView.setGameStatus(0);
		frame();
		idle();
		assertEquals(View.GONE, ad.getVisibility());
		GameSurfaceView.setGameStatus(2);
		frame();
		idle();
		assertEquals(View.VISIBLE, ad.getVisibility());
	}

	@Test
	public void volumeKeysStepTheMusicVolumeAndShowThePrompt() {
		AudioManager audio = activity.getSystemService(AudioManager.class);
		int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, max / 2, 0);
		// The expected text is worked out with integer maths, like this: with a maximum of 15 the
		// volume is 7, so 7 * 100 / 15 = 46%; one step up shows "volume 51%" and sets round(51 *
		// 15 / 100) = round(7.65) = 8.
		int percent = max / 2 * 100 / max;
		key(KeyEvent.KEYCODE_VOLUME_UP);
		TextView prompt = activity.findViewById(R.id.notify_message);
		assertEquals(View.VISIBLE, prompt.getVisibility());
		assertEquals("volume " + (percent + 5) + "%", prompt.getText().toString());
		assertEquals(Math.round((percent + 5) * max / 100f),
				audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		key(KeyEvent.KEYCODE_VOLUME_DOWN);
		int down = audio.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / max;
		// Only a bound is checked after the step down, since rounding to whole volume steps can
		// make it land below or on the exact percentage.
		assertTrue(down <= percent + 5);
		// The prompt still shows at 1999 ms and is gone by 2001 ms, which pins its hide delay to
		// 2000 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
		assertEquals(View.VISIBLE, prompt.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2));
		assertEquals(View.GONE, prompt.getVisibility());
	}

	@Test
	public void backPausesLeavesGameOverAndEndsTheAppFromTheMenu() {
		play();
		key(KeyEvent.KEYCODE_BACK);
		// Back goes from a running game to pause, from game over to the menu, and on the menu it
		// finishes the activity.
		assertEquals(3, GameSurfaceView.getGameStatus());
		GameSurfaceView.setGameStatus(2);
		key(KeyEvent.KEYCODE_BACK);
		assertEquals(0, GameSurfaceView.getGameStatus());
		assertFalse(activity.isFinishing());
		key(KeyEvent.KEYCODE_BACK);
		assertTrue(activity.isFinishing());
		assertNull(ReflectionHelpers.getStaticField(GameMusic.class, "mMusicPlayer"));
		TestGameBoyApp.exitStatus = null;
		// The exit status is recorded only once the activity is destroyed, and the test expects it
		// to be 0.
		controller.pause().stop().destroy();
		assertEquals(Integer.valueOf(0), TestGameBoyApp.exitStatus);
	}

	@Test
	public void dpadGivesAHeartDartsAndTheUndeadState() {
		play();
		Player player = field(view, "mPlayer");
		// The player is hurt first, so the heart from DPAD_UP has room to bring the blood back up
		// to 4.
		player.setIsHurt();
		key(KeyEvent.KEYCODE_DPAD_UP);
		assertEquals(4, (int) field(player, "mPlayerBlood"));
		key(KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals(10, player.getBulletCount());
		key(KeyEvent.KEYCODE_DPAD_LEFT);
		assertTrue(player.getIsUndead());
	}

	@Test
	public void onPauseStopsTheLoopAndOnResumeGoesOn() throws InterruptedException {
		// The undead player cannot fall into a hole, so the real loop keeps running for the whole
		// test.
		play();
		((Player) field(view, "mPlayer")).eatFood(102);
		GameingBg bg = field(view, "mGameingBg");
		GameSurfaceView.mExit = false;
		// With mExit false, running the view as a Runnable on a real thread drives the game in
		// real time instead of through frame().
		Thread loop = new Thread(view);
		loop.start();
		Thread.sleep(300);
		assertTrue(bg.getMeter() > 2);
		controller.pause();
		// The first 200 ms let a tick that is already running finish, so the 500 ms after it show
		// that the meter has stopped.
		Thread.sleep(200);
		int meter = bg.getMeter();
		Thread.sleep(500);
		assertEquals(meter, bg.getMeter());
		controller.resume();
		Thread.sleep(2000);
		assertTrue(bg.getMeter() > meter);
		// Setting mExit ends the run loop, so join returns.
		GameSurfaceView.mExit = true;
		loop.join();
	}
}
