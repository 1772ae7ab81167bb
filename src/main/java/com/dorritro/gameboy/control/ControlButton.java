/*
 * On-screen touch buttons for pause, jump, fire and power fire, plus a charge animation over the
 * fire button. The constructor decodes the bitmaps and works out each button's place and a touch
 * rect, mostly enlarged, from the screen size. onTouchEvent marks a button pressed on a down. On
 * the up it returns a TouchEventType bit only if that button was pressed. draw() picks each
 * button's up or down frame from those pressed indexes. logic() times how long fire is held and,
 * after two seconds, sets a static power-fire flag that callers read with getIsPowerFire and clear
 * with setPowerFire.
 */
package com.dorritro.gameboy.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.dorritro.gameboy.R;
import com.dorritro.gameboy.bean.Constants.GameStatus;
import com.dorritro.gameboy.bean.Constants.TouchEventType;
import com.dorritro.gameboy.music.GameMusic;
import com.dorritro.gameboy.ui.GameSurfaceView;
import com.dorritro.gameboy.utils.Utils;

/**
 * 游戏触屏控件类
 */
public class ControlButton {

    private static final String TAG = "<ControlButton>";
    private static final int PAUSE_X = 10;
    private static final int PAUSE_Y = 10;
    private static final int JUMP_X = 15;
    private static final int JUMP_Y_OFFSET = 15;
    private static final int FIRE_X_OFFSET = 15;
    private static final int FIRE_Y_OFFSET = 15;
    /**
     * Frames across the charge animation bitmap.
     */
    private static final int GET_POWER_ACTION_NUM = 3;
    private Context mContext;
    private int mScreenH;
    private int mScreenW;
    private Bitmap mBmpJump;
    private int mJumpIndex;
    /**
     * Public position and single-frame size fields, which other classes can read directly.
     */
    public int mJumpX;
    public int mJumpY;
    public int mJumpW;
    public int mJumpH;
    private int mFireIndex;
    private Bitmap mBmpFire;
    public int mFireX;
    public int mFireY;
    public int mFireW;
    public int mFireH;
    private Bitmap mBmpPause;
    private int mPauseIndex;
    public int mPauseX;
    public int mPauseY;
    public int mPauseW;
    public int mPauseH;
    private Bitmap mBmpPowerFire;
    private int mPowerFireIndex;
    public int mPowerFireX;
    public int mPowerFireY;
    public int mPowerFireW;
    public int mPowerFireH;
    private Bitmap mBmpGetPower;
    public int mGetPowerX;
    public int mGetPowerY;
    public int mGetPowerW;
    public int mGetPowerH;
    private int mGetPowerIndex;
    /**
     * Time fire went from released to pressed; draw and logic measure hold time from it.
     */
    private long mTouchDownBeginTime;
    /**
     * Static, so it is shared by every instance and readable without one; each constructor resets
     * it.
     */
    private static boolean mIsPowerFire = false;
    private Rect mPauseRect;
    private Rect mJumpRect;
    private Rect mFireRect;
    private Rect mPowerFireRect;
    private Rect mGetPowerRect;

