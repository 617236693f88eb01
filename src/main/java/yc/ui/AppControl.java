/*
 * Closes the app by finishing the running GameActivity.
 */
package yc.ui;

import yc.game.hazx.appsms.GameActivity;

public final class AppControl {
   public static void quit() {
      GameActivity.activity.finish();
   }
}
