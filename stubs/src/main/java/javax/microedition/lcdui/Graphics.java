/*
 * Stand-in for the J2ME port layer's lcdui Graphics (outside code that can't be had here): draws
 * Images on an Android Canvas. Only the top-left anchor (0) and no transform (0) occur in the
 * callers, so those are the only ones it knows.
 */
package javax.microedition.lcdui;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.yc.framework.plugin.graphics.canvas.CanvasPaints;

public class Graphics
{
    private final Canvas canvas;

    public Graphics(Canvas canvas)
    {
        this.canvas = canvas;
    }

    public void drawImage(Image image, int x, int y, int anchor)
    {
        canvas.drawBitmap(image.getBitmap(), x, y, CanvasPaints.bitmapPaint);
    }

    /**
     * Unlike MIDP's Graphics, which applies any valid transform and anchor, this stub draws every
     * call untransformed with its top-left corner at (x, y).
     */
    public void drawRegion(Image image, int xSrc, int ySrc, int width, int height, int transform, int x, int y, int anchor)
    {
        canvas.drawBitmap(image.getBitmap(), new Rect(xSrc, ySrc, xSrc + width, ySrc + height),
                          new Rect(x, y, x + width, y + height), CanvasPaints.bitmapPaint);
    }
}
