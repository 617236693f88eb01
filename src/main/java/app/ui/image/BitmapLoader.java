/*
 * Reads a bitmap from the app's assets through GameActivity.activity, so it works only once
 * onCreate has set that field.
 */
package app.ui.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import yc.game.hazx.appsms.GameActivity;

public final class BitmapLoader
{
    /**
     * Decodes the asset at path; null when it is missing.
     */
    public static Bitmap loadBitmap(String path)
    {
        try (InputStream in = GameActivity.activity.getAssets().open(path))
        {
            // decodeStream gives null for data it can't decode, so an unreadable asset also yields
            // null.
            return BitmapFactory.decodeStream(in);
        }
        catch (IOException e)
        {
            return null;
        }
    }
}
