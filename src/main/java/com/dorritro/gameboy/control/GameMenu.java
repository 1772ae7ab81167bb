/*
 * Start menu drawn as a stretched background with Play, Setting and Exit image buttons. Their
 * rects are sized as shares of the screen, with dp gaps and insets. onTouchEvent shows a pressed
 * image on the down. On the up it acts on whichever button the finger lifted over: Play sets the
 * loading status, Setting opens SettingActivity and Exit frees audio and ends the process. Every
 * up clears all pressed images.
 */
package com.dorritro.gameboy.control;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.dorritro.gameboy.R;
import com.dorritro.gameboy.bean.Constants.GameStatus;
import com.dorritro.gameboy.music.GameMusic;
import com.dorritro.gameboy.ui.GameSurfaceView;
import com.dorritro.gameboy.ui.SettingActivity;
import com.dorritro.gameboy.utils.Utils;

// 此类实现游戏开始菜单
public class GameMenu {
    private static final int PLAY_X = 20;
    private static final int PLAY_Y = 10;
    private static final int PLAY_W = 100;
    private static final int PLAY_H = 40;

    private static final int SETTING_X = 30;
    private static final int SETTING_Y = 10;
    private static final int SETTING_W = 10;
    private static final int SETTING_H = 10;

    private static final int EXIT_X = 30;
    private static final int EXIT_Y = 10;
    private static final int EXIT_W = 10;
    private static final int EXIT_H = 10;
    private Context mContext;
    private Bitmap mBmpInitBg;

    private Bitmap mBmpPlayUp;
    private Bitmap mBmpPlayDown;
    private Bitmap mBmpSettingUp;
    private Bitmap mBmpSettingDown;
    private Bitmap mBmpExitUp;
    private Bitmap mBmpExitDown;

    private Rect mRectPlay;
    private Rect mRectSetting;
    private Rect mRectExit;

    private int mScreenH;
    private int mScreenW;

    private boolean mIsPlayDown;
    private boolean mIsSettingDown;
    private boolean mIsExitDown;

    public GameMenu(Context context, int screenH, int screenW) {
        this.mContext = context;
        mScreenH = screenH;
        mScreenW = screenW;

        mBmpInitBg = BitmapFactory.decodeResource(mContext.getResources(),
                R.drawable.bg_menu);

        mBmpPlayUp = BitmapFactory.decodeResource(mContext.getResources(),
                R.drawable.play_up);
        mBmpPlayDown = BitmapFactory.decodeResource(mContext.getResources(),
                R.drawable.play_down);
        mBmpSettingUp = BitmapFactory.decodeResource(mContext.getResources(),
                R.drawable.options_up);
        mBmpSettingDown = BitmapFactory.decodeResource(mContext.getResources(),
                R.drawable.options_down);
        mBmpExitUp = BitmapFactory.decodeResource(mContext.getResources(),
                R.drawable.exit_up);
        mBmpExitDown = BitmapFactory.decodeResource(mContext.getResources(),
                R.drawable.exit_down);

        mIsPlayDown = false;
        mIsSettingDown = false;
        mIsExitDown = false;

        int X = Utils.dip2px(mContext, PLAY_X);
        // Play sits one third down, 60% wide and 25% high. Example: on 1280 x 720 it spans y 240
        // to 420 and is 768 px wide.
        int Y = mScreenH * 1 / 3;
        int W = mScreenW * 60 / 100;
        int H = mScreenH * 25 / 100;
        mRectPlay = new Rect(X, Y, X + W, Y + H);

        X = Utils.dip2px(mContext, SETTING_X);
        // Setting sits below Play after a 10 dp gap, 30% of the width and 20% of the height.
        Y = mRectPlay.bottom + Utils.dip2px(mContext, SETTING_Y);
        W = mScreenW * 30 / 100;
        H = mScreenH * 20 / 100;
        mRectSetting = new Rect(X, Y, X + W, Y + H);

        // Exit starts where Setting ends, in the same row and at the same size.
        X = mRectSetting.right;
        Y = mRectPlay.bottom + Utils.dip2px(mContext, SETTING_Y);
        W = mScreenW * 30 / 100;
        H = mScreenH * 20 / 100;
        mRectExit = new Rect(X, Y, X + W, Y + H);
    }

    public void draw(Canvas canvas, Paint paint) {
        //背景
        canvas.drawBitmap(mBmpInitBg, null, new Rect(0, 0, mScreenW, mScreenH), paint);
        //play
        canvas.drawBitmap(mIsPlayDown ? mBmpPlayDown : mBmpPlayUp, null, mRectPlay, paint);
        //setting
        canvas.drawBitmap(mIsSettingDown ? mBmpSettingDown : mBmpSettingUp, null, mRectSetting, paint);
        //exit
        canvas.drawBitmap(mIsExitDown ? mBmpExitDown : mBmpExitUp, null, mRectExit, paint);
    }

    public void onTouchEvent(MotionEvent event) {
        // The action is compared unmasked and read at the first pointer, so a second finger's
        // touches are not matched here.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (mRectPlay.contains((int) event.getX(), (int) event.getY())) {
                mIsPlayDown = true;
            } else if (mRectSetting.contains((int) event.getX(), (int) event.getY())) {
                mIsSettingDown = true;
            } else if (mRectExit.contains((int) event.getX(), (int) event.getY())) {
                mIsExitDown = true;
            }
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The action depends only on where the finger lifts, even if the press began on
            // another button or outside all of them.
            if (mRectPlay.contains((int) event.getX(), (int) event.getY())) {
                GameSurfaceView.setGameStatus(GameStatus.GAME_LOADING);

            } else if (mRectSetting.contains((int) event.getX(), (int) event.getY())) {
                Intent intent = new Intent(mContext, SettingActivity.class);
                mContext.startActivity(intent);
            } else if (mRectExit.contains((int) event.getX(), (int) event.getY())) {
                // The exit flag is set and music and sounds are released before System.exit ends
                // the process.
                GameSurfaceView.mExit = true;
                GameMusic.releaseMusic();
                GameMusic.releaseSound();
                System.exit(0);
            }
            mIsPlayDown = false;
            mIsSettingDown = false;
            mIsExitDown = false;
        }

    }

}