    public ControlButton(Context context, int screenH, int screenW) {
        mContext = context;
        mScreenH = screenH;
        mScreenW = screenW;
        mTouchDownBeginTime = 0;
        mIsPowerFire = false;
        mBmpJump = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.btn_jump);
        mBmpPause = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.btn_pause);
        mBmpFire = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.btn_fire);
        mBmpPowerFire = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.btn_dragon);
        mBmpGetPower = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.btn_img_power);

        mPauseX = Utils.dip2px(mContext, PAUSE_X);
        mPauseY = Utils.dip2px(mContext, PAUSE_Y);
        mPauseH = mBmpPause.getHeight();
        mPauseW = mBmpPause.getWidth();
        mPauseRect = new Rect(mPauseX, mPauseY, mPauseX + mPauseW, mPauseY
                + mPauseH);

        mJumpX = Utils.dip2px(mContext, JUMP_X);
        mJumpY = mScreenH - mBmpJump.getHeight() - Utils.dip2px(mContext, JUMP_Y_OFFSET);
        mJumpH = mBmpJump.getHeight();
        // Jump, fire and power-fire bitmaps hold two frames side by side (up and pressed), so one
        // frame is half the width.
        mJumpW = mBmpJump.getWidth() / 2;
        //Utils.dip2px(mContext,15) : 扩大控件的触控范围 
        mJumpRect = new Rect(0,
                mJumpY - Utils.dip2px(mContext, 15),
                mJumpW + Utils.dip2px(mContext, 15),
                mScreenH);

        //Utils.dip2px(mContext,15) : 扩大控件的触控范围 
        mFireH = mBmpFire.getHeight();
        mFireW = mBmpFire.getWidth() / 2;
        mFireX = mScreenW - mFireW - Utils.dip2px(mContext, FIRE_X_OFFSET);
        mFireY = mScreenH - mFireH - Utils.dip2px(mContext, FIRE_Y_OFFSET);
        // Like jump, the fire touch area is stretched out to the right and bottom screen edges.
        mFireRect = new Rect(mFireX - Utils.dip2px(mContext, 15),
                mFireY - Utils.dip2px(mContext, 15),
                mScreenW,
                mScreenH);
        mGetPowerH = mBmpGetPower.getHeight();
        mGetPowerW = mBmpGetPower.getWidth() / GET_POWER_ACTION_NUM;
        // Centres the wider charge frame over the fire button. Example: a 90 px frame over a 60 px
        // button starts 15 px left of it.
        mGetPowerX = mFireX - (mGetPowerW - mFireW) / 2;
        mGetPowerY = mFireY - (mGetPowerH - mFireH) / 2;
        mGetPowerRect = new Rect(mFireX - Utils.dip2px(mContext, 15),
                mFireY - Utils.dip2px(mContext, 15),
                mScreenW,
                mScreenH);
        mPowerFireH = mBmpPowerFire.getHeight();
        mPowerFireW = mBmpPowerFire.getWidth() / 2;
        // Puts power fire up and to the left of fire, offset by one fire button size plus 15 dp
        // each way. Its touch rect below is only the bitmap bounds, with no enlargement.
        mPowerFireX = mScreenW - mPowerFireW - mFireW - Utils.dip2px(mContext, 15);
        mPowerFireY = mScreenH - mPowerFireH - mFireH - Utils.dip2px(mContext, 15);
        mPowerFireRect = new Rect(mPowerFireX, mPowerFireY, mPowerFireX + mPowerFireW, mPowerFireY + mPowerFireH);
    }

    public void draw(Canvas canvas, Paint paint) {
        canvas.save();
        // Each button is clipped to one frame; an index of 0 or 1 shifts the strip so the up or
        // pressed frame shows.
        canvas.clipRect(mPauseX, mPauseY, mPauseX + mPauseW, mPauseY + mPauseH);
        canvas.drawBitmap(mBmpPause, mPauseX, mPauseY, paint);
        canvas.restore();

        canvas.save();
        canvas.clipRect(mJumpX, mJumpY, mJumpX + mJumpW, mJumpY + mJumpH);
        canvas.drawBitmap(mBmpJump, mJumpX - mJumpIndex * mJumpW, mJumpY, paint);
        canvas.restore();

        canvas.save();
        canvas.clipRect(mFireX, mFireY, mFireX + mFireW, mFireY + mFireH);
        canvas.drawBitmap(mBmpFire, mFireX - mFireIndex * mFireW, mFireY, paint);
        canvas.restore();

        // The charge overlay appears only after fire has been held over 1 s. Its frame starts
        // moving only after 2 s in logic(), so in between it shows whatever frame it last had.
        if (mFireIndex == 1) {
            long time = System.currentTimeMillis();
            if (time - mTouchDownBeginTime > 1000) {
                canvas.save();
                canvas.clipRect(mGetPowerX, mGetPowerY, mGetPowerX + mGetPowerW, mGetPowerY + mGetPowerH);
                canvas.drawBitmap(mBmpGetPower, mGetPowerX - mGetPowerIndex * mGetPowerW, mGetPowerY, paint);
                canvas.restore();
            }
        }
    }

    public void logic() {
        if (mFireIndex == 1) {
            long time = System.currentTimeMillis();
            // After 2 s of holding, each call steps the charge frame 0, 1, 2 and wraps. It also
            // sets the power flag, which stays true after release until setPowerFire(false) clears
            // it.
            if (time - mTouchDownBeginTime > 2000) {
                mGetPowerIndex++;
                if (mGetPowerIndex >= GET_POWER_ACTION_NUM) {
                    mGetPowerIndex = 0;
                }
                mIsPowerFire = true;
            }
        }
    }

    public int onTouchEvent(MotionEvent event) {
        // Bits for released buttons are ORed onto this starting value.
        int ret = TouchEventType.TOUCH_NO;

        int pointerNum = event.getPointerCount();
        // Masking strips the pointer index from the action, so second-finger downs and ups match
        // the POINTER cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // Every pointer is rechecked on any down, not just the one that changed. The first
                // matching rect wins: fire, then pause, power fire, jump.
                for (int i = 0; i < pointerNum; i++) {
                    int posX = (int) event.getX(i);
                    int posY = (int) event.getY(i);
                    if (mFireRect.contains(posX, posY)) {
                        if (mFireIndex != 1) {
                            // The timer restarts only on a fresh press. Example: with fire held, a
                            // second finger on jump rechecks the fire finger, but since the index
                            // is already 1 the charge time is kept.
                            mTouchDownBeginTime = System.currentTimeMillis();
                        }
                        mFireIndex = 1;
                    } else if (mPauseRect.contains(posX, posY)) {
                        mPauseIndex = 1;
                    } else if (mPowerFireRect.contains(posX, posY)) {
                        mPowerFireIndex = 1;
                    } else if (mJumpRect.contains(posX, posY)) {
                        mJumpIndex = 1;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                for (int i = 0; i < pointerNum; i++) {
                    // Only the finger that lifted is checked; the others are still held.
                    if (i != event.getActionIndex()) {
                        continue;
                    }
                    int posX = (int) event.getX(i);
                    int posY = (int) event.getY(i);
                    // A TouchEventType bit is returned only if the press also began on that
                    // button; several can combine in one event.
                    if (mFireRect.contains(posX, posY)) {
                        if (mFireIndex == 1) {
                            ret |= TouchEventType.TOUCH_FIRE;
                        }
                        mFireIndex = 0;
                    } else if (mPauseRect.contains(posX, posY)) {
                        if (mPauseIndex == 1) {
                            // Sounds are paused and the game is paused before the pause bit is
                            // reported.
                            GameMusic.pauseRun();
                            GameMusic.pauseWind();
                            GameMusic.pauseMusic();
                            GameSurfaceView
                                    .setGameStatus(GameStatus.GAME_PAUSE);

                            ret |= TouchEventType.TOUCH_PAUSE;
                        }
                        mPauseIndex = 0;
                    } else if (mPowerFireRect.contains(posX, posY)) {
                        if (mPowerFireIndex == 1) {
                            ret |= TouchEventType.TOUCH_POWER_FIRE;
                        }
                        mPowerFireIndex = 0;
                    } else if (mJumpRect.contains(posX, posY)) {
                        if (mJumpIndex == 1) {
                            ret |= TouchEventType.TOUCH_JUMP;
                        }
                        mJumpIndex = 0;
                    }
                }
                // A non-final finger lifting stops here. A full ACTION_UP falls through into the
                // cancel reset.
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP) {
                    break;
                }
                // The last finger is up, or the gesture was cancelled: no button stays pressed.
            case MotionEvent.ACTION_CANCEL:
                mFireIndex = 0;
                mPauseIndex = 0;
                mPowerFireIndex = 0;
                mJumpIndex = 0;
                break;
        }
        return ret;
    }

    /**
     * Static, so the flag can be read without a ControlButton instance.
     */
    public static boolean getIsPowerFire() {
        return mIsPowerFire;
    }

    public void setPowerFire(boolean ispowerFire) {
        mIsPowerFire = ispowerFire;
    }
}
