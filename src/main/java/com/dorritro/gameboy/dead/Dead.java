package com.dorritro.gameboy.dead;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.dorritro.gameboy.bean.Constants.DeadType;

/**
 * A death effect for a flying or road dragon, or the boss's blood where a shot hits it. It plays
 * its strip once where it was made and is then over.
 */
public class Dead {

    //enemy_dead
    private static final int ENEMY_DEAD_ACTION_NUM = 5;

    //boss_blood
    private static final int BOSS_BLOOD_ACTION_NUM = 4;

    private boolean mDeadIsOver;

    private int mDeadType;
    private int mDeadX;
    private int mDeadY;
    private int mDeadW;
    private int mDeadH;
    private int mActionNum;
    private int mDeadIndex;
    private Bitmap mBmpDead;

    public Dead(int type, int x, int y, Bitmap bmpDead) {
        mDeadType = type;
        mDeadX = x;
        mDeadY = y;
        mBmpDead = bmpDead;
        if (mDeadType == DeadType.DEAD_BOSS) {

            mActionNum = BOSS_BLOOD_ACTION_NUM;
        } else {
            mActionNum = ENEMY_DEAD_ACTION_NUM;
        }
        mDeadW = mBmpDead.getWidth() / mActionNum;
        mDeadH = mBmpDead.getHeight();
        mDeadIndex = 0;
        mDeadIsOver = false;
    }

    public void onDraw(Canvas canvas, Paint paint) {
        canvas.save();
        canvas.clipRect(mDeadX, mDeadY, mDeadX + mDeadW, mDeadY + mDeadH);
        canvas.drawBitmap(mBmpDead, mDeadX - mDeadW * mDeadIndex, mDeadY, paint);
        canvas.restore();
    }

    public void logic() {
        // The last frame stays for one more tick, then the effect is over.
        if (mDeadIndex < mActionNum - 1) {
            mDeadIndex++;
        } else {
            mDeadIsOver = true;
        }
    }

    public boolean isDeadIsOver() {
        return mDeadIsOver;
    }

}
