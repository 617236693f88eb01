/*
 * Moves Sprite.frame between 0 and STEPS one step per call: opening from closed takes four calls,
 * only the fourth returning true.
 */
package game.mainmenu;

/**
 * Opens and closes panels one step a frame.
 */
public final class PanelAnim {
   public static final int STEPS = 4;

   /**
    * Moves panel id one step open, or closed, and tells whether it got there. The menu always
    * plays its panels animated and once; animated and looped are not used otherwise.
    */
   public static boolean play(int id, boolean animated, boolean looped, boolean closing) {
      Sprite sprite = GameMain.spriteList[id];
      if (closing) {
         // At 0 the frame stays put and play returns true at once, so further close calls change
         // nothing.
         if (sprite.frame > 0) {
            --sprite.frame;
         }

         return sprite.frame == 0;
      } else {
         if (sprite.frame < STEPS) {
            ++sprite.frame;
         }

         return sprite.frame == STEPS;
      }
   }

   public static void reset(int id, int frame) {
      GameMain.spriteList[id].frame = frame;
   }
}
