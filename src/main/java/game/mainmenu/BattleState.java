/*
 * Eight ints that SaveStore writes and reads in order; reset swaps in a zeroed array of the same
 * length.
 */
package game.mainmenu;

/**
 * Battle progress, kept in the RMS_YC_BATTLE record.
 */
public final class BattleState {
   public static int[] values = new int[8];

   public static void reset() {
      values = new int[values.length];
   }
}
