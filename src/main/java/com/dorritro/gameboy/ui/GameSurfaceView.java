/*
 * Runs the game on a SurfaceView with a render thread that draws a frame and then advances the
 * game state roughly every 50 ms. The shared static mStatus picks what happens: menu, loading,
 * playing, pause or game over. While playing, logic() scrolls and spawns road pieces, enemies,
 * food and a boss, moves bullets, and resolves collisions against the player, reading pacing
 * values from LevelParma. Touch and key events arrive on the UI thread, are forwarded to the menu,
 * control buttons, pause or game-over screens, and leave requests such as mBulletFire for the next
 * tick to act on. init() rebuilds every game object and must follow initLoadingBitmap(), because
 * the objects it builds use the bitmaps that method decodes.
 */
package com.dorritro.gameboy.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.dorritro.gameboy.R;
import com.dorritro.gameboy.bean.Constants;
import com.dorritro.gameboy.bean.Constants.DeadType;
import com.dorritro.gameboy.bean.Constants.EnemyType;
import com.dorritro.gameboy.bean.Constants.FoodType;
import com.dorritro.gameboy.bean.Constants.GameStatus;
import com.dorritro.gameboy.bean.Constants.TouchEventType;
import com.dorritro.gameboy.bean.LevelParma;
import com.dorritro.gameboy.bullet.Bullet;
import com.dorritro.gameboy.control.ControlButton;
import com.dorritro.gameboy.control.GameMap;
import com.dorritro.gameboy.control.GameMenu;
import com.dorritro.gameboy.control.GameOver;
import com.dorritro.gameboy.control.GameingBg;
import com.dorritro.gameboy.control.Pause;
import com.dorritro.gameboy.dead.Dead;
import com.dorritro.gameboy.enemy.Boss;
import com.dorritro.gameboy.enemy.Enemy;
import com.dorritro.gameboy.food.Food;
import com.dorritro.gameboy.music.GameMusic;
import com.dorritro.gameboy.player.Player;
import com.dorritro.gameboy.utils.LogPrintf;
import com.dorritro.gameboy.utils.Utils;

import java.util.Vector;

/**
 * Display view
 */
