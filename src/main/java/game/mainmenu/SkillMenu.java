/*
 * Holds the pointer, which GameActivity's touch handler writes in 800x480 coordinates, and draws
 * menu panels from their SpriteData rows. Each draw goes through begin, which saves the canvas and
 * scales it about the panel's centre by its open step, and the caller restores it when done, so
 * boxes and words grow with the panel. paint is shared, so every draw sets the colour, size and
 * style it needs.
 */
package game.mainmenu;

import android.graphics.Canvas;
import android.graphics.Paint;

import javax.microedition.lcdui.Graphics;
import app.billing.PurchaseRewards;
import app.ui.Config;
import yc.ui.UiResources;

/**
 * The pointer as the screen last saw it (in 800x480), the gift tier shown to the player, and the
 * menu panels, drawn straight onto Config.androidCanvas.
 */
public final class SkillMenu {
   public static int pointerX;
   public static int pointerY;
   public static boolean pointerDown;
   public static int giftIndex = -1;
   static final int BOX_COLOR = 0xFF3A5A8A;
   static final int SELECTED_COLOR = 0xFFB05A10;
   static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

   /** Tells the player gift tier i's name and text. */
   public static void showGift(int i) {
      // i must be in range of row 1 of both giftNames and descriptions.
      GameMain.notices.addElement(new Notice(4, PurchaseRewards.giftNames[1][i] + " " + PurchaseRewards.descriptions[1][i], 0, 0, null));
   }

   /**
    * Draws panel id at its animation step with its boxes and their words, the selected box marked.
    * Panel 12 is drawn twice MainMenuScreen.expandOffset high.
    */
   public static void drawPanel(Graphics g, int id) {
      int[][] rows = begin(id);
      // Row 0 is the panel itself, filled opaque in panelColor.
      fill(rows[0], 0xFF000000 | MainMenuScreen.panelColor);
      // Boxes start at row 3; rows 1 and 2 are never drawn as boxes here.
      for(int b = 3; b < rows.length; ++b) {
         if (rows[b] != null) {
            drawBox(rows[b], b == PanelText.selected[id] ? SELECTED_COLOR : BOX_COLOR);
         }
      }

      Config.androidCanvas.restore();
   }

   /** Outlines panel id. */
   public static void drawPanelFrame(Graphics g, int id) {
      int[] r = begin(id)[0];
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeWidth(4.0F);
      // With STROKE style fill draws a 4-pixel outline; FILL is put back because later fills share
      // this paint.
      fill(r, 0xFFE0C080);
      paint.setStyle(Paint.Style.FILL);
      Config.androidCanvas.restore();
   }

   /** Saves the canvas and scales it to panel id's step; the caller restores it. */
   static int[][] begin(int id) {
      int[][] rows = Sprite.sharedData[id].rows;
      int[] r = rows[0];
      // The scale pivots on the panel's centre: a panel at x 100, 400 wide, has cx 300.
      float cx = r[1] + r[3] / 2.0F;
      float cy = r[2] + r[4] / 2.0F;
      Canvas c = Config.androidCanvas;
      c.save();
      if (id == 12) {
         // Only the height of panel 12 changes: with r[4] 200 and expandOffset 50 the factor is
         // 0.5, so it is drawn 100 high about its centre.
         c.scale(1.0F, MainMenuScreen.expandOffset * 2.0F / r[4], cx, cy);
      } else {
         // Float division: frame 2 of 4 gives half size, and frame 0 scales to nothing, so a
         // closed panel is invisible.
         float step = GameMain.spriteList[id].frame / (float)PanelAnim.STEPS;
         c.scale(step, step, cx, cy);
      }

      return rows;
   }

   static void fill(int[] r, int color) {
      paint.setColor(color);
      Config.androidCanvas.drawRect(r[1], r[2], r[1] + r[3], r[2] + r[4], paint);
   }

   /** Fills a box in color, its word centred in the menu's text colour. */
   static void drawBox(int[] r, int color) {
      fill(r, color);
      // A negative word index marks a box with no word.
      if (r[0] >= 0) {
         paint.setColor(0xFF000000 | MainMenuScreen.textColor);
         paint.setTextSize(24.0F);
         paint.setTextAlign(Paint.Align.CENTER);
         // The baseline sits 8 below the centre so 24-pixel text looks centred.
         Config.androidCanvas.drawText(UiResources.words[r[0]], r[1] + r[3] / 2.0F, r[2] + r[4] / 2.0F + 8.0F, paint);
      }
   }
}
