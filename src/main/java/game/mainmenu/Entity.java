/*
 * copy is a shallow Object.clone; subclasses clone their own arrays.
 */
package game.mainmenu;

/**
 * Base of everything the game places or grants; blueprints are copied, not shared.
 */
public class Entity implements Cloneable {
   public Entity copy() {
      try {
         return (Entity)this.clone();
      } catch (CloneNotSupportedException e) {
         // Unreachable while Entity is Cloneable.
         throw new IllegalStateException(e);
      }
   }
}
