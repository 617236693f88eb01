/*
 * Text for GameMain's overlays; everything is fixed at construction except age, which
 * GameMain.paint advances each frame until it passes 40.
 */
package game.mainmenu;

/**
 * A line of text on screen: the popup message, or a notice that ages out. kind and source say
 * what it tells of; x and y place the popup.
 */
public final class Notice {
   public final int kind;
   public final String text;
   public final int x;
   public final int y;
   public final Character source;
   /**
    * Starts at 0 on construction.
    */
   int age;

   public Notice(int kind, String text, int x, int y, Character source) {
      this.kind = kind;
      this.text = text;
      this.x = x;
      this.y = y;
      this.source = source;
   }
}
