/*
 * Stand-in for the port framework's BitmapProvider (outside code that can't be had here): what
 * hands its Android Bitmap to code that draws on a Canvas directly.
 */
package com.yc.framework.plugin.graphics.canvas;

import android.graphics.Bitmap;

public interface BitmapProvider
{
    Bitmap getBitmap();
}
