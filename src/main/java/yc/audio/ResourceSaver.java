/*
 * Wraps one static SoundPool holding the menu music and the effects; init must run first, since
 * play and startMusic do nothing while the pool is null. soundOn is saved by SaveStore in
 * RMS_YC_SOUND, and musicPlaying tracks the one looping music stream so it is started at most
 * once.
 */
package yc.audio;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.SoundPool;

import java.io.IOException;

/**
 * The sound setting, the looping menu music and the effects, played through a SoundPool from the
 * assets under sound/.
 */
public final class ResourceSaver {
   public static boolean soundOn = true;
   public static boolean musicPlaying;
   public static final ResourceSaver player = new ResourceSaver();
   /** Effect files by SoundIds index. */
   private static final String[] EFFECTS = new String[]{"sound/click.wav"};
   private static SoundPool pool;
   private static int[] effects;
   private static int music;
   private static int musicStream;

   /** Loads the music and the effects, in place of any pool loaded before. */
   public static void init(Context context) {
      if (pool != null) {
         // Releasing frees the old sounds and makes their ids invalid, which is why music and
         // effects are loaded again below.
         pool.release();
      }

      // With four streams busy SoundPool stops the lowest-priority one, and the music's priority 1
      // beats the effects' 0.
      pool = new SoundPool.Builder().setMaxStreams(4).build();
      musicPlaying = false;
      AssetManager assets = context.getAssets();
      music = load(assets, "sound/menu.wav");
      effects = new int[EFFECTS.length];
      for(int i = 0; i < EFFECTS.length; ++i) {
         effects[i] = load(assets, EFFECTS[i]);
      }
   }

   private static int load(AssetManager assets, String path) {
      try (AssetFileDescriptor fd = assets.openFd(path)) {
         // SoundPool loads in the background; a sound played before it is ready stays silent.
         return pool.load(fd, 1);
      } catch (IOException e) {
         // A missing asset fails init outright.
         throw new IllegalStateException(path, e);
      }
   }

   /** Turns sound on or off; the music starts or stops with it. */
   public static void setSound(boolean on) {
      soundOn = on;
      if (on) {
         startMusic();
      } else if (musicPlaying) {
         // setSound(true) later restarts it through startMusic.
         pool.stop(musicStream);
         musicPlaying = false;
      }
   }

   /** Loops the menu music when sound is on and it isn't playing yet. */
   public static void startMusic() {
      if (soundOn && pool != null && !musicPlaying) {
         // Loop -1 repeats forever at normal rate; musicStream is kept so setSound(false) can stop
         // it.
         musicStream = pool.play(music, 1.0F, 1.0F, 1, -1, 1.0F);
         musicPlaying = true;
      }
   }

   public void play(int id) {
      if (soundOn && pool != null) {
         // id must be a SoundIds index; loop 0 plays once.
         pool.play(effects[id], 1.0F, 1.0F, 0, 0, 1.0F);
      }
   }
}
