/*
 * Stand-in for the port framework's CanvasPaints (outside code that can't be had here): the Paint
 * that bitmaps are drawn with.
 */
package com.yc.framework.plugin.graphics.canvas;

import android.graphics.Paint;

public final class CanvasPaints
{
    public static final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
}
