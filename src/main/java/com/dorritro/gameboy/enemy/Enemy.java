package com.dorritro.gameboy.enemy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.dorritro.gameboy.bean.Constants.EnemyType;

/**
 * A road enemy (dragon or road block) standing on a road piece, or a flying dragon coming in at
 * the right edge. Both move left with the map.
 */
public class Enemy {

    //滑行龙 enemy_run
    private static final int ENEMY_RUN_ACTION_NUM = 4;

    //飞龙 dragon_fly
    private static final int DRAGON_FLY_ACTION_NUM = 4;

    //飞龙 dragon_fly1
    private static final int DRAGON_FLY1_ACTION_NUM = 4;

    //路障 roadblock, single image
    private static final int ROADBLOCK_ACTION_NUM = 1;

    private boolean mEnemyIsDead;
    private boolean mIsCollision;

    private int mEnemyType;
    private int mEnemyX;
    private int mEnemyY;
    private int mEnemyW;
    private int mEnemyH;
    private int mActionNum;
    private int mEnemyIndex;
    private int mSpeed = 30;
    private Bitmap mBmpEnemy;

    /**
     * A road enemy on the road piece just made. mapInfo is {leftX, topY, endX, topY} of the piece.
     */
    public Enemy(Context context, int type, Bitmap bmpEnemy, int[] mapInfo) {
        init(type, bmpEnemy);
        // Anywhere along the piece, with the bottom on the road top.
        mEnemyX = mapInfo[0] + (int) (Math.random() * (mapInfo[2] - mEnemyW - mapInfo[0]));
        mEnemyY = mapInfo[1] - mEnemyH;
    }

    /**
     * A flying dragon entering at the right edge.
     */
    public Enemy(int screenH, int screenW, int type, Bitmap bmpEnemy) {
        init(type, bmpEnemy);
        mEnemyX = screenW;
        // Anywhere above the higher road top (screenH / 2), which a first jump can reach.
        mEnemyY = (int) (Math.random() * (screenH / 2 - mEnemyH));
    }

    private void init(int type, Bitmap bmpEnemy) {
        mEnemyType = type;
        mBmpEnemy = bmpEnemy;
        switch (mEnemyType) {
            case EnemyType.ENEMY_FLY_DRAGON1:
                mActionNum = DRAGON_FLY1_ACTION_NUM;
                break;
            case EnemyType.ENEMY_ROAD_DRAGON:
                mActionNum = ENEMY_RUN_ACTION_NUM;
                break;
            case EnemyType.ENEMY_ROAD_BLOCK:
                mActionNum = ROADBLOCK_ACTION_NUM;
                break;
            case EnemyType.ENEMY_FLY_DRAGON:

                mActionNum = DRAGON_FLY_ACTION_NUM;
                break;
        }
        mEnemyW = mBmpEnemy.getWidth() / mActionNum;
        mEnemyH = mBmpEnemy.getHeight();
        mEnemyIndex = 0;
        mEnemyIsDead = false;
        mIsCollision = false;
    }

    public void onDraw(Canvas canvas, Paint paint) {
        // One frame of the strip; for the single-image road block the clip is the whole image.
        canvas.save();
        canvas.clipRect(mEnemyX, mEnemyY, mEnemyX + mEnemyW, mEnemyY + mEnemyH);
        canvas.drawBitmap(mBmpEnemy, mEnemyX - mEnemyW * mEnemyIndex, mEnemyY, paint);
        canvas.restore();
    }

    public void logic() {
        mEnemyIndex++;
        if (mEnemyIndex >= mActionNum) {
            mEnemyIndex = 0;
        }
        mEnemyX -= mSpeed;
        // Dead once the whole frame is past the left edge.
        if (mEnemyX + mEnemyW <= 0) {
            mEnemyIsDead = true;
        }
    }

    public void setSpeed(int speed) {
        mSpeed = speed;
    }

    public int getEnemyType() {
        return mEnemyType;
    }

    public int getEnemyX() {
        return mEnemyX;
    }

    public int getEnemyY() {
        return mEnemyY;
    }

    public int getEnemyW() {
        return mEnemyW;
    }

    public int getEnemyH() {
        return mEnemyH;
    }

    public boolean isEnemyIsDead() {
        return mEnemyIsDead;
    }

    public void setEnemyIsDead(boolean enemyIsDead) {
        this.mEnemyIsDead = enemyIsDead;
    }

    public boolean getIsCollision() {
        return mIsCollision;
    }

    public void setIsCollision(boolean isCollision) {
        this.mIsCollision = isCollision;
    }

}
