/*
 * A Character whose grantTo pays silver; for any kind but 0 grantTo does nothing.
 */
package game.mainmenu;

/**
 * The money card: a reward card that pays out silver.
 */
public class Hero extends Character {
   /** A card whose props[14] is 0 adds its props[15] to the silver. */
   public void grantTo(Player player) {
      if (this.props[14] == 0) {
         GameMain.silver += this.props[15];
      }
   }
}
