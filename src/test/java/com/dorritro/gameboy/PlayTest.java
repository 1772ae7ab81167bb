/*
 * The tests start a game from the menu and then set up each situation directly: they place objects
 * through reflection, add them to the view's vectors, or push the meter to just below a level
 * threshold. Each frame() call then runs one draw and one logic tick, and the assertions read the
 * results from the view's fields. Collision cases work by placing the two boxes so they overlap,
 * because Utils.isCollision counts any overlap of {x, y, w, h} as a hit.
 */
package com.dorritro.gameboy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.dorritro.gameboy.app.GameBoyPerfs;
import com.dorritro.gameboy.bean.LevelParma;
import com.dorritro.gameboy.bullet.Bullet;
import com.dorritro.gameboy.control.ControlButton;
import com.dorritro.gameboy.control.GameMap;
import com.dorritro.gameboy.control.GameingBg;
import com.dorritro.gameboy.dead.Dead;
import com.dorritro.gameboy.enemy.Boss;
import com.dorritro.gameboy.enemy.Enemy;
import com.dorritro.gameboy.food.Food;
import com.dorritro.gameboy.player.Player;
import com.dorritro.gameboy.ui.GameSurfaceView;

import java.util.Vector;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** A game started from the menu: playing, the controls, fighting, game over and pause. */
public class PlayTest extends GameTestBase {

	/**
	 * The view's current player; play() runs a tick, so this is the player of the new game.
	 */
	private Player player() {
		return field(view, "mPlayer");
	}

	/**
	 * This returns the view's own live vector, so items added to it take part in the next tick.
	 */
	private <T> Vector<T> objects(String name) {
		return field(view, name);
	}

	/** Puts a game object with mXxxX and mXxxY fields where the test needs it. */
	private static void place(Object object, String prefix, int x, int y) {
		// The field names are built from the prefix: for example "Food" sets mFoodX and mFoodY.
		ReflectionHelpers.setField(object, "m" + prefix + "X", x);
		ReflectionHelpers.setField(object, "m" + prefix + "Y", y);
	}

	@Test
	public void playingScrollsCountsAndBringsRoadEnemiesDragonsFoodAndTheBoss() {
		play();
		GameingBg bg = field(view, "mGameingBg");
		Vector<GameMap> maps = objects("mVcMap");
		// The player is made undead so it survives the holes in the map for all 60 ticks.
		player().eatFood(102); // the undead player does not fall into the holes
		int firstX = maps.firstElement().getleftX();
		int backX = field(bg, "mBackground1X");
		for (int i = 0; i < 60; i++) {
			frame();
		}
		// The meter counts one per tick: the tick inside play() plus the 60 ticks here make 61.
		assertEquals(61, bg.getMeter());
		assertTrue((int) field(bg, "mBackground1X") < backX);
		// Either a new piece has been added or the first piece has scrolled left.
		assertTrue(maps.size() > 1 || maps.firstElement().getleftX() < firstX);
		// Meter 50 brought a flying dragon (804), by its level 1 rate.
		boolean flying = false;
		int onRoad = 0;
		for (Enemy enemy : this.<Enemy>objects("mVcEnemy")) {
			if (enemy.getEnemyType() == 802 || enemy.getEnemyType() == 803) {
				GameMap piece = null;
				for (GameMap map : maps) {
					// The enemy's left edge is allowed up to one gameMapSpeed step left of its
					// piece, and its right edge must stay within the piece's end.
					if (enemy.getEnemyX() >= map.getleftX() - LevelParma.gameMapSpeed
							&& enemy.getEnemyX() + enemy.getEnemyW() <= map.getEndX()) {
						piece = map;
					}
				}
				assertNotNull("a road enemy stands on a piece", piece);
				// The enemy's bottom sits on the road top, as the road constructor sets y = topY -
				// h.
				assertEquals(piece.getLeftY(), enemy.getEnemyY() + enemy.getEnemyH());
				onRoad++;
			} else {
				flying |= enemy.getEnemyType() == 804;
			}
		}
		assertTrue(flying);
		assertTrue(onRoad > 0);

		// Setting the meter one below a threshold makes the next tick reach it, so the darts food
		// (100) and then the boss appear.
		bg.setMeter(LevelParma.dartDisplay - 1);
		frame();
		assertEquals(100, this.<Food>objects("mVcFood").lastElement().getFoodType());
		bg.setMeter(LevelParma.bossDisplay - 1);
		frame();
		assertNotNull(field(view, "mBoss"));
	}

