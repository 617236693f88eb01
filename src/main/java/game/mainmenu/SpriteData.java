/*
 * Holds a panel's layout rows by reference without copying, so changes to the source arrays show
 * through.
 */
package game.mainmenu;

/**
 * One panel's layout from UiResources.mainMenuSet: row 0 the panel, row b box b, each
 * {word, x, y, w, h}.
 */
public final class SpriteData {
   public final int[][] rows;

   public SpriteData(int[][] rows) {
      this.rows = rows;
   }
}
