/*
 * Counts the true flags in row 0 of PurchaseRewards.purchasedFlags only; other rows are not
 * counted.
 */
package game.mainmenu;

import app.billing.PurchaseRewards;

/**
 * Counts the paid items owned; refreshed when the game is activated.
 */
public final class AchievementTracker {
   public static int owned;

   public static void refresh() {
      // Zeroed first, so a repeated refresh recounts instead of adding.
      owned = 0;
      for(int i = 0; i < PurchaseRewards.purchasedFlags[0].length; ++i) {
         if (PurchaseRewards.purchasedFlags[0][i]) {
            ++owned;
         }
      }
   }
}
