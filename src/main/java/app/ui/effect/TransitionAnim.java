/*
 * Drives the main menu's entry animation through static state shared with MainMenuScreen.
 * initStarted must run before drawAnimation so that only the first icon is active. Each
 * drawAnimation frame moves icons toward their button positions and scales in the last one, and
 * each finished icon starts the next. initPositions sets the man's start and target points, and
 * moveBitmap closes in on them a quarter of the distance per frame until it snaps into place.
 */
package app.ui.effect;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.yc.framework.plugin.graphics.canvas.BitmapProvider;

import javax.microedition.lcdui.Graphics;

import app.ui.Config;
import game.mainmenu.MainMenuScreen;
import yc.game.hazx.appsms.GameActivity;

/**
 * 动画的处理
 */
public final class TransitionAnim
{
    static int step;
    public static Paint fadePaint = new Paint();
    public static Paint drawPaint = new Paint();
    public static float scale = 5f;
    public static float offset = 0f;

    static float[] scales = new float[7];
    static float[] speeds = new float[7];
    static boolean[] started = new boolean[7];

    /**
     * 恢复
     */
    public static void reset()
    {
        step = 0;
        fadePaint.reset();
        fadePaint.setAlpha(0);
    }

    public static boolean drawAnimation(Graphics g)
    {
        boolean isDone = true;

        for (int i = 0; i < MainMenuScreen.normalIcons.length; i++)
        {
            // Without a save, icon 6 is neither drawn nor advanced and cannot hold isDone false.
            if (!MainMenuScreen.hasSave && i == 6)
            {
                continue;
            }

            // Every icon but the last slides left 40 px per frame from its slideOffsets entry.
            // Reaching 0 clamps it and starts the next icon.
            if (i < MainMenuScreen.normalIcons.length - 1)
            {
                g.drawImage(MainMenuScreen.menuIcons[i], MainMenuScreen.buttonRects[i][0] - MainMenuScreen.slideOffsets[i], MainMenuScreen.buttonRects[i][1], 0);
                MainMenuScreen.slideOffsets[i] -= 40;

                if (MainMenuScreen.slideOffsets[i] < 0)
                {
                    MainMenuScreen.slideOffsets[i] = 0;
                    started[i + 1] = true;
                }
            }
            else
            {
                if (started[i])
                {
                    // Growth speeds up each frame. From initStarted's values the scale goes 0.205,
                    // 0.415, 0.63, 0.85, then 1.075, which is clamped to 1.0 on the fifth frame.
                    speeds[i] += 0.005f;
                    scales[i] += 0.1f + speeds[i];

                    if (scales[i] >= 1.0f)
                    {
                        scales[i] = 1.0f;
                    }

                    // The menuIcons entries must implement BitmapProvider, or this cast throws
                    // ClassCastException.
                    Bitmap bitmap = ((BitmapProvider)MainMenuScreen.menuIcons[i]).getBitmap();
                    Config.androidCanvas.save();
                    // Scaling about the same point the bitmap is drawn at keeps its top-left
                    // corner fixed while the icon grows.
                    Config.androidCanvas.scale(scales[i],scales[i],MainMenuScreen.buttonRects[i][0],MainMenuScreen.buttonRects[i][1]);
                    Config.androidCanvas.drawBitmap(bitmap, MainMenuScreen.buttonRects[i][0], MainMenuScreen.buttonRects[i][1], null);
                    Config.androidCanvas.restore();
                }
                else
                {
                    isDone = false;
                }
            }
        }

        return isDone;
    }


    /**
     * 初始化
     */
    public static void initPositions()
    {
        // The man starts one image width beyond the right screen edge and ends flush with it, both
        // on the bottom edge. The woman's start and target are equal.
        MainMenuScreen.figurePositions = new int[][] {{(MainMenuScreen.manImage.getWidth() + GameActivity.WIDTH), (GameActivity.HEIGHT - MainMenuScreen.manImage.getHeight())}, {251, (GameActivity.HEIGHT - MainMenuScreen.womanImage.getHeight())}};//人物图片的起点坐标
        MainMenuScreen.figureTargets = new int[][] {{(GameActivity.WIDTH - MainMenuScreen.manImage.getWidth()), (GameActivity.HEIGHT - MainMenuScreen.manImage.getHeight())}, {251, (GameActivity.HEIGHT - MainMenuScreen.womanImage.getHeight())}};//终点坐标
    }

    public static boolean moveBitmap()
    {
        boolean arrived = false;
        Bitmap bitmap = ((BitmapProvider)MainMenuScreen.manImage).getBitmap();
        int t = MainMenuScreen.figureTargets[0][0] - MainMenuScreen.figurePositions[0][0];
        // 每次移动剩余距离的约四分之一
        int move = ((t > 0) ? ((t + 3) >> 2) : ((t - 3) >> 2));
        // Adding or subtracting 3 before the shift rounds away from zero. For example t = -100
        // gives -103 >> 2 = -26, and t = 2 gives 1, so each frame moves at least one pixel.
        MainMenuScreen.figurePositions[0][0] += move;

        // The check uses the distance from before this frame's move, so within 4 px the figure
        // snaps to its target on the same frame.
        if (Math.abs(t) < 5)
        {
            arrived = true;
            MainMenuScreen.figurePositions[0][0] = MainMenuScreen.figureTargets[0][0];
            MainMenuScreen.figurePositions[0][1] = MainMenuScreen.figureTargets[0][1];
        }

        Config.androidCanvas.drawBitmap(bitmap, MainMenuScreen.figurePositions[0][0], MainMenuScreen.figurePositions[0][1], null);

        return arrived;
    }

    public static void resetScale()
    {
        scale = 5f;
        offset = 0f;
    }

    /**
     * Each call builds fresh arrays, so calling it again restarts the icon sequence.
     */
    public static void initStarted()
    {
        speeds = new float[] {0.1f,0.1f,0.1f,0.1f,0.1f,0.1f,0.1f};
        scales = new float[] {0f,0f,0f,0f,0f,0f,0f};
        started = new boolean[] {true,false,false,false,false,false,false};
    }
}
