/*
 * Runs the main menu screen through static state and methods driven by the game loop. enter loads
 * sprites, images, saved records and music; paint draws each frame and advances the intro and
 * page-slide animations; the pointer handlers react to taps; exit releases images and sprites. A
 * button tap either queues an action in pendingAction or calls switchPage, which sets the
 * transitioning, entering and switching flags and nextPage. paint then plays the outgoing and
 * incoming panel animations over several frames and, once the bare list (page 0) is settled,
 * performs the queued action. enter must run before paint or any tap, since the background and
 * icon arrays are only allocated there and exit nulls them.
 */
package game.mainmenu;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import yc.audio.ResourceSaver;
import yc.audio.SoundIds;
import app.billing.PurchaseRewards;
import yc.ui.AppControl;
import yc.ui.UiResources;
import yc.ui.effect.TouchEffect;
import app.ui.effect.TransitionAnim;
import app.ui.image.ImageHolder;

public final class MainMenuScreen {
   /**
    * transitioning marks a page slide in progress. entering false means the outgoing panel is
    * still closing, and true means the incoming one is opening. switching ends the slide in paint:
    * it becomes true when the incoming animation finishes, or is set directly by switchPage for
    * page 0.
    */
   public static boolean switching = false;
   public static boolean entering = false;
   public static boolean transitioning = false;
   public static Image overlayImage;
   /**
    * paint sets introMoveDone from TransitionAnim.moveBitmap each frame and introAnimDone from
    * drawAnimation. menuActive latches true once introAnimDone is true, and only enter clears it,
    * so button taps are ignored until the intro has finished.
    */
   public static boolean introStarted = false;
   public static boolean introMoveDone = false;
   public static boolean introPaused = false;
   public static boolean introAnimDone = false;
   public static boolean menuActive = false;
   public static boolean introSkipped = false;
   public static int[] slideOffsets;
   public static boolean needsRedraw;
   /**
    * menuState picks the paint and tap branch. 0 is the menu with its sliding sub-pages, and 4
    * shows the help image until the next tap. In states 2, 3 and 5, taps go straight to the sound,
    * about and delete handlers.
    */
   public static byte menuState = 0;
   public static int selectedItem = 0;
   public static int defaultSelection = 0;
   public static ImageHolder menuBackground;
   public static Image titleImage;
   public static Image manImage;
   public static Image womanImage;
   public static Image[] menuIcons;
   public static Image[] normalIcons;
   public static Image[] highlightIcons;
   public static TouchEffect listener;
   public static Image moreGameImage;
   public static boolean pressed = false;
   public static ImageHolder helpPage;
   public static String[] menuItems = new String[]{"开始游戏", "帮助", "设置", "关于", "退出", "删除存档", "更多游戏"};
   public static String[] menuLabels = new String[]{"开始游戏", "设置", "关于", "帮助", "退出", "删除存档"};
   /**
    * A button tap queues this value and paint consumes it once the slide back to page 0 ends. 1
    * starts or continues a game through loadSaveSlot, 4 switches menuState to the help image, and
    * -1 means nothing is queued.
    */
   public static byte pendingAction = -1;
   public static int selectedIndexZero = 0;
   public static int hoverIndexZero = 0;
   private static Image[] cachedImages = new Image[2];
   public static boolean popupShown = false;
   public static boolean tipShown = false;
   static int animTick = 0;
   static int animFrame = 0;
   static int scrollX = 0;
   static int scrollY = 0;
   static int touchStartX = 0;
   static int touchStartY = 0;
   static boolean firstFrame = true;
   static int touchDelta = 0;
   /**
    * Page ids: -1 before any page has been chosen, 0 the bare button list, 1 sound settings (panel
    * 16), 2 about (panel 17), 3 the delete-save confirmation (panel 18). nextPage holds the target
    * while a slide runs.
    */
   public static int currentPage = -1;
   public static int nextPage = -1;
   private static int maxItems = 21;
   public static boolean dialogOpen = false;
   static byte dialogType = 0;
   public static int dialogTimer = 0;
   private static final String[] soundLabels = new String[]{"声音开启", "声音关闭"};
   private static int soundLabelIndex = 0;
   public static short blinkTick = 0;
   static boolean blinkOn = true;
   static int frameTimer = 0;
   static short[] dragStart = new short[2];
   static short[] dragEnd = new short[2];
   static short[] dragLast = new short[2];
   static short[][] touchPoints = new short[4][2];
   static short[] pressPoint = new short[2];
   static short[] releasePoint = new short[2];
   /**
    * True when the role record of the current slot loads. It is re-read after starting, continuing
    * or deleting, and it gates the button that opens page 3.
    */
   public static boolean hasSave = false;
   public static int[][] figurePositions = new int[2][2];
   public static int[][] figureTargets = new int[2][2];
   /**
    * Top-left corners of the seven tap areas. The hit tests extend each one 200 across and 59
    * down, so item 0 spans 80..280 by 180..239.
    */
   public static final short[][] buttonRects = new short[][]{{80, 180}, {80, 234}, {80, 300}, {80, 360}, {80, 410}, {600, 436}, {0, 160}};
   public static int scrollLimit = 400;
   public static float scale = 1.0F;
   public static int[][] buttonOrigins = new int[4][2];
   public static byte saveLoadMode = 0;
   /**
    * drawProgress grows this by 8 per call until it reaches half of a layout's fifth value.
    */
   public static int expandOffset = 8;
   public static int overlayColor = 0xAF0D002C;
   public static int textColor = 0xFFFFFF;
   public static int panelColor = 0x252437;
   /**
    * Only onKeyAction moves cursorStep. When it equals cursorStepLimit, the next key makes it jump
    * to -2 or 2.
    */
   public static byte cursorStep = 0;
   public static byte cursorStepLimit = 100;
   /**
    * Four layouts reached through getLayout. Each row holds five ints, and drawProgress reads
    * index 4.
    */
   private static int[][][] menuLayouts = new int[][][]{{{-1, 240, 410, 428, 30}, {-1, 2, 414, 103, 16}}, {{-1, 150, 315, 640, 60}, {-1, 683, 414, 103, 16}}, {{-1, 0, 422, 800, 58}, {-1, 0, 406, 16, 16}}, {{-1, 240, 230, 498, 78}}};
   static short[] touchOffset = new short[2];
   private static short fadeAlpha = 255;
   private static short fadeAlphaTarget = 255;
   private static byte fadeStep = 0;
   public static Hashtable cacheTable = new Hashtable();
   public static Hashtable pageTable = new Hashtable();

