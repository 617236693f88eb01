/*
 * Drives the main menu through real frames and taps: the intro slide-in, button highlight, help,
 * settings and about pages, exit, more games, touch marks, and the layout panel with its cursor
 * keys. The menu buttons sit at x 180, at y 200 (Start), 260 (help), 330 (settings), 390 (about)
 * and 440 (exit). Panel boxes match the rectangles in UiResources.mainMenuSet.
 */
package yc.game.hazx.appsms;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import cn.cmgame.billing.api.GameInterface;

import java.util.Arrays;

import javax.microedition.lcdui.Graphics;

import org.junit.Test;

import app.ui.Config;
import game.mainmenu.GameMain;
import game.mainmenu.MainMenuScreen;
import game.mainmenu.PanelAnim;
import yc.audio.ResourceSaver;

public class MainMenuTest extends GameTestBase {
   @Test
   public void theManSlidesInThenTheButtonsAndOnlyThenDoTapsCount() {
      start();
      frames(1);
      int manX = MainMenuScreen.figurePositions[0][0];
      // After one frame the man lies between his target and just past the right edge, so he is
      // still sliding in from the right.
      assertTrue(manX > MainMenuScreen.figureTargets[0][0] && manX < 800 + MainMenuScreen.manImage.getWidth());
      assertTrue(ResourceSaver.musicPlaying);
      // A tap during the slide-in is ignored: the menu is not yet active and no transition begins.
      tap(180, 330);
      assertFalse(MainMenuScreen.menuActive);
      assertFalse(MainMenuScreen.transitioning);

      frames(50);
      assertEquals(MainMenuScreen.figureTargets[0][0], MainMenuScreen.figurePositions[0][0]);
      // All of the first five slide offsets are back at 0, so every button is in place.
      assertArrayEquals(new int[5], Arrays.copyOf(MainMenuScreen.slideOffsets, 5));
      assertTrue(MainMenuScreen.menuActive);
   }

   @Test
   public void aHeldButtonShowsItsHighlightedImage() {
      startMenu();
      touch(MotionEvent.ACTION_DOWN, 180, 330);
      frames(2);
      // Button 2 is the one at y 330. While held, it shows its highlighted icon, and the others
      // keep their normal ones.
      assertSame(MainMenuScreen.highlightIcons[2], MainMenuScreen.menuIcons[2]);
      assertSame(MainMenuScreen.normalIcons[1], MainMenuScreen.menuIcons[1]);
      // paint sets the highlight after drawing: the next frame shows its colour on the button.
      assertEquals(MainMenuScreen.highlightIcons[2].getBitmap().getPixel(20, 30), activity.buffer.getPixel(100, 330));
   }

   @Test
   public void helpOpensOnceThePageClosesAndAnyTapFreesIt() {
      startMenu();
      tap(180, 260);
      frames(3);
      assertEquals(4, MainMenuScreen.menuState);
      Bitmap help = MainMenuScreen.helpPage.getBitmap();

      // Any tap closes help. The page's bitmap is recycled rather than just dropped, so it is
      // checked through the copy kept above.
      tap(400, 100);
      assertEquals(0, MainMenuScreen.menuState);
      assertNull(MainMenuScreen.helpPage);
      assertTrue(help.isRecycled());
   }

   @Test
   public void settingsTurnSoundOffAndOnAndTheChoiceIsReadAtTheNextStart() {
      startMenu();
      tap(180, 330);
      // STEPS frames open the settings panel fully.
      frames(PanelAnim.STEPS);
      assertEquals(1, MainMenuScreen.currentPage);

      // (650,188) falls inside sound off (x 560..740, y 160..216), and (450,188) falls inside
      // sound on (x 360..540).
      tap(650, 188);
      assertFalse(ResourceSaver.soundOn);
      assertFalse(ResourceSaver.musicPlaying);
      tap(450, 188);
      assertTrue(ResourceSaver.soundOn);
      assertTrue(ResourceSaver.musicPlaying);
      // Sound is turned off again so that the restart below has a stored choice to read.
      tap(650, 188);

      // (550,308) falls inside the close box (x 460..640, y 280..336). Closing takes STEPS frames
      // plus one more to reset the panel frame to 0.
      tap(550, 308);
      frames(PanelAnim.STEPS + 1);
      assertEquals(0, MainMenuScreen.currentPage);
      assertEquals(0, GameMain.spriteList[16].frame);

      // Setting soundOn back to true in memory means the false seen after start must have been
      // read from storage.
      ResourceSaver.soundOn = true;
      start();
      assertFalse(ResourceSaver.soundOn);
      assertFalse(ResourceSaver.musicPlaying);
   }

