/*
 * Eight ints that SaveStore writes and reads in order; the array's length sets the record's size.
 */
package game.mainmenu;

/**
 * Training progress, kept in the RMS_YC_PEIYANG record.
 */
public final class Training {
   public static int[] values = new int[8];
}
