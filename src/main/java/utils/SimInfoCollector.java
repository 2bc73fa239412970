/*
 * Looks up the telephony and subscription system services through a held activity and reads the
 * country and network codes of the subscription active in a SIM slot. getMcc and getMnc both go
 * through getSubscription, which gives null when there is no activity, no manager or no active
 * subscription in that slot. Both pass that null on.
 */
package utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import model.InfoItem;

public final class SimInfoCollector {
    public final FragmentActivity activity;

    public SimInfoCollector(FragmentActivity activity, List<InfoItem> items) {
        this.activity = activity;
    }

    public TelephonyManager getTelephonyManager() {
        return activity == null ? null : (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public SubscriptionManager getSubscriptionManager() {
        return activity == null ? null : (SubscriptionManager) activity.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
    }

    public String getMcc(int slotIndex) {
        final SubscriptionInfo subscription = getSubscription(slotIndex);
        if (subscription == null) return null;
        // From Android Q the string form is read; earlier versions only offer the int, turned into
        // text, so 404 comes out as "404".
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? subscription.getMccString() : String.valueOf(subscription.getMcc());
    }

    public String getMnc(int slotIndex) {
        final SubscriptionInfo subscription = getSubscription(slotIndex);
        if (subscription == null) return null;
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? subscription.getMncString() : String.valueOf(subscription.getMnc());
    }

    /**
     * The lint check for the missing permission is suppressed, and no permission check is made
     * here.
     */
    @SuppressLint("MissingPermission")
    private SubscriptionInfo getSubscription(int slotIndex) {
        final SubscriptionManager manager = getSubscriptionManager();
        return manager == null ? null : manager.getActiveSubscriptionInfoForSimSlotIndex(slotIndex);
    }
}