	@Test
	public void controlsJumpTwiceFireSwordOrDartsArmPowerAndPause() throws InterruptedException {
		play();
		Player player = player();
		// The player is put standing on a road, so the first jump starts from the ground.
		player.setIsUpOfRoad(true, 320);
		int y = player.getPosition()[1];
		tap(JUMP_X, BUTTON_Y);
		frame();
		assertTrue(player.getPosition()[1] < y);
		assertFalse(player.getIsJumpTwice());
		tap(JUMP_X, BUTTON_Y);
		// A second tap while in the air turns on the double jump.
		assertTrue(player.getIsJumpTwice());

		Vector<Bullet> bullets = objects("mVcBullet");
		tap(FIRE_X, BUTTON_Y);
		frame();
		// With no darts a shot has type 258; after eating food 100 it has type 257 and uses one of
		// the 10 darts.
		assertEquals(258, (int) field(bullets.lastElement(), "mBulletType"));
		player.eatFood(100);
		tap(FIRE_X, BUTTON_Y);
		frame();
		assertEquals(257, (int) field(bullets.lastElement(), "mBulletType"));
		assertEquals(9, player.getBulletCount());

		touch(MotionEvent.ACTION_DOWN, FIRE_X, BUTTON_Y);
		// The fire button is held down for over two seconds to arm the power shot, and releasing
		// it fires type 261 and clears the flag.
		Thread.sleep(2100);
		frame();
		assertTrue(ControlButton.getIsPowerFire());
		touch(MotionEvent.ACTION_UP, FIRE_X, BUTTON_Y);
		frame();
		assertEquals(261, (int) field(bullets.lastElement(), "mBulletType"));
		assertFalse(ControlButton.getIsPowerFire());

		tap(30, 30);
		assertEquals(3, GameSurfaceView.getGameStatus());
	}

	@Test
	public void shotsKillDragonsTheBossBleedsAndDiesAndItsFireBallsHurt() {
		play();
		Player player = player();
		Vector<Enemy> enemies = objects("mVcEnemy");
		Vector<Dead> deads = objects("mVcDead");
		Vector<Bullet> bullets = objects("mVcBullet");
		Bitmap dragon = field(view, "mBmpSkyDragon");
		Enemy enemy = new Enemy(480, 800, 804, dragon);
		enemies.add(enemy);
		// The dart starts at (400, 100) and the dragon is placed at (420, 80), so their boxes
		// overlap on the next tick.
		bullets.add(new Bullet(480, 800, 257, 400, 100, (Bitmap) field(view, "mBmpDart")));
		place(enemy, "Enemy", 420, 80);
		frame();
		assertTrue(enemy.isEnemyIsDead());
		assertEquals(1, deads.size());
		// The enemy death strip has 5 frames: logic moves the index from 0 up to 4 in four ticks
		// and marks the effect over on the fifth, so six ticks are enough for it to be removed.
		for (int i = 0; i < 6 && !deads.isEmpty(); i++) {
			frame();
		}
		assertTrue("the death effect ends", deads.isEmpty());

		((GameingBg) field(view, "mGameingBg")).setMeter(LevelParma.bossDisplay - 1);
		// This tick reaches bossDisplay and creates the boss.
		frame();
		Boss boss = field(view, "mBoss");
		int[] box = boss.getPosition();
		int blood = boss.getBossBlood();
		// The dart starts just left of the boss's box, and two ticks let it move in and be
		// checked.
		bullets.add(new Bullet(480, 800, 257, box[0] - 10, box[1] + 20, (Bitmap) field(view, "mBmpDart")));
		frame();
		frame();
		assertEquals(blood - 1, boss.getBossBlood());
		// The hit leaves a blood effect of type 771 at the boss.
		assertEquals(771, (int) field(deads.lastElement(), "mDeadType"));

		// Its fire balls come every bossBulletDisplay ticks and hurt a player they touch once.
		Vector<Bullet> fireBalls = objects("mVcBulletBoss");
		// The counter is set one below bossBulletDisplay, so the next tick launches exactly one
		// fire ball.
		ReflectionHelpers.setField(view, "mBossBulletCount", LevelParma.bossBulletDisplay - 1);
		frame();
		assertEquals(1, fireBalls.size());
		player.setIsUpOfRoad(true, 320);
		int[] me = player.getPosition();
		// The ball is placed inside the player's box, and the hit is checked across two ticks.
		place(fireBalls.firstElement(), "Bullet", me[0] + 20, me[1] + 10);
		int lives = field(player, "mPlayerBlood");
		frame();
		frame();
		assertEquals(lives - 1, (int) field(player, "mPlayerBlood"));

		// With its blood at 1, one more hit kills the boss; the view then drops it and clears its
		// fire balls.
		boss.setBossBlood(1);
		bullets.add(new Bullet(480, 800, 257, box[0] - 10, box[1] + 20, (Bitmap) field(view, "mBmpDart")));
		frame();
		frame();
		assertTrue(boss.isDead());
		assertNull(field(view, "mBoss"));
		assertTrue("its fire balls go with it", fireBalls.isEmpty());
	}

