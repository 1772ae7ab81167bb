/*
 * Animates and moves the game's player sprite, draws its hearts and bullet counter, and tracks
 * jump, hurt, fire, eat and undead state. Each frame image is one cell of a horizontal sprite
 * sheet: draw() shifts the whole bitmap left by the cell offset and clips to the player's
 * rectangle so only that cell shows. logic() advances the cell indices, moves mRoleY for rising,
 * falling and the undead bounce, and recomputes mPlayerRect, which draw() then clips to.
 * onTouchEvent(), setIsUpOfRoad(), setIsHurt() and eatFood() set the flags that logic() and draw()
 * read.
 */
package com.dorritro.gameboy.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.dorritro.gameboy.R;
import com.dorritro.gameboy.bean.Constants;
import com.dorritro.gameboy.bean.Constants.FoodType;
import com.dorritro.gameboy.bean.Constants.TouchEventType;
import com.dorritro.gameboy.bean.LevelParma;
import com.dorritro.gameboy.control.ControlButton;
import com.dorritro.gameboy.music.GameMusic;
import com.dorritro.gameboy.utils.Utils;

public class Player {
	
	private static final String TAG = "<Player>";
	
	private static final int PLAYER_FALLDOWN_ACTION_NUM = 3;

	private static final int PLAYER_JUMP_ACTION_NUM = 6;

	private static final int GETTING_POWER_NUM = 4;
	
	/**
	 * frames of player run
	 */
	private static final int PLAYER_RUN_ACTION_NUM = 11;
	
	/**
	 * max blood number
	 */
	private static final int BLOOD_MAX_NUM = 4;
	
	private static final int PLAYER_UNDEAD_NUM = 5;

	private static final int PLAYER_X = 50;

	private static final int PLAYER_Y = 20;
	
	/**
	 * hurted blood action
	 */
	private static final int HURT_BLOOD_NUM = 5;
	
	/**
	 * frames of eat food
	 */
	private static final int EAT_FOOD_NUM = 9;

	private static final int FIRST_DISTENSE = 12;
	/**
	 * Pixels moved per logic() tick, both while rising and while falling; it is public and static,
	 * so every Player shares the same value.
	 */
	public static int PLAYER_JUMPUP_SPEED = 40;

	private static final int SECOND_DISTENSE = 6;

	private Bitmap mBmpBlood, mBmpRoleRun, mBmpRoleJumpUpDown,
					mBmpRoleUndead, mBmpHurtBlood, mBmpEatFood, mBmpEatDart,
					mBmpEatDartNum,mBmpGetingPower,mBmpRoleFalldown;
	/**
	 * Bounds of the current frame cell, used both as the clip in draw() and as the size reference
	 * when logic() and setStatus() reset it.
	 */
	private Rect mPlayerRect;
	/**
	 * x coordinate of player run
	 */
	private int mRoleX;
	
	/**
	 * y coordinate of player run
	 */
	private int mRoleY;
	
	/**
	 * player run frame number
	 */
	private int mRoleRunIndex;
	/**
	 * True while standing on a road; it stops the falling step in logic() and is set and cleared
	 * through setIsUpOfRoad().
	 */
	private boolean mIsUpOfRoad = false;
	
	/**
	 * screen x coordinate of blood
	 */
	private int mBloodX;
	
	/**
	 * screen y coordinate of blood
	 */
	private int mBloodY;
	
	/**
	 * screen width
	 */
	private int mScreenW;
	
	/**
	 * screen height
	 */
	private int mScreenH;
	
	/**
	 * player is hurted or not
	 */
	private boolean mIsHurt = false;
	
	/**
	 * player is undead or not
	 */
	private boolean mUndeadSate = false;
	
	/**
	 * jump up or not
	 */
	private boolean mJumpUp = false;
	
	/**
	 * jump frame
	 */
	private int mJumpUpIndex;
	
	/**
	 * jump down frame number
	 */
	private int mJumpDownIndex;
	
	/**
	 * player jump down
	 */
	private boolean mJumpDown = true;
	
	/**
	 * player status, 0 running, 5 undead.
	 */
	private int mPlayerStatus;
	
	/**
	 * context
	 */
	private Context mContext;
	