   /**
    * Resets every page and transition flag so the first paint starts from currentPage -1 with the
    * intro unplayed. It also allocates 35 sprite slots for the main-menu set and loads the
    * background, figures, icons, save state and music.
    */
   public static void enter() {
      pendingAction = -1;
      transitioning = false;
      currentPage = -1;
      entering = false;
      switching = false;
      GameMain.effects.removeAllElements();
      selectedItem = 0;
      SaveStore.refreshNeeded = true;
      frameTimer = 0;
      GameMain.spriteList = new Sprite[35];
      GameMain.spriteDataList = new SpriteData[35];
      GameMain.loadSprites(UiResources.mainMenuSet, new int[1], GameMain.spriteList, GameMain.spriteDataList);
      introStarted = false;
      introMoveDone = false;
      introPaused = false;
      introAnimDone = false;
      menuActive = false;
      introSkipped = false;
      GameMain.stateFlags[44] = 0;
      menuBackground = ImageHolder.load("mainmenu");
      titleImage = ImageLoader.load("mainmenu/title");
      manImage = ImageLoader.load("mainmenu/man");
      womanImage = ImageLoader.load("mainmenu/woman");
      normalIcons = new Image[6];
      highlightIcons = new Image[6];
      menuIcons = new Image[6];

      // Icons 0..5 come from "mainmenu/y<i>" and their highlighted forms from "mainmenu/y<i>s".
      // paint swaps menuIcons between the two sets each frame.
      for(int i = 0; i < normalIcons.length; ++i) {
         normalIcons[i] = ImageLoader.reload("mainmenu/y" + i, normalIcons[i]);
         menuIcons[i] = ImageLoader.reload("mainmenu/y" + i, normalIcons[i]);
         highlightIcons[i] = ImageLoader.reload("mainmenu/y" + i + "s", highlightIcons[i]);
      }

      moreGameImage = ImageLoader.reload("moregame", moreGameImage);
      // hasSave is decided by whether the current slot's role record loads, before the intro runs.
      hasSave = SaveStore.load("RMS_YC_ROL_HD2", SaveStore.slot);
      TransitionAnim.initPositions();
      TransitionAnim.resetScale();
      TransitionAnim.initStarted();
      TransitionAnim.reset();
      scrollLimit = 400;
      slideOffsets = new int[]{400, 500, 600, 700, 800, 900};
      // Music starts here unless the previous state was 15.
      if (GameMain.lastState != 15) {
         ResourceSaver.startMusic();
      }

      SaveStore.load("RMS_YC_SMS", SaveStore.slot);
   }

