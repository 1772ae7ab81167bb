/*
 * A bullet or shot that moves or animates once per frame and marks itself dead when it is done.
 * The caller builds it with a screen size, a type, a start point and a bitmap. The caller then
 * calls logic() each frame, which moves the bullet or steps its frame and may set the dead flag.
 * onDraw() paints it at its position plus a vertical offset. The caller reads and sets the
 * collision flags and the count, and a count of one or more ends darts and sword shots on the next
 * logic() call.
 */
package com.dorritro.gameboy.bullet;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.dorritro.gameboy.bean.Constants;

public class Bullet {

    //刀
    private static final int BULLET_DAO_ACTION_NUM = 4;

    //Boss
    private static final int BULLET_BOSS_ACTION_NUM = 4;

    /**
     * Set by logic() or by the caller through setBulletIsDead. This class only sets it and never
     * acts on it.
     */
    private boolean mBulletIsDead;
    /**
     * Starts at 0 and only goes up, one per setCount() call. At 1 or more, a dart or sword shot
     * dies on the next logic() call.
     */
    private int mCount;// 屏显次数

    private boolean mIsCollision;
    private boolean mIsFirstCollision; //子弹初次与boss刀碰撞

    private int mScreenW;
    private int mScreenH;
    private int mBulletType;
    private int mBulletX;
    private int mBulletY;
    private int mBulletW;
    private int mBulletH;
    private Bitmap mBmpBullet;
    private int mDaoIndex;
    private int mBossBulletIndex;
    /**
     * Added to the Y used for drawing and clipping only, so mBulletY keeps the unshifted position.
     */
    private int mYOffset;

    private int mtemp;

    public Bullet(int screenH, int screenW, int type, int x, int y, Bitmap bmpBullet) {
        mScreenH = screenH;
        mScreenW = screenW;
        mBulletType = type;
        mBulletX = x;
        mBulletY = y;
        mBmpBullet = bmpBullet;
        mYOffset = 0;
        // Full bitmap width: for the 4-frame strips this covers all frames, and the frame width is
        // derived by dividing it.
        mBulletW = mBmpBullet.getWidth();
        mBulletH = mBmpBullet.getHeight();
        mIsCollision = false;
        mIsFirstCollision = false;
        mBulletIsDead = false;
        mDaoIndex = 0;
        mtemp = 0;
    }

    public void onDraw(Canvas canvas, Paint paint) {
        // Darts and power shots are single images. Boss fire balls and sword shots are horizontal
        // strips of 4 frames that are cut out with a clip.
        if (mBulletType == Constants.Bullet.BULLET_DART || mBulletType == Constants.Bullet.BULLET_POWER_DART
                || mBulletType == Constants.Bullet.BULLET_POWER_DAO) {
            //人物子弹、Boss手和Boss火球单图
            canvas.drawBitmap(mBmpBullet, mBulletX, mBulletY + mYOffset, paint);
        }
        if (mBulletType == Constants.Bullet.BULLET_BOSS) {
            //Boss子弹
            canvas.save();
            // The clip is one frame wide at the bullet's spot, and the strip is shifted left by
            // index times frame width. Example: a 200 px strip gives 50 px frames, and index 2
            // draws it 100 px left so only frame 2 falls inside the clip.
            canvas.clipRect(mBulletX, mBulletY + mYOffset, mBulletX + mBulletW / BULLET_BOSS_ACTION_NUM, mBulletY + mBulletH + mYOffset);
            canvas.drawBitmap(mBmpBullet, mBulletX - mBulletW / BULLET_BOSS_ACTION_NUM * mBossBulletIndex, mBulletY + mYOffset, paint);
            canvas.restore();
        }
        if (mBulletType == Constants.Bullet.BULLET_DAO) {
            //刀动画
            canvas.save();
            canvas.clipRect(mBulletX, mBulletY + mYOffset, mBulletX + mBulletW / BULLET_DAO_ACTION_NUM, mBulletY + mBulletH + mYOffset);
            canvas.drawBitmap(mBmpBullet, mBulletX - mBulletW / BULLET_DAO_ACTION_NUM * mDaoIndex, mBulletY + mYOffset, paint);
            canvas.restore();
        }
    }

