/*
 * Covers saving, continuing and deleting a game across activity restarts, plus how the play screen
 * draws numbers. Game state is static, so tests zero fields after ResourceSaver.save; matching
 * values after a restart then prove they were read from the slot 1 records. The drawing tests read
 * back Robolectric's text description of each canvas.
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

import java.io.FileOutputStream;

import javax.microedition.lcdui.Graphics;

import org.junit.Test;
import org.robolectric.Shadows;

import app.billing.PurchaseRewards;
import app.ui.Config;
import app.ui.NumberFont;
import app.ui.image.ImageHolder;
import game.mainmenu.BattleState;
import game.mainmenu.GameMain;
import game.mainmenu.MainMenuScreen;
import game.mainmenu.Player;
import game.mainmenu.SaveStore;
import game.mainmenu.Training;
import yc.resource.ResourceSaver;

public class SaveTest extends GameTestBase {
   @Test
   public void startWithoutASaveBeginsANewGameAndReleasesTheMenu() {
      startMenu();
      // With no save, the imageless button at (0,160) opens no page, so currentPage is -1.
      tap(20, 170);
      frames(5);
      assertEquals(-1, MainMenuScreen.currentPage);
      tap(180, 200);
      frames(3);
      assertEquals(GameMain.STATE_PLAY, GameMain.state);
      // Start with no save begins at level 0 and releases the menu background and the sprite list.
      assertEquals(0, GameMain.mainRole.level);
      assertNull(MainMenuScreen.menuBackground);
      assertNull(GameMain.spriteList);
   }

   @Test
   public void aSavedGameContinuesAfterARestart() {
      startNewGame();
      GameMain.mainRole.levelUp(5);
      GameMain.silver = 1234;
      Player.statPoints = 7;
      GameMain.level = 3;
      // The game is saved first, and these values are then zeroed, so the values seen after the
      // restart must come from the records.
      ResourceSaver.save();
      GameMain.silver = 0;
      Player.statPoints = 0;
      GameMain.level = 0;

      startMenu();
      assertTrue(MainMenuScreen.hasSave);
      tap(180, 200);
      frames(3);
      assertEquals(GameMain.STATE_PLAY, GameMain.state);
      assertEquals(5, GameMain.mainRole.level);
      // The loaded role is stored as roles[0] and also used as mainRole.
      assertSame(GameMain.roles[0], GameMain.mainRole);
      assertEquals(1234, GameMain.silver);
      assertEquals(7, Player.statPoints);
      assertEquals(3, GameMain.level);
   }

   @Test
   public void aSlotWhoseRoleCantBeReadShowsEmptyAndStaysOnTheMenu() throws Exception {
      startNewGame();
      ResourceSaver.save();
      startMenu();
      // Emptying the role record makes continuing fail: a popup is shown, the game stays on the
      // menu, and any tap clears the popup.
      new FileOutputStream(record("RMS_YC_ROL_HD2")).close();
      tap(180, 200);
      frames(3);
      assertEquals("存档为空", GameMain.popup.text);
      assertEquals(GameMain.STATE_MENU, GameMain.state);
      tap(400, 50);
      assertNull(GameMain.popup);
   }

   @Test
   public void confirmingDeleteRemovesTheGameAndKeepsOnlyActivation() {
      startNewGame();
      // Sets a flag, training, battle and bonus values, all of which the delete must clear.
      PurchaseRewards.purchasedFlags[0][1] = true;
      Training.values[0] = 5;
      BattleState.values[0] = 3;
      GameMain.bonusCount = 2;
      ResourceSaver.save();

      startMenu();
      // The seventh button (0,160), which has no image, opens the delete page when a save exists.
      tap(20, 170);
      frames(5);
      assertEquals(3, MainMenuScreen.currentPage);
      // (440,328) falls inside panel 18's confirm box, x 360..520 and y 300..356.
      tap(440, 328);
      // Only these four records are checked as removed.
      for (String name : new String[] {"RMS_YC_ROL_HD2", "RMS_YC_PUB_HD2", "RMS_YC_PEIYANG", "RMS_YC_BATTLE"}) {
         assertFalse(name, record(name).exists());
      }
      assertArrayEquals(new int[8], Training.values);
      assertArrayEquals(new int[8], BattleState.values);
      assertEquals("已删除存档！", GameMain.popup.text);
      assertFalse(MainMenuScreen.hasSave);

      // Changing [0][9] and bonusCount in memory first shows that the rewritten SMS record
      // restores [0][9], clears [0][1] and resets bonusCount to 0.
      PurchaseRewards.purchasedFlags[0][9] = false;
      GameMain.bonusCount = 9;
      assertTrue(SaveStore.load("RMS_YC_SMS", 1));
      assertFalse(PurchaseRewards.purchasedFlags[0][1]);
      assertTrue(PurchaseRewards.purchasedFlags[0][9]);
      assertEquals(0, GameMain.bonusCount);
   }

   @Test
   public void cancellingDeleteKeepsTheSave() {
      startNewGame();
      ResourceSaver.save();
      startMenu();
      // With pressed set, a tap at (660,328) lands in panel 18's cancel box (x 580..740, y
      // 300..356) and leaves the record, popup and menuState as they were.
      MainMenuScreen.pressed = true;
      tap(660, 328);
      assertTrue(record("RMS_YC_ROL_HD2").exists());
      assertNull(GameMain.popup);
      assertEquals(0, MainMenuScreen.menuState);
   }

   @Test
   public void thePlayScreenDrawsLevelAndSilverFromTheirGlyphStrips() {
      startNewGame();
      GameMain.mainRole.level = 12;
      GameMain.silver = 905;
      Canvas canvas = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
      Config.androidCanvas = canvas;
      GameMain.paint(new Graphics(canvas));
      String drawn = Shadows.shadowOf(canvas).getDescription();
      // Glyphs are 16 wide (272 / 17): level from strip 0, silver from strip 1.
      assertTrue(drawn, drawn.contains("Bitmap at (110,130) with height=24 and width=16 taken from Rect(16, 0 - 32, 24)"));
      assertTrue(drawn, drawn.contains("Bitmap at (126,130) with height=24 and width=16 taken from Rect(32, 0 - 48, 24)"));
      assertTrue(drawn, drawn.contains("Bitmap at (110,180) with height=24 and width=16 taken from Rect(144, 0 - 160, 24)"));
      assertTrue(drawn, drawn.contains("Bitmap at (142,180) with height=24 and width=16 taken from Rect(80, 0 - 96, 24)"));
   }

   @Test
   public void glyphsAndImagesDrawThroughGraphicsOutsideAndroidMode() {
      start();
      Canvas canvas = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
      Graphics g = new Graphics(canvas);
      // Turning androidMode off sends the drawing through Graphics.
      Config.androidMode = false;
      // The '7' of "-7" is drawn at x 16 from 112..128, one glyph width after the '-'. '%' uses
      // glyph 15, at 240..256.
      NumberFont.drawNumberCanvas(canvas, null, g, "-7", 0, 0, 2);
      NumberFont.drawNumberGraphics(g, "%", 50, 0, 2);
      ImageHolder strip = ImageHolder.load("number/num0");
      assertEquals(272, strip.getWidth());
      ImageHolder.draw(g, strip, 5, 6);
      ImageHolder.recycle(strip);
      // After recycle, the holder reports a width of 0.
      assertEquals(0, strip.getWidth());
      String drawn = Shadows.shadowOf(canvas).getDescription();
      assertTrue(drawn, drawn.contains("Bitmap at (16,0) with height=24 and width=16 taken from Rect(112, 0 - 128, 24)"));
      assertTrue(drawn, drawn.contains("Bitmap at (50,0) with height=24 and width=16 taken from Rect(240, 0 - 256, 24)"));
      assertTrue(drawn, drawn.contains("Bitmap at (5,6)"));

      Config.androidMode = true;
      // In Android mode the 800-wide help image also loads, and recycle frees its bitmap.
      ImageHolder help = ImageHolder.load("help");
      assertEquals(800, help.getWidth());
      Bitmap bitmap = help.getBitmap();
      ImageHolder.recycle(help);
      assertTrue(bitmap.isRecycled());
   }
}
