/*
 * Draws on a menu panel inside the canvas that SkillMenu.begin has saved and scaled to the panel's
 * open step, restoring it after, so text and marks grow with the panel. selected keeps one box per
 * panel of UiResources.mainMenuSet, which SkillMenu.drawPanel reads to colour that box.
 */
package game.mainmenu;

import android.graphics.Paint;

import javax.microedition.lcdui.Graphics;
import app.ui.Config;
import yc.ui.UiResources;

public final class PanelText {
   /** The box that drawPanel marks on each panel. */
   static int[] selected = new int[UiResources.mainMenuSet.length];

   public static void selectButton(int id, int box) {
      selected[id] = box;
   }

   /** Draws box `box` of panel id marked, over the panel. */
   public static void drawSelection(Graphics g, int id, int box) {
      SkillMenu.drawBox(SkillMenu.begin(id)[box], SkillMenu.SELECTED_COLOR);
      Config.androidCanvas.restore();
   }

   /**
    * Draws text in box `box` of panel id from its top left (the only anchor, 0), size pixels high
    * in color, broken into lines at the box's width.
    */
   public static void drawText(Graphics g, String text, int id, int box, int size, int color, int anchor) {
      int[] r = SkillMenu.begin(id)[box];
      Paint p = SkillMenu.paint;
      p.setColor(0xFF000000 | color);
      p.setTextSize(size);
      p.setTextAlign(Paint.Align.LEFT);
      // The first baseline is one text height below the box top, later ones size + 4 apart: size
      // 20 in a box at y 100 gives 120, 144, 168.
      int y = r[2] + size;

      for(int start = 0; start < text.length(); y += size + 4) {
         // breakText counts the characters that fit in width r[3]; the floor of 1 keeps the loop
         // moving when not even one fits. Lines are not clipped to the box height.
         int n = Math.max(1, p.breakText(text, start, text.length(), true, r[3], null));
         Config.androidCanvas.drawText(text, start, start + n, r[1], y, p);
         start += n;
      }

      // Pairs with the save in begin; without it the scale would stay on the canvas for everything
      // drawn after.
      Config.androidCanvas.restore();
   }
}
