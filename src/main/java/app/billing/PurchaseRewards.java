/*
 * Tracks paid purchases and spend-based gift packs. requestPurchase records the chosen catalog and
 * item. It then either starts an external billing request or, for a catalog 1 gift pack, marks
 * billing as already successful. applyPurchase is polled; once BillingHelper reports state 100 it
 * grants the reward, records the purchase, adds its cost to totalSpent and saves. updateUnlock
 * then offers the first unclaimed gift pack whose threshold has been reached. All state is static,
 * so pendingType and pendingIndex must stay unchanged between requestPurchase and the matching
 * applyPurchase.
 */
package app.billing;

import game.mainmenu.AchievementTracker;
import game.mainmenu.Character;
import game.mainmenu.Entity;
import game.mainmenu.GameConfig;
import game.mainmenu.GameMain;
import game.mainmenu.Hero;
import game.mainmenu.ItemFactory;
import game.mainmenu.LevelTable;
import game.mainmenu.Notice;
import game.mainmenu.Player;
import game.mainmenu.SaveStore;
import game.mainmenu.SkillMenu;
import yc.game.hazx.appsms.GameActivity;
import yc.resource.ResourceSaver;

public final class PurchaseRewards {
	/**
	 * Running sum of spendCosts over every applied purchase, compared with unlockThresholds in
	 * updateUnlock.
	 */
	public static int totalSpent;
	public static boolean hasPendingUnlock;
	public static int pendingUnlockIndex;
	/**
	 * Catalog and index of the request in flight, -1 before the first requestPurchase; both the
	 * success and failure branches of applyPurchase read them back.
	 */
	public static int pendingType = -1;
	public static int pendingIndex = -1;
	/**
	 * Indexed [catalog][item]; every catalog 1 gift pack costs 0, so claiming one never raises
	 * totalSpent.
	 */
	public static final int[][] spendCosts = {
			{
					10, 2, 2, 4, 4, 2, 4, 2, 2, 4, 4, 4, 2
			},
			{ 
				0, 0, 
				0, 0, 0 
			}
	};
	public static final String[][] descriptions = {
		{
				"vip超值大礼包绝对物超所值，即可获的20000银两，等级提升10级，100命格点，外带一件蓝色品质以上装备。仅需10元。",
				"银两不足？购买银两立即获得5000银两，让你瞬间摆脱烦恼。仅需2元。",
				"你是否还在为级别太低而烦恼，购买快速升级即可立即连升5级！仅需2元。",
				"武林至尊，宝刀屠龙，号令天下，莫敢不从！拥有着600攻和30暴击击的屠龙刀绝对值得您拥有，心动不如行动！仅需4元。",
				"攻击力太低砍不动敌人怎么办，双倍攻击就在向您招手！仅需4元。",
				"立即获得100点命格，随心所欲增强自身属性轻松虐杀敌人！仅需2元",
				"开启潜能激活，打通所有经脉，不在受限制，随心所欲习得技能！仅需4元",
				"您已死亡，是否心有不甘？立即复活主角，需信息费4元。",
				"可重置所有已分配的命格点，仅需2元。",
				"畅快的格斗打击，快意恩仇的江湖气息，以及真挚动人的故事情节，还原你一个真实的江湖梦！开启正式版本仅，需信息费4元。",
				"漫漫江湖路独自一人是否格外孤单，和花晓霜一同完成江湖之旅。擅闯使用飞镖攻击敌人，仅需4元。",
				"漫漫江湖路独自一人是否格外孤单，和袁若男一同完成江湖之旅。擅闯使用长刀攻击敌人，仅需4元。",
				"立即获得10点技能点，随心所欲习得技能，仅需2元。"
		},
		{
				"激活正版即领取  ",
				"消费满6元即可领取 ",
				"消费满10元即可领取 ",
				"消费满14元即可领取 ",
				"消费满20元即可领取 "
		}
	};

