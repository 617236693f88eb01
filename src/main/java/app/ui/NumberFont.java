/*
 * Draws short numeric strings from glyph strips. Each of the loaded images is split into 17
 * equal-width cells, and each character is mapped to a cell index and drawn left to right at x
 * plus its position times the cell width. Both draw methods use the same mapping, but the canvas
 * variant hands off to RegionDrawer when Config.androidMode is set.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import game.mainmenu.ImageLoader;

public final class NumberFont
{
    public static int numberCount = 9;
    public static Image[] numberImages = new Image[numberCount];

    /**
     * This runs once, on first use of the class, and loads num0 through num8, so the number
     * argument picks one of nine strip styles, 0 to 8.
     */
    static
    {
        for (int i = 0; i < numberCount; i++)
        {
            numberImages[i] = ImageLoader.load("number/num" + i);
        }
    }

    public static void drawNumberCanvas(Canvas canvas, Paint paint, Graphics graphics, String s, int x, int y, int number)
    {
        Image image = numberImages[number];
        int h = image.getHeight();
        // The strip holds 17 cells: digits 0-9 in cells 0-9, then + - x / . % : in cells 10-16.
        // For a 170 px wide image w is 10, so '%' is cut from x offset 150.
        int w = image.getWidth() / 17;
        int len = s.length();

        for (int i = 0; i != len; i++)
        {
            int n;

            switch (s.charAt(i))
            {
            case '.':
                n = 14;
                break;
            case '%':
                n = 15;
                break;
            case ':':
                n = 16;
                break;
            case '/':
                n = 13;
                break;
            case 'x':
                n = 12;
                break;
            case '+':
                n = 10;
                break;
            case '-':
                n = 11;
                break;
            default:
                // Any other character is read as a digit, so its cell is its distance from '0'.
                n = s.charAt(i) - '0';
                break;
            }

            if (Config.androidMode)
            {
                // The Android path passes only the source x, cell width and height, drawing the
                // same cell as the lcdui call below.
                RegionDrawer.drawRegion(image, canvas, paint, w * n, w, h, x + i * w, y);
            }
            else
            {
                graphics.drawRegion(image, n * w, 0, w, h, 0, x + i * w, y, 0);
            }
        }
    }

    public static void drawNumberGraphics(Graphics graphics, String s, int x, int y, int number)
    {
        Image image = numberImages[number];
        int h = image.getHeight();
        int w = image.getWidth() / 17;
        int len = s.length();

        for (int i = 0; i != len; i++)
        {
            int n;

            switch (s.charAt(i))
            {
            case '.':
                n = 14;
                break;
            case '%':
                n = 15;
                break;
            case ':':
                n = 16;
                break;
            case '/':
                n = 13;
                break;
            case 'x':
                n = 12;
                break;
            case '+':
                n = 10;
                break;
            case '-':
                n = 11;
                break;
            default:
                n = s.charAt(i) - '0';
                break;
            }

            // With no transform and anchor 0, each cell's top-left corner lands at x + i * w, y.
            graphics.drawRegion(image, n * w, 0, w, h, 0, x + i * w, y, 0);
        }
    }
}
