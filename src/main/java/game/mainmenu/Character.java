/*
 * Adds props, appearance and flag bits to Entity, with a copy that gives each copy its own arrays.
 */
package game.mainmenu;

/**
 * An entity with properties, appearance values and flag bits. For the main role props[2] and
 * props[3] are mp and max mp, props[4] and props[5] hp and max hp; for a card props[14] is its
 * kind (0 a reward, 1 equipment) and props[15] its value or id.
 */
public class Character extends Entity {
   /** Blueprint ids of the money card (a Hero) and the item card. */
   public static final int moneyCardId = 0;
   public static final int itemCardId = 1;
   public int[] props = new int[20];
   public short[] appearance = new short[8];
   public int flags;

   public void setFlag(int flag) {
      this.flags |= flag;
   }

   public void clearFlag(int flag) {
      this.flags &= ~flag;
   }

   public Entity copy() {
      // super.copy is a shallow clone that shares the arrays; without the two clones below, writes
      // to the copy's props would land in the blueprint.
      Character c = (Character)super.copy();
      c.props = this.props.clone();
      c.appearance = this.appearance.clone();
      return c;
   }
}