    //控制人物子弹、BOSS发出的子弹、BOSS手上的子弹和BOSS火球的移动
    public void logic() {
        switch (mBulletType) {
            case Constants.Bullet.BULLET_DART: //人物子弹
                mBulletX += Constants.Bullet.BULLET_SPEED_PLAYER;
                // A dart lives while it is left of the screen edge plus 40 px and has no count
                // yet. Example: on an 800 px screen it dies once X reaches 840.
                if (mBulletX < (mScreenW + 40) && mCount < 1) {
                    break;
                } else {
                    mBulletIsDead = true;
                }
                break;
            case Constants.Bullet.BULLET_DAO:
                mDaoIndex++;
                // The sword shot does not move, it only steps frames. The index goes 1, 2, 3 over
                // three calls, and on 3 it is reset to 0 and the shot dies, or sooner once the
                // count is set.
                if (mDaoIndex != 3 && mCount < 1) {
                    break;
                } else {
                    mDaoIndex = 0;
                    mBulletIsDead = true;
                }
                break;
            case Constants.Bullet.BULLET_BOSS:
                // Boss shots loop frames 0 to 3 while moving left, and die once fully 40 px past
                // the left edge.
                mBossBulletIndex++;
                if (mBossBulletIndex > 3) {
                    mBossBulletIndex = 0;
                }
                mBulletX -= Constants.Bullet.BULLET_SPEED_BOSS;
                if (mBulletX <= -40) {
                    mBulletIsDead = true;
                }
                break;
            case Constants.Bullet.BULLET_POWER_DAO:
            case Constants.Bullet.BULLET_POWER_DART:
                // Power shots ignore the count and die only past the right edge plus 40 px.
                mBulletX += Constants.Bullet.BULLET_SPEED_PLAYER;
                if (mBulletX >= (mScreenW + 40)) {
                    mBulletIsDead = true;
                }
                break;
        }
    }

    public int getBulletX() {
        return mBulletX;
    }

    public void setBulletX(int mBulletX) {
        this.mBulletX = mBulletX;
    }

    public int getBulletY() {
        return mBulletY;
    }

    public void setBulletY(int mBulletY) {
        this.mBulletY = mBulletY;
    }

    public int getBmpW() {
        // For sword shots only, this reports one frame's width. All other types report the full
        // bitmap width.
        if (mBulletType == Constants.Bullet.BULLET_DAO) {

            return mBulletW / BULLET_DAO_ACTION_NUM;
        } else {
            return mBulletW;
        }
    }

    /**
     * This also changes the width that the strip frame size is divided from.
     */
    public void setBmpW(int bmpW) {
        this.mBulletW = bmpW;
    }

    public int getBmpH() {
        return mBulletH;
    }

    public void setBmpH(int bmpH) {
        this.mBulletH = bmpH;
    }

    public boolean isBulletIsDead() {
        return mBulletIsDead;
    }

    public void setBulletIsDead(boolean bulletIsDead) {
        this.mBulletIsDead = bulletIsDead;
    }

    public int getCount() {
        return mCount;
    }

    /**
     * Takes no value: each call adds one to the count.
     */
    public void setCount() {
        this.mCount++;
    }

    public boolean isIsCollision() {
        return mIsCollision;
    }

    public void setIsCollision(boolean isCollision) {
        this.mIsCollision = isCollision;
    }

    public boolean isFirstCollision() {
        return mIsFirstCollision;
    }

    public void setFirstCollision(boolean isFirstCollision) {
        this.mIsFirstCollision = isFirstCollision;
    }

    public int getYOffset() {
        return mYOffset;
    }

    public void setYOffset(int yy) {
        this.mYOffset = yy;
    }

}
