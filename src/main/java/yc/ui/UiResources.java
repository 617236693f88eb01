/*
 * Fixed main-menu layouts in screen pixels, filled once by the static initializer: for each panel,
 * its rectangle plus the rectangle and label index of each box.
 */
package yc.ui;

/**
 * The main menu's panels. Panels lie right of the menu buttons, so that no box is under one.
 */
public final class UiResources {
   /** The words on the boxes; a row's first value indexes this table, -1 for none. */
   public static final String[] words = new String[]{"声音开启", "声音关闭", "关闭", "确定", "取消", "关于本游戏"};
   /**
    * Panels by sprite index: row 0 is the panel {-1, x, y, w, h}, row b is box b {word, x, y, w, h};
    * rows 1 and 2 are unused. 10 is a dialog with a cancel box, 12 the layout panel, 16 settings,
    * 17 about, 18 the delete-save confirmation (box 5 holds its text).
    */
   public static final int[][][] mainMenuSet = new int[19][][];

   static {
      mainMenuSet[10] = new int[][]{{-1, 330, 80, 440, 300}, null, null, {4, 580, 300, 160, 56}};
      // Layout panel 12 has no boxes, only its 428x30 strip at (240,410).
      mainMenuSet[12] = new int[][]{{-1, 240, 410, 428, 30}};
      // Sound on (word 0) spans x 360..540 and sound off (word 1) spans x 560..740, side by side
      // at y 160..216; close (word 2) sits below at x 460..640, y 280..336.
      mainMenuSet[16] = new int[][]{{-1, 330, 100, 440, 260}, null, null, {0, 360, 160, 180, 56}, {1, 560, 160, 180, 56}, {2, 460, 280, 180, 56}};
      mainMenuSet[17] = new int[][]{{-1, 330, 100, 440, 260}, null, null, {5, 360, 130, 380, 100}, {2, 460, 280, 180, 56}};
      // Box 5 has word -1, so no label is drawn on it; it is a 400x180 area inside the 440x300
      // panel.
      mainMenuSet[18] = new int[][]{{-1, 330, 80, 440, 300}, null, null, {3, 360, 300, 160, 56}, {4, 580, 300, 160, 56}, {-1, 350, 100, 400, 180}};
   }
}
