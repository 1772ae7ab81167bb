package com.dorritro.gameboy.enemy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Vector;

/**
 * The boss: stands at the right edge cycling its eight pictures, and dies when its blood is used
 * up.
 */
public class Boss {

    private static final int BOSS_ACTION_NUM = 8;

    private static final int BOSS_BLOOD_NUM = 10;

    private boolean mIsDead;

    private int mBossX;
    private int mBossY;
    private int mBossW;
    private int mBossH;
    private int mBossIndex;
    private int mBossBlood;
    private Vector<Bitmap> mVcBmpBoss;

    public Boss(Vector<Bitmap> vcBmpBoss, int screenH, int screenW) {
        mVcBmpBoss = vcBmpBoss;
        mBossW = mVcBmpBoss.elementAt(0).getWidth();
        mBossH = mVcBmpBoss.elementAt(0).getHeight();
        mBossX = screenW - mBossW;
        // Fire balls leave at y + h / 4. That line is put a little above the higher road top
        // (screenH / 2), so a ball crosses a player standing there and reaches down towards one
        // on the lower road (screenH * 2 / 3).
        mBossY = screenH / 2 - screenH / 24 - mBossH / 4;
        mBossIndex = 0;
        mBossBlood = BOSS_BLOOD_NUM;
        mIsDead = false;
    }

    public void draw(Canvas canvas, Paint paint) {
        canvas.drawBitmap(mVcBmpBoss.elementAt(mBossIndex), mBossX, mBossY, paint);
    }

    public void logic() {
        mBossIndex++;
        if (mBossIndex >= BOSS_ACTION_NUM) {
            mBossIndex = 0;
        }
    }

    /**
     * @return {x, y, width, height}
     */
    public int[] getPosition() {
        return new int[] { mBossX, mBossY, mBossW, mBossH };
    }

    public int getBossBlood() {
        return mBossBlood;
    }

    public void setBossBlood(int bossBlood) {
        this.mBossBlood = bossBlood;
    }

    public boolean isDead() {
        return mIsDead;
    }

    public void setDead(boolean isDead) {
        this.mIsDead = isDead;
    }

}
