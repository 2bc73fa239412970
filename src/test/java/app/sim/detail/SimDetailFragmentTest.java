/*
 * Runs MainActivity under Robolectric against shadowed telephony services and checks the SIM
 * detail list, the status strip and the row buttons it shows. insertSim seeds the permission, one
 * subscription and the SIM state, and it must run before start so that onCreate adds the fragment.
 * launch builds the activity for a slot, and shown, rows and row read the fragment, its list and a
 * laid-out row. The public static helpers are shared with MainActivityTest.
 */
package app.sim.detail;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.thaaraasworld.sim_card_information.MainActivity;
import com.thaaraasworld.sim_card_information.R;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import databinding.FragmentDetailBinding;
import model.InfoItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SimDetailFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** A dual-SIM phone with one SIM in slot 0, ready, roaming, embedded, and READ_PHONE_STATE granted. */
    public static void insertSim() {
        final Application app = RuntimeEnvironment.getApplication();
        // The permission is granted before launch, so MainActivity adds the detail fragment at
        // once instead of asking.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // A single active subscription sits in slot 0 with id 7, so slot 1 has none unless a test
        // replaces this list.
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfoList(Collections.singletonList(
                SubscriptionInfoBuilder.newBuilder().setId(7).setSimSlotIndex(0).setCarrierName("Airtel")
                        .setDisplayName("Airtel IN").setCountryIso("in").setMcc("404").setMnc("45")
                        .setDataRoaming(1).setIsEmbedded(true).buildSubscriptionInfo()));
        // Slot 0 reads as ready, which the lists show as "SIM Card is READY".
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimState(0, TelephonyManager.SIM_STATE_READY);
        shadowOf(app.getSystemService(TelephonyManager.class)).setActiveModemCount(2);
    }

    public static MainActivity start(int position) {
        return launch(position).get();
    }

    /** Starts MainActivity for the slot, on an LTE data network. */
    private static ActivityController<MainActivity> launch(int position) {
        final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("position", position)).create();
        // This is set between create and start: the shadow is reached through the created
        // activity's service, and the type is in place before the activity starts and resumes.
        shadowOf(controller.get().getSystemService(TelephonyManager.class)).setDataNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        controller.start().resume().visible();
        // Running the queued main-looper work lets posted updates land before the test reads the
        // screen.
        shadowOf(getMainLooper()).idle();
        return controller;
    }

    public static SimDetailFragment shown(MainActivity activity) {
        // Returns null when the container is empty, as it is before the permission is granted; the
        // cast fails if another fragment is shown.
        return (SimDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    public static Map<String, String> rows(SimDetailFragment fragment) {
        final Map<String, String> rows = new HashMap<>();
        // The map is keyed by title, so a row whose value is null and a missing row both give null
        // from get; containsKey tells the two apart.
        for (InfoItem item : fragment.adapter.getCurrentList()) rows.put(item.title, item.value);
        // Every test that uses rows also pins the list at 19 rows, so an extra or a missing row
        // fails it.
        assertEquals(19, fragment.adapter.getCurrentList().size());
        return rows;
    }

    private InfoAdapter.InfoViewHolder row(SimDetailFragment fragment, String title) {
        final FragmentDetailBinding binding = (FragmentDetailBinding) fragment.getBinding();
        for (int i = 0; i < fragment.adapter.getItemCount(); i++) {
            if (fragment.adapter.getCurrentList().get(i).title.equals(title)) {
                // RecyclerView only makes holders for laid-out positions, so scrolling and idling
                // lay out row i and the lookup does not give null. A title that is not in the list
                // returns null.
                binding.recyclerView.scrollToPosition(i);
                shadowOf(getMainLooper()).idle();
                return (InfoAdapter.InfoViewHolder) binding.recyclerView.findViewHolderForAdapterPosition(i);
            }
        }
        return null;
    }

    @Test
    public void listsTheDetailsOfTheSim() {
        insertSim();
        final SimDetailFragment fragment = shown(start(0));
        final Map<String, String> rows = rows(fragment);
        // The values trace from insertSim and launch: LTE gives "4G : LTE", Mcc 404 and Mnc 45
        // join to "40445", data roaming 1 reads Roaming, and the embedded flag gives the eSim
        // text.
        assertEquals("4G : LTE", rows.get("Network Type"));
        assertEquals("SIM Card is READY", rows.get("Sim Card State"));
        assertEquals(app.getString(R.string.imei_security_info), rows.get("IMEI"));
        assertEquals("Airtel", rows.get("Subscription Provider Name"));
        assertEquals("Airtel IN", rows.get("Network Operator Name"));
        assertEquals("in", rows.get("Country Iso"));
        assertEquals("40445", rows.get("Network Operator"));
        assertEquals("404", rows.get("Mcc (Mobile Country Code)"));
        assertEquals("45", rows.get("Mnc (Mobile Network Code)"));
        assertEquals("Roaming", rows.get("Data Roaming"));
        assertEquals("This is an eSim (eUICC).", rows.get("ESim"));
        assertEquals("7", rows.get("Subscription Id"));
        assertEquals("Phone radio is GSM.", rows.get("Device Phone Type"));
        final InfoAdapter.InfoViewHolder imei = row(fragment, "IMEI");
        // Only the IMEI row shows its action button, labelled to try another way; Network Type
        // keeps its button gone.
        assertEquals(View.VISIBLE, imei.action.getVisibility());
        assertEquals(app.getString(R.string.try_another_way), imei.action.getText().toString());
        assertEquals(View.GONE, row(fragment, "Network Type").action.getVisibility());

        final FragmentDetailBinding binding = (FragmentDetailBinding) fragment.getBinding();
        // Airplane mode is off by default, so the description is gone and the SIM icon shows.
        assertEquals(app.getString(R.string.airplane_mode_off), binding.simStatus.airplaneModeTitle.getText().toString());
        assertEquals(View.GONE, binding.simStatus.airplaneModeDescription.getVisibility());
        assertEquals(View.VISIBLE, binding.simStatus.simIcon.getVisibility());
    }

    @Test
    public void showsTheSimInTheSlotOnly() {
        insertSim();
        // Replaces the list so that the only subscription is in slot 1, with Mcc 405 and Mnc 857,
        // joined to "405857".
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfoList(Collections.singletonList(
                SubscriptionInfoBuilder.newBuilder().setId(9).setSimSlotIndex(1).setCarrierName("Jio")
                        .setCountryIso("in").setMcc("405").setMnc("857").buildSubscriptionInfo()));
        final Map<String, String> second = rows(shown(start(1)));
        assertEquals("Jio", second.get("Subscription Provider Name"));
        assertEquals("405857", second.get("Network Operator"));
        final Map<String, String> first = rows(shown(start(0)));
        // Slot 0 now has no subscription, so both rows read null and Country Iso gives way to
        // Network Country Iso, while rows still counts 19.
        assertNull(first.get("Subscription Provider Name"));
        assertNull(first.get("Network Operator"));
        assertFalse(first.containsKey("Country Iso"));
        assertTrue(first.containsKey("Network Country Iso"));
    }

    @Test
    public void airplaneModeOnIsShownInRed() {
        insertSim();
        // Set before launch so that the first load already sees airplane mode on.
        Settings.System.putInt(app.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        final FragmentDetailBinding binding = (FragmentDetailBinding) shown(start(0)).getBinding();
        assertEquals(app.getString(R.string.airplane_mode), binding.simStatus.airplaneModeTitle.getText().toString());
        assertEquals(ContextCompat.getColor(app, R.color.colorPrimaryDarkRed), binding.simStatus.airplaneModeTitle.getCurrentTextColor());
        assertEquals(View.VISIBLE, binding.simStatus.airplaneModeDescription.getVisibility());
        assertEquals(app.getString(R.string.airplane_mode_description), binding.simStatus.airplaneModeDescription.getText().toString());
    }

    @Test
    public void copyPutsTheRowOnTheClipboard() {
        insertSim();
        row(shown(start(0)), "IMEI").copy.performClick();
        final ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Slot 0 is labelled SIM 1, and the copied text is the label, the title, a newline and the
        // value.
        assertEquals("SIM 1 : IMEI \n" + app.getString(R.string.imei_security_info),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.copied_successfully), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheRowOfTheSlot() {
        insertSim();
        // Slot 1 is labelled SIM 2, and its network type still reads LTE from launch even though
        // that slot has no subscription.
        final MainActivity activity = start(1);
        row(shown(activity), "Network Type").share.performClick();
        final Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent arrives wrapped in the chooser and is unpacked from its EXTRA_INTENT.
        final Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("SIM 2 : Network Type \n4G : LTE", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void tryAnotherWayOpensTheDemoUntilBack() {
        insertSim();
        final ActivityController<MainActivity> controller = launch(1);
        MainActivity activity = controller.get();
        // The IMEI action puts the demo fragment, tagged fragment_demo_content, into the
        // container; its root is a TextView showing the dial_imei_code string.
        row(shown(activity), "IMEI").action.performClick();
        shadowOf(getMainLooper()).idle();
        final Fragment demo = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(demo, activity.getSupportFragmentManager().findFragmentByTag("fragment_demo_content"));
        assertEquals(app.getString(R.string.dial_imei_code), ((TextView) demo.getView()).getText().toString());

        // After recreation the demo fragment is restored. Back on the new activity pops it and
        // shows the detail fragment again, with slot 1 kept.
        activity = controller.recreate().get();
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("fragment_demo_content"));
        assertTrue(shown(activity).getView().isShown());
        assertEquals(Integer.valueOf(1), shown(activity).position);
    }

    @Test
    public void refreshShowsTheNewSimState() throws Exception {
        insertSim();
        final SimDetailFragment fragment = shown(start(0));
        // The state is changed after the first load, so only a refresh can show it.
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimState(0, TelephonyManager.SIM_STATE_PIN_REQUIRED);
        final FragmentDetailBinding binding = (FragmentDetailBinding) fragment.getBinding();
        final SwipeRefreshLayout swipe = binding.swipeRefreshLayout;
        swipe.setRefreshing(true);
        // SwipeRefreshLayout keeps its listener in a private field with no getter, so reflection
        // fetches it and onRefresh is called as a swipe would call it.
        final Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Polls up to 100 times, 20 ms apart (about 2 s at most), idling the main looper on each
        // pass, until the row stops reading READY.
        for (int i = 0; i < 100 && rows(fragment).get("Sim Card State").contains("READY"); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals("Locked: requires the user's SIM PIN to unlock", rows(fragment).get("Sim Card State"));
        assertFalse(swipe.isRefreshing());
    }
}
