/*
 * Scrolls a two-layer background and shows a five-digit distance counter inside a score frame at
 * the top right. Each layer is drawn as two copies side by side. logic() moves the first layer at
 * the base speed and the second three times faster, wrapping each copy once it leaves the screen.
 * logic() also advances the distance every mMetertime ticks and splits it into digit indices.
 * draw() only reads those indices to pick glyphs from a sprite strip, so the counter changes only
 * through logic().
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
import com.dorritro.gameboy.bean.LevelParma;
import com.dorritro.gameboy.utils.Utils;

/**
 * 这个类完成绘制游戏背景部分
 * 
 */
public class GameingBg {
	/**
	 * 记分牌偏移量
	 */
	private static final int SCORE_FRAME_OFFSET_RIGTH = 10;
	private static final int SCORE_FRAME_OFFSET_TOP = 10;
	private Context mContext;
	private int mScreenH;
	private int mScreenW;
	private Bitmap mBmpBackground1;
	private Bitmap mBmpBackground2;
	private Bitmap mBmpScoreFrame;
	private Bitmap mBmpScoreNum;
	private int mBackground1X;
	private int mBackground1XX;
	private int mBackground1Y;
	private int mBackground2X;
	private int mBackground2XX;
	private int mBackground2Y;
	private int mScoreFrameX;
	private int mScoreFrameY;
	private int mNumWidth;
	private int mNumHeight;
	private int mTextX;
	private int mTextY;
	private int mTextX1;
	private int mTextX2;
	private int mTextX3;
	private int mTextX4;

	private int x;
	private int x1;
	private int count;
	private int mGeIndex;
	private int mShiIndex;
	private int mBaiIndex;
	private int mChanIndex;
	private int mWanIndex;
	private int mMetertime;
	private int mBackgroundSpeed;
	private int mMeter;

	public GameingBg(Context context, int screenH, int screenW) {
		this.mContext = context;
		this.mScreenH = screenH;
		this.mScreenW = screenW;

		mBmpBackground1 = BitmapFactory.decodeResource(mContext.getResources(),
				R.drawable.bg_0_1);
		mBmpBackground2 = BitmapFactory.decodeResource(mContext.getResources(),
				R.drawable.bg_0_2);

		mBmpScoreFrame = BitmapFactory.decodeResource(mContext.getResources(),
				R.drawable.score_frame);
		mBmpScoreNum = BitmapFactory.decodeResource(mContext.getResources(),
				R.drawable.numbers_small);

		//按屏幕宽高缩放背景图片
		mBmpBackground1 = Utils.scaleBitmap(mBmpBackground1, mScreenW, mScreenH);
		mBmpBackground2 = Utils.scaleBitmap(mBmpBackground2, mScreenW, mScreenH);

		mBackground1X = 0;
		// The second copy starts at the right edge of the first. The Y value aligns the bottom of
		// the bitmap with the bottom of the screen.
		mBackground1XX = mBackground1X + mBmpBackground1.getWidth();
		mBackground1Y = mScreenH - mBmpBackground1.getHeight();

		mBackground2X = 0;
		mBackground2XX = mBackground2X + mBmpBackground2.getWidth();
		mBackground2Y = mScreenH - mBmpBackground2.getHeight();

		// The frame is right-aligned with a 10 dp margin and sits 10 dp from the top.
		mScoreFrameX = mScreenW - mBmpScoreFrame.getWidth()
				- Utils.dip2px(mContext, SCORE_FRAME_OFFSET_RIGTH);
		mScoreFrameY = Utils.dip2px(mContext, SCORE_FRAME_OFFSET_TOP);

		// The numbers bitmap is treated as ten equal-width glyphs in a row, with digit n starting
		// at n * mNumWidth.
		mNumWidth = mBmpScoreNum.getWidth() / 10;
		mNumHeight = mBmpScoreNum.getHeight();

		// The ones digit sits three glyph widths left of the frame's right edge, and each higher
		// digit is one glyph further left. Example: a frame at x 900 that is 160 wide, with 20 px
		// glyphs, puts ones at 1000, tens at 980 and ten-thousands at 920.
		mTextX = mScoreFrameX + mBmpScoreFrame.getWidth() - mNumWidth * 3;
		mTextY = mScoreFrameY + (mBmpScoreFrame.getHeight() - mNumHeight) / 2;

		mTextX1 = mTextX - mNumWidth;
		mTextX2 = mTextX1 - mNumWidth;
		mTextX3 = mTextX2 - mNumWidth;
		mTextX4 = mTextX3 - mNumWidth;

		mBackgroundSpeed = LevelParma.gameBackgroudSpeed;
		// With mMetertime at 1, count % 1 is always 0, so the distance rises on every logic()
		// call. Until the first call all indices are 0, and the counter reads 00000 even though
		// mMeter is 1.
		mMetertime = 1;
		mMeter = 1;

	}

