/*
 * Per-panel mutable state kept apart from the layouts in sharedData; both are indexed by the same
 * panel id as GameMain.spriteList.
 */
package game.mainmenu;

/**
 * A panel on screen: its animation step, from 0 (closed) to PanelAnim.STEPS (open). sharedData
 * holds the panels' layouts that the panel code reads.
 */
public final class Sprite {
   public static SpriteData[] sharedData;
   public int frame;
}
