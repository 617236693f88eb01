/*
 * The billing service reports through onResult; the write to BillingHelper.billingState is posted
 * to the activity's UI thread, the same main-looper thread that runs GameActivity's frame loop, so
 * the frame that calls applyPurchase sees it without locking.
 */
package app.billing;

import android.app.Activity;

import cn.cmgame.billing.api.GameInterface;

/**
 * Takes the billing service's answer on the activity's UI thread: paid sets billingState to 100,
 * anything else to -1, for applyPurchase to pick up.
 */
public final class PurchaseCallback implements GameInterface.BillingCallback
{
    private final Activity activity;

    public PurchaseCallback(Activity activity)
    {
        this.activity = activity;
    }

    public void onResult(final int result, String payCode, Object extra)
    {
        activity.runOnUiThread(new Runnable()
        {
            public void run()
            {
                BillingHelper.billingState = (byte) (result == GameInterface.BILLING_PAID ? 100 : -1);
            }
        });
    }
}