   // Steps the cursor; reaching the limit jumps it to a fixed value instead
   public static void onKeyAction(int keyCode) {
      switch(keyCode) {
         case 327680:
            // Worked trace upward: from -2 the value goes to -1, then 0. From 0 the pre-increment
            // gives 1, which is not negative, so the assignment stores 0 again. The value
            // therefore climbs to 0 and stays there, and jumps to -2 only when it equals
            // cursorStepLimit.
            cursorStep = (byte)(cursorStep != cursorStepLimit ? (++cursorStep < 0 ? cursorStep : 0) : -2);
            return;
         case 327681:
            // Mirror case: from 2 the value goes to 1, then 0. From 0 the pre-decrement gives -1,
            // which is not positive, so 0 is stored. At the limit it jumps to 2.
            cursorStep = (byte)(cursorStep != cursorStepLimit ? (--cursorStep > 0 ? cursorStep : 0) : 2);
            return;
         default:
      }
   }

   /**
    * Taps are dispatched by menuState. In state 0 the touch effect listener, when set, sees every
    * tap, but the menu buttons respond only after the intro and while no slide runs.
    */
   public static void onPointerEvent(int x, int y) {
      switch(menuState) {
         case 0:
            if (listener != null) {
               listener.onTouch(x, y);
            }

            if (menuActive && !transitioning) {
               // While pressed is true, every tap goes to the delete-save handler and the button
               // list is skipped.
               if (pressed) {
                  handleDeleteSave(x, y);
               } else {
                  // Buttons are tested in order 0..6; the first hit wins and ends the method. Only
                  // when no button is hit does the tap fall through to the open sub-page's
                  // handler.
                  for(int item = 0; item < 7; ++item) {
                     // The hit test reads SkillMenu.pointerX/Y, not the x/y arguments.
                     if (ImageLoader.inRect(SkillMenu.pointerX, SkillMenu.pointerY, new short[]{buttonRects[item][0], buttonRects[item][1], (short)(buttonRects[item][0] + 200), (short)(buttonRects[item][1] + 59)})) {
                        ResourceSaver.player.play(SoundIds.click);
                        switch(item) {
                           case 0:
                              // Start and help do not act at once. They queue pendingAction and
                              // slide to page 0, and paint runs the action once the slide has
                              // ended.
                              pendingAction = 1;
                              switchPage(0);
                              break;
                           case 1:
                              pendingAction = 4;
                              helpPage = ImageHolder.load("help");
                              switchPage(0);
                              break;
                           case 2:
                              switchPage(1);
                              break;
                           case 3:
                              switchPage(2);
                              break;
                           case 4:
                              AppControl.quit();
                              break;
                           case 5:
                              PurchaseRewards.showMoreGames();
                              break;
                           case 6:
                              // Without a save, this button only plays the click sound.
                              if (hasSave) {
                                 switchPage(3);
                              }
                        }
                        return;
                     }
                  }

                  switch (currentPage) {
                     case 1:
                        handleSoundToggle(x, y);
                        break;
                     case 2:
                        handleAbout(x, y);
                        break;
                     case 3:
                        handleDeleteSave(x, y);
                  }
               }
            }
            break;
         case 2:
            handleSoundToggle(x, y);
            break;
         case 3:
            handleAbout(x, y);
            break;
         // Any tap while the help image is shown returns to the menu and frees the image through
         // clearState.
         case 4:
            ResourceSaver.player.play(SoundIds.click);
            clearState();
            menuState = 0;
            break;
         case 5:
            handleDeleteSave(x, y);
      }

   }