   @Test
   public void openingAnotherPageClosesTheFirstThenOpensTheSecond() {
      startMenu();
      tap(180, 330);
      frames(PanelAnim.STEPS);
      // Asking for about while settings is open first starts closing settings: the page stays 1,
      // and panel 16 steps back from STEPS to STEPS - 1.
      tap(180, 390);
      assertEquals(1, MainMenuScreen.currentPage);
      assertEquals(PanelAnim.STEPS - 1, GameMain.spriteList[16].frame);

      // One run of STEPS frames finishes closing settings, and a second opens about to its full
      // frame.
      frames(2 * PanelAnim.STEPS);
      assertEquals(2, MainMenuScreen.currentPage);
      assertFalse(MainMenuScreen.transitioning);
      assertEquals(PanelAnim.STEPS, GameMain.spriteList[17].frame);

      // About's close box has the same rectangle as the one in settings, so the same tap closes
      // it.
      tap(550, 308);
      frames(PanelAnim.STEPS + 1);
      assertEquals(0, MainMenuScreen.currentPage);
      assertEquals(0, GameMain.spriteList[17].frame);
   }

   @Test
   public void exitFinishesTheActivity() {
      startMenu();
      tap(180, 440);
      assertTrue(activity.isFinishing());
   }

   @Test
   public void moreGamesAsksTheBillingServiceForItsPage() {
      startMenu();
      // The request counter is static and freshInstall does not reset it, so the test compares
      // against the value before its own tap.
      int asked = GameInterface.moreGamesRequests;
      tap(700, 460);
      assertEquals(asked + 1, GameInterface.moreGamesRequests);
   }

   @Test
   public void tapsAndKeyPressesLeaveShortLivedMarks() {
      startMenu();
      // The tap and the key press each add one mark, and the first mark holds the tap's point.
      tap(450, 60);
      MainMenuScreen.onKeyPress(10, 20);
      assertEquals(2, GameMain.effects.size());
      assertArrayEquals(new int[] {450, 60}, Arrays.copyOf((int[]) GameMain.effects.get(0), 2));
      // Within 20 frames every mark has run out and been removed.
      frames(20);
      assertTrue(GameMain.effects.isEmpty());
   }

   @Test
   public void theLayoutGrowsToHalfItsHeightAndKeysStepTheCursor() {
      startMenu();
      Canvas canvas = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
      // drawLayout is given an off-screen 800x480 canvas, which is also set as
      // Config.androidCanvas.
      Config.androidCanvas = canvas;
      // Starting from 8, one draw gives 16 and the next gives 15, which is half of layout 12's
      // height of 30.
      MainMenuScreen.expandOffset = 8;
      MainMenuScreen.drawLayout(new Graphics(canvas), 327680);
      assertEquals(16, MainMenuScreen.expandOffset);
      MainMenuScreen.drawLayout(new Graphics(canvas), 327680);
      assertEquals(15, MainMenuScreen.expandOffset);
      assertEquals(498, MainMenuScreen.getLayout(327683)[0][3]);
      // An id one past 327683 gives no layout.
      assertNull(MainMenuScreen.getLayout(327684));

      // At the limit, the next key wraps the step to -2, and then it counts up to -1. Key 327681
      // steps the other way, from 5 to 4.
      MainMenuScreen.cursorStep = MainMenuScreen.cursorStepLimit;
      MainMenuScreen.onKeyAction(327680);
      assertEquals(-2, MainMenuScreen.cursorStep);
      MainMenuScreen.onKeyAction(327680);
      assertEquals(-1, MainMenuScreen.cursorStep);
      MainMenuScreen.cursorStep = 5;
      MainMenuScreen.onKeyAction(327681);
      assertEquals(4, MainMenuScreen.cursorStep);
   }
}
