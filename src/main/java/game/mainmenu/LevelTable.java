/*
 * Lookup tables indexed by item or equipment id: itemTable's six rows each hold their own id,
 * while only the eight equipment ids set in the static block have a row and name, the other 40
 * slots staying null.
 */
package game.mainmenu;

/**
 * Item and equipment rows, only those that rewards grant. A row holds the appearance value; the
 * card that shows it takes that value plus 70.
 */
public final class LevelTable {
   public static final short[][] itemTable = new short[][]{{0}, {1}, {2}, {3}, {4}, {5}};
   public static final String[] itemNames = new String[]{"金疮药", "大还丹", "九转金丹", "回气散", "聚气丹", "天王护心丹"};
   public static final short[][] equipTable = new short[48][];
   public static final String[] equipNames = new String[48];

   static {
      equip(3, 6, "青锋剑");
      equip(4, 7, "玄铁重剑");
      equip(12, 8, "金丝软甲");
      equip(15, 9, "乌蚕衣");
      equip(25, 10, "紫金冠");
      equip(32, 11, "碧玉戒");
      equip(35, 12, "追风靴");
      equip(47, 13, "屠龙刀");
   }

   /**
    * Fills both arrays at the same id, so a row and its name go together.
    */
   private static void equip(int id, int appearance, String name) {
      equipTable[id] = new short[]{(short)appearance};
      equipNames[id] = name;
   }
}
