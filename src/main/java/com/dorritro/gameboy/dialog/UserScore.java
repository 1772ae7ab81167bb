package com.dorritro.gameboy.dialog;

/**
 * One player's score, as ui.MyComparator sorts it.
 */
public class UserScore {

	private int mScroe;

	public int getScore() {
		return mScroe;
	}
}
