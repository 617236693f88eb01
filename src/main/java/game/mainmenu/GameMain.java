/*
 * Drives everything from static state: GameActivity calls paint once per frame and onPointer on
 * each release, and setState switches between the menu and play. Overlays age by one on each
 * paint, so their lifetimes are counted in frames, about 1.6 s for 40 frames at the default 40 ms
 * delay. Roles, sprites and card blueprints live here too: SaveStore and startNewGame set
 * mainRole, loadSprites fills the panel arrays, and cards are copies of the two blueprints.
 */
package game.mainmenu;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import app.ui.Config;
import app.ui.NumberFont;

/**
 * The game's state machine, all static: state 1 is the main menu, 4 is play. paint draws the
 * state, then the overlays: the tip, the notices, the touch marks and the popup message.
 */
public final class GameMain {
   public static final byte STATE_MENU = 1;
   public static final byte STATE_PLAY = 4;
   /** How many frames a tip, a notice or a touch mark stays. */
   static final int OVERLAY_FRAMES = 40;
   public static byte state;
   public static byte lastState;
   /**
    * Milliseconds between frames; GameActivity reads it on every postDelayed, so a change takes
    * effect from the next frame.
    */
   public static long frameDelay = 40L;
   /** Touch marks, each {x, y, age}. */
   public static Vector effects = new Vector();
   /**
    * Notice lines stacked under the tip; Player.addEquipment and SkillMenu.showGift add to them
    * and paint drops each after 40 frames.
    */
   public static Vector notices = new Vector();
   /**
    * While set it is drawn over everything, and the next released touch only dismisses it.
    */
   public static Notice popup;
   public static String tipText;
   public static boolean showTip;
   static int tipAge;
   public static Sprite[] spriteList;
   public static SpriteData[] spriteDataList;
   /**
    * stateFlags and flags are saved raw as 64 bytes each and loading fills exactly that many, so
    * their length fixes the records' size.
    */
   public static byte[] stateFlags = new byte[64];
   public static byte[] flags = new byte[64];
   public static int[] viewOffset = new int[2];
   public static boolean screenReady;
   public static int level;
   public static int silver;
   public static int bonusCount;
   public static int bonusTotal;
   /**
    * Saved with the slot states in the RMS_YC_PUB_HD2 record.
    */
   public static boolean[] slotUsed = new boolean[3];
   public static boolean activationPending;
   /** The main role; roles[0] is the same Player. */
   public static Player mainRole;
   public static Player[] roles = new Player[1];
   /** Card blueprints by id, Character.moneyCardId and Character.itemCardId. */
   private static final Entity[] blueprints = new Entity[]{new Hero(), new Character()};
   private static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

   /** Keeps lastState; leaving the menu calls MainMenuScreen.exit(), entering it enter(). */
   public static void setState(byte s) {
      // The old state's exit runs before state changes; setting STATE_MENU while already in the
      // menu runs exit and then enter again.
      if (state == STATE_MENU) {
         MainMenuScreen.exit();
      }

      lastState = state;
      state = s;
      if (s == STATE_MENU) {
         MainMenuScreen.enter();
      }
   }

   public static void paint(Graphics g) {
      if (state == STATE_MENU) {
         MainMenuScreen.paint(g);
      } else if (state == STATE_PLAY) {
         paintPlay(g);
      }

      // Overlays follow the state's drawing on the same canvas, so they lie on top of it.
      Canvas c = Config.androidCanvas;
      paint.setTextAlign(Paint.Align.CENTER);
      paint.setTextSize(22.0F);
      if (showTip) {
         // The tip shows on 40 paints after showTip is set and is hidden on the 41st; setting
         // showTip again while shown does not restart the count.
         if (++tipAge > OVERLAY_FRAMES) {
            showTip = false;
            tipAge = 0;
         } else {
            drawLine(c, tipText, 400, 40);
         }
      }

      // Walking backwards keeps removeElementAt from skipping the next notice; notice i is drawn
      // at y 90 + 36i, so index 2 sits at 162.
      for(int i = notices.size() - 1; i >= 0; --i) {
         Notice n = (Notice)notices.elementAt(i);
         if (++n.age > OVERLAY_FRAMES) {
            notices.removeElementAt(i);
         } else {
            drawLine(c, n.text, 400, 90 + 36 * i);
         }
      }

      for(int i = effects.size() - 1; i >= 0; --i) {
         int[] e = (int[])effects.elementAt(i);
         // Marks last OVERLAY_FRAMES / 4 = 10 frames, their half-white ring growing from radius 12
         // at age 1 to 48 at age 10.
         if (++e[2] > OVERLAY_FRAMES / 4) {
            effects.removeElementAt(i);
         } else {
            paint.setColor(0x80FFFFFF);
            c.drawCircle(e[0], e[1], 8 + 4 * e[2], paint);
         }
      }

      if (popup != null) {
         paint.setColor(0xE0101010);
         // A 520x100 box centred on the popup's point, which showMessage puts at (400, 240), the
         // middle of the 800x480 buffer; the baseline sits 8 below centre.
         c.drawRect(popup.x - 260, popup.y - 50, popup.x + 260, popup.y + 50, paint);
         paint.setColor(0xFFFFFFFF);
         c.drawText(popup.text, popup.x, popup.y + 8, paint);
      }
   }

