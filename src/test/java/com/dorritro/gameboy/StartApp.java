package com.dorritro.gameboy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.SurfaceHolder;

import com.dorritro.gameboy.ui.GameSurfaceView;
import com.dorritro.gameboy.ui.MainActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The start: Robolectric boots GameBoyApp and MainActivity as Android does; then the one host part
 * it leaves out, the game view's surfaceCreated, is called, and the menu's loop runs a while.
 * Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartApp {

	@Test
	public void start() throws InterruptedException {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		GameSurfaceView view = activity.findViewById(R.id.game_surface);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		Thread.sleep(2000);
		boolean loopRuns = Thread.getAllStackTraces().values().stream().anyMatch(stack -> Arrays.stream(stack)
				.anyMatch(frame -> frame.getClassName().equals(GameSurfaceView.class.getName())
						&& frame.getMethodName().equals("run")));
		System.out.println("GameBoy started: " + view.mScreenW + "x" + view.mScreenH
				+ ", status " + GameSurfaceView.getGameStatus() + " (menu), loop thread running: " + loopRuns);
		assertEquals(0, GameSurfaceView.getGameStatus());
		assertTrue(view.mScreenW > view.mScreenH);
		assertTrue(loopRuns);
		GameSurfaceView.mExit = true;
		Thread.sleep(200);
	}
}
