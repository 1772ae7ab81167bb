/*
 * Draws the pause panel with the current distance and two image buttons, and handles the taps that
 * resume play or return to the menu. The constructor centres the panel and computes the button
 * positions. Each button bitmap is a two-frame strip, normal on the left half and pressed on the
 * right, and draw() picks the frame through mResumeIndex or mQuitIndex. onTouchEvent() shows the
 * pressed frame on ACTION_DOWN. On ACTION_UP it resets the frame, switches the game status if the
 * release is inside a button, and returns true only when a button was hit.
 */
package com.dorritro.gameboy.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.dorritro.gameboy.R;
import com.dorritro.gameboy.bean.Constants.GameStatus;
import com.dorritro.gameboy.music.GameMusic;
import com.dorritro.gameboy.ui.GameSurfaceView;

/**
 * 
 * 暂停类，完成画面绘制和事件处理
 * 
 */
public class Pause
{
	private Context mContext;
	private int mScreenH;
	private int mScreenW;


	private Bitmap mBmpPauseBg;
	private int mResumeX;
	private int mResumeY;
	private int mResumeH;
	private int mResumeW;
	private int mQuitX;
	private int mQuitY;
	private int mQuitH;
	private int mQuitW;
	private Bitmap mBmpResume;
	private Bitmap mBmpQuit;
	private Bitmap mBmpVoice;



	/**
	 * 暂停背景的偏移量
	 */
	private int x, y;
	public boolean mIsVoice = false;
	public boolean mIsResume = false;
	public boolean mIsQuit = false;
	private int mVoiceX;
	private int mVoiceY;
	private int mVoiceW;
	private int mVoiceH;

	private int mVoiceIndex;
	public boolean mIsNoSound = false;
	private int mQuitIndex;
	private int mResumeIndex;

	private int mTextX;
	private int mTextY;

	private int mCurrentmeter;

	public Pause(Context context,int screenH, int screenW)
	{
		this.mContext = context;
		this.mScreenH = screenH;
		this.mScreenW = screenW;
		
		//初始化暂停界面
		mBmpPauseBg = BitmapFactory.decodeResource(mContext.getResources(),
				R.drawable.pausepanel);
		mBmpResume = BitmapFactory.decodeResource(mContext.getResources(),
				R.drawable.resume);
		mBmpQuit = BitmapFactory.decodeResource(mContext.getResources(),
				R.drawable.quit);
		//暂停背景的偏移量
		x = (mScreenW - mBmpPauseBg.getWidth()) / 2;
		y = (mScreenH - mBmpPauseBg.getHeight()) / 2;
		
		//resume
		//偏移量
		mResumeX = mScreenW / 2 - mBmpResume.getWidth() * 3 / 4;
		// The division runs before the multiplication, so a panel height of 300 gives 50 * 4 = 200
		// below the panel top.
		mResumeY = y + mBmpPauseBg.getHeight() / 6 * 4;
		mResumeH = mBmpResume.getHeight();
		mResumeW = mBmpResume.getWidth() / 2;
		
		//quit
		//偏移量
		mQuitX = mResumeX + mResumeW * 2;
		mQuitY = mResumeY;
		mQuitH = mBmpQuit.getHeight();
		mQuitW = mBmpQuit.getWidth() / 2;
		
		// The text starts a fixed 135 px left of the panel centre, at two fifths of the panel
		// height.
		mTextX = x + mBmpPauseBg.getWidth() / 2 - 135;
		mTextY = y + mBmpPauseBg.getHeight() * 2 / 5;

	}

	public void draw(Canvas canvas, Paint paint)
	{
		canvas.drawBitmap(mBmpPauseBg, x, y, paint);

		canvas.save();
		paint.setColor(Color.YELLOW);
		paint.setTextSize(45);
		paint.setStrokeWidth(3);
		canvas.drawText(mContext.getResources().getString(R.string.latestmeter)
				+ " " + mCurrentmeter+" "+mContext.getResources().getString(R.string.unit), mTextX,
				mTextY, paint);

		canvas.restore();

		canvas.save();
		// The clip shows one frame, and shifting the strip left by index * width selects the
		// normal frame (0) or the pressed frame (1).
		canvas.clipRect(mResumeX, mResumeY, mResumeX + mResumeW, mResumeY
				+ mResumeH);
		canvas.drawBitmap(mBmpResume, mResumeX - mResumeIndex * mResumeW,
				mResumeY, paint);
		canvas.restore();

		
		canvas.save();
		canvas.clipRect(mQuitX, mQuitY, mQuitX + mQuitW, mQuitY
				+ mQuitH);
		canvas.drawBitmap(mBmpQuit, mQuitX - mQuitIndex * mQuitW,
				mQuitY, paint);
		canvas.restore();

		
	}

	public boolean onTouchEvent(MotionEvent event)
	{
		int x0 = (int) event.getX();
		int y0 = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			// Both edges are inclusive, so a touch exactly on a button's border counts as a hit.
			if (x0 >= mResumeX && x0 <= mResumeX + mResumeW && y0 >= mResumeY
					&& y0 <= mResumeY + mResumeH) {
				mResumeIndex = 1;
				return true;
			} else if (x0 >= mQuitX && x0 <= mQuitX + mQuitW && y0 >= mQuitY
					&& y0 <= mQuitY + mQuitH) {
				mQuitIndex = 1 ;
				return true;
			} else
				return false;

		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// Every release clears both pressed frames, even one outside the buttons.
			mResumeIndex = 0;
			mQuitIndex = 0;
			if (x0 >= mResumeX && x0 <= mResumeX + mResumeW && y0 >= mResumeY
					&& y0 <= mResumeY + mResumeH) {// 暂停界面操作

				
			
					// Music restarts on resume unless mIsNoSound, a public flag set from outside,
					// is true.
					if (!mIsNoSound)
						GameMusic.startMusic();
				
				
				GameSurfaceView.setGameStatus(GameStatus.GAME_PLAYING);
				return true;

			} else if (x0 >= mQuitX && x0 <= mQuitX + mQuitW && y0 >= mQuitY
					&& y0 <= mQuitY + mQuitH) {

				// Quitting only switches to the menu status; music is not touched here.
				GameSurfaceView.setGameStatus(GameStatus.GAME_MENU);

				return true;
			} else
				return false;

		} else
			return false;

	}


	public void setCurrentmeter(int currentmeter)
	{
		this.mCurrentmeter = currentmeter;
	}
	


}
