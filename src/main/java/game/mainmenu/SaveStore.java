/*
 * Persists game state as named records, each in a file named name_slot under the app's files dir.
 * write and read switch on the same names and must handle the same fields in the same order and
 * sizes, because the files carry no tags or lengths; changing one side alone makes older files
 * unreadable. Arrays are written at their current length and read into arrays that already have
 * it.
 */
package game.mainmenu;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import app.billing.PurchaseRewards;
import yc.audio.ResourceSaver;
import yc.game.hazx.appsms.GameActivity;

/**
 * J2ME-style records, one file per record and slot in the app's files dir. Slots count from 1.
 */
public final class SaveStore {
   /**
    * A record's file name ends in the slot: RMS_YC_PUB_HD2 in slot 1 is RMS_YC_PUB_HD2_1.
    */
   public static int slot = 1;
   /** Set when the store is to be read afresh; open() then reads the PUB record first. */
   public static boolean refreshNeeded;
   /**
    * Three bytes written raw in RMS_YC_PUB_HD2.
    */
   public static byte[] slotStates = new byte[3];

   /** Opens the slot's store; after a refresh is asked for, PUB is read back before it is rewritten. */
   public static void open() {
      if (refreshNeeded) {
         refreshNeeded = false;
         // Without a pending refresh open reads nothing.
         load("RMS_YC_PUB_HD2", slot);
      }
   }

   private static File file(String name, int slot) {
      return new File(GameActivity.activity.getFilesDir(), name + "_" + slot);
   }

   /** Reads the record into the game's fields; false when it is absent or can't be read. */
   public static boolean load(String name, int slot) {
      File f = file(name, slot);
      // A missing file, as on first run, returns false and leaves the fields as they were.
      if (!f.exists()) {
         return false;
      }

      try (DataInputStream in = new DataInputStream(new FileInputStream(f))) {
         // A short file throws EOFException; fields read before it keep what was read, while load
         // reports false.
         read(name, in);
         return true;
      } catch (IOException e) {
         return false;
      }
   }

   public static void save(String name, int slot) {
      // FileOutputStream replaces the file's contents, so each save writes the record from
      // scratch.
      try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file(name, slot)))) {
         write(name, out);
      } catch (IOException e) {
         // A failure is only logged; the caller is not told.
         System.out.println(">>ERROR: " + name + " not saved: " + e);
      }
   }

   public static void delete(String name, int slot) {
      // The result of delete is ignored, so deleting a missing record does nothing.
      file(name, slot).delete();
   }

   private static void write(String name, DataOutputStream out) throws IOException {
      // A String switch compares with equals; a name matching no case writes nothing and leaves an
      // empty file.
      switch (name) {
         case "RMS_YC_SOUND":
            out.writeBoolean(ResourceSaver.soundOn);
            break;
         case "RMS_YC_SMS":
            // RMS_YC_SMS: every purchased flag row by row, then totalSpent, bonusCount and
            // bonusTotal.
            for(boolean[] row : PurchaseRewards.purchasedFlags) {
               for(boolean b : row) {
                  out.writeBoolean(b);
               }
            }

            out.writeInt(PurchaseRewards.totalSpent);
            out.writeInt(GameMain.bonusCount);
            out.writeInt(GameMain.bonusTotal);
            break;
         case "RMS_YC_ROL_HD2":
            Player p = GameMain.mainRole;
            // RMS_YC_ROL_HD2: level, action as a short, flags, the 20 props, the 6 item counts,
            // the equipment count with one short id per piece, then silver and statPoints.
            out.writeInt(p.level);
            out.writeShort(p.action);
            out.writeInt(p.flags);
            writeInts(out, p.props);
            writeInts(out, p.itemCounts);
            out.writeInt(p.equipment.size());
            for(int i = 0; i < p.equipment.size(); ++i) {
               out.writeShort(((ItemFactory)p.equipment.elementAt(i)).id);
            }

            out.writeInt(GameMain.silver);
            out.writeInt(Player.statPoints);
            break;
         case "RMS_YC_PUB_HD2":
            out.writeInt(GameMain.level);
            // RMS_YC_PUB_HD2: level, the three slot state bytes, then the three slotUsed booleans.
            out.write(slotStates);
            for(boolean b : GameMain.slotUsed) {
               out.writeBoolean(b);
            }
            break;
         case "RMS_YC_SEN_HD2":
            out.write(GameMain.stateFlags);
            break;
         case "RMS_YC_PEIYANG":
            writeInts(out, Training.values);
            break;
         case "RMS_YC_BATTLE":
            writeInts(out, BattleState.values);
            break;
         case "RMS_YC_HEROSMS":
            out.write(GameMain.flags);
      }
   }

   private static void read(String name, DataInputStream in) throws IOException {
      switch (name) {
         case "RMS_YC_SOUND":
            ResourceSaver.soundOn = in.readBoolean();
            break;
         case "RMS_YC_SMS":
            for(boolean[] row : PurchaseRewards.purchasedFlags) {
               for(int i = 0; i < row.length; ++i) {
                  row[i] = in.readBoolean();
               }
            }

            PurchaseRewards.totalSpent = in.readInt();
            GameMain.bonusCount = in.readInt();
            GameMain.bonusTotal = in.readInt();
            break;
         case "RMS_YC_ROL_HD2":
            // A fresh Player; the record's props overwrite the constructor's mp and hp, and
            // mainRole is replaced only once the role's own fields have been read.
            Player p = new Player(in.readInt());
            p.action = in.readShort();
            p.flags = in.readInt();
            readInts(in, p.props);
            readInts(in, p.itemCounts);
            // Zero or a negative count reads no pieces.
            for(int i = in.readInt(); i > 0; --i) {
               p.equipment.addElement(ItemFactory.create((short)1, in.readShort()));
            }

            GameMain.mainRole = GameMain.roles[0] = p;
            GameMain.silver = in.readInt();
            Player.statPoints = in.readInt();
            break;
         case "RMS_YC_PUB_HD2":
            GameMain.level = in.readInt();
            // readFully needs every byte; a shorter file throws EOFException and load returns
            // false.
            in.readFully(slotStates);
            for(int i = 0; i < GameMain.slotUsed.length; ++i) {
               GameMain.slotUsed[i] = in.readBoolean();
            }
            break;
         case "RMS_YC_SEN_HD2":
            in.readFully(GameMain.stateFlags);
            break;
         case "RMS_YC_PEIYANG":
            readInts(in, Training.values);
            break;
         case "RMS_YC_BATTLE":
            readInts(in, BattleState.values);
            break;
         case "RMS_YC_HEROSMS":
            in.readFully(GameMain.flags);
      }
   }

   /**
    * No length prefix: the reader relies on its array already having the written length.
    */
   private static void writeInts(DataOutputStream out, int[] values) throws IOException {
      for(int v : values) {
         out.writeInt(v);
      }
   }

   private static void readInts(DataInputStream in, int[] values) throws IOException {
      for(int i = 0; i < values.length; ++i) {
         values[i] = in.readInt();
      }
   }
}
