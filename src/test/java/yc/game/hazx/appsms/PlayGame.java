/*
 * A manual driver rather than a check, since it asserts nothing. It lets the intro and menu run,
 * then replays the taps given in the taps property. Each tap is a press held for 120 ms, then a
 * release followed by 1000 ms. After each step, run saves a screenshot of the content view as
 * target/screens/<step>.png and prints the main state fields.
 */
package yc.game.hazx.appsms;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import game.mainmenu.GameMain;
import game.mainmenu.MainMenuScreen;

/**
 * Starts the game under Robolectric: mvn -q test -Dtest=PlayGame -Dtaps="x,y;x,y;...". Taps are
 * in 800x480; a screenshot of the screen is saved under target/screens after each step, and the
 * game's state is printed.
 */
@RunWith(GameTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-mdpi")
public class PlayGame {
   private View screen;
   /**
    * Counts screenshots from 0, so their names follow the order of the steps.
    */
   private int step;

   @Test
   public void play() throws Exception {
      GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
      screen = activity.findViewById(android.R.id.content);
      run(120, "intro");
      // Intro and menu together give 2120 ms before the first tap, so every run begins with
      // screenshots 0 and 1.
      run(2000, "menu");
      for (String tap : System.getProperty("taps", "").split(";")) {
         // An unset property splits into one blank entry, which is skipped here, so only the two
         // opening screenshots are taken.
         if (tap.isBlank()) {
            continue;
         }
         // Each entry is "x,y". touch trims spaces around the numbers; a value that is not a
         // number throws NumberFormatException and ends the run.
         String[] xy = tap.split(",");
         touch(MotionEvent.ACTION_DOWN, xy);
         run(120, "press " + tap);
         touch(MotionEvent.ACTION_UP, xy);
         run(1000, "tap " + tap);
      }
   }

   private void touch(int action, String[] xy) {
      long t = SystemClock.uptimeMillis();
      MotionEvent e = MotionEvent.obtain(t, t, action, Float.parseFloat(xy[0].trim()), Float.parseFloat(xy[1].trim()), 0);
      screen.dispatchTouchEvent(e);
      e.recycle();
   }

   private void run(long millis, String what) throws Exception {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
      // Draws the view into a fresh bitmap of the view's own size, so the screenshot shows what
      // the view holds after idling.
      Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
      screen.draw(new Canvas(shot));
      File file = new File("target/screens/" + (step++) + ".png");
      // Creates target/screens on the first step if it is missing.
      file.getParentFile().mkdirs();
      try (FileOutputStream out = new FileOutputStream(file)) {
         shot.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      // A missing popup prints as "-".
      System.out.println(file + " after " + what + ": state " + GameMain.state + ", menuState " + MainMenuScreen.menuState
            + ", page " + MainMenuScreen.currentPage + ", menuActive " + MainMenuScreen.menuActive + ", popup "
            + (GameMain.popup == null ? "-" : GameMain.popup.text) + ", level " + GameMain.level + ", silver " + GameMain.silver);
   }
}