   /**
    * States 0, 2 and 5 share the full menu frame: background, intro animation and button
    * highlights, followed by either a page slide or the settled page.
    */
   public static void paint(Graphics g) {
      switch (menuState) {
         case 0:
         case 2:
         case 5:
            GameMain.drawBackground(g, 0);
            Sprite.sharedData = GameMain.spriteDataList;
            GameMain.updateView();
            ImageHolder.draw(g, menuBackground, GameMain.viewOffset[0], GameMain.viewOffset[1]);
            // The assignment inside the condition stores moveBitmap's result every frame.
            // drawAnimation runs only on frames where that result is true.
            if (introMoveDone = TransitionAnim.moveBitmap()) {
               introAnimDone = TransitionAnim.drawAnimation(g);
            }

            if (introAnimDone) {
               menuActive = true;
            }

            if (menuActive) {
               // Only the first five buttons swap to their highlight, and only while the pointer
               // is held down inside that button's 200 by 59 area.
               for(int item = 0; item < 5; ++item) {
                  if (SkillMenu.pointerDown && ImageLoader.inRect(SkillMenu.pointerX, SkillMenu.pointerY, new short[]{buttonRects[item][0], buttonRects[item][1], (short)(buttonRects[item][0] + 200), (short)(buttonRects[item][1] + 59)})) {
                     menuIcons[item] = highlightIcons[item];
                  } else {
                     menuIcons[item] = normalIcons[item];
                  }
               }
            }

            if (transitioning) {
               // First phase of a slide: the current panel plays its closing animation (last
               // argument true) while being drawn. When play reports done, entering flips and
               // currentPage takes nextPage.
               if (!entering) {
                  switch(currentPage) {
                     case 1: {
                        boolean done = PanelAnim.play(16, true, false, true);
                        drawSettings(g);
                        entering = done;
                        break;
                     }
                     case 2: {
                        boolean done = PanelAnim.play(17, true, false, true);
                        drawAbout(g);
                        entering = done;
                        break;
                     }
                     case 3: {
                        boolean done = PanelAnim.play(18, true, false, true);
                        drawNewGameConfirm(g);
                        entering = done;
                     }
                  }

                  // On page 0 or -1 there is no panel to close, so the first phase ends on the
                  // same frame.
                  if (currentPage == 0 || currentPage == -1) {
                     entering = true;
                  }

                  if (entering) {
                     currentPage = nextPage;
                     // Case 1 falls through, so page 1 also refreshes the sound selection. Every
                     // one of pages 1 to 3 resets panel 16's animation.
                     switch(currentPage) {
                        case 1:
                           updateSoundSelection();
                        case 2:
                        case 3:
                           PanelAnim.reset(16, 0);
                     }
                  }
               } else {
                  // Second phase: the incoming panel plays with last argument false until done,
                  // which sets switching and ends the slide.
                  switch(nextPage) {
                     case 1: {
                        boolean done = PanelAnim.play(16, true, false, false);
                        drawSettings(g);
                        switching = done;
                        break;
                     }
                     case 2: {
                        boolean done = PanelAnim.play(17, true, false, false);
                        drawAbout(g);
                        switching = done;
                        break;
                     }
                     case 3: {
                        boolean done = PanelAnim.play(18, true, false, false);
                        drawNewGameConfirm(g);
                        switching = done;
                     }
                  }

                  // Worked trace from page -1 after switchPage(0): frame one ends phase one at
                  // once and sets currentPage to 0. Frame two reaches this test with both pages at
                  // 0 and ends the slide, also through the switching flag that switchPage set.
                  // Frame three runs the queued pendingAction.
                  if ((currentPage == 0 || currentPage == -1) && (nextPage == 0 || nextPage == -1)) {
                     transitioning = false;
                  }

                  if (switching) {
                     transitioning = false;
                     currentPage = nextPage;
                     entering = false;
                  }
               }
            } else {
               // Once settled, page 0 performs any queued action and the other pages are redrawn
               // every frame.
               switch (currentPage) {
                  case 0:
                     if (pendingAction != -1) {
                        if (pendingAction == 1) {
                           pendingAction = -1;
                           // pendingAction is cleared before loadSaveSlot so the start does not
                           // repeat on the next frame.
                           loadSaveSlot();
                        }

                        if (pendingAction == 4) {
                           menuState = 4;
                           pendingAction = -1;
                        }
                     }
                     break;
                  case 1:
                     drawSettings(g);
                     break;
                  case 2:
                     drawAbout(g);
                     break;
                  case 3:
                     drawNewGameConfirm(g);
               }
            }
            break;
         // State 3 only marks panel 17's button 3.
         case 3:
            PanelText.selectButton(17, 3);
            break;
         case 4:
            if (helpPage != null) {
               ImageHolder.draw(g, helpPage, 0, 0);
            }
      }
   }