	/**
	 * player is dead or not
	 */
	private boolean mIsPlayerDead = false;
	

	/**
	 * blood number
	 */
	private int mPlayerBlood = BLOOD_MAX_NUM;
	
	/**
	 * eat star or not
	 */
	private boolean mIsEatStar = false;
	
	/**
	 * frame of eat star
	 */
	private int mRoleEatStarIndex ;
	
	/**
	 * switch animation
	 */
	private boolean mChangingToTow = false;
	
	/**
	 * more bullet or not
	 */
	private boolean isShootMore = false;
	
	/**
	 * eat bullet count
	 */
	private int mEatBulletCount ;
	
	/**
	 * frame of player undead
	 */
	private int mRoleUndeadIndex;
	
	/**
	 * is firing
	 */
	private boolean mIsFire = false;
	
	/**
	 * index of fire
	 */
	private int mRoleFireIndex;
	
	/**
	 * steps of jump up
	 */
	private int mJumpUpDistense ;
	
	/**
	 * steps already jumped up
	 */
	private int mJumpUpCurrentDistense ;
	
	/**
	 * frame of hurted blood
	 */
	private int mRoleHurtBloodIndex ;
	
	/**
	 * total eat food
	 */
	private int mTotalEatFood ;
	
	/**
	 * current undead cycle
	 */
	private int mCurrentCycle ;
	
	/**
	 * undead cycle time
	 */
	private int mTotalCycleTime ;
	
	/**
	 * countdown of switch animation
	 */
	private int totalChangeTime ;
	
	/**
	 * undead player y speed
	 */
	private int mUndeadRoleYSpeed = 20;
	
	/**
	 * x coordinate of bullet count
	 */
	private int mDisplayBulletX;
	
	/**
	 * y coordinate of bullet count
	 */
	private int mDisplayBulletY;
	
	/**
	 * jump count
	 */
	private int mJumpTime;
	
	/**
	 * do double jump or not
	 */
	public boolean mIsJumpTwice;
	
	/**
	 * Cycles 0 to 3 over the four cells of the power-fire sheet while ControlButton reports power
	 * fire.
	 */
	private int mGetingPowerIndex;
	
	/**
	 * Road y passed to the last setIsUpOfRoad(true) call; the undead bounce turns upward when the
	 * sprite's bottom reaches it.
	 */
	private int mUndeadStateY;

