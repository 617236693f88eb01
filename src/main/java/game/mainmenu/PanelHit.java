/*
 * Hit-tests a touch against one box of a panel, turning its {word, x, y, w, h} row into the
 * right-open rectangle inRect takes: {w, 100, 50, 200, 60} covers x 100–299 and y 50–109.
 */
package game.mainmenu;

public final class PanelHit {
   /** Whether (x, y) lies in box `box` of panel id. */
   public static boolean isHit(int id, int box, int x, int y) {
      int[][] rows = Sprite.sharedData[id].rows;
      // A box the layout lacks is a miss, not an error.
      if (box >= rows.length || rows[box] == null) {
         return false;
      }

      int[] r = rows[box];
      return ImageLoader.inRect(x, y, new short[]{(short)r[1], (short)r[2], (short)(r[1] + r[3]), (short)(r[2] + r[4])});
   }
}
