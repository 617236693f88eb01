/*
 * Adds an {x, y, 0} entry to GameMain.effects for each touch.
 */
package yc.ui.effect;

import game.mainmenu.GameMain;

/**
 * Leaves a short-lived mark where the screen was touched.
 */
public class TouchEffect {
   public void onTouch(int x, int y) {
      GameMain.effects.addElement(new int[]{x, y, 0});
   }
}
