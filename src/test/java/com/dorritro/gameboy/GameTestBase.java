package com.dorritro.gameboy;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.dorritro.gameboy.ui.GameSurfaceView;
import com.dorritro.gameboy.ui.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app as Android does on an 800 x 480 landscape screen, then plays the host: the game
 * view's surface is created with a canvas to draw on, and the test drives the loop itself
 * (surfaceDraw, then logic) with the view's own thread stopped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameTestBase {

	/** Where the play screen lays out the jump and fire buttons at 800 x 480. */
	protected static final int JUMP_X = 40, FIRE_X = 750, BUTTON_Y = 440;

	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;
	protected GameSurfaceView view;
	protected final Bitmap screen = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);

	@Before
	public void startApp() {
		// Without media info Robolectric's MediaPlayer.create gives null, and the game is silent.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		view = activity.findViewById(R.id.game_surface);
		GameSurfaceView.mExit = true;
		view.surfaceCreated(new ShadowSurfaceView.FakeSurfaceHolder() {
			@Override
			public Canvas lockCanvas() {
				return new Canvas(screen);
			}
		});
	}

	protected void frame() {
		view.surfaceDraw();
		view.logic();
	}

	/** Play on the menu, then the tick that starts the game. */
	protected void play() {
		tap(260, 220);
		frame();
	}

	protected void touch(int action, int x, int y) {
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		view.onTouchEvent(event);
		event.recycle();
	}

	protected void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	protected void key(int keyCode) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}

	protected void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static <T> T field(Object object, String name) {
		return ReflectionHelpers.getField(object, name);
	}
}