   /**
    * Draws the first row of the layout picked by id. getLayout returns null for any id other than
    * its four codes, so such an id makes this throw NullPointerException.
    */
   public static final void drawLayout(Graphics g, int id) {
      drawProgress(g, getLayout(id)[0]);
   }

   /**
    * Worked example for the first layout: its fifth value is 30, so half is 15. From 8, one call
    * makes 16, the next sets it back to 15, and it stays there. needsRedraw ends true whichever
    * branch runs.
    */
   public static final void drawProgress(Graphics g, int[] layout) {
      if (expandOffset < layout[4] >> 1) {
         expandOffset += 8;
      } else {
         expandOffset = layout[4] >> 1;
         needsRedraw = true;
      }

      needsRedraw = true;
      SkillMenu.drawPanel(g, 12);
      needsRedraw = true;
   }

   /**
    * Drops the menu images and icon arrays and clears ImageLoader.cache. Sprites are released only
    * when both sprite arrays still exist, and afterwards only spriteList is nulled.
    */
   public static void exit() {
      ImageHolder.recycle(menuBackground);
      menuBackground = null;
      titleImage = null;
      manImage = null;
      womanImage = null;
      menuIcons = null;
      highlightIcons = null;
      normalIcons = null;
      selectedItem = 0;
      GameMain.screenReady = false;
      frameTimer = 0;
      ImageLoader.cache = null;
      if (GameMain.spriteList != null && GameMain.spriteDataList != null) {
         GameMain.releaseSprites(new int[1], GameMain.spriteList, GameMain.spriteDataList);
         GameMain.spriteList = null;
      }
   }

   /**
    * Forwards coordinates to the touch effect listener only; selection does not move.
    */
   public static void onKeyPress(int x, int y) {
      if (listener != null) {
         listener.onTouch(x, y);
      }
   }

   /**
    * Button selectedItem + 3 is highlighted. This matches buttons 3 (on) and 4 (off) tested by
    * handleSoundToggle, so selectedItem 0 or 1 lines up with the tapped button.
    */
   private static void drawSettings(Graphics g) {
      SkillMenu.drawPanel(g, 16);
      PanelText.drawSelection(g, 16, selectedItem + 3);
   }

   public static final int[][] getLayout(int id) {
      int[][] result = null;
      switch(id) {
         case 327680:
            result = menuLayouts[0];
            break;
         case 327681:
            result = menuLayouts[1];
            break;
         case 327682:
            result = menuLayouts[2];
            break;
         case 327683:
            result = menuLayouts[3];
      }

      return result;
   }

