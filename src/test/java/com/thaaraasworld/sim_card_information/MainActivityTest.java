/*
 * Checks that MainActivity shows the details at once when READ_PHONE_STATE is held and asks for it
 * first otherwise, reusing the detail test's helpers.
 */
package com.thaaraasworld.sim_card_information;

import static android.os.Looper.getMainLooper;
import static app.sim.detail.SimDetailFragmentTest.insertSim;
import static app.sim.detail.SimDetailFragmentTest.rows;
import static app.sim.detail.SimDetailFragmentTest.shown;
import static app.sim.detail.SimDetailFragmentTest.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsWithTheDetailsOfTheSim() {
        insertSim();
        assertEquals("SIM Card is READY", rows(shown(start(0))).get("Sim Card State"));
    }

    @Test
    public void asksForThePhoneStateBeforeTheDetails() {
        // There is no insertSim here, so the permission is missing: onCreate requests it and the
        // container stays empty.
        final MainActivity activity = start(0);
        final String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, asked);
        assertNull(shown(activity));

        // The grant is recorded before the result callback is called directly with request code 1,
        // the code MainActivity asked with.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        activity.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(getMainLooper()).idle();
        // No subscription was seeded, so Subscription Id is null while the list still has its 19
        // rows.
        assertNull(rows(shown(activity)).get("Subscription Id"));
    }
}
