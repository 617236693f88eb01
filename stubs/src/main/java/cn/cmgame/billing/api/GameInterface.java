/*
 * Plain stand-in for the carrier billing service's GameInterface: a billing service is not rebuilt
 * here. doBilling answers unpaid through the callback it is handed; only a test's own call to
 * answerPaidForTest makes it answer paid. viewMoreGames records that the page was asked for, as
 * there is no store to show.
 */
package cn.cmgame.billing.api;

import android.app.Activity;

public final class GameInterface
{
    public static final int BILLING_PAID = 1;
    public static final int BILLING_UNPAID = 2;

    /** How many times the more-games page was asked for. */
    public static int moreGamesRequests;

    private static boolean paidForTest;

    /** What the billing service answers a request with. */
    public interface BillingCallback
    {
        void onResult(int result, String payCode, Object extra);
    }

    public static void answerPaidForTest(boolean paid)
    {
        paidForTest = paid;
    }

    public static void doBilling(Activity activity, boolean confirm, boolean repeat, String payCode, String extra, BillingCallback callback)
    {
        callback.onResult(paidForTest ? BILLING_PAID : BILLING_UNPAID, payCode, null);
    }

    public static void viewMoreGames(Activity activity)
    {
        moreGamesRequests++;
    }
}
