/*
 * Wraps one picture that is either an Android Bitmap loaded from a bin/jpg path or an lcdui Image
 * from ImageLoader, chosen by Config.androidMode at load time. Drawing, size queries and release
 * branch on that same flag together with useBitmap. A missing picture draws nothing and reports
 * size 0.
 */
package app.ui.image;

import android.graphics.Bitmap;

import com.yc.framework.plugin.graphics.canvas.CanvasPaints;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import app.ui.Config;
import game.mainmenu.ImageLoader;

public final class ImageHolder
{
    private Image image;
    private Bitmap bitmap;
    public boolean useBitmap;

    public static ImageHolder load(String path)
    {
        ImageHolder holder = new ImageHolder();

        if (Config.androidMode)
        {
            holder.useBitmap = true;

            // The path gains the bin/jpg/ prefix and the .jpg suffix, so menu/bg becomes
            // bin/jpg/menu/bg.jpg, while the lcdui branch passes the path as given.
            holder.bitmap = BitmapLoader.loadBitmap("bin/jpg/" + path + ".jpg");
        }
        else
        {
            holder.useBitmap = false;

            holder.image = ImageLoader.load(path);
        }

        return holder;
    }

    public static void draw(Graphics g, ImageHolder holder, int x, int y)
    {
        // A null holder is ignored, so callers can draw slots that are not yet loaded.
        if (holder == null)
        {
            return;
        }

        if (Config.androidMode && holder.useBitmap)
        {
            if (holder.bitmap != null)
            {
                // Drawing is skipped quietly while no Android canvas is set.
                if (Config.androidCanvas != null)
                {
                    Config.androidCanvas.drawBitmap(
                        holder.bitmap,
                        x,
                        y,
                        CanvasPaints.bitmapPaint);
                }
            }
        }
        else
        {
            if (holder.image != null)
            {
                g.drawImage(holder.image, x, y, 0);
            }
        }
    }

    public static void recycle(ImageHolder holder)
    {
        if (holder != null)
        {
            holder.release();
        }
    }

    public static void recycleAll(ImageHolder[] holders)
    {
        if (holders != null)
        {
            for (int i = 0; i < holders.length; i++)
            {
                // Entries are released without a null check, so no slot may be null. Each slot is
                // cleared after release so the array keeps no reference to the holder.
                holders[i].release();
                holders[i] = null;
            }
        }
    }

    private void release()
    {
        if (Config.androidMode && useBitmap)
        {
            if (bitmap != null)
            {
                // Recycling frees the bitmap's pixels, and nulling the field afterwards makes draw
                // skip it and the size getters return 0.
                bitmap.recycle();
            }

            bitmap = null;
        }
        else
        {
            image = null;
        }
    }

    public final Image getImage()
    {
        return image;
    }

    public final Bitmap getBitmap()
    {
        return bitmap;
    }

    public final int getWidth()
    {
        if (Config.androidMode && useBitmap)
        {
            return bitmap != null ? bitmap.getWidth() : 0;
        }
        else
        {
            return image != null ? image.getWidth() : 0;
        }
    }

    public final int getHeight()
    {
        if (Config.androidMode && useBitmap)
        {
            return bitmap != null ? bitmap.getHeight() : 0;
        }
        else
        {
            return image != null ? image.getHeight() : 0;
        }
    }
}
