package com.dorritro.gameboy.app;

import com.dorritro.gameboy.ExitTrap;

/**
 * The application Robolectric makes in place of GameBoyApp (its "Test" name rule): GameBoyApp as it
 * is, but Robolectric calls onTerminate after every test, and GameBoyApp's System.exit there would
 * end the test JVM. The exit is caught and its status kept.
 */
public class TestGameBoyApp extends GameBoyApp {

	public static Integer exitStatus;

	@Override
	public void onTerminate() {
		exitStatus = ExitTrap.run(super::onTerminate);
	}
}
