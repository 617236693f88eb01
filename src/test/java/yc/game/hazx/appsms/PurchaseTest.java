/*
 * Checks purchase requests from a running new game. requestPurchase opens a request, the billing
 * stub answers it at once, and the next frame applies the result. Paid grants are checked in
 * memory and again through readBack, which loads the slot 1 records over sentinel values.
 */
package yc.game.hazx.appsms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.cmgame.billing.api.GameInterface;

import org.junit.Before;
import org.junit.Test;

import app.billing.BillingHelper;
import app.billing.PurchaseRewards;
import game.mainmenu.GameMain;
import game.mainmenu.ItemFactory;
import game.mainmenu.Notice;
import game.mainmenu.Player;
import game.mainmenu.SaveStore;
import game.mainmenu.SkillMenu;

/** Purchases as the frame loop polls them, from a new game. */
public class PurchaseTest extends GameTestBase {
   @Before
   public void inPlay() {
      startNewGame();
   }

   /** The records' values replace what memory holds. */
   private void readBack() {
      // These sentinels differ from any value a grant could set, and a null role forces the role
      // record to rebuild it, so matching values afterwards prove they came from disk.
      GameMain.silver = -1;
      PurchaseRewards.totalSpent = -1;
      GameMain.mainRole = null;
      assertTrue(SaveStore.load("RMS_YC_SMS", 1));
      assertTrue(SaveStore.load("RMS_YC_ROL_HD2", 1));
   }

   @Test
   public void anUnpaidRequestIsDiscarded() {
      // An open request reports busy and sets billingState to -1. The next frame drops the unpaid
      // answer: the state returns to 0, and no silver, flag or record is added.
      assertEquals(PurchaseRewards.statusBusy, PurchaseRewards.requestPurchase(0, 0));
      assertEquals(-1, BillingHelper.billingState);
      frames(1);
      assertEquals(0, BillingHelper.billingState);
      assertEquals(0, GameMain.silver);
      assertFalse(PurchaseRewards.isPurchased(0, 0));
      assertFalse(record("RMS_YC_SMS").exists());
   }

   @Test
   public void aPaidRequestIsGrantedAndSaved() {
      GameInterface.answerPaidForTest(true);
      PurchaseRewards.requestPurchase(0, 3);
      frames(1);
      // Item 3 of group 0 grants 3500 silver and shows its own message as a tip.
      assertEquals(3500, GameMain.silver);
      assertEquals(PurchaseRewards.purchaseMessages[0][3], GameMain.tipText);
      assertTrue(GameMain.showTip);

      readBack();
      assertEquals(3500, GameMain.silver);
      // This one purchase counts 4 toward totalSpent.
      assertEquals(4, PurchaseRewards.totalSpent);
      assertTrue(PurchaseRewards.isPurchased(0, 3));
      assertTrue(PurchaseRewards.isRiseHeroClaimed());
   }

   @Test
   public void giftTiersReachedBySpendingAreShownAndGrantedWithoutBilling() {
      GameInterface.answerPaidForTest(true);
      PurchaseRewards.requestPurchase(0, 3);
      frames(1);
      // After a spend of 4, and after the next purchase, the gift index is still 0.
      assertEquals(0, SkillMenu.giftIndex);
      PurchaseRewards.requestPurchase(0, 5);
      frames(1);
      assertEquals(0, SkillMenu.giftIndex);

      // With billing answering unpaid, gift (1,0) is still granted, because spending has reached
      // its tier. The index moves to 1, and the newest notice begins with giftNames[1][1].
      GameInterface.answerPaidForTest(false);
      PurchaseRewards.requestPurchase(1, 0);
      frames(1);
      assertEquals(1, SkillMenu.giftIndex);
      assertTrue(((Notice) GameMain.notices.lastElement()).text.startsWith(PurchaseRewards.giftNames[1][1]));
      PurchaseRewards.requestPurchase(1, 1);
      frames(1);

      readBack();
      // The 3500 from item (0,3), plus 500 and 1000 from later grants, all survive the reload.
      assertEquals(3500 + 500 + 1000, GameMain.silver);
      // Item counts 0 and 3 each gained 5 and then 10.
      assertEquals(5 + 10, GameMain.mainRole.itemCounts[0]);
      assertEquals(5 + 10, GameMain.mainRole.itemCounts[3]);
      assertEquals(3, ((ItemFactory) GameMain.mainRole.equipment.get(0)).id);
      assertTrue(PurchaseRewards.isPurchased(1, 0) && PurchaseRewards.isPurchased(1, 1));
      // totalSpent rises only from 4 to 6 over the three later requests.
      assertEquals(6, PurchaseRewards.totalSpent);
   }

   @Test
   public void aSecondRequestWhileOneIsOpenIsBusy() {
      GameInterface.answerPaidForTest(true);
      PurchaseRewards.requestPurchase(0, 0);
      // The second request is refused while the first is open. Only (0,0) is granted, for 100
      // silver, and statPoints stays 0.
      assertEquals(PurchaseRewards.statusBusy, PurchaseRewards.requestPurchase(0, 1));
      frames(1);
      assertEquals(100, GameMain.silver);
      assertEquals(0, Player.statPoints);
   }

   @Test
   public void levellingUpAtTheCapIsRefused() {
      GameMain.mainRole.level = Player.MAX_LEVEL;
      // At MAX_LEVEL, a level-up is refused before billing is reached: a popup is shown and
      // billingState stays 0.
      assertEquals(PurchaseRewards.statusMaxed, PurchaseRewards.requestPurchase(0, 2));
      assertEquals("等级已满", GameMain.popup.text);
      assertEquals(0, BillingHelper.billingState);
   }

   @Test
   public void aFailedActivationClearsItsFlagAndAPaidOneRevivesAndSaves() {
      // The unpaid activation clears flag [0][9], which freshInstall had set, and sets flags[51]
      // to 2.
      PurchaseRewards.requestPurchase(0, 9);
      frames(1);
      assertFalse(PurchaseRewards.isGameActivated());
      assertEquals(2, GameMain.flags[51]);

      GameInterface.answerPaidForTest(true);
      // props[4] at 0 and a pending activation set up the case that a paid activation revives.
      // Afterwards props[4] equals props[5] once read back, play resumes, and the SEN record is
      // written.
      GameMain.mainRole.props[4] = 0;
      GameMain.activationPending = true;
      PurchaseRewards.requestPurchase(0, 9);
      frames(1);
      assertTrue(PurchaseRewards.isGameActivated());
      assertEquals(GameMain.STATE_PLAY, GameMain.state);
      assertFalse(GameMain.activationPending);
      assertEquals(PurchaseRewards.purchaseMessages[0][9], GameMain.popup.text);
      assertTrue(record("RMS_YC_SEN_HD2").exists());
      readBack();
      assertEquals(GameMain.mainRole.props[5], GameMain.mainRole.props[4]);
   }

   @Test
   public void theRechargeGiftIsEquipment47() {
      PurchaseRewards.showRechargeDialog();
      // showRechargeDialog appends equipment 47 to the role at once, without a frame or billing.
      assertEquals(47, ((ItemFactory) GameMain.mainRole.equipment.lastElement()).id);
   }
}