	public void draw(Canvas canvas, Paint paint) {

		canvas.drawBitmap(mBmpBackground1, mBackground1X, mBackground1Y, paint);
		canvas.drawBitmap(mBmpBackground1, mBackground1XX, mBackground1Y, paint);
		canvas.drawBitmap(mBmpBackground2, mBackground2X, mBackground2Y, paint);
		canvas.drawBitmap(mBmpBackground2, mBackground2XX, mBackground2Y, paint);
		canvas.drawBitmap(mBmpScoreFrame, mScoreFrameX, mScoreFrameY, paint);

		canvas.save();
		// The clip limits drawing to one glyph cell, and the strip is shifted left by index *
		// width so only that glyph lands in the cell. Example: index 7, width 20 and mTextX 1000
		// draw the strip at 860, which puts glyph 7 at 1000–1020.
		canvas.clipRect(mTextX, mTextY, mTextX + mNumWidth, mTextY + mNumHeight);
		canvas.drawBitmap(mBmpScoreNum, mTextX - mGeIndex * mNumWidth, mTextY,
				paint);
		canvas.restore();

		canvas.save();
		canvas.clipRect(mTextX1, mTextY, mTextX1 + mNumWidth, mTextY
				+ mNumHeight);
		canvas.drawBitmap(mBmpScoreNum, mTextX1 - mShiIndex * mNumWidth, mTextY,
				paint);
		canvas.restore();

		canvas.save();
		canvas.clipRect(mTextX2, mTextY, mTextX2 + mNumWidth, mTextY
				+ mNumHeight);
		canvas.drawBitmap(mBmpScoreNum, mTextX2 - mBaiIndex * mNumWidth, mTextY,
				paint);
		canvas.restore();

		canvas.save();
		canvas.clipRect(mTextX3, mTextY, mTextX3 + mNumWidth, mTextY
				+ mNumHeight);
		canvas.drawBitmap(mBmpScoreNum, mTextX3 - mChanIndex * mNumWidth, mTextY,
				paint);
		canvas.restore();

		canvas.save();
		canvas.clipRect(mTextX4, mTextY, mTextX4 + mNumWidth, mTextY
				+ mNumHeight);
		canvas.drawBitmap(mBmpScoreNum, mTextX4 - mWanIndex * mNumWidth, mTextY,
				paint);
		canvas.restore();

	}

	public void logic() {
		count++;
		if (count % mMetertime == 0) {
			mMeter++;
			// Each index is one decimal digit of the distance; 12345 gives 1, 2, 3, 4, 5 from
			// ten-thousands down to ones.
			mWanIndex = mMeter / 10000;
			mChanIndex = (mMeter % 10000) / 1000;
			mBaiIndex = (mMeter % 1000) / 100;
			mShiIndex = (mMeter % 100) / 10;
			mGeIndex = (mMeter % 10);
		}
		// The second layer moves three times as fast, so speed 4 shifts it 12 px per tick.
		mBackground1X = mBackground1X - mBackgroundSpeed;
		mBackground1XX = mBackground1XX - mBackgroundSpeed;
		mBackground2X = mBackground2X - mBackgroundSpeed * 3;
		mBackground2XX = mBackground2XX - mBackgroundSpeed * 3;

		// Each layer is two copies side by side. Once a copy is fully off the left edge, it jumps
		// to just right of its partner, so the strip never shows a gap.
		if (mBackground1X <= -mBmpBackground1.getWidth()) {
			// Because the copy is placed relative to its partner, any overshoot carries over.
			// Example: with width 1080, X may reach -1082 while XX is at -2, so X moves to 1078
			// and the copies stay touching.
			mBackground1X = mBackground1XX + mBmpBackground1.getWidth();
		}
		if (mBackground1XX <= -mBmpBackground1.getWidth()) {
			mBackground1XX = mBackground1X + mBmpBackground1.getWidth();
		}
		if (mBackground2X <= -mBmpBackground2.getWidth()) {
			mBackground2X = mBackground2XX + mBmpBackground2.getWidth();
		}
		if (mBackground2XX <= -mBmpBackground2.getWidth()) {
			mBackground2XX = mBackground2X + mBmpBackground2.getWidth();
		}

	}

	public void onTouchEvent(MotionEvent event, int playercurrentY) {

	}

	public int getBgspeed() {
		return mBackgroundSpeed;
	}

	/**
	 * The second layer derives its speed from this value, so changing it changes both layers.
	 */
	public void setBgspeed(int speed) {
		mBackgroundSpeed = speed;
	}

	public int getMeter() {
		return mMeter;
	}

	/**
	 * The digit indices are not refreshed here; the next counting tick first increments the value
	 * and then splits it.
	 */
	public void setMeter(int meter) {
		this.mMeter = meter;
	}

	/**
	 * A new Rect is built on each call from the frame's fixed position and size.
	 */
	public Rect getScoreFrameRect() {
		return new Rect(mScoreFrameX, mScoreFrameY, mScoreFrameX
				+ mBmpScoreFrame.getWidth(), mScoreFrameY
				+ mBmpScoreFrame.getHeight());
	}


}
