/*
 * Base for tests that run the real GameActivity under Robolectric. Each test first resets the
 * static game state. It then builds the activity and moves it forward only by idling the main
 * looper for whole frames. Taps are touch events sent through the content view. The helpers build
 * on one another: startNewGame calls startMenu, which calls start. Saved records are read back as
 * files in the activity's files directory, each named with a slot suffix.
 */
package yc.game.hazx.appsms;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import cn.cmgame.billing.api.GameInterface;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.billing.BillingHelper;
import app.billing.PurchaseRewards;
import game.mainmenu.GameMain;
import game.mainmenu.MainMenuScreen;
import game.mainmenu.Player;
import yc.audio.ResourceSaver;

/** Starts the real GameActivity and drives it with frames and taps in 800x480. */
@RunWith(GameTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-mdpi", shadows = OffCanvasShadow.class)
public abstract class GameTestBase {
   protected ActivityController<GameActivity> controller;
   protected GameActivity activity;

   /** The game's state is static and one sandbox runs every test: each begins as a fresh install. */
   @Before
   public void freshInstall() {
      for (boolean[] row : PurchaseRewards.purchasedFlags) {
         Arrays.fill(row, false);
      }
      // Flag [0][9] is the one flag a delete keeps, as SaveTest shows. It starts set, so a fresh
      // install counts as activated. An unpaid activation request clears it.
      PurchaseRewards.purchasedFlags[0][9] = true;
      PurchaseRewards.totalSpent = 0;
      BillingHelper.billingState = 0;
      // Billing answers unpaid until a test opts in, so no purchase is granted by accident.
      GameInterface.answerPaidForTest(false);
      ResourceSaver.soundOn = true;
      MainMenuScreen.menuState = 0;
      MainMenuScreen.pressed = false;
      GameMain.popup = null;
      GameMain.notices.removeAllElements();
      GameMain.silver = 0;
      GameMain.level = 0;
      Player.statPoints = 0;
   }

   /** A new start; an activity started before is destroyed first. */
   protected void start() {
      if (controller != null) {
         // The old activity goes through the lifecycle in order before a new one is built. Static
         // state is not reset here; freshInstall does that, once per test.
         controller.pause().stop().destroy();
      }
      controller = Robolectric.buildActivity(GameActivity.class).setup();
      activity = controller.get();
   }

   /** A start, with the intro played to its end. */
   protected void startMenu() {
      start();
      frames(50);
   }

   /** Starts the menu and taps Start. */
   protected void startNewGame() {
      startMenu();
      tap(180, 200);
      frames(3);
   }

   protected void frames(int count) {
      // Idling the looper for GameMain.frameDelay times count milliseconds runs every frame
      // callback posted in that span; for example, frames(3) covers three frame delays.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GameMain.frameDelay * count));
   }

   protected void touch(int action, int x, int y) {
      long t = SystemClock.uptimeMillis();
      MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
      // Sending the event to the content view routes it through the view tree, just as a real
      // touch would.
      activity.findViewById(android.R.id.content).dispatchTouchEvent(e);
      e.recycle();
   }

   /** Press and release, then one frame. */
   protected void tap(int x, int y) {
      touch(MotionEvent.ACTION_DOWN, x, y);
      touch(MotionEvent.ACTION_UP, x, y);
      // The extra frame lets the game loop consume the press before the test asserts.
      frames(1);
   }

   /** The file of a record of slot 1. */
   protected File record(String name) {
      // For example, record("RMS_YC_SMS") is the file RMS_YC_SMS_1 in the files directory.
      return new File(activity.getFilesDir(), name + "_1");
   }
}
