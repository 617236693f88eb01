/*
 * Role state that SaveStore writes and reads field by field in RMS_YC_ROL_HD2; a new role starts
 * at 50 of 50 mp and 100 of 100 hp.
 */
package game.mainmenu;

import java.util.Vector;

/**
 * The main role: its level, items by id with their counts, and equipment. statPoints are shared
 * by the whole game.
 */
public class Player extends Character {
   public static final int MAX_LEVEL = 60;
   public static int statPoints;
   public int level;
   public short action;
   /**
    * Sized to itemTable, so item ids 0–5 index it and the record holds exactly six counts.
    */
   public int[] itemCounts = new int[LevelTable.itemTable.length];
   /** ItemFactory entries of type 1. */
   public Vector equipment = new Vector();

   public Player(int level) {
      this.level = level;
      this.props[2] = this.props[3] = 50;
      this.props[4] = this.props[5] = 100;
   }

   public boolean isMaxLevel() {
      return this.level >= MAX_LEVEL;
   }

   public void levelUp(int levels) {
      // Capped at MAX_LEVEL: level 58 plus 5 gives 60.
      this.level = Math.min(this.level + levels, MAX_LEVEL);
   }

   public void setAction(short action) {
      this.action = action;
   }

   public void addItem(ItemFactory item, int count) {
      // item.id must be below itemCounts.length; counts are not capped.
      this.itemCounts[item.id] += count;
   }

   /** With notify set, a notice names the piece, shown with its card when there is one. */
   public void addEquipment(ItemFactory item, boolean notify, Character card) {
      this.equipment.addElement(item);
      if (notify) {
         // Kind 4 at (0, 0): paint places notices by their index, not by x and y.
         GameMain.notices.addElement(new Notice(4, item.getName(), 0, 0, card));
      }
   }
}
