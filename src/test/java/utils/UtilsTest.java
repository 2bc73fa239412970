/*
 * Checks the network-type names and the reflective property reader against Robolectric's shadowed
 * TelephonyManager.
 */
package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    @Test
    public void networkTypesGetTheirGenerationAndName() {
        final NetworkTypeNames names = NetworkTypeNames.INSTANCE;
        // One constant is checked per generation; NETWORK_TYPE_UNKNOWN matches no case and null is
        // caught before the switch, so both give Unknown.
        assertEquals("2G", names.getDataNetworkTypeName(TelephonyManager.NETWORK_TYPE_EDGE));
        assertEquals("3G", names.getDataNetworkTypeName(TelephonyManager.NETWORK_TYPE_HSPAP));
        assertEquals("4G", names.getDataNetworkTypeName(TelephonyManager.NETWORK_TYPE_LTE));
        assertEquals("5G", names.getDataNetworkTypeName(TelephonyManager.NETWORK_TYPE_NR));
        assertEquals("Unknown", names.getDataNetworkTypeName(TelephonyManager.NETWORK_TYPE_UNKNOWN));
        assertEquals("Unknown", names.getDataNetworkTypeName(null));
        assertEquals("UMTS", names.getNetworkTypeName(TelephonyManager.NETWORK_TYPE_UMTS));
        assertEquals("NR", names.getNetworkTypeName(TelephonyManager.NETWORK_TYPE_NR));
        assertEquals("Unknown", names.getNetworkTypeName(TelephonyManager.NETWORK_TYPE_UNKNOWN));
        assertEquals("Unknown", names.getNetworkTypeName(null));
    }

    @Test
    public void propertiesAreReadByMethodName() {
        final Application app = RuntimeEnvironment.getApplication();
        // Slot 1 is set to need a PIN, and the reader calls getSimState(1) and returns the int as
        // text.
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimState(1, TelephonyManager.SIM_STATE_PIN_REQUIRED);
        assertEquals(String.valueOf(TelephonyManager.SIM_STATE_PIN_REQUIRED), SystemPropertyReader.readProperty(app, "getSimState", 1));
        // The phone type of slot 0 comes back as "1", the int's text.
        assertEquals("1", SystemPropertyReader.readProperty(app, "getPhoneType", 0));
        // Null is expected: the reader answers null both when a call yields null and when it
        // fails, and never the text "null".
        assertNull(SystemPropertyReader.readProperty(app, "getDeviceSoftwareVersion", 0));
        // There is no such method, so the lookup throws and the reader answers null.
        assertNull(SystemPropertyReader.readProperty(app, "getNoSuchProperty", 0));
        // A null context fails on getSystemService, which is also caught and gives null.
        assertNull(SystemPropertyReader.readProperty(null, "getSimState", 0));
    }
}
