/*
 * Builds the detail screen for one SIM slot and fills it with a list of information rows.
 * onCreateView inflates the layout, reads the slot index from the "position" argument, attaches an
 * InfoAdapter wired with copy, share and demo-screen handlers, then calls loadSimInfo and attaches
 * a swipe refresh listener built with this fragment. loadSimInfo gathers telephony and
 * subscription values through a SimInfoCollector, turns each into an InfoItem row, updates the
 * airplane-mode and SIM icon views directly along the way, and hands the finished list to the
 * adapter in one call at the end. Many rows depend on the API level, so the set of rows differs
 * between devices. The copy and share handlers format a row with the one-based slot number, so
 * they rely on position and utility, which onCreateView sets.
 */
package app.sim.detail;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.thaaraasworld.sim_card_information.R;
import com.thaaraasworld.sim_card_information.ui.detail.DetailViewModel;

import databinding.FragmentDetailBinding;
import demo.DemoContentFragment;
import model.InfoItem;
import refresh.RefreshListener;
import utils.NetworkTypeNames;
import utils.SimInfoCollector;
import utils.SimInfoUtility;
import utils.SystemPropertyReader;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

import static android.telephony.SubscriptionManager.SUBSCRIPTION_TYPE_LOCAL_SIM;
import static android.telephony.SubscriptionManager.SUBSCRIPTION_TYPE_REMOTE_SIM;
import static android.telephony.TelephonyManager.SIM_STATE_ABSENT;
import static android.telephony.TelephonyManager.SIM_STATE_CARD_IO_ERROR;
import static android.telephony.TelephonyManager.SIM_STATE_CARD_RESTRICTED;
import static android.telephony.TelephonyManager.SIM_STATE_NETWORK_LOCKED;
import static android.telephony.TelephonyManager.SIM_STATE_NOT_READY;
import static android.telephony.TelephonyManager.SIM_STATE_PERM_DISABLED;
import static android.telephony.TelephonyManager.SIM_STATE_PIN_REQUIRED;
import static android.telephony.TelephonyManager.SIM_STATE_PUK_REQUIRED;
import static android.telephony.TelephonyManager.SIM_STATE_READY;
import static android.telephony.TelephonyManager.SIM_STATE_UNKNOWN;

public final class SimDetailFragment extends BaseFragment {
    /**
     * Slot index from the "position" argument. It stays null only when the fragment has no
     * arguments bundle, and then onCreateView skips the initial load.
     */
    public Integer position;
    public static final int DEFAULT_POSITION = 0;
    /**
     * The view model is created on the first get() of this Lazy, not when the fragment is
     * constructed. Its scope comes from a store provider built with this fragment as owner.
     */
    public final Lazy<DetailViewModel> viewModel;
    /**
     * Built from the host activity in onCreateView. The copy handler reads its activity for the
     * clipboard service, strings and toasts, and the share handler calls share on it, so neither
     * can work before the view exists.
     */
    public SimInfoUtility utility;
    /**
     * Receives the whole row list through a single submitList call at the end of each loadSimInfo
     * run.
     */
    public InfoAdapter adapter;


