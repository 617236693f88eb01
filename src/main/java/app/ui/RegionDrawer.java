/*
 * Copies a strip of an lcdui Image's bitmap onto an Android canvas; source rows always start at 0.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import javax.microedition.lcdui.Image;

public final class RegionDrawer
{
    /**
     * Draws the w x h region of the image that starts at (srcX, 0) with its top-left corner at
     * (x, y).
     */
    public static void drawRegion(Image image, Canvas canvas, Paint paint, int srcX, int w, int h, int x, int y)
    {
        // Both rectangles are w x h, so nothing is scaled: srcX 64, w 32, h 32 copies columns
        // 64–95 to (x, y)–(x+32, y+32).
        canvas.drawBitmap(image.getBitmap(), new Rect(srcX, 0, srcX + w, h), new Rect(x, y, x + w, y + h), paint);
    }
}
