/*
 * Orders UserScore objects by score, highest first: for scores 10 and 30, compare returns 20, so
 * 30 sorts ahead.
 */
package com.dorritro.gameboy.ui;

import com.dorritro.gameboy.dialog.UserScore;

import java.util.Comparator;

class MyComparator implements Comparator<UserScore> {
	@Override
	public int compare(UserScore o1, UserScore o2) {
		return o2.getScore() - o1.getScore();
	}

}
