/*
 * Starts paid purchases and the more-games view through the GameInterface billing SDK, always
 * passing the activity that the SDK should work against.
 */
package app.billing;

import android.app.Activity;

import cn.cmgame.billing.api.GameInterface;

import yc.game.hazx.appsms.GameActivity;

public final class BillingHelper
{
    public static byte billingState = 0;

    public static byte getBillingState()
    {
        return billingState;
    }

    public static void init()
    {
    }

    /**
     * The pay code is passed through unchanged, and the outcome reaches PurchaseCallback rather
     * than the caller, which gets no return value.
     */
    public static void purchase(Activity activity, String payCode)
    {
        GameInterface.doBilling(activity,
                                true,
                                true,
                                payCode,
                                null,
                                new PurchaseCallback(activity));
    }

    public static void showMoreGames()
    {
        GameInterface.viewMoreGames(GameActivity.activity);
    }
}