   /**
    * Without a save, a new game starts at level 0 after the public and SMS records load. With a
    * save, the slot's state and used flag are cleared at index slot - 1, so slots count from 1.
    * The public record is then saved and the role record reloaded: if it no longer loads, a
    * message is shown; otherwise every record of the slot is loaded and play continues at
    * GameMain.level.
    */
   public static void loadSaveSlot() {
      if (!hasSave) {
         resetSelection();
         GameMain.level = 0;
         saveLoadMode = 0;
         GameMain.bonusCount = 0;
         SaveStore.load("RMS_YC_PUB_HD2", SaveStore.slot);
         SaveStore.load("RMS_YC_SMS", SaveStore.slot);
         GameMain.frameDelay = 40L;
         GameMain.startNewGame(GameMain.level);
      } else {
         GameMain.resetProgress();
         SaveStore.open();
         GameMain.bonusCount = 0;
         SaveStore.slotStates[SaveStore.slot - 1] = 0;
         GameMain.slotUsed[SaveStore.slot - 1] = false;
         SaveStore.save("RMS_YC_PUB_HD2", SaveStore.slot);
         hasSave = SaveStore.load("RMS_YC_ROL_HD2", SaveStore.slot);
         if (!hasSave) {
            GameMain.showMessage("存档为空");
         } else {
            resetSelection();
            saveLoadMode = 1;
            SaveStore.load("RMS_YC_SEN_HD2", SaveStore.slot);
            SaveStore.load("RMS_YC_ROL_HD2", SaveStore.slot);
            SaveStore.load("RMS_YC_PUB_HD2", SaveStore.slot);
            SaveStore.load("RMS_YC_PEIYANG", SaveStore.slot);
            SaveStore.load("RMS_YC_BATTLE", SaveStore.slot);
            SaveStore.load("RMS_YC_SMS", SaveStore.slot);
            SaveStore.load("RMS_YC_HEROSMS", SaveStore.slot);
            GameMain.continueGame(GameMain.level);
         }
      }
   }

   // Starts the slide animation from the current page to the requested one
   private static void switchPage(int page) {
      // Asking for the page already shown does nothing, so a repeated tap neither restarts the
      // slide nor resets its animation.
      if (page != currentPage) {
         transitioning = true;
         if (page == 0) {
            entering = false;
            nextPage = page;
            switching = true;
         } else {
            // Coming from page -1 there is no panel to close, so entering starts true and paint
            // goes straight to the opening phase.
            if (currentPage == -1) {
               entering = true;
               nextPage = page;
            } else {
               entering = false;
               nextPage = page;
            }

            switching = false;
            // The target panel's animation is reset with 0 before paint starts playing it.
            switch(page) {
               case 1:
                  updateSoundSelection();
                  PanelAnim.reset(16, 0);
                  break;
               case 2:
                  PanelAnim.reset(17, 0);
                  break;
               case 3:
                  PanelAnim.reset(18, 0);
            }
         }
      }
   }

   // Confirm wipes every stored record of the current slot, cancel closes the dialog
   private static void handleDeleteSave(int x, int y) {
      // Button 3 of panel 18 confirms. Each record is deleted only when it loads, so missing
      // records are skipped.
      if (PanelHit.isHit(18, 3, x, y)) {
         SaveStore.open();
         if (SaveStore.load("RMS_YC_ROL_HD2", SaveStore.slot)) {
            SaveStore.delete("RMS_YC_ROL_HD2", SaveStore.slot);
         }

         if (SaveStore.load("RMS_YC_PUB_HD2", SaveStore.slot)) {
            SaveStore.delete("RMS_YC_PUB_HD2", SaveStore.slot);
         }

         if (SaveStore.load("RMS_YC_PEIYANG", SaveStore.slot)) {
            SaveStore.delete("RMS_YC_PEIYANG", SaveStore.slot);
            // The training values become a zeroed array of the same length.
            Training.values = new int[Training.values.length];
         }

         if (SaveStore.load("RMS_YC_BATTLE", SaveStore.slot)) {
            SaveStore.delete("RMS_YC_BATTLE", SaveStore.slot);
            GameMain.resetBattle();
            BattleState.reset();
         }

         // The SMS record is rewritten rather than deleted. Every reward flag is cleared except
         // [0][9], which is set true when PurchaseRewards.isGameActivated() and otherwise keeps its
         // loaded value. The bonus counters are then zeroed and saved.
         if (SaveStore.load("RMS_YC_SMS", SaveStore.slot)) {
            for(int i = 0; i < PurchaseRewards.purchasedFlags.length; ++i) {
               for(int j = 0; j < PurchaseRewards.purchasedFlags[i].length; ++j) {
                  if (i == 0 && j == 9) {
                     if (PurchaseRewards.isGameActivated()) {
                        PurchaseRewards.purchasedFlags[i][j] = true;
                     }
                  } else {
                     PurchaseRewards.purchasedFlags[i][j] = false;
                  }
               }
            }

            GameMain.bonusCount = 0;
            GameMain.bonusTotal = 0;
            SaveStore.save("RMS_YC_SMS", SaveStore.slot);
         }

         // hasSave is re-read rather than set false, so it stays true if the role record still
         // loads.
         hasSave = SaveStore.load("RMS_YC_ROL_HD2", SaveStore.slot);
         menuState = 0;
         GameMain.showMessage("已删除存档！");
         pressed = false;
         switchPage(0);
      } else if (PanelHit.isHit(18, 4, x, y) || PanelHit.isHit(10, 3, x, y)) {
         menuState = 0;
         switchPage(0);
      }
   }