    /**
     * Where an entry is false, a successful applyPurchase sets the matching purchasedFlags entry;
     * true entries leave purchasedFlags untouched.
     */
    public static final boolean[][] oneTimeFlags = {
                    {
                            true, true, true, false,
                            false, true, false, true,
                            true, false, false, false,
                            true
                    }, 
                    {	
                            false, false, false, false, 
                            false 
                    }
    };
    /**
     * Mutable purchase state indexed like the other [catalog][item] tables; row 1 records which
     * gift packs have been claimed.
     */
    public static boolean[][] purchasedFlags = {
                    {
                            false, false, false, false,
                            false, false, false, false,
                            false, true, false, false,
                            false 	
                    }, 
                    {	
                            false, false, false, false, 
                            false 
                    }
    };
	public static final String[][] giftNames = {
		{
			"vip超值大礼包",
			"银两礼包",
			"快速升级",
			"横兵出世",
			"双倍攻击",
			"修为命格",
			"潜能激活",
			"死亡复活",
			"重置命格",
			"激活游戏",
			"同伴花晓霜",
			"同伴袁若男",
			"获得技能点"
		},
		{
			"正版礼包",
			"黄金礼包",
			"白金礼包",
			"钻石礼包",
			"王者礼包",
		}
	};
	public static final String[][] purchaseMessages = {
		{
			"购买金币+100成功",
			"购买属性点+10成功",
			"购买连升2级成功",
			"购买金币+3500成功",
			"购买属性点+70成功",
			"购买属性点+100成功",
			"购买连升10级成功",
			"恭喜购买金币+13000成功",
			"恭喜购买金币+30000成功！",
			"恭喜复活成功"
		},
		{
			"正版礼包领取成功",
			"黄金礼包领取成功",
			"白金礼包领取成功",
			"钻石礼包领取成功",
			"王者礼包领取成功",
		}
	};
	private static final String[][] productIds = {
		{
			"5019129",
			"5019130",
			"5019131",
			"5019132",
			"5019133",
			"5019134",
			"5019135",
			"5019138",
			"5019136",
			"5019126",
			"5019127",
			"5019128",
			"5019137"
		},
		{
		}
	};
	/**
	 * Spend totals needed for each gift pack in row 1, checked in order; for example, a totalSpent
	 * of 12 reaches 4, 6 and 10 but not 14.
	 */
	public static int[] unlockThresholds = new int[] {
	    	4, 6, 10, 14, 20 };
	// each entry: { type (0 item/silver, 1 equipment), id, count }
	public static short[][][] rewardTable = {
		//正版礼包
		{
			{ 0,23, 500}, { 0, 0,  5}, { 0, 3,  5} },
		//黄金礼包
		{
			{ 0,23,1000}, { 1, 3,  1}, { 0, 0, 10}, { 0, 3, 10} },
		//白金礼包
		{
			{ 0,23,1500}, { 1,12,  1}, { 0, 1, 10}, { 0, 4, 10} },
		//钻石礼包
		{
			{ 0,23,2000}, { 1,32,  1}, { 0, 2, 10}, { 0, 5, 10} },
		//王者礼包
		{ 
			{ 0,23,3000}, { 1, 4,  1}, { 1,15,  1}, { 1,25,  1}, { 1,35,  1} },
	};
    /**
     * Codes passed to BillingHelper.purchase for catalog 0, looked up by item index.
     */
    public static String[][] rewardCodes = {
        {
            "001",
            "002",
            "003",
			"004",
			"006",
			"007",
			"008",
			"009",
			"010",
			"005",
        },
        {
        }
    };
	/**
	 * requestPurchase returns only statusMaxed or statusBusy, never statusOk.
	 */
	public static int statusOk = 1;
	public static int statusBusy = 2;
	public static int statusMaxed = 3;

	/**
	 * Returns immediately; the reward is granted later by applyPurchase. Catalog 0 item 2 is
	 * refused with statusMaxed while the main role is at maximum level.
	 */
	public static int requestPurchase(int catalog, int item) {
		if (catalog == 0 && item == 2 && GameMain.mainRole.isMaxLevel()) {
			GameMain.showMessage("等级已满");
			return statusMaxed;
		}
		// A nonzero state means an earlier request is still pending, so this one is dropped
		// without touching pendingType or pendingIndex.
		if (BillingHelper.billingState != 0) {
			return statusBusy;
		}
		// Marks billing busy first, so a second call in the meantime is rejected.
		BillingHelper.billingState = 50;
		pendingType = catalog;
		pendingIndex = item;
		// Gift packs need no payment: an unclaimed pack goes straight to state 100, which
		// applyPurchase treats as success.
		if (pendingType == 1) {
			if (purchasedFlags[catalog][item]) {
				return statusBusy;
			}
			BillingHelper.billingState = 100;
		} else {
			// External billing sets billingState when it finishes; applyPurchase watches for 100
			// (success) or -1 (failure).
			BillingHelper.purchase(GameActivity.activity, rewardCodes[catalog][item]);
		}
		return statusBusy;
	}

