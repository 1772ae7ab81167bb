package com.dorritro.gameboy.food;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.dorritro.gameboy.bean.Constants.FoodType;

/**
 * A food item (darts, heart or undead) entering at the right edge and moving left with the map.
 */
public class Food {

    //food 图的格数
    private static final int FOOD_CELL_NUM = 5;

    private boolean mFoodIsDead;

    private int mFoodType;
    private int mFoodX;
    private int mFoodY;
    private int mFoodW;
    private int mFoodH;
    private int mFoodIndex;
    private int mSpeed = 30;
    private Bitmap mBmpFood;

    public Food(int screenH, int screenW, Bitmap bmpFood, int type) {
        mBmpFood = bmpFood;
        mFoodType = type;
        // Cell 0 is not used: darts show cell 1, heart cell 2, undead cell 3.
        mFoodIndex = mFoodType - FoodType.FOOD_BULLET + 1;

        mFoodW = mBmpFood.getWidth() / FOOD_CELL_NUM;
        mFoodH = mBmpFood.getHeight();
        mFoodX = screenW;
        // Between a quarter of the screen and the higher road top (screenH / 2), within a jump.
        mFoodY = screenH / 4 + (int) (Math.random() * (screenH / 2 - mFoodH - screenH / 4));
        mFoodIsDead = false;
    }

    public void onDraw(Canvas canvas, Paint paint) {
        canvas.save();
        canvas.clipRect(mFoodX, mFoodY, mFoodX + mFoodW, mFoodY + mFoodH);
        canvas.drawBitmap(mBmpFood, mFoodX - mFoodW * mFoodIndex, mFoodY, paint);
        canvas.restore();
    }

    public void logic() {
        mFoodX -= mSpeed;
        if (mFoodX + mFoodW <= 0) {
            mFoodIsDead = true;
        }
    }

    public void setSpeed(int speed) {
        mSpeed = speed;
    }

    public int getFoodType() {
        return mFoodType;
    }

    public int getFoodX() {
        return mFoodX;
    }

    public int getFoodY() {
        return mFoodY;
    }

    public int getFoodW() {
        return mFoodW;
    }

    public int getFoodH() {
        return mFoodH;
    }

    public boolean isFoodIsDead() {
        return mFoodIsDead;
    }

    public void setFoodIsDead(boolean foodIsDead) {
        this.mFoodIsDead = foodIsDead;
    }

}