   /** A line of white text on a dark band, centred on x. */
   private static void drawLine(Canvas c, String text, int x, int y) {
      paint.setColor(0xC0000000);
      // The band is 600 wide and runs from 26 above the baseline to 8 below it, room for 22-pixel
      // text.
      c.drawRect(x - 300, y - 26, x + 300, y + 8, paint);
      paint.setColor(0xFFFFFFFF);
      c.drawText(text, x, y, paint);
   }

   /** The background with the main role's level and silver. */
   static void paintPlay(Graphics g) {
      // Runs once until screenReady is cleared; reload keeps images already held, so only missing
      // ones are fetched again.
      if (!screenReady) {
         for(int i = 0; i < NumberFont.numberCount; ++i) {
            NumberFont.numberImages[i] = ImageLoader.reload("number/num" + i, NumberFont.numberImages[i]);
         }

         screenReady = true;
      }

      drawBackground(g, 0x203828);
      Canvas c = Config.androidCanvas;
      paint.setTextAlign(Paint.Align.LEFT);
      paint.setTextSize(24.0F);
      paint.setColor(0xFFFFFFFF);
      c.drawText("等级", 40, 150, paint);
      c.drawText("银两", 40, 200, paint);
      NumberFont.drawNumberCanvas(c, paint, g, String.valueOf(mainRole.level), 110, 130, 0);
      NumberFont.drawNumberCanvas(c, paint, g, String.valueOf(silver), 110, 180, 1);
   }

   /** Fills the screen with an RGB colour. */
   public static void drawBackground(Graphics g, int color) {
      // The top byte is forced to 0xFF so an RGB value draws opaque: 0x203828 becomes 0xFF203828.
      Config.androidCanvas.drawColor(0xFF000000 | color);
   }

   /** The menu has no world to scroll: the view rests at the origin. */
   public static void updateView() {
      viewOffset[0] = 0;
      viewOffset[1] = 0;
   }

   /** A released touch: it closes the popup if one is shown, else goes to the menu. */
   public static void onPointer(int x, int y) {
      // An open popup takes the whole touch, even in the menu.
      if (popup != null) {
         popup = null;
      } else if (state == STATE_MENU) {
         MainMenuScreen.onPointerEvent(x, y);
      }
   }

   public static void showMessage(String text) {
      popup = new Notice(0, text, 400, 240, null);
   }

   /** A fresh main role at that level, with no silver or stat points, in play. */
   public static void startNewGame(int level) {
      // mainRole and roles[0] are set to one object, so either name reaches the same role.
      mainRole = roles[0] = new Player(level);
      silver = 0;
      // statPoints is static, shared by every Player, so a new game clears it here.
      Player.statPoints = 0;
      setState(STATE_PLAY);
   }

   /** Play resumes with what the records loaded. */
   public static void continueGame(int level) {
      // No role is built here: paintPlay reads mainRole.level, so RMS_YC_ROL_HD2 or startNewGame
      // must have set mainRole first.
      GameMain.level = level;
      setState(STATE_PLAY);
   }

   /** Drops the popup, the tip and the notices that a game left. */
   public static void resetProgress() {
      // Touch marks stay; resetBattle clears those.
      popup = null;
      showTip = false;
      notices.removeAllElements();
   }

   /** Drops the marks a battle left on screen. */
   public static void resetBattle() {
      effects.removeAllElements();
   }

   public static Entity getBlueprint(int id) {
      // Returns the shared blueprint itself, only for ids 0 and 1; a change to it reaches every
      // later copy, so grants go through createFromBlueprint.
      return blueprints[id];
   }

   /** A copy of the blueprint; cards are granted, never placed, so placed is not used. */
   public static Entity createFromBlueprint(Entity blueprint, boolean placed) {
      return blueprint.copy();
   }

   /** Makes a sprite and its layout for every panel of the set, counting them in count[0]. */
   public static void loadSprites(int[][][] set, int[] count, Sprite[] sprites, SpriteData[] data) {
      // Null panels are skipped and keep their slots as they were; count[0] is added to, not
      // reset, so it starts from what the caller left, zero after releaseSprites.
      for(int i = 0; i < set.length; ++i) {
         if (set[i] != null) {
            sprites[i] = new Sprite();
            data[i] = new SpriteData(set[i]);
            ++count[0];
         }
      }
   }

   public static void releaseSprites(int[] count, Sprite[] sprites, SpriteData[] data) {
      // Clears by sprites.length, so data must be at least that long.
      for(int i = 0; i < sprites.length; ++i) {
         sprites[i] = null;
         data[i] = null;
      }

      count[0] = 0;
   }
}
