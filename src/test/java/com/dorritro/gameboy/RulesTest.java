/*
 * Checks the game's rule classes under Robolectric by building each object directly with small
 * blank bitmaps instead of running the game loop. Each test calls an object's logic step or
 * setters a fixed number of times and asserts on its getters, so the number of calls is part of
 * what is checked. LevelParma holds static values, so each setLevelParma call overwrites what the
 * previous one left. The button test feeds hand-built MotionEvents into one ControlButton in
 * sequence, so each step depends on the state that earlier presses leave behind.
 */
package com.dorritro.gameboy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.dorritro.gameboy.bean.LevelParma;
import com.dorritro.gameboy.bullet.Bullet;
import com.dorritro.gameboy.control.ControlButton;
import com.dorritro.gameboy.dead.Dead;
import com.dorritro.gameboy.enemy.Boss;
import com.dorritro.gameboy.enemy.Enemy;
import com.dorritro.gameboy.food.Food;
import com.dorritro.gameboy.player.Player;

import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The rules the jobs rest on: levels, bullets, landing and falling, the game objects' lives. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	/**
	 * Makes a blank bitmap of the given size; the tests vary only its width and height, and the
	 * asserted sizes follow from those.
	 */
	private static Bitmap strip(int w, int h) {
		return Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
	}

	@Test
	public void levelsChangeAfter1300And2500MetersAndWithTheScreenWidth() {
		// At 1300 meters on an 800-wide screen the first level still holds; one meter more, at
		// 1301, raises the map speed from 20 to 25 and lowers bossDisplay from 600 to 450.
		LevelParma.setLevelParma(1300, 800);
		assertEquals(4, LevelParma.gameBackgroudSpeed);
		assertEquals(20, LevelParma.gameMapSpeed);
		assertEquals(600, LevelParma.bossDisplay);
		LevelParma.setLevelParma(1301, 800);
		assertEquals(25, LevelParma.gameMapSpeed);
		assertEquals(450, LevelParma.bossDisplay);
		// Past 2500 meters, on a 1920-wide screen, another set of values applies.
		LevelParma.setLevelParma(2501, 1920);
		assertEquals(15, LevelParma.gameBackgroudSpeed);
		assertEquals(60, LevelParma.gameMapSpeed);
		assertEquals(40, LevelParma.bossBulletDisplay);
		// Ten meters on a 1080-wide screen gives 25, not the 20 seen at 800 wide, so the screen
		// width changes speeds within one level.
		LevelParma.setLevelParma(10, 1080);
		assertEquals(25, LevelParma.gameMapSpeed);
	}

	@Test
	public void bulletsMoveAndEndByTheirType() {
		// Type 257 starting at x 800 moves 15 per tick, to 815, 830 and then 845, which lies
		// beyond 800 + 40 and ends it.
		Bullet dart = new Bullet(480, 800, 257, 800, 0, strip(30, 12));
		dart.logic();
		assertEquals(815, dart.getBulletX());
		assertFalse(dart.isBulletIsDead());
		dart.logic();
		dart.logic();
		assertTrue("past the right edge and 40 more", dart.isBulletIsDead());
		Bullet hit = new Bullet(480, 800, 257, 100, 0, strip(30, 12));
		// setCount records a hit, so the next logic step ends this type.
		hit.setCount();
		hit.logic();
		assertTrue("a dart ends at its first hit", hit.isBulletIsDead());

		// Type 258 is built from a 200-wide strip but reports a width of 50; it ends by tick count
		// alone, alive after two logic calls and dead after the third.
		Bullet sword = new Bullet(480, 800, 258, 100, 0, strip(200, 60));
		assertEquals(50, sword.getBmpW());
		sword.logic();
		sword.logic();
		assertFalse(sword.isBulletIsDead());
		sword.logic();
		assertTrue("a sword swing lasts three ticks", sword.isBulletIsDead());

		// Type 259 starts at x -20, already left of the screen, and ends on its first step.
		Bullet fireBall = new Bullet(480, 800, 259, -20, 0, strip(200, 40));
		fireBall.logic();
		assertTrue(fireBall.isBulletIsDead());
		Bullet power = new Bullet(480, 800, 261, 100, 0, strip(50, 20));
		// Unlike type 257, type 261 stays alive after a recorded hit.
		power.setCount();
		power.logic();
		assertFalse("a power dart goes through", power.isBulletIsDead());
	}

	@Test
	public void thePlayerFallsOffTheRoadLandsOnItAndDiesBelowTheScreen() {
		// A new player falls on its first logic step, moving down by PLAYER_JUMPUP_SPEED.
		Player player = new Player(RuntimeEnvironment.getApplication(), 480, 800, 0, 0);
		int y = player.getPosition()[1];
		player.logic();
		assertEquals(y + Player.PLAYER_JUMPUP_SPEED, player.getPosition()[1]);
		// Once the player is on the road at 320, the next step leaves y unchanged.
		player.setIsUpOfRoad(true, 320);
		player.logic();
		assertEquals(y + Player.PLAYER_JUMPUP_SPEED, player.getPosition()[1]);
		// Code 8 is what ControlButton returns for the button at x 40, so two of these calls make
		// a double jump.
		player.onTouchEvent(8);
		player.onTouchEvent(8);
		assertTrue(player.getIsJumpTwice());
		player.setIsUpOfRoad(true, 320);
		assertFalse("landing resets the jumps", player.getIsJumpTwice());

		// Off the road, twelve steps are enough to carry the player below the 480-high screen.
		player.setIsUpOfRoad(false, 320);
		for (int i = 0; i < 12; i++) {
			player.logic();
		}
		assertTrue(player.getIsPlayerDead());
	}

	@Test
	public void bloodRunsOutOnTheFifthHitButNotWhileUndead() {
		Player player = new Player(RuntimeEnvironment.getApplication(), 480, 800, 0, 0);
		// The hurt taken while dart protection is on does not count toward death. After
		// setUndead(false), the next five hurts do count, and the fifth one kills the player.
		player.setIsProtectDart();
		player.setIsHurt();
		player.setUndead(false);
		for (int i = 0; i < 4; i++) {
			player.setIsHurt();
		}
		assertFalse(player.getIsPlayerDead());
		player.setIsHurt();
		assertTrue(player.getIsPlayerDead());
	}

	@Test
	public void enemiesFoodAndEffectsEndOffScreenOrWhenPlayed() {
		// Type 804 on an 800-wide screen enters at x 800, takes a quarter of the 320-wide strip as
		// its width (80), and sits with its bottom at or above 240.
		Enemy dragon = new Enemy(480, 800, 804, strip(320, 50));
		assertArrayEquals(new int[] { 800, 80, 50 }, new int[] { dragon.getEnemyX(), dragon.getEnemyW(),
				dragon.getEnemyH() });
		assertTrue(dragon.getEnemyY() + dragon.getEnemyH() <= 240);
		// With the road {100, 320, 400, 320}, the 60-high block stands on 320, giving y 260, and
		// starts somewhere between x 100 and 350.
		Enemy block = new Enemy(RuntimeEnvironment.getApplication(), 803, strip(50, 60),
				new int[] { 100, 320, 400, 320 });
		assertEquals(50, block.getEnemyW());
		assertEquals(260, block.getEnemyY());
		assertTrue(block.getEnemyX() >= 100 && block.getEnemyX() + 50 <= 400);
		// A step of x + 49 moves x to -49, leaving one column of the 50-wide block on screen; a
		// further step of 1 puts its right edge at 0.
		block.setSpeed(block.getEnemyX() + 49);
		block.logic();
		assertFalse(block.isEnemyIsDead());
		block.setSpeed(1);
		block.logic();
		assertTrue("wholly past the left edge", block.isEnemyIsDead());

		Food food = new Food(480, 800, strip(200, 40), 101);
		assertEquals(40, food.getFoodW());
		// One step of 840, more than the 800-wide screen, ends the food.
		food.setSpeed(840);
		food.logic();
		assertTrue(food.isFoodIsDead());

		// This effect is over after exactly five logic steps.
		Dead puff = new Dead(769, 0, 0, strip(400, 80));
		for (int i = 0; i < 4; i++) {
			puff.logic();
		}
		assertFalse(puff.isDeadIsOver());
		puff.logic();
		assertTrue(puff.isDeadIsOver());
	}

	@Test
	public void theBossStandsAtTheRightEdgeInTheFireBallsReach() {
		Vector<Bitmap> frames = new Vector<Bitmap>();
		for (int i = 0; i < 8; i++) {
			frames.add(strip(150, 200));
		}
		// With 150-wide frames on an 800-wide screen, the boss's left edge lands at 800 - 150 =
		// 650.
		Boss boss = new Boss(frames, 480, 800);
		int[] box = boss.getPosition();
		assertEquals(650, box[0]);
		// The fire ball's top sits a quarter of the boss's height below the boss's top.
		int fireTop = box[1] + box[3] / 4;
		// A 40 high fire ball meets a 70 high player on either road top.
		assertTrue(fireTop < 240 && fireTop + 40 > 240 - 70);
		assertTrue(fireTop < 320 && fireTop + 40 > 320 - 70);
	}

	@Test
	public void aButtonFiresOnlyWhenThePressBeganOnIt() {
		ControlButton buttons = new ControlButton(RuntimeEnvironment.getApplication(), 480, 800);
		// A press away from both buttons returns 0, and so does a release on fire with no matching
		// press.
		assertEquals(0, buttons.onTouchEvent(event(MotionEvent.ACTION_DOWN, 400, 200)));
		assertEquals(0, buttons.onTouchEvent(event(MotionEvent.ACTION_UP, 750, 440)));
		buttons.onTouchEvent(event(MotionEvent.ACTION_DOWN, 750, 440));
		assertEquals(1, buttons.onTouchEvent(event(MotionEvent.ACTION_UP, 750, 440)));
		buttons.onTouchEvent(event(MotionEvent.ACTION_DOWN, 40, 440));
		assertEquals(8, buttons.onTouchEvent(event(MotionEvent.ACTION_UP, 40, 440)));

		// Fire slid off, or cancelled, stays pressed no longer.
		buttons.onTouchEvent(event(MotionEvent.ACTION_DOWN, 750, 440));
		assertEquals(0, buttons.onTouchEvent(event(MotionEvent.ACTION_UP, 400, 200)));
		// mFireIndex is read by reflection, because a release elsewhere or a cancel must clear it,
		// or fire would stay held.
		assertEquals(0, (int) ReflectionHelpers.getField(buttons, "mFireIndex"));
		buttons.onTouchEvent(event(MotionEvent.ACTION_DOWN, 750, 440));
		buttons.onTouchEvent(event(MotionEvent.ACTION_CANCEL, 750, 440));
		assertEquals(0, (int) ReflectionHelpers.getField(buttons, "mFireIndex"));

		// Lifting the jump finger leaves the fire finger held.
		buttons.onTouchEvent(event(MotionEvent.ACTION_DOWN, 750, 440));
		buttons.onTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN));
		// The second pointer lifting returns 8 for jump while the first pointer stays on fire, so
		// fire's later release still returns 1.
		assertEquals(8, buttons.onTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_UP)));
		assertEquals(1, buttons.onTouchEvent(event(MotionEvent.ACTION_UP, 750, 440)));
	}

	/** Fire held by the first finger, jump by the second, which is the one that moves. */
	private static MotionEvent twoFingers(int action) {
		MotionEvent.PointerProperties[] ids = { new MotionEvent.PointerProperties(),
				new MotionEvent.PointerProperties() };
		MotionEvent.PointerCoords[] at = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		ids[1].id = 1;
		at[0].x = 750;
		at[0].y = 440;
		at[1].x = 40;
		at[1].y = 440;
		// Shifting 1 into the pointer-index bits makes pointer 1, the jump finger, the subject of
		// the down or up action. The trailing arguments are meta state, button state, x and y
		// precision of 1, device, edge flags, source and flags.
		return MotionEvent.obtain(0, 0, action | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, ids, at,
				0, 0, 1, 1, 0, 0, 0, 0);
	}

	/**
	 * Builds a one-pointer event with down time, event time and meta state all 0.
	 */
	private static MotionEvent event(int action, int x, int y) {
		return MotionEvent.obtain(0, 0, action, x, y, 0);
	}
}
