/*
 * Immutable kind and row pair; getName picks equipNames for any type but 0, and SaveStore stores
 * only id, rebuilding pieces as type 1.
 */
package game.mainmenu;

/**
 * An item (type 0) or a piece of equipment (type 1), named by its LevelTable row.
 */
public final class ItemFactory {
   public final short type;
   public final short id;

   private ItemFactory(short type, short id) {
      this.type = type;
      this.id = id;
   }

   public static ItemFactory create(short type, short id) {
      return new ItemFactory(type, id);
   }

   public String getName() {
      // Equipment ids the table never fills give a null name.
      return this.type == 0 ? LevelTable.itemNames[this.id] : LevelTable.equipNames[this.id];
   }
}