	public Player(Context context, int screenH, int screenW, int bloodX, int bloodY) {
		this.mContext = context;
		this.mScreenH = screenH;
		this.mScreenW = screenW;
		this.mBloodX = bloodX;
		this.mBloodY = bloodY;
		mBmpRoleRun = BitmapFactory.decodeResource(
				this.mContext.getResources(), R.drawable.role_run);
		mBmpRoleJumpUpDown = BitmapFactory.decodeResource(
				this.mContext.getResources(), R.drawable.role_jump);
		mBmpRoleFalldown = BitmapFactory.decodeResource(
				this.mContext.getResources(), R.drawable.role_falldown);
		mBmpRoleUndead = BitmapFactory.decodeResource(
				this.mContext.getResources(), R.drawable.role_rotate);
		mBmpHurtBlood = BitmapFactory.decodeResource(
				this.mContext.getResources(), R.drawable.role_hurtblood);
		mBmpBlood = BitmapFactory.decodeResource(
				this.mContext.getResources(), R.drawable.blood);
		mBmpEatFood = BitmapFactory.decodeResource(
				this.mContext.getResources(), R.drawable.eat_food);
		mBmpEatDart = BitmapFactory.decodeResource(
				this.mContext.getResources(), R.drawable.food);
		mBmpEatDartNum = BitmapFactory.decodeResource(
				this.mContext.getResources(), R.drawable.screen_counter_num);
		mBmpGetingPower = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.power_fire);
		// init index
		mRoleRunIndex = 0;
		// Number of logic() ticks the undead bounce lasts before the player returns to running.
		mTotalCycleTime = LevelParma.roleUndeatDistant;
		totalChangeTime = 1;
		mDisplayBulletX = Utils.dip2px(mContext, 60);
		mDisplayBulletY = Utils.dip2px(mContext, 10);
		// Falling frames use cells 3 to 5 of the jump sheet, so the fall index starts at 3.
		mJumpDownIndex = 3;
		// Fire frames use cells 8 and 9 of the run sheet, so the fire index starts at 8.
		mRoleFireIndex = 8;
		mPlayerStatus = Constants.Player.PLAYER_RUN;
		mRoleX = Utils.dip2px(mContext , PLAYER_X);
		mRoleY = Utils.dip2px(mContext , PLAYER_Y);
		// Width is one of the 11 run cells; a 1100 px run sheet gives a 100 px wide rectangle.
		mPlayerRect = new Rect(mRoleX,mRoleY,mRoleX+mBmpRoleRun.getWidth()/PLAYER_RUN_ACTION_NUM,mRoleY+mBmpRoleRun.getHeight());
	}

	/**
	 * Layers are drawn in order body, power glow, hearts, bullet counter, hurt overlay, eat
	 * overlay, so later layers cover earlier ones.
	 */
	public void draw(Canvas canvas, Paint paint) {
		// draw player
		if (mJumpUp && !mChangingToTow && mPlayerStatus != Constants.Player.PLAYER_UNDEAD) {
			canvas.save();
			canvas.clipRect(mPlayerRect);
			// The cell at mJumpUpIndex lands at mRoleX: with a 600 px jump sheet each cell is 100
			// px, so index 2 draws the bitmap at mRoleX - 200 and the clip shows cell 2 only.
			canvas.drawBitmap(mBmpRoleJumpUpDown, mRoleX- mBmpRoleJumpUpDown.getWidth() / PLAYER_JUMP_ACTION_NUM
					* mJumpUpIndex, mRoleY, paint);
			canvas.restore();
		} else if (mJumpDown && !mChangingToTow && mPlayerStatus != Constants.Player.PLAYER_UNDEAD) {
			canvas.save();
			canvas.clipRect(mPlayerRect);
			canvas.drawBitmap(mBmpRoleJumpUpDown,mRoleX- mBmpRoleJumpUpDown.getWidth()/PLAYER_JUMP_ACTION_NUM*mJumpDownIndex, mRoleY, paint);
			canvas.restore();
		} else {
			if (!mChangingToTow) {
				switch (mPlayerStatus) {
				case Constants.Player.PLAYER_RUN:
					if (mIsFire) {
						// The flag is cleared as soon as one fire frame is drawn, so each fire
						// touch yields a single fire pose before running resumes.
						mIsFire = false;
						canvas.save();
						canvas.clipRect(mPlayerRect);
						canvas.drawBitmap(mBmpRoleRun, mRoleX - mRoleFireIndex * mBmpRoleRun.getWidth() / PLAYER_RUN_ACTION_NUM, mRoleY, paint);
						canvas.restore();
					} else {
						canvas.save();
						canvas.clipRect(mPlayerRect);
						canvas.drawBitmap(mBmpRoleRun, mRoleX - mRoleRunIndex * mBmpRoleRun.getWidth() / PLAYER_RUN_ACTION_NUM, mRoleY, paint);
						canvas.restore();
					}
					break;
				case Constants.Player.PLAYER_UNDEAD:
					if (mUndeadSate) {
						canvas.save();
						// The undead cell has its own width, so it clips to its own size rather
						// than mPlayerRect.
						canvas.clipRect(mRoleX, mRoleY, mRoleX + mBmpRoleUndead.getWidth()/PLAYER_UNDEAD_NUM, mRoleY + mBmpRoleUndead.getHeight());
						canvas.drawBitmap(mBmpRoleUndead, mRoleX - mRoleUndeadIndex * mBmpRoleUndead.getWidth() / PLAYER_UNDEAD_NUM, mRoleY, paint);
						canvas.restore();
					}
					break;
				default:
					break;
				}
			}else {
				canvas.save();
				canvas.clipRect(mPlayerRect);
				// While mChangingToTow is set, the fixed pose in run cell 10 is shown.
				canvas.drawBitmap(mBmpRoleRun, mRoleX - mBmpRoleRun.getWidth() * 10 / PLAYER_RUN_ACTION_NUM, mRoleY, paint);
				canvas.restore();
			}
		}
		if (ControlButton.getIsPowerFire() && mPlayerStatus != Constants.Player.PLAYER_UNDEAD) {
			canvas.save();
			// The power glow sits 8 px left of the player and shows one of its four cells.
			canvas.clipRect(mRoleX-8, mRoleY, mRoleX+mBmpGetingPower.getWidth()/GETTING_POWER_NUM, mRoleY + mBmpGetingPower.getHeight());
			canvas.drawBitmap(mBmpGetingPower, mRoleX-8-mGetingPowerIndex*mBmpGetingPower.getWidth()/GETTING_POWER_NUM, mRoleY, paint);
			canvas.restore();
		}
		// One heart per blood point, laid side by side; zero blood draws no hearts.
		for (int i = 0; i < mPlayerBlood; i++) {
			canvas.drawBitmap(mBmpBlood, mBloodX + mBmpBlood.getWidth() * i,
					mBloodY, paint);
		}
		if (mEatBulletCount > 0) {
			// The counter shows the second of five icon cells, then three 11-cell digit glyphs:
			// cell 10 first, then tens and units. For example, 23 bullets draw cells 10, 2 and 3.
			// Two digits show at most 99, so a larger count shows as 99.
			int singleWidth = mBmpEatDart.getWidth() / 5;
			int shown = Math.min(mEatBulletCount, 99);
			int ge_index = shown%10;
			int shi_index = shown/10;
			canvas.save();
			canvas.clipRect(mDisplayBulletX, mDisplayBulletY, mDisplayBulletX + singleWidth, mDisplayBulletY + mBmpEatDart.getHeight());
			canvas.drawBitmap(mBmpEatDart, mDisplayBulletX - singleWidth, mDisplayBulletY, paint);
			canvas.restore();
			// Centers the digit glyphs vertically within the icon's height.
			int y = mDisplayBulletY + (mBmpEatDart.getHeight()-mBmpEatDartNum.getHeight())/2;
			canvas.save();
			int x = mDisplayBulletX+singleWidth;
			canvas.clipRect(x, y, x + mBmpEatDartNum.getWidth()/11, y + mBmpEatDartNum.getHeight());
			canvas.drawBitmap(mBmpEatDartNum, x - mBmpEatDartNum.getWidth()*10/11, y, paint);
			canvas.restore();
			x+=mBmpEatDartNum.getWidth()/11;
			canvas.save();
			canvas.clipRect(x, y, x + mBmpEatDartNum.getWidth()/11, y + mBmpEatDartNum.getHeight());
			canvas.drawBitmap(mBmpEatDartNum, x - mBmpEatDartNum.getWidth()*shi_index/11, y, paint);
			canvas.restore();
			x+=mBmpEatDartNum.getWidth()/11;
			canvas.save();
			canvas.clipRect(x, y, x + mBmpEatDartNum.getWidth()/11, y + mBmpEatDartNum.getHeight());
			canvas.drawBitmap(mBmpEatDartNum, x - mBmpEatDartNum.getWidth()*ge_index/11, y, paint);
			canvas.restore();
		}
		if (mIsHurt) {
			canvas.save();
			canvas.clipRect(mRoleX, mRoleY, mRoleX+mBmpHurtBlood.getWidth()/HURT_BLOOD_NUM, mRoleY + mBmpHurtBlood.getHeight());
			canvas.drawBitmap(mBmpHurtBlood, mRoleX - mRoleHurtBloodIndex*mBmpHurtBlood.getWidth()/HURT_BLOOD_NUM, mRoleY, paint);
			canvas.restore();
		}
		if (mIsEatStar) {
			canvas.save();
			canvas.clipRect(mRoleX-8, mRoleY, mRoleX+mBmpEatFood.getWidth()/EAT_FOOD_NUM, mRoleY + mBmpEatFood.getHeight());
			canvas.drawBitmap(mBmpEatFood, mRoleX-8-mRoleEatStarIndex*mBmpEatFood.getWidth()/EAT_FOOD_NUM, mRoleY, paint);
			canvas.restore();
		}
	}

	/**
	 * Runs once per game tick; an early return at the end of a rise skips falling, the power glow,
	 * the switch countdown and the rectangle update for that tick.
	 */
	public void logic() {
		if (!mJumpDown && !mJumpUp &&!mChangingToTow && !mIsFire) {
			// player animation don't need motion when jump
			this.mRoleRunIndex ++;
			// Running uses cells 0 to 6 only; cells 8 to 10 of the run sheet are kept for the fire
			// and switch poses.
			if (this.mRoleRunIndex == 7) {
				this.mRoleRunIndex = 0;
			}
				
		}
		
		if (mIsFire) {
			mRoleFireIndex ++;
			// Fire animation alternates between cells 8 and 9.
			if (mRoleFireIndex == 10) {
				mRoleFireIndex = 8;
			}
		}
		
		if (mIsHurt) {
			mRoleHurtBloodIndex++;
			// The hurt overlay ends when the index reaches 4, then the flag clears and it starts
			// at 0 next time.
			if (mRoleHurtBloodIndex == HURT_BLOOD_NUM - 1) {
				mRoleHurtBloodIndex = 0;
				mIsHurt = false;
			}
		}
		
		if (mIsEatStar) {
			mRoleEatStarIndex ++;
			// The eat overlay plays through all nine cells once, then stops.
			if (mRoleEatStarIndex > EAT_FOOD_NUM -1) {
				mRoleEatStarIndex = 0;
				mIsEatStar = false;
			}
		}
		if (mUndeadSate && !mChangingToTow && mPlayerStatus == Constants.Player.PLAYER_UNDEAD) {
			mRoleUndeadIndex++;
			// Rotation cycles cells 0 to 3, and each wrap pauses the running sound.
			if (mRoleUndeadIndex >= PLAYER_UNDEAD_NUM -1) {
				mRoleUndeadIndex = 0;
				GameMusic.pauseRun();
			}
			// While cycles remain, mRoleY drops by mUndeadRoleYSpeed each tick: positive speed
			// moves up, and the two limits flip its sign. With screenH 1400 the top limit is y
			// 200, where speed becomes -15 and the player moves down until its bottom reaches
			// mUndeadStateY.
			if ( mCurrentCycle <= mTotalCycleTime) {
				mCurrentCycle++;
				mRoleY-=mUndeadRoleYSpeed;
				if (mRoleY <= this.mScreenH*1/7) {
					mUndeadRoleYSpeed=-15;
				}else if (mRoleY+getPosition()[3] >= mUndeadStateY) {
					mUndeadRoleYSpeed= 15;
				}
				
			}else {
				// When the bounce ends, the player returns to running and falls from y -30, above
				// the top edge, until a road is reported.
				mCurrentCycle = 0;
				mRoleUndeadIndex = 0;
				mUndeadSate = false;
				setStatus(Constants.Player.PLAYER_RUN);
				mIsUpOfRoad =false;
				mJumpUp = false;
				mJumpDown = true;
				mRoleY = -30;
			}
		}
		if (mJumpUp && !mChangingToTow && mPlayerStatus != Constants.Player.PLAYER_UNDEAD) {
			mJumpUpIndex++;
			
			// Rising alternates cells 1 and 2 of the jump sheet.
			if (mJumpUpIndex > 2) {
				mJumpUpIndex = 1;
			}
			mJumpUpCurrentDistense++;
			// After mJumpUpDistense ticks the rise ends and falling starts; with 12 ticks at speed
			// 40 the player climbs up to 480 px.
			if (mJumpUpCurrentDistense >= mJumpUpDistense) {
				mJumpUpCurrentDistense = 0;
				mJumpUp = false;
				mJumpDown = true;
				return;
			}
			// The rise is clamped at the top edge so mRoleY never goes negative.
			mRoleY -= PLAYER_JUMPUP_SPEED;
			if (mRoleY<0) {
				mRoleY = 0;
			}
		}
		// Falling goes on until setIsUpOfRoad(true) is called; dropping to the screen height marks
		// the player dead.
		if (mJumpDown && !mIsUpOfRoad && !mChangingToTow && mPlayerStatus != Constants.Player.PLAYER_UNDEAD) {
			mJumpDownIndex++;
			if (mJumpDownIndex > 5) {
				mJumpDownIndex = 3;
			}
			mRoleY += PLAYER_JUMPUP_SPEED;
			if (mRoleY >= mScreenH) {
				mIsPlayerDead = true;
			}
		}
		if (ControlButton.getIsPowerFire() && mPlayerStatus != Constants.Player.PLAYER_UNDEAD) {
			mGetingPowerIndex ++;
			if (mGetingPowerIndex > 3) {
				mGetingPowerIndex = 0;
			}
		}
		// totalChangeTime counts 1, 0, -1, so the switch pose lasts two ticks before it resets to
		// 1.
		if (mChangingToTow) {
			totalChangeTime--;
			if (totalChangeTime < 0) {
				totalChangeTime = 1;
				mChangingToTow = false;
			}
		}
		// While rising or falling the rectangle takes the jump cell size; otherwise it takes the
		// undead or run cell size by status.
		if (!mJumpDown && !mJumpUp) {
			if(mPlayerStatus == Constants.Player.PLAYER_UNDEAD){
				mPlayerRect.set(mRoleX,mRoleY,mRoleX+mBmpRoleUndead.getWidth()/PLAYER_UNDEAD_NUM,mRoleY+mBmpRoleUndead.getHeight());
			}else {
				mPlayerRect.set(mRoleX,mRoleY,mRoleX+mBmpRoleRun.getWidth()/PLAYER_RUN_ACTION_NUM,mRoleY+mBmpRoleRun.getHeight());
			}
			
		}else {
			mPlayerRect.set(mRoleX,mRoleY,mRoleX+mBmpRoleJumpUpDown.getWidth()/PLAYER_JUMP_ACTION_NUM,mRoleY+mBmpRoleJumpUpDown.getHeight());
		}
		
	}

	/**
	 * response touch event, bit 1 fires, bit 8 jumps
	 */
	public void onTouchEvent(int touchEvent) {
		// Both bits are tested separately, so one event can fire and jump together.
		if ((touchEvent & TouchEventType.TOUCH_FIRE) == TouchEventType.TOUCH_FIRE) {
			mIsFire = true;
		}
		if ((touchEvent & TouchEventType.TOUCH_JUMP) == TouchEventType.TOUCH_JUMP) {
			// Jump presses are ignored while undead.
			if (mPlayerStatus == Constants.Player.PLAYER_UNDEAD) {
				return;
			}
			GameMusic.playSound(R.raw.jump,0);
			GameMusic.pauseRun();
			// mJumpTime counts presses since the last landing; only the first press starts a rise,
			// and any later press only sets mIsJumpTwice and returns before the jump state is
			// touched.
			mJumpTime++;
			if (mJumpTime >= 2) {
				mIsJumpTwice = true;
				return;
			}
			mJumpUp = true;
			mJumpDown = false;
			mIsUpOfRoad = false;
			if (mJumpTime == 1) {
				mJumpUpDistense = FIRST_DISTENSE;
			}else if (mJumpTime == 2) {
				mChangingToTow = true;
				mJumpUpDistense = SECOND_DISTENSE;
				mJumpUpCurrentDistense = 0;
			}
		}
	}

	/**
	 * get player position
	 * @return array: index 0 :x, 1:y 2:width 3:height
	 */
	public int[] getPosition() {
		// The array is built fresh each call; a status other than run, jump up, jump down or
		// undead yields null.
		int[] positions = null;
		switch (this.mPlayerStatus) {
		case Constants.Player.PLAYER_RUN:
			positions = new int[] { mRoleX, mRoleY,
					mBmpRoleRun.getWidth() / PLAYER_RUN_ACTION_NUM, mBmpRoleRun.getHeight() };
			break;
		case Constants.Player.PLAYER_JUMPUP:
		case Constants.Player.PLAYER_JUMPDOWN:
			positions = new int[] { mRoleX, mRoleY,
					mBmpRoleJumpUpDown.getWidth() / PLAYER_JUMP_ACTION_NUM, mBmpRoleJumpUpDown.getHeight() };
			break;
		case Constants.Player.PLAYER_UNDEAD:
			positions = new int[] { mRoleX, mRoleY,
					mBmpRoleUndead.getWidth() / PLAYER_UNDEAD_NUM, mBmpRoleUndead.getHeight() };
			break;
		default:
			break;
		}
		return positions;
	}

	public boolean getIsPlayerDead() {
		return mIsPlayerDead;
	}

	public boolean getIsUpOfRoad() {
		return mIsUpOfRoad;
	}

	/**
	 * Landing (up true) resets the jump count and double-jump flag and records the road y for the
	 * undead bounce. Leaving a road (up false) starts a fall only when not rising, so an active
	 * jump isn't cut short.
	 */
	public void setIsUpOfRoad(boolean up,int currentY) {
		if (up) {
			mIsUpOfRoad = up;
			mIsJumpTwice = false;
			mJumpDown = false;
			mJumpUp = false;
			mJumpTime = 0;
			mUndeadStateY = currentY;
		}
		if(!up && !mJumpUp){
			this.mIsUpOfRoad = up;
			mJumpDown = true;
			mJumpUp = false;
		}
	}

	public int getPlayerStatus() {
		return this.mPlayerStatus;
	}

	/**
	 * Ignored while undead. Blood starts at 4 and death is set only below 0, so five hits from
	 * full health kill the player.
	 */
	public void setIsHurt() {
		if (!mUndeadSate) {
			mIsHurt = true;
			mPlayerBlood -= 1;
			GameMusic.playSound(R.raw.hurt,0);
			if (mPlayerBlood < 0) {
				mIsPlayerDead = true;
			}
		}
	}
	
	public boolean getIsUndead(){
		return this.mUndeadSate;
	}

	public void setUndead(boolean undead) {
		this.mUndeadSate = undead;
	}
	
	/**
	 * Going undead moves mRoleY so the taller or shorter undead sprite keeps the same bottom edge:
	 * a 100 px run sprite and an 80 px undead sprite shift y down by 20. Going back to run resets
	 * the undead cycle count and frame.
	 */
	public void setStatus(int status) {
		this.mPlayerStatus = status;
		switch (this.mPlayerStatus) {
		case Constants.Player.PLAYER_RUN:
			mPlayerRect.set(mRoleX,mRoleY,mRoleX+mBmpRoleRun.getWidth()/10,mRoleY+mBmpRoleRun.getHeight());
			mCurrentCycle = 0;
			mRoleUndeadIndex = 0;
			break;
		case Constants.Player.PLAYER_UNDEAD:
			mRoleY = mRoleY + mBmpRoleRun.getHeight() - mBmpRoleUndead.getHeight();
			mPlayerRect.set(mRoleX,mRoleY,mRoleX+mBmpRoleUndead.getWidth()/PLAYER_UNDEAD_NUM,mRoleY+mBmpRoleUndead.getHeight());
			break;
		default:
			break;
		}
	}
	
	public boolean getIsShootMore() {
		return this.isShootMore;
	}

	public void setIsShootMore(boolean isMore) {
		this.isShootMore = isMore;
	}

	/**
	 * Bullets add 10 shots and start the eat overlay; a heart adds one blood up to the maximum of
	 * 4; undead food sets the status first, so its y shift applies before the bounce starts.
	 */
	public void eatFood(int foodSate) {
		this.mTotalEatFood++;
		GameMusic.playSound(R.raw.eat,0);
		switch (foodSate) {
		case FoodType.FOOD_BULLET:
			this.mEatBulletCount += 10;
			this.mIsEatStar = true;
			break;
		case FoodType.FOOD_HEART:
			this.mPlayerBlood++;
			if (this.mPlayerBlood > BLOOD_MAX_NUM) {
				this.mPlayerBlood = BLOOD_MAX_NUM;
			}
			break;
		case FoodType.FOOD_UNDEAD:
			setStatus(Constants.Player.PLAYER_UNDEAD);
			this.mUndeadSate = true;
			break;
		default:
			break;
		}
	}

	/**
	 * Sets only the undead flag and leaves the status as is, so setIsHurt() is ignored while the
	 * logic() bounce, which needs PLAYER_UNDEAD status, never runs.
	 */
	public void setIsProtectDart() {
		this.mUndeadSate = true;
	}

	public boolean getIsJumpTwice() {
		return mIsJumpTwice;
	}

	public int getBulletCount() {
		return mEatBulletCount;
	}

	/**
	 * Replaces the bullet count outright; draw() shows the counter only while it is above zero and
	 * caps the shown number at 99.
	 */
	public void setBulletCount(int mCount) {
		this.mEatBulletCount = mCount;
	}
}
