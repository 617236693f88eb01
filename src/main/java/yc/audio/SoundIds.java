/*
 * Index constants for ResourceSaver.play, each a position in its EFFECTS paths.
 */
package yc.audio;

/**
 * Sound effects by their index among ResourceSaver's loaded sounds.
 */
public final class SoundIds {
   public static final int click = 0;
}
