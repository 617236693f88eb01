/*
 * onCreate sets up the static globals the game reads (the activity, Config, the menu's touch
 * listener, sound and its saved setting), builds the back buffer and starts the loop. run is the
 * frame driver: it applies a finished purchase, paints into the buffer and asks the view to
 * redraw. The Screen view only stretches the buffer and converts touches, and both it and the loop
 * run on the main thread, so the static state needs no locking.
 */
package yc.game.hazx.appsms;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.yc.framework.plugin.graphics.canvas.CanvasPaints;

import javax.microedition.lcdui.Graphics;
import app.billing.PurchaseRewards;
import app.ui.Config;
import game.mainmenu.GameMain;
import game.mainmenu.MainMenuScreen;
import game.mainmenu.SaveStore;
import game.mainmenu.SkillMenu;
import yc.audio.ResourceSaver;
import yc.ui.effect.TouchEffect;

/**
 * The start. Frames are drawn into an 800x480 back buffer, the J2ME original's screen, which the
 * view shows scaled; touches are mapped back to 800x480. The frame loop runs on the main looper
 * every GameMain.frameDelay ms.
 */
public class GameActivity extends Activity implements Runnable {
   public static final int WIDTH = 800;
   public static final int HEIGHT = 480;
   public static GameActivity activity;
   private final Handler handler = new Handler(Looper.getMainLooper());
   Bitmap buffer;
   private Canvas canvas;
   private Graphics graphics;
   private View screen;

   protected void onCreate(Bundle state) {
      super.onCreate(state);
      // Set first: SaveStore and BitmapLoader reach the files dir and assets through this field.
      activity = this;
      Config.androidMode = true;
      MainMenuScreen.listener = new TouchEffect();
      ResourceSaver.init(this);
      // Read after init and before anything plays; with no record soundOn stays true.
      SaveStore.load("RMS_YC_SOUND", SaveStore.slot);
      this.buffer = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
      this.canvas = new Canvas(this.buffer);
      this.graphics = new Graphics(this.canvas);
      // Set before setState so code run before the first frame already has a canvas.
      Config.androidCanvas = this.canvas;
      this.screen = new Screen(this);
      this.setContentView(this.screen);
      GameMain.setState(GameMain.STATE_MENU);
      // Posted rather than called, so the first frame runs after onCreate returns.
      this.handler.post(this);
   }

   protected void onDestroy() {
      // Drops the pending frame so the loop stops with the activity.
      this.handler.removeCallbacks(this);
      super.onDestroy();
   }

   /** One frame: a finished purchase is applied, the game drawn, and the next frame posted. */
   public void run() {
      // Applied before painting so this frame already shows the purchase's result.
      PurchaseRewards.applyPurchase();
      Config.androidCanvas = this.canvas;
      GameMain.paint(this.graphics);
      this.screen.invalidate();
      // The delay counts from the end of this frame, so the period is frameDelay plus the frame's
      // own time.
      this.handler.postDelayed(this, GameMain.frameDelay);
   }

   private final class Screen extends View {
      private final Rect bounds = new Rect();

      Screen(Context context) {
         super(context);
      }

      protected void onDraw(Canvas c) {
         this.bounds.set(0, 0, this.getWidth(), this.getHeight());
         // A null source means the whole buffer, stretched to the view without keeping the aspect
         // ratio.
         c.drawBitmap(GameActivity.this.buffer, null, this.bounds, CanvasPaints.bitmapPaint);
      }

      /** Keeps the pointer for the menu; a release hands the point to GameMain. */
      public boolean onTouchEvent(MotionEvent e) {
         // Float maths then truncation: on a 1600x960 view a touch at (400, 300) becomes (200,
         // 150).
         SkillMenu.pointerX = (int)(e.getX() * WIDTH / this.getWidth());
         SkillMenu.pointerY = (int)(e.getY() * HEIGHT / this.getHeight());
         switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
               SkillMenu.pointerDown = true;
               break;
            case MotionEvent.ACTION_UP:
               SkillMenu.pointerDown = false;
               // Only a release reaches the game as a click; a cancel below clears the press
               // without one.
               GameMain.onPointer(SkillMenu.pointerX, SkillMenu.pointerY);
               break;
            case MotionEvent.ACTION_CANCEL:
               SkillMenu.pointerDown = false;
         }

         // Returning true claims the gesture, so the MOVE and UP events after DOWN keep arriving.
         return true;
      }
   }
}