   private static void drawAbout(Graphics g) {
      SkillMenu.drawPanel(g, 17);
      PanelText.selectButton(17, 3);
   }

   /**
    * Restores defaultSelection and returns menuState to 0 before a game starts.
    */
   private static void resetSelection() {
      selectedItem = defaultSelection;
      menuState = 0;
   }

   /**
    * Only button 4 of panel 17 reacts: it clears the menu state and slides back to page 0.
    */
   private static void handleAbout(int x, int y) {
      if (PanelHit.isHit(17, 4, x, y)) {
         ResourceSaver.player.play(SoundIds.click);
         clearState();
         menuState = 0;
         ResourceSaver.player.play(SoundIds.click);
         switchPage(0);
      }
   }

   /**
    * Page 3's panel: the frame and confirmation text drawn in colour 0xFFF600. handleDeleteSave
    * tests its buttons.
    */
   private static void drawNewGameConfirm(Graphics g) {
      SkillMenu.drawPanel(g, 18);
      SkillMenu.drawPanelFrame(g, 18);
      PanelText.drawText(g, "开始新的征程，游戏内金币及其他已购买项目将全部重置，是否开始新的征程？", 18, 5, 17, 0xFFF600, 0);
   }

   private static void updateSoundSelection() {
      // Maps the sound flag to the selection drawSettings uses: on is 0, off is 1.
      selectedItem = ResourceSaver.soundOn ? 0 : 1;
   }

   private static void handleSoundToggle(int x, int y) {
      // A tap on either sound option saves the choice to the sound record at once and returns. The
      // close button at index 5 is checked only when neither option was hit.
      for(int i = 0; i < 2; ++i) {
         if (PanelHit.isHit(16, i + 3, x, y)) {
            if (i == 0) {
               selectedItem = 0;
               ResourceSaver.soundOn = true;
            } else {
               selectedItem = 1;
               ResourceSaver.soundOn = false;
            }

            ResourceSaver.setSound(ResourceSaver.soundOn);
            ResourceSaver.player.play(SoundIds.click);
            SaveStore.save("RMS_YC_SOUND", SaveStore.slot);
            return;
         }
      }

      if (PanelHit.isHit(16, 5, x, y)) {
         ResourceSaver.player.play(SoundIds.click);
         menuState = 0;
         ResourceSaver.player.play(SoundIds.click);
         switchPage(0);
      }

   }

   /**
    * Frees the help image loaded by the help button and drops the popup and overlay. The menu
    * returns to state 0 with the default selection.
    */
   private static void clearState() {
      menuState = 0;
      GameMain.popup = null;
      selectedItem = defaultSelection;
      if (helpPage != null) {
         ImageHolder.recycle(helpPage);
         helpPage = null;
      }

      overlayImage = null;
   }
}