	/**
	 * Does nothing unless billingState is 100 or -1, and resets it to 0 before acting, so each
	 * result is applied only once however often this is polled.
	 */
	public static void applyPurchase() {
		if (BillingHelper.getBillingState() == 100) {
			BillingHelper.billingState = 0;
			int cat = pendingType;
			int idx = pendingIndex;

			if(cat == 1){
				// Each row is {type, id, count}; for example, {0,23,500} grants 500 silver and
				// {1,12,1} grants equipment 12.
				for (int s = 0; s < rewardTable[idx].length; s++) {
					short type = rewardTable[idx][s][0];
					short id = rewardTable[idx][s][1];
					short count = rewardTable[idx][s][2];
					//发放属性奖励
					if (type == 0) {
						// Silver goes through a temporary money-card Hero whose props carry the
						// amount; grantTo then hands it to the main role.
						if (id == 23) {//银两
							Entity cardEntity = GameMain.getBlueprint(Character.moneyCardId);
							if (cardEntity instanceof Hero) {
								Hero hero = (Hero) GameMain.createFromBlueprint(cardEntity, false);
								if (hero != null) {
									hero.props[15] = count;//银两值
									hero.props[14] = 0;//0：银两为作为属性奖励
									hero.grantTo(GameMain.mainRole);
								}
							} else {
								System.out.println(">>ERROR: XDestructible 物品蓝本为无效蓝本!!");
							}
						}else {
							//发放物品奖励
							Entity cardEntity = GameMain.getBlueprint(Character.itemCardId);
							if (cardEntity instanceof Character) {
								Character card = (Character) GameMain.createFromBlueprint(cardEntity, false);
								if (card != null) {
									// An exception while building the item is printed, and the
									// remaining rewards in the pack are still granted.
									try{
										card.appearance[7] = (short) (LevelTable.itemTable[id][0] + 70);//物品卡的蓝本的表现值，蓝本ID是属性表中索引加70
										card.props[14] = 0;
										card.props[15] = id;
										ItemFactory item = ItemFactory.create((short) 0, id);
										GameMain.roles[0].addItem(item, count);
										GameMain.notices.addElement(new Notice(4, item.getName() + "X" + count, 0, 0, card));
										card.clearFlag(16);
										card.clearFlag(8);
										card.setFlag(8192);
									}catch(Exception e){
										System.out.println("出错");
									}
								}
							} else {
								System.out.println(">>ERROR: XDestructible 物品蓝本为无效蓝本!!");
							}
						}
					}
					//发放装备奖励
					if (type == 1) {
						//发放装备
						Entity cardEntity = GameMain.getBlueprint(Character.itemCardId);
						if (cardEntity instanceof Character) {
							Character card = (Character) GameMain.createFromBlueprint(cardEntity, false);
							if (card != null) {
								card.appearance[7] = (short) (LevelTable.equipTable[id][0] + 70);//装备卡的蓝本的表现值，蓝本ID是属性表中索引加70
								card.props[14] = 1;
								card.props[16] = 0;
								card.props[15] = id;
								ItemFactory item = ItemFactory.create((short) 1, id);
								GameMain.roles[0].addEquipment(item, true, card);
								card.clearFlag(16);
								card.clearFlag(8);
								card.setFlag(8192);
							}
						} else {
							System.out.println(">>ERROR: XDestructible 物品蓝本为无效蓝本!!");
						}
					}
				}
			}

			// Catalog 0 effects are fixed per index; for example, idx 3 adds 3500 silver and idx 6
			// raises the main role ten levels.
			if (cat == 0) {
				if (idx == 0) {
					GameMain.silver += 100;
				}
				if (idx == 1) {
					Player.statPoints += 10;
				}
				if (idx == 2) {
					GameMain.mainRole.levelUp(2);
				}
				if (idx == 3) {
					GameMain.silver += 3500;
				}

				if (idx == 4) {
					Player.statPoints += 70;
				}
				if (idx == 5) {
					Player.statPoints += 100;
				}
				if (idx == 6) {
					GameMain.mainRole.levelUp(10);
				}
				if (idx == 7) {
					GameMain.silver += 13000;
				}
				if (idx == 8) {
					GameMain.silver += 30000;
				}
				//激活游戏\激活正版
				if (idx == 9) {
					// Activation restores the main role: it clears two flags, copies props[5] into
					// props[4] and props[3] into props[2], sets action 17, returns to play, saves
					// resources and clears activationPending.
					AchievementTracker.refresh();
					GameMain.mainRole.clearFlag(16384);
					GameMain.mainRole.clearFlag(8192);
					GameMain.mainRole.props[4] = GameMain.mainRole.props[5];
					GameMain.mainRole.props[2] = GameMain.mainRole.props[3];
					GameMain.mainRole.setAction((short) 17);
					GameMain.setState(GameMain.STATE_PLAY);
					ResourceSaver.save();
					GameMain.activationPending = false;
				}
			}
			if (!oneTimeFlags[cat][idx]) {
				purchasedFlags[cat][idx] = true;
			}
			// For example, buying catalog 0 item 3 adds 4, so a total of 2 becomes 6 and reaches
			// the second threshold.
			totalSpent += spendCosts[cat][idx];

			GameMain.tipText = purchaseMessages[cat][idx];
			// Activation shows its text as a message box; every other purchase uses the tip flag.
			if (idx == 9 && cat == 0) {
				GameMain.showMessage(GameMain.tipText);
			} else {
				GameMain.showTip = true;
			}
			updateUnlock();
			GameConfig.update((byte) 8);
			GameConfig.update((byte) 3);
			SaveStore.save("RMS_YC_SMS", SaveStore.slot);
			// The role slot is saved after every purchase except catalog 0 item 7.
			if (idx != 7 || cat != 0) {
				SaveStore.save("RMS_YC_ROL_HD2", SaveStore.slot);
			}
		}
		// On failure, only activation (catalog 0 item 9) is rolled back: it is marked not
		// purchased and game flag 51 is set to 2.
		if (BillingHelper.getBillingState() == -1) {
			BillingHelper.billingState = 0;
			if ((pendingIndex == 9) && (pendingType == 0)) {
				purchasedFlags[0][9] = false;
				GameMain.flags[51] = 2;
			}
		}
	}
	/**
	 * idx is offset by 10, so 0 to 2 read catalog 0 entries 10 to 12.
	 */
	public static boolean isRewardClaimed(int idx) {
		return purchasedFlags[0][10 + idx];
	}
	public static void showRechargeDialog() {
		// Adds equipment 47 directly to the main role.
		ItemFactory item = ItemFactory.create((short) 1, (short) 47);
		GameMain.mainRole.addEquipment(item, true, null);
	}
	public static boolean isPurchased(int catalog, int item) {
		return purchasedFlags[catalog][item];
	}
	public static void showMoreGames() {
		BillingHelper.showMoreGames();
	}
	/**
	 * Reads catalog 0 entry 9, which starts as true in purchasedFlags.
	 */
	public static boolean isGameActivated() {
		return  purchasedFlags[0][9];
	}
	public static boolean isRiseHeroClaimed() {
		return purchasedFlags[0][3];
	}
	public static boolean isDoubleAttackBought() {
		return purchasedFlags[0][4];
	}
	public static boolean isPotentialUnlocked() {
		return purchasedFlags[0][6];
	}
	/**
	 * Stops at the first unclaimed pack whose threshold totalSpent has reached and shows it
	 * through SkillMenu. Each claimed pack passed on the way resets SkillMenu.giftIndex to -1. If
	 * no pack qualifies, hasPendingUnlock stays false. For example, with totalSpent 10 and pack 0
	 * claimed, pack 1 is chosen.
	 */
	public static void updateUnlock() {
		hasPendingUnlock = false;
		pendingUnlockIndex = -1;
		for (int i = 0; i < unlockThresholds.length; i++) {
			if (!purchasedFlags[1][i]) {
				if (totalSpent >= unlockThresholds[i]) {
					hasPendingUnlock = true;
					pendingUnlockIndex = i;
					SkillMenu.giftIndex = i;
					SkillMenu.showGift(i);
					return;
				}
			}else{
				SkillMenu.giftIndex = -1;
			}
		}
	}
}
