/*
 * Global switches shared by the drawing code; GameActivity sets androidMode once in onCreate and
 * points androidCanvas at its back buffer before every frame.
 */
package app.ui;

import android.graphics.Canvas;

/**
 * Port settings: androidMode picks Android bitmaps over lcdui Images, and androidCanvas is the
 * canvas of the frame being drawn.
 */
public final class Config
{
    public static boolean androidMode;
    public static Canvas androidCanvas;
}
