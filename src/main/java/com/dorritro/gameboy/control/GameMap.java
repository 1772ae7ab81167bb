/*
 * One ground segment: a left cap, a run of middle tiles and a right cap drawn side by side, with a
 * random gap before it unless it is the first. Each logic() call scrolls it left by its speed and
 * marks it dead once its right end reaches x = 0, and callers can read its ends and shift it
 * vertically.
 */
package com.dorritro.gameboy.control;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class GameMap {

    /**
     * X of the right end, moved in step with mLeftX each frame.
     */
    public int mMapEndX;

    private boolean mIsDead;

    private int mMapSpeed = 30;
    private int mLeftX;
    private int mLeftY;
    private int mYOffset;
    private Bitmap mMapLeft;
    private Bitmap mMapMid;
    private Bitmap mMapRight;
    private int mMidNum;
    private int mHoleWidth;

    public GameMap(int x, int y, Bitmap mapLeft, Bitmap mapMid, Bitmap mapRight, boolean first) {
        mMapLeft = mapLeft;
        mMapMid = mapMid;
        mMapRight = mapRight;
        mYOffset = 0;
        if (first) {
            // The first segment is a long 8-tile run with no gap, so play starts on solid ground.
            mMidNum = 8;
            mHoleWidth = 0;
        } else {
            // Later segments get 2 to 5 middle tiles.
            mMidNum = (int) (Math.random() * 4) + 2;
            // inHoleWidth reads mMapMid, so the bitmaps must be assigned before this call.
            mHoleWidth = inHoleWidth();
        }
        mMapSpeed = 30;
        mLeftY = y;
        mLeftX = x + mHoleWidth;
        // Example: a 40 px left cap, three 50 px tiles and a 40 px right cap at x = 100 give an
        // end of 100 + 40 + 150 + 40 = 330.
        mMapEndX = mLeftX + mMapLeft.getWidth() + mMidNum * mMapMid.getWidth() + mMapRight.getWidth();
    }

    private int inHoleWidth() {
        int hole_W;
        // Four equally likely gap widths as fractions of one tile. Example: a 60 px tile gives 60,
        // 30, 40 or 48 px.
        int num_W = (int) (Math.random() * 4);
        if (num_W == 0) {
            hole_W = mMapMid.getWidth();
        } else if (num_W == 1) {
            hole_W = mMapMid.getWidth() / 2;
        } else if (num_W == 2) {
            hole_W = mMapMid.getWidth() * 2 / 3;
        } else {
            hole_W = mMapMid.getWidth() * 4 / 5;
        }
        return hole_W;
    }

    public void draw(Canvas canvas, Paint paint) {
        canvas.drawBitmap(mMapLeft, mLeftX, mLeftY + mYOffset, paint);
        for (int i = 0; i < mMidNum; i++) {
            canvas.drawBitmap(mMapMid, mMapMid.getWidth() * i + mLeftX
                    + mMapLeft.getWidth(), mLeftY + mYOffset, paint);
        }
        canvas.drawBitmap(mMapRight, mMidNum * mMapMid.getWidth() + mLeftX
                + mMapLeft.getWidth(), mYOffset + mLeftY, paint);
    }

    public void logic() {
        // Both ends move together, so the segment's length stays fixed while it scrolls.
        mLeftX -= mMapSpeed;
        mMapEndX -= mMapSpeed;
        if (mMapEndX <= 0) {
            mIsDead = true;
        }
    }

    public boolean isDead() {
        return mIsDead;
    }

    public void setSpeed(int mapSpeed) {
        mMapSpeed = mapSpeed;
    }

    public int getleftX() {
        return mLeftX;
    }

    public void setLeftX(int x) {
        mLeftX = x;
    }

    public int getLeftY() {
        return mLeftY;
    }

    public void setLeftY(int y) {
        mLeftY = y;
    }

    public int getEndX() {
        return mMapEndX;
    }

    public void setYOffset(int yy) {
        mYOffset = yy;
    }

    public int getYOffset() {
        return mYOffset;
    }

}
