/*
 * Keeps one dirty bit per part in an int; Java masks shift counts, so part 33 sets the same bit as
 * 1 and parts must stay 0–31.
 */
package game.mainmenu;

/**
 * Parts of the game's settings that changed: bit n is set by update(n) and stays until the part
 * is applied.
 */
public final class GameConfig {
   public static int changed;

   public static void update(byte part) {
      changed |= 1 << part;
   }
}