	@Test
	public void foodIsEatenAndTheUndeadPlayerKillsWhatItTouches() {
		play();
		Player player = player();
		player.setIsUpOfRoad(true, 320);
		// The player is hurt first, so the heart raises its blood back up to 4.
		player.setIsHurt();
		Vector<Food> foods = objects("mVcFood");
		Bitmap bmpFood = field(view, "mBmpFood");
		for (int type = 100; type <= 102; type++) {
			int[] me = player.getPosition();
			Food food = new Food(480, 800, bmpFood, type);
			// Each food is placed inside the player's box, so it is eaten on the next tick.
			place(food, "Food", me[0] + 20, me[1] + 10);
			foods.add(food);
			frame();
			assertTrue(food.isFoodIsDead());
		}
		assertEquals(10, player.getBulletCount());
		assertEquals(4, (int) field(player, "mPlayerBlood"));
		assertTrue(player.getIsUndead());

		int[] me = player.getPosition();
		Enemy dragon = new Enemy(activity, 802, (Bitmap) field(view, "mBmpRoadEnemy"),
				new int[] { me[0], me[1] + me[3], me[0] + 300, me[1] + me[3] });
		place(dragon, "Enemy", me[0] + 20, me[1]);
		this.<Enemy>objects("mVcEnemy").add(dragon);
		frame();
		assertTrue(dragon.isEnemyIsDead());
		assertEquals(770, (int) field(this.<Dead>objects("mVcDead").lastElement(), "mDeadType"));
		// An undead player kills the dragon it touches (effect type 770) and loses no blood.
		assertEquals(4, (int) field(player, "mPlayerBlood"));
	}

	@Test
	public void fallingIntoAHoleEndsTheGameAndTheScreenKeepsTheBestScore() {
		// The volume is set before the game and checked again after game over, to show that saving
		// the best score leaves the other preferences as they were.
		GameBoyPerfs.setVolum(40);
		play();
		((GameingBg) field(view, "mGameingBg")).setMeter(299);
		// With no pieces left, the player falls until the status leaves 1; 20 ticks is a bound for
		// this.
		this.<GameMap>objects("mVcMap").clear(); // nothing but a hole under the player
		for (int i = 0; i < 20 && GameSurfaceView.getGameStatus() == 1; i++) {
			frame();
		}
		assertEquals(2, GameSurfaceView.getGameStatus());
		int meter = ((GameingBg) field(view, "mGameingBg")).getMeter();
		// The best score is saved on a tick drawn in game over, so one frame runs before it is
		// read.
		frame();
		assertEquals(meter, GameBoyPerfs.getBestScore());
		assertEquals(40, GameBoyPerfs.getVolum());

		tap(200, 390);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The share text ends with the meter reached.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(" " + meter));

		tap(590, 390);
		assertEquals(0, GameSurfaceView.getGameStatus());
		GameSurfaceView.setGameStatus(2);
		// Replay goes through the same -1 state as the menu's play button.
		tap(400, 390);
		assertEquals(-1, GameSurfaceView.getGameStatus());
		frame();
		assertEquals(1, GameSurfaceView.getGameStatus());
	}

	@Test
	public void pauseShowsTheMetersThenResumesOrQuits() {
		play();
		for (int i = 0; i < 5; i++) {
			frame();
		}
		tap(30, 30);
		assertEquals(3, GameSurfaceView.getGameStatus());
		int meter = ((GameingBg) field(view, "mGameingBg")).getMeter();
		frame();
		frame();
		assertEquals(meter, ((GameingBg) field(view, "mGameingBg")).getMeter());
		// The pause screen shows the same meter that was frozen when the game paused.
		assertEquals(meter, (int) field(field(view, "mPause"), "mCurrentmeter"));
		tap(280, 315);
		assertEquals(1, GameSurfaceView.getGameStatus());
		((GameingBg) field(view, "mGameingBg")).setMeter(LevelParma.bossDisplay - 1);
		frame();
		assertNotNull(field(view, "mBoss"));
		tap(30, 30);
		tap(520, 315);
		assertEquals(0, GameSurfaceView.getGameStatus());
		play();
		// Quitting to the menu and playing again starts a fresh game without the old boss.
		assertNull("a new game starts with no boss", field(view, "mBoss"));
	}
}