public class GameSurfaceView extends SurfaceView implements Runnable,
		SurfaceHolder.Callback {

	private static final String TAG = "<GameSurfaceView>";
	public int mScreenW, mScreenH;
	/**
	 * Static, so every instance and other classes that call setGameStatus share one state; it is
	 * written on the UI thread by key handling and on the render thread by logic().
	 */
	public static int mStatus;
	/**
	 * The render loop in run() keeps going while this stays false.
	 */
	public static boolean mExit;
	/**
	 * Highest getCount() seen on any bullet when it is removed from mVcBullet; only ever raised.
	 */
	private int mBulletKillCount = 0;
	private Context mContext;
	private SurfaceHolder mSurfaceHolder;
	private Canvas mCanvas;
	private Paint mPaint;
	private Thread mSurfaceThread = null;
	/**
	 * Set by onPause and cleared by onResume; while it is true, run() idles in 1200 ms sleeps
	 * instead of drawing.
	 */
	private boolean mPlayingInBackground = false;
	/**
	 * Guards the one-time bitmap decode so later surface creations or loading passes reuse the
	 * same bitmaps.
	 */
	private boolean mIsFirstLoadImage = true;

	private Handler mHandler;
	private GameMenu mGameMenu;
	private GameingBg mGameingBg;
	private GameMap mGameMap;
	private Vector<GameMap> mVcMap;
	private Player mPlayer;
	private ControlButton mControlBtn;
	private Pause mPause;
	private GameOver mGameOver;

	// Bullet
	private Bullet mBullet;
	private Vector<Bullet> mVcBullet;
	private boolean mBulletFire;

	// Boss
	private Boss mBoss;
	/**
	 * Boss animation frames, filled by init() and handed to each new Boss.
	 */
	public Vector<Bitmap> mVcBoss;
	private Vector<Bullet> mVcBulletBoss;
	private Bitmap mBossBitmap;
	/**
	 * Counts boss ticks. init() sets it to 1 and boss deaths leave it as it is, so fireball timing
	 * carries over from one boss to the next.
	 */
	private int mBossBulletCount;

	/**
	 * Incremented when a boss's blood reaches zero; set back to 0 on every surfaceCreated.
	 */
	private int mBossDeadCount;
	// Enemy
	private Vector<Enemy> mVcEnemy;

	// Dead
	private Vector<Dead> mVcDead;

	// Food
	private Vector<Food> mVcFood;
	private Rect mFireRect;
	private Rect mJumpRect;
	private Bitmap mRoadLeft, mRoadMid, mRoadRight;
	private Bitmap mBmpDao, mBmpDart, mBmpPowerDart, mBmpPowerDao;
	private Bitmap mBmpRoadBlock, mBmpRoadEnemy, mBmpEnemyDead;
	private Bitmap mBmpSkyDragon, mBmpSkyDragon1, mBmpBulletBoss;
	private Bitmap mBmpBossHurtBlood, mBmpFood;
	private BitmapFactory.Options bitmapOps;

	/**
	 * Resets the static state to the menu, so a newly built view starts at the menu whatever state
	 * an earlier instance left behind.
	 */
	public GameSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		mSurfaceHolder = this.getHolder();
		mSurfaceHolder.addCallback(this);

		setFocusable(true);
		setFocusableInTouchMode(true);

		mPaint = new Paint();
		mPaint.setColor(Color.WHITE);

		mStatus = GameStatus.GAME_MENU;
		mExit = false;
		mPlayingInBackground = false;
		mIsFirstLoadImage = true;

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The width and height are read here, not in the constructor, because the view is only
		// measured once the surface exists; init() sizes every object from them.
		mSurfaceHolder = holder;
		mScreenW = this.getWidth();
		mScreenH = this.getHeight();

		mBossDeadCount = 0;

		// Only the first surface creation loads bitmaps, builds the game and starts the thread.
		// Later creations only refresh the size and the boss death count.
		if (mIsFirstLoadImage) {
			initLoadingBitmap();
			init();
			mIsFirstLoadImage = false;

			// Begin
			mSurfaceThread = new Thread(this);
			mSurfaceThread.start();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	// implements Runnable
	@Override
	public void run() {
		// Each pass draws before it runs logic, so a frame shows the state from the end of the
		// previous tick.
		while (!mExit) {
			long start = System.currentTimeMillis();
			surfaceDraw();
			logic();
			long end = System.currentTimeMillis();

			try {
				// Pads each pass to 50 ms. Example: draw plus logic taking 12 ms sleeps 38 ms; a
				// pass over 50 ms does not sleep at all.
				if (end - start <= 50)
					Thread.sleep(50 - (end - start));
			} catch (Exception e) {
				LogPrintf.e(TAG, e.toString());
			}
			// Holds the thread here while the game is in the background, checking the flag every
			// 1200 ms, so a resume can take up to that long to show.
			while (!mExit) {
				if (mPlayingInBackground) {
					// Keep surface pause game
					try {
						Thread.sleep(1200);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					// Go ahead... Keep 20 frm per second
					mPlayingInBackground = false;
					break;
				}
			}
		}
	}

	/**
	 * Locks the canvas, draws the screen for the current state, and always posts the canvas in
	 * finally so the surface is not left locked after an exception.
	 */
	public void surfaceDraw() {
		try {
			if (mSurfaceHolder != null) {
				mCanvas = mSurfaceHolder.lockCanvas();
			}

			// lockCanvas can return null, for example while the surface is gone, and then the
			// frame is skipped.
			if (mCanvas == null) {
				return;
			}

			// No case handles GAME_LOADING, so that state posts the canvas without drawing on it.
			switch (mStatus) {
			case GameStatus.GAME_MENU:
				mGameMenu.draw(mCanvas, mPaint);
				showAds(false);
				break;
			case GameStatus.GAME_PLAYING: {
				// Called on every playing frame, and the background is drawn first so it is fully
				// covered.
				GameMusic.startMusic();
				mGameingBg.draw(mCanvas, mPaint); // draw game background
				for (int i = 0; i < mVcMap.size(); i++) { // draw each piece of
															// road
					GameMap gameMap = mVcMap.elementAt(i);
					gameMap.draw(mCanvas, mPaint);
				}

				for (int i = 0; i < mVcEnemy.size(); i++) {
					mVcEnemy.elementAt(i).onDraw(mCanvas, mPaint);
				}
				mControlBtn.draw(mCanvas, mPaint);

				mPlayer.draw(mCanvas, mPaint);

				for (int i = 0; i < mVcBullet.size(); i++) {
					mVcBullet.elementAt(i).onDraw(mCanvas, mPaint);
				}
				for (int i = 0; i < mVcDead.size(); i++) {
					mVcDead.elementAt(i).onDraw(mCanvas, mPaint);
				}

				for (int i = 0; i < mVcFood.size(); i++) {
					mVcFood.elementAt(i).onDraw(mCanvas, mPaint);
				}

				if (mBoss != null && !mBoss.isDead()) {
					mBoss.draw(mCanvas, mPaint);
				}

				if (mBoss != null) {
					for (int i = 0; i < mVcBulletBoss.size(); i++) {
						mVcBulletBoss.elementAt(i).onDraw(mCanvas, mPaint);
					}
				}
				break;
			}
			case GameStatus.GAME_OVER:
				// Copies the distance reached into GameOver before it draws.
				GameOver.setMeter(mGameingBg.getMeter());
				mGameOver.draw(mCanvas, mPaint);
				showAds(true);
				break;
			case GameStatus.GAME_PAUSE:

				// The pause screen shows the current meter over the game background only; roads,
				// enemies and the player are not drawn.
				mPause.setCurrentmeter(mGameingBg.getMeter());
				mGameingBg.draw(mCanvas, mPaint); // draw game background

				mPause.draw(mCanvas, mPaint);

				showAds(true);
				break;
			}
		} catch (Exception e) {
			LogPrintf.e(TAG, e.toString());
		} finally {
			// mCanvas persists across frames, so the check covers a lock that failed as well as
			// one that succeeded.
			if ((mCanvas != null) && (mSurfaceHolder != null)) {
				mSurfaceHolder.unlockCanvasAndPost(mCanvas);
			}
		}
	}

	// logic() and init() share the view's lock, so a game rebuilt from the UI thread never swaps
	// the objects out from under a running tick.
	public synchronized void logic() {
		switch (GameSurfaceView.mStatus) {
		// GAME_LOADING rebuilds every game object and goes straight to play. surfaceDraw has no
		// case for it, so that frame draws nothing new.
		case GameStatus.GAME_LOADING: {
			if (mIsFirstLoadImage) {
				initLoadingBitmap();
				mIsFirstLoadImage = false;
			}
			init();
			mStatus = GameStatus.GAME_PLAYING;
			break;
		}

		case GameStatus.GAME_PLAYING: {

			// Updates LevelParma from the current meter and screen width before any of its static
			// values are read later in this tick.
			LevelParma.setLevelParma(mGameingBg.getMeter(),
								mScreenW);

			mGameingBg.logic();
			mControlBtn.logic();
			// map
			for (int i = 0; i < mVcMap.size(); i++) {
				mGameMap = mVcMap.elementAt(i);
				if (mGameMap.isDead()) {
					mVcMap.remove(i--);
				} else {
					mGameMap.logic();
				}
			}
			// If last piece of road appears then start next piece of map
			if (mVcMap.size() >= 1) {
				GameMap temp = mVcMap.elementAt(mVcMap.size() - 1);
			
				int threshold = (int) (Math.random() * 10);// 0----9
				if (temp.mMapEndX <= mScreenW && threshold <= 6) {
					int x = 0;
					int tempY = mVcMap.elementAt(mVcMap.size() - 1).getLeftY();
					// The new road sits at 2/3 or 1/2 of the screen height. After a road at 2/3 it
					// stays there only for draw 1 of 0 to 2, a one-in-three chance; otherwise each
					// height has an even chance. Example on a 720 pixel screen: 480 or 360.
					if (tempY == mScreenH * 2 / 3) {
						x = (int) (Math.random() * 3); // 0-2
						if (x == 1) {
							x = mScreenH * 2 / 3;
						} else {
							x = mScreenH / 2;
						}
					} else {
						x = (int) (Math.random() * 2); // 0-1
						if (x == 1) {
							x = mScreenH * 2 / 3;
						} else {
							x = mScreenH / 2;
						}
					}
					mGameMap = new GameMap(mScreenW, x, mRoadLeft, mRoadMid,
							mRoadRight, false);
					mVcMap.add(mGameMap);
					
					// h is 0-4. A 0 adds a road block alone, a 3 adds a road block and a road
					// dragon, and 1, 2 or 4 add a road dragon alone, three times in five.
					int h = (int) (Math.random() * 5);
					// Enemies are placed with the new road's left X, top Y, end X and top Y again.
					int[] mapInfo = { mGameMap.getleftX(), mGameMap.getLeftY(),
							mGameMap.getEndX(), mGameMap.getLeftY() };
					if (h == 0) {
						mVcEnemy.add(new Enemy(mContext,
								EnemyType.ENEMY_ROAD_BLOCK, mBmpRoadBlock,
								mapInfo));
					}
					if (h == 1 || h == 2 || h == 4) {
						mVcEnemy.add(new Enemy(mContext,
								EnemyType.ENEMY_ROAD_DRAGON, mBmpRoadEnemy,
								mapInfo));
					}
					if (h == 3) {
						mVcEnemy.add(new Enemy(mContext,
								EnemyType.ENEMY_ROAD_BLOCK, mBmpRoadBlock,
								mapInfo));
						mVcEnemy.add(new Enemy(mContext,
								EnemyType.ENEMY_ROAD_DRAGON, mBmpRoadEnemy,
								mapInfo));
					}
				}
			}
			// Each spawn below fires on any tick where the meter is an exact multiple of its
			// LevelParma interval.
			if ((mGameingBg.getMeter() % LevelParma.flyDragonDisplay) == 0) {
				Enemy enemySkyDragon = new Enemy(mScreenH, mScreenW,
						EnemyType.ENEMY_FLY_DRAGON, mBmpSkyDragon);
				mVcEnemy.add(enemySkyDragon);
			}
			if ((mGameingBg.getMeter() % LevelParma.flyDragonDisplay1) == 0) {
				Enemy enemySkyDragon = new Enemy(mScreenH, mScreenW,
						EnemyType.ENEMY_FLY_DRAGON1, mBmpSkyDragon1);
				mVcEnemy.add(enemySkyDragon);
			}
			if ((mGameingBg.getMeter() % LevelParma.heartDisplay) == 0) {
				Food food1 = new Food(mScreenH, mScreenW, mBmpFood,
						FoodType.FOOD_HEART);
				mVcFood.add(food1);
			}
			if ((mGameingBg.getMeter() % LevelParma.dartDisplay) == 0) {
				Food food = new Food(mScreenH, mScreenW, mBmpFood,
						FoodType.FOOD_BULLET);
				mVcFood.add(food);
			}
			if ((mGameingBg.getMeter() % LevelParma.undeadDisplay) == 0) {
				Food food2 = new Food(mScreenH, mScreenW, mBmpFood,
						FoodType.FOOD_UNDEAD);
				mVcFood.add(food2);
			}
			// A new boss appears only when none exists, so a multiple reached during a fight is
			// ignored.
			if ((mGameingBg.getMeter() % LevelParma.bossDisplay) == 0
					&& mBoss == null) {
				mBoss = new Boss(mVcBoss, mScreenH, mScreenW);
			}

			// Roads, enemies and food are all given the current map speed so they scroll together.
			for (int i = 0; i < mVcMap.size(); i++) {
				mVcMap.elementAt(i).setSpeed(LevelParma.gameMapSpeed);
			}

			for (int i = 0; i < mVcEnemy.size(); i++) {
				if (mVcEnemy.elementAt(i).getEnemyType() == EnemyType.ENEMY_ROAD_BLOCK) {
					mVcEnemy.elementAt(i).setSpeed(LevelParma.gameMapSpeed);
				} else {
					mVcEnemy.elementAt(i).setSpeed(LevelParma.gameMapSpeed);
				}
			}
			for (int i = 0; i < mVcFood.size(); i++) {
				mVcFood.elementAt(i).setSpeed(LevelParma.gameMapSpeed);
			}

			for (int i = 0; i < mVcBullet.size(); i++) {// Weapon bullet
			}

			for (int i = 0; i < mVcBulletBoss.size(); i++) {
			}

			mPlayer.logic();

			// Roads are checked in list order. Every road the player is not standing on clears the
			// on-road flag, and the first road the player is standing on stops the loop, so its
			// result is the last one set.
			for (GameMap temp : mVcMap) {
				// Player is not standing on this piece of road
				if ((mPlayer.getPosition()[0] + (mPlayer.getPosition()[2]) < temp
						.getleftX())
						|| (mPlayer.getPosition()[0]) > temp.getEndX()
						|| (mPlayer.getPosition()[1] + (mPlayer.getPosition()[3]) < temp
								.getLeftY())
						|| (mPlayer.getPosition()[1] + (mPlayer.getPosition()[3])) > temp
								.getLeftY() + Player.PLAYER_JUMPUP_SPEED) {
					// The player counts as standing on a road when they overlap it horizontally
					// and their feet (y plus height) lie between the road top and the road top
					// plus PLAYER_JUMPUP_SPEED.
					mPlayer.setIsUpOfRoad(false, temp.getLeftY());

					// Player hits the left side of the road
					if (((mPlayer.getPosition()[1] + (mPlayer.getPosition()[3])) >= temp
							.getLeftY()
									+ Player.PLAYER_JUMPUP_SPEED)
							&& (mPlayer.getPosition()[1] <= temp.getLeftY()
									+ mRoadLeft.getHeight())

							&& ((mPlayer.getPosition()[0] + (mPlayer
									.getPosition()[2])) >= temp.getleftX())
							&& mPlayer.getPosition()[0] < temp.getleftX()
							&& mGameingBg.getBgspeed() != 0) {
						mPlayer.setIsUpOfRoad(false, temp.getLeftY());
						mPlayer.setStatus(Constants.Player.PLAYER_RUN);
					}
					// Player is in left area of map
					if (mPlayer.getPosition()[1] >= temp.getLeftY()
							+ mRoadLeft.getHeight()
							&& (mPlayer.getPosition()[0] + (mPlayer
									.getPosition()[2])) >= temp.getleftX()
									+ mRoadLeft.getWidth()
							&& mPlayer.getPosition()[0] < temp.getleftX()) {
						mPlayer.setIsUpOfRoad(false, temp.getLeftY());
						if (mPlayer.getPlayerStatus() != Constants.Player.PLAYER_UNDEAD) {
							mPlayer.setStatus(Constants.Player.PLAYER_RUN);
						}
						// Stopping the background scroll is what stops the world in this case;
						// while the speed is 0, the standing case below no longer sets the player
						// onto a road.
						mGameingBg.setBgspeed(0);
					}
				} else {
					// Landing is only registered while the world is scrolling, which keeps a
					// player who has hit a road front from snapping onto it.
					if (mGameingBg.getBgspeed() != 0) {
						mPlayer.setIsUpOfRoad(true, temp.getLeftY());
					}
					break;
				}
			}

			// On death the boss is dropped, the death sound plays, all looping audio pauses and
			// the next draw shows the game-over screen.
			if (mPlayer.getIsPlayerDead()) {
				mBoss = null;
				GameMusic.playSound(R.raw.dead, 0);
				GameMusic.pauseRun();
				GameMusic.pauseMusic();
				GameMusic.pauseWind();
				mStatus = GameStatus.GAME_OVER;
			}

			if (mBulletFire
					&& mPlayer.getPlayerStatus() != Constants.Player.PLAYER_UNDEAD) {
				// With no darts a sword shot is fired. With darts one dart is spent, and a power
				// shot of either kind is fired when power fire is armed. Power fire is disarmed
				// once it has been used.
				int temp = Constants.Bullet.BULLET_DAO;
				Bitmap bulletTemp = mBmpDao;
				int num = mPlayer.getBulletCount();
				if (num > 0) {
					bulletTemp = mBmpDart;
					num--;
					mPlayer.setBulletCount(num);
					if (ControlButton.getIsPowerFire()) {
						bulletTemp = mBmpPowerDart;
						temp = Constants.Bullet.BULLET_POWER_DART;
						mControlBtn.setPowerFire(false);
					} else {
						temp = Constants.Bullet.BULLET_DART;
					}
					GameMusic.playSound(R.raw.fire_feibiao, 0);
				} else {
					if (ControlButton.getIsPowerFire()) {
						bulletTemp = mBmpPowerDao;
						temp = Constants.Bullet.BULLET_POWER_DAO;
						mControlBtn.setPowerFire(false);
					}
					GameMusic.playSound(R.raw.fire_dao, 0);
				}
				// The shot starts at the player's right edge and is vertically centred on the
				// player. Example: player y 300, player height 80, bitmap height 20 gives y 300 +
				// 30 = 330.
				mVcBullet.add(new Bullet(mScreenH, mScreenW, temp,
						mPlayer.getPosition()[0] + (mPlayer.getPosition()[2]),
						mPlayer.getPosition()[1]
								+ ((mPlayer.getPosition()[3] - bulletTemp
										.getHeight()) / 2), bulletTemp));

				// Clearing the flag limits firing to one shot per touch request, however many
				// ticks pass.
				mBulletFire = false;
			}

			// Bullet
			for (int i = 0; i < mVcBullet.size(); i++) {
				// Boss hits are tested before the bullet moves, using its position from the
				// previous tick.
				Bullet bullet = mVcBullet.elementAt(i);
				if (mBoss != null) {
					if (Utils.isCollision(new int[] { bullet.getBulletX(),
							bullet.getBulletY(), bullet.getBmpW(),
							bullet.getBmpH() }, mBoss.getPosition())) {
						// isFirstCollision stops one bullet that stays over the boss for several
						// ticks from costing more than one point of blood.
						if (!bullet.isFirstCollision()) {
							GameMusic.playSound(R.raw.boss_hurt, 0);
							Dead boss_blood = new Dead(DeadType.DEAD_BOSS,
									bullet.getBulletX(), mBoss.getPosition()[1]
											+ (mBoss.getPosition()[3] / 2),
									mBmpBossHurtBlood);
							mVcDead.add(boss_blood);
							mBoss.setBossBlood(mBoss.getBossBlood() - 1);
							bullet.setFirstCollision(true);
						}

						// Nulling mBoss stops later bullets in this loop from being tested against
						// it. Its fire balls go with it.
						if (mBoss.getBossBlood() <= 0) {
							mBossDeadCount++;							
								GameMusic.playSound(R.raw.boss_die, 0);
								mBoss.setDead(true);
								mBoss = null;
								mVcBulletBoss.clear();
						}
					}
				}
				// A bullet that finished this tick keeps the highest count seen; the bullet is
				// then removed and i is stepped back.
				if (bullet.isBulletIsDead()) {
					if (bullet.getCount() > mBulletKillCount) {
						mBulletKillCount = bullet.getCount();
					}
					mVcBullet.removeElementAt(i--);
				} else {
					bullet.logic();
				}
			}

			// ENEMY deads
			for (int i = 0; i < mVcEnemy.size(); i++) {
				// Dead enemies are removed first and live ones are advanced before any collision
				// test, so collisions use this tick's positions.
				Enemy temp = mVcEnemy.elementAt(i);
				if (temp.isEnemyIsDead()) {
					mVcEnemy.remove(i--);
				} else {
					temp.logic();
				}
			}
			for (int i = 0; i < mVcEnemy.size(); i++) {
				Enemy enemy = mVcEnemy.elementAt(i);
				// Enemy bounds as x, y, width, height, the form Utils.isCollision is given
				// throughout.
				int[] enemyPosition = { enemy.getEnemyX(), enemy.getEnemyY(),
						enemy.getEnemyW(), enemy.getEnemyH() };
				// Every live bullet is tested against every enemy, so one bullet can hit several
				// enemies in a tick.
				for (int j = 0; j < mVcBullet.size(); j++) {
					Bullet bullet = mVcBullet.elementAt(j);
					if (Utils.isCollision(enemyPosition, new int[] {
							bullet.getBulletX(), bullet.getBulletY(),
							bullet.getBmpW(), bullet.getBmpH() })) {
						// Counted for each overlapping enemy, road blocks included.
						bullet.setCount();
						// Flying and road dragons die, each with its own effect. Bullets leave
						// road blocks alive.
						if ((enemy.getEnemyType() == EnemyType.ENEMY_FLY_DRAGON)
								|| (enemy.getEnemyType() == EnemyType.ENEMY_FLY_DRAGON1)) {
							GameMusic.playSound(R.raw.enemy_die, 0);
							Dead dead = new Dead(DeadType.DEAD_FLY_DRAGON,
									enemy.getEnemyX(), enemy.getEnemyY()
											- ((mBmpEnemyDead.getHeight() - enemy
													.getEnemyH()) / 2),
									mBmpEnemyDead);
							enemy.setEnemyIsDead(true);
							mVcDead.add(dead);
						} else if (enemy.getEnemyType() == EnemyType.ENEMY_ROAD_DRAGON) {
							GameMusic.playSound(R.raw.enemy_die, 0);
							Dead dead = new Dead(DeadType.DEAD_ROAD_DRAGON,
									enemy.getEnemyX(), enemy.getEnemyY()
											- ((mBmpEnemyDead.getHeight() - enemy
													.getEnemyH()) / 2),
									mBmpEnemyDead);
							enemy.setEnemyIsDead(true);
							mVcDead.add(dead);
						}
					}
				}

				// While the player is undead, touching a dragon kills it with an effect. A road
				// block is only marked dead further down, with no effect.
				if (mPlayer.getIsUndead()
						&& Utils.isCollision(enemyPosition,
								mPlayer.getPosition())) {
					if ((enemy.getEnemyType() == EnemyType.ENEMY_FLY_DRAGON)
							|| (enemy.getEnemyType() == EnemyType.ENEMY_FLY_DRAGON1)) {
						Dead dead = new Dead(DeadType.DEAD_FLY_DRAGON,
								enemy.getEnemyX(), enemy.getEnemyY()
										- ((mBmpEnemyDead.getHeight() - enemy
												.getEnemyH()) / 2),
								mBmpEnemyDead);
						enemy.setEnemyIsDead(true);
						mVcDead.add(dead);
					}
					if (enemy.getEnemyType() == EnemyType.ENEMY_ROAD_DRAGON) {
						Dead dead = new Dead(DeadType.DEAD_ROAD_DRAGON,
								enemy.getEnemyX(), enemy.getEnemyY()
										- ((mBmpEnemyDead.getHeight() - enemy
												.getEnemyH()) / 2),
								mBmpEnemyDead);
						enemy.setEnemyIsDead(true);
						mVcDead.add(dead);
					}
				}
				// getIsCollision makes contact hurt the player once per enemy, on the first
				// overlapping tick, not on every tick of overlap.
				if (Utils.isCollision(enemyPosition, mPlayer.getPosition())) {
					if (!enemy.getIsCollision()) {
						if (mPlayer.getIsUndead()) {
							if ((enemy.getEnemyType() == EnemyType.ENEMY_FLY_DRAGON)
									|| (enemy.getEnemyType() == EnemyType.ENEMY_FLY_DRAGON1)) {
								GameMusic.playSound(R.raw.enemy_die, 0);
							} else if (enemy.getEnemyType() == EnemyType.ENEMY_ROAD_DRAGON) {
								GameMusic.playSound(R.raw.enemy_die, 0);
							}
						}
						mPlayer.setIsHurt();
						enemy.setIsCollision(true);
					}
					// While undead, any enemy touched is marked dead here, road blocks included;
					// it is removed on the next tick.
					if (mPlayer.getIsUndead()) {
						enemy.setEnemyIsDead(true);
					}
				}
			}
			// dead
			for (int i = 0; i < mVcDead.size(); i++) {
				Dead dead = mVcDead.elementAt(i);
				// Finished effects are removed and the rest advance one step.
				if (dead.isDeadIsOver()) {
					mVcDead.remove(i--);
				} else {
					dead.logic();
				}
			}
			// food
			for (int i = 0; i < mVcFood.size(); i++) {
				Food temp = mVcFood.elementAt(i);
				// Food marked as eaten below is removed here on the next tick.
				if (temp.isFoodIsDead()) {
					mVcFood.remove(i--);
				} else {
					temp.logic();
				}
			}
			// food
			for (Food temp : mVcFood) {
				// Food bounds in the same x, y, width, height form; each of the three food types
				// is passed to the player and then marked dead.
				int[] food = { temp.getFoodX(), temp.getFoodY(),
						temp.getFoodW(), temp.getFoodH() };
				if (Utils.isCollision(food, mPlayer.getPosition())) {
					switch (temp.getFoodType()) {
					case FoodType.FOOD_BULLET:
						mPlayer.eatFood(FoodType.FOOD_BULLET);
						temp.setFoodIsDead(true);
						break;
					case FoodType.FOOD_HEART:
						mPlayer.eatFood(FoodType.FOOD_HEART);
						temp.setFoodIsDead(true);
						break;
					case FoodType.FOOD_UNDEAD:
						mPlayer.eatFood(FoodType.FOOD_UNDEAD);
						temp.setFoodIsDead(true);
						break;
					}
				}
			}
			// Boss
			if (mBoss != null) {
				// Boss movement, fireball spawning and fireball advancing all happen only while a
				// boss exists.
				mBoss.logic();
				mBossBulletCount++;
				// Fires when the counter is a multiple of the interval. Example: interval 20 and a
				// count starting at 1 give the first fireball on the boss's 19th tick, then one
				// every 20 ticks.
				if ((mBossBulletCount % LevelParma.bossBulletDisplay) == 0) {
					// Fireballs start at the screen's right edge minus the boss width, a quarter
					// of the way down the boss.
					mVcBulletBoss.add(new Bullet(mScreenH, mScreenW,
							Constants.Bullet.BULLET_BOSS, mScreenW
									- mBoss.getPosition()[2],
							mBoss.getPosition()[1]
									+ (mBoss.getPosition()[3] * 1 / 4),
							mBmpBulletBoss));
					GameMusic.playSound(R.raw.boss_woo, 0);
				}
				// Dead fireballs are removed and i is stepped back; the rest move.
				for (int i = 0; i < mVcBulletBoss.size(); i++) {
					Bullet temp = mVcBulletBoss.elementAt(i);
					if (temp.isBulletIsDead()) {
						mVcBulletBoss.remove(i--);
					} else {
						temp.logic();
					}
				}
			}
			// Bullet Boss(Fire ball)
			for (int i = 0; i < mVcBulletBoss.size(); i++) {
				// Runs even with no boss; the list is cleared when a boss dies, so it is empty
				// then.
				Bullet bullet = mVcBulletBoss.elementAt(i);
				int[] bulletPosition = { bullet.getBulletX(),
						bullet.getBulletY(), bullet.getBmpW(),
						bullet.getBmpH() };
				if (Utils.isCollision(bulletPosition, mPlayer.getPosition())) {
					// isIsCollision limits each fireball to hurting the player once.
					if (!bullet.isIsCollision()) {
						mPlayer.setIsHurt();
						bullet.setIsCollision(true);
					}
				}
			}
			break;
		}
		}
	}

	/**
	 * Called from outside to park the render loop and pause the run and wind sounds; game state is
	 * left unchanged.
	 */
	public void onPause() {
		mPlayingInBackground = true;
		GameMusic.pauseRun();
		GameMusic.pauseWind();
	}

	/**
	 * Clearing the flag lets run() leave its idle loop on its next 1200 ms check.
	 */
	public void onResume() {
		mPlayingInBackground = false;
		if (GameStatus.GAME_PLAYING == mStatus) {

		}
	}

	/**
	 * Decodes every shared bitmap once; logic() and init() only ever read these fields.
	 */
	public void initLoadingBitmap() {
		mRoadLeft = BitmapFactory.decodeResource(getResources(),
				R.drawable.road_0_left);
		mRoadMid = BitmapFactory.decodeResource(getResources(),
				R.drawable.road_0_mid);
		mRoadRight = BitmapFactory.decodeResource(getResources(),
				R.drawable.road_0_right);
		mBmpRoadBlock = BitmapFactory.decodeResource(getResources(),
				R.drawable.roadblock);

		mBmpRoadEnemy = BitmapFactory.decodeResource(getResources(),
				R.drawable.enemy_run);
		mBmpEnemyDead = BitmapFactory.decodeResource(getResources(),
				R.drawable.enemy_dead);

		mBmpSkyDragon = BitmapFactory.decodeResource(getResources(),
				R.drawable.dragon_fly);
		mBmpSkyDragon1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.dragon_fly1);
		mBmpBossHurtBlood = BitmapFactory.decodeResource(getResources(),
				R.drawable.boss_blood);

		mBmpFood = BitmapFactory.decodeResource(getResources(), R.drawable.food);
		mBmpDao = BitmapFactory.decodeResource(getResources(),
				R.drawable.broadsword);
		mBmpDart = BitmapFactory
				.decodeResource(getResources(), R.drawable.dart);
		mBmpPowerDart = BitmapFactory.decodeResource(getResources(),
				R.drawable.dart_power2);
		mBmpPowerDao = BitmapFactory.decodeResource(getResources(),
				R.drawable.power_sword);
		mBmpBulletBoss = BitmapFactory.decodeResource(getResources(),
				R.drawable.boss_fireball_run);
	}

	public synchronized void init() {
		// init menu
		mGameMenu = new GameMenu(mContext, mScreenH, mScreenW);
		// init background
		mGameingBg = new GameingBg(mContext, mScreenH, mScreenW);
		// init first piece of road

		mVcMap = new Vector<GameMap>();
		// The first road starts at the left edge at 2/3 of the screen height; logic() adds later
		// pieces at the right edge.
		mGameMap = new GameMap(0, (mScreenH * 2 / 3), mRoadLeft, mRoadMid,
				mRoadRight, true);
		mVcMap.add(mGameMap);
		// init button
		mControlBtn = new ControlButton(mContext, mScreenH, mScreenW);
		mPause = new Pause(mContext, mScreenH, mScreenW);
		mGameOver = new GameOver(mContext, mScreenH, mScreenW);
		// init player

		int x = mGameingBg.getScoreFrameRect().left;
		// The player starts at the left edge and bottom of the background's score frame.
		int y = mGameingBg.getScoreFrameRect().bottom;
		// Both collections are new, so a rebuild drops every bullet and fireball of the earlier
		// game.
		mPlayer = new Player(mContext, mScreenH, mScreenW, x, y);
		// accumulator bullet
		mVcBullet = new Vector<Bullet>();
		// accumulator boss bullet
		mVcBulletBoss = new Vector<Bullet>();
		mBoss = null;
		mBulletFire = false;
		mBossBulletCount = 1;
		// accumulator enemy
		mVcEnemy = new Vector<Enemy>();

		mVcDead = new Vector<Dead>();

		mVcFood = new Vector<Food>();

		// accumulate bitmap required for boss running
		mVcBoss = new Vector<Bitmap>();
		// Eight frames are loaded from consecutive resource ids starting at boss_0 (boss_0 to
		// boss_7, which aapt numbers in order).
		for (int i = 0; i < 8; i++) {
			Bitmap bossBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.boss_0 + i);
			mVcBoss.add(bossBitmap);
		}

	}

	// control
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Each state forwards the event to its own screen object, and the event is always reported
		// as handled.
		switch (mStatus) {
		case GameStatus.GAME_MENU:
			mGameMenu.onTouchEvent(event);
			break;
		case GameStatus.GAME_PLAYING:
			// The control button returns a bit mask of touch types, which the player interprets.
			int temp = mControlBtn.onTouchEvent(event);
			LogPrintf.i(TAG, " onTouchEvent=" + temp);
			mPlayer.onTouchEvent(temp);
			// Firing is only requested here; the next logic() tick creates the bullet on the
			// render thread.
			if ((temp & TouchEventType.TOUCH_FIRE) == TouchEventType.TOUCH_FIRE) {
				mBulletFire = true;
			}
			break;
		case GameStatus.GAME_PAUSE:
			mPause.onTouchEvent(event);
			break;
		case GameStatus.GAME_OVER:
			mGameOver.onTouchEvent(event);
			break;
		}
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// D-pad up grants the player a heart as if one had been eaten.
		if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
			// UP
			if (mPlayer != null) {
				mPlayer.eatFood(FoodType.FOOD_HEART);
			}
		}
		// D-pad left calls setIsProtectDart on the player.
		if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			// LEFT
			if (mPlayer != null) {
				mPlayer.setIsProtectDart();
			}
		}
		// D-pad down grants the player darts as if a dart pickup had been eaten.
		if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			// DOWN
			if (mPlayer != null) {
				mPlayer.eatFood(FoodType.FOOD_BULLET);

			}
		}
		// Back steps from any game screen to the menu; only from the menu does it release audio
		// and fall through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			switch (GameSurfaceView.mStatus) {
			case GameStatus.GAME_MENU:
				mExit = false;
				GameMusic.releaseMusic();
				GameMusic.releaseRun();
				GameMusic.releaseWind();
				return super.onKeyDown(keyCode, event);
			case GameStatus.GAME_PLAYING:
				GameMusic.pauseMusic();
				GameMusic.pauseWind();
				GameMusic.pauseRun();
				mStatus = GameStatus.GAME_MENU;
				// Rebuilds every object, so a later start begins a fresh run; init is synchronized
				// with logic on this view.
				init();
				break;
			case GameStatus.GAME_OVER:
				// The finished game's objects stay in place, because no init() runs here.
				mStatus = GameStatus.GAME_MENU;
				break;
			case GameStatus.GAME_PAUSE:
				mStatus = GameStatus.GAME_MENU;
				init();

				break;
			}
		}
		// Only the volume keys reach the default handling. Every other key is consumed here, back
		// outside the menu included.
		if (keyCode != KeyEvent.KEYCODE_VOLUME_UP) {
			if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
				return super.onKeyDown(keyCode, event);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The handler receives the show and hide ads messages; without one, showAds does nothing.
	 */
	public void setHandler(Handler handler) {
		mHandler = handler;
	}

	/**
	 * Static so other classes can switch the shared state, for example between menu, loading and
	 * pause.
	 */
	public static void setGameStatus(int status) {
		mStatus = status;
	}

	public static int getGameStatus() {
		return mStatus;
	}

	/**
	 * Sent on every frame of the menu, pause and game-over screens. Any pending message of the
	 * same kind is removed first, so at most one of each kind waits in the queue.
	 */
	private void showAds(boolean isShow) {
		if (isShow) {
			if (mHandler != null) {
				if (mHandler.hasMessages(MainActivity.MESSAGE_SHOW_ADS)) {
					mHandler.removeMessages(MainActivity.MESSAGE_SHOW_ADS);
				}
				mHandler.sendEmptyMessage(MainActivity.MESSAGE_SHOW_ADS);
			}
		} else {
			if (mHandler != null) {
				if (mHandler.hasMessages(MainActivity.MESSAGE_HIDE_ADS)) {
					mHandler.removeMessages(MainActivity.MESSAGE_HIDE_ADS);
				}
				mHandler.sendEmptyMessage(MainActivity.MESSAGE_HIDE_ADS);

			}
		}

	}
}