    public SimDetailFragment() {
        super();
        // Only the lazy holder is built here. The fragment passes itself both as the lazy's owner
        // and, wrapped twice, as the source of the view model store.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(DetailViewModel.class),
                new ViewModelStoreProvider(new OwnerFragmentProvider(SimDetailFragment.this)),
                null
        );
    }


    @Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflating must come first because getBinding is read on the next line and cast to the detail
    // layout's binding type.
    inflateLayout(inflater, R.layout.detail_fragment_item, container);
    FragmentDetailBinding layout = (FragmentDetailBinding) getBinding();
    Bundle savedData = this.getArguments();
    // Bundle.getInt returns 0 when the key is missing, so an arguments bundle without "position"
    // still loads slot 0. Only a missing bundle leaves position null.
    position = savedData == null ? null : Integer.valueOf(savedData.getInt("position"));
    utility = new SimInfoUtility(getActivity());
    // InfoAdapter decides which row action triggers each of the three handlers: copy to clipboard,
    // share as text, or open the demo screen.
    adapter = new InfoAdapter(InfoItemCallbacks.INSTANCE, new CopyInfoHandler(), new ShareInfoHandler(), new OpenDemoHandler());
    layout.recyclerView.setAdapter(adapter);
    // The adapter is attached before loading because loadSimInfo ends by submitting its rows to
    // that adapter.
    if (position != null) {
        loadSimInfo(position);
    }
    SwipeRefreshLayout swipe = layout.swipeRefreshLayout;
    // The listener receives this fragment so it can act on it when the user pulls to refresh.
    swipe.setOnRefreshListener(new RefreshListener(SimDetailFragment.this));
    return layout.getRoot();
}

    /**
     * Rebuilds every row for the slot from scratch and submits a new list, so calling it again
     * replaces the earlier rows instead of adding to them. The slot index goes to the per-slot
     * SubscriptionManager lookup, to per-slot TelephonyManager calls, and to the named reads done
     * by SystemPropertyReader. When no active subscription matches the slot, the
     * subscription-based rows still appear, with null values. Lint warnings for missing
     * permissions and hardware identifiers are suppressed, and no permission check is made in this
     * method.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public final void loadSimInfo(int slotIndex) {
        // Returns before touching the list or any view when the fragment has no activity, because
        // the collector and the string lookups below need one.
        if (getActivity() == null) return;

        // Rows are appended in display order. The same list is also handed to the collector's
        // constructor.
        final ArrayList<InfoItem> items = new ArrayList<>();
        final SimInfoCollector collector = new SimInfoCollector(this.getActivity(), items);
        // getDataNetworkType exists from API 24 on. Older releases use getNetworkType instead.
        // Both halves of the text come from the same type code: the data name, then " : ", then
        // the network name. When the collector has no TelephonyManager, null is passed to both
        // name lookups.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            items.add(
                    new InfoItem(
                            null,
                            1,
                            0,
                            null,
                            NetworkTypeNames.INSTANCE.getDataNetworkTypeName(collector.getTelephonyManager() == null ? null : collector.getTelephonyManager().getDataNetworkType())
                                    + " : " + NetworkTypeNames.INSTANCE.getNetworkTypeName(collector.getTelephonyManager() == null ? null : collector.getTelephonyManager().getDataNetworkType()),
                            "Network Type",
                            null, null, null, null, null, 1997
                    )
            );
        } else {
            items.add(
                    new InfoItem(
                            null,
                            1,
                            0,
                            null,
                            NetworkTypeNames.INSTANCE.getDataNetworkTypeName(collector.getTelephonyManager() == null ? null : collector.getTelephonyManager().getNetworkType())
                                    + " : " + NetworkTypeNames.INSTANCE.getNetworkTypeName(collector.getTelephonyManager() == null ? null : collector.getTelephonyManager().getNetworkType()),
                            "Network Type",
                            null, null, null, null, null, 1997));
        }

        // Any nonzero value counts as on. The default of 0 is used when the setting is not found,
        // so an unreadable setting reads as off.
        final boolean isAirplaneModeOn = Settings.System.getInt(
                collector.activity == null ? null : collector.activity.getContentResolver(),
                Settings.Global.AIRPLANE_MODE_ON,
                0) != 0;
        final FragmentDetailBinding binding = (FragmentDetailBinding) getBinding();
        // With airplane mode on, the title shows in dark red and the description is made visible.
        // The color is applied only while a context is still available.
        if (isAirplaneModeOn) {
            binding.simStatus.airplaneModeTitle.setText(getString(R.string.airplane_mode));
            TextView description = binding.simStatus.airplaneModeDescription;
            description.setText(getString(R.string.airplane_mode_description));
            description
                    .setVisibility(View.VISIBLE);
            final Context context = getContext();
            if (context != null)
                binding.simStatus.airplaneModeTitle.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDarkRed));
        } else {
            // The off state hides the description explicitly, because an earlier load on the same
            // views may have made it visible.
            binding.simStatus.airplaneModeTitle.setText(getString(R.string.airplane_mode_off));
            final Context context = getContext();
            if (context != null)
                binding.simStatus.airplaneModeTitle.setTextColor(ContextCompat.getColor(context, R.color.black_icon));
            binding.simStatus.airplaneModeDescription.setVisibility(View.GONE);
        }

        // This lookup repeats below for each subscription field. The manager, its active
        // subscription list and the subscription for this slot must each be non-null. A null at
        // any step makes that row's value null instead of failing.
        SubscriptionManager subscriptionManager = collector.getSubscriptionManager();
        List<SubscriptionInfo> subscriptions;
        SubscriptionInfo subscription;
        final Bitmap carrierLogo;
        if (subscriptionManager != null
                && (subscriptions = subscriptionManager.getActiveSubscriptionInfoList()) != null
                && (subscription = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(slotIndex)) != null) {
            carrierLogo = subscription.createIconBitmap(collector.activity);
        } else {
            carrierLogo = null;
        }
        // When a bitmap was created, the icon is shown with it.
        if (carrierLogo != null) {
            binding.simStatus.simIcon.setVisibility(View.VISIBLE);
            binding.simStatus.simIcon.setImageBitmap(carrierLogo);
        }

        // When no bitmap was created, the icon is hidden, so an icon from an earlier load does not
        // stay on screen.
        if (carrierLogo == null) {
            binding.simStatus.simIcon.setVisibility(View.GONE);
        }

        // The state arrives as a string. toIntOrNull returns null for text that is not a number,
        // and that case falls through to the raw-text branch at the end. For example, "5" matches
        // SIM_STATE_READY, whose value in TelephonyManager is 5.
        final String simStateValue = SystemPropertyReader.readProperty(collector.activity, "getSimState", slotIndex);
        Integer simState = simStateValue == null ? null : StringsKt.toIntOrNull(simStateValue);
        String simStateText = "";
        if (simState != null && simState == SIM_STATE_UNKNOWN) {
            simStateText = "Unknown - Signifies that the SIM is in transition between states";
        } else if (simState != null && simState == SIM_STATE_ABSENT) {
            simStateText = "Absent - no SIM card is available in the sim slot";
        } else if (simState != null && simState == SIM_STATE_PIN_REQUIRED) {
            simStateText = "Locked: requires the user's SIM PIN to unlock";
        } else if (simState != null && simState == SIM_STATE_PUK_REQUIRED) {
            simStateText = "Locked - requires the user's SIM PUK to unlock";
        } else if (simState != null && simState == SIM_STATE_NETWORK_LOCKED) {
            simStateText = "Locked - requires a network PIN to unlock";
        } else if (simState != null && simState == SIM_STATE_READY) {
            simStateText = "SIM Card is READY";
        } else if (simState != null && simState == SIM_STATE_NOT_READY) {
            simStateText = "SIM Card is NOT READY";
        } else if (simState != null && simState == SIM_STATE_PERM_DISABLED) {
            simStateText = "SIM Card Error - permanently disabled";
        } else if (simState != null && simState == SIM_STATE_CARD_IO_ERROR) {
            simStateText = "SIM Card Error - present but faulty";
        } else if (simState != null && simState == SIM_STATE_CARD_RESTRICTED) {
            simStateText = "SIM Card restricted - present but not usable due to carrier restrictions";
        } else if (simStateValue != null) {
            simStateText = simStateValue;
        }
        items.add(new InfoItem(null, 1, 0, null, simStateText, "Sim Card State", null, null, null, null, null, 1997));

        // The IMEI source depends on the API level. From Q the row shows a string resource instead
        // of an identifier. On exactly API 26, getImei is used. On every other level below Q,
        // including API 27 and 28, getDeviceId is used from M on, and the named read is used below
        // M. For example, API 28 takes the getDeviceId path because the getImei branch matches
        // only API 26.
        String imeiValue = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            imeiValue = collector.activity == null ? null : collector.activity.getString(R.string.imei_security_info);
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            final TelephonyManager telephonyManager = collector.getTelephonyManager();
            imeiValue = telephonyManager == null ? null : telephonyManager.getImei(slotIndex);
        } else {
            final TelephonyManager telephonyManager = collector.getTelephonyManager();
            if (telephonyManager != null) {
                final String deviceId;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    deviceId = telephonyManager.getDeviceId(slotIndex);
                } else {
                    deviceId = SystemPropertyReader.readProperty(collector.activity, "getDeviceId", slotIndex);
                }
                // A null device id becomes an empty string, while a missing TelephonyManager
                // leaves the value null, so the two cases display differently.
                imeiValue = deviceId != null ? deviceId : "";
            } else {
                imeiValue = null;
            }
        }

        // The fallback flag is true only from Q, the same levels where the IMEI row shows the
        // resource text instead of an identifier. The label is read whenever an activity exists,
        // but it goes only into this row.
        final boolean offerFallback = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
        final String buttonLabel = collector.activity == null ? null : collector.activity.getString(R.string.try_another_way);
        items.add(new InfoItem(null, 1, 0, null, imeiValue, "IMEI", null, null, offerFallback, buttonLabel, null, 1229));

        // The IccId row is added only below R.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            subscriptionManager = collector.getSubscriptionManager();
            final String iccId;
            if (subscriptionManager != null
                    && (subscriptions = subscriptionManager.getActiveSubscriptionInfoList()) != null
                    && (subscription = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(slotIndex)) != null) {
                iccId = subscription.getIccId();
            } else {
                iccId = null;
            }
            items.add(
                    new InfoItem(
                            null,
                            1,
                            0,
                            null,
                            iccId,
                            "IccId (Integrated Circuit Card Identifier)",
                            null, null, null, null, null, 1997));
        }
        // The subscriber id is read by name only below Q, and its row is skipped on newer
        // releases.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            final String subscriberId = SystemPropertyReader.readProperty(collector.activity, "getSubscriberId", slotIndex);

            items.add(new InfoItem(null, 1, 0, null, subscriberId, "Subscriber Id", null, null, null, null, null, 1997));
        }
        // Carrier ID exists only from Q. The int is turned into its decimal string, and the row
        // value is null when no subscription is found.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            subscriptionManager = collector.getSubscriptionManager();
            final Integer carrierId;
            if (subscriptionManager != null
                    && (subscriptions = subscriptionManager.getActiveSubscriptionInfoList()) != null
                    && (subscription = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(slotIndex)) != null) {
                carrierId = subscription.getCarrierId();
            } else {
                carrierId = null;
            }
            items.add(new InfoItem(
                    null,
                    1,
                    0,
                    null,
                    carrierId == null ? null : String.valueOf(carrierId),
                    "Carrier ID",
                    null, null, null, null, null, 1997));
        }
        // The carrier name is a CharSequence, so it is converted with String.valueOf. Null is kept
        // as null rather than becoming the text "null".
        subscriptionManager = collector.getSubscriptionManager();
        final CharSequence carrierName;
        if (subscriptionManager != null
                && (subscriptions = subscriptionManager.getActiveSubscriptionInfoList()) != null
                && (subscription = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(slotIndex)) != null) {
            carrierName = subscription.getCarrierName();
        } else {
            carrierName = null;
        }
        items.add(new InfoItem(
                null,
                1,
                0,
                null,
                carrierName == null ? null : String.valueOf(carrierName),
                "Subscription Provider Name",
                null, null, null, null, null, 1997));

        // The display name uses the same lookup and the same null-preserving conversion as the
        // carrier name above.
        subscriptionManager = collector.getSubscriptionManager();
        final CharSequence displayName;
        if (subscriptionManager != null
                && (subscriptions = subscriptionManager.getActiveSubscriptionInfoList()) != null
                && (subscription = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(slotIndex)) != null) {
            displayName = subscription.getDisplayName();
        } else {
            displayName = null;
        }
        items.add(new InfoItem(null, 1, 0, null, displayName == null ? null : String.valueOf(displayName),
                "Network Operator Name",
                null, null, null, null, null, 1997));

        subscriptionManager = collector.getSubscriptionManager();
        final String isoCode;
        if (subscriptionManager != null
                && (subscriptions = subscriptionManager.getActiveSubscriptionInfoList()) != null
                && (subscription = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(slotIndex)) != null) {
            isoCode = subscription.getCountryIso();
        } else {
            isoCode = null;
        }
        // The ISO code is trimmed, with null treated as an empty string. A blank result drops the
        // "Country Iso" row. From R the per-slot network country from TelephonyManager takes its
        // place, and below R no country row is added at all.
        final String isoValue = StringsKt.trim(isoCode == null ? "" : isoCode).toString();
        if (StringsKt.isBlank(isoValue)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                final TelephonyManager telephonyManager = collector.getTelephonyManager();
                items.add(new InfoItem(
                        null,
                        1,
                        0,
                        null,
                        telephonyManager == null ? null : telephonyManager.getNetworkCountryIso(slotIndex),
                        "Network Country Iso",
                        null, null, null, null, null, 1997));
            }
        } else {
            items.add(new InfoItem(null, 1, 0, null, isoValue, "Country Iso", null, null, null, null, null, 1997));
        }

        // "Network Operator" is the MCC followed directly by the MNC. For example, an MCC of "404"
        // and an MNC of "45" give "40445". A null MCC makes the whole value null.
        final String mcc = collector.getMcc(slotIndex);
        items.add(
                new InfoItem(
                        null,
                        1,
                        0,
                        null,
                        mcc == null ? null : mcc + collector.getMnc(slotIndex),
                        "Network Operator",
                        null, null, null, null, null, 1997));

        // The MCC and MNC are fetched from the collector again for their own rows, rather than
        // reusing the earlier results.
        items.add(
                new InfoItem(
                        null,
                        1,
                        0,
                        null,
                        collector.getMcc(slotIndex),
                        "Mcc (Mobile Country Code)",
                        null, null, null, null, null, 1997));

        items.add(
                new InfoItem(
                        null,
                        1,
                        0,
                        null,
                        collector.getMnc(slotIndex),
                        "Mnc (Mobile Network Code)",
                        null, null, null, null, null, 1997));

        // Roaming uses the same per-slot subscription lookup, with null when any step is missing.
        subscriptionManager = collector.getSubscriptionManager();
        final Integer roaming;
        if (subscriptionManager != null
                && (subscriptions = subscriptionManager.getActiveSubscriptionInfoList()) != null
                && (subscription = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(slotIndex)) != null) {
            roaming = subscription.getDataRoaming();
        } else {
            roaming = null;
        }
        // A value of 1 maps to "Roaming" and 0 to "Not Roaming". Any other value, or no
        // subscription, leaves the row value null.
        items.add(
                new InfoItem(
                        null,
                        1,
                        0,
                        null,
                        roaming == null ? null :
                                roaming == 1 ? "Roaming" :
                                        roaming == 0 ? "Not Roaming" : null,
                        "Data Roaming",
                        null, null, null, null, null, 1997));

        // From Q. A missing manager or subscription counts as false here, so the row reads "not
        // opportunistic" instead of staying empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            subscriptionManager = collector.getSubscriptionManager();
            final boolean isOpportunistic = subscriptionManager != null
                    && (subscriptions = subscriptionManager.getActiveSubscriptionInfoList()) != null
                    && (subscription = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(slotIndex)) != null
                    && subscription.isOpportunistic();
            items.add(
                    new InfoItem(
                            null,
                            1,
                            0,
                            null,
                            isOpportunistic ? "Subscription is opportunistic." : "Subscription is not opportunistic.",
                            "is Subscription Opportunistic?",
                            null, null, null, null, null, 1997));
        }
        // From P. As with the opportunistic row, a failed lookup reads as "not an eSim" rather
        // than null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            subscriptionManager = collector.getSubscriptionManager();
            final boolean isEmbedded = subscriptionManager != null
                    && (subscriptions = subscriptionManager.getActiveSubscriptionInfoList()) != null
                    && (subscription = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(slotIndex)) != null
                    && subscription.isEmbedded();
            items.add(
                    new InfoItem(
                            null,
                            1,
                            0,
                            null,
                            isEmbedded ? "This is an eSim (eUICC)." : "This is not an eSim",
                            "ESim",
                            null, null, null, null, null, 1997));
        }
        // Inside the R guard, the supported count comes from getSupportedModemCount. A missing
        // TelephonyManager shows as "0", so the row is present on every R-or-later device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final Integer supportCount;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                final TelephonyManager telephonyManager = collector.getTelephonyManager();
                supportCount = telephonyManager == null ? null : telephonyManager.getSupportedModemCount();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                final TelephonyManager telephonyManager = collector.getTelephonyManager();
                supportCount = telephonyManager == null ? null : telephonyManager.getPhoneCount();
            } else {
                subscriptionManager = collector.getSubscriptionManager();
                if (subscriptionManager != null
                        && (subscriptions = subscriptionManager.getActiveSubscriptionInfoList()) != null) {
                    supportCount = subscriptions.size();
                } else {
                    supportCount = null;
                }
            }
            items.add(new InfoItem(
                    null,
                    1,
                    0,
                    null,
                    String.valueOf(supportCount == null ? 0 : supportCount),
                    "Supported Modem Count",
                    null, null, null, null, null, 1997));
        }
        // The active count follows the same pattern using getActiveModemCount. It also shows "0"
        // when no TelephonyManager is available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final Integer count;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                final TelephonyManager telephonyManager = collector.getTelephonyManager();
                count = telephonyManager == null ? null : telephonyManager.getActiveModemCount();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                final TelephonyManager telephonyManager = collector.getTelephonyManager();
                count = telephonyManager == null ? null : telephonyManager.getPhoneCount();
            } else {
                subscriptionManager = collector.getSubscriptionManager();
                if (subscriptionManager != null
                        && (subscriptions = subscriptionManager.getActiveSubscriptionInfoList()) != null) {
                    count = subscriptions.size();
                } else {
                    count = null;
                }
            }
            items.add(new InfoItem(
                    null,
                    1,
                    0,
                    null,
                    String.valueOf(count == null ? 0 : count),
                    "Active Modem Count",
                    null, null, null, null, null, 1997));
        }
        // The subscription id is converted to its decimal string. The row stays null when the slot
        // has no active subscription.
        subscriptionManager = collector.getSubscriptionManager();
        final Integer subscriptionId;
        if (subscriptionManager != null
                && (subscriptions = subscriptionManager.getActiveSubscriptionInfoList()) != null
                && (subscription = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(slotIndex)) != null) {
            subscriptionId = subscription.getSubscriptionId();
        } else {
            subscriptionId = null;
        }
        items.add(new InfoItem(null, 1, 0, null, subscriptionId == null ? null : String.valueOf(subscriptionId),
                "Subscription Id",
                null, null, null, null, null, 1997));

        // From Q. Only the local and remote SIM type constants get text. Any other type value, or
        // no subscription, gives null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            subscriptionManager = collector.getSubscriptionManager();
            final Integer subType;
            if (subscriptionManager != null
                    && (subscriptions = subscriptionManager.getActiveSubscriptionInfoList()) != null
                    && (subscription = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(slotIndex)) != null) {
                subType = subscription.getSubscriptionType();
            } else {
                subType = null;
            }
            items.add(new InfoItem(
                    null,
                    1,
                    0,
                    null,

                    subType == null ? null :
                            subType == SUBSCRIPTION_TYPE_LOCAL_SIM ? "Subscription Type is Local Sim" :
                                    subType == SUBSCRIPTION_TYPE_REMOTE_SIM ? "Subscription Type Remote Sim" : null,
                    "Subscription Type",
                    null, null, null, null, null, 1997));
        }
        // The software version is read by name for the slot and shown as returned, including null.
        final String softwareVersion = SystemPropertyReader.readProperty(collector.activity, "getDeviceSoftwareVersion", slotIndex);
        items.add(new InfoItem(null, 1, 0, null, softwareVersion, "Device Software Version", null, null, null, null, null, 1997));

        // The phone type string is parsed to an int and matched against the CDMA, GSM, NONE and
        // SIP constants. Any other code, or a null read, gives a null value.
        final String phoneTypeValue = SystemPropertyReader.readProperty(collector.activity, "getPhoneType", slotIndex);
        final Integer phoneType = phoneTypeValue == null ? null : Integer.parseInt(phoneTypeValue);
        items.add(
                new InfoItem(
                        null,
                        1,
                        0,
                        null,
                        phoneType == null ? null :
                                phoneType == TelephonyManager.PHONE_TYPE_CDMA ? "Phone radio is CDMA." :
                                        phoneType == TelephonyManager.PHONE_TYPE_GSM ? "Phone radio is GSM." :
                                                phoneType == TelephonyManager.PHONE_TYPE_NONE ? "No phone radio." :
                                                        phoneType == TelephonyManager.PHONE_TYPE_SIP ? "Phone is via SIP.." : null,
                        "Device Phone Type",
                        null, null, null, null, null, 1997));
        // Submitted once, after every row is built, so the adapter never shows a partly filled
        // list from this run.
        adapter.submitList(items);

    }

    /**
     * Always returns false, so this fragment never claims a back press.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Shares the same text that the copy handler puts on the clipboard. It returns Unit to satisfy
     * the Kotlin function type the adapter expects.
     */
    private final class ShareInfoHandler implements Function1<InfoItem, Unit> {
        @Override
        public Unit invoke(InfoItem it) {
            utility.share(
                    buildInfoText(it)
            );
            return Unit.INSTANCE;
        }
    }

    /**
     * The text is "SIM ", then the one-based slot, then " : ", the row title, " \n", and the row
     * value. For example, position 0 with the title "IMEI" gives "SIM 1 : IMEI " on the first line
     * and the value on the second.
     */
    private final String buildInfoText(InfoItem from) {
        final StringBuilder builder = new StringBuilder("SIM ");
        builder.append(position == null ? null : position + 1);
        builder.append(" : ");
        builder.append(from.title);
        builder.append(" \n");
        builder.append(from.value);
        return builder.toString();
    }

    /**
     * Opens a DemoContentFragment with an empty arguments bundle in R.id.container. It uses add,
     * not replace, so this fragment stays in place underneath. If the fragment has no activity,
     * nothing happens.
     */
    private final class OpenDemoHandler implements Function1<InfoItem, Unit> {
        @Override
        public Unit invoke(InfoItem it) {
            final Bundle bundle = new Bundle();
            final DemoContentFragment fragment = new DemoContentFragment();
            fragment.setArguments(bundle);
            FragmentActivity activity = SimDetailFragment.this.getActivity();
            if (activity != null) {
                FragmentManager manager = activity.getSupportFragmentManager();
                if (manager != null) {
                    final FragmentTransaction transaction = manager.beginTransaction();
                    // The four animations are, in order, enter, exit, pop enter and pop exit, so
                    // the reverse animation plays when the back stack is popped.
                    transaction
                            .setCustomAnimations(
                                    R.anim.abc_grow_fade_in_from_bottom,
                                    R.anim.abc_fade_out,
                                    R.anim.abc_fade_in,
                                    R.anim.abc_shrink_fade_out_from_bottom
                            );

                    transaction.add(
                            R.id.container,
                            fragment,
                            "fragment_demo_content"
                    );
                    // Adding to the back stack lets back remove the demo screen and return to this
                    // list.
                    transaction.addToBackStack(null);
                    // commit schedules the transaction rather than running it at once.
                    transaction.commit();
                }
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Copies the row text to the clipboard, using the row title as the clip label. The success
     * toast appears only when the clipboard service was obtained, so no message shows if the copy
     * did not happen.
     */
    private final class CopyInfoHandler implements Function1<InfoItem, Unit> {
        @Override
        public Unit invoke(InfoItem it) {
            final String label = it.title;
            final String text = buildInfoText(it);
            final ClipboardManager clipboard = (ClipboardManager) utility.activity.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
                final String message = utility.activity.getString(R.string.copied_successfully);
                Toast.makeText(utility.activity, message, Toast.LENGTH_SHORT).show();
            }
            return Unit.INSTANCE;
        }
    }


}
