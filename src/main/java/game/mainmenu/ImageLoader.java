/*
 * Keeps one Image per path in a static table, so repeated loads share it; a missing asset is not
 * cached and is looked for again on each call.
 */
package game.mainmenu;

import android.graphics.Bitmap;

import java.util.Hashtable;

import javax.microedition.lcdui.Image;
import app.ui.image.BitmapLoader;

/**
 * Loads the images at path + ".png" among the assets, each once while the cache lasts.
 */
public final class ImageLoader {
   public static Hashtable cache = new Hashtable();

   /** Null when the asset is missing. */
   public static Image load(String path) {
      // The field is public and may be set to null to drop every image; the next load then starts
      // an empty table.
      if (cache == null) {
         cache = new Hashtable();
      }

      Image image = (Image)cache.get(path);
      if (image == null) {
         Bitmap bitmap = BitmapLoader.loadBitmap(path + ".png");
         if (bitmap != null) {
            image = new Image(bitmap);
            cache.put(path, image);
         }
      }

      return image;
   }

   /** Keeps an image already held, else loads it. */
   public static Image reload(String path, Image old) {
      return old != null ? old : load(path);
   }

   /** rect is {left, top, right, bottom}, right and bottom outside. */
   public static boolean inRect(int x, int y, short[] rect) {
      // Right and bottom are outside: inRect(10, 5, {0, 0, 10, 10}) is false.
      return x >= rect[0] && y >= rect[1] && x < rect[2] && y < rect[3];
   }
}
