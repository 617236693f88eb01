/*
 * Stand-in for the J2ME port layer's lcdui Image (outside code that can't be had here): an Image
 * wraps an Android Bitmap, which the port's canvas code reaches through BitmapProvider.
 */
package javax.microedition.lcdui;

import android.graphics.Bitmap;

import com.yc.framework.plugin.graphics.canvas.BitmapProvider;

public class Image implements BitmapProvider
{
    private final Bitmap bitmap;

    public Image(Bitmap bitmap)
    {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap()
    {
        return bitmap;
    }

    public int getWidth()
    {
        return bitmap.getWidth();
    }

    public int getHeight()
    {
        return bitmap.getHeight();
    }
}
