/*
 * Canvas shadow, installed through GameTestBase's Config, that skips bitmap draws lying wholly
 * left or right of the canvas and passes every other draw on.
 */
package yc.game.hazx.appsms;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLegacyCanvas;

/**
 * Robolectric's legacy canvas copies the pixels of a bitmap drawn on a bitmap-backed canvas and
 * fails when the bitmap lies wholly left or right of it, as the sliding man and buttons do at
 * first; such a draw is left out here.
 */
@Implements(Canvas.class)
public class OffCanvasShadow extends ShadowLegacyCanvas {
   @Implementation
   @Override
   protected void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
      // On an 800-wide canvas, a 100-wide bitmap at left -100 or at 800 is skipped, while one at
      // -99 is drawn. The vertical position is never checked.
      if (left + bitmap.getWidth() > 0 && left < realCanvas.getWidth()) {
         super.drawBitmap(bitmap, left, top, paint);
      }
   }
}
