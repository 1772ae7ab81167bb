/*
 * Draws the end-of-run screen and turns taps on its three image buttons into a game-status change
 * or a share request. The constructor decodes all bitmaps and fixes the button rectangles once.
 * draw() first reconciles the static latest distance with the stored best score, then paints the
 * background, two text lines and each button in its pressed or released image. onTouchEvent()
 * marks a button pressed on ACTION_DOWN and acts on ACTION_UP, then clears every pressed flag. The
 * distance comes from the static setMeter(), so it has to be set before draw() can show it.
 */
package com.dorritro.gameboy.control;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.dorritro.gameboy.R;
import com.dorritro.gameboy.app.GameBoyPerfs;
import com.dorritro.gameboy.bean.Constants.GameStatus;
import com.dorritro.gameboy.ui.GameSurfaceView;
import com.dorritro.gameboy.utils.Utils;

/**
 * 在这个类里面完成绘制
 * 
 */
public class GameOver {
	private Context mContext;
	private int mScreenH;
	private int mScreenW;
	private Bitmap mBmpTryUp;
	private Bitmap mBmpTryDown;
	private Bitmap mBmpSubmitUp;
	private Bitmap mBmpSubmitDown;
	private Bitmap mBmpQuitUp;
	private Bitmap mBmpQuitDown;
	private Bitmap mBmpGameOverBg;

	private boolean mIsExit;
	private boolean mIsSubmit;
	private boolean mIsTry;
	private Rect mTryRect;
	private Rect mExitRect;
	private Rect mSubRect;
	private static final String TAG="<GameOver>";
	private static int mLatestmeter;
	private static int mBestscore;
	public GameOver(Context context, int screenH, int screenW) {
		this.mContext = context;
		this.mScreenH = screenH;
		this.mScreenW = screenW;

		mBmpGameOverBg = BitmapFactory.decodeResource(
				mContext.getResources(), R.drawable.bg_gameover);
		mBmpTryUp = BitmapFactory.decodeResource(mContext.getResources(),
				R.drawable.tryagain_up);
		mBmpTryDown = BitmapFactory.decodeResource(mContext.getResources(),
				R.drawable.tryagain_down);
		mBmpSubmitUp = BitmapFactory.decodeResource(mContext.getResources(),
				R.drawable.submit_up);
		mBmpSubmitDown = BitmapFactory.decodeResource(mContext.getResources(),
				R.drawable.submit_down);
		mBmpQuitUp = BitmapFactory.decodeResource(mContext.getResources(),
				R.drawable.quit_up);
		mBmpQuitDown = BitmapFactory.decodeResource(mContext.getResources(),
				R.drawable.quit_down);
		
		

		// The buttons share one row at three quarters of the screen height, and all are sized from
		// the submit image. Try is centred, quit sits to its right and submit to its left, each
		// with a 30 dp gap. Example: with width 1080, w 200 and a 90 px gap, try spans 440–640,
		// quit 730–930 and submit 150–350.
		int y = mScreenH * 3 / 4;
		int h = mBmpSubmitUp.getHeight();
		int w = mBmpSubmitUp.getWidth();
		int x1 = mScreenW / 2 - w / 2;

		mTryRect = new Rect(x1, y, x1 + w, y + h);
		int x0 = x1 + w+Utils.dip2px(mContext, 30);

		mExitRect = new Rect(x0, y, x0 + w, y + h);

		int xx = mScreenW / 2 - w / 2 - w-Utils.dip2px(mContext, 30);

		mSubRect = new Rect(xx, y, xx + w, y + h);

	}

	public void draw(Canvas canvas, Paint paint) {
		//如果当前米数大于最佳成绩则更新最佳成绩
		mBestscore=GameBoyPerfs.getBestScore();
		if (mLatestmeter>mBestscore) {
			mBestscore=mLatestmeter;
			GameBoyPerfs.setBestScore(mBestscore);
		}
		canvas.drawBitmap(mBmpGameOverBg, null, new Rect(0, 0, mScreenW,
				mScreenH), paint);

		// Text size, stroke and colour are set on the shared paint, and canvas.restore() does not
		// undo paint settings, so later draws that use this paint keep them.
		canvas.save();
		paint.setTextSize(50);
		paint.setStrokeWidth(3);
		paint.setColor(Color.GRAY);
		
		// Both lines start at one fifth of the width. The baselines sit at 4.5/9 and 5.5/9 of the
		// height; for a height of 1920 these are 960 and 1173.
		canvas.drawText(
				mContext.getResources().getString(R.string.latestmeter)
						+ " " + mLatestmeter
						+ " "
						+ mContext.getResources().getString(R.string.unit),
				mScreenW / 5, (int) (mScreenH * 4.5 / 9), paint);
		
		canvas.drawText(
				mContext.getResources().getString(R.string.bestscore) + " "
						+ mBestscore + " "
						+ mContext.getResources().getString(R.string.unit),
				mScreenW / 5, (int) (mScreenH * 5.5 / 9), paint);
		canvas.restore();

		// A set pressed flag picks the "down" image until the next ACTION_UP clears it.
		Bitmap bmpSub = mIsSubmit ? mBmpSubmitDown : mBmpSubmitUp;
		canvas.drawBitmap(bmpSub, null, mSubRect, paint);

		Bitmap bmpTry = mIsTry ? mBmpTryDown : mBmpTryUp;
		canvas.drawBitmap(bmpTry, null, mTryRect, paint);

		Bitmap bmpQuit = mIsExit ? mBmpQuitDown : mBmpQuitUp;
		canvas.drawBitmap(bmpQuit, null, mExitRect, paint);

	}

	public void onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// The checks run in the order exit, submit, try, and only the first matching rectangle
			// is marked.
			if (mExitRect.contains(x, y))
				mIsExit = true;

			else if (mSubRect.contains(x, y))
				mIsSubmit = true;
			else if (mTryRect.contains(x, y))
				mIsTry = true;

		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// The release position alone picks the action, so a press on one button and a release
			// over another fires the second. A release outside every rectangle does nothing.
			if (mExitRect.contains(x, y))
				GameSurfaceView.setGameStatus(GameStatus.GAME_MENU);
			else if (mSubRect.contains(x, y))
				shareScore();
			else if (mTryRect.contains(x, y))
				GameSurfaceView.setGameStatus(GameStatus.GAME_LOADING);

			// Flags are cleared only on ACTION_UP; any other action leaves a pressed image shown.
			mIsExit = false;
			mIsSubmit = false;
			mIsTry = false;
		}

	}

	/**
	 * The value is static, so it is shared by every GameOver instance and survives a new one being
	 * built.
	 */
	public static void setMeter(int meter) {
		mLatestmeter = meter;
	}

	/**
	 * 分享当前成绩
	 */
	public void shareScore() {
		// ACTION_SEND with plain text is wrapped in a chooser, so the user picks the receiving app
		// on each share.
		Intent i =new Intent(Intent.ACTION_SEND);
		i.setType("text/plain");
		i.putExtra(Intent.EXTRA_SUBJECT, "Share");
		i.putExtra(Intent.EXTRA_TEXT, "I playing Ninja Fight,my score is： "+mLatestmeter);
		i.putExtra(Intent.EXTRA_TITLE, "Score List");
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(Intent.createChooser(i, "Share With"));

	}
}
