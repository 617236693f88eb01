/*
 * Saves the slot's game records one after another, handing each name in GAME_RECORDS with the
 * current SaveStore.slot to SaveStore.save.
 */
package yc.resource;

import game.mainmenu.SaveStore;

public final class ResourceSaver {
   /** The slot's game records, those that continuing a game reads back. */
   static final String[] GAME_RECORDS = new String[]{"RMS_YC_SEN_HD2", "RMS_YC_ROL_HD2", "RMS_YC_PUB_HD2", "RMS_YC_PEIYANG", "RMS_YC_BATTLE", "RMS_YC_SMS", "RMS_YC_HEROSMS"};

   public static void save() {
      for(int i = 0; i < GAME_RECORDS.length; ++i) {
         SaveStore.save(GAME_RECORDS[i], SaveStore.slot);
      }
   }
}
